/*
 * Handles item events from the art picker list. Both handlers ignore calls within 500 ms of the
 * last accepted one, sharing the fragment's lastClickTime. onItemChecked asks for confirmation,
 * then deletes the item's file and removes it from artItems, or shows a snack bar on failure.
 * onItemClick copies the chosen file into the fragment's selectedPath folder unless it is already
 * there and stores its URI in pendingPath. It then finishes at once for ad-free users, or shows an
 * interstitial ad with the fragment as the receiver.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.SystemClock;

import java.io.File;

public final class GalleryItemListener implements ItemSelectListener {
    public final ArtPickerFragment fragment;

    public GalleryItemListener(ArtPickerFragment artPickerFragment) {
        this.fragment = artPickerFragment;
    }

    @Override
    public final void onItemChecked(final int position, Boolean checked) {
        int defaultValue = ArtPickerFragment.DEFAULT_VALUE;
        // Debounce: with the last accepted click at 1000 ms, calls at 1400 or 1500 are ignored and
        // one at 1501 is accepted.
        if (SystemClock.elapsedRealtime() - this.fragment.lastClickTime <= 500) {
            return;
        }
        this.fragment.lastClickTime = SystemClock.elapsedRealtime();
        try {
            ConfirmDialog dialog = ConfirmDialog.newInstance("Delete !!", "Are you sure you want to delete this image? ", "Yes", "No");
            // The callback runs when a button is pressed, so it rechecks the adapter and that
            // position is still inside artItems at that moment.
            dialog.callback = new DialogCallback() {

                @Override
                public final void onDialogAction(DialogInterface dialogInterface, int which, Object obj) {
                    String str;
                    // which == -1 is DialogInterface.BUTTON_POSITIVE ("Yes"); any other button
                    // does nothing.
                    if (which == -1 && GalleryItemListener.this.fragment.adapter != null && GalleryItemListener.this.fragment.artItems.size() > 0 && GalleryItemListener.this.fragment.artItems.size() > position) {
                        if (GalleryItemListener.this.fragment.artItems.get(position) != null) {
                            str = ((File) GalleryItemListener.this.fragment.artItems.get(position)).getAbsolutePath();
                        } else {
                            // A null entry yields an empty path, which leads to the failure snack
                            // bar instead of a delete.
                            str = "";
                        }
                        int value = ArtPickerFragment.DEFAULT_VALUE;
                        if (!str.isEmpty()) {
                            GalleryItemListener.this.fragment.getStorage().getClass();
                            // The entry leaves the list only after its file is deleted, so the
                            // list never drops an item whose file remains. The adapter and empty
                            // view are then refreshed.
                            if (AppFileManager.deleteFile(str)) {
                                GalleryItemListener.this.fragment.artItems.remove(position);
                                GalleryItemListener.this.fragment.adapter.notifyDataSetChanged();
                                GalleryItemListener.this.fragment.updateEmptyView();
                                return;
                            }
                            GalleryItemListener.this.fragment.showSnackBar("Failed to delete this image. please try Again Later.");
                            return;
                        }
                        GalleryItemListener.this.fragment.showSnackBar("Failed to delete this image. please try Again Later.");
                    }
                }
            };
            // With an invalid activity the dialog is not shown and nothing is deleted.
            if (ActivityUtils.isActivityValid(this.fragment.activity)) {
                ConfirmDialog.showDialog(dialog, this.fragment.activity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onItemClick(int position, Object obj) {
    }

    @Override
    public final void onItemClick(int position, String str) {
        if (SystemClock.elapsedRealtime() - this.fragment.lastClickTime > 500) {
            this.fragment.lastClickTime = SystemClock.elapsedRealtime();
            AppFileManager storage = this.fragment.getStorage();
            String selectedPath = this.fragment.selectedPath;
            storage.getClass();
            // Creates the selectedPath folder when missing so the copy below has a destination.
            if (!AppFileManager.directoryExists(selectedPath)) {
                AppFileManager storage2 = this.fragment.getStorage();
                String directoryPath = this.fragment.selectedPath;
                storage2.getClass();
                AppFileManager.createDirectory(directoryPath);
                int value = ArtPickerFragment.DEFAULT_VALUE;
            } else {
                int value = ArtPickerFragment.DEFAULT_VALUE;
            }
            String fileName = FileUtils.getFileName(str);
            ArtPickerFragment artPickerFragment = this.fragment;
            // The target is selectedPath, then File.separator, then the name returned by
            // FileUtils.getFileName.
            String targetPath = CommonUtils2.append(new StringBuilder().append(artPickerFragment.selectedPath), File.separator, fileName);
            artPickerFragment.getStorage().getClass();
            // An existing file at the target is reused, not overwritten.
            if (!AppFileManager.fileExists(targetPath)) {
                AppFileManager storage3 = this.fragment.getStorage();
                File file = FileUtils.getFile(str);
                String absolutePath = file.getAbsolutePath();
                storage3.getClass();
                AppFileManager.copyFile(absolutePath, targetPath);
            }
            // pendingPath is set before either branch. Ad-free users finish with it directly;
            // otherwise the fragment, now holding the path in pendingPath, is handed to
            // showInterstitialAd.
            this.fragment.pendingPath = FileUtils.toFileUri(targetPath);
            ArtPickerFragment artPickerFragment2 = this.fragment;
            artPickerFragment2.getClass();
            if (PrefsStore.getInstance().isPurchasedAdFree()) {
                artPickerFragment2.finishWithImage(artPickerFragment2.pendingPath);
            } else if (ActivityUtils.isActivityValid(artPickerFragment2.context)) {
                AdManager.getInstance().showInterstitialAd(artPickerFragment2.context, artPickerFragment2, 3, false);
            }
        } else {
            int value = ArtPickerFragment.DEFAULT_VALUE;
        }
    }
}
