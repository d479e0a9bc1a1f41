// Replacement for the app's API server (the real one can't be had): a small local HTTP server
// that serves every address ApiConstants builds from FormatUtils' one setting `api.base.url`
// (default http://localhost:8080/). It issues and checks session tokens, pages and searches the
// catalogue in stubs/server/data/catalogue.json, stores uploads, fonts, designs and folders under
// a data folder, and answers every receipt as unpaid. JDK 17 plus Gson only.
//
// Start (from /work/main):  stubs/server/run.sh start [port] [dataDir]   (stop: stubs/server/run.sh stop)
// or by hand:
//   javac -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar -d target/server stubs/server/ApiServer.java
//   java -cp target/server:~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar ApiServer 8080 /tmp/api-data stubs/server/data
// Arguments: port (default 8080), data folder for users' files (default ./api-data), catalogue
// folder (default stubs/server/data). -Dapi.token.ttl=<seconds> sets the token lifetime (86400).
//
// Every answer is {"code":..,"message":..,"cause":..,"data":..}. code 200 is success. Tokens come
// as "Authorization: Bearer <token>": none or unknown -> code 400 (the app's TOKEN_IN_VALID, it
// asks for a new one); expired -> code 401 with "is_token_expire":true and a fresh token in
// data.session_token (TOKEN_EXPIRED); a guest token on a user address, or a deleted user -> 404
// (USER_NOT_FOUND); a design moved into or out of a folder that is gone -> 440; the same font file
// uploaded again -> 409, its message the stored font as an upload answer. Paths:
// <base>api/public/api/<action> (catalogue), <base>api/public/api/user/<action> (signed-in user),
// <base>api/public/api/feedback/<action>, <base>storage/{compressed,original,webp_original,fonts,
// resource}/<file> (images and fonts). Lists are paged by "page"
// (from 1) and "item_count" and answer data.{<list>, is_next_page, total_record}.
import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.*;

