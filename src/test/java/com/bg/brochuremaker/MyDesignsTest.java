/*
 * Runs the My Designs list of BusinessCardMainActivity against the server that CloudJobs posts to,
 * with the fragment returned by CloudJobs.signIn as the state each step reads back. One design is
 * saved on the server with an uploaded PNG as its sample image, and another goes into the local
 * re-edit store. Both are named with a nanoTime stamp, and rows are always found by design id,
 * re-edit id or stamped name, never by a fixed position. Changes made through row menus and
 * FolderChooserActivity screens are checked in the list and again on the server. Order matters:
 * the copy made by duplicating is the row opened in the final 401 step.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.ui.activity.BusinessCardMainActivity;
import com.ui.activity.EditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import java.util.function.Predicate;

import unnamed.ApiError;
import unnamed.CloudMyDesignAdapter;
import unnamed.CloudMyDesignFragment;
import unnamed.FolderChooserActivity;
import unnamed.MultiPageJsonList;

/**
 * My Designs of a signed-in, ad-free user: local and server designs listed together; a local one opens;
 * a server one is renamed, duplicated, moved into a folder made and renamed (its row's menu) in the folder
 * screen, taken out of it and deleted; a move into a folder deleted from another folder screen ends with
 * the deleted-folder answer; a server design whose download is answered 401 retries under one dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyDesignsTest {
    @After
    public void emptyStore() {
        // heldPurchases is a static field, so without this a purchase held in one test would still
        // be there in the next.
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void listOpenRenameDuplicateMoveAndDelete() throws Exception {
        // WorkManager is started before any screen is built.
        CloudJobs.startWorkManager();
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        CloudMyDesignFragment designs = CloudJobs.signIn(main);
        // The stamp is new on each run, so names never match rows left by earlier runs on the same
        // server.
        String stamp = "t" + System.nanoTime();
        ByteArrayOutputStream red = new ByteArrayOutputStream();
        Bitmap sample = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        sample.eraseColor(Color.RED);
        sample.compress(Bitmap.CompressFormat.PNG, 100, red);
        String file = CloudJobs.post(ApiConstants.uploadImageUrl, "image/png", red.toByteArray()).getAsJsonObject("data").get("uploaded_file").getAsString();
        String id = CloudJobs.post(ApiConstants.saveDesignUrl, "{\"design_name\":\"Server " + stamp + "\",\"json_data\":\"{}\",\"sample_img\":\"" + file + "\",\"pages_sequence\":\"1,2\"}")
                .getAsJsonObject("data").get("design_id").getAsString();
        // The two empty objects in jsonListObjArrayList give the local design two pages as well.
        // insert returns its id as a string.
        int localId = Integer.parseInt(designs.getReEditDao().insert("{\"jsonListObjArrayList\":[{},{}]}", "Local " + stamp));
        designs.loadDesigns(1, false);
        RecyclerView list = designs.getView().findViewById(R.id.recyclerListAllMyDesign);
        // The server row arrives later, so it is waited for; the local row is then asserted
        // directly.
        CloudJobs.expect(() -> CloudJobs.row(list, r -> id.equals(r.getDesignId())) >= 0);
        assertTrue(CloudJobs.row(list, r -> ("Local " + stamp).equals(r.getDesignName())) >= 0);

        // Each row shows its page count; the server design its thumbnail, the uploaded red image.
        CloudMyDesignAdapter.ItemHolder server = shown(list, CloudJobs.row(list, r -> id.equals(r.getDesignId())));
        assertEquals("2", server.pageCount.getText().toString());
        assertEquals("2", shown(list, CloudJobs.row(list, r -> Integer.valueOf(localId).equals(r.getReEdit_Id()))).pageCount.getText().toString());
        assertEquals(Color.RED, thumbnailMiddle(list, CloudJobs.row(list, r -> id.equals(r.getDesignId()))));
        Jobs.click(list, CloudJobs.row(list, r -> Integer.valueOf(localId).equals(r.getReEdit_Id())));
        // The click on the local row must have started EditActivity, carrying that row's re-edit
        // id as re_edit_id.
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(localId, editor.getIntExtra("re_edit_id", -1));

        AlertDialog rename = (AlertDialog) CloudJobs.menu(list, id, 4);
        ((EditText) rename.findViewById(R.id.txtDialog)).setText("Renamed " + stamp);
        rename.findViewById(R.id.btnDoneDialog).performClick();
        CloudJobs.expect(() -> CloudJobs.row(list, r -> ("Renamed " + stamp).equals(r.getDesignName())) >= 0);
        // The rename is checked on the server too, not only in the list.
        assertEquals("Renamed " + stamp, CloudJobs.design(id).getAsJsonObject("data").get("design_name").getAsString());
        CloudJobs.menu(list, id, 5);
        // The copy's name only has to start with the renamed name, and its id must differ, so the
        // original is never taken for the copy.
        Predicate<MultiPageJsonList> copy = r -> r.getDesignName() != null && r.getDesignName().startsWith("Renamed " + stamp) && !id.equals(r.getDesignId());
        CloudJobs.expect(() -> CloudJobs.row(list, copy) >= 0);

        FolderChooserActivity chooser = CloudJobs.moveScreen(main, list, id);
        Jobs.waitFor(() -> chooser.listAllChooseFolder.getAdapter().getItemCount() > 0);
        // Position 0 is tapped before a name is typed, and folderAt is compared with > 0, so
        // folders are looked for only from position 1 on.
        Jobs.click(chooser.listAllChooseFolder, 0);
        CloudJobs.nameFolder("Folder " + stamp);
        Jobs.waitFor(() -> CloudJobs.folderAt(chooser, "Folder " + stamp) > 0);
        CloudJobs.menu(chooser.listAllChooseFolder, CloudJobs.folderAt(chooser, "Folder " + stamp), R.id.renameFolder);
        CloudJobs.nameFolder("Box " + stamp);
        Jobs.waitFor(() -> CloudJobs.folderAt(chooser, "Box " + stamp) > 0);
        // The folder id is read from the chooser's own list at that row.
        String folderId = chooser.myFolderArrayList.get(CloudJobs.folderAt(chooser, "Box " + stamp)).getFolderId();
        Jobs.click(chooser.listAllChooseFolder, CloudJobs.folderAt(chooser, "Box " + stamp));
        chooser.cardViewMoveDesign.performClick();
        Jobs.waitFor(() -> chooser.activity.isFinishing());
        // The list is loaded again after the chooser finishes, so the moved row can carry the new
        // folder id.
        designs.loadDesigns(1, false);
        CloudJobs.expect(() -> CloudJobs.row(list, r -> folderId.equals(r.getFolderId())) >= 0);
        CloudJobs.menu(list, id, 6);
        // Taking the design out of the folder leaves an empty folder id, both in the list and on
        // the server.
        CloudJobs.expect(() -> CloudJobs.row(list, r -> id.equals(r.getDesignId()) && "".equals(r.getFolderId())) >= 0);
        assertEquals("", CloudJobs.design(id).getAsJsonObject("data").get("folder_id").getAsString());

        FolderChooserActivity late = CloudJobs.moveScreen(main, list, id);
        Jobs.waitFor(() -> CloudJobs.folderAt(late, "Box " + stamp) > 0);
        Jobs.click(late.listAllChooseFolder, CloudJobs.folderAt(late, "Box " + stamp));
        // Deleted from another folder screen (its row's menu, then Yes): the server drops it.
        FolderChooserActivity other = CloudJobs.moveScreen(main, list, id);
        Jobs.waitFor(() -> CloudJobs.folderAt(other, "Box " + stamp) > 0);
        ((AlertDialog) CloudJobs.menu(other.listAllChooseFolder, CloudJobs.folderAt(other, "Box " + stamp), R.id.deleteFolder))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CloudJobs.expect(() -> CloudJobs.folderAt(other, "Box " + stamp) < 0);
        // The server's folder list is asked again, so the delete is proven beyond the screen.
        CloudJobs.expect(() -> !CloudJobs.post(ApiConstants.allFoldersUrl, "{\"item_count\":100}").toString().contains("Box " + stamp));
        late.cardViewMoveDesign.performClick();
        Jobs.waitFor(() -> late.activity.isFinishing());
        // The move into the deleted folder still finishes the screen, and its result carries
        // is_come_from_deleted_folder as true.
        assertTrue(shadowOf(late.activity).getResultIntent().getBooleanExtra("is_come_from_deleted_folder", false));

        ((AlertDialog) CloudJobs.menu(list, id, 9)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CloudJobs.expect(() -> CloudJobs.row(list, r -> id.equals(r.getDesignId())) < 0);
        // Once deleted, the server no longer answers this design with code 200.
        CloudJobs.expect(() -> CloudJobs.design(id).get("code").getAsInt() != 200);

        // A server design opened, its download answered 401 with a new token: the retry's dialog
        // takes the place of the first one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Opening the copy shows a dialog, which is kept as first.
        Jobs.click(list, CloudJobs.row(list, copy));
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // The handler is called directly with a 401 that carries the current session token.
        CloudMyDesignFragment.onDesignDetailError(designs, "", new ApiError(401, "Token expired", SessionManager.getInstance().getSessionToken()));
        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The middle pixel of the row's thumbnail as drawn, once it holds a picture. */
    static int thumbnailMiddle(RecyclerView list, int at) throws InterruptedException {
        Jobs.waitFor(() -> shown(list, at).thumbnail.getDrawable() != null);
        ImageView thumb = shown(list, at).thumbnail;
        // The bitmap is the size of the laid-out view. shown must have laid the list out first, or
        // the width or height is zero and createBitmap throws.
        Bitmap drawn = Bitmap.createBitmap(thumb.getWidth(), thumb.getHeight(), Bitmap.Config.ARGB_8888);
        thumb.draw(new Canvas(drawn));
        // For example, a 400 by 300 view is read at pixel (200, 150).
        return drawn.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2);
    }

    private static CloudMyDesignAdapter.ItemHolder shown(RecyclerView list, int at) {
        // Scrolling first makes the RecyclerView bind the row at that position when it is laid
        // out.
        list.scrollToPosition(at);
        // An exact 1080 by 1920 measure and layout gives the rows a real size; without it
        // findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Idling runs work the layout posted before the holder is read.
        ShadowLooper.idleMainLooper();
        return (CloudMyDesignAdapter.ItemHolder) list.findViewHolderForAdapterPosition(at);
    }
}
