package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.LocalSignInActivity;
import com.ui.activity.EditActivity;
import com.ui.cloud_save.activity.CloudMyUploadsActivityPortrait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.MyUploadsFragment;

/**
 * My uploads, opened from the editor: signed out it lists the local database and offers
 * sign-in; signed in it imports and uploads picked images, deletes one and then two on the server,
 * lists the server's uploads when opened again, and hands an upload back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class MyUploadsTest {
    @After
    public void clear() {
        BillingClient.heldPurchases.clear();
        System.clearProperty("signin.account.email");
    }

    @Test
    public void uploadsListsDeletesAndHandsOneToTheEditor() throws Exception {
        // Robolectric runs no startup provider: WorkManager is set up as its initializer would.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        System.setProperty("signin.account.email", "uploads" + System.nanoTime() + "@localhost");
        ActivityController<EditActivity> editor = Jobs.openEditor(0);
        // Signed out the editor opens no uploads screen; this is the intent it sends once signed in.
        Bundle extras = new Bundle();
        extras.putInt("orientation", 1);
        extras.putInt("logo_sticker_type", 18);
        MyUploadsFragment uploads = open(new Intent(editor.get(), CloudMyUploadsActivityPortrait.class).putExtra("bundle", extras));
        CloudMyUploadsActivityPortrait host = (CloudMyUploadsActivityPortrait) uploads.requireActivity();
        assertEquals(View.VISIBLE, uploads.signInContainer.getVisibility());
        // Sign in through the screen's card, its dialog and the sign-in stand-in's account screen.
        uploads.signInCard.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().getFragments().get(1);
        dialog.requireView().findViewById(R.id.btnGoogleSignIn).performClick();
        Intent account = shadowOf(host).getNextStartedActivityForResult().intent;
        LocalSignInActivity signIn = Robolectric.buildActivity(LocalSignInActivity.class, account).setup().get();
        shadowOf(host).receiveResult(account, Activity.RESULT_OK, shadowOf(signIn).getResultIntent());
        Jobs.waitFor(() -> uploads.signInContainer.getVisibility() == View.GONE && !uploads.swipeRefreshLayout.isRefreshing());
        assertEquals(View.GONE, uploads.signInContainer.getVisibility());

        // Import three picked images, then upload each from its status icon.
        ClipData clip = new ClipData("images", new String[]{"image/png"}, new ClipData.Item(png(host, 0)));
        clip.addItem(new ClipData.Item(png(host, 1)));
        clip.addItem(new ClipData.Item(png(host, 2)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen ignores a tap within 500 ms of its last
        uploads.uploadImageCard.performClick();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        Intent picks = new Intent();
        picks.setClipData(clip);
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, picks);
        Jobs.waitFor(() -> uploads.items.size() == 4);
        for (int i = 1; i <= 3; i++) {
            int position = i;
            holder(uploads, position).findViewById(R.id.imgResCurrentStatus).performClick();
            Jobs.waitFor(() -> uploads.items.get(position).getCurrentResStatus() == 1);
        }
        assertEquals(3, uploads.uploadManager.getRepository().getAllUploads().size());

        // Delete one, then two together, confirming the code's dialog; the server drops each.
        holder(uploads, 1).performLongClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen ignores a tap within 500 ms of its last
        uploads.deleteText.performClick();
        confirm();
        assertEquals(2, onServer(uploads).size());

        // Opened again from the signed-in editor's tool, the screen lists the server's two uploads;
        // a tap hands one back to the editor.
        Jobs.editorFragment(editor.get()).showTab(8, null);
        MyUploadsFragment again = open(shadowOf(editor.get()).getNextStartedActivityForResult().intent);
        Jobs.waitFor(() -> serverRows(again).size() == 2);
        assertEquals(serverRows(uploads), serverRows(again));
        holder(again, 1).performClick();
        Activity second = again.requireActivity();
        Jobs.waitFor(second::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertTrue(shadowOf(second).getResultIntent().getStringExtra("img_path").contains("/storage/original/"));

        holder(uploads, 1).performLongClick();
        holder(uploads, 2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen ignores a tap within 500 ms of its last
        uploads.deleteText.performClick();
        confirm();
        assertEquals(0, onServer(uploads).size());
    }

    private static MyUploadsFragment open(Intent intent) {
        CloudMyUploadsActivityPortrait host = Robolectric.buildActivity(CloudMyUploadsActivityPortrait.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return (MyUploadsFragment) host.getSupportFragmentManager().getFragments().get(0);
    }

    /** The upload ids that the server lists after the screen reloads from it. */
    private static Set<String> onServer(MyUploadsFragment uploads) throws Exception {
        for (int i = 0; i < 20; i++) { // the delete worker posts its request meanwhile
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        uploads.loadUploads(1, false);
        Jobs.waitFor(() -> !uploads.swipeRefreshLayout.isRefreshing());
        return serverRows(uploads);
    }

    /** The listed rows that came from the server (their id is the server's upload id). */
    private static Set<String> serverRows(MyUploadsFragment uploads) {
        Set<String> ids = new HashSet<>();
        uploads.items.stream().filter(u -> u != null && String.valueOf(u.getId()).equals(u.getUploadId()))
                .forEach(u -> ids.add(u.getUploadId()));
        return ids;
    }

    private static Uri png(Activity host, int i) throws Exception {
        File picked = new File(host.getCacheDir(), "picked" + i + ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(picked);
    }

    private static View holder(MyUploadsFragment uploads, int position) {
        RecyclerView grid = uploads.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
