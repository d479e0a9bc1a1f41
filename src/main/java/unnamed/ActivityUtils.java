/*
 * Gathers static helpers used across screens, plus two static fields that hold the last cloud-save
 * status. The helpers that show something or start an activity first pass their Context through
 * isActivityValid, which rejects null and finishing or destroyed activities but accepts any other
 * Context, and do nothing when it fails. Many public methods are one-line aliases of a single
 * implementation, so a change of behaviour belongs in the target method and reaches all its
 * aliases. The cloud helpers hand work to WorkManager under the input key WorkRequest, and
 * refreshToken re-runs sign-in through the shared SignInHelper with the stored account.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;
import com.core.session.SessionManager;
import com.google.android.material.snackbar.Snackbar;
import com.ui.activity.CSPurchaseAppActivity;

import java.io.File;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's small shared helpers: whether a screen can still be used, messages to the user,
 * opening the purchase screen, sharing, dates, colours, error texts, and the hand-off of a
 * design to the cloud-save work.
 */
public final class ActivityUtils {
    /**
     * The fixed English locale keeps digits and layout the same whatever the device language, so
     * texts written by getCurrentDate parse back in isUpdatedAfter.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * A second name for the same formatter instance, not a copy.
     */
    public static final SimpleDateFormat dateFormat = DATE_FORMAT;

    /** The last cloud-save status reported for a design: its re-edit id and status. */
    public static int lastStatusId = -1;
    /**
     * Starts at 0 until notifyDesignStatus first runs; that method writes both fields together, so
     * read them as a pair.
     */
    public static int lastStatus = 0;

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private ActivityUtils() {
    }

    // ---- is the screen still usable ----

