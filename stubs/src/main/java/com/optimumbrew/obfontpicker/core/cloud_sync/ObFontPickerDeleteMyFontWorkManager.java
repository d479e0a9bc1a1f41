// Stands in for the font picker library's background worker that finishes deleting the user's
// own fonts (com.optimumbrew.obfontpicker), which can't be had. The rows are already gone from
// the database when it runs; it sends the delete to the address the app gives the picker
// (FontConfigManager.deleteUploadedFontsUrl) with the picker's session token, and once the server
// has answered 200 takes the uuids off the pending delete history. The font files stay on the
// device: MyFontsFragment.updateFontFamilyAfterDelete keeps the deleted fonts in the misc family.
package com.optimumbrew.obfontpicker.core.cloud_sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FontConfigManager;

public class ObFontPickerDeleteMyFontWorkManager extends Worker {

    public ObFontPickerDeleteMyFontWorkManager(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String url = FontConfigManager.getInstance().deleteUploadedFontsUrl;
        String ids = getInputData().getString("font_ids");
        if (url == null || url.isEmpty() || ids == null || ids.isEmpty()) {
            return Result.failure();
        }
        JsonObject request = new JsonObject();
        for (String key : new String[]{"font_ids", "font_files", "font_prev_images"}) {
            request.addProperty(key, getInputData().getString(key));
        }
        FontPickerSession session = FontPickerSession.getInstance();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Authorization", "Bearer " + session.getSessionToken());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer;
            try (InputStream in = connection.getInputStream()) {
                answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            if (!answer.has("code") || answer.get("code").getAsInt() != 200) {
                return Result.failure();
            }
        } catch (Exception e) {
            return Result.retry();
        }
        String history = session.getDeleteHistory();
        if (history != null && !history.isEmpty()) {
            List<String> pending = new ArrayList<>(session.getGson().fromJson(history, session.stringListType));
            pending.removeAll(Arrays.asList(ids.split(",")));
            session.setDeleteHistory(session.getGson().toJson(pending, session.stringListType));
        }
        return Result.success();
    }
}
