/*
 * Runs one long, ordered scenario against the API server and WorkManager; each step reuses the
 * session, the list view and the files set up by earlier steps. It starts WorkManager, signs in,
 * and closes an editor draft, which is then uploaded from My Designs. Next it uploads a locally
 * inserted design that references a new image and font, then enqueues deletes for a design, a
 * folder and an upload. Finally it signs out and enqueues one more delete. New server records are
 * identified either against a listing captured beforehand or by a name built from System.nanoTime.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.android.billingclient.api.BillingClient;
import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityUtils;
import unnamed.CloudMyDesignFragment;
import unnamed.EditorFragment;
import unnamed.FontConfigManager;
import unnamed.SignInHelper;

/**
 * The cloud workers, started by the app and run under WorkManager: "Upload design" in My Designs
 * uploads a local design with its images and font; the delete workers delete a design, a folder
 * and an upload on the server; signed out, a delete ends failed (status 404). A template left in
 * the editor through Close is saved to the cloud from My Designs with its texts and sample image.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudWorkersTest {
    @After
    public void emptyStore() {
        // heldPurchases is static and signIn adds an ad-free purchase to it, so the list is
        // emptied after the test.
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void uploadDesignThenDeleteIt() throws Exception {
        // Must run before the app enqueues any worker; the app does not initialise WorkManager
        // itself.
        CloudJobs.startWorkManager();
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        CloudMyDesignFragment designs = CloudJobs.signIn(main);
        // A template left in the editor through Close is saved to the cloud from My Designs.
        ActivityController<EditActivity> editor = Jobs.openEditor(0);
        EditorFragment fragment = Jobs.editorFragment(editor.get());
        // This local draft id is how the draft's row is found in My Designs later.
        int draft = fragment.reEditId;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the editor ignores taps in its first 500 ms
        // The back icon shows a dialog, and its positive button closes the editor; idling then
        // runs the work posted by that choice.
        fragment.backIcon.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Takes the editor through its remaining lifecycle callbacks so nothing of it stays
        // running.
        editor.pause().stop().destroy();
        // A snapshot of the server's listing, taken before the upload. newDesign treats any design
        // id missing from this string as new, and item_count 100 bounds both this snapshot and the
        // later listings.
        String before = CloudJobs.post(ApiConstants.designsUrl, "{\"item_count\":100}").toString();

        // Reloads from page 1 so the just-closed draft is listed.
        designs.loadDesigns(1, false);
        RecyclerView list = designs.getView().findViewById(R.id.recyclerListAllMyDesign);
        // Integer.valueOf(draft).equals compares boxed values, so a row with a null reEdit id
        // never matches.
        CloudJobs.expect(() -> CloudJobs.row(list, r -> Integer.valueOf(draft).equals(r.getReEdit_Id())) >= 0);
        // Picks menu item 3 on the draft's row.
        CloudJobs.menu(list, CloudJobs.row(list, r -> Integer.valueOf(draft).equals(r.getReEdit_Id())), 3);
        CloudJobs.expect(() -> newDesign(before) != null);
        JsonObject draftSaved = CloudJobs.design(newDesign(before).get("design_id").getAsString()).getAsJsonObject("data");
        assertTrue(draftSaved.get("json_data").getAsString().contains("SUMMER SALE"));
        assertFalse(draftSaved.get("sample_image").getAsString().isEmpty());
        // The stored sample image must be a non-empty value that is not a path under the app's
        // files directory.
        assertFalse(draftSaved.get("sample_image").getAsString().contains(main.getFilesDir().getPath()));
        // The run that saved it ends as succeeded work.
        CloudJobs.expect(() -> succeeded(main));

        // A nanoTime stamp makes the design, folder and file names unique, so lookups by name find
        // only this run's items.
        String stamp = "w" + System.nanoTime();
        File image = new File(main.getFilesDir(), stamp + ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File font = new File(FontConfigManager.fontCloudSyncPath, stamp + ".ttf");
        font.getParentFile().mkdirs();
        // Copies a system font that must exist at this path on the machine running the tests.
        Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"), font.toPath());
        Files.write(font.toPath(), stamp.getBytes(), StandardOpenOption.APPEND); // a font file the server hasn't seen
        // Font count before the upload; it must be strictly greater afterwards.
        int fonts = CloudJobs.post(ApiConstants.uploadedFontsUrl, "{}").getAsJsonObject("data").get("total_record").getAsInt();
        // Built by string concatenation, so this stays valid JSON only while the paths contain no
        // quote or backslash. The image serves as both the sample and the background.
        String json = "{\"jsonListObjArrayList\":[{\"sample_image\":\"" + image + "\",\"background_json\":{\"background_image\":\"" + image
                + "\"},\"text_json\":[{\"text\":\"Hi\",\"fontPath\":\"" + font + "\"}]}]}";
        // The DAO returns the new row id as a string.
        int localId = Integer.parseInt(designs.getReEditDao().insert(json, "Upload " + stamp));
        designs.loadDesigns(1, false);
        CloudJobs.expect(() -> CloudJobs.row(list, r -> Integer.valueOf(localId).equals(r.getReEdit_Id())) >= 0);
        CloudJobs.menu(list, CloudJobs.row(list, r -> Integer.valueOf(localId).equals(r.getReEdit_Id())), 3);
        CloudJobs.expect(() -> serverDesign("Upload " + stamp) != null);
        JsonObject saved = CloudJobs.design(serverDesign("Upload " + stamp).get("design_id").getAsString()).getAsJsonObject("data");
        // The uploaded JSON must no longer contain the local image path.
        assertFalse(saved.get("json_data").getAsString().contains(image.getPath()));
        assertTrue(CloudJobs.post(ApiConstants.uploadedFontsUrl, "{}").getAsJsonObject("data").get("total_record").getAsInt() > fonts);

        // The delete workers, with the bodies the app's requests carry: the design, a folder and an upload go.
        String designId = serverDesign("Upload " + stamp).get("design_id").getAsString();
        // Creates a folder and an upload directly on the server, so the delete workers have ids to
        // act on.
        String folderId = CloudJobs.post(ApiConstants.createFolderUrl, "{\"name\":\"" + stamp + "\"}").getAsJsonObject("data").get("folder_id").getAsString();
        String uploadId = CloudJobs.post(ApiConstants.uploadImageUrl, "image/png", Files.readAllBytes(image.toPath())).getAsJsonObject("data").get("upload_id").getAsString();
        // Each enqueued request carries the body its worker reads.
        ActivityUtils.enqueueRequest(main, "{\"design_ids\":\"" + designId + "\",\"folder_id\":\"\"}", 2);
        ActivityUtils.enqueueRequest(main, "{\"folder_ids\":\"" + folderId + "\",\"design_be_moved\":1}", 3);
        // The upload delete is stored as a preference rather than enqueued; the test expects the
        // sync work started next to act on it.
        SessionManager.getInstance().editor.putString("my_uploads_delete_work_request", "{\"upload_ids\":\"" + uploadId + "\"}").apply();
        ActivityUtils.startSyncWork(main, null, 3);
        CloudJobs.expect(() -> serverDesign("Upload " + stamp) == null);
        CloudJobs.expect(() -> !CloudJobs.post(ApiConstants.allFoldersUrl, "{\"item_count\":100}").toString().contains(stamp));
        // The trailing comma anchors the match, so upload id 12 does not match inside 123.
        CloudJobs.expect(() -> !CloudJobs.post(ApiConstants.uploadedImagesUrl, "{\"item_count\":100}").toString().contains("\"upload_id\":" + uploadId + ","));

        // Signed out (the server has dropped the session): the delete worker can't sign in again and fails.
        String kept = CloudJobs.post(ApiConstants.saveDesignUrl, "{\"design_name\":\"Kept\"}").getAsJsonObject("data").get("design_id").getAsString();
        SignInHelper.getInstance().setListener(designs);
        // The fragment is set as the listener before signing out.
        SignInHelper.getInstance().signOut();
        Jobs.waitFor(() -> !SessionManager.getInstance().isUserSignedIn());
        ActivityUtils.enqueueRequest(main, "{\"design_ids\":\"" + kept + "\"}", 2);
        // The delete ends with status 404, and lastStatusId is left at -1.
        CloudJobs.expect(() -> ActivityUtils.lastStatus == 404);
        assertEquals(-1, ActivityUtils.lastStatusId);
    }

    /**
     * True once any work tagged with the auto-save worker's class name has SUCCEEDED.
     */
    private static boolean succeeded(BusinessCardMainActivity main) {
        try {
            // get() blocks on WorkManager's future.
            return WorkManager.getInstance(main).getWorkInfosByTag(CloudAutoSaveDesignWorker.class.getName()).get()
                    .stream().anyMatch(work -> work.getState() == WorkInfo.State.SUCCEEDED);
        } catch (Exception e) {
            // A lookup failure becomes an AssertionError, so the test fails instead of polling on.
            throw new AssertionError(e);
        }
    }

    /** The first design on the server whose id the list before didn't hold. */
    private static JsonObject newDesign(String before) {
        // The id is searched for as "design_id":"<id>", so a design counts as old only if the
        // snapshot holds its id in that quoted form.
        for (JsonElement d : CloudJobs.post(ApiConstants.designsUrl, "{\"item_count\":100}").getAsJsonObject("data").getAsJsonArray("my_design_list")) {
            if (!before.contains("\"design_id\":\"" + d.getAsJsonObject().get("design_id").getAsString() + "\"")) return d.getAsJsonObject();
        }
        // Returning null makes expect keep polling until the new design appears.
        return null;
    }

    /**
     * Exact name match; returns the first design with that name, or null once none is listed.
     */
    private static JsonObject serverDesign(String name) {
        for (JsonElement d : CloudJobs.post(ApiConstants.designsUrl, "{\"item_count\":100}").getAsJsonObject("data").getAsJsonArray("my_design_list")) {
            if (name.equals(d.getAsJsonObject().get("design_name").getAsString())) return d.getAsJsonObject();
        }
        return null;
    }
}
