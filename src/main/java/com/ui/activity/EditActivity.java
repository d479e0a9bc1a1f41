package com.ui.activity;

import android.os.Bundle;

import com.android.volley.DefaultRetryPolicy;
import com.bumptech.glide.Glide;
import com.core.constants.ApiConstants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.GsonHolder;
import unnamed.GsonRequest;
import unnamed.JsonListObj;
import unnamed.MultiPageJsonList;
import unnamed.PageRequest;
import unnamed.PrefsStore;
import unnamed.ReEditDao;
import unnamed.TemplateResponse;
import unnamed.VolleyQueue;

import unnamed.DrawableLoadListener2;
import unnamed.EditImageLoadListener;

/**
 * Opens a template in the editor from its flat extras (json_obj, json_id, sample_img,
 * re_edit_id ...), which the editor gets as its arguments, and meanwhile loads the template's
 * images ("multiple_img_sequence") one after another into the image cache.
 */
public class EditActivity extends EditorActivity {
    public static final int UNSET_VALUE = -1;
    public ArrayList<String> imageSequence;
    public int nextImageIndex;
    public int loadedImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageSequence = getIntent().getStringArrayListExtra("multiple_img_sequence");
        preloadNextImg(this, false);
    }

    /**
     * A template (no re_edit_id) is first stored as a new draft, which the editor opens by its
     * re_edit_id: an offline one from "json_obj", an online one from the server's JSON for
     * "json_id".
     */
    @Override
    protected void loadEditor() {
        Bundle arguments = editorArguments();
        if (arguments.containsKey("re_edit_id")) {
            openEditor(arguments);
        } else if (arguments.getInt("is_offline") == 1) {
            openTemplate(arguments, GsonHolder.getGson().fromJson(arguments.getString("json_obj"), JsonElement.class));
        } else {
            PageRequest request = new PageRequest();
            request.setJsonId(arguments.getInt("json_id"));
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + PrefsStore.getInstance().getSessionToken());
            GsonRequest<TemplateResponse> call = new GsonRequest<>(ApiConstants.jsonDataUrl,
                    GsonHolder.getGson().toJson(request, PageRequest.class), TemplateResponse.class, headers,
                    response -> openTemplate(arguments, response != null ? response.getData() : null),
                    error -> openTemplate(arguments, null));
            call.setShouldCache(false);
            call.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, 1, 1.0f));
            VolleyQueue.getInstance(this).addToRequestQueue(call);
        }
    }

    /** Stores the template's pages (one page, or a list in jsonListObjArrayList) as a draft and opens it. */
    private void openTemplate(Bundle arguments, JsonElement json) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (json != null && json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            MultiPageJsonList design;
            if (object.has("jsonListObjArrayList")) {
                design = GsonHolder.getGson().fromJson(object, MultiPageJsonList.class);
            } else {
                design = new MultiPageJsonList();
                ArrayList<JsonListObj> pages = new ArrayList<>();
                pages.add(GsonHolder.getGson().fromJson(object, JsonListObj.class));
                design.setJsonListObjArrayList(pages);
            }
            String id = new ReEditDao(this).insertReEdit(GsonHolder.getExposedGson().toJson(design));
            arguments.putInt("re_edit_id", Integer.parseInt(id));
        } else {
            arguments.putInt("re_edit_id", UNSET_VALUE);
        }
        openEditor(arguments);
    }

    @Override
    protected Bundle editorArguments() {
        return getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
    }

    /** Counts a loaded image and goes on with the next one. */
    public static void setImageLoaded(EditActivity activity, boolean loaded) {
        if (loaded) {
            activity.loadedImages++;
        }
        preloadNextImg(activity, loaded);
    }

    /** Loads the next image of the sequence, if any; lastLoaded tells whether the one before loaded. */
    public static void preloadNextImg(EditActivity activity, boolean lastLoaded) {
        if (activity.imageSequence == null || activity.isFinishing()) {
            return;
        }
        while (activity.nextImageIndex < activity.imageSequence.size()) {
            String url = activity.imageSequence.get(activity.nextImageIndex++);
            if (url != null && !url.isEmpty()) {
                Glide.with(activity).load(url).listener(new EditImageLoadListener(activity)).into(new DrawableLoadListener2(activity));
                return;
            }
        }
    }
}