public class ApiServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String PUBLIC = "/api/public/api/", USER = PUBLIC + "user/", FEEDBACK = PUBLIC + "feedback/";
    static final long TTL = Long.getLong("api.token.ttl", 86400L);
    static final SecureRandom RANDOM = new SecureRandom();
    static Path dataDir, filesDir, catalogDir;
    static JsonObject catalogue, store;

    /** A refusal that ends a request with the given code, message and data. */
    static class ApiFail extends RuntimeException {
        final int code;
        final JsonElement data;
        final boolean expired;

        ApiFail(int code, String message, JsonElement data, boolean expired) {
            super(message);
            this.code = code;
            this.data = data;
            this.expired = expired;
        }

        ApiFail(int code, String message) {
            this(code, message, null, false);
        }
    }

    /** An address the app's API doesn't have: a plain HTTP 404. */
    static class NoSuchAddress extends RuntimeException {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        dataDir = Paths.get(args.length > 1 ? args[1] : "api-data");
        catalogDir = Paths.get(args.length > 2 ? args[2] : "stubs/server/data");
        filesDir = dataDir.resolve("files");
        Files.createDirectories(filesDir);
        catalogue = JsonParser.parseString(Files.readString(catalogDir.resolve("catalogue.json"))).getAsJsonObject();
        Path storeFile = dataDir.resolve("store.json");
        store = Files.exists(storeFile) ? JsonParser.parseString(Files.readString(storeFile)).getAsJsonObject() : new JsonObject();
        for (String key : new String[]{"tokens", "users", "designs", "folders", "uploads", "fonts"}) {
            if (!store.has(key)) store.add(key, new JsonObject());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", ApiServer::handle);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("ApiServer listening on http://localhost:" + port + "/ data " + dataDir.toAbsolutePath());
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        try {
            if (path.startsWith("/storage/")) {
                serveFile(ex, path.substring(path.lastIndexOf('/') + 1));
                return;
            }
            if (path.equals("/privacy-policy") || path.equals("/terms-of-use") || path.equals("/feedback")) {
                page(ex, path.substring(1));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            JsonElement data;
            synchronized (ApiServer.class) {
                if (path.startsWith(USER)) data = user(path.substring(USER.length()), ex, body);
                else if (path.startsWith(FEEDBACK)) data = feedback(path.substring(FEEDBACK.length()), base);
                else if (path.startsWith(PUBLIC)) data = catalogue(path.substring(PUBLIC.length()), ex, json(ex, body));
                else throw new NoSuchAddress();
            }
            JsonObject answer = answer(200, "Success", data);
            send(ex, 200, "application/json", GSON.toJson(answer).replace("${BASE}", base).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAddress e) {
            send(ex, 404, "text/plain", ("No such address: " + path).getBytes(StandardCharsets.UTF_8));
        } catch (ApiFail f) {
            JsonObject answer = answer(f.code, f.getMessage(), f.data);
            if (f.expired) answer.addProperty("is_token_expire", true);
            send(ex, 200, "application/json", GSON.toJson(answer).replace("${BASE}", base).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json", GSON.toJson(answer(201, "Bad request: " + e, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    static JsonObject answer(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("cause", "");
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject json(HttpExchange ex, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            Map<String, Part> parts = multipart(type, body);
            Part p = parts.getOrDefault("request_data", parts.get("json"));
            text = p == null ? "" : new String(p.bytes, StandardCharsets.UTF_8).trim();
        }
        return text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
    }

    // ---- tokens --------------------------------------------------------------------------

    static String issue(String userId) {
        byte[] raw = new byte[24];
        RANDOM.nextBytes(raw);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
        JsonObject t = new JsonObject();
        t.addProperty("user_id", userId);
        t.addProperty("expires", Instant.now().getEpochSecond() + TTL);
        long now = Instant.now().getEpochSecond();
        // Expired tokens are kept for one more lifetime, so that they are answered as expired.
        store.getAsJsonObject("tokens").entrySet().removeIf(e -> e.getValue().getAsJsonObject().get("expires").getAsLong() < now - TTL);
        store.getAsJsonObject("tokens").add(token, t);
        save();
        return token;
    }

    /** The token's entry; refuses a missing or unknown token (400) and an expired one (401). */
    static JsonObject checkToken(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        JsonObject t = token.isEmpty() ? null : store.getAsJsonObject("tokens").getAsJsonObject(token);
        if (t == null) throw new ApiFail(400, "Invalid token");
        if (t.get("expires").getAsLong() < Instant.now().getEpochSecond()) {
            store.getAsJsonObject("tokens").remove(token);
            String userId = t.get("user_id").isJsonNull() ? null : t.get("user_id").getAsString();
            throw new ApiFail(401, "Token expired", session(issue(userId)), true);
        }
        return t;
    }

    /** The signed-in user's id; a guest token or a removed user gives 404. */
    static String checkUser(HttpExchange ex) {
        JsonObject t = checkToken(ex);
        if (t.get("user_id").isJsonNull() || !store.getAsJsonObject("users").has(t.get("user_id").getAsString())) {
            throw new ApiFail(404, "User not found");
        }
        return t.get("user_id").getAsString();
    }

    static JsonObject session(String token) {
        JsonObject o = new JsonObject();
        o.addProperty("session_token", token);
        return o;
    }

    // ---- catalogue -----------------------------------------------------------------------

    static JsonElement catalogue(String action, HttpExchange ex, JsonObject req) {
        if (action.equals("doLoginForGuest")) return session(issue(null));
        checkToken(ex);
        String search = str(req, "search_category").toLowerCase(Locale.ROOT);
        Set<String> subs = new HashSet<>(ids(req, "sub_category_id"));
        int catalogId = num(req, "catalog_id", 0);
        switch (action) {
            case "getCatalogBySubCategoryId", "getCatalogBySubCategoryIdWithLastSyncTime", "getCatalogsByTypeInWebp",
                 "searchCatalogBySubCategoryId": {
                JsonObject page = page(req, list("catalogs", o -> inSubs(o, subs) && matches(o, search)), "category_list", ApiServer::withImages);
                page.add("link_list", new JsonArray());
                return page;
            }
            case "getImagesByCatalogIdV2", "getImagesByCatalogId", "getContentByCatalogId":
                return page(req, list("images", o -> num(o, "catalog_id", -1) == catalogId), "sticker_list", ApiServer::withImages);
            case "searchNormalImagesBySubCategoryIdForFlyer": {
                Set<Integer> cats = list("catalogs", o -> inSubs(o, subs)).stream().map(o -> num(o, "catalog_id", 0)).collect(Collectors.toSet());
                return page(req, list("images", o -> cats.contains(num(o, "catalog_id", 0)) && matches(o, search)), "sticker_list", ApiServer::withImages);
            }
            case "getJsonSampleDataWithLastSyncTime_webp", "getFeaturedSamplesWithCatalogs": {
                JsonObject page = page(req, list("templates", o -> (catalogId == 0 ? inSubs(o, subs) : num(o, "catalog_id", 0) == catalogId)), "data", ApiServer::summary);
                page.addProperty("last_sync_time", now());
                page.add("link_list", new JsonArray());
                return page;
            }
            case "searchCardsBySubCategoryId":
                return page(req, list("templates", o -> inSubs(o, subs) && matches(o, search)), "sample_cards", ApiServer::summary);
            case "getJsonDataV2": {
                int jsonId = num(req, "json_id", 0);
                return list("templates", o -> num(o, "json_id", 0) == jsonId).stream().findFirst()
                        .orElseThrow(() -> new ApiFail(201, "Template not found")).get("json");
            }
            case "getSearchTagBySubCategoryId":
                return page(req, list("tags", o -> inSubs(o, subs)), "tag_list", ApiServer::withImages);
            case "getAllFontsByCatalogId": {
                JsonObject o = new JsonObject();
                o.add("font_family", new JsonArray());
                list("fonts", f -> catalogId == 0 || num(f, "catalog_id", 0) == catalogId).forEach(f -> o.getAsJsonArray("font_family").add(withImages(f)));
                return o;
            }
            case "getDeletedJsonId", "getDeletedCatalogId", "getCorruptedFontList": {
                // The catalogue never removes an entry.
                JsonObject o = new JsonObject();
                o.add("result", new JsonArray());
                o.addProperty("last_sync_time", now());
                return o;
            }
            case "getBlogListByUser":
                return page(req, list("blogs", o -> catalogId == 0 || num(o, "catalog_id", 0) == catalogId), "result", ApiServer::withImages);
            case "getBlogContentByIdForUser": {
                int blogId = num(req, "blog_id", 0);
                JsonArray a = new JsonArray();
                list("blogs", o -> num(o, "blog_id", 0) == blogId).forEach(o -> a.add(withImages(o)));
                if (a.isEmpty()) throw new ApiFail(201, "Blog not found");
                return a;
            }
            default:
                throw new NoSuchAddress();
        }
    }

    static JsonElement feedback(String action, String base) {
        if (!action.equals("getFeedbackUrlByApp")) throw new NoSuchAddress();
        JsonObject o = new JsonObject();
        o.addProperty("feedback_url", base + "feedback");
        return o;
    }

    static List<JsonObject> list(String section, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(section)) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** An entry belongs to a requested sub category when its sub_category_ids hold one of them. */
    static boolean inSubs(JsonObject o, Set<String> subs) {
        if (subs.isEmpty()) return true;
        for (JsonElement e : o.getAsJsonArray("sub_category_ids")) if (subs.contains(e.getAsString())) return true;
        return false;
    }

    static boolean matches(JsonObject o, String search) {
        if (search.isBlank()) return true;
        String text = (str(o, "name") + " " + str(o, "tag")).toLowerCase(Locale.ROOT);
        return Arrays.stream(search.split("[\\s,]+")).anyMatch(w -> !w.isEmpty() && text.contains(w));
    }

    /** One page of a list: data.{key: items, is_next_page, total_record}. */
    static JsonObject page(JsonObject req, List<JsonObject> all, String key, java.util.function.UnaryOperator<JsonObject> shape) {
        int page = Math.max(1, num(req, "page", 1)), count = Math.max(1, num(req, "item_count", 10));
        JsonArray items = new JsonArray();
        all.stream().skip((long) (page - 1) * count).limit(count).forEach(o -> items.add(shape.apply(o)));
        JsonObject o = new JsonObject();
        o.add(key, items);
        o.addProperty("is_next_page", (long) page * count < all.size());
        o.addProperty("total_record", all.size());
        return o;
    }

    /** Expands "file" into the image addresses the app's models read. */
    static JsonObject withImages(JsonObject o) {
        JsonObject c = o.deepCopy();
        if (c.has("file")) {
            String f = c.remove("file").getAsString();
            c.addProperty("thumbnail_img", "${BASE}storage/compressed/" + f);
            c.addProperty("compressed_img", "${BASE}storage/compressed/" + f);
            c.addProperty("original_img", "${BASE}storage/original/" + f);
            c.addProperty("webp_thumbnail_img", "${BASE}storage/webp_original/" + f);
            c.addProperty("webp_original_img", "${BASE}storage/webp_original/" + f);
        }
        c.remove("tag");
        c.remove("sub_category_ids");
        return c;
    }

    static JsonObject summary(JsonObject template) {
        JsonObject c = withImages(template);
        c.remove("json");
        c.addProperty("sample_image", "${BASE}storage/compressed/" + str(template, "file"));
        return c;
    }

    // ---- user ----------------------------------------------------------------------------

    static JsonElement user(String action, HttpExchange ex, byte[] body) {
        if (action.equals("userSignInV3")) return signIn(ex, json(ex, body));
        String userId = checkUser(ex);
        JsonObject req = action.startsWith("upload") ? new JsonObject() : json(ex, body);
        JsonObject designs = bucket("designs", userId), folders = bucket("folders", userId);
        JsonObject uploads = bucket("uploads", userId), fonts = bucket("fonts", userId);
        String now = now();
        JsonObject out = new JsonObject();
        switch (action) {
            case "byPassUser", "verifyReceipt", "checkUserPaymentStatus", "transferPremiumFromAccount":
                // Billing isn't rebuilt: every receipt and account is unpaid.
                out.addProperty("is_bypass_user", 0);
                out.addProperty("premium_status", 0);
                out.addProperty("is_subscribed", 0);
                out.addProperty("expired_at", "");
                return out;
            case "doLogout":
                store.getAsJsonObject("tokens").remove(bearer(ex));
                break;
            case "deleteUserAccount":
                for (String key : new String[]{"users", "designs", "folders", "uploads", "fonts"}) store.getAsJsonObject(key).remove(userId);
                store.getAsJsonObject("tokens").entrySet().removeIf(e -> userId.equals(str(e.getValue().getAsJsonObject(), "user_id")));
                break;
            case "uploadImage", "uploadImageFile": {
                JsonObject up = storeUpload(ex, body, ".jpg");
                String file = str(up, "file");
                out.addProperty("upload_id", nextId());
                out.addProperty("id", out.get("upload_id").getAsLong());
                out.addProperty("uploaded_file", file);
                out.addProperty("file_name", file);
                out.addProperty("original_path", file);
                out.addProperty("webp_path", file);
                out.addProperty("original_image", "${BASE}storage/original/" + file);
                out.addProperty("webp_thumbnail", "${BASE}storage/webp_original/" + file);
                out.addProperty("resource_name", file);
                out.addProperty("original_size", up.get("size").getAsLong());
                out.addProperty("content_type", num(up.getAsJsonObject("json"), "content_type", 0));
                out.addProperty("is_sample_image", num(up.getAsJsonObject("json"), "is_sample_image", 0));
                out.addProperty("created_at", now);
                out.addProperty("updated_at", now);
                // Sample images of designs are kept as files only; the user's own images are listed.
                if (num(up.getAsJsonObject("json"), "is_sample_image", 0) == 0) uploads.add(out.get("upload_id").getAsString(), out);
                break;
            }
            case "getUploadedImages":
                return page(req, values(uploads), "result", o -> o);
            case "deleteUploadedImages":
                ids(req, "upload_ids").forEach(uploads::remove);
                break;
            case "uploadFont": {
                JsonObject up = storeUpload(ex, body, ".ttf");
                String file = str(up, "file"), name = str(up, "name").replaceAll("\\.[^.]*$", ""), hash;
                try {
                    hash = sha256(Files.readString(filesDir.resolve(file), StandardCharsets.ISO_8859_1));
                    // The same font file again answers 409; its message is the stored font as an upload answer.
                    for (JsonObject f : values(fonts)) {
                        if (hash.equals(str(f, "file_hash"))) {
                            Files.delete(filesDir.resolve(file));
                            JsonObject known = new JsonObject();
                            known.add("data", f);
                            throw new ApiFail(409, GSON.toJson(known));
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                out.addProperty("file_hash", hash);
                out.addProperty("id", nextId());
                out.addProperty("font_id", out.get("id").getAsInt());
                out.addProperty("font_uuid", UUID.randomUUID().toString());
                out.addProperty("font_name", name);
                out.addProperty("original_font_name", name);
                out.addProperty("ios_font_name", name);
                out.addProperty("font_file", file);
                out.addProperty("font_url", "${BASE}storage/fonts/" + file);
                out.addProperty("original_path", file);
                out.addProperty("webp_path", "");
                out.addProperty("preview_image", "");
                out.addProperty("created_at", now);
                out.addProperty("updated_at", now);
                fonts.add(out.get("font_uuid").getAsString(), out);
                break;
            }
            case "getUploadedFonts":
                return page(req, values(fonts), "result", o -> o);
            case "deleteUploadedFonts":
                for (String id : ids(req, "font_uuids", "font_ids", "font_uuid", "font_id")) {
                    fonts.remove(id);
                    fonts.entrySet().removeIf(e -> id.equals(str(e.getValue().getAsJsonObject(), "id")));
                }
                break;
            case "saveDesign", "updateDesign", "copyDesignById": {
                JsonObject d = action.equals("saveDesign") ? req.deepCopy() : design(designs, str(req, "design_id")).deepCopy();
                if (action.equals("updateDesign")) {
                    req.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
                } else {
                    if (action.equals("copyDesignById")) {
                        d.addProperty("src_design_id", str(d, "design_id"));
                        d.addProperty("design_name", str(d, "design_name") + " copy");
                    }
                    d.addProperty("design_id", String.valueOf(nextId()));
                    d.addProperty("created_at", now);
                }
                if (str(d, "design_name").isEmpty()) d.addProperty("design_name", "Untitled Design");
                d.addProperty("updated_at", now);
                designs.add(str(d, "design_id"), d);
                return listItem(d);
            }
            case "getDesigns": {
                // Without a folder_id every design is listed, with one only that folder's.
                String folder = str(req, "folder_id");
                List<JsonObject> all = values(designs).stream().filter(d -> folder.isEmpty() || folder.equals(str(d, "folder_id")))
                        .sorted(Comparator.comparing((JsonObject d) -> str(d, "updated_at")).reversed()).collect(Collectors.toList());
                return page(req, all, "my_design_list", ApiServer::listItem);
            }
            case "getDesignDetails": {
                JsonObject d = design(designs, str(req, "design_id")), o = listItem(d);
                o.addProperty("json_data", str(d, "json_data"));
                o.addProperty("pages_sequence", first(d, "pages_sequence", "page_sequence"));
                o.addProperty("is_json_encryption_enable", num(d, "is_json_encryption_enable", 0));
                return o;
            }
            case "renameDesign": {
                JsonObject d = design(designs, str(req, "design_id"));
                d.addProperty("design_name", str(req, "design_name"));
                d.addProperty("updated_at", now);
                return listItem(d);
            }
            case "removeDesigns":
                ids(req, "design_ids", "design_id").forEach(designs::remove);
                break;
            case "moveDesign": {
                // A source or destination folder that is gone answers 440, which the app shows as a deleted folder.
                String to = first(req, "des_folder_id", "folder_id"), from = str(req, "source_folder_id");
                if (!to.isEmpty() && !folders.has(to) || !from.isEmpty() && !folders.has(from)) throw new ApiFail(440, "Folder not found");
                for (String id : ids(req, "design_ids", "design_id")) design(designs, id).addProperty("folder_id", to);
                break;
            }
            case "createDesignFolder": {
                JsonObject f = new JsonObject();
                f.addProperty("id", nextId());
                f.addProperty("folder_id", f.get("id").getAsString());
                f.addProperty("name", str(req, "name").isEmpty() ? "Untitled Folder" : str(req, "name"));
                f.addProperty("color_id", num(req, "color_id", 0));
                f.addProperty("created_at", now);
                f.addProperty("updated_at", now);
                folders.add(str(f, "folder_id"), f);
                return withCount(f, designs);
            }
            case "editDesignFolder": {
                JsonObject f = folder(folders, str(req, "folder_id"));
                if (req.has("name")) f.addProperty("name", str(req, "name"));
                if (req.has("color_id")) f.addProperty("color_id", num(req, "color_id", 0));
                f.addProperty("updated_at", now);
                return withCount(f, designs);
            }
            case "getAllFolder":
                return page(req, values(folders).stream().map(f -> withCount(f, designs)).collect(Collectors.toList()), "result", o -> o);
            case "removeDesignFolder":
                for (String id : ids(req, "folder_ids", "folder_id")) {
                    folders.remove(id);
                    boolean keep = num(req, "design_be_moved", 0) == 1;
                    for (JsonObject d : values(designs)) {
                        if (!id.equals(str(d, "folder_id"))) continue;
                        if (keep) d.addProperty("folder_id", "");
                        else designs.remove(str(d, "design_id"));
                    }
                }
                break;
            default:
                throw new NoSuchAddress();
        }
        save();
        return out;
    }

    static JsonElement signIn(HttpExchange ex, JsonObject req) {
        // The Google id token is the credential: a session token the server no longer knows does
        // not stop a sign-in (the app signs in again after such a refusal); an expired one is 401.
        if (store.getAsJsonObject("tokens").has(bearer(ex))) checkToken(ex);
        String idToken = str(req, "id_token"), email = str(req, "email"), name = str(req, "name");
        // The sign-in stand-in's id token is an unsigned JWT whose payload names sub and email.
        String[] jwt = idToken.split("\\.");
        if (jwt.length >= 2) {
            try {
                JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                email = str(claims, "email").isEmpty() ? email : str(claims, "email");
                name = str(claims, "name").isEmpty() ? name : str(claims, "name");
            } catch (RuntimeException notJwt) {
                // Any other non-empty token is taken with the email sent beside it.
            }
        }
        if (idToken.isEmpty() || email.isEmpty()) throw new ApiFail(201, "Sign-in needs an id token and an email");
        String userId = sha256(email.toLowerCase(Locale.ROOT)).substring(0, 16);
        JsonObject users = store.getAsJsonObject("users");
        if (!users.has(userId)) {
            JsonObject u = new JsonObject();
            u.addProperty("user_id", userId);
            u.addProperty("email", email);
            u.addProperty("name", name);
            u.addProperty("created_at", now());
            users.add(userId, u);
        }
        JsonObject o = session(issue(userId));
        o.add("user_detail", users.get(userId));
        o.addProperty("premium_status", 0);
        return o;
    }

    static String now() {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(java.time.ZoneOffset.UTC).format(Instant.now());
    }

    static String sha256(String text) {
        try {
            return String.format("%064x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth == null ? "" : auth.replaceFirst("^Bearer ", "").trim();
    }

    static JsonObject bucket(String section, String userId) {
        JsonObject s = store.getAsJsonObject(section);
        if (!s.has(userId)) s.add(userId, new JsonObject());
        return s.getAsJsonObject(userId);
    }

    static List<JsonObject> values(JsonObject map) {
        return map.entrySet().stream().map(e -> e.getValue().getAsJsonObject()).collect(Collectors.toList());
    }

    static JsonObject design(JsonObject designs, String id) {
        if (!designs.has(id)) throw new ApiFail(201, "Design not found");
        return designs.getAsJsonObject(id);
    }

    static JsonObject folder(JsonObject folders, String id) {
        if (!folders.has(id)) throw new ApiFail(201, "Folder not found");
        return folders.getAsJsonObject(id);
    }

    /** A design as the list shows it: the stored design without its page JSON. */
    static JsonObject listItem(JsonObject d) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"design_id", "src_design_id", "design_name", "folder_id", "export_type", "created_at", "updated_at"}) {
            if (d.has(k)) o.add(k, d.get(k));
        }
        o.addProperty("sample_image", first(d, "sample_image", "sample_img"));
        o.addProperty("multiple_images", str(d, "multiple_images"));
        o.addProperty("pages_sequence", first(d, "pages_sequence", "page_sequence"));
        o.addProperty("total_pages", first(d, "pages_sequence", "page_sequence").isEmpty() ? 1 : first(d, "pages_sequence", "page_sequence").split(",").length);
        return o;
    }

    static JsonObject withCount(JsonObject f, JsonObject designs) {
        JsonObject c = f.deepCopy();
        List<String> ids = values(designs).stream().filter(d -> str(f, "folder_id").equals(str(d, "folder_id"))).map(d -> str(d, "design_id")).collect(Collectors.toList());
        c.addProperty("design_ids", String.join(",", ids));
        c.addProperty("total_design_count", ids.size());
        return c;
    }

    static long nextId() {
        long id = store.has("seq") ? store.get("seq").getAsLong() + 1 : 1;
        store.addProperty("seq", id);
        return id;
    }

    static void save() {
        try {
            Path tmp = dataDir.resolve("store.json.tmp");
            Files.writeString(tmp, GSON.toJson(store));
            Files.move(tmp, dataDir.resolve("store.json"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- files ---------------------------------------------------------------------------

    record Part(String filename, byte[] bytes) {
    }

    /** Saves the uploaded file (a multipart file part, or the raw body) under a new name. */
    static JsonObject storeUpload(HttpExchange ex, byte[] body, String defaultExt) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Part file = null;
        JsonObject req = json(ex, body);
        if (type.startsWith("multipart/")) {
            file = multipart(type, body).values().stream().filter(p -> p.filename != null).findFirst().orElse(null);
        } else if (body.length > 0 && !type.contains("json")) {
            file = new Part(Optional.ofNullable(ex.getRequestHeaders().getFirst("X-File-Name")).orElse("upload" + defaultExt), body);
        }
        if (file == null || file.bytes.length == 0) throw new ApiFail(201, "No file was uploaded");
        String ext = file.filename.contains(".") ? file.filename.substring(file.filename.lastIndexOf('.')).toLowerCase(Locale.ROOT) : defaultExt;
        String name = UUID.randomUUID().toString().replace("-", "") + ext.replaceAll("[^.a-z0-9]", "");
        try {
            Files.write(filesDir.resolve(name), file.bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("file", name);
        o.addProperty("name", file.filename);
        o.addProperty("size", file.bytes.length);
        o.add("json", req);
        return o;
    }

    /** The parts of a multipart/form-data body; each delimiter is CRLF "--" boundary. */
    static Map<String, Part> multipart(String contentType, byte[] raw) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] body = new byte[raw.length + 2], delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(raw, 0, body, 2, raw.length);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = headers.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
            String filename = headers.matches("(?s).*filename=\"[^\"]*\".*") ? headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            parts.put(name, new Part(filename, Arrays.copyOfRange(body, headerEnd + 4, next)));
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A stored upload, then a catalogue image or font, then a font the machine has. */
    static void serveFile(HttpExchange ex, String name) throws IOException {
        List<Path> places = List.of(filesDir.resolve(name), catalogDir.resolve("images").resolve(name),
                catalogDir.resolve("fonts").resolve(name), Paths.get("/usr/share/fonts/truetype/dejavu").resolve(name));
        for (Path p : places) {
            if (!name.contains("..") && Files.isRegularFile(p)) {
                String type = name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg" : name.endsWith(".ttf") ? "font/ttf" : "application/octet-stream";
                send(ex, 200, type, Files.readAllBytes(p));
                return;
            }
        }
        send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    /** The plain pages the app opens in a browser; the feedback page stores what is posted. */
    static void page(HttpExchange ex, String name) throws IOException {
        String text = "";
        if (name.equals("feedback")) {
            if (ex.getRequestMethod().equals("POST")) {
                Files.write(dataDir.resolve("feedback.txt"), (java.net.URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8) + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                text = "<p>Thank you.</p>";
            } else {
                text = "<form method=post><textarea name=text></textarea><button>Send</button></form>";
            }
        }
        String html = "<html><body><h1>" + name.replace('-', ' ') + "</h1>" + text + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- request values ------------------------------------------------------------------

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String first(JsonObject o, String... keys) {
        for (String k : keys) if (!str(o, k).isEmpty()) return str(o, k);
        return "";
    }

    static int num(JsonObject o, String key, int fallback) {
        try {
            return str(o, key).isBlank() ? fallback : (int) Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Ids given as a JSON array, a comma-separated string or a single value, under the first key present. */
    static List<String> ids(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e == null || e.isJsonNull()) continue;
            Stream<String> s = e.isJsonArray() ? e.getAsJsonArray().asList().stream().map(JsonElement::getAsString) : Arrays.stream(e.getAsString().split(","));
            return s.map(String::trim).filter(x -> !x.isEmpty()).map(x -> x.replaceAll("\\.0$", "")).collect(Collectors.toList());
        }
        return List.of();
    }
}
