/*
 * Lets the user choose a font for each editable text field. One list shows the fields from the
 * shared FontSelectionState.fontItems, and a second list shows font families parsed from the font
 * picker's cached JSON, each family with a nested list of its fonts. Font list JSON arrives from
 * FontPickerSession in onResume and onActivityResult and is filtered by loadFontFamilies into
 * listFontFamily, which FontFamilyAdapter reads directly. Selection lives in the static
 * FontSelectionState, which refreshSelection and updateData read and write under a lock on
 * fontItems before they start background loaders. The fragment is also the font picker's sign-in,
 * purchase and error callback target, and it configures FontConfigManager in onViewCreated.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public class DesignListFragment extends BaseFragment implements View.OnClickListener, AuthListener, SignInHelper.SignInAuthenticationListener {

    public ImageView btnCancel;
    /**
     * Static, so every instance shares it; the cancel button sets it to an empty string and
     * updateData compares it with FontSelectionState.fontPath.
     */
    public static String selectedFontPath = "";
    public ImageView btnSelectNewFont;
    public RecyclerView listAllFontFamily;
    /**
     * Backing list of the family adapter, which holds this same reference; loadFontFamilies
     * rebuilds it in place and ends it with a null entry for the get-more row.
     */
    public ArrayList<FontFamily> listFontFamily = new ArrayList<>();
    public FontFamilyAdapter fontFamilyAdapter;
    public RecyclerView rvFiledItem;
    public InputFieldAdapter adapter;
    /**
     * Receives the chosen style in onActivityResult and the reset from the cancel button; its
     * value at onViewCreated time is also copied into the family adapter as its listener.
     */
    public EditorCallbacks fontActionCallback;
    public Activity activity;
    /**
     * Typeface cache keyed by the path string exactly as passed to loadTypeface; releaseResources
     * sets it to null, after which loadTypeface loads every time without caching.
     */
    public HashMap<String, Typeface> typefaceMap = new HashMap<>();
    /**
     * Action stored when a sign-in starts and replayed through FontConfigManager once the sign-in
     * succeeds.
     */
    public FontConfigManager.FontAction fontAction;
    /**
     * Set by the two sign-in entry points; while false, the three progress callbacks show and hide
     * nothing.
     */
    public boolean isProgress = false;

    @Override
    public void APIRunning() {
        if (isProgress) {
            showProgressBarWithoutHide(activity);
        }
    }

    /**
     * Font URLs of families that also appear in the default font JSON; loadFontFamilies appends to
     * it on each run and nothing in this class clears it.
     */
    public ArrayList<String> dataLi = new ArrayList<>();
    /**
     * Font list JSON last handed to loadFontFamilies; it starts empty, so the first non-empty JSON
     * from FontPickerSession counts as a change, and releaseResources sets it to null, which stops
     * onResume from reloading and makes onActivityResult fall back to updateData.
     */
    public String jsonFontFamily = "";
    /**
     * Handles to the running background loaders, kept so releaseResources can cancel them.
     */
    public AsyncLoader<Boolean> createListTask;
    public AsyncLoader<Boolean> updateFontTask;

    @Override
    public void authentication_HideProgressBar() {
        if (isProgress) {
            hideProgressBar_();
        }
    }

    @Override
    public void authentication_ShowProgressBarWithoutHide() {
        if (isProgress) {
            showProgressBarWithoutHide(activity);
        }
    }

    /**
     * Called from both onDestroy and onDetach; each step checks for null first, so the second call
     * finds nothing left and does nothing.
     */
    public void releaseResources() {
        if (createListTask != null) {
            createListTask.cancel();
            createListTask = null;
        }
        if (updateFontTask != null) {
            updateFontTask.cancel();
            updateFontTask = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (typefaceMap != null) {
            typefaceMap.clear();
            typefaceMap = null;
        }
        if (jsonFontFamily != null) {
            jsonFontFamily = null;
        }
    }

    /**
     * Rebuilds listFontFamily from jsonFontFamily and the default font JSON held by
     * FontConfigManager. It returns without change if the JSON is null or empty, the adapter is
     * not created yet, or the parsed response has no families. Families whose name equals a
     * default family's name are left out and their font URLs go to dataLi, and families with a
     * null or empty name are dropped. Example: response [Roboto, Lato] with defaults [Lato] gets
     * Open Sans prepended and yields [Open Sans, Roboto, null], with Lato's URLs added to dataLi.
     */
    public void loadFontFamilies() {
        if (jsonFontFamily != null && !jsonFontFamily.isEmpty() && fontFamilyAdapter != null) {
            FontListResponse response = GsonHolder.getSpecialFloatsGson().fromJson(jsonFontFamily, FontListResponse.class);
            FontListResponse responseDefault = GsonHolder.getSpecialFloatsGson().fromJson(FontConfigManager.getInstance().fontJson, FontListResponse.class);
            if (response != null) {
                if (response.getData() != null && response.getData().getFontFamily() != null) {
                    final int count = ListUtils.fontFamilyCount(response);
                    if (count > 0) {
                        // Open Sans is put first when the list does not contain it yet
                        boolean isNeedReOrder = true;
                        // Any failure while checking for or inserting Open Sans is only printed,
                        // and the rebuild continues with whatever the response list then holds.
                        try {
                            for (int i = 0; i < response.getData().getFontFamily().size(); i++) {
                                if (response.getData().getFontFamily().get(i) != null) {
                                    response.getData().getFontFamily().get(i).toString();
                                    if (response.getData().getFontFamily().get(i).getName() != null) {
                                        if (!response.getData().getFontFamily().get(i).getName().isEmpty()) {
                                            // The match ignores case, so a family named OPEN SANS
                                            // also counts as present.
                                            if (response.getData().getFontFamily().get(i).getName().equalsIgnoreCase("Open Sans")) {
                                                isNeedReOrder = false;
                                            }
                                        }
                                    }
                                }
                            }
                            if (isNeedReOrder) {
                                String json = AssetUtils.readAssetFile(activity, "font_open_sans.json");
                                FontFamily openSans = GsonHolder.getSpecialFloatsGson().fromJson(json, FontFamily.class);
                                if (openSans != null) {
                                    // Inserted at index 0 of the response's own list, so the copy
                                    // made below and the index-based lookups that follow both
                                    // include it.
                                    response.getData().getFontFamily().add(0, openSans);
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        ArrayList<FontFamily> newFontFamilies = new ArrayList<>(response.getData().getFontFamily());
                        if (newFontFamilies != null) {
                            // Size is taken before clearing so the adapter is told exactly how
                            // many rows went away.
                            int size = listFontFamily.size();
                            listFontFamily.clear();
                            fontFamilyAdapter.notifyItemRangeRemoved(0, size);
                            // Stays empty when the default JSON has no families, in which case
                            // every family with a name is kept.
                            ArrayList<FontFamily> defaultItems = new ArrayList<>();
                            if (responseDefault != null) {
                                if (responseDefault.getData() != null) {
                                    if (responseDefault.getData().getFontFamily() != null) {
                                        if (ListUtils.fontFamilyCount(responseDefault) > 0) {
                                            defaultItems = new ArrayList<>(responseDefault.getData().getFontFamily());
                                        }
                                    }
                                }
                            }

                            if (newFontFamilies.size() > 0) {
                                for (int i = 0; i < newFontFamilies.size(); i++) {
                                    FontFamily item = newFontFamilies.get(i);
                                    String key = item.getName();
                                    if (key != null) {
                                        if (!key.isEmpty()) {
                                            if (defaultItems != null) {
                                                if (defaultItems.size() > 0) {
                                                    boolean isDefaultFamily = false;
                                                    for (FontFamily defaultItem : defaultItems) {
                                                        String defaultKey = defaultItem.getName();
                                                        if (defaultKey != null) {
                                                            if (!defaultKey.isEmpty()) {
                                                                // Exact, case-sensitive comparison, unlike the Open
                                                                // Sans check above.
                                                                if (key.equals(defaultKey)) {
                                                                    isDefaultFamily = true;
                                                                    if (dataLi != null) {
                                                                        for (FontItem2 item2 : defaultItem.getFontList()) {
                                                                            dataLi.add(item2.getFontUrl());
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    if (!isDefaultFamily) {
                                                        // Fetched from response by the same index i, which
                                                        // lines up with newFontFamilies because that list is
                                                        // a copy of the response list.
                                                        listFontFamily.add((FontFamily) ListUtils.getFontFamilyItem(response, i));
                                                    }
                                                } else {
                                                    listFontFamily.add((FontFamily) ListUtils.getFontFamilyItem(response, i));
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        // a null entry at the end is shown as the "get more" item
                        listFontFamily.add(null);
                        // The rebuilt list is handed to a background loader whose handle in
                        // createListTask lets releaseResources cancel it; any failure to build or
                        // start it is only printed.
                        ArrayList<FontFamily> finalList = listFontFamily;
                        try {
                            AsyncLoader.LoaderBuilder builder = new AsyncLoader.LoaderBuilder<>();
                            builder.task = new MultiCallback(16, this, finalList);
                            builder.resultListener = new DialogActionHandler(this, 28);
                            createListTask = builder.build();
                            createListTask.execute();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }


                    }
                }
            }
        }
    }

    /**
     * When no field is selected or the selected key is empty, it selects the first field in
     * FontSelectionState.fontItems and moves the field adapter's highlight to position 0; it then
     * calls updateData. An empty fontItems makes get(0) throw, which is caught and printed, so
     * updateData is skipped.
     */
    public void refreshSelection() {
        try {
            Objects.toString(FontSelectionState.selectedKey);
            if (FontSelectionState.selectedKey == null || FontSelectionState.selectedKey.first.isEmpty()) {
                // Locks the shared list, the same lock that updateData and onViewCreated hold
                // while reading it.
                synchronized (FontSelectionState.fontItems) {
                    FontSelectionState.selectedKey = new Pair<>(FontSelectionState.fontItems.get(0).getKey(), FontSelectionState.fontItems.get(0).isHeading());
                }
                if (adapter != null) {
                    adapter.items = FontSelectionState.fontItems;
                    adapter.selectedPosition = 0;
                    adapter.notifyDataSetChanged();
                }
            }
            updateData(true);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Selects the first field again and refreshes the font selection for it.
     */
    public void initSelection() {
        FontSelectionState.selectedKey = null;
        refreshSelection();
    }

    /**
     * Finds the first field whose key matches the selected key ignoring case and whose heading
     * flag equals the selected flag, and copies its font path into FontSelectionState.fontPath if
     * that path is not null; with no match the stored path is unchanged. It then starts a
     * FontSelectionCallback loader kept in updateFontTask. Example: selectedKey ("title", true)
     * matches key "Title" with isHeading true, but not key "title" with isHeading false.
     */
    public void updateData(boolean needToUpdate) {
        try {
            synchronized (FontSelectionState.fontItems) {
                for (FontItem fontItem : FontSelectionState.fontItems) {
                    if (fontItem != null) {
                        if (fontItem.getKey() != null) {
                            if (fontItem.getKey().equalsIgnoreCase(FontSelectionState.selectedKey.first)) {
                                if (fontItem.isHeading() == FontSelectionState.selectedKey.second) {
                                    if (fontItem.getFontPath() != null) {
                                        FontSelectionState.fontPath = fontItem.getFontPath();
                                    }
                                    fontItem.isSelectedFromMyFont();
                                    fontItem.isNeedToUpload();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            boolean isNeedToUpdate = !selectedFontPath.equals(FontSelectionState.fontPath);

            AsyncLoader.LoaderBuilder builder = new AsyncLoader.LoaderBuilder<>();
            builder.task = new FontSelectionCallback(this);
            builder.resultListener = new MultiCallbackDispatcher(this, 28);
            updateFontTask = builder.build();
            updateFontTask.execute();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Takes the host from BaseFragment's baseActivity and initialises Google sign-in with it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = baseActivity;
        GoogleSignInManager.getInstance().init(baseActivity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only looks up views here; listeners, the layout manager and the adapters are attached in
        // onViewCreated.
        View rootView = inflater.inflate(R.layout.svg_font_fragment, container, false);
        btnSelectNewFont = (ImageView) rootView.findViewById(R.id.btnSelectNewFont);
        listAllFontFamily = (RecyclerView) rootView.findViewById(R.id.listAllFontFamily);
        btnCancel = (ImageView) rootView.findViewById(R.id.btnCancel);
        rvFiledItem = (RecyclerView) rootView.findViewById(R.id.rvFiledItem);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Detaches the family adapter and the click listeners and drops the view references;
     * listFontFamily and the field adapter stay as they are.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listAllFontFamily != null) {
            listAllFontFamily.setAdapter(null);
            listAllFontFamily = null;
        }
        if (fontFamilyAdapter != null) {
            fontFamilyAdapter.listener = null;
            fontFamilyAdapter = null;
        }

        if (btnCancel != null) {
            btnCancel.setOnClickListener(null);
            btnCancel = null;
        }
        if (btnSelectNewFont != null) {
            btnSelectNewFont.setOnClickListener(null);
            btnSelectNewFont = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseResources();
    }

    public Typeface loadTypeface(String fontPath) {
        Typeface typeface;
        try {
            if (ActivityUtils.isActivityValid(activity)) {
                if (isAdded()) {
                    if (fontPath != null && !fontPath.isEmpty()) {
                        if (typefaceMap != null) {
                            if (typefaceMap.size() > 0) {
                                Typeface tf = typefaceMap.get(fontPath);
                                if (tf != null) {
                                    return tf;
                                }
                            }
                        }

                        // A fonts/ prefix means the file is bundled in the app's assets.
                        if (fontPath.startsWith("fonts/")) {
                            typeface = Typeface.create(Typeface.createFromAsset(activity.getAssets(), fontPath), Typeface.NORMAL);
                        } else {
                            fontPath.replace("file://", "");
                            typeface = Typeface.create(Typeface.createFromFile(fontPath.replace("file://", "")), Typeface.NORMAL);
                        }

                        if (typeface != null) {
                            if (typefaceMap != null) {
                                typefaceMap.put(fontPath, typeface);
                            }
                            return typeface;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return Typeface.DEFAULT;
    }

    @Override
    public void onGoogleSignInActivityResult(int requestCode, int resultCode, Intent data) {
        GoogleSignInManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears any earlier sign-in, then stores the action and the progress flag for this sign-in;
     * the dialog is shown, and its listener attached right after, only when a fragment manager is
     * given.
     */
    @Override
    public void onOpenUserSignInBottomDialog(androidx.fragment.app.FragmentManager fragmentManager, Activity activity, FontConfigManager.FontAction fontAction, boolean isProgress) {
        GoogleSignInManager.getInstance().resetSignIn();
        this.fontAction = fontAction;
        this.isProgress = isProgress;
        FontPermissionDialog signInDialog = new FontPermissionDialog();
        if (fragmentManager != null) {
            signInDialog.show(fragmentManager, FontPermissionDialog.class.getName());
            signInDialog.listener = new SignInDialogListener(this);
        }
    }

    /**
     * SUCCESS saves the signed-in account as JSON in the session, hides the keyboard and replays
     * the stored fontAction, but only while the activity is valid, the fragment is added and an
     * account exists. Each other listed code shows its own message, and any unlisted code also
     * resets the sign-in.
     */
    @Override
    public void userSignInShowSnackBar(ApiConstants.ResultCode errorCode) {
        Objects.toString(errorCode);
        switch (errorCode) {
            case SUCCESS:
                if (ActivityUtils.isActivityValid(baseActivity)) {
                    if (isAdded()) {
                        if (GoogleSignInManager.getInstance().isAccountAvailable(baseActivity)) {
                            SignInAccount account = GoogleSignInManager.getInstance().signInAccount;
                            if (account != null) {
                                SessionManager.getInstance().saveSignInAccount(GsonHolder.getSpecialFloatsGson().toJson(account, SignInAccount.class));
                                ActivityUtils.hideKeyboard(btnSelectNewFont, activity);
                                FontConfigManager.getInstance().onUserAction(fontAction);
                            }
                        }
                    }
                }
                break;
            case ERROR_RESPONSE:
                ActivityUtils.showAlert(activity, "", getString(R.string.err_gda_failed),
                        getString(R.string.general_ok));
                break;
            case INTERNET_ERROR:
                ConnectivityUtils.showMessage(activity, getString(R.string.err_no_unable_to_connect));
                break;
            default:
                GoogleSignInManager.getInstance().resetSignIn();
                ActivityUtils.showAlert(activity, "", getString(R.string.msg_err_sign_in_failed),
                        getString(R.string.general_ok));
                break;
        }
    }

    @Override
    public void userSignInFailedCustomError(String message, Integer code) {
        ActivityUtils.showAlert(activity, "", message, getString(R.string.general_ok));
    }

    @Override
    public void userDeleteShowSnackBar(ApiConstants.ResultCode errorCode) {

    }

    @Override
    public void userSignOutShowSnackBar(ApiConstants.ResultCode errorCode) {

    }

    /**
     * Writes the same token to both the app session and the font picker session so the two stay in
     * step.
     */
    @Override
    public void onUserRequiredRefreshToken(String needToRefreshToken) {
        SessionManager.getInstance().setRefreshToken(needToRefreshToken);
        FontPickerSession.getInstance().setSessionToken(needToRefreshToken);
    }

    /**
     * Saves only a token with non-whitespace content.
     */
    @Override
    public void onRefreshToken(String refreshToken) {
        if (refreshToken.trim().length() > 0) {
            AppPreferences.getInstance().setRefreshToken(refreshToken);
        }
    }

    @Override
    public void onUserNotFound() {
        GoogleSignInManager.getInstance().signOut();
    }

    /**
     * Forwards to the font config callback, which must be a MyFontsFragment because of the cast;
     * nothing happens while the activity is invalid, the fragment is detached or no callback is
     * set.
     */
    @Override
    public void showPurchaseDialog() {
        if (FontConfigManager.getInstance() != null) {
            if (ActivityUtils.isActivityValid(baseActivity)) {
                if (isAdded()) {
                    FontConfigManager.FontActionCallback callback = FontConfigManager.getInstance().callback;
                    if (callback != null) {
                        ((MyFontsFragment) callback).showPurchaseDialog();
                    }
                }
            }
        }
    }

    @Override
    public boolean isPurchaseAdFree(FontConfigManager.FontAction fontAction) {
        return AppPreferences.getInstance().isPurchaseAdFree(fontAction);
    }

    /**
     * Opens the premium screen with a fixed come_from value; isForRewardedAd is passed on as
     * is_need_to_show_premium.
     */
    @Override
    public void launchPurchaseFlow(BaseActivity purchaseRequest, String request, String from, boolean isForRewardedAd) {

        if (ActivityUtils.isActivityValid(baseActivity)) {
            if (isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putString("come_from", "brand_kit");
                bundle.putBoolean("is_need_to_show_premium", isForRewardedAd);
                ActivityUtils.openPremiumScreen(baseActivity, bundle);
            }
        }
    }

    /**
     * Logs a failed URL load with its code and message; any exception raised while logging is
     * caught and printed.
     */
    @Override
    public void throwFatalException(int errorCode, String errorMessage, String url) {
        try {
            if (ActivityUtils.isActivityValid(baseActivity)) {
                if (isAdded()) {
                    ActivityUtils.logException("Failing load url", "onReceiveError()", "obFontCallbacks",
                            "Error fail to load url " + url, errorCode,
                            getString(com.karumi.dexter.R.string.app_name), errorMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void throwNonFatalFromMyFonts(String errorName, String methodName, String className, String errorData, String errorMessage, String extraInfo) {
        if (ActivityUtils.isActivityValid(activity)) {
            if (isAdded()) {
                Analytics.getInstance().logNonFatalError(errorName, methodName, className, errorMessage, extraInfo);
            }
        }
    }

    /**
     * Acts only on the request and result codes checked below, and only when the intent carries
     * both FONT_PATH and FONT_FAMILY_ID. The chosen path becomes the shared font path and is
     * applied to the selected field through fontActionCallback; missing extras default to upload
     * true and my-font false. If the picker's JSON is non-empty and differs from jsonFontFamily,
     * the families are reloaded; otherwise updateData refreshes the selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1712) {
            if (resultCode == 31122018) {
                if (data != null) {
                    if (data.hasExtra("FONT_PATH") && data.hasExtra("FONT_FAMILY_ID")) {
                        FontConfigManager.getInstance();
                        String jsonData = FontPickerSession.getInstance().getFontListJson();
                        String filePath = data.getStringExtra("FONT_PATH");
                        int fontFamilyId = data.getIntExtra("FONT_FAMILY_ID", -1);
                        boolean isFromMyFont = data.getBooleanExtra("FONT_IS_FROM_MY_FONT", false);
                        boolean isNeededToUpload = data.getBooleanExtra("FONT_IS_NEEDED_TO_UPLOAD", true);
                        if (fontActionCallback != null) {
                            FontSelectionState.fontPath = filePath;
                            fontActionCallback.setTextStyle(FontSelectionState.selectedKey, 0, filePath, loadTypeface(filePath), isFromMyFont, isNeededToUpload);
                        }
                        // Empty picker JSON, or a jsonFontFamily left null by releaseResources,
                        // falls back to updateData.
                        if (!jsonData.isEmpty()) {
                            if (jsonFontFamily != null) {
                                if (!jsonFontFamily.equals(jsonData)) {
                                    jsonFontFamily = jsonData;
                                    loadFontFamilies();
                                } else {
                                    updateData(true);
                                }
                            } else {
                                updateData(true);
                            }
                        } else {
                            updateData(true);
                        }
                    }
                }


            }
        }
    }

    /**
     * Reloads the families only when the picker's JSON is non-empty and differs from the last one
     * loaded. On the first resume jsonFontFamily is still empty, so any non-empty JSON triggers
     * the load, and onViewCreated has already created the adapter that the load needs.
     */
    @Override
    public void onResume() {
        super.onResume();
        FontConfigManager.getInstance();
        String jsonData = FontPickerSession.getInstance().getFontListJson();
        if (!jsonData.isEmpty()) {
            if (jsonFontFamily != null) {
                if (!jsonFontFamily.equals(jsonData)) {
                    jsonFontFamily = jsonData;
                    loadFontFamilies();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel clears the static path, resets the editor, and reinitialises the selection in the
        // font panel found under its class-name tag.
        if (id == R.id.btnCancel) {
            selectedFontPath = "";
            if (fontActionCallback != null) {
                fontActionCallback.reset();
            }
            if (ActivityUtils.isActivityValid(getActivity())) {
                // The fragment found under this tag may be this instance or another; initSelection
                // runs on it only if it is a DesignListFragment.
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(DesignListFragment.class.getName());
                if (fragment != null) {
                    if (fragment instanceof DesignListFragment) {
                        ((DesignListFragment) fragment).initSelection();
                    }
                }
            }
        } else if (id == R.id.btnSelectNewFont) {
            FontConfigManager.getInstance().openFontPicker(null, this);
        }
    }

    /**
     * Order matters here: the first field is selected, the family adapter is created over
     * listFontFamily, FontConfigManager is configured with auth, purchase and URL settings and
     * with this fragment as picker listener, and only then does loadFontFamilies run, because it
     * needs the adapter. The field adapter is built last under the fontItems lock, and
     * fontActionCallback must already be set because the family adapter copies it once.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnSelectNewFont.setOnClickListener(this);
        if (ActivityUtils.isActivityValid(activity)) {
            LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            if (listAllFontFamily != null) {
                listAllFontFamily.setLayoutManager(manager);
            }

        }
        if (btnCancel != null) {
            btnCancel.setOnClickListener(this);
        }
        try {
            // Throws and is caught when fontItems is empty, leaving selectedKey unchanged.
            synchronized (FontSelectionState.fontItems) {
                FontSelectionState.selectedKey = new Pair<>(FontSelectionState.fontItems.get(0).getKey(), FontSelectionState.fontItems.get(0).isHeading());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (ActivityUtils.isActivityValid(activity)) {
            if (isAdded()) {
                if (listFontFamily != null) {
                    if (listAllFontFamily != null) {
                        // The adapter keeps the listFontFamily reference itself, so later in-place
                        // rebuilds of that list are what it displays.
                        fontFamilyAdapter = new FontFamilyAdapter(activity, listFontFamily, listAllFontFamily);
                        fontFamilyAdapter.listener = fontActionCallback;
                        listAllFontFamily.setAdapter(fontFamilyAdapter);
                    }
                }

            }
        }
        String authToken = AppPreferences.getInstance().getAuthToken();
        String advertiseJson = "";
        ArrayList<AdItem> advertiseItems = AdManager.getInstance().getAdvertiseList();
        // Shuffles the ad list and serialises its first item, so a random ad is picked on each
        // call; with no ads, advertiseJson stays empty.
        if (advertiseItems.size() > 0) {
            Collections.shuffle(advertiseItems);
            advertiseJson = GsonHolder.getSpecialFloatsGson().toJson(advertiseItems.get(0), AdItem.class);
        }
        boolean isLoggedIn = SessionManager.getInstance().isLoggedIn();
        FontConfigManager fontConfigManager = FontConfigManager.getInstance();
        fontConfigManager.authToken = authToken;
        fontConfigManager.fontPickerListener = this;
        fontConfigManager.hasPurchased = AppPreferences.getInstance().isPurchased();
        fontConfigManager.isEnabled = true;
        fontConfigManager.isCacheEnabled = true;
        fontConfigManager.defaultFamilyName = "Unknown";
        fontConfigManager.isPro = AppPreferences.getInstance().isPremiumUser();
        fontConfigManager.isSignedIn = isLoggedIn;
        fontConfigManager.uploadFontUrl = ApiConstants.uploadFontUrl;
        fontConfigManager.apiName = ApiConstants.uploadedFontsUrl;
        fontConfigManager.deleteUploadedFontsUrl = ApiConstants.deleteUploadedFontsUrl;
        fontConfigManager.advertiseJson = advertiseJson;
        fontConfigManager.showInterstitial = Boolean.TRUE;
        loadFontFamilies();
        synchronized (FontSelectionState.fontItems) {
            // The field adapter reads the shared fontItems list, and its listener is the same
            // FontSelectionCallback type that updateData runs in the background.
            adapter = new InputFieldAdapter(activity, FontSelectionState.fontItems);
            adapter.listener = new FontSelectionCallback(this);
            if (rvFiledItem != null) {
                rvFiledItem.setAdapter(adapter);
            }
        }
    }

    /**
     * Each time the fragment becomes visible, the selection is checked again and the font data
     * refreshed through refreshSelection.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshSelection();
        }

    }

    /**
     * Signs in only when Google reports an available account and a cached account object exists;
     * isNeedToUpdateFont becomes isProgress, which decides whether the progress callbacks show
     * anything during this sign-in.
     */
    @Override
    public void onCallUserSignInAPI(boolean isNeedToUpdateFont, Activity activity, FontConfigManager.FontAction fontAction) {
        if (ActivityUtils.isActivityValid(baseActivity)) {
            if (isAdded()) {
                SignInAccount account = GoogleSignInManager.getInstance().signInAccount;
                if (GoogleSignInManager.getInstance().isAccountAvailable(baseActivity)) {
                    if (account != null) {
                        this.fontAction = fontAction;
                        this.isProgress = isNeedToUpdateFont;
                        SignInHelper.getInstance().setListener(this);
                        SignInHelper.getInstance().signIn(account);
                    }
                }
            }
        }
    }

    /**
     * Adapter over listFontFamily in which null entries are special rows rather than families.
     */
    public final class FontFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Activity activity;
        public ArrayList<FontFamily> items = new ArrayList<>();
        public EditorCallbacks listener;
        public RecyclerView recyclerView;

        public FontFamilyAdapter(Activity activity, ArrayList<FontFamily> items, RecyclerView recyclerView) {
            this.activity = activity;
            this.items = items;
            this.recyclerView = recyclerView;
            Configuration configuration = activity.getResources().getConfiguration();
            int orientation = configuration.orientation;
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        // 0: font family, 1: "get more" item, 2: divider at the first position
        @Override
        public int getItemViewType(int position) {
            // A null at position 0 occurs when every family was filtered out and only the trailing
            // null remains; that row becomes a divider instead of the get-more item.
            if (items.get(position) == null) {
                if (position == 0) {
                    return 2;
                }
            }
            if (items.get(position) == null) {
                if (position != 0) {
                    return 1;
                }
            }
            return 0;
        }


        /**
         * View types map to layouts: 0 is a family card, 2 is a divider, and anything else is the
         * get-more card.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == 0) {
                View category = ListUtils.inflateViewAttached(parent, R.layout.card_font_vertical_font_list, parent, false);
                holder = new FontFamilyHolder(category);
            } else if (viewType == 2) {
                View category = ListUtils.inflateViewAttached(parent, R.layout.item_editor_color_divider, parent, false);
                holder = new DividerHolder(category);
            } else {
                View category = ListUtils.inflateViewAttached(parent, R.layout.card_font_more, parent, false);
                holder = new MoreHolder(category);
            }
            return holder;
        }

        /**
         * Each family row gets a new vertical layout manager and FontVariantAdapter on every bind.
         * When FontSelectionState.scrollPosition is not -1, the row at scrollAnchor scrolls its
         * nested list to that position and each other row scrolls back to 0; -1 leaves scrolling
         * alone. Errors while binding are only printed.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FontFamilyHolder) {
                try {
                    final FontFamilyHolder fontFamilyHolder = (FontFamilyHolder) holder;
                    final FontFamily item = items.get(position);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(DesignListFragment.this.activity, RecyclerView.VERTICAL, false);
                    fontFamilyHolder.fontList.setLayoutManager(layoutManager);
                    FontVariantAdapter adapter = new FontVariantAdapter(activity, item.getFontList(), recyclerView, fontFamilyHolder);
                    adapter.fragmentCallback = listener;
                    fontFamilyHolder.fontList.setAdapter(adapter);
                    if (FontSelectionState.scrollPosition != -1) {
                        if (FontSelectionState.scrollAnchor == fontFamilyHolder.getAdapterPosition()) {
                            fontFamilyHolder.fontList.smoothScrollToPosition(FontSelectionState.scrollPosition);
                        } else {
                            fontFamilyHolder.fontList.smoothScrollToPosition(0);
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            } else if (holder instanceof MoreHolder) {
                ((MoreHolder) holder).moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FontConfigManager.getInstance().openFontPicker(null, DesignListFragment.this);
                    }
                });
            } else if (holder instanceof DividerHolder) {
                DividerHolder category = (DividerHolder) holder;
                // Position 0 hides the divider, so a list holding only the trailing null shows
                // nothing visible.
                if (position == 0) {
                    category.divider.setVisibility(View.GONE);
                } else {
                    category.divider.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onViewRecycled(final RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);

        }

        public final class MoreHolder extends RecyclerView.ViewHolder {
            public TextView moreButton;

            public MoreHolder(View itemView) {
                super(itemView);
                moreButton = (TextView) itemView.findViewById(R.id.btnGetMore);
            }
        }

        public final class DividerHolder extends RecyclerView.ViewHolder {
            public LinearLayout divider;

            public DividerHolder(View itemView) {
                super(itemView);
                divider = (LinearLayout) itemView.findViewById(R.id.divider);
            }
        }

        /**
         * Row for one family; fontList is the nested list of that family's fonts.
         */
        public final class FontFamilyHolder extends RecyclerView.ViewHolder {
            public RecyclerView fontList;

            public FontFamilyHolder(View itemView) {
                super(itemView);
                fontList = (RecyclerView) itemView.findViewById(R.id.listAllFont);
            }
        }
    }

}
