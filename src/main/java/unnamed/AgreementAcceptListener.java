/*
 * Handles a tap on the accept button of the font agreement dialog. When the agreement switch is
 * on, it dismisses the dialog, copies the picked font into the cloud sync folder and builds a
 * FontItem2 record for the copy. It then stores that record in the font database, the fragment's
 * list, its local path set and its font family JSON, and flags the font picker session for
 * refresh. Only when the user is signed in, the network is up and isPurchaseAdFree returns true is
 * a copy of the record queued for upload. A failed copy shows an error snackbar instead.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.bg.brochuremaker.R;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public final class AgreementAcceptListener implements View.OnClickListener {
    public final MyFontsFragment fragment;
    public final SwitchCompat agreementSwitch;
    public final AlertDialog dialog;
    /**
     * Supplies the source path and the display name that the copied file name is built from, while
     * fontName becomes the record's font name.
     */
    public final PickedFile fontItem;
    public final String fontName;

    public AgreementAcceptListener(MyFontsFragment fragment, SwitchCompat agreementSwitch, AlertDialog dialog, PickedFile fontItem, String fontName) {
        this.fragment = fragment;
        this.agreementSwitch = agreementSwitch;
        this.dialog = dialog;
        this.fontItem = fontItem;
        this.fontName = fontName;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // With the switch off, the click does nothing and the dialog stays open.
        if (this.agreementSwitch.isChecked()) {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            MyFontsFragment myFontsFragment = this.fragment;
            PickedFile pickedFile = this.fontItem;
            String str = this.fontName;
            // If the activity is not valid or the fragment is not added, the click ends here after
            // the dialog has been dismissed.
            if (ActivityUtils.isValidActivity(myFontsFragment.hostActivity)) {
                if (myFontsFragment.isAdded()) {
                    // Strips the last dot suffix and appends a dot plus whatever
                    // FileUtils.getExtension returns, so "My.Font.ttf" becomes "My.Font" followed
                    // by that extension.
                    String path = pickedFile.displayName.replaceFirst("[.][^.]+$", "").concat(".".concat(FileUtils.getExtension(pickedFile.displayName)));
                    String copiedFontPath = FontConfigManager.fontCloudSyncPath.concat(File.separator).concat(path);
                    AppFileManager appFileManager = myFontsFragment.getFileManager();
                    String str2 = pickedFile.path;
                    appFileManager.getClass();
                    // The record is built only when the copy returns true. Otherwise, the else
                    // branch logs the failure and shows an error message.
                    if (AppFileManager.copyFile(str2, copiedFontPath)) {
                        String string = MyFontsFragment.TAG;
                        Logger.debug(string, " >>> afterUserAcceptAgreement <<< : file.getOriginalPath() -> " + pickedFile.path);
                        FontItem2 obFontUpdated = new FontItem2();
                        obFontUpdated.setCatalogId(11022019);
                        obFontUpdated.setFontUrl(copiedFontPath);
                        obFontUpdated.setPreviewImage("");
                        obFontUpdated.setFontName(str);
                        obFontUpdated.setOriginalFontName(path);
                        obFontUpdated.setFontFile(path);
                        // Created and updated times share one formatted string, so a new record
                        // shows them as equal.
                        String dateNow = FontRepository.dateFormat.format(new Date());
                        obFontUpdated.setCreatedAt(dateNow);
                        obFontUpdated.setUpdatedAt(dateNow);
                        obFontUpdated.setSelectedFromMyFont(Boolean.TRUE);
                        // Status 3 is set only when signed in, online and isPurchaseAdFree returns
                        // true. Every other case gets 0.
                        if (MyFontsFragment.isSignedIn() && AppUtils.isNetworkAvailable(myFontsFragment.hostActivity)) {
                            FontConfigManager.FontAction fontAction = FontConfigManager.FontAction.UPLOADING_FONTS;
                            myFontsFragment.pendingSource = fontAction;
                            AuthListener authListener = myFontsFragment.userListener;
                            if (authListener != null && authListener.isPurchaseAdFree(fontAction)) {
                                obFontUpdated.setCurrentFontStatus(3);
                            } else {
                                obFontUpdated.setCurrentFontStatus(0);
                            }
                        } else {
                            obFontUpdated.setCurrentFontStatus(0);
                        }
                        // The insert result is parsed as an int, and the id is set only when it is
                        // not -1.
                        int lastInsertedId = Integer.parseInt(myFontsFragment.getFontDataManager().insertFont(obFontUpdated));
                        if (lastInsertedId != -1) {
                            obFontUpdated.setId(lastInsertedId);
                        }
                        ArrayList<FontItem2> arrayList = myFontsFragment.fontList;
                        if (arrayList != null && myFontsFragment.fontAdapter != null) {
                            // In a non-empty list, the new font goes to index 1 and the current
                            // first entry stays first. For example, in a three-item list it
                            // becomes the second item.
                            if (arrayList.size() > 0) {
                                myFontsFragment.fontList.add(1, obFontUpdated);
                            } else {
                                myFontsFragment.fontList.add(0, obFontUpdated);
                            }
                            myFontsFragment.fontAdapter.refreshList();
                        }
                        // Only the file name of the copied path is recorded, not the full path.
                        myFontsFragment.localFontPaths.add(AppUtils.getFileName(copiedFontPath));
                        myFontsFragment.updateFontFamilyJson(obFontUpdated);
                        FontPickerSession.getInstance().setRefreshRequired(true);
                        myFontsFragment.updateEmptyView();
                        // The same sign-in, network and isPurchaseAdFree checks as the status
                        // choice gate the upload. The list must also be non-empty.
                        if (myFontsFragment.fontList != null && myFontsFragment.fontList.size() > 0 && MyFontsFragment.isSignedIn() && AppUtils.isNetworkAvailable(myFontsFragment.hostActivity)) {
                            Logger.debug(string, " >>> afterUserAcceptAgreement <<< : obFontUpdated -> " + obFontUpdated.toString());
                            try {
                                FontConfigManager.FontAction fontAction2 = FontConfigManager.FontAction.UPLOADING_FONTS;
                                myFontsFragment.pendingSource = fontAction2;
                                AuthListener authListener2 = myFontsFragment.userListener;
                                if (authListener2 != null && authListener2.isPurchaseAdFree(fontAction2)) {
                                    // The object returned by clone() is queued rather than
                                    // obFontUpdated itself, and the fragment is set as the
                                    // uploader's listener first.
                                    FontItem2 obFontDummy = obFontUpdated.clone();
                                    Logger.debug(string, " >>> startUploadingFontsSynchronise <<< : tempMyFontList -> " + obFontDummy);
                                    FontUploadSync.getInstance().listener = myFontsFragment;
                                    FontUploadSync.getInstance().queueUpload(obFontDummy);
                                }
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Logger.v(MyFontsFragment.TAG, "afterUserAcceptAgreement: copied failed : " + pickedFile.path);
                        myFontsFragment.showSnackBar(myFontsFragment.hostActivity.getResources().getString(R.string.ob_font_err_valid_font));
                    }
                }
            }
        }
    }
}