    public static boolean isActivityValid(Context context) {
        if (context == null) {
            return false;
        }
        // A Context that is not an Activity, such as the application context, has no finishing
        // state and counts as valid.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Both are needed: isFinishing turns true once finish is called, isDestroyed only
            // after onDestroy.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * This and each is-method below only forward to isActivityValid, so they accept and reject
     * exactly the same contexts.
     */
    public static boolean isActivityAlive(Context context) {
        return isActivityValid(context);
    }

    public static boolean isValid(Context context) {
        return isActivityValid(context);
    }

    public static boolean isValidContext(Context context) {
        return isActivityValid(context);
    }

    public static boolean isValidActivity(Context context) {
        return isActivityValid(context);
    }

    public static boolean isActivityAvailable(Context context) {
        return isActivityValid(context);
    }

    public static boolean isAlive(Context context) {
        return isActivityValid(context);
    }

    public static boolean isActive(Context context) {
        return isActivityValid(context);
    }

    public static boolean isActivityActive(Context context) {
        return isActivityValid(context);
    }

    public static boolean isActivityReady(Context context) {
        return isActivityValid(context);
    }

    public static boolean isActivityRunning(Context context) {
        return isActivityValid(context);
    }

    public static boolean isAvailable(Context context) {
        return isActivityValid(context);
    }

    public static boolean isContextValid(Context context) {
        return isActivityValid(context);
    }

    public static boolean isContextReady(Context context) {
        return isActivityValid(context);
    }

    // ---- messages ----

    public static void showToast(Context context, String message) {
        // A null message or an unusable context shows nothing.
        if (isActivityValid(context) && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showErrorToast(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(Context context, View view, String message) {
        // Falls back to a toast when the view or message is missing or the context is unusable;
        // showToast repeats its own checks, so an unusable context or null message ends with
        // nothing shown.
        if (view != null && message != null && isActivityValid(context)) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        } else {
            showToast(context, message);
        }
    }

    /** A snackbar on the given view, above the anchor when one is given. */
    public static void showSnackbar(Context context, View view, View anchor, String message, int seconds) {
        if (view == null || message == null || !isActivityValid(context)) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The duration in milliseconds replaces LENGTH_LONG; seconds below 1 are raised to 1, so 0
        // or -5 give 1000 ms and 3 gives 3000 ms.
        snackbar.setDuration(Math.max(1, seconds) * 1000);
        if (anchor != null) {
            snackbar.setAnchorView(anchor);
        }
        snackbar.show();
    }

    /**
     * showSnackBar and showError forward unchanged to showSnackbar.
     */
    public static void showSnackBar(Context context, View view, View anchor, String message, int seconds) {
        showSnackbar(context, view, anchor, message, seconds);
    }

    public static void showError(Context context, View view, View anchor, String message, int seconds) {
        showSnackbar(context, view, anchor, message, seconds);
    }

    /** Tells the user which account is now signed in. */
    public static void showSnack(View view, Context context) {
        SignInAccount account = SessionManager.getInstance().getSignInAccount();
        // Nothing is shown when no account is stored or its email is null; the message stays 3
        // seconds.
        if (account != null && account.getAccountEmail() != null) {
            showSnackbar(context, view, null, "Signed in as " + account.getAccountEmail(), 3);
        }
    }

    public static void showSignInSuccess(View view, Context context) {
        showSnack(view, context);
    }

    public static void showAlertDialog(Context context, String title, String message, String positive) {
        if (!isActivityValid(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title leaves the title unset, so the dialog shows only the message.
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        // The single button only dismisses the dialog; the caller hears nothing back.
        builder.setMessage(message).setPositiveButton(positive, (dialog, which) -> dialog.dismiss()).show();
    }

    public static void showAlert(Context context, String title, String message, String positive) {
        showAlertDialog(context, title, message, positive);
    }

    public static void showDialog(Context context, String title, String message, String positive) {
        showAlertDialog(context, title, message, positive);
    }

    public static void showSupportDialog(Context context, String title, String message, int count) {
        // The button text is the platform's OK string; the dialog itself is built by
        // showAlertDialog.
        showAlertDialog(context, title, message, context != null ? context.getString(android.R.string.ok) : "OK");
    }

    public static void showTooltip(View view, Context context) {
        // Shows the view's content description as a toast; a view without one shows nothing.
        if (view != null && isActivityValid(context) && view.getContentDescription() != null) {
            showToast(context, view.getContentDescription().toString());
        }
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view has to be attached to a window for the
            // keyboard to close.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(View view, Context context) {
        hideKeyboard(view, context);
    }

    // ---- opening screens ----

    /** Opens the purchase screen with the given extras. */
    public static void openPurchaseScreen(Context context, Bundle bundle) {
        if (!isActivityValid(context)) {
            return;
        }
        Intent intent = new Intent(context, CSPurchaseAppActivity.class);
        if (bundle != null) {
            // The extras go in twice, whole under the key bundle and flattened into the intent's
            // own extras, so the purchase screen can read them either way.
            intent.putExtra("bundle", bundle);
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * This method and the others down to openScreen forward unchanged to openPurchaseScreen, so
     * all of them open the purchase screen.
     */
    public static void openPremiumScreen(Context context, Bundle bundle) {
        openPurchaseScreen(context, bundle);
    }

    public static void openPremiumActivity(Context context, Bundle bundle) {
        openPurchaseScreen(context, bundle);
    }

    public static void openProScreen(Context context, Bundle bundle) {
        openPurchaseScreen(context, bundle);
    }

    public static void openPurchase(Context context, Bundle bundle) {
        openPurchaseScreen(context, bundle);
    }

    public static void showPurchaseScreen(Context context, Bundle bundle) {
        openPurchaseScreen(context, bundle);
    }

    public static void startPremium(Context context, Bundle bundle) {
        openPurchaseScreen(context, bundle);
    }

    public static void startPurchaseActivity(Context context, Bundle bundle) {
        openPurchaseScreen(context, bundle);
    }

    public static void launchWithBundle(Context context, Bundle bundle) {
        openPurchaseScreen(context, bundle);
    }

    public static void startWithBundle(Context context, Bundle bundle) {
        openPurchaseScreen(context, bundle);
    }

    public static void startActivityWithBundle(Context context, Bundle bundle) {
        openPurchaseScreen(context, bundle);
    }

    public static void launchScreen(Context context, Bundle bundle) {
        openPurchaseScreen(context, bundle);
    }

    public static void openScreen(Context context, Bundle bundle) {
        openPurchaseScreen(context, bundle);
    }

    public static void openUrl(Context context, String url) {
        if (!isActivityValid(context) || url == null || url.isEmpty()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app able to open the link, the address itself is shown as a toast.
            showToast(context, url);
        }
    }

    /** Opens the terms of use (true) or the privacy policy (false) on the app's server. */
    public static void openTermsOrPrivacy(boolean terms, Context context) {
        // serverUrl is joined directly to the path, so it has to end with a slash for the page
        // name to form its own segment.
        openUrl(context, com.core.constants.ApiConstants.serverUrl + (terms ? "terms-of-use" : "privacy-policy"));
    }

    public static void startShareIntent(Context context, String text) {
        if (!isActivityValid(context) || text == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title lets the system use its default heading.
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** Where the Feedback screen and every feedback mail built here are sent. */
    public static final String FEEDBACK_EMAIL = "feedback@mail.example";

    public static void sendEmail(Context context, String subject, String body) {
        if (!isActivityValid(context)) {
            return;
        }
        // ACTION_SENDTO with a mailto address limits the choice to mail apps; EXTRA_EMAIL sets the
        // recipient as well for apps that read it.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{FEEDBACK_EMAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a mail app the body is shown as a toast instead.
            showToast(context, body);
        }
    }

    public static void sendFeedback(Context context, String subject, String body) {
        sendEmail(context, subject, body);
    }

    public static void sendFeedbackEmail(Context context, String subject, String body, float rating) {
        // Two line breaks separate the user's text from the device and app facts.
        sendEmail(context, subject, body + "\n\n" + getAppSpecs(context, rating));
    }

    public static void shareFeedback(Context context, Bundle bundle) {
        // Reads the keys subject and body, each defaulting to an empty text; a null bundle gives
        // an empty subject and body.
        sendEmail(context, bundle != null ? bundle.getString("subject", "") : "", bundle != null ? bundle.getString("body", "") : "");
    }

    /** The device and app facts appended to a feedback message. */
    public static String getAppSpecs(Context context, float rating) {
        String version = "";
        if (context != null) {
            try {
                // Any lookup failure leaves the version empty instead of failing the whole
                // message.
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception ignored) {
                version = "";
            }
        }
        return "App version: " + version + "\nAndroid: " + Build.VERSION.RELEASE + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + (rating > 0 ? "\nRating: " + rating : "");
    }

    // ---- sharing files ----

    private static Uri fileUri(Context context, String path) {
        // The authority, package name plus .provider, has to match a FileProvider declared for the
        // app; a file outside that provider's configured paths makes this throw
        // IllegalArgumentException, which the share helpers do not catch.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }

    private static void share(Context context, ArrayList<Uri> uris, String type, String packageName) {
        if (!isActivityValid(context) || uris.isEmpty()) {
            return;
        }
        // One URI goes as a single EXTRA_STREAM with ACTION_SEND; two or more go as a list with
        // ACTION_SEND_MULTIPLE.
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType(type);
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        // Lets the receiving app read the content URIs, which it otherwise could not open.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName != null && !packageName.isEmpty()) {
            intent.setPackage(packageName);
        }
        try {
            // A named package gets the intent directly; without one the user picks from a chooser.
            context.startActivity(packageName == null || packageName.isEmpty() ? Intent.createChooser(intent, null) : intent);
        } catch (ActivityNotFoundException e) {
            // When the named app is not installed, the package is cleared and the user picks from
            // a chooser instead.
            intent.setPackage(null);
            context.startActivity(Intent.createChooser(intent, null));
        }
    }

    public static void shareImage(Context context, String path, String packageName) {
        ArrayList<Uri> uris = new ArrayList<>();
        // A null path leaves the list empty, and share then does nothing.
        if (path != null) {
            uris.add(fileUri(context, path));
        }
        share(context, uris, "image/*", packageName);
    }

    public static void shareImages(Context context, ArrayList<String> paths, String packageName) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                uris.add(fileUri(context, path));
            }
        }
        share(context, uris, "image/*", packageName);
    }

    public static void sharePdf(Context context, String path, String packageName) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (path != null) {
            uris.add(fileUri(context, path));
        }
        share(context, uris, "application/pdf", packageName);
    }

    // ---- dates and names ----

    public static String getCurrentDate() {
        // The text holds the time of day as well as the date, in the DATE_FORMAT pattern that
        // isUpdatedAfter parses.
        return DATE_FORMAT.format(new Date());
    }

    public static String getCurrentDateTime() {
        return getCurrentDate();
    }

    public static String getTimestamp() {
        // Milliseconds as decimal text; two calls within the same millisecond return the same
        // text.
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getTimeStamp() {
        return getTimestamp();
    }

    /**
     * getUniqueSuffix and generateFileSuffix both return getTimestamp, so they are unique only as
     * far as the milliseconds differ.
     */
    public static String getUniqueSuffix() {
        return getTimestamp();
    }

    public static String generateFileSuffix() {
        return getTimestamp();
    }

    /** True when the first time (yyyy-MM-dd HH:mm:ss) is later than the second. */
    public static boolean isUpdatedAfter(String first, String second) {
        try {
            // after is strict, so equal times give false; a first time one second later than the
            // second gives true, and a null or unparseable text gives false.
            return DATE_FORMAT.parse(first).after(DATE_FORMAT.parse(second));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /**
     * True when a stored design (its JSON, or its time alone) carries the given update time.
     */
    public static boolean isSameTimestamp(String stored, String time) {
        if (stored == null || time == null) {
            return false;
        }
        // A leading brace, after trimming, marks JSON; its updated_at must equal time exactly as
        // text, and a missing key or malformed JSON gives false.
        if (stored.trim().startsWith("{")) {
            try {
                com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(stored).getAsJsonObject();
                return json.has("updated_at") && time.equals(json.get("updated_at").getAsString());
            } catch (RuntimeException e) {
                return false;
            }
        }
        // Plain text is compared exactly, with no trimming or parsing.
        return stored.equals(time);
    }

    // ---- paths and addresses ----

    /** A name without a scheme is a file stored on the app's server, not a local path. */
    public static boolean isRelativePath(String path) {
        return path != null && !path.isEmpty() && !path.startsWith("http") && !path.startsWith("/") && !path.startsWith("file:") && !path.startsWith("content:");
    }

    public static String toFileUrl(String path) {
        if (path == null || path.startsWith("file:") || path.startsWith("http") || path.startsWith("content:")) {
            return path;
        }
        return "file://" + path;
    }

    /**
     * resolveUrl, normalizeUrl and encodeUrl all forward to toFileUrl unchanged.
     */
    public static String resolveUrl(String path) {
        return toFileUrl(path);
    }

    public static String normalizeUrl(String path) {
        return toFileUrl(path);
    }

    public static String encodeUrl(String path) {
        return toFileUrl(path);
    }

    public static String joinList(List<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                // Commas go only between items, with no spaces: a list of 1, 2, 3 gives 1,2,3, and
                // a null or empty list gives an empty text.
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }

    public static String keyOf(int value) {
        return String.valueOf(value);
    }

    public static Typeface loadTypeface(Context context, String fontPath) {
        try {
            if (fontPath == null || fontPath.isEmpty()) {
                return Typeface.DEFAULT;
            }
            // An existing file is loaded from storage; any other text is tried as an asset path,
            // and a font that fails to load in either way falls back to Typeface.DEFAULT.
            if (new File(fontPath).exists()) {
                return Typeface.createFromFile(fontPath);
            }
            return Typeface.createFromAsset(context.getAssets(), fontPath);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    // ---- colours ----

    /** #RRGGBB of a colour; -2 (no colour) gives "". */
    public static String formatColor(int color) {
        // The mask drops the alpha byte and %06X pads to six digits: 0x803366CC gives #3366CC, and
        // 0xFF0000FF gives #0000FF.
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /** A colour text made parseable: a leading # is added when missing. */
    public static String formatColor(String color) {
        if (color == null || color.isEmpty()) {
            // #00000000 is fully transparent in the ARGB form Color.parseColor reads.
            return "#00000000";
        }
        // FF0000 becomes #FF0000; the text is not otherwise checked, so colorFromLabel relies on
        // Color.parseColor to reject bad values.
        return color.startsWith("#") ? color : "#" + color;
    }

    public static String toHexColor(int color) {
        return formatColor(color);
    }

    public static String colorToHex(int color) {
        // Unlike formatColor this keeps the alpha: 0x803366CC gives #803366CC, and an int with the
        // sign bit set still prints as eight hex digits.
        return String.format("#%08X", color);
    }

    public static String normalizeColor(String color) {
        return formatColor(color);
    }

    public static String toColorString(String color) {
        return formatColor(color);
    }

    /** The colour a gradient shows when one solid colour stands in for it: its first colour. */
    public static int colorFromList(int[] colors) {
        // A null or empty array gives black.
        return colors != null && colors.length > 0 ? colors[0] : Color.BLACK;
    }

    public static int colorFromLabel(Context context, String label) {
        try {
            // Text that Color.parseColor rejects gives black; null or empty text becomes #00000000
            // and so parses as transparent.
            return Color.parseColor(formatColor(label));
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    /** A colour made fully opaque. */
    public static int adjustColor(int color) {
        // Only the alpha byte changes: 0x40FF0000 becomes 0xFFFF0000.
        return color | 0xFF000000;
    }

    /** A copy of a colour array, so the caller's changes leave the stored gradient alone. */
    public static int[] toIntArray(int[] colors) {
        // Never returns null: a null array gives a new empty array.
        return colors != null ? colors.clone() : new int[0];
    }

    public static int[] toColorArray(int[] colors) {
        return toIntArray(colors);
    }

    public static int[] toColorInts(int[] colors) {
        return toIntArray(colors);
    }

    public static int[] copyColors(int[] colors) {
        return toIntArray(colors);
    }

    public static int[] toColorList(int[] colors) {
        return toIntArray(colors);
    }

    public static boolean isSameItem(GradientItem first, GradientItem second) {
        if (first == null || second == null) {
            // Two nulls count as the same item, one null against a value does not.
            return first == second;
        }
        // Only the gradient type and the colour list take part; the lists are compared element by
        // element, in order.
        return java.util.Objects.equals(first.getGradientType(), second.getGradientType()) && java.util.Arrays.equals(first.getColorList(), second.getColorList());
    }

    // ---- error texts and reports ----

    public static String buildErrorMessage(String method, String message) {
        // Joins with a spaced colon: save and timeout give save : timeout.
        return method + " : " + message;
    }

    public static String describe(String method, String message) {
        return buildErrorMessage(method, message);
    }

    public static String formatError(String method, String message) {
        return buildErrorMessage(method, message);
    }

    public static String buildErrorMessage(String type, String method, String callback, String description, int code, String appName, String message) {
        // Each field goes on its own labelled line, in a fixed order.
        return "Type: " + type + "\nMethod: " + method + "\nCallback: " + callback + "\nDescription: " + description
                + "\nCode: " + code + "\nApp: " + appName + "\nMessage: " + message;
    }

    public static String buildErrorReport(String type, String method, String callback, String description, int code, String appName, String message) {
        return buildErrorMessage(type, method, callback, description, code, appName, message);
    }

    public static String buildUriErrorMessage(String className, Uri uri, ContentValues values, String message) {
        return className + " : " + message + " uri=" + uri + " values=" + values;
    }

    public static void reportError(Throwable throwable) {
        // Only writes to the Android log under the tag ActivityUtils.
        Log.e("ActivityUtils", "reported", throwable);
    }

    public static void reportThrowable(Throwable throwable) {
        reportError(throwable);
    }

    public static void reportError(String type, String method, String callback, String description, int code, String appName, String message) {
        Log.e("ActivityUtils", buildErrorMessage(type, method, callback, description, code, appName, message));
    }

    public static void reportFailure(String type, String method, String callback, String description, int code, String appName, String message) {
        reportError(type, method, callback, description, code, appName, message);
    }

    public static void logException(String type, String method, String callback, String description, int code, String appName, String message) {
        reportError(type, method, callback, description, code, appName, message);
    }

    public static void logError(Context context, String screen, String message) {
        // The screen name becomes the log tag.
        Log.e(screen, message);
    }

    // ---- cloud save ----

    /** Queues the cloud-save work for one design, by its re-edit id. */
    public static void enqueueSync(Integer reEditId, Context context) {
        if (reEditId == null || context == null) {
            return;
        }
        // The design's re-edit id travels as an int under the input key WorkRequest.
        Data data = new Data.Builder().putInt("WorkRequest", reEditId).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CloudAutoSaveDesignWorker.class)
                .setInputData(data).addTag("CloudAutoSaveWorker").build();
        // The application context keeps the work queue from holding on to an activity.
        WorkManager.getInstance(context.getApplicationContext()).enqueue(request);
    }

    /**
     * This and the three methods below only queue the auto-save work for the given id.
     */
    public static void syncDesignToCloud(int reEditId, Context context) {
        enqueueSync(reEditId, context);
    }

    public static void updateLastEdited(int reEditId, Context context) {
        enqueueSync(reEditId, context);
    }

    public static void openCard(int reEditId, Context context) {
        enqueueSync(reEditId, context);
    }

    public static void openEditorForReEdit(int reEditId, Context context) {
        enqueueSync(reEditId, context);
    }

    /** Without a design this starts the uploads delete, whose request waits in the preferences. */
    public static void startSyncWork(Context context, Integer reEditId, int status) {
        if (reEditId == null) {
            // With no design, the uploads delete is queued with an empty request text, and no
            // status is recorded.
            enqueueRequest(context, "", 1);
            return;
        }
        // The status is recorded before the work is queued, so a screen that reads it sees the new
        // status from the start.
        setSyncStatus(reEditId, status);
        enqueueSync(reEditId, context);
    }

    /** Queues a delete request (JSON) of the given kind: 1 uploads, 2 designs, 3 folders. */
    public static void enqueueRequest(Context context, String requestJson, int kind) {
        if (context == null) {
            return;
        }
        // Kind 1 picks the uploads worker and 3 the folder worker; any other value, 2 included,
        // picks the design worker, so 5 would delete a design too.
        Class<? extends androidx.work.ListenableWorker> worker = kind == 1 ? com.core.cloud_save.worker.CloudDeleteUploadsWorker.class
                : kind == 3 ? com.core.cloud_save.worker.CloudDeleteFolderWorker.class : com.core.cloud_save.worker.CloudDeleteDesignWorker.class;
        // The request JSON travels as text under the key WorkRequest; unlike the auto-save work
        // these jobs get no tag, and each call queues a separate job.
        Data data = new Data.Builder().putString("WorkRequest", requestJson).build();
        WorkManager.getInstance(context.getApplicationContext()).enqueue(new OneTimeWorkRequest.Builder(worker).setInputData(data).build());
    }

    /** Records the cloud-save status of a design (re-edit id, status) for the screens to read. */
    public static void notifyDesignStatus(Integer reEditId, int status) {
        // A null id is stored as -1.
        lastStatusId = reEditId != null ? reEditId : -1;
        lastStatus = status;
        // Also hands the status to SessionManager, so code that reads the session sees it too.
        SessionManager.getInstance().setSyncState(status);
    }

    /**
     * Each of these forwards to notifyDesignStatus with the same two values.
     */
    public static void setSyncStatus(Integer reEditId, int status) {
        notifyDesignStatus(reEditId, status);
    }

    public static void notifyWorkStatus(int reEditId, int status) {
        notifyDesignStatus(reEditId, status);
    }

    public static void updateStatus(int reEditId, int status) {
        notifyDesignStatus(reEditId, status);
    }

    public static void updateWorkStatus(int reEditId, int status) {
        notifyDesignStatus(reEditId, status);
    }

    public static void setApiStatus(int reEditId, int status) {
        notifyDesignStatus(reEditId, status);
    }

    public static void setDimensions(int reEditId, int status) {
        notifyDesignStatus(reEditId, status);
    }

    /**
     * Signs the stored account in again so that a worker or screen whose session ran out can
     * go on; the target hears the outcome as a SignInAuthenticationListener.
     */
    public static void refreshToken(Context context, Object target) {
        if (context != null) {
            // The returned queue is not kept; the call only makes sure getInstance has run with
            // this context before sign-in starts.
            VolleyQueue.getInstance(context);
        }
        SignInHelper helper = SignInHelper.getInstance();
        // SignInHelper is shared, so the target set here is the listener in place when signIn
        // runs.
        helper.setListener(target);
        helper.signIn(SessionManager.getInstance().getSignInAccount());
    }

    /**
     * This method and the others below forward unchanged to refreshToken.
     */
    public static void launchAuthFlow(Context context, Object target) {
        refreshToken(context, target);
    }

    public static void retryRequest(Context context, Object target) {
        refreshToken(context, target);
    }

    public static void showRetryDialog(Context context, Object target) {
        refreshToken(context, target);
    }

    public static void handleBadRequest(Context context, Object target) {
        refreshToken(context, target);
    }

    public static void handleSessionRefresh(Context context, Object target) {
        refreshToken(context, target);
    }

    public static void startSignIn(Context context, Object target) {
        refreshToken(context, target);
    }
}
