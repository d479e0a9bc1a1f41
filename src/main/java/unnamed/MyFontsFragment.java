/*
 * Shows the user's own fonts in a swipeable, selectable list built from a local content provider
 * and from 40-item pages of a server request, and lets the user import, select, delete and pick a
 * font. fontList is the one list that backs the adapter, selectedFonts holds the current
 * selection, and FontPickerSession holds the session token, the delete history and the stored
 * font-family JSON that several methods rewrite. onAttach must run first, because it sets
 * hostActivity, which the repositories, the file manager and the upload singleton are built from.
 * onCreate registers this fragment with FontUploadSync and FontConfigManager. onViewCreated moves
 * the custom family into the 11022019 family, resets interrupted statuses, builds the adapter,
 * then loads from the server or from the database. Deletion removes rows from the list, extends
 * the delete history, queues a WorkManager job, deletes database rows and rewrites the family JSON
 * on the serial AsyncTask executor.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import com.bg.brochuremaker.R;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.volley.DefaultRetryPolicy;
import com.core.constants.ApiConstants;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.optimumbrew.obfontpicker.core.cloud_sync.ObFontPickerDeleteMyFontWorkManager;
import com.optimumbrew.obfontpicker.core.database.providers.ObMyFontsContentProvider;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class MyFontsFragment extends BaseProgressFragment implements OnLoadMoreListener, View.OnClickListener
        , FontConfigManager.FontActionCallback, FontUploadSync.FontUploadListener {

    /**
     * Used as the log tag and also as the Volley request tag in fetchMyFonts.
     */
    public static final String TAG = MyFontsFragment.class.getSimpleName();

    /**
     * Handed to MyFontsListAdapter in onViewCreated and only cleared or mutated in place after
     * that, never replaced. Entries may be null: onLoadMore appends a trailing null that
     * removePageLoadView strips. A trailing item whose id is -11 is stripped by
     * removePageAppendView, and a list holding only such an item counts as empty in
     * updateEmptyView.
     */
    public ArrayList<FontItem2> fontList = new ArrayList<>();
    /**
     * Keyed by a string. onFontProcessCompleted removes an entry and, if one was present, cancels
     * the download jobs whose tag equals that key.
     */
    public HashMap<String, FontSyncResult> pendingFontMap = new HashMap<>();
    /**
     * The fonts that deleteFonts acts on. enterSelectionMode fills it with every non-null row,
     * while exitSelectionMode and resetSelectionUi empty it. containsFont tests membership by id,
     * or by uuid when the stored entry has no id.
     */
    public ArrayList<FontItem2> selectedFonts = new ArrayList<>();
    /**
     * File names, not full paths, of the files found under FontConfigManager.fontCloudSyncPath
     * when onCreate runs. The list is filled once and not refreshed afterwards.
     */
    public ArrayList<String> localFontPaths = new ArrayList<>();
    /**
     * File names found under customFontPath when onCreate runs, collected the same way as
     * localFontPaths.
     */
    public ArrayList<String> customFontPaths = new ArrayList<>();
    public Activity hostActivity;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MyFontsListAdapter fontAdapter;
    public LinearLayout emptyLayout;
    public RelativeLayout addCustomFontLayout;
    public CardView addCustomFontCard, deleteCard;
    public ImageView proEmptyBadge, proAddBadge;
    public TextView selectedItemsText, selectText, unselectText, deleteText, deleteAllText;
    /**
     * Set in onCreate to the file manager's base directory, a separator and "22071995". It starts
     * empty, so it is only meaningful after onCreate.
     */
    public String customFontPath = "";
    /**
     * A new picker is made on each add-font tap. onActivityResult passes it the result for request
     * code 7555, and resetListener drops it after clearing its error callback.
     */
    public FilePicker filePicker;
    /**
     * Built at the end of onViewCreated and given to each new FilePicker as its errorCallback. The
     * add-font listeners read it at tap time, which is after onViewCreated has finished, so they
     * get the built callback.
     */
    public FileChooserCallback fileChooserListener;
    /**
     * Created lazily in fetchMyFonts with serializeSpecialFloatingPointValues. With that setting,
     * NaN or infinite floats in the request are written out instead of making Gson throw.
     */
    public Gson gson;
    /**
     * Taken from totalRecord on page 1. On a later page that reports no next page, it is compared
     * with the number of items fetched so far to detect a short result.
     */
    public int totalFontCount = 0;
    /**
     * Shared by onClick, both add-font listeners and the swipe callback. Each of them ignores or
     * restarts the 500 ms debounce window from this value.
     */
    public long lastClickTime = 0L;
    /**
     * invalidTokenRetried makes the first 400 error retry sign-in and the second clear the
     * session. hasMoreData is passed back into fetchMyFonts as isFromFirstTime by onLoadMore.
     */
    public boolean invalidTokenRetried = false, hasMoreData = false, selectionActive = false, purchaseFlowActive = false;
    /**
     * refreshMyFonts sets this to REFRESHING_MY_FONTS and passes it to
     * userListener.isPurchaseAdFree.
     */
    public FontConfigManager.FontAction pendingSource = FontConfigManager.FontAction.USER_SIGN_IN;
    /**
     * A clone made by onFontItemClicked. returnSelectedFont returns it to the caller in the result
     * intent.
     */
    public FontItem2 selectedFont;
    /**
     * A separate FontRepository built in onAttach. In this class it is used only for the
     * row-existence query in addDbFonts, while deletes go through fontDataManager.
     */
    public FontRepository fontDbHelper;
    /**
     * Created lazily by getFontDataManager from hostActivity. Most reads, inserts, updates and
     * deletes go through it.
     */
    public FontRepository fontDataManager;
    /**
     * Created lazily by getFileManager. resetListener sets it back to null.
     */
    public AppFileManager fontFileManager;

    /**
     * Copied from FontConfigManager.fontPickerListener in onCreate. Every use in this class checks
     * it for null first, so a missing listener skips sign-in, purchase and token-refresh callbacks
     * without failing.
     */
    public AuthListener userListener;

    static {
        // Lets the views of this screen load vector drawables from resources.
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Fallback for page 1 when the server returns no results or fails. addDbFonts rebuilds the
     * list from the database, pruning rows with status 1 unless synced is true. appendOfflineData
     * then removes the loader rows and sets the load-more state from mightBeMore.
     */
    public static void loadOfflineData(MyFontsFragment frag, int page, boolean mightBeMore, boolean synced) {
        Logger.debug(TAG, " >>> setOfflineData <<< :  -> isFromFirstTime + " + synced);
        frag.addDbFonts(synced);
        Logger.debug(TAG, "Offline Page Load. ");
        frag.updateEmptyView();
        frag.appendOfflineData(page, mightBeMore);
        if (frag.fontAdapter != null) {
            frag.fontAdapter.notifyItemChanged(frag.fontAdapter.getItemCount());
        }
    }

    /**
     * Local sign-out. Clearing the token makes isSignedIn false, so the following
     * updateRefreshView disables pull-to-refresh. The delete history and the repository data are
     * cleared too, and the listener is told that no user exists. It runs after a second 400 error
     * and when the user confirms the type 1 token dialog.
     */
    public static void clearSessionData(MyFontsFragment frag) {
        Logger.debug(TAG, " >>> removeAllDataFromSession <<< :  -> ");
        com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().setSessionToken("");
        com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().setDeleteHistory("");
        if (frag.getFontDataManager() != null) {
            frag.getFontDataManager().clearAll();
        }
        frag.updateRefreshView();
        if (frag.userListener != null) {
            frag.userListener.onUserNotFound();
        }
    }

    /**
     * Rows with status 7 or 1 are first moved out of the 11022019 family in the stored JSON. The
     * list is then rebuilt from every database row in database order. Unlike addDbFonts, nothing
     * is reversed or deleted from the database here. Example: rows A (status 1), B (status 2) and
     * C (status 7) send A and C to updateFontFamilyAfterDelete, then the list is refilled with
     * whatever getAllFonts returns.
     */
    public static void reloadOfflineData(MyFontsFragment frag) {

        Logger.debug(TAG, " >>> setOfflineData <<< :  -> ");

        ArrayList<FontItem2> arrayPendingList = new ArrayList<>();
        for (int i = 0; i < frag.fontList.size(); i++) {
            if (frag.fontList.get(i) != null && (
                    frag.fontList.get(i).getCurrentFontStatus().intValue() == 7
                            || frag.fontList.get(i).getCurrentFontStatus().intValue() == 1)) {
                Logger.debug(TAG, "setOfflineData : updateFontFamilyJsonForDelete -> ");
                arrayPendingList.add(frag.fontList.get(i));
            }
        }

        // setRefreshRequired(true) follows each change to the stored family JSON in this class, as it does here.
        if (arrayPendingList.size() > 0) {
            frag.updateFontFamilyAfterDelete(arrayPendingList);
            com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().setRefreshRequired(true);
        }
        // clearFontList leaves the list untouched when the adapter is null. In that case the rows
        // added below come after the old ones.
        frag.clearFontList();
        ArrayList<FontItem2> dbFontList = new ArrayList<>(frag.getFontDataManager().getAllFonts());
        if (dbFontList.size() > 0) {
            Logger.debug(TAG, " >>> setOfflineData <<< : append offline data -> ");
            if (frag.fontList != null) {
                frag.fontList.addAll(0, dbFontList);
            }
        } else {
            Logger.debug(TAG, " >>> onResponse <<< : DB data blank -> ");
        }

        Logger.debug(TAG, "Offline Page Load. ");
        frag.updateEmptyView();
        if (frag.fontAdapter != null) {
            frag.fontAdapter.notifyItemChanged(frag.fontAdapter.getItemCount());
        }
    }

    /**
     * The host activity must be a BaseActivity, or the cast fails.
     */
    public static void launchPurchaseFlow(MyFontsFragment frag, boolean isFromSignInDialog) {
        if (frag.userListener != null && frag.getActivity() != null) {
            frag.userListener.launchPurchaseFlow((BaseActivity) frag.getActivity(), "", "", isFromSignInDialog);
        }
    }

    /**
     * Writes at once. Every caller already runs on the serial AsyncTask executor, so an update
     * queued after it reads this write.
     */
    public static void persistFontFamily(MyFontsFragment frag, FontListResponse categoryResponse) {
        new PersistFontListTask(categoryResponse).run();
    }

    /**
     * Returns true at the first selected entry that matches. An entry that has an id is compared
     * only by id, with no uuid fallback. An entry without an id is compared by uuid when both
     * sides have one. Example: selected [{id 5}] and obFont {id null, uuid "u"} gives false,
     * because the id branch is taken and obFont has no id to compare.
     */
    public static boolean containsFont(MyFontsFragment frag, FontItem2 obFont) {
        boolean results = false;
        if (obFont != null && frag.selectedFonts != null && frag.selectedFonts.size() > 0) {
            for (int i = 0; i < frag.selectedFonts.size(); i++) {
                if (frag.selectedFonts.get(i) != null) {
                    if (frag.selectedFonts.get(i).getId() != null) {
                        if (obFont.getId() != null) {
                            results = frag.selectedFonts.get(i).getId().equals(obFont.getId());
                            Logger.debug(TAG, " >>> isContainsFromArrayList <<< : getId Match -> " + results);
                            if (results) {
                                return true;
                            }
                        }
                    } else {
                        if (frag.selectedFonts.get(i).getUuidFont() != null && obFont.getUuidFont() != null) {
                            results = frag.selectedFonts.get(i).getUuidFont().equals(obFont.getUuidFont());
                            Logger.debug(TAG, " >>> isContainsFromArrayList <<< : getUploadId Match -> " + results);
                            if (results) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // Reaching here means no entry matched, since results is set to true only just before a
        // return, so this returns false.
        return results;
    }

    /**
     * With flag true, the delete card bounces up over 700 ms. If the host is alive and the
     * fragment is added, two host icons are hidden and a host view is shown. The host must then be
     * an ObFontMainActivity, or the cast throws. With flag false this only logs, and hiding is
     * left to resetSelectionUi.
     */
    public static void showDeleteCard(MyFontsFragment frag, boolean flag) {
        if (flag) {
            if (frag.deleteCard != null) {
                YoYo.with(Techniques.BounceInUp).
                        duration(700L).
                        repeat(0).
                        withListener(new BounceInListener()).
                        playOn(frag.deleteCard);
                // The card is made visible right after the animation starts, so it is shown even
                // if the animation listener never runs.
                frag.deleteCard.setVisibility(View.VISIBLE);
                if (ActivityUtils.isActivityAlive(frag.hostActivity) && frag.isAdded()) {
                    Logger.debug(TAG, "onFontItemClick: hideDeleteCancelText");
                    ObFontMainActivity mainActivity = (ObFontMainActivity) frag.hostActivity;
                    Logger.debug(ObFontMainActivity.K, " >>> showDeleteCancelText <<< :  -> ");
                    ImageView firstIcon = mainActivity.B;
                    if (firstIcon != null) {
                        firstIcon.setVisibility(View.GONE);
                    }
                    ImageView secondIcon = mainActivity.A;
                    if (secondIcon != null) {
                        secondIcon.setVisibility(View.GONE);
                    }
                    View cancelView = mainActivity.z;
                    if (cancelView != null) {
                        cancelView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            Logger.debug(TAG, "setUIAnimation: else");
        }
    }

    /**
     * Marks the font with status 3 and refreshes its row through myFontsCurrentItem, which matches
     * by id. It then makes this fragment the upload listener and queues a clone, not the row
     * object itself. onViewCreated later turns any stored status 3 back into 2. A
     * CloneNotSupportedException only prints a trace, and nothing is queued.
     */
    public static void startUploadSynchronise(MyFontsFragment frag, FontItem2 obFont) {
        Logger.debug(TAG, " >>> startUploadingFontsSynchroniseManually <<< : obFont -> " + obFont);
        if (obFont != null) {
            obFont.setCurrentFontStatus(3);
            frag.myFontsCurrentItem(obFont);
            try {
                FontUploadSync.getInstance().listener = frag;
                FontUploadSync.getInstance().queueUpload(obFont.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sorts the selection by status. Statuses 0, 2, 3 and 4 are only deleted from the database by
     * id. Statuses 1, 5, 6, 7, 8 and 9 also go to server deletion by uuid, and are deleted locally
     * too when they have an id. The method argument is only logged. Example: A (status 2, id 4), B
     * (status 7, id 9, uuid u1) and C (status 1, no id, uuid u2) give local ids [4, 9], server
     * uuids [u1, u2], arrayRemoveItem [A, B] and deleteFontList [B, C].
     */
    public static void deleteFonts(MyFontsFragment frag, int method) {
        Logger.debug(TAG, " >>> deleteFonts <<< : comeFrom -> " + method);
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<FontItem2> arrayRemoveItem = new ArrayList<>();
        ArrayList<String> deleteIdsList = new ArrayList<>();
        ArrayList<String> deleteFileList = new ArrayList<>();
        ArrayList<String> deletePreviewList = new ArrayList<>();
        ArrayList<FontItem2> deleteFontList = new ArrayList<>();
        Logger.debug(TAG, " >>> deleteFonts <<< : selectedProjectList -> " + frag.selectedFonts.size());
        if (frag.selectedFonts != null && frag.selectedFonts.size() > 0) {
            // Counts entries with a non-null status, including statuses in neither group. When the
            // count is 0, nothing is deleted and the selection UI is left as it is.
            int selectedFontsSize = 0;
            for (int i = 0; i < frag.selectedFonts.size(); i++) {
                if (frag.selectedFonts.get(i) != null && frag.selectedFonts.get(i).getCurrentFontStatus() != null) {
                    Logger.debug(TAG, " >>> deleteFonts <<< : selectedProjectList.get(i).getCurrentFontStatus() -> " + frag.selectedFonts.get(i).getCurrentFontStatus());
                    int status = frag.selectedFonts.get(i).getCurrentFontStatus().intValue();
                    if (status == 2 || status == 0 || status == 3 || status == 4) {
                        Logger.debug(TAG, " >>> onDialogClick <<< : Offline -> ");
                        ids.add(String.valueOf(frag.selectedFonts.get(i).getId()));
                        arrayRemoveItem.add(frag.selectedFonts.get(i));
                    } else if (status == 1 || status == 7 || status == 6 || status == 8 || status == 9 || status == 5) {
                        Logger.debug(TAG, " >>> onDialogClick <<< : Online -> ");
                        deleteIdsList.add(String.valueOf(frag.selectedFonts.get(i).getUuidFont()));
                        if (frag.selectedFonts.get(i).getFontFile() != null) {
                            deleteFileList.add(AppUtils.getFileName(frag.selectedFonts.get(i).getFontFile()));
                        }
                        if (frag.selectedFonts.get(i).getPreviewImage() != null) {
                            deletePreviewList.add(AppUtils.getFileName(frag.selectedFonts.get(i).getPreviewImage()));
                        }
                        deleteFontList.add(frag.selectedFonts.get(i));
                        if (frag.selectedFonts.get(i).getId() != null) {
                            ids.add(String.valueOf(frag.selectedFonts.get(i).getId()));
                            arrayRemoveItem.add(frag.selectedFonts.get(i));
                        }
                    } else {
                        Logger.debug(TAG, " >>> deleteFonts <<< :  -> ");
                    }
                    selectedFontsSize++;
                }
            }

            if (selectedFontsSize > 0) {
                //Step 1 - 1st Delete Online Fonts
                if (deleteIdsList.size() > 0) {
                    // Server deletion needs a session token. Without one, the online fonts that
                    // have ids are still removed from the database in step 2, but their uuids are
                    // not added to the delete history.
                    if (isSignedIn()) {
                        Logger.debug(TAG, " >>> onDialogClick <<< : 1 User is SignIn !! -> ");
                        if (frag.fontList != null && ActivityUtils.isActivityAlive(frag.hostActivity)) {
                            if (deleteIdsList.size() > 0) {
                                Logger.debug(TAG, " >>> deleteMyFontAPICall <<< : Font is Online -> ");
                                // When offline, only a snackbar is shown. Online fonts without an
                                // id stay in the list, while those with an id are still deleted
                                // locally in step 2.
                                if (!Logger.isOnline()) {
                                    frag.showSnackBar(frag.hostActivity.getResources().getString(R.string.ob_font_err_internet));
                                } else {
                                    Logger.debug(TAG, "deleteMyFontAPICall: ids -> " + deleteIdsList);

                                    //Step 1 - 1st Remove from main list
                                    frag.removeFromMainList(deleteFontList);

                                    // ActivityUtils.joinList turns each of the three lists into
                                    // one string, because the work request's input data carries
                                    // these as plain strings.
                                    String deleteIDs = ActivityUtils.joinList(deleteIdsList);
                                    String deleteFiles = ActivityUtils.joinList(deleteFileList);
                                    String deletePreviewImage = ActivityUtils.joinList(deletePreviewList);

                                    //Step 1 - 2nd store ids in session List.
                                    com.optimumbrew.obfontpicker.core.session.FontPickerSession session = com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance();
                                    Logger.debug("ObFontSessionManager", " >>> updateMyFontDeleteHistory <<< : deleteIdsList -> " + deleteIdsList);
                                    // The history read through getDeleteHistory() is extended with the new uuids
                                    // and passed to setDeleteHistory(). Duplicates are kept, and a missing or
                                    // empty history starts a new list.
                                    String deleteHistory = session.getDeleteHistory();
                                    ArrayList<String> deleteHistoryList = new ArrayList<>();
                                    if (deleteHistory != null && !deleteHistory.isEmpty()) {
                                        deleteHistoryList.addAll((Collection) session.getGson().fromJson(deleteHistory, session.stringListType));
                                    }
                                    deleteHistoryList.addAll(deleteIdsList);
                                    String deleteString = session.getGson().toJson(deleteHistoryList, session.stringListType);
                                    Logger.debug("ObFontSessionManager", " >>> updateMyFontDeleteHistory <<< :  deleteString -> " + deleteString);
                                    session.setDeleteHistory(deleteString);

                                    //Step 1 - 3rd Hit Background Worker api.
                                    FontDeleteScheduler scheduler = FontDeleteScheduler.instance;
                                    // The scheduler singleton is made lazily and keeps the
                                    // application context, not the activity. WorkManager is looked
                                    // up from that context, so it does not depend on the fragment
                                    // staying attached.
                                    if (scheduler == null) {
                                        scheduler = new FontDeleteScheduler();
                                        FontDeleteScheduler.instance = scheduler;
                                        scheduler.context = frag.hostActivity.getApplicationContext();
                                    }
                                    Logger.debug("qy1", " >>> deleteAPI <<< :  -> ");
                                    // The joined uuids, font file names and preview image names go
                                    // into the work request under the keys font_ids, font_files
                                    // and font_prev_images.
                                    Data.Builder inputBuilder = new Data.Builder();
                                    inputBuilder.putString("font_ids", deleteIDs);
                                    inputBuilder.putString("font_files", deleteFiles);
                                    inputBuilder.putString("font_prev_images", deletePreviewImage);
                                    Constraints.Builder constraintsBuilder = new Constraints.Builder();
                                    // With CONNECTED required, WorkManager holds the job until a
                                    // network is present. This covers a connection lost between
                                    // the online check above and the actual run.
                                    constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
                                    OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(ObFontPickerDeleteMyFontWorkManager.class);
                                    Data inputData = inputBuilder.build();
                                    requestBuilder.setInputData(inputData);
                                    Constraints constraints = constraintsBuilder.build();
                                    requestBuilder.setConstraints(constraints);
                                    OneTimeWorkRequest workRequest = requestBuilder.build();
                                    // The request is only enqueued and its outcome is not observed
                                    // here. By this point the list, the JSON and the delete
                                    // history have already changed, and fetchMyFonts keeps hiding
                                    // these uuids because they are in the history.
                                    WorkManager.getInstance(scheduler.context).enqueue(workRequest);
                                }
                            } else {
                                Logger.debug(TAG, " >>> deleteMyFontAPICall <<< : Font is Offline -> ");
                            }
                        } else {
                            Logger.debug(TAG, " >>> deleteMyFontAPICall <<< : list getting null -> ");
                        }
                    } else {
                        Logger.debug(TAG, " >>> onDialogClick <<< : user not sign in -> ");
                    }
                }

                //Step 2 - Remove items from database and UI List.
                if (ids.size() > 0) {
                    Logger.debug(TAG, " >>> performDeleteFontList <<< :  -> ");
                    if (ids.size() > 0) {
                        FontRepository repository = frag.getFontDataManager();
                        Objects.toString(ids);
                        Uri uri = ObMyFontsContentProvider.contentUri;
                        // One delete and one change notification per id, using a selection string
                        // built from the id text. With no resolver or URI, no rows are deleted,
                        // but the rows are still removed from the list below.
                        if (repository.contentResolver != null && uri != null) {
                            for (int i = 0; i < ids.size(); i++) {
                                Logger.info("g12", "deleted My font Row @ " + repository.contentResolver.delete(uri, "id = " + ids.get(i), null));
                                repository.contentResolver.notifyChange(uri, null);
                            }
                        }
                    } else {
                        Logger.info(TAG, " >>> performDeleteFontList <<< : Getting NULL LIST & Adapter  -> ");
                    }
                    // Removes the locally deleted rows from the list. removeFromMainList also
                    // rewrites the family JSON for them and refreshes the adapter.
                    frag.removeFromMainList(arrayRemoveItem);
                }
                // Both calls run whenever at least one entry was counted, so the empty view and
                // the selection bar update even when only the server part ran.
                frag.updateEmptyView();
                frag.resetSelectionUi();
            }
        } else {
            Logger.debug(TAG, " >>> onDialogClick <<< : Nothing to Delete -> ");
        }
    }

    /**
     * Signed in means getSessionToken() returns a non-empty string. Pull-to-refresh, the initial server load and
     * the server side of deletion all depend on it.
     */
    public static boolean isSignedIn() {
        return com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().getSessionToken() != null && !com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().getSessionToken().isEmpty();
    }

    /**
     * Puts the font, its URL, its catalog id, its from-MyFont flag and its upload flag into the
     * result intent, then finishes the host. The URL is read before the typeface is cleared, and
     * the typeface is cleared so the parceled extra carries no Typeface object. The caller must
     * check result code 31122018. With no selected font, the host finishes without this method
     * setting a result.
     */
    public final void returnSelectedFont() {
        Logger.debug(TAG, " >>> setResultForDataPass <<< :  -> ");
        if (selectedFont != null) {
            Logger.debug(TAG, "setResultForDataPass: obFont: " + selectedFont.toString());
            Intent returnIntent = new Intent();
            String fontUrl = selectedFont.getFontUrl();
            selectedFont.setTypeface(null);
            returnIntent.putExtra("OB_FONT", selectedFont);
            returnIntent.putExtra("FONT_PATH", fontUrl);
            returnIntent.putExtra("FONT_FAMILY_ID", selectedFont.getCatalogId());
            returnIntent.putExtra("FONT_IS_FROM_MY_FONT", selectedFont.getSelectedFromMyFont());

            boolean needToUpload = selectedFont.isNeedToUpload();
            Logger.debug(TAG, "setResultForDataPass : isNeedToUpload -> " + needToUpload);
            returnIntent.putExtra("FONT_IS_NEEDED_TO_UPLOAD", needToUpload);
            hostActivity.setResult(31122018, returnIntent);
            hostActivity.finish();
        } else {
            hostActivity.finish();
        }
    }

    /**
     * comeFrom 1 uses the delete-all title and message. comeFrom 2 uses the single-item wording
     * for 0 or 1 selected fonts and a counted title otherwise. Example: 3 selected gives the title
     * formatted with 3 and the delete-all message. Any other value leaves the title, message and
     * positive label empty.
     */
    public final void showDeleteDialog(final int comeFrom) {
        String showEmpty = "";
        String showRefresh = "";
        String showPageURL = "";
        switch (comeFrom) {
            case 1:
                showEmpty = getString(R.string.obfontpicker_delete_dialog_title_all);
                showRefresh = getString(R.string.obfontpicker_delete_msg_all);
                showPageURL = "Delete All";
                break;
            case 2:
                if (selectedFonts != null && selectedFonts.size() > 0) {
                    if (selectedFonts.size() == 1) {
                        showEmpty = getString(R.string.obfontpicker_delete_dialog_title_single);
                        showRefresh = getString(R.string.obfontpicker_delete_msg_single);
                    } else {
                        showEmpty = getString(R.string.obfontpicker_delete_dialog_title, selectedFonts.size());
                        showRefresh = getString(R.string.obfontpicker_delete_msg_all);
                    }
                } else {
                    showEmpty = getString(R.string.obfontpicker_delete_dialog_title_single);
                    showRefresh = getString(R.string.obfontpicker_delete_msg_single);
                }
                showPageURL = "Delete";
                break;
        }
        ConfirmDialog dialog = ConfirmDialog.create(showEmpty, showRefresh, showPageURL, "Cancel");
        dialog.themeResId = R.style.ObFontPicker_DeleteMaterialDialog;
        dialog.callback = new DialogCallback() {
            @Override
            public void onDialogAction(DialogInterface dialog, int whichAction, Object data) {
                if (whichAction == DialogInterface.BUTTON_POSITIVE) {
                    // Deletes whatever selectedFonts holds at confirm time. For delete-all that is
                    // every row, because onClick calls enterSelectionMode before showing the
                    // dialog. The value 1 is only logged by deleteFonts.
                    deleteFonts(MyFontsFragment.this, 1);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else {
                    // Cancelling a delete-all undoes the select-all that onClick made. For
                    // comeFrom 2 nothing is done here, and the selection stays as it was.
                    if (comeFrom == 1) {
                        exitSelectionMode();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        };
        if (ActivityUtils.isActivityAlive(hostActivity)) {
            BaseDialogFragment.showDialog(dialog, hostActivity);
        }
    }

    /**
     * The empty view shows when the list is null or empty, or holds exactly one item whose id is
     * -11. Example: [item id -11] shows the empty view, while [item id -11, item id 3] shows the
     * list. The empty branch resets the selection, then calls updateRefreshView. That call sees
     * the empty layout visible and disables pull-to-refresh.
     */
    public final void updateEmptyView() {
        Logger.info(TAG, " >>> showMyFontEmptyView <<< ");
        boolean showEmpty = true;
        if (fontList != null && fontList.size() != 0 && (fontList.size() != 1 || fontList.get(0).getId() == null || fontList.get(0).getId().intValue() != -11)) {
            showEmpty = false;
        }
        hideRefreshing();

        if (!showEmpty) {
            showListView();
        } else {
            resetSelectionUi();
            if (emptyLayout != null && recyclerView != null && addCustomFontLayout != null) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                addCustomFontLayout.setVisibility(View.GONE);
            }
            updateRefreshView();
        }
    }

    /**
     * On any button, the dialog is dismissed first. A pro or purchased user who taps the positive
     * button gets the sign-in sheet with the given action and flag. A user who is neither gets the
     * purchase dialog whichever button was pressed. Any throwable while building the dialog is
     * swallowed.
     */
    public final void showLoginReminder(final FontConfigManager.FontAction pendingSource, final boolean isApiWillTrigger) {

        try {
            if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                ConfirmDialog dialog = ConfirmDialog.create(getString(R.string.obfontpicker_cs_login_reminder_dialog_title),
                        getString(R.string.obfontpicker_cs_login_reminder_dialog_msg),
                        getString(R.string.obfontpicker_cs_login_reminder_dialog_btn2),
                        getString(R.string.obfontpicker_cs_login_reminder_dialog_btn3));
                dialog.themeResId = R.style.ObFontPicker_MaterialDialog;
                dialog.callback = new DialogCallback() {
                    @Override
                    public void onDialogAction(DialogInterface dialog, int whichAction, Object data) {
                        if (ActivityUtils.isActivityAlive(getActivity())
                                && ActivityUtils.isActivityAlive(hostActivity)
                                && isAdded()) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (FontConfigManager.getInstance().hasPurchased || FontConfigManager.getInstance().isPro) {
                                if (whichAction == DialogInterface.BUTTON_POSITIVE && userListener != null) {
                                    Logger.debug(TAG, " >>> onDialogClick <<< : Sign In -> ");
                                    userListener.onOpenUserSignInBottomDialog(getActivity().getSupportFragmentManager(), hostActivity, pendingSource, isApiWillTrigger);
                                }
                            } else {
                                showPurchaseDialog();
                            }
                        }
                    }
                };
                BaseDialogFragment.showDialog(dialog, hostActivity);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Type 0 comes from a second 400 error and type 2 from an upload TOKEN_IN_VALID status. Both
     * show the invalid-user message and open sign-in with USER_SIGN_IN on the positive button.
     * Type 1 comes from a 404 or USER_NOT_FOUND, and on OK clears the session and reloads the list
     * from the database. Any other type shows an empty message with an empty button.
     */
    public final void showTokenErrorDialog(final int confirmDialogType) {
        String showRefresh = "";
        String positive = "";
        switch (confirmDialogType) {
            case 0:
            case 2:
                Logger.debug(TAG, " >>> showSignInTokenConfirmDialog <<< : getFonts -> ");
                showRefresh = getString(R.string.ob_font_picker_error_msg_user_invalide);
                positive = getString(R.string.obfontpicker_cs_login_reminder_dialog_btn2);
                break;
            case 1:
                Logger.debug(TAG, " >>> showSignInTokenConfirmDialog <<< : delete -> ");
                showRefresh = getString(R.string.obfontpicker_delete_account_token_error_msg);
                positive = getString(R.string.obfontpicker_general_ok);
                break;
        }

        try {

            ConfirmDialog dialog = ConfirmDialog.newInfoInstance(getString(R.string.obfontpicker_error), showRefresh, positive);
            dialog.themeResId = R.style.ObFontPicker_MaterialDialog;
            dialog.callback = new DialogCallback() {
                @Override
                public void onDialogAction(DialogInterface dialog, int whichAction, Object data) {
                    if (whichAction == DialogInterface.BUTTON_POSITIVE) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        switch (confirmDialogType) {
                            case 0:
                            case 2:
                                if (userListener != null && ActivityUtils.isActivityAlive(getActivity()) && ActivityUtils.isActivityAlive(hostActivity)) {
                                    userListener.onOpenUserSignInBottomDialog(getActivity().getSupportFragmentManager(), hostActivity, FontConfigManager.FontAction.USER_SIGN_IN, false);
                                }
                                break;
                            case 1:
                                if (ActivityUtils.isActivityAlive(hostActivity)) {
                                    clearSessionData(MyFontsFragment.this);
                                    reloadOfflineData(MyFontsFragment.this);
                                }
                                break;
                        }
                    }
                }
            };
            if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                BaseDialogFragment.showDialog(dialog, hostActivity);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Runs on every onResume. The pro badges are hidden for pro or purchased users and shown
     * otherwise. Pull-to-refresh is then re-evaluated and the whole adapter is refreshed, so rows
     * reflect changes made while the screen was away.
     */
    public final void updateAddButtons() {

        if (FontConfigManager.getInstance().isPro || FontConfigManager.getInstance().hasPurchased) {
            if (proEmptyBadge != null) {
                proEmptyBadge.setVisibility(View.GONE);
            }
            if (proAddBadge != null) {
                proAddBadge.setVisibility(View.GONE);
            }
        } else {
            if (proEmptyBadge != null) {
                proEmptyBadge.setVisibility(View.VISIBLE);
            }
            if (proAddBadge != null) {
                proAddBadge.setVisibility(View.VISIBLE);
            }
        }
        updateRefreshView();
        if (fontAdapter != null) {
            fontAdapter.refreshList();
        }
    }

    /**
     * On the serial AsyncTask executor, adds the font to the front of the first family whose
     * catalog id is 11022019 or 22071995 and renames that family "MyFonts". If neither exists, a
     * new 11022019 family is put at the front, named after the font or "MyFonts". If the stored
     * JSON is null or has no families, nothing is written. Example: families [5, 22071995,
     * 11022019] put the font into the 22071995 family, because it comes first.
     */
    public final void updateFontFamilyJson(final FontItem2 givenObFont) {
        Logger.debug(TAG, ">>> updateFontFamilyJson : givenObFont <<< " + givenObFont.toString());
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (givenObFont != null) {
                        String previousJson = com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().getFontListJson();
                        FontListResponse categoryResponse = parseCategoryResponse(previousJson);
                        if (categoryResponse != null && categoryResponse.getData() != null && categoryResponse.getData().getFontFamily() != null && categoryResponse.getData().getFontFamily().size() > 0) {
                            FontFamily myFontObFontFamily;
                            boolean isCatLogExist = false;
                            for (FontFamily obFontFamily : categoryResponse.getData().getFontFamily()) {
                                if (obFontFamily.getCatalogId().intValue() == 11022019) {
                                    Logger.debug(TAG, ">>> run : catLog Matched <<< ");
                                    isCatLogExist = true;
                                    obFontFamily.setName("MyFonts");
                                    obFontFamily.getFontList().add(0, givenObFont);
                                    break;
                                } else if (obFontFamily.getCatalogId().intValue() == 22071995) {
                                    Logger.debug(TAG, ">>> run : Custom CatLog Matched. Adding as Custom <<< ");
                                    isCatLogExist = true;
                                    obFontFamily.setName("MyFonts");
                                    obFontFamily.getFontList().add(0, givenObFont);
                                    break;
                                }
                            }
                            if (!isCatLogExist) {
                                myFontObFontFamily = new FontFamily();
                                myFontObFontFamily.setCatalogId(11022019);
                                String fontName = "MyFonts";
                                if (givenObFont != null && givenObFont.getFontName() != null && !givenObFont.getFontName().isEmpty()) {
                                    fontName = givenObFont.getFontName();
                                }
                                myFontObFontFamily.setName(fontName);
                                myFontObFontFamily.setIsFree(1);
                                myFontObFontFamily.setIsOffline(0);
                                ArrayList<FontItem2> obFontList = new ArrayList<>();
                                obFontList.add(givenObFont);
                                myFontObFontFamily.setFontList(obFontList);
                                categoryResponse.getData().getFontFamily().add(0, myFontObFontFamily);
                            }
                            persistFontFamily(MyFontsFragment.this, categoryResponse);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the first font in the 11022019 family that matches the uploaded one, by id when the
     * uploaded font has one and by uuid otherwise. It then persists the whole response. With no
     * such family, or an empty one, nothing is written. When no font matches, the unchanged list
     * is written back. Errors are only printed.
     */
    public final void updateFontFamilyAfterUpload(final FontItem2 obUploadedFontList) {
        Logger.info(TAG, " >>> updateFontFamilyJsonForAfterUpload <<< : obUploadedFontList -> " + obUploadedFontList);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                Logger.debug(TAG, " >>> run <<< :  -> ");
                try {
                    if (obUploadedFontList != null) {
                        String previousJson = com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().getFontListJson();
                        FontListResponse categoryResponse = parseCategoryResponse(previousJson);
                        if (categoryResponse != null && categoryResponse.getData() != null && categoryResponse.getData().getFontFamily() != null && categoryResponse.getData().getFontFamily().size() > 0) {
                            Logger.debug(TAG, " >>> run <<< : categoryResponse -> " + categoryResponse);
                            FontFamily myFontObFontFamily = null;
                            boolean isMatch = false;
                            Iterator<FontFamily> categoryIterator = categoryResponse.getData().getFontFamily().iterator();
                            while (categoryIterator.hasNext()) {
                                FontFamily obFontFamily = categoryIterator.next();
                                if (obFontFamily.getCatalogId().intValue() == 11022019) {
                                    isMatch = true;
                                    myFontObFontFamily = obFontFamily;
                                    break;
                                }
                            }
                            Logger.debug(TAG, " >>> run <<< : myFontObFontFamily -> " + myFontObFontFamily);
                            Logger.debug(TAG, "run :  isMatch-> " + isMatch);
                            if (isMatch && myFontObFontFamily != null && myFontObFontFamily.getFontList() != null && myFontObFontFamily.getFontList().size() > 0) {
                                ArrayList<FontItem2> oldUpdatedFontList = new ArrayList<>(myFontObFontFamily.getFontList());
                                Logger.debug(TAG, " >>> run <<< : categoryResponse -> " + categoryResponse);
                                for (int i = 0; i < oldUpdatedFontList.size(); i++) {
                                    if (oldUpdatedFontList.get(i) != null) {
                                        if (obUploadedFontList.getId() != null) {
                                            if (oldUpdatedFontList.get(i).getId() != null && oldUpdatedFontList.get(i).getId().equals(obUploadedFontList.getId())) {
                                                Logger.debug(TAG, " >>> run <<< : Remove Object getId position -> " + i);
                                                oldUpdatedFontList.set(i, obUploadedFontList);
                                                break;
                                            }
                                        } else {
                                            if (obUploadedFontList.getUuidFont() != null && oldUpdatedFontList.get(i).getUuidFont() != null && oldUpdatedFontList.get(i).getUuidFont().equals(obUploadedFontList.getUuidFont())) {
                                                Logger.debug(TAG, " >>> run <<< : Remove Object  getUniqueFontId position -> " + i);
                                                oldUpdatedFontList.set(i, obUploadedFontList);
                                                break;
                                            }

                                        }
                                    }
                                }
                                Logger.debug(TAG, " >>> run <<< : categoryResponse -> " + categoryResponse);
                                myFontObFontFamily.setFontList(oldUpdatedFontList);
                                for (FontFamily existingFamilyObjects : categoryResponse.getData().getFontFamily()) {
                                    if (existingFamilyObjects.getCatalogId().intValue() == 11022019) {
                                        Logger.debug(TAG, " >>> run <<< : myFontObFontFamily -> " + myFontObFontFamily.toString());
                                        existingFamilyObjects.setAllValues(myFontObFontFamily);
                                        break;
                                    }
                                }
                                Logger.debug(TAG, " >>> run <<< : categoryResponse -> " + categoryResponse);
                                persistFontFamily(MyFontsFragment.this, categoryResponse);
                            } else {
                                Logger.debug(TAG, "run : Match not found -> ");
                            }
                        }
                    } else {
                        Logger.debug(TAG, " >>> run <<< : obUploadedFontList  getting empty -> ");
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

            }
        });
    }

    /**
     * Moves the deleted fonts from the 11022019 family into the 17122018 family. Each moved font
     * gets catalog id 17122018, the default family name and the from-MyFont flag. The 11022019
     * family is removed when it ends up empty and renamed after its font when one is left.
     * Example: [X id 1, Y id 2, Z id 3] minus Y leaves "MyFonts" [X, Z] and appends Y to 17122018,
     * creating that family at the end when it is missing.
     */
    public final void updateFontFamilyAfterDelete(final ArrayList<FontItem2> obideletedObFont) {
        Logger.debug(TAG, ">>> updateFontFamilyJsonForDelete : size <<< " + obideletedObFont.size());
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (obideletedObFont != null && obideletedObFont.size() > 0) {
                        String previousJson = com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().getFontListJson();
                        FontListResponse categoryResponse = parseCategoryResponse(previousJson);
                        if (categoryResponse != null && categoryResponse.getData() != null && categoryResponse.getData().getFontFamily() != null && categoryResponse.getData().getFontFamily().size() > 0) {
                            FontFamily existingMyFontObFontFamily = null;
                            FontFamily existingMiscFontObFontFamily = null;
                            // isMatch turns true if either family is found, but the check below
                            // also requires the 11022019 family with at least one font, so that is
                            // the real precondition.
                            boolean isMatch = false;
                            Iterator<FontFamily> existingCategoryIterator = categoryResponse.getData().getFontFamily().iterator();
                            while (existingCategoryIterator.hasNext()) {
                                FontFamily obFontFamily = existingCategoryIterator.next();
                                if (obFontFamily.getCatalogId().intValue() == 11022019) {
                                    existingMyFontObFontFamily = obFontFamily;
                                    isMatch = true;
                                    break;
                                }
                            }
                            Iterator<FontFamily> existingCategoryIteratorForMisc = categoryResponse.getData().getFontFamily().iterator();
                            while (existingCategoryIteratorForMisc.hasNext()) {
                                FontFamily obFontFamily = existingCategoryIteratorForMisc.next();
                                if (obFontFamily.getCatalogId().intValue() == 17122018) {
                                    existingMiscFontObFontFamily = obFontFamily;
                                    isMatch = true;
                                    break;
                                }
                            }

                            Logger.debug(TAG, " >>> updateFontFamilyJsonForDelete isMatch <<<" + isMatch);
                            if (isMatch && existingMyFontObFontFamily != null && existingMyFontObFontFamily.getFontList() != null && existingMyFontObFontFamily.getFontList().size() > 0) {
                                ArrayList<FontItem2> oldExistingMiscFontList = null;
                                // Two copies: the loop iterates the old one and removes from the
                                // new one, so removing never changes the list being iterated.
                                ArrayList<FontItem2> oldUpdatedFontList = new ArrayList<>(existingMyFontObFontFamily.getFontList());
                                ArrayList<FontItem2> newUpdatedFontList = new ArrayList<>(existingMyFontObFontFamily.getFontList());
                                if (existingMiscFontObFontFamily != null && existingMiscFontObFontFamily.getFontList() != null) {
                                    oldExistingMiscFontList = new ArrayList<>(existingMiscFontObFontFamily.getFontList());
                                }
                                Logger.debug(TAG, " >>> run <<< : oldUpdatedFontList -> " + oldUpdatedFontList.size());
                                // Each deleted font removes at most one entry, its first match.
                                // That match is by id when the deleted font has one, otherwise by
                                // uuid when both sides have one.
                                for (FontItem2 obideletedObFonts : obideletedObFont) {
                                    if (obideletedObFonts != null) {
                                        Logger.debug(TAG, "run : obideletedObFont -> " + obideletedObFonts);
                                        for (FontItem2 frontSideObFont : oldUpdatedFontList) {
                                            if (frontSideObFont != null) {
                                                if (obideletedObFonts.getId() != null) {
                                                    if (frontSideObFont.getId() != null && frontSideObFont.getId().equals(obideletedObFonts.getId())) {
                                                        Logger.debug(TAG, " >>> run <<< : Remove Object getId  -> ");
                                                        newUpdatedFontList.remove(frontSideObFont);
                                                        if (oldExistingMiscFontList == null) {
                                                            oldExistingMiscFontList = new ArrayList<>();
                                                        }
                                                        // Changes the font object held by the parsed
                                                        // response, and only that copy, which then goes into
                                                        // the 17122018 list.
                                                        frontSideObFont.setCatalogId(17122018);
                                                        frontSideObFont.setFontName(FontConfigManager.getInstance().defaultFamilyName);
                                                        frontSideObFont.setSelectedFromMyFont(Boolean.TRUE);
                                                        oldExistingMiscFontList.add(frontSideObFont);
                                                        break;
                                                    }
                                                } else {
                                                    if (obideletedObFonts.getUuidFont() != null && frontSideObFont.getUuidFont() != null && frontSideObFont.getUuidFont().equals(obideletedObFonts.getUuidFont())) {
                                                        Logger.debug(TAG, " >>> run <<< : Remove Object  getUniqueFontId -> ");
                                                        newUpdatedFontList.remove(frontSideObFont);
                                                        if (oldExistingMiscFontList == null) {
                                                            oldExistingMiscFontList = new ArrayList<>();
                                                        }
                                                        frontSideObFont.setCatalogId(17122018);
                                                        frontSideObFont.setFontName(FontConfigManager.getInstance().defaultFamilyName);
                                                        frontSideObFont.setSelectedFromMyFont(Boolean.TRUE);
                                                        oldExistingMiscFontList.add(frontSideObFont);
                                                        break;
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }

                                Logger.debug(TAG, " >>> run <<< : newUpdatedFontList -> " + newUpdatedFontList.size());
                                Logger.debug(TAG, " >>> run <<< : newUpdatedFontList -> " + newUpdatedFontList);
                                if (oldExistingMiscFontList != null) {
                                    Logger.debug(TAG, " >>> run <<< : oldMiscFontList size -> " + oldExistingMiscFontList.size());
                                    Logger.debug(TAG, " >>> run <<< : oldMiscFontList -> " + oldExistingMiscFontList);
                                } else {
                                    Logger.debug(TAG, "run : oldMiscFontList  = null -> ");
                                }
                                FontFamily miscObFontFamily = existingMiscFontObFontFamily;
                                // Moved fonts go after the fonts already in an existing 17122018
                                // family. When that family is missing, a free, non-offline family
                                // with the default name is created to hold them.
                                if (oldExistingMiscFontList != null && oldExistingMiscFontList.size() > 0) {
                                    if (miscObFontFamily != null) {
                                        miscObFontFamily.setFontList(oldExistingMiscFontList);
                                    } else {
                                        miscObFontFamily = new FontFamily();
                                        miscObFontFamily.setCatalogId(17122018);
                                        miscObFontFamily.setName(FontConfigManager.getInstance().defaultFamilyName);
                                        miscObFontFamily.setIsFree(1);
                                        miscObFontFamily.setIsOffline(0);
                                        miscObFontFamily.setFontList(oldExistingMiscFontList);
                                        Logger.debug(TAG, "run : miscObFontFamily getting null -> ");
                                        Logger.debug(TAG, "run : miscObFontFamily oldMiscFontList  create NEw -> ");
                                    }
                                }
                                // When the 17122018 family already exists, setAllValues writes the
                                // same object's values onto itself. A newly created family is
                                // appended after all other families.
                                boolean miscFontOldUserObFontFamilyExists = false;
                                Iterator<FontFamily> miscFamilyIterator = categoryResponse.getData().getFontFamily().iterator();
                                while (miscFamilyIterator.hasNext()) {
                                    FontFamily existingFamilyObjects = miscFamilyIterator.next();
                                    if (existingFamilyObjects.getCatalogId().intValue() == 17122018) {
                                        Logger.debug(TAG, " >>> run <<< : miscObFontFamily -> " + miscObFontFamily.toString());
                                        existingFamilyObjects.setAllValues(miscObFontFamily);
                                        miscFontOldUserObFontFamilyExists = true;
                                        break;
                                    }
                                }
                                if (!miscFontOldUserObFontFamilyExists && miscObFontFamily != null) {
                                    categoryResponse.getData().getFontFamily().add(miscObFontFamily);
                                }
                                // Example: if one font named "Roboto" remains, the family is
                                // renamed "Roboto". With two or more, it stays "MyFonts". An empty
                                // or missing name also keeps "MyFonts".
                                if (newUpdatedFontList.size() > 0) {
                                    Logger.debug(TAG, "run : newUpdatedFontList Fpunded -> ");
                                    existingMyFontObFontFamily.setFontList(newUpdatedFontList);
                                    Iterator<FontFamily> fontFamilyIterator = categoryResponse.getData().getFontFamily().iterator();
                                    while (fontFamilyIterator.hasNext()) {
                                        FontFamily existingFamilyObjects = fontFamilyIterator.next();
                                        if (existingFamilyObjects.getCatalogId().intValue() == 11022019) {
                                            String faName = "MyFonts";
                                            if (newUpdatedFontList.size() == 1) {
                                                if (newUpdatedFontList.get(0) != null && newUpdatedFontList.get(0).getFontName() != null && !newUpdatedFontList.get(0).getFontName().isEmpty()) {
                                                    faName = newUpdatedFontList.get(0).getFontName();
                                                }
                                            }
                                            existingMyFontObFontFamily.setName(faName);
                                            existingFamilyObjects.setAllValues(existingMyFontObFontFamily);
                                            break;
                                        }
                                    }

                                } else {
                                    Logger.debug(TAG, "run : newUpdatedFontList Found EMpty -> ");
                                    ArrayList<FontFamily> categoryResponseFontFamily = categoryResponse.getData().getFontFamily();
                                    for (FontFamily existingFamilyObjects : categoryResponse.getData().getFontFamily()) {
                                        if (existingFamilyObjects.getCatalogId().intValue() == 11022019) {
                                            // No fonts left in the family, so the family itself is removed.
                                            Logger.debug(TAG, " >>> run <<< : myFontObFontFamily -> " + existingMyFontObFontFamily.toString());
                                            // The loop breaks right after the removal, so
                                            // iteration does not continue over the list that was
                                            // just changed.
                                            boolean isRemoved = categoryResponseFontFamily.remove(existingFamilyObjects);
                                            Logger.debug(TAG, "run : isRemoved -> " + isRemoved);
                                            break;
                                        }
                                    }
                                    categoryResponse.getData().setFontFamily(categoryResponseFontFamily);
                                }
                                Logger.debug(TAG, " >>> run <<< : categoryResponse -> " + categoryResponse);
                                persistFontFamily(MyFontsFragment.this, categoryResponse);
                            } else {
                                Logger.debug(TAG, "run : Match not found -> ");
                            }
                        }
                    } else {
                        Logger.debug(TAG, " >>> run <<< : List gettign emopty -> ");
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Pull-to-refresh is enabled only when the user is signed in, not in long-press selection and
     * not showing the empty layout. Each other case disables it.
     */
    public final void updateRefreshView() {
        Logger.info(TAG, " >>> updateRefreshView <<< ");
        if (isSignedIn()) {
            if (fontAdapter != null && fontAdapter.isLongPressed) {
                Logger.debug(TAG, "updateRefreshView : isComeFormLongPress  -> ");
                disableRefreshing();
            } else if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                Logger.debug(TAG, "updateRefreshView : layoutEmptyView VISIBLE -> ");
                disableRefreshing();
            } else {
                Logger.debug(TAG, "updateRefreshView : All Flase -> ");
                if (swipeRefreshLayout != null) {
                    Logger.debug(TAG, "enableRefreshing :  -> ");
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        } else {
            Logger.debug(TAG, "updateRefreshView : Not isSignInUser -> ");
            disableRefreshing();
        }
    }

    /**
     * Rebuilds the list from the database. The reversed copy only sets the order in which rows are
     * checked, while rows are added in database order. With fromFirstTime false, each row with a
     * uuid and status 1 is deleted from the database and left out of the list. Example: A (status
     * 1, uuid u1) and B (status 2) show [B] and delete A's row, while with fromFirstTime true both
     * show.
     */
    public final void addDbFonts(boolean fromFirstTime) {
        Logger.debug(TAG, " >>> addDbFontsList <<< : isFromFirstTime -> " + fromFirstTime);
        clearFontList();
        ArrayList<FontItem2> dbFontList = getFontDataManager().getAllFonts();
        ArrayList<FontItem2> dbSourceFontList = new ArrayList<>(dbFontList);
        Collections.reverse(dbFontList);
        if (dbFontList.size() > 0) {
            Logger.debug(TAG, " >>> addDbFontsList <<< : dbFontList.size() -> " + dbFontList.size());
            if (!fromFirstTime) {
                for (FontItem2 obFont : dbFontList) {
                    if (obFont != null && obFont.getUuidFont() != null && obFont.getCurrentFontStatus().intValue() == 1) {
                        Logger.debug(TAG, " >>> addDbFontsList <<< : removeFromDB  -> " + obFont.getUuidFont());
                        String unique_id = obFont.getUuidFont();
                        if (getFontDataManager() != null) {
                            Logger.debug(TAG, " >>> removeFromDB <<< : delete from DB also -> ");
                            FontRepository dbHelper = fontDbHelper;
                            if (dbHelper != null) {
                                Uri uri = ObMyFontsContentProvider.contentUri;
                                // Looks up the row by unique_font_id through fontDbHelper and
                                // closes the cursor in both branches. A null cursor counts as no
                                // row.
                                Cursor cursor = dbHelper.contentResolver.query(uri, null, "unique_font_id = ?",
                                        new String[]{String.valueOf(unique_id)}, null);
                                Boolean isRowExist;
                                if (cursor != null) {
                                    if (cursor.getCount() > 0) {
                                        Logger.debug("DatabaseUtils", "row with " + unique_id + " Exist");
                                        cursor.close();
                                        isRowExist = Boolean.TRUE;
                                    } else {
                                        Logger.debug("DatabaseUtils", "row with " + unique_id + " Not Exist");
                                        cursor.close();
                                        isRowExist = Boolean.FALSE;
                                    }
                                } else {
                                    Logger.info("DatabaseUtils", "cursor is null");
                                    isRowExist = Boolean.FALSE;
                                }
                                if (isRowExist) {
                                    Logger.debug(TAG, "removeFromDB : Is Row Exists -> ");
                                    FontRepository repository = getFontDataManager();
                                    Uri deleteUri = ObMyFontsContentProvider.contentUri;
                                    ContentResolver resolver = repository.contentResolver;
                                    if (resolver != null && deleteUri != null) {
                                        Logger.info("g12", "deleted My Font Row @ " + resolver.delete(deleteUri, "unique_font_id =?",
                                                new String[]{String.valueOf(unique_id)}));
                                        repository.contentResolver.notifyChange(deleteUri, null);
                                    }
                                } else {
                                    Logger.debug(TAG, "removeFromDB : Is row not found ! -> ");
                                }
                            }
                        }
                        // The row leaves the displayed list whether or not a database row existed.
                        dbSourceFontList.remove(obFont);
                    }
                }
            }
            // Rows are only added when the adapter exists. The insert range starts at 0 because
            // the list was cleared at the top of this method.
            if (fontList != null && fontAdapter != null) {
                fontList.addAll(dbSourceFontList);
                fontAdapter.notifyItemRangeInserted(0, fontList.size());
            }
        } else {
            Logger.debug(TAG, " >>> onResponse <<< : DB data blank -> ");
        }
    }

    /**
     * Removes the load-more and append rows first, so the later size checks see only real rows.
     * When more data may follow, showLoadMore is reset and DispatchRunnable is posted to the
     * RecyclerView with 13. Otherwise an empty list shows the empty view. The synchronized block
     * uses this fragment as its monitor, the same one that onLoadMore and the page-view removers
     * lock.
     */
    public final void appendOfflineData(int page, boolean isMayHaveMoreData) {
        Logger.debug(TAG, "appendOfflineData:  - > ");
        removePageLoadView();
        removePageAppendView();
        if (page == 1 && fontList.size() == 0) {
            Logger.debug(TAG, " >>> appendOfflineData <<< : showEmptyView -> ");
            updateEmptyView();
        }
        if (isMayHaveMoreData) {
            synchronized (this) {
                Logger.debug(TAG, " >>> showLoadMoreFontButton <<< ");
                Logger.debug(TAG, "showLoadMoreButton:  - > ");
                if (recyclerView != null && fontAdapter != null) {
                    fontAdapter.showLoadMore = Boolean.FALSE;
                    recyclerView.post(new DispatchRunnable(this, 13));
                }
            }
        } else {
            if (fontList == null || fontList.size() == 0) {
                Logger.debug(TAG, " >>> appendOfflineData <<< : showEmptyView -> 2 ");
                updateEmptyView();
            }
        }
    }

    /**
     * Resets the shared FontUploadSync: it stops the upload flag, drops any listener whatever
     * object it is, clears the queued fonts and rewinds the index. It also drops this fragment's
     * references to the host, the file manager and the picker. It runs from both onDestroy and
     * onDetach, and a second run is harmless because each step only clears.
     */
    public final void resetListener() {
        FontUploadSync uploadSync = FontUploadSync.getInstance();
        Logger.debug("my1", " >>> resetListener <<< :  -> ");
        uploadSync.isUploading = false;
        if (uploadSync.listener != null) {
            uploadSync.listener = null;
        }
        ArrayList<FontItem2> pendingFonts = uploadSync.fontFiles;
        if (pendingFonts != null) {
            pendingFonts.clear();
        }
        uploadSync.currentIndex = 0;
        if (hostActivity != null) {
            hostActivity = null;
        }
        if (fontFileManager != null) {
            fontFileManager = null;
        }
        if (filePicker != null) {
            filePicker.errorCallback = null;
            filePicker = null;
        }
        if (fileChooserListener != null) {
            fileChooserListener = null;
        }
    }

    /**
     * Notifies removal of the whole pre-clear range. With no adapter the list is left as it is, so
     * callers cannot rely on it being empty afterwards.
     */
    public final void clearFontList() {
        if (fontList != null && fontList.size() > 0 && fontAdapter != null) {
            int size = fontList.size();
            fontList.clear();
            fontAdapter.notifyItemRangeRemoved(0, size);
        }
    }

    public final void disableRefreshing() {
        if (swipeRefreshLayout != null) {
            Logger.debug(TAG, "disableRefreshing :  -> ");
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Sets status 8 on the given object and puts it in the row with the same uuid. The row is then
     * notified with the font as payload, so only that item rebinds. A font with no matching uuid
     * is ignored.
     */
    public final void onFontDownloading(FontItem2 obFont) {
        if (fontAdapter != null && ActivityUtils.isActivityAlive(hostActivity) && isAdded() && obFont != null && fontList != null) {
            Logger.debug(TAG, " >>> fontDownloadCurrentItem_ <<< : currentUploadFont -> " + obFont.toString());
            obFont.setCurrentFontStatus(8);
            int updateFontPosition = findPositionByUuid(obFont);
            Logger.debug(TAG, " >>> fontDownloadCurrentItem_ <<< : updateFontPosition -> " + updateFontPosition);
            if (updateFontPosition > -1 && updateFontPosition < fontList.size()) {
                fontList.set(updateFontPosition, obFont);
                Logger.debug(TAG, " >>> fontDownloadCurrentItem_ <<< : obFontArrayList -> " + fontList.get(updateFontPosition));
                fontAdapter.notifyItemChanged(updateFontPosition, obFont);
            }
        }
    }

    /**
     * Places the given font in the row with the same uuid and refreshes the whole adapter. The
     * failed status is whatever the caller already set on the object.
     */
    public final void onFontFailed(FontItem2 obFont) {
        Logger.debug(TAG, " >>> fontFailedItem_ <<< :  -> ");
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded() && fontAdapter != null) {
            int updateFontPosition = findPositionByUuid(obFont);
            if (updateFontPosition != -1 && updateFontPosition < fontList.size()) {
                fontList.set(updateFontPosition, obFont);
                if (fontAdapter != null) {
                    fontAdapter.refreshList();
                }
            }
        }
    }

    /**
     * If the map held the key, every DownloadQueue job whose tag equals the key is cancelled.
     * String tags are compared with equals and then skip the second check. Other tags use their
     * own equals.
     */
    public final void onFontProcessCompleted(String mapKey) {
        Logger.debug(TAG, " >>> fontProcessCompleted_ <<< :  -> ");
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded() && pendingFontMap != null && pendingFontMap.size() > 0) {
            Logger.debug(TAG, " >>> fontProcessCompleted_ <<< : containsKey -> " + pendingFontMap.containsKey(mapKey));
            FontSyncResult fontSyncResult = pendingFontMap.remove(mapKey);
            if (fontSyncResult != null) {
                DownloadQueue queue = DownloadQueue.getInstance();
                for (Map.Entry<Integer, DownloadJob> entry : queue.jobs.entrySet()) {
                    DownloadJob job = (DownloadJob) entry.getValue();
                    Object tag = job.tag;
                    if (tag instanceof String && mapKey instanceof String) {
                        if (((String) tag).equals(mapKey)) {
                            queue.cancelJob(job);
                        }
                        continue;
                    }
                    if (tag.equals(mapKey)) {
                        queue.cancelJob(job);
                    }
                }
            }
            Logger.debug(TAG, " >>> fontProcessCompleted_ <<< : Removed Item -> " + fontSyncResult);
        }
    }

    /**
     * Maps the sync status to feedback. SERVER_ERROR shows its message and restarts the list from
     * page 1 through refreshMyFonts, FAILED only logs, and other statuses do nothing.
     */
    public final void onFontResponseStatus(FontSyncResult.FontSyncStatus fontSyncStatus) {
        Logger.debug(TAG, " >>> fontResponseStatus_ <<< : syncStatus -> " + fontSyncStatus);
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            switch (fontSyncStatus) {
                case NO_INTERNET:
                    showSnackBar(hostActivity.getResources().getString(R.string.ob_font_err_internet));
                    break;
                case FAILED:
                    Logger.debug(TAG, " >>> fontResponseStatus_ <<< :  FAILED-> ");
                    break;
                case FONT_ALREADY_EXISTS:
                    Logger.debug(TAG, " >>> fontResponseStatus_ <<< :  FONT_ALREADY_EXISTS-> ");
                    showSnackBar(hostActivity.getResources().getString(R.string.ob_font_err_exist));
                    break;
                case SERVER_ERROR:
                    Logger.debug(TAG, " >>> fontResponseStatus_ <<< :  SERVER_ERROR-> ");
                    showSnackBar(hostActivity.getResources().getString(R.string.ob_font_err_not_exist));
                    refreshMyFonts();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * After storing the font in its uuid row, adding it to the family JSON and flagging a refresh,
     * the font is handed to onFontItemClicked. That call returns it to the caller or goes through
     * the interstitial path, even when no row matched.
     */
    public final void onFontSuccess(FontItem2 obFont) {
        Logger.debug(TAG, " >>> fontSuccessItem_ <<< : currentUploadFont -> " + obFont.toString());
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded() && fontAdapter != null) {
            int position = findPositionByUuid(obFont);
            Logger.debug(TAG, " >>> fontSuccessItem_ <<< : position -> " + position);
            if (fontList != null && position != -1 && position < fontList.size()) {
                fontList.set(position, obFont);
                updateFontFamilyJson(obFont);
                com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().setRefreshRequired(true);
                fontAdapter.refreshList();
            }
            onFontItemClicked(obFont);
        }
    }

    /**
     * Requests one 40-item page with a bearer token and the stored cache id. On page 1, the list
     * is first rebuilt from the database. Server fonts are then added only if their uuid is not in
     * the delete history and not already in the list. Errors handle codes 400, 401 and 404 and
     * otherwise fall back to the database.
     */
    public final void fetchMyFonts(final int currentPage, final boolean isShowProgress, final boolean isFromFirstTime) {
        // onLoadMore passes hasMoreData back as isFromFirstTime. Example: the first load (1,
        // false, true) that reports a next page leaves hasMoreData true, so page 2 runs as (2,
        // false, true). It then skips cache invalidation and status-1 pruning.
        hasMoreData = isFromFirstTime;
        removePageAppendView();
        // Parsed as isShowProgress || (page 1 and empty list), so an empty first page always shows
        // the spinner.
        if (isShowProgress || currentPage == 1 && fontList.size() == 0) {
            Logger.debug(TAG, "getAllMyFontsListFromServer: isShowProgress > ");
            if (swipeRefreshLayout != null) {
                Logger.debug(TAG, "showRefreshing :  -> ");
                swipeRefreshLayout.setRefreshing(true);
            }
        }
        if (fontAdapter != null) {
            // The adapter's next-page flag stays false while the request is in flight. The
            // response sets it again.
            fontAdapter.hasNextPage = Boolean.FALSE;
        }
        MyFontsRequest myFontsRequest = new MyFontsRequest();
        myFontsRequest.setPage(currentPage);
        myFontsRequest.setItemCount(40);
        com.optimumbrew.obfontpicker.core.session.FontPickerSession session = com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance();
        Logger.debug("ObFontSessionManager", " >>> getKeyAuthCacheUniqueId <<< :  -> ");
        // The cache id comes from the preference ob_font_auth_cache_unique_id and is empty when
        // that preference is unset.
        myFontsRequest.setCacheId(session.preferences.getString("ob_font_auth_cache_unique_id", ""));
        final String token = com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().getSessionToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        final String API_NAME = FontConfigManager.getInstance().apiName;
        if (gson == null) {
            gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        final String requestJson = gson.toJson(myFontsRequest, MyFontsRequest.class);
        Logger.debug(TAG, "API_TO_CALL: " + API_NAME + "\nRequest : " + requestJson);
        final Response.Listener<MyFontsResponse> onSuccess = new Response.Listener<MyFontsResponse>() {
            @Override
            public void onResponse(MyFontsResponse responseData) {
                removePageLoadView();
                removePageAppendView();
                // The loader rows are removed first, so an early return here still clears them.
                // The list is left unchanged, and hasNextPage stays false from before the request.
                if (!ActivityUtils.isActivityAlive(hostActivity) || !isAdded() || responseData == null || responseData.getData() == null || responseData.getData().getIsNextPage() == null || responseData.getCode() == null) {
                    hasMoreData = false;
                    Logger.debug(TAG, "onResponse: response: is null or empty");
                    return;
                }
                // A well-formed response resets the retry flag, so a later 400 again tries sign-in
                // once before clearing the session.
                invalidTokenRetried = false;

                if (currentPage == 1) {
                    if (responseData.getData().getTotalRecord() != null) {
                        totalFontCount = responseData.getData().getTotalRecord();
                    }
                    clearFontList();
                    addDbFonts(isFromFirstTime);
                } else {
                    // Example: a totalFontCount of 100 and a last page 3 with 15 items gives 80 +
                    // 15 = 95 < 100, so refreshMyFonts reloads from page 1. With 20 items the sum
                    // is 100, which is not greater, so nothing happens.
                    if (!responseData.getData().getIsNextPage()) {
                        int totalFetchedCount = (currentPage - 1) * 40;
                        int currentFetchedSize = 0;
                        if (responseData.getData().getResult() != null && responseData.getData().getResult().size() > 0) {
                            currentFetchedSize = responseData.getData().getResult().size();
                        }
                        if (totalFontCount > totalFetchedCount + currentFetchedSize) {
                            Logger.debug(TAG, "onResponse: paging is worng - > ");
                            refreshMyFonts();
                        }
                    }
                }

                if (responseData.getData().getResult() != null && responseData.getData().getResult().size() != 0) {
                    List<FontItem2> data = new ArrayList<>();
                    Logger.debug(TAG, "getAllMyFontsListFromServer Response : getAllMyFontsListFromServer().size() " + responseData.getData().getResult().size());
                    if (fontAdapter != null) {
                        fontAdapter.showLoadMore = Boolean.FALSE;
                    }

                    // Skip fonts deleted locally or already in the list.
                    data = responseData.getData().getResult();
                    ArrayList<FontItem2> uniqueStickerList = new ArrayList<>();
                    com.optimumbrew.obfontpicker.core.session.FontPickerSession sessionManager = com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance();
                    // Server fonts whose uuid is in the history read through getDeleteHistory() are not shown.
                    // Each one is handed to FontListUpdater in the background instead.
                    List deleteHistory = (List) sessionManager.getGson().fromJson(sessionManager.getDeleteHistory(), sessionManager.stringListType);
                    if (fontList != null && data != null && data.size() != 0) {
                        for (FontItem2 obFont : data) {
                            String uuidFont = obFont.getUuidFont();
                            boolean isDeleted;
                            boolean isMatch;
                            if (deleteHistory != null && deleteHistory.size() > 0 && deleteHistory.contains(uuidFont)) {
                                Logger.debug(TAG, " >>> getUniqueListOfMyFonts <<< : session list delete Delete Font  -> " + uuidFont);
                                Logger.info(TAG, " >>> updateFontFamilyJsonForDelete <<< : obFont -> " + obFont);
                                AsyncTask.execute(new FontListUpdater(MyFontsFragment.this, new ArrayList<>(Collections.singletonList(obFont))));
                                isDeleted = true;
                                isMatch = true;
                            } else {
                                isDeleted = false;
                                isMatch = false;
                            }
                            // A font found in the history is already marked matched and skips this
                            // scan. Any other font is matched by uuid against the rows in the
                            // list, including the database rows added above.
                            if (!isDeleted && fontList.size() > 0) {
                                for (FontItem2 oldFont : fontList) {
                                    Logger.debug(TAG, " >>> getUniqueListOfMyFonts <<< : oldList.getUploadId() -> " + oldFont.getUuidFont());
                                    Logger.debug(TAG, " >>> getUniqueListOfMyFonts <<< : uploadId -> " + uuidFont);
                                    if (oldFont.getUuidFont() != null && oldFont.getUuidFont().equals(uuidFont)) {
                                        isMatch = true;
                                        break;
                                    }
                                }
                            }
                            // Example: the list holds uuid "a" and the server returns "a" and "b",
                            // neither in the history. Only "b" is added, as a new FontItem2 built
                            // from the server object.
                            if (!isMatch) {
                                uniqueStickerList.add(new FontItem2(obFont));
                                continue;
                            }
                            Logger.debug(TAG, "getUniqueListOfMyFonts : isMatch  -> " + isMatch);
                        }
                    }
                    Logger.debug(TAG, " >>> getUniqueListOfMyFonts <<< : tempList -> " + uniqueStickerList.size());
                    Logger.debug(TAG, "getAllMyFontsListFromServer onResponse: uniqueStickerList -> " + uniqueStickerList.size());

                    // On page 1, new server fonts go after the database rows. When none are new,
                    // appendOfflineData sets the load-more or empty state instead.
                    if (currentPage == 1) {
                        Logger.debug(TAG, " >>> getAllMyFontsListFromServer onResponse <<< : Page =1 inner If -> ");
                        if (fontList != null && fontAdapter != null && uniqueStickerList.size() > 0) {
                            showListView();
                            fontList.addAll(uniqueStickerList);
                            fontAdapter.refreshList();
                        }
                        if (uniqueStickerList.size() == 0) {
                            appendOfflineData(currentPage, responseData.getData().getIsNextPage());
                        }
                    } else {
                        Logger.debug(TAG, "onResponse: page: " + currentPage);
                        // Later pages insert at the end and notify only the inserted range, so
                        // existing rows do not rebind.
                        if (fontList != null && fontAdapter != null && uniqueStickerList.size() > 0) {
                            int posStart = fontList.size();
                            fontList.addAll(uniqueStickerList);
                            fontAdapter.notifyItemRangeInserted(posStart, uniqueStickerList.size());
                        }
                    }
                } else {
                    Logger.debug(TAG, " >>> onResponse <<< : list not found -> ");
                    if (currentPage == 1) {
                        Logger.debug(TAG, " >>> onResponse <<< : Page 1 -> ");
                        loadOfflineData(MyFontsFragment.this, currentPage, responseData.getData().getIsNextPage(), isFromFirstTime);
                    } else {
                        Logger.debug(TAG, " >>> onResponse <<< : Second page offline -> ");
                        appendOfflineData(currentPage, responseData.getData().getIsNextPage());
                    }
                }

                // On the last page, SyncSessionTask is queued on the serial AsyncTask executor. It
                // runs after any FontListUpdater tasks that this response queued above.
                if (responseData.getData().getIsNextPage() != null && !responseData.getData().getIsNextPage()) {
                    synchronized (MyFontsFragment.this) {
                        if (fontList != null && fontList.size() > 0) {
                            Logger.debug(TAG, " >>> syncSessionMyFontWithAPI <<< : newFontList size -> " + fontList.size());
                        } else {
                            Logger.debug(TAG, "syncSessionMyFontWithAPI: newFontList getting null or empty. - > ");
                        }
                        AsyncTask.execute(new SyncSessionTask(MyFontsFragment.this));
                    }
                }
                if (fontAdapter != null) {
                    // getIsNextPage is non-null here because the early return checked it. nextPage
                    // tells the adapter which page to ask for next.
                    if (responseData.getData().getIsNextPage()) {
                        Logger.debug(TAG, "Has more data");
                        fontAdapter.nextPage = currentPage + 1;
                        fontAdapter.hasNextPage = Boolean.TRUE;
                    } else {
                        fontAdapter.hasNextPage = Boolean.FALSE;
                    }
                }
                Logger.debug(TAG, " >>> onResponse <<< : page -> " + currentPage);
                Logger.debug(TAG, " >>> onResponse <<< : layoutEmptyView.getVisibility() -> " + emptyLayout.getVisibility());
                Logger.debug(TAG, " >>> onResponse <<< : isFromFirstTime -> " + isFromFirstTime);
                if (currentPage == 1) {
                    // The empty view still showing on the first page means the request should run again.
                    boolean isNeedToCallAgainAPI = false;
                    if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                        Logger.debug(TAG, " >>> isNeedToCallAgainAPI <<< : Return TRUE -> ");
                        isNeedToCallAgainAPI = true;
                    }
                    // Only a first-time load repeats itself. The repeat passes isFromFirstTime
                    // false, which invalidates the Volley cache entry and cannot trigger another
                    // repeat.
                    if (isNeedToCallAgainAPI && isFromFirstTime) {
                        Logger.debug(TAG, " >>> onResponse <<< :  isNeedToCallAgainAPI -> ");
                        hasMoreData = false;
                        fetchMyFonts(currentPage, true, false);
                    } else {
                        Logger.debug(TAG, " >>> onResponse <<< : Not calling API due to All well set -> ");
                    }
                } else {
                    Logger.debug(TAG, " >>> onResponse <<< : Not calling API due to All well set -> ");
                }

                // Keeps hasMoreData true after a first-time page that reports more data, so the
                // next onLoadMore runs as first-time too.
                if (isFromFirstTime) {
                    if (responseData.getData().getIsNextPage()) {
                        hasMoreData = true;
                    }
                }
            }
        };
        // Every failure clears hasMoreData. If the fragment is no longer alive or added, nothing
        // else runs, so the loader rows stay in the list.
        final Response.ErrorListener onFailure = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hasMoreData = false;
                if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                    if (error instanceof ApiError) {
                        ApiError apiError = (ApiError) error;
                        boolean isUnHandledError = true;
                        int errCode = apiError.getCode();
                        switch (errCode) {
                            case 400:
                                Logger.debug(TAG, " >>> onErrorResponse <<< : INVALID_TOKEN_CODE -> ");
                                // Example: a first 400 sets the flag and asks for sign-in with
                                // REFRESHING_MY_FONTS. If the retried request also gets 400, the
                                // session is cleared, the list reloads from the database and the
                                // type 0 dialog is shown.
                                if (invalidTokenRetried) {
                                    invalidTokenRetried = false;
                                    if (ActivityUtils.isActivityAlive(hostActivity)) {
                                        removePageLoadView();
                                        removePageAppendView();
                                        clearSessionData(MyFontsFragment.this);
                                        reloadOfflineData(MyFontsFragment.this);
                                    }
                                    showTokenErrorDialog(0);
                                } else {
                                    invalidTokenRetried = true;
                                    updateRefreshView();
                                    /*Need to callback to parent and refresh token, then we'll get success callback method to retry my fonts*/
                                    if (userListener != null) {
                                        userListener.onCallUserSignInAPI(isShowProgress, hostActivity, FontConfigManager.FontAction.REFRESHING_MY_FONTS);
                                    }
                                }
                                isUnHandledError = false;
                                break;
                            case 401:
                                Logger.debug(TAG, " >>> onErrorResponse <<< : TOKEN_EXPIRED_CODE -> ");
                                // For code 401 the error cause carries a replacement token. It is
                                // stored, passed to the listener and used to repeat the same
                                // request. An empty cause leaves the error unhandled, which falls
                                // through to the snackbar below.
                                String newToken = apiError.getErrCause();
                                Logger.debug(TAG, " >>> onErrorResponse <<< : TOKEN_EXPIRED_CODE -> newToken ");
                                if (newToken != null && !newToken.isEmpty()) {
                                    com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().setSessionToken(newToken);
                                    if (userListener != null) {
                                        userListener.onUserRequiredRefreshToken(newToken);
                                    }
                                    //again run same api
                                    fetchMyFonts(currentPage, isShowProgress, isFromFirstTime);
                                    isUnHandledError = false;
                                }
                                break;
                            case 404:
                                Logger.debug(TAG, " >>> onErrorResponse <<< : USER_NOT_FOUND -> ");
                                removePageLoadView();
                                removePageAppendView();
                                updateRefreshView();
                                showTokenErrorDialog(1);
                                isUnHandledError = false;
                                break;
                        }

                        // Unhandled API errors show the server message and fall back to the
                        // database with no further pages.
                        if (isUnHandledError) {
                            showSnackBar(error.getMessage());
                            if (currentPage == 1) {
                                Logger.debug(TAG, " >>> onResponse <<< : Page 1 -> ");
                                loadOfflineData(MyFontsFragment.this, currentPage, false, isFromFirstTime);
                            } else {
                                Logger.debug(TAG, " >>> onResponse <<< : Second page offline -> ");
                                appendOfflineData(currentPage, false);
                            }
                        }
                    } else {
                        // Non-API failures, such as network errors, show a fixed message and
                        // report a non-fatal with the request JSON. They then fall back to the
                        // database with no further pages.
                        String errMsg = com.optimumbrew.library.core.volley.VolleyErrorLogger.getErrorMessage(error);
                        showSnackBar(getString(R.string.obfontpicker_err_no_internet_my_fonts));
                        if (userListener != null) {
                            userListener.throwNonFatalFromMyFonts(TAG, API_NAME, requestJson, "operation_get_all_font", errMsg, "");
                        }

                        if (currentPage == 1) {
                            Logger.debug(TAG, " >>> onResponse <<< : Page 1 -> ");
                            loadOfflineData(MyFontsFragment.this, currentPage, false, isFromFirstTime);
                        } else {
                            Logger.debug(TAG, " >>> onResponse <<< : Second page offline -> ");
                            appendOfflineData(currentPage, false);
                        }
                    }

                }
            }
        };
        ApiRequest<MyFontsResponse> myFontsRequester = new ApiRequest<MyFontsResponse>(API_NAME,
                requestJson, MyFontsResponse.class, headers,
                onSuccess, onFailure);

        // The request is only queued while the fragment is alive and added. Otherwise neither
        // callback ever runs, and the spinner started above stays visible.
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            myFontsRequester.setTag(TAG);
            myFontsRequester.putParam("api_name", API_NAME);
            myFontsRequester.putParam("request_json", requestJson);
            // Responses are cached. Calls that are not first-time expire the cached entry fully
            // first, so refreshes and retries reach the server.
            myFontsRequester.setShouldCache(true);
            if (!isFromFirstTime) {
                VolleyQueue.getInstance(hostActivity).getRequestQueue().getCache().invalidate(myFontsRequester.getCacheKey(), true);
            }
            // Uses the timeout from ApiConstants with Volley's default retry count and backoff
            // multiplier.
            myFontsRequester.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyQueue.getInstance(hostActivity).add(myFontsRequester);
        }
    }

    /**
     * The null loader row is added later on the UI thread through post, while the request is sent
     * at once. The response's removePageLoadView then strips that null from the end of the list.
     */
    public final synchronized void onLoadMore(int page, Boolean isLoadMore) {
        Logger.debug(TAG, " >>> onLoadMore <<< :  -> ");
        if (recyclerView != null) {
            if (isLoadMore) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (fontAdapter != null && fontList != null) {
                                Logger.debug(TAG, " >>> run <<< : obFontArrayList.size() -> " + fontList.size());
                                fontList.add(null);
                                fontAdapter.notifyItemInserted(fontList.size() - 1);
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });
                Logger.info(TAG, "Load More -> " + hasMoreData);
                fetchMyFonts(page, false, hasMoreData);
            } else {
                Logger.debug(TAG, "Do nothing");
            }
        }
    }

    /**
     * Builds the repository on first use from the current hostActivity, so it should first be
     * called after onAttach.
     */
    public final FontRepository getFontDataManager() {
        if (fontDataManager == null) {
            fontDataManager = new FontRepository(hostActivity);
        }
        return fontDataManager;
    }

    /**
     * Uses FontConfigManager's Gson. A null string parses to null, and callers treat null as
     * "nothing stored".
     */
    public final FontListResponse parseCategoryResponse(String previousJson) {
        return FontConfigManager.getInstance().getGson().fromJson(previousJson, FontListResponse.class);
    }

    public final AppFileManager getFileManager() {
        if (fontFileManager == null) {
            fontFileManager = new AppFileManager(hostActivity);
        }
        return fontFileManager;
    }

    /**
     * The clone keeps the returned font apart from the list row. Non-pro users without a purchase
     * go through the host's interstitial call when showInterstitial is true. Everyone else gets
     * the font returned at once. A CloneNotSupportedException only prints a trace, and nothing is
     * returned.
     */
    public final void onFontItemClicked(FontItem2 clonedItem) {
        try {
            selectedFont = clonedItem.clone();
            boolean isInterstitialAdShow = !FontConfigManager.getInstance().hasPurchased &&
                    !FontConfigManager.getInstance().isPro &&
                    FontConfigManager.getInstance().showInterstitial.booleanValue();
            if (isInterstitialAdShow && ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                Logger.debug(TAG, "onFontItemClick: isInterstitialAdShow");
                ((ObFontMainActivity) hostActivity).p(2);
            } else {
                Logger.debug(TAG, "onFontItemClick: ");
                returnSelectedFont();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the spinner and the empty layout, shows the list and the add-font layout, then
     * re-evaluates pull-to-refresh now that the empty layout is gone.
     */
    public final void showListView() {
        hideRefreshing();
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (addCustomFontLayout != null) {
            addCustomFontLayout.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        updateRefreshView();
    }

    /**
     * Removes a trailing item whose id is -11. Example: with 5 items, index 4 is removed and
     * notifyItemRemoved(4) is sent, because the size after removal equals the old last index.
     */
    public final synchronized void removePageAppendView() {
        Logger.debug(TAG, " >>> hidePageAppendView <<< :  -> ");
        try {
            if (fontList.size() > 0 && fontList.get(fontList.size() - 1) != null && fontList.get(fontList.size() - 1).getId() != null && fontList.get(fontList.size() - 1).getId().intValue() == -11) {
                fontList.remove(fontList.size() - 1);
                fontAdapter.notifyItemRemoved(fontList.size());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Hides the refresh spinner and the progress bar, then removes a trailing null loader row. The
     * same size-after-removal index is used for the notification.
     */
    public final synchronized void removePageLoadView() {
        Logger.debug(TAG, " >>> hidePageLoadView <<< :  -> ");
        hideRefreshing();
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            hideDefaultProgressBar();
        }
        if (fontAdapter != null && fontList != null && fontList.size() > 0 && fontList.get(fontList.size() - 1) == null) {
            Logger.debug(TAG, " >>> hidePageLoadView <<< : obFontArrayList  -> ");
            try {

                fontList.remove(fontList.size() - 1);
                fontAdapter.notifyItemRemoved(fontList.size());
                Logger.info(TAG, "Remove Page Indicator.");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public final void hideRefreshing() {
        if (swipeRefreshLayout != null) {
            Logger.debug(TAG, "hideRefreshing :  -> ");
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The two actions exclude each other: true shows only the delete action, and false shows only
     * delete-all.
     */
    public final void setDeleteButtonEnabled(boolean isEnable) {
        Logger.debug(TAG, " >>> isDeleteBtnEnable <<< : isEnable -> " + isEnable);
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            if (deleteText != null && deleteAllText != null) {
                if (isEnable) {
                    deleteText.setEnabled(true);
                    deleteText.setVisibility(View.VISIBLE);
                    deleteAllText.setEnabled(false);
                    deleteAllText.setVisibility(View.GONE);
                } else {
                    deleteText.setEnabled(false);
                    deleteText.setVisibility(View.GONE);
                    deleteAllText.setEnabled(true);
                    deleteAllText.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Only request code 7555 with RESULT_OK reaches the picker. A cancel, any other code or a
     * missing picker hides the progress bar that the add-font tap showed.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, ">>> onActivityResult <<<");
        Logger.debug(TAG, ">>> onActivityResult : requestCode <<< " + requestCode);
        Logger.debug(TAG, ">>> onActivityResult : resultCode <<< " + resultCode);
        Logger.debug(TAG, ">>> onActivityResult : data <<< " + data);
        if (requestCode == 7555
                && resultCode == Activity.RESULT_OK) {
            if (filePicker != null) {
                filePicker.handleResult(data);
            } else {
                if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                    hideDefaultProgressBar();
                }
            }
        } else {
            if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                hideDefaultProgressBar();
            }
        }
    }

    /**
     * hostActivity must be set before the two lazy getters, because both build their objects from
     * it.
     */
    @Override
    public final void onAttach(Context context) {
        Logger.info(TAG, " >>> onAttach <<< ");
        super.onAttach(context);
        hostActivity = activity;
        getFontDataManager();
        getFileManager();
        fontDbHelper = new FontRepository(hostActivity);
    }

    /**
     * Taps within 500 ms of the last accepted tap, add-font tap or active swipe are dropped.
     * Delete-all first selects every row, so the dialog and deleteFonts see the full list.
     */
    @Override
    public final void onClick(View v) {
        Logger.info(TAG, ">>> onClick <<<");
        int viewId = v.getId();
        if (!ActivityUtils.isActivityAlive(hostActivity) || !isAdded() || SystemClock.elapsedRealtime() - lastClickTime <= 500L) {
            Logger.debug(TAG, ">>> onClick : ignored MultiClick <<< ");
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (viewId == R.id.btnBack) {
            Logger.debug(TAG, ">>> onClick : btnBack <<< ");
            resetSelectionUi();
        } else if (viewId == R.id.txt_Unselected) {
            Logger.debug(TAG, ">>> onClick : txt_Unselected <<< ");
            exitSelectionMode();
        } else if (viewId == R.id.txt_delete) {
            Logger.debug(TAG, ">>> onClick : txt_delete <<< ");
            showDeleteDialog(2);
        } else if (viewId == R.id.txt_delete_All) {
            Logger.debug(TAG, ">>> onClick : txt_delete_All <<< ");
            enterSelectionMode();
            showDeleteDialog(1);
        } else if (viewId == R.id.txt_selected) {
            Logger.debug(TAG, ">>> onClick : txt_selected <<< ");
            enterSelectionMode();
        } else {
            Logger.debug(TAG, ">>> onClick : unHandled Click <<< ");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, " >>> onCreate <<< ");
        super.onCreate(savedInstanceState);
        userListener = FontConfigManager.getInstance().fontPickerListener;
        FontConfigManager.getInstance().callback = this;
        // The custom font directory is built here, so customFontPath is empty until onCreate has
        // run.
        customFontPath = getFileManager().getBaseDir().concat(File.separator).concat(String.valueOf(22071995));
        Logger.debug(TAG, " >>> onCreate : CUSTOM FONT PATH <<< " + customFontPath);

        FontUploadSync uploadSync = FontUploadSync.getInstance();
        Context applicationContext = hostActivity.getApplicationContext();
        Activity syncActivity = hostActivity;
        Logger.debug("my1", " >>> initNEW_MyFontsAPI_Sync <<< : Parameterize Constructor -> 1 ");
        // The upload singleton gets the application context and the host activity before its
        // database, Gson and file helper are prepared. The file helper is only created when
        // missing.
        uploadSync.context = applicationContext;
        uploadSync.activity = syncActivity;
        uploadSync.getFontDatabase();
        uploadSync.getGson();
        if (uploadSync.fileHelper == null) {
            uploadSync.fileHelper = new AppFileManager(uploadSync.activity);
        }
        // The upload singleton is reset here directly rather than through resetListener, which
        // would also clear hostActivity and the file manager that the rest of onCreate still uses.
        FontUploadSync resetSync = FontUploadSync.getInstance();
        Logger.debug("my1", " >>> resetListener <<< :  -> ");
        resetSync.isUploading = false;
        if (resetSync.listener != null) {
            resetSync.listener = null;
        }
        ArrayList<FontItem2> pendingFonts = resetSync.fontFiles;
        if (pendingFonts != null) {
            pendingFonts.clear();
        }
        resetSync.currentIndex = 0;
        // Registered after the reset, because the reset just cleared the listener.
        FontUploadSync.getInstance().listener = this;

        // Only file names are kept, through AppUtils.getFileName. Entries with an empty absolute
        // path are skipped.
        if (getFileManager().exists(FontConfigManager.fontCloudSyncPath)) {
            List<File> lst = getFileManager().listFiles(FontConfigManager.fontCloudSyncPath);
            if (lst != null && lst.size() > 0) {
                for (File file : lst) {
                    if (file != null && file.getAbsolutePath() != null && file.getAbsolutePath().length() > 0) {
                        localFontPaths.add(AppUtils.getFileName(file.getAbsolutePath()));
                    }
                }
            }
        }
        Logger.debug(TAG, "onCreate: custom dir - > " + customFontPath);
        if (customFontPath != null) {
            if (getFileManager().exists(customFontPath)) {
                List<File> lst = getFileManager().listFiles(customFontPath);
                if (lst != null && lst.size() > 0) {
                    for (File file : lst) {
                        if (file != null && file.getAbsolutePath() != null && file.getAbsolutePath().length() > 0) {
                            customFontPaths.add(AppUtils.getFileName(file.getAbsolutePath()));
                        }
                    }
                }
            }
        }

        if (customFontPaths != null) {
            Logger.debug(TAG, "onCreate: exiting files lists - > " + customFontPaths.size());
        }
        if (localFontPaths != null) {
            Logger.debug(TAG, "onCreate: exiting files lists - > " + localFontPaths.size());
        }
    }

    /**
     * Only inflates and binds views. Listeners and the adapter are set up in onViewCreated.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_font_my_fonts_fragment, container, false);
        addCustomFontLayout = (RelativeLayout) view.findViewById(R.id.btnLayAddCustomFont);
        emptyLayout = (LinearLayout) view.findViewById(R.id.layoutEmptyView);
        addCustomFontCard = (CardView) view.findViewById(R.id.btnAddCustomFont);
        proAddBadge = (ImageView) view.findViewById(R.id.proLabelAddNew);
        proEmptyBadge = (ImageView) view.findViewById(R.id.proLabelEmptyView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh_searchTag);
        recyclerView = (RecyclerView) view.findViewById(R.id.listDownloadFont);
        deleteCard = (CardView) view.findViewById(R.id.deleteUICardView);
        selectedItemsText = (TextView) view.findViewById(R.id.txt_selected_item);
        selectText = (TextView) view.findViewById(R.id.txt_selected);
        unselectText = (TextView) view.findViewById(R.id.txt_Unselected);
        deleteText = (TextView) view.findViewById(R.id.txt_delete);
        deleteAllText = (TextView) view.findViewById(R.id.txt_delete_All);
        return view;
    }

    /**
     * Fragment onDestroy comes before onDetach, so resetListener runs here and again in onDetach.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy: ");
        resetListener();
        FontSyncResult.clearAll();
    }

    /**
     * Only the add-font card and one badge are released. The other view fields keep their
     * references until the fragment itself is gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Logger.info(TAG, "onDestroyView: ");
        if (addCustomFontCard != null) {
            addCustomFontCard.setOnClickListener(null);
            addCustomFontCard = null;
        }
        if (proEmptyBadge != null) {
            proEmptyBadge = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Logger.info(TAG, "onDetach: ");
        resetListener();
    }

    @Override
    public final void onResume() {
        Logger.info(TAG, " >>> onResume <<< ");
        super.onResume();
        updateAddButtons();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The add-font listeners, the migration, the status reset, the adapter and the first load
        // all run here in that order. The adapter must exist before fetchMyFonts or the database
        // rows can fill the list.
        super.onViewCreated(view, savedInstanceState);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(
                    ContextCompat.getColor(hostActivity, R.color.obFontColorStart),
                    ContextCompat.getColor(hostActivity, R.color.colorAccent),
                    ContextCompat.getColor(hostActivity, R.color.obFontColorEnd)
            );

            // A pull triggers refreshMyFonts, which also decides whether to show the spinner, a
            // sign-in reminder or a purchase dialog.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshMyFonts();
                }
            });
        }
        // Raises the pro badge so it is drawn above the add-font card.
        if (proAddBadge != null) {
            proAddBadge.bringToFront();
        }
        if (selectText != null) {
            selectText.setOnClickListener(this);
        }
        if (unselectText != null) {
            unselectText.setOnClickListener(this);
        }
        if (deleteText != null) {
            deleteText.setOnClickListener(this);
        }
        if (deleteAllText != null) {
            deleteAllText.setOnClickListener(this);
        }
        // Users who are neither pro nor purchased get the purchase flow. Others see a progress
        // dialog while a new picker opens. A PermissionException goes to the picker's error
        // callback, whose onError hides the progress bar.
        if (addCustomFontCard != null) {
            addCustomFontCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.info(TAG, ">>> onClick : btnAddCustomFont <<<");
                    if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                        if (SystemClock.elapsedRealtime() - lastClickTime > 500L) {
                            lastClickTime = SystemClock.elapsedRealtime();
                            if (!FontConfigManager.getInstance().isPro && !FontConfigManager.getInstance().hasPurchased) {
                                launchPurchaseFlow(MyFontsFragment.this, false);
                            } else {
                                showProgressDialog();
                                filePicker = new FilePicker(MyFontsFragment.this);
                                filePicker.errorCallback = fileChooserListener;
                                try {
                                    filePicker.pickFiles();
                                } catch (PermissionException e) {
                                    e.printStackTrace();
                                    if (filePicker.errorCallback != null) {
                                        filePicker.errorCallback.onError();
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
        // Behaves the same as the card listener above and shares the same 500 ms debounce field.
        if (addCustomFontLayout != null) {
            addCustomFontLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.info(TAG, ">>> onClick : btnLayAddCustomFont <<<");
                    if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                        if (SystemClock.elapsedRealtime() - lastClickTime > 500L) {
                            lastClickTime = SystemClock.elapsedRealtime();
                            if (!FontConfigManager.getInstance().isPro && !FontConfigManager.getInstance().hasPurchased) {
                                launchPurchaseFlow(MyFontsFragment.this, false);
                            } else {
                                showProgressDialog();
                                filePicker = new FilePicker(MyFontsFragment.this);
                                filePicker.errorCallback = fileChooserListener;
                                try {
                                    filePicker.pickFiles();
                                } catch (PermissionException e) {
                                    e.printStackTrace();
                                    if (filePicker.errorCallback != null) {
                                        filePicker.errorCallback.onError();
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

        /*Sync to MyFonts from Custom*/
        if (!com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().preferences.getBoolean("ob_font_is_sync_into_db_custom_to_my_fonts", false)) {
            // The custom-to-MyFonts migration runs only while the preference
            // ob_font_is_sync_into_db_custom_to_my_fonts is false. Every path through it ends with
            // setCustomSyncedToMyFonts(true), including those that find nothing to move.
            String customJson = com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().getFontListJson();
            // A null or empty stored JSON still marks the migration done, so this block never runs
            // again.
            if (customJson != null && !customJson.isEmpty()) {
                FontListResponse categoryResponse = parseCategoryResponse(customJson);
                if (categoryResponse != null && categoryResponse.getData() != null && categoryResponse.getData().getFontFamily() != null && ListUtils.fontFamilyCount(categoryResponse) > 0) {
                    FontFamily customObFontObj = null;
                    // Finds the first family with catalog id 22071995. Families with other ids are
                    // left in place.
                    for (int i = 0; i < ListUtils.fontFamilyCount(categoryResponse); i++) {
                        if (((FontFamily) ListUtils.getFontFamilyItem(categoryResponse, i)).getCatalogId().intValue() == 22071995) {
                            customObFontObj = (FontFamily) ListUtils.getFontFamilyItem(categoryResponse, i);
                            Logger.debug(TAG, " >>> customToMyFonts <<< :  customObFontObj -> " + customObFontObj);
                            break;
                        }
                    }
                    if (customObFontObj != null) {
                        Logger.debug(TAG, " >>> customToMyFonts <<< : customObFontObj founded -> ");
                        ArrayList<FontItem2> customFontList = customObFontObj.getFontList();
                        ArrayList<FontItem2> finaleFontList = new ArrayList<>(customFontList);

                        /*Need to delete  'Customs' Family*/
                        Logger.debug(TAG, " >>> deleteFontFamilyJson <<< : deleteObFontFamily -> ");
                        // Deleting the custom family is queued on the serial executor before
                        // CatalogUpdateTask, so it runs first.
                        AsyncTask.execute(new DeleteCustomFamilyTask(MyFontsFragment.this, customObFontObj));

                        /*Need to add Finale List as MyFonts List*/
                        if (finaleFontList.size() > 0) {
                            ArrayList<FontItem2> upLoadFontList = new ArrayList<>();
                            // Each custom font becomes an unselected, from-MyFont font with status
                            // 0 and catalog id 11022019. Its original name is set to its font
                            // file, and both timestamps are set to now in
                            // FontRepository.dateFormat. The id returned by insertFont is stored
                            // on it.
                            for (FontItem2 obFont : finaleFontList) {
                                if (obFont != null) {
                                    obFont.setCurrentFontStatus(0);
                                    obFont.setCatalogId(11022019);
                                    obFont.setSelected(Boolean.FALSE);
                                    obFont.setSelectedFromMyFont(Boolean.TRUE);
                                    obFont.setFontName(obFont.getFontName());
                                    obFont.setOriginalFontName(obFont.getFontFile());
                                    SimpleDateFormat dateFormat = FontRepository.dateFormat;
                                    Date date = new Date();
                                    String dateAsString = FontRepository.dateFormat.format(date);
                                    obFont.setCreatedAt(dateAsString);
                                    obFont.setUpdatedAt(dateAsString);
                                    obFont.setId(Integer.valueOf(getFontDataManager().insertFont(obFont)));
                                    upLoadFontList.add(obFont);
                                }
                            }
                            // Moved fonts go in front of the fonts already in the 11022019 family.
                            // When that family is missing or empty, a new "MyFonts" family holds
                            // only the moved fonts.
                            FontFamily myFontCatalog = null;
                            for (int j = 0; j < ListUtils.fontFamilyCount(categoryResponse); j++) {
                                if (((FontFamily) ListUtils.getFontFamilyItem(categoryResponse, j)).getCatalogId().intValue() == 11022019) {
                                    myFontCatalog = (FontFamily) ListUtils.getFontFamilyItem(categoryResponse, j);
                                    Logger.debug(TAG, " >>> customToMyFonts <<< :  myFontFamily -> " + myFontCatalog);
                                    break;
                                }
                            }
                            FontFamily myFontObFontFamily;
                            if (myFontCatalog == null) {
                                Logger.debug(TAG, "customToMyFonts : Getting null -> ");
                                myFontObFontFamily = new FontFamily();
                                myFontObFontFamily.setCatalogId(11022019);
                                myFontObFontFamily.setName("MyFonts");
                                myFontObFontFamily.setIsFree(1);
                                myFontObFontFamily.setIsOffline(0);
                                myFontObFontFamily.setFontList(upLoadFontList);
                            } else {
                                Logger.debug(TAG, "customToMyFonts :  myFontExisting -> ");
                                ArrayList<FontItem2> existingFontList = myFontCatalog.getFontList();
                                ArrayList<FontItem2> myFontExistingFontList = new ArrayList<>(existingFontList);
                                if (myFontExistingFontList.size() > 0) {
                                    Logger.debug(TAG, "customToMyFonts : before myFontExistingFontList.size() -> " + myFontExistingFontList.size());
                                    Logger.debug(TAG, "customToMyFonts : finaleFontList.size() -> " + upLoadFontList.size());
                                    myFontExistingFontList.addAll(0, upLoadFontList);
                                    Logger.debug(TAG, "customToMyFonts :  After myFontExistingFontList -> " + myFontExistingFontList.size());
                                    myFontCatalog.setFontList(myFontExistingFontList);
                                    Logger.debug(TAG, "customToMyFonts : myFontFamily -> " + myFontCatalog);
                                    myFontObFontFamily = myFontCatalog;
                                } else {
                                    Logger.debug(TAG, "customToMyFonts :  myFontExistingFontList.size() == 0 -> ");
                                    myFontObFontFamily = new FontFamily();
                                    myFontObFontFamily.setCatalogId(11022019);
                                    myFontObFontFamily.setName("MyFonts");
                                    myFontObFontFamily.setIsFree(1);
                                    myFontObFontFamily.setIsOffline(0);
                                    myFontObFontFamily.setFontList(upLoadFontList);
                                    Logger.debug(TAG, "customToMyFonts :  myFontFamily -> " + myFontObFontFamily);
                                }

                            }
                            /*insert into catalog*/
                            Logger.debug(TAG, " >>> updateFontFamilyJson <<< : obFontFamilyArrayList -> ");
                            // The merged family is written by CatalogUpdateTask on the serial
                            // executor.
                            AsyncTask.execute(new CatalogUpdateTask(MyFontsFragment.this, myFontObFontFamily));
                        }
                        // Only the branch that found a custom family flags a refresh. Each branch
                        // marks the migration done.
                        com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().setRefreshRequired(true);
                        com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().setCustomSyncedToMyFonts(true);
                    } else {
                        Logger.debug(TAG, " >>> customToMyFonts <<< : List getting Empty -> ");
                        com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().setCustomSyncedToMyFonts(true);
                    }
                } else {
                    Logger.debug(TAG, " >>> customToMyFonts <<< : Empty gettng list -> ");
                    com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().setCustomSyncedToMyFonts(true);
                }
            } else {
                Logger.debug(TAG, " >>> customToMyFonts <<< : List getting EMpty -> ");
                com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().setCustomSyncedToMyFonts(true);
            }
        }

        // Clears any selection state before the list is refilled below.
        resetSelectionUi();

        /*Check & Change Downloading & Uploading To retry Mode*/
        List<FontItem2> uniqueStickerList = new ArrayList<>();
        List<FontItem2> data = new ArrayList<>();
        data.addAll(getFontDataManager().getAllFonts());
        if (data.size() > 0) {

            // Rows left at status 8 (set by onFontDownloading) become 6, and rows at 3 (set by
            // startUploadSynchronise) become 2. The new codes are written before the list loads,
            // so the rows show them.
            for (FontItem2 obFont : data) {
                if (obFont != null) {
                    if (obFont.getCurrentFontStatus().intValue() == 8) {
                        obFont.setCurrentFontStatus(6);
                        uniqueStickerList.add(obFont);
                    }

                    if (obFont.getCurrentFontStatus().intValue() == 3) {
                        obFont.setCurrentFontStatus(2);
                        uniqueStickerList.add(obFont);
                    }
                }
            }

            if (uniqueStickerList.size() > 0) {
                FontRepository repository = getFontDataManager();
                try {
                    Uri uri = ObMyFontsContentProvider.contentUri;
                    if (repository.contentResolver != null && uri != null) {
                        Logger.info("g12", "Update FOnts @ -  updateMyFontsImagesStatus");
                        // Updates only the current_font_status column, one row per id, with a
                        // change notification after each update. Any throwable stops the remaining
                        // updates and is only printed.
                        for (FontItem2 obFont : uniqueStickerList) {
                            ContentResolver resolver = repository.contentResolver;
                            Logger.debug("g12", "updateToValues MyFonts : " + obFont.toString());
                            ContentValues values = new ContentValues();
                            values.put("current_font_status", obFont.getCurrentFontStatus());
                            Logger.info("g12", "Update Category @ row - "
                                    + resolver.update(uri, values, "id =?", new String[]{String.valueOf(obFont.getId())}));
                            repository.contentResolver.notifyChange(uri, null);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } else {
            Logger.debug(TAG, " >>> changePendingtoOfflineStatus <<< : Not found any pending list -> ");
        }

        Logger.debug(TAG, " >>> populateAdapter <<< :  -> ");
        // The same list instance is cleared and given to the adapter. Later changes to fontList
        // are therefore what the adapter shows.
        if (fontList == null) {
            fontList = new ArrayList<>();
        }
        fontList.clear();
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        fontAdapter = new MyFontsListAdapter(recyclerView, new ImageLoader(hostActivity), fontList);
        recyclerView.setAdapter(fontAdapter);
        Logger.info(TAG, " >>> initSwipe <<< ");
        // onSwiped reads the fragment back from DispatchListener2's owner field.
        DispatchListener2 dispatchListener2 = new DispatchListener2(this, 10);
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(dispatchListener2);
        new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(recyclerView);
        if (ActivityUtils.isActivityAlive(hostActivity)) {
            if (fontAdapter != null) {
                // The adapter's load-more events call onLoadMore on this fragment.
                fontAdapter.itemClickListener = new ItemClickHandler(this);
                fontAdapter.itemSelectListener = new DelegatingPresenter(this);
                fontAdapter.loadMoreListener = this;
            }
        }

        /*Load Offline MyFontList*/
        Logger.debug(TAG, " >>> setOfflineMyFontList <<< :  -> ");
        if (fontList == null) {
            fontList = new ArrayList<>();
        }

        // Signed-in users start a first-time server load of page 1. Other users get the database
        // rows in database order, and the empty view is updated after them.
        if (isSignedIn()) {
            Logger.debug(TAG, " >>> setOfflineMyFontList <<< : user has  premium & sign in  -> ");
            fetchMyFonts(1, false, true);
        } else {
            ArrayList<FontItem2> offlineMyFonts = getFontDataManager().getAllFonts();
            if (offlineMyFonts.size() > 0) {
                Logger.debug(TAG, " >>> onViewCreated <<< : Not found list -> ");
                fontList.addAll(offlineMyFonts);
                if (fontAdapter != null) {
                    fontAdapter.refreshList();
                }
            }
            updateEmptyView();
        }


        /*on Activity Result*/
        fileChooserListener = new FileChooserCallback() {
            @Override
            public void onFilesChosen(final List<PickedFile> chosenFiles) {
                try {
                    Logger.info(TAG, ">>> onFilesChosen <<<");
                    Logger.debug(TAG, ">>> onFilesChosen : chosen files size <<< " + chosenFiles.size());
                    if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                        hostActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.info(TAG, ">>> copyAllTypeface <<<");
                                if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                                    if (chosenFiles != null && chosenFiles.size() > 0 && chosenFiles.get(0) != null) {
                                        if (fontAdapter != null && fontAdapter.isLongPressed) {
                                            Logger.debug(TAG, " >>> onResult <<< : refreshTopSelectedItemsUI -> ");
                                            resetSelectionUi();
                                        }
                                        // The sync directory is created before validation, so it
                                        // exists even when the file is rejected.
                                        if (!getFileManager().exists(FontConfigManager.fontCloudSyncPath)) {
                                            Logger.debug(TAG, " >>> copyAllTypeface <<< : Create new  -> ");
                                            getFileManager().createDir(FontConfigManager.fontCloudSyncPath);
                                        } else {
                                            Logger.debug(TAG, " >>> copyAllTypeface <<< : DirectoryExists Already Exists -> ");
                                        }
                                        PickedFile pickedFile = chosenFiles.get(0);
                                        if (pickedFile != null) {
                                            String path = pickedFile.path;
                                            if (path != null && !path.isEmpty()) {
                                                String extension = FileUtils.getExtension(pickedFile.path);
                                                if (extension.equalsIgnoreCase("ttf") || extension.equalsIgnoreCase("otf")) {
                                                    String displayName = pickedFile.displayName;
                                                    if (displayName != null && !displayName.isEmpty()) {
                                                        // Fonts larger than 2 MB are rejected.
                                                        if (pickedFile.size > 2097152L) {
                                                            // An oversized file's path is deleted before the
                                                            // message is shown.
                                                            getFileManager().deleteFile(pickedFile.path);
                                                            hideDefaultProgressBar();
                                                            showSnackBar(hostActivity.getResources().getString(R.string.ob_font_err_font_too_large));
                                                            return;
                                                        }
                                                        String fontName;
                                                        try {
                                                            // A read error falls back to the name "Custom", so
                                                            // the dialog always has a font name.
                                                            fontName = (String) FontFileReader.read(pickedFile.path).name;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            fontName = "Custom";
                                                        }
                                                        hideDefaultProgressBar();
                                                        Logger.info(TAG, " >>> showPolicyAgreementDialog <<< ");
                                                        try {
                                                            if (ActivityUtils.isActivityAlive(hostActivity)) {
                                                                View dialogView = LayoutInflater.from(hostActivity)
                                                                        .inflate(R.layout.ob_font_dialog_policy_agreement, null);
                                                                SwitchCompat switchAgreement = (SwitchCompat) dialogView.findViewById(R.id.switchAgreement);
                                                                CardView cardViewShowMe = (CardView) dialogView.findViewById(R.id.cardViewShowMe);
                                                                TextView txtFontName = (TextView) dialogView.findViewById(R.id.txtFontName);
                                                                View imgClose = (ImageView) dialogView.findViewById(R.id.imgClose);
                                                                AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity,
                                                                        android.R.style.Theme_Material_Light_Dialog_Alert);
                                                                builder.setView(dialogView);
                                                                builder.setCancelable(false);
                                                                AlertDialog policyDialog = builder.create();
                                                                if (policyDialog.getWindow() != null) {
                                                                    policyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                                                }
                                                                // Sets the confirm card's color from the switch's
                                                                // initial state. AgreementSwitchListener updates it
                                                                // as the switch changes.
                                                                if (switchAgreement.isChecked()) {
                                                                    cardViewShowMe.setCardBackgroundColor(ContextCompat.getColor(hostActivity, R.color.obFontColorStart));
                                                                    cardViewShowMe.setForeground(ContextCompat.getDrawable(hostActivity, R.drawable.ob_font_light_card_ripple));
                                                                } else {
                                                                    cardViewShowMe.setCardBackgroundColor(ContextCompat.getColor(hostActivity, R.color.obFontPickerGrayColor));
                                                                    cardViewShowMe.setForeground(ContextCompat.getDrawable(hostActivity, R.drawable.ob_font_dark_card_ripple));
                                                                }
                                                                // A parsed font name is preferred. The display name
                                                                // is used only when the parsed name is empty.
                                                                if (fontName != null && !fontName.isEmpty()) {
                                                                    txtFontName.setText(fontName);
                                                                } else if (txtFontName != null) {
                                                                    String name = pickedFile.displayName;
                                                                    if (name != null && !name.isEmpty()) {
                                                                        txtFontName.setText(pickedFile.displayName);
                                                                    }
                                                                }
                                                                switchAgreement.setOnCheckedChangeListener(new AgreementSwitchListener(MyFontsFragment.this, cardViewShowMe));
                                                                // Accepting the policy passes the picked file and
                                                                // its name to AgreementAcceptListener.
                                                                cardViewShowMe.setOnClickListener(new AgreementAcceptListener(MyFontsFragment.this, switchAgreement, policyDialog, pickedFile, fontName));
                                                                imgClose.setOnClickListener(new DialogCloseListener(policyDialog));
                                                                policyDialog.setCanceledOnTouchOutside(false);
                                                                policyDialog.show();
                                                            }
                                                            // Returning after showing the dialog skips the
                                                            // invalid-font snackbar below.
                                                            return;
                                                        } catch (Throwable t) {
                                                            t.printStackTrace();
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        hideDefaultProgressBar();
                                        showSnackBar(hostActivity.getResources().getString(R.string.ob_font_err_valid_font));
                                    } else {
                                        hideDefaultProgressBar();
                                        showSnackBar(hostActivity.getResources().getString(R.string.ob_font_failed_choose_font));
                                    }
                                }
                            }
                        });
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onError() {
                Logger.info(TAG, ">>> onError <<<");
                if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                    hideDefaultProgressBar();
                }
            }
        };
    }

    /**
     * No members. DispatchListener2 is assigned to a field of this type, and onSwiped casts it
     * back.
     */
    public interface SwipeListener {
    }

    /**
     * While the adapter is in long-press selection, most callbacks return early, so swipes do not
     * interfere with selecting rows.
     */
    public final class ItemTouchCallback extends ItemTouchHelper.Callback {

        public SwipeListener callback;

        public ItemTouchCallback(DispatchListener2 dispatchListener2) {
            Logger.info(TAG, " >>> RecyclerItemTouchHelper <<< ");
            callback = dispatchListener2;
        }

        @Override
        public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            Logger.info(TAG, " >>> clearView <<< ");
            if (fontAdapter != null && fontAdapter.isLongPressed) {
                return;
            }
            if (viewHolder != null && viewHolder instanceof MyFontsListAdapter.ItemViewHolder) {
                LinearLayout foregroundView = ((MyFontsListAdapter.ItemViewHolder) viewHolder).contentLayout;
                getDefaultUIUtil().clearView(foregroundView);
            }
        }

        @Override
        public final int convertToAbsoluteDirection(int dragFlags, int swipeFlags) {
            Logger.info(TAG, " >>> convertToAbsoluteDirection <<< ");
            if (fontAdapter != null && fontAdapter.isLongPressed) {
                return 0;
            }
            return super.convertToAbsoluteDirection(dragFlags, swipeFlags);
        }

        @Override
        public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            Logger.info(TAG, " >>> onChildDraw <<< ");
            if (fontAdapter != null && fontAdapter.isLongPressed) {
                return;
            }
            if (viewHolder != null && viewHolder instanceof MyFontsListAdapter.ItemViewHolder) {
                LinearLayout foregroundView = ((MyFontsListAdapter.ItemViewHolder) viewHolder).contentLayout;
                getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX / 4.0F, dY, actionState, isCurrentlyActive);
            }
        }

        // Swipe-only rows: no drag, and a swipe in either direction deletes.
        @Override
        public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        // Called while a row is drawn over during a swipe.
        @Override
        public final void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            Logger.info(TAG, " >>> onChildDrawOver <<< ");
            // An active swipe keeps refreshing lastClickTime, so a tap within 500 ms of the swipe
            // is treated as a repeat click and ignored.
            if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                if (fontAdapter != null && fontAdapter.isLongPressed) {
                    return;
                }
                if (viewHolder != null && viewHolder instanceof MyFontsListAdapter.ItemViewHolder) {
                    MyFontsListAdapter.ItemViewHolder holder = (MyFontsListAdapter.ItemViewHolder) viewHolder;
                    if (isCurrentlyActive) {
                        lastClickTime = SystemClock.elapsedRealtime();
                    } else {
                        if (SystemClock.elapsedRealtime() - lastClickTime > 500L) {
                            lastClickTime = SystemClock.elapsedRealtime();
                        }
                    }
                }
            }
        }

        // Called when a row is moved.
        @Override
        public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            Logger.info(TAG, " >>> onMove <<< ");
            // Returning false means a drag never moves a row.
            return false;
        }

        // Called when the swiped or dragged row changes.
        @Override
        public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            Logger.info(TAG, " >>> onSelectedChanged <<< ");
            if (fontAdapter != null && fontAdapter.isLongPressed) {
                return;
            }
            if (viewHolder != null && viewHolder instanceof MyFontsListAdapter.ItemViewHolder) {
                MyFontsListAdapter.ItemViewHolder holder = (MyFontsListAdapter.ItemViewHolder) viewHolder;
            }
        }

        // Called when a row is swiped away: removes it and asks for delete confirmation.
        @Override
        public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Removes the swiped entry from adapter.items before asking, then gives
            // DeleteDialogCallback the position and the font so it can act on the answer.
            Logger.info(TAG, " >>> onSwiped <<< ");
            if (fontAdapter != null && fontAdapter.isLongPressed) {
                return;
            }
            SwipeListener listener = callback;
            int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
            MyFontsFragment fragment = (MyFontsFragment) ((DispatchListener2) listener).owner;
            Logger.info(TAG, " >>> initSwipe : Called <<< ");
            if (fragment.fontList != null && fragment.fontList.size() > 0 && bindingAdapterPosition < fragment.fontList.size()) {
                FontItem2 obWork = fragment.fontList.get(viewHolder.getBindingAdapterPosition());
                int removedPosition = viewHolder.getBindingAdapterPosition();
                MyFontsListAdapter adapter = fragment.fontAdapter;
                if (adapter != null) {
                    int position = viewHolder.getBindingAdapterPosition();
                    ArrayList<FontItem2> items = adapter.items;
                    if (items != null && items.size() > 0 && position < adapter.items.size()) {
                        adapter.items.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                    Logger.info(TAG, " >>> showDeleteDialog <<< ");
                    if (ActivityUtils.isActivityAlive(fragment.hostActivity) && fragment.isAdded()) {
                        String showEmpty = fragment.getString(R.string.obfontpicker_delete_dialog_title_single);
                        String positive = fragment.getString(R.string.obfontpicker_selected_delete);
                        ConfirmDialog dialog = ConfirmDialog.create(showEmpty,
                                fragment.getString(R.string.obfontpicker_delete_msg_single),
                                positive,
                                fragment.getString(R.string.obfontpicker_cancel));
                        dialog.themeResId = R.style.ObFontPicker_DeleteMaterialDialog;
                        dialog.callback = new DeleteDialogCallback(removedPosition, obWork, fragment);
                        BaseDialogFragment.showDialog(dialog, fragment.hostActivity);
                    }
                }
            }
        }
    }

    /**
     * Sets status 2 on each non-null font, places it in the row with the same id, then refreshes
     * the whole adapter once. A null or empty input returns at once.
     */
    public final void myFontsAllItemsFailed(List<FontItem2> allObFonts) {
        Logger.info(TAG, " >>> myFontsAllItemsFailed <<< ");
        if (allObFonts == null || allObFonts.size() <= 0) {
            return;
        }
        for (int itemIndex = 0; itemIndex < allObFonts.size(); itemIndex++) {
            if (allObFonts.get(itemIndex) != null) {
                FontItem2 obForceFont = allObFonts.get(itemIndex);
                Logger.info(TAG, " >>> myFontsUpdateItemsCurrentStatusToRetry <<< ");
                if (fontAdapter != null && obForceFont != null) {
                    obForceFont.setCurrentFontStatus(2);
                    int updateFontPosition = findPositionById(obForceFont);
                    Logger.debug(TAG, " >>> myFontsUpdateItemsCurrentStatusToRetry <<< : position -> " + updateFontPosition);
                    if (updateFontPosition != -1 && updateFontPosition < fontList.size()) {
                        fontList.set(updateFontPosition, obForceFont);
                        Logger.debug(TAG, " >>> myFontsUpdateItemsCurrentStatusToRetry <<< : obFontArrayList -> " + fontList.get(updateFontPosition));
                    }
                }
            }
        }
        if (fontAdapter != null) {
            fontAdapter.refreshList();
        }
    }

    /**
     * Places the font in the row with the same id and notifies only that row, with the font as
     * payload.
     */
    public final void myFontsCurrentItem(FontItem2 currentUploadFont) {
        Logger.debug(TAG, " >>> myFontsCurrentItem_ <<< : currentUploadFont -> " + currentUploadFont.toString());
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded() && fontAdapter != null) {
            int updateFontPosition = findPositionById(currentUploadFont);
            Logger.debug(TAG, " >>> myFontsCurrentItem_ <<< : position -> " + updateFontPosition);
            if (updateFontPosition != -1 && updateFontPosition < fontList.size()) {
                fontList.set(updateFontPosition, currentUploadFont);
                Logger.debug(TAG, " >>> myFontsCurrentItem_ <<< : obFontArrayList -> " + fontList.get(updateFontPosition));
                if (fontAdapter != null) {
                    fontAdapter.notifyItemChanged(updateFontPosition, currentUploadFont);
                }
            }
        }
    }

    public final void myFontsProcessCompleted() {
        Logger.info(TAG, " >>> myFontsProcessCompleted <<< ");
        if (fontAdapter != null) {
            fontAdapter.refreshList();
        }
    }

    /**
     * NO_INTERNET and FAILED only show snackbars. TOKEN_IN_VALID opens the type 2 token dialog and
     * USER_NOT_FOUND the type 1 dialog, each after re-evaluating refresh. CALL_USER_LOGIN_API asks
     * the listener to sign in for UPLOADING_FONTS.
     */
    public final void myFontsResponseStatus(int syncStatus) {
        Logger.info(TAG, " >>> myFontsResponseStatus <<< ");
        Logger.debug(TAG, " >>> myFontsResponseStatus <<< :  syncStatus -> " + StringHelpers.getErrorName(syncStatus));
        Logger.debug(TAG, " >>> myFontResponseStatus_ <<< : syncStatus -> " + StringHelpers.getErrorName(syncStatus));
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            switch (syncStatus) {
                case FontUploadSync.NO_INTERNET:
                    showSnackBar(hostActivity.getResources().getString(R.string.ob_font_err_internet));
                    break;
                case FontUploadSync.TOKEN_IN_VALID:
                    Logger.debug(TAG, " >>> myFontResponseStatus_ <<< :  TOKEN_IN_VALID -> ");
                    updateRefreshView();
                    showTokenErrorDialog(2);
                    break;
                case FontUploadSync.FAILED:
                    Logger.debug(TAG, " >>> myFontResponseStatus_ <<< :  FAILED-> ");
                    showSnackBar(hostActivity.getResources().getString(R.string.obfontpicker_err_process_font_upload));
                    break;
                case FontUploadSync.USER_NOT_FOUND:
                    Logger.debug(TAG, " >>> myFontResponseStatus_ <<< :  USER_NOT_FOUND-> ");
                    updateRefreshView();
                    showTokenErrorDialog(1);
                    break;
                case FontUploadSync.CALL_USER_LOGIN_API:
                    Logger.debug(TAG, " >>> myFontResponseStatus_ <<< : CALL_USER_LOGIN_API -> ");
                    if (userListener != null) {
                        userListener.onCallUserSignInAPI(true, hostActivity, FontConfigManager.FontAction.UPLOADING_FONTS);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * purchaseFlowActive is reset before the alive check, so it is reset even when no dialog
     * appears. Any button dismisses the dialog, and only the positive button starts the purchase
     * flow.
     */
    public final void showPurchaseDialog() {
        Logger.info(TAG, " >>> showPurchaseDialog <<< ");
        try {
            purchaseFlowActive = false;
            if (!ActivityUtils.isActivityAlive(hostActivity) || !isAdded()) {
                return;
            }
            String message = getString(R.string.obfontpicker_sign_in_dialog_msg_2);
            String title = getString(R.string.obfontpicker_sign_in_dialog_title);
            String positive = getString(R.string.obfontpicker_sign_in_dialog_btn2);
            String negative = getString(R.string.obfontpicker_sign_in_dialog_btn1);
            ConfirmDialog dialog = ConfirmDialog.create(title, message, positive, negative);
            dialog.themeResId = R.style.ObFontPicker_MaterialDialog;
            dialog.callback = new DialogCallback() {
                @Override
                public void onDialogAction(DialogInterface dialog, int whichAction, Object data) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (whichAction == DialogInterface.BUTTON_POSITIVE) {
                        launchPurchaseFlow(MyFontsFragment.this, true);
                    }
                }
            };
            BaseDialogFragment.showDialog(dialog, hostActivity);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Only an ObFontMainActivity host shows the message. With any other host, nothing is shown.
     */
    public final void showSnackBar(String msg) {
        try {
            if (ActivityUtils.isActivityAlive(hostActivity)) {
                if (hostActivity instanceof ObFontMainActivity) {
                    ObFontMainActivity obFontMainActivity = (ObFontMainActivity) hostActivity;
                    ActivityUtils.showSnackbar(obFontMainActivity, obFontMainActivity.w, obFontMainActivity.H, msg, 3);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Selects every non-null row and shows the count. Example: [A, B, null] gives 2 selected
     * fonts. Delete is enabled and the adapter rebinds in long-press mode before the selection is
     * filled.
     */
    public final void enterSelectionMode() {
        if (!ActivityUtils.isActivityAlive(hostActivity) || !isAdded() || fontList == null || selectedItemsText == null || selectedFonts == null) {
            return;
        }
        selectText.setVisibility(View.GONE);
        unselectText.setVisibility(View.VISIBLE);
        setDeleteButtonEnabled(true);
        if (fontAdapter != null) {
            fontAdapter.isLongPressed = true;
            fontAdapter.isSelectionChanged = false;
            fontAdapter.notifyDataSetChanged();
        }
        selectedFonts.clear();
        for (int i = 0; i < fontList.size(); i++) {
            if (fontList != null && fontList.get(i) != null) {
                selectedFonts.add(fontList.get(i));
                fontList.get(i).setSelected(Boolean.TRUE);
            }
        }
        selectedItemsText.setText(getString(R.string.obfontpicker_selected_items, selectedFonts.size()));
    }

    /**
     * Clears the selection, shows the count as 0, unmarks every non-null row and rebinds the
     * adapter out of long-press mode.
     */
    public final void exitSelectionMode() {
        if (!ActivityUtils.isActivityAlive(hostActivity) || !isAdded() || unselectText == null || selectText == null || selectedItemsText == null || selectedFonts == null) {
            return;
        }
        selectText.setVisibility(View.VISIBLE);
        unselectText.setVisibility(View.GONE);
        setDeleteButtonEnabled(false);
        selectedFonts.clear();
        selectedItemsText.setText(getString(R.string.obfontpicker_selected_items, selectedFonts.size()));
        for (int i = 0; i < fontList.size(); i++) {
            if (fontList != null && fontList.get(i) != null) {
                fontList.get(i).setSelected(Boolean.FALSE);
            }
        }
        if (fontAdapter != null) {
            fontAdapter.isLongPressed = false;
            fontAdapter.isSelectionChanged = false;
            fontAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks in this order: selection mode only stops the spinner, no token shows the sign-in
     * reminder, and no network shows a snackbar. isPurchaseAdFree then reloads page 1 with the
     * spinner and an invalidated cache. A purchase with purchaseState -1 shows the network
     * snackbar, and anything else the purchase dialog.
     */
    public final void refreshMyFonts() {
        Logger.info(TAG, " >>> refreshMyFonts <<< ");
        pendingSource = FontConfigManager.FontAction.REFRESHING_MY_FONTS;
        FontConfigManager.FontAction refreshSource = pendingSource;
        if (fontAdapter != null && fontAdapter.isLongPressed) {
            Logger.debug(TAG, " >>> refreshMyFonts : LongPressed UI <<< ");
            hideRefreshing();
        } else if (!isSignedIn()) {
            hideRefreshing();
            Logger.debug(TAG, " >>> refreshView <<< : user has not sign in  -> ");
            showLoginReminder(refreshSource, true);
        } else {
            if (!Logger.isOnline()) {
                hideRefreshing();
                showSnackBar(getString(R.string.ob_font_err_internet));
                return;
            }
            if (userListener != null && userListener.isPurchaseAdFree(pendingSource)) {
                /*user has premium*/
                fetchMyFonts(1, true, false);
            } else if (FontConfigManager.getInstance().hasPurchased && FontConfigManager.getInstance().purchaseState == -1) {
                hideRefreshing();
                showSnackBar(getString(R.string.ob_font_err_internet));
            } else {
                hideRefreshing();
                showPurchaseDialog();
            }
        }
    }

    /**
     * Tells the host to update its bar, then clears the selection, the checkmarks and the
     * long-press mode and refreshes the adapter. updateRefreshView runs even when the fragment is
     * not alive.
     */
    public final void resetSelectionUi() {
        Logger.debug(TAG, "refreshTopSelectedItemsUI:  -> ");
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            Logger.debug(TAG, "onFontItemClick: hideDeleteCancelText");
            ((ObFontMainActivity) hostActivity).l();
        }
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            if (selectedFonts != null) {
                selectedFonts.clear();
            }
            selectionActive = false;
            if (deleteCard != null && selectedItemsText != null) {
                deleteCard.setVisibility(View.GONE);
                selectText.setVisibility(View.VISIBLE);
                unselectText.setVisibility(View.GONE);
                setDeleteButtonEnabled(false);
                selectedItemsText.setText(getString(R.string.obfontpicker_selected_items, selectedFonts.size()));
            }
            if (fontList != null) {
                for (int i = 0; i < fontList.size(); i++) {
                    if (fontList.get(i) != null) {
                        fontList.get(i).setSelected(Boolean.FALSE);
                    }
                }
            }
            if (fontAdapter != null) {
                fontAdapter.isSelectionChanged = false;
                fontAdapter.isLongPressed = false;
                fontAdapter.refreshList();
            }
        }
        updateRefreshView();
    }

    /**
     * Removes each font with List.remove(Object), so the match uses FontItem2.equals. A non-empty
     * input also rewrites the family JSON and flags a refresh. The adapter refresh runs either
     * way, but nothing happens when the adapter is null.
     */
    public final void removeFromMainList(ArrayList<FontItem2> deleteFontList) {
        Logger.debug(TAG, " >>> removeFromMainList <<< :  -> ");
        if (fontList != null && fontAdapter != null) {
            if (deleteFontList.size() > 0) {
                for (FontItem2 obFont : deleteFontList) {
                    Logger.debug(TAG, " >>> removeFromMainList <<< : ids -> " + obFont.toString());
                    fontList.remove(obFont);
                }
                updateFontFamilyAfterDelete(deleteFontList);
                com.optimumbrew.obfontpicker.core.session.FontPickerSession.getInstance().setRefreshRequired(true);
            }
            fontAdapter.refreshList();
        }
    }

    /**
     * Returns the first row whose non-null id equals the item's id, or -1. An item without an id
     * never matches, because equals(null) is false.
     */
    public final int findPositionById(FontItem2 obItem) {
        if (!(obItem == null || fontList == null || fontList.size() <= 0)) {
            for (int i = 0; i < fontList.size(); i++) {
                if (fontList.get(i) != null) {
                    if (fontList.get(i).getId() != null) {
                        if (fontList.get(i).getId().equals(obItem.getId())) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns the first row whose uuid equals the item's uuid, or -1 when the item or the list has
     * nothing to compare.
     */
    public final int findPositionByUuid(FontItem2 obItem2) {
        int position = -1;
        if (!(obItem2 == null || fontList == null || fontList.size() <= 0 || obItem2.getUuidFont() == null)) {
            for (int i = 0; i < fontList.size(); i++) {
                if (fontList.get(i) != null) {
                    if (fontList.get(i).getUuidFont() != null) {
                        if (fontList.get(i).getUuidFont().equals(obItem2.getUuidFont())) {
                            position = i;
                            break;
                        }
                    }
                }
            }
        }
        Logger.debug(TAG, " >>> findPositionFromArrayListForOnLine <<< : position -> " + position);
        return position;
    }
}
