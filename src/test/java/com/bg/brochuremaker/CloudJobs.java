package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.google.android.gms.auth.api.signin.LocalSignInActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.CSPurchaseAppActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import unnamed.AppPreferences;
import unnamed.CloudMyDesignAdapter;
import unnamed.CloudMyDesignFragment;
import unnamed.DesignHostFragment;
import unnamed.FolderChooserActivity;
import unnamed.FontPermissionDialog;
import unnamed.MultiPageJsonList;

/**
 * The routes the cloud job tests share: a signed-in, ad-free user on the My Designs tab, the tab's
 * design menu and folder screen, and the API server asked directly.
 */
final class CloudJobs {
    private CloudJobs() {
    }

    /**
     * Makes the user ad-free through the purchase screen (the store stand-in holds the purchase;
     * the caller clears BillingClient.heldPurchases), opens the My Designs tab and signs in from its
     * sign-in bar through the Google sign-in sheet; returns the designs list once the server has
     * signed the user in and the bar is gone.
     */
    static CloudMyDesignFragment signIn(BusinessCardMainActivity main) throws Exception {
        BillingClient.heldPurchases.add(new Purchase("{\"orderId\":\"GPA.test\",\"productId\":\""
                + main.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE)
                + "\",\"purchaseState\":0,\"purchaseToken\":\"test-token\",\"acknowledged\":true}", "test-signature"));
        main.openPurchaseScreen();
        Robolectric.buildActivity(CSPurchaseAppActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Jobs.waitFor(() -> AppPreferences.getInstance().isPurchasedAdFree());
        Jobs.waitFor(() -> !SessionManager.getInstance().getSessionToken().isEmpty());
        main.bottomNavigationView.setSelectedItemId(3);
        ShadowLooper.idleMainLooper();
        DesignHostFragment host = (DesignHostFragment) main.currentFragment;
        CloudMyDesignFragment designs = host.getDesigns();
        // The tab's sign-in bar (message, Sign In button) shows while the user is signed out.
        ViewGroup signInBar = (ViewGroup) ((ViewGroup) host.requireView()).getChildAt(0);
        assertEquals(View.VISIBLE, signInBar.getVisibility());
        signInBar.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        FontPermissionDialog sheet = (FontPermissionDialog) main.getSupportFragmentManager()
                .findFragmentByTag(FontPermissionDialog.class.getName());
        sheet.getView().findViewById(R.id.btnGoogleSignIn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LocalSignInActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(LocalSignInActivity.class, request.intent).setup().get();
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        expect(() -> SessionManager.getInstance().isUserSignedIn() && signInBar.getVisibility() == View.GONE);
        return designs;
    }

    /** Waits (as Jobs.waitFor) until done holds, and fails when it doesn't. */
    static void expect(BooleanSupplier done) throws InterruptedException {
        Jobs.waitFor(done);
        assertTrue(done.getAsBoolean());
    }

    /** WorkManager as the app's workers need it (the app doesn't initialise it): one background thread. */
    static void startWorkManager() {
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
    }

    /** The server's answer for one design of the signed-in user. */
    static JsonObject design(String designId) {
        return post(ApiConstants.designDetailsUrl, "{\"design_id\":\"" + designId + "\"}");
    }

    /** Posts to the API server as the signed-in user, as a check on what the app stored there. */
    static JsonObject post(String url, String json) {
        return post(url, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject post(String url, String type, byte[] body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.setRequestProperty("Authorization", "Bearer " + SessionManager.getInstance().getSessionToken());
            c.getOutputStream().write(body);
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The position of the first design of the My Designs list that matches, or -1. */
    static int row(RecyclerView list, Predicate<MultiPageJsonList> match) {
        List<MultiPageJsonList> rows = ((CloudMyDesignAdapter) list.getAdapter()).allDesignList;
        for (int i = 0; i < rows.size(); i++) if (rows.get(i) != null && match.test(rows.get(i))) return i;
        return -1;
    }

    /** Picks an action (CloudMyDesignAdapter's menu ids) from the design's menu; gives the dialog it shows. */
    static Dialog menu(RecyclerView list, String designId, int action) {
        return menu(list, row(list, r -> designId.equals(r.getDesignId())), action);
    }

    static Dialog menu(RecyclerView list, int at, int action) {
        list.scrollToPosition(at);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // A design opens its menu from its more button, a folder of the folder screen by a long press.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(at);
        if (row instanceof CloudMyDesignAdapter.ItemHolder) ((CloudMyDesignAdapter.ItemHolder) row).btnMore.performClick();
        else row.itemView.performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(action));
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Moving a design opens the folder screen for a result; it is built from that intent. */
    static FolderChooserActivity moveScreen(BusinessCardMainActivity main, RecyclerView list, String designId) {
        menu(list, designId, 6);
        ActivityController<BaseFragmentActivity> screen = Robolectric.buildActivity(BaseFragmentActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup();
        return (FolderChooserActivity) screen.get().getSupportFragmentManager().getFragments().get(0);
    }

    /** Types a folder name into the folder screen's name dialog and confirms it. */
    static void nameFolder(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static int folderAt(FolderChooserActivity chooser, String name) {
        for (int i = 1; i < chooser.myFolderArrayList.size(); i++) if (name.equals(chooser.myFolderArrayList.get(i).getFolderName())) return i;
        return -1;
    }
}
