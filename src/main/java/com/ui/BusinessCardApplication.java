package com.ui;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.core.session.SessionManager;

import unnamed.FontConfigManager;
import unnamed.VolleyQueue;

/**
 * The app's Application: keeps the application context for code that has none, names the app's
 * folders and file prefixes, and opens the settings, the request queue and the font picker's store at start.
 */
public class BusinessCardApplication extends Application {
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static final String ROOT_FOLDER = "BrochureMaker";
    public static final String UCROP_FOLDER = "ucrop";
    public static final String COMPRESS_IMAGE_FOLDER = "compress_image";
    public static final String IMAGE_ERASER_FOLDER = "image_eraser";
    public static final String MASK_ROOT_FOLDER = "mask_images";
    public static final String TEMPLATE_SAMPLE_IMAGE_FOLDER = "template_sample_images";
    public static final String FOLDER_SUCCESS_SCREEN_WATERMARK = "success_screen_watermark";
    public static final String PREFIX_SAVED_IMG = "saved_img_";
    public static final String PREFIX_MASK_IMG = "mask_img_";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SessionManager.getInstance().init(this);
        VolleyQueue.getInstance(this);
        // The font library's manager also binds the context that Logger.isOnline asks.
        FontConfigManager.getInstance().initFontConfigManager(this);
    }
}
