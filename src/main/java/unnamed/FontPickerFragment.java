/*
 * Shows a horizontal list of font families that the user can pick from for the editor.
 * loadFontList turns the font-list JSON from FontPickerSession (kept in selectedFontUrl) into
 * fontItems: brand-kit fonts first, then a null divider, then the picker's families, then a
 * trailing null "get more" cell. Families whose names match the manager's fontJson list are left
 * out of fontItems, and their variant URLs go into fontUrls instead. selectCurrentFont searches in
 * the background for EditorDefaults.pendingText and stores the hit in
 * EditorDefaults.selectedGradientIndex (family row) and selectedColorIndex (variant), which the
 * adapter and the scroll callback read. onViewCreated must configure the FontConfigManager
 * singleton before any load, and the sign-in callbacks use isSignInRequested and signInCallback to
 * decide whether to show progress and which action to replay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

/**
 * Acts as the font picker's listener and as the sign-in listener, so the picker library and
 * SignInHelper call back into this fragment for progress, purchase, error and sign-in events.
 */
public class FontPickerFragment extends BaseFragment
        implements View.OnClickListener, AuthListener, SignInHelper.SignInAuthenticationListener {
    /**
     * Static, so its value is shared by every instance. It holds the URL of the last font matched
     * by selectCurrentFont, or "" when the pending font was one of fontUrls. selectCurrentFont
     * compares it with pendingText to skip a search that has already been done.
     */
    public static String currentFontPath = "";
    public Activity activity;
    public EditorCallbacks brandKitDataSource;
    public ImageView selectFontButton;
    public RecyclerView fontListView;
    /**
     * The same list object is handed to FontFamilyAdapter in onViewCreated, so loadFontList
     * changes the adapter's data by editing this list in place. Null entries are the divider and
     * "get more" placeholders.
     */
    public ArrayList<FontFamily> fontItems = new ArrayList<>();
    public FontFamilyAdapter fontAdapter;
    public AsyncLoader<Boolean> scrollLoadTask;
    public HashMap<String, Typeface> typefaceCache = new HashMap<>();
    public BrandData brandKit;
    /**
     * Holds the variant URLs of every family that matched the manager's fontJson list. Those
     * families are not shown, and selectCurrentFont uses this list to recognise them.
     */
    public ArrayList<String> fontUrls = new ArrayList<>();
    public AsyncLoader<Boolean> fontLoadTask;
    /**
     * Holds the last font-list JSON that was loaded, not a URL. onResume and onActivityResult
     * reload only when the session JSON differs from it. Once clearResources sets it to null, both
     * of those reload checks are skipped.
     */
    public String selectedFontUrl = "";
    /**
     * Set by the two sign-in entry points. The progress bar callbacks show or hide a bar only
     * while this is true.
     */
    public boolean isSignInRequested = false;
    /**
     * The action stored when sign-in starts. It is replayed through FontConfigManager.onUserAction
     * after a successful sign-in.
     */
    public FontConfigManager.FontAction signInCallback;
    /**
     * Index of the null divider that follows the brand fonts. It is updated only when at least one
     * brand font was added, so otherwise it keeps its previous value, which starts at 0.
     */
    public int dividerPosition = 0;

    @Override
    public void APIRunning() {
        if (isSignInRequested) {
            showProgressBar(activity);
        }
    }

    /**
     * Called from both onDestroy and onDetach. The null checks make the second call do nothing.
     * Cancelling the loaders keeps their callbacks from touching the adapter after teardown. Once
     * activity is null, loading an asset font fails and the catch in loadTypeface returns
     * Typeface.DEFAULT.
     */
    public final void clearResources() {
        if (fontLoadTask != null) {
            fontLoadTask.cancel();
            fontLoadTask = null;
        }
        if (scrollLoadTask != null) {
            scrollLoadTask.cancel();
            scrollLoadTask = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (typefaceCache != null) {
            typefaceCache.clear();
            typefaceCache = null;
        }
        if (selectedFontUrl != null) {
            selectedFontUrl = null;
        }
    }

    public final Typeface loadTypeface(String str) {
        Typeface create;
        try {
            if (str != null) {
                if (!str.isEmpty()) {
                    // The size check only skips the map lookup when the cache is empty.
                    if (typefaceCache != null && typefaceCache.size() > 0) {
                        Typeface typeface = typefaceCache.get(str);
                        if (typeface != null) {
                            return typeface;
                        }
                    }
                    if (str.startsWith("fonts/")) {
                        create = Typeface.create(Typeface.createFromAsset(activity.getAssets(), str), 0);
                    } else {
                        create = Typeface.create(Typeface.createFromFile(str.replace("file://", "")), 0);
                    }
                    if (create != null) {
                        if (typefaceCache != null) {
                            typefaceCache.put(str, create);
                        }
                        return create;
                    }
                    return Typeface.DEFAULT;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return Typeface.DEFAULT;
        }
        return Typeface.DEFAULT;
    }

    /**
     * Rebuilds fontItems from selectedFontUrl. It does nothing unless the JSON string is non-empty
     * and the adapter exists, and it returns before clearing anything when the parsed response has
     * no families. The list is then filled in a fixed order that getItemViewType depends on: brand
     * fonts, then the divider, then the picker families, then a trailing null.
     */
    public final void loadFontList() {
        if (selectedFontUrl != null && !selectedFontUrl.isEmpty() && fontAdapter != null) {
            FontListResponse response = GsonHolder.getGson().fromJson(selectedFontUrl, FontListResponse.class);
            FontListResponse googleFontFamilies = GsonHolder.getGson().fromJson(FontConfigManager.getInstance().fontJson, FontListResponse.class);
            if (response == null || response.getData() == null || response.getData().getFontFamily() == null || ListUtils.fontFamilyCount(response) <= 0) {
                return;
            }
            ArrayList<FontFamily> fontFamilies = new ArrayList<>(response.getData().getFontFamily());
            // The old size is read before clear() so the removal notice covers every row that the
            // adapter was showing.
            int size = fontItems.size();
            fontItems.clear();
            fontAdapter.notifyItemRangeRemoved(0, size);
            if (fontUrls != null) {
                fontUrls.clear();
            }
            // Brand fonts are added only when a brand-kit JSON is saved in PrefsStore. Without
            // one, no divider is inserted either.
            String brandData = PrefsStore.getInstance().getBrandKitJson();
            if (brandData != null && !brandData.isEmpty()) {
                brandKit = GsonHolder.getGson().fromJson(brandData, BrandData.class);
                // The header font is shown only when it is set and is not the default
                // "fonts/Roboto-Bold.ttf" (compared ignoring case). It becomes its own one-item
                // family named "Header", with its path used as both the URL and the file.
                if (brandKit != null && brandKit.getBrandHeaderFontPath() != null && !brandKit.getBrandHeaderFontPath().isEmpty() && !brandKit.getBrandHeaderFontPath().equalsIgnoreCase("fonts/Roboto-Bold.ttf")) {
                    FontItem2 brandHeaderFont = brandKit.getBrandHeaderFontText();
                    FontFamily fontFamily = new FontFamily();
                    FontItem2 item = new FontItem2();
                    item.setFontUrl(brandKit.getBrandHeaderFontPath());
                    item.setFontFile(brandKit.getBrandHeaderFontPath());
                    item.setFontName("Header");
                    item.setSelectedFromMyFont(brandHeaderFont != null ? brandHeaderFont.getSelectedFromMyFont() : false);
                    ArrayList<FontItem2> list = new ArrayList<>();
                    list.add(item);
                    fontFamily.setFontList(list);
                    fontItems.add(fontFamily);
                }
                // Same rule for the sub-header, except that the default it must differ from is
                // "fonts/Roboto-Regular.ttf".
                if (brandKit != null && brandKit.getBrandSubHeaderFontPath() != null && !brandKit.getBrandSubHeaderFontPath().isEmpty() && !brandKit.getBrandSubHeaderFontPath().equalsIgnoreCase("fonts/Roboto-Regular.ttf")) {
                    FontItem2 brandSubHeaderText = brandKit.getBrandSubHeaderFontText();
                    FontFamily fontFamily2 = new FontFamily();
                    FontItem2 item2 = new FontItem2();
                    item2.setFontUrl(brandKit.getBrandSubHeaderFontPath());
                    item2.setFontFile(brandKit.getBrandSubHeaderFontPath());
                    item2.setFontName("Sub-Header");
                    item2.setSelectedFromMyFont(brandSubHeaderText != null ? brandSubHeaderText.getSelectedFromMyFont() : false);
                    ArrayList<FontItem2> list2 = new ArrayList<>();
                    list2.add(item2);
                    fontFamily2.setFontList(list2);
                    fontItems.add(fontFamily2);
                }
                // Same rule for the body font, except that the default it must differ from is
                // "fonts/Roboto-Light.ttf".
                if (brandKit != null && brandKit.getBrandBodyFontPath() != null && !brandKit.getBrandBodyFontPath().isEmpty() && !brandKit.getBrandBodyFontPath().equalsIgnoreCase("fonts/Roboto-Light.ttf")) {
                    FontItem2 brandBodyFont = brandKit.getBrandBodyFontText();
                    FontFamily fontFamily3 = new FontFamily();
                    FontItem2 item3 = new FontItem2();
                    item3.setFontUrl(brandKit.getBrandBodyFontPath());
                    item3.setFontFile(brandKit.getBrandBodyFontPath());
                    item3.setFontName("Body");
                    item3.setSelectedFromMyFont(brandBodyFont != null ? brandBodyFont.getSelectedFromMyFont() : false);
                    ArrayList<FontItem2> list3 = new ArrayList<>();
                    list3.add(item3);
                    fontFamily3.setFontList(list3);
                    fontItems.add(fontFamily3);
                }
                // The divider goes right after the brand fonts. For example, with header and body
                // fonts present they sit at 0 and 1, and the divider is at 2, which becomes
                // dividerPosition.
                if (fontItems != null && fontItems.size() > 0) {
                    dividerPosition = fontItems.size();
                    fontItems.add(null);
                }
            }
            if (fontFamilies != null) {
                // When the manager's fontJson is missing or has no families, this list is empty,
                // and every named family from the response is then shown.
                ArrayList<FontFamily> googleFontFamilyList = (googleFontFamilies != null && googleFontFamilies.getData() != null && googleFontFamilies.getData().getFontFamily() != null && ListUtils.fontFamilyCount(googleFontFamilies) > 0) ? new ArrayList<FontFamily>(googleFontFamilies.getData().getFontFamily()) : new ArrayList<FontFamily>();
                if (fontFamilies.size() > 0) {
                    for (int i = 0; i < fontFamilies.size(); i++) {
                        String fontName = fontFamilies.get(i).getName();
                        if (fontName != null && !fontName.isEmpty()) {
                            if (googleFontFamilyList.size() > 0) {
                                boolean matched = false;
                                // Names are compared exactly, with case counting. The loop scans
                                // the whole list with no break, so each manager family with the
                                // same name adds its variant URLs again.
                                for (FontFamily googleFontFamily : googleFontFamilyList) {
                                    String googleFontName = googleFontFamily.getName();
                                    if (googleFontName != null && !googleFontName.isEmpty()) {
                                        if (fontName.equals(googleFontName)) {
                                            matched = true;
                                            if (fontUrls != null) {
                                                for (FontItem2 fontItem : googleFontFamily.getFontList()) {
                                                    fontUrls.add(fontItem.getFontUrl());
                                                }
                                            }
                                        }
                                    }
                                }
                                // A family is shown only when no manager family has its name.
                                // Families with a null or empty name are skipped in both branches.
                                if (!matched) {
                                    fontItems.add((FontFamily) ListUtils.getFontFamilyItem(response, i));
                                }
                            } else {
                                fontItems.add((FontFamily) ListUtils.getFontFamilyItem(response, i));
                            }
                        }
                    }
                }
            }
            // This trailing null always becomes the "get more" cell, unless its index equals
            // dividerPosition.
            fontItems.add(null);
            ArrayList<FontFamily> finalFontItems = fontItems;
            try {
                AsyncLoader.LoaderBuilder<Boolean> fontLoaderBuilder = new AsyncLoader.LoaderBuilder<>();
                // The background load receives this fragment and the filled list, and
                // FontLoadCallback handles the result. The handle is kept in fontLoadTask so
                // clearResources can cancel it.
                fontLoaderBuilder.task = new FontLoadTask(this, finalFontItems);
                fontLoaderBuilder.callback = new FontLoadCallback(this);
                fontLoadTask = fontLoaderBuilder.build();
                fontLoadTask.execute();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Runs the search only when the pending font differs from currentFontPath, when z forces it,
     * or when EditorDefaults.isEditingText is set. The editing flag is cleared so the next call is
     * not forced by it.
     */
    public final void selectCurrentFont(boolean z) {
        int i = EditorDefaults.selectedGradientIndex;
        int i2 = EditorDefaults.selectedGradientIndex;
        try {
            if (!currentFontPath.equals(EditorDefaults.pendingText) || z || EditorDefaults.isEditingText) {
                EditorDefaults.isEditingText = false;
                // A copy, so the background loop walks a fixed list even if fontItems is changed
                // during the search.
                final ArrayList<FontFamily> fontItemsSnapshot = fontItems != null ? new ArrayList<FontFamily>(fontItems) : null;
                AsyncLoader.LoaderBuilder<Boolean> scrollLoaderBuilder = new AsyncLoader.LoaderBuilder<>();
                scrollLoaderBuilder.task = new AsyncLoader.LoadTask<Boolean>() {
                    @Override public Boolean doInBackground() {
                        try {
                            boolean foundIndex = false;
                            ArrayList<FontFamily> fontItems = fontItemsSnapshot;
                            // A pending font found in fontUrls belongs to a family that is not
                            // shown. In that case it selects row 0 with no variant (-1) and clears
                            // currentFontPath, so a later call will search again.
                            if (fontUrls != null && fontUrls.size() > 0 && EditorDefaults.pendingText != null && !EditorDefaults.pendingText.isEmpty() && fontUrls.contains(EditorDefaults.pendingText)) {
                                EditorDefaults.selectedGradientIndex = 0;
                                EditorDefaults.selectedColorIndex = -1;
                                currentFontPath = "";
                                foundIndex = true;
                            }
                            if (!foundIndex && fontItems != null && fontAdapter != null && fontItems.size() > 0) {
                                // Checks each variant first by exact URL, then by the file name of
                                // pendingText against the variant's original font name. On a name
                                // match, pendingText is rewritten to the list's URL. The break
                                // leaves only the inner loop, so a match in a later family
                                // overwrites the indices. If nothing matches, the indices keep
                                // their previous values, and a null pendingText ends the search
                                // through the catch.
                                for (int i = 0; i < fontItems.size(); i++) {
                                    if (fontItems.get(i) != null && fontItems.get(i).getFontList() != null && fontItems.get(i).getFontList().size() > 0) {
                                        for (int j = 0; j < fontItems.get(i).getFontList().size(); j++) {
                                            if (EditorDefaults.pendingText.equals(fontItems.get(i).getFontList().get(j).getFontUrl())) {
                                                EditorDefaults.selectedGradientIndex = i;
                                                EditorDefaults.selectedColorIndex = j;
                                                currentFontPath = EditorDefaults.pendingText;
                                                break;
                                            } else if (AppUtils.getFileName(EditorDefaults.pendingText).equals(fontItems.get(i).getFontList().get(j).getOriginalFontName())) {
                                                EditorDefaults.selectedGradientIndex = i;
                                                EditorDefaults.selectedColorIndex = j;
                                                EditorDefaults.pendingText = fontItems.get(i).getFontList().get(j).getFontUrl();
                                                currentFontPath = EditorDefaults.pendingText;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        return true;
                    }
                };
                // Runs once the search is done. It fades in and refreshes the outer list, then
                // scrolls to the selected family row. The inner list is scrolled to the variant
                // only if that row's holder already exists. If it doesn't exist yet,
                // onBindViewHolder does the inner scroll when the row is bound.
                scrollLoaderBuilder.callback = new AsyncLoader.Callback() {
                    @Override public void onResult(Object obj) {
                        Boolean bool = (Boolean) obj;
                        String str = currentFontPath;
                        FontFamilyAdapter adapter = fontAdapter;
                        if (adapter != null) {
                            YoYo.with(Techniques.FadeIn).duration(700L).repeat(0).playOn(adapter.recyclerView);
                            adapter.notifyDataSetChanged();
                            adapter.recyclerView.scrollToPosition(EditorDefaults.selectedGradientIndex);
                            RecyclerView.ViewHolder viewHolderForAdapterPosition = adapter.recyclerView.findViewHolderForAdapterPosition(EditorDefaults.selectedGradientIndex);
                            if (viewHolderForAdapterPosition != null && (viewHolderForAdapterPosition instanceof FontFamilyAdapter.FontFamilyViewHolder)) {
                                FontFamilyAdapter.FontFamilyViewHolder fontFamilyViewHolder = (FontFamilyAdapter.FontFamilyViewHolder) viewHolderForAdapterPosition;
                                int i3 = EditorDefaults.selectedColorIndex;
                                if (i3 != -1) {
                                    fontFamilyViewHolder.fontRecyclerView.smoothScrollToPosition(i3);
                                }
                            }
                        }
                    }
                };
                scrollLoadTask = scrollLoaderBuilder.build();
                scrollLoadTask.execute();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override public void authentication_HideProgressBar() {
        if (isSignInRequested) {
            hideProgressBar_();
        }
    }

    @Override public void authentication_ShowProgressBarWithoutHide() {
        if (isSignInRequested) {
            showProgressBar(activity);
        }
    }

    /**
     * Whether an action is allowed depends only on what PrefsStore reports for that action.
     */
    @Override public boolean isPurchaseAdFree(FontConfigManager.FontAction fontAction) {
        return PrefsStore.getInstance().canUseFontAction(fontAction);
    }

    /**
     * Opens the purchase screen only while the host activity is alive and this fragment is added.
     * The bundle marks brand_kit as the source, and only z is passed on.
     */
    @Override public void launchPurchaseFlow(BaseActivity purchaseRequest, String str, String str2, boolean z) {
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("come_from", "brand_kit");
            bundle.putBoolean("is_need_to_show_premium", z);
            ActivityUtils.startPurchaseActivity(hostActivity, bundle);
        }
    }

    /**
     * Acts only on the matching request and result codes when both the path and family-id extras
     * are present. It first applies the font to slot 0 through brandKitDataSource, then either
     * rebuilds the list or forces a new selection.
     */
    @Override public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1712 && i2 == 31122018 && intent != null && intent.hasExtra("FONT_PATH") && intent.hasExtra("FONT_FAMILY_ID")) {
            String prevFontPath = FontPickerSession.getInstance().getFontListJson();
            String fontPath = intent.getStringExtra("FONT_PATH");
            intent.getIntExtra("FONT_FAMILY_ID", -1);
            boolean isFromMyFont = intent.getBooleanExtra("FONT_IS_FROM_MY_FONT", false);
            // When the caller does not say otherwise, the font counts as needing upload.
            boolean isNeedToUpload = intent.getBooleanExtra("FONT_IS_NEEDED_TO_UPLOAD", true);
            EditorCallbacks editorCallbacks = brandKitDataSource;
            if (editorCallbacks != null) {
                editorCallbacks.setFont(0, fontPath, loadTypeface(fontPath), isFromMyFont, isNeedToUpload);
            }
            // The list is rebuilt only when the session's JSON has changed. Otherwise
            // selectCurrentFont(true) skips the unchanged-font check and scrolls to the returned
            // font.
            if (!prevFontPath.isEmpty() && selectedFontUrl != null && !selectedFontUrl.equals(prevFontPath)) {
                selectedFontUrl = prevFontPath;
                loadFontList();
            } else {
                selectCurrentFont(true);
            }
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is kept for typeface loading, dialogs and adapters. clearResources
        // sets it to null again.
        activity = hostActivity;
        GoogleSignInManager.getInstance().init(hostActivity);
    }

    /**
     * Starts the sign-in API only when GoogleSignInManager already reports a signed-in account.
     * The action and flag are stored before signIn so the progress and result callbacks can use
     * them, and this fragment is registered as the listener first so no result is missed.
     */
    @Override public void onCallUserSignInAPI(boolean isSignedIn, Activity activity, FontConfigManager.FontAction fontAction) {
        if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
            SignInAccount signInAccount = GoogleSignInManager.getInstance().account;
            if (GoogleSignInManager.getInstance().isSignedIn(hostActivity) && signInAccount != null) {
                signInCallback = fontAction;
                isSignInRequested = isSignedIn;
                SignInHelper.getInstance().addListener(this);
                SignInHelper.getInstance().signIn(signInAccount);
            }
        }
    }

    /**
     * This button and the adapter's "get more" cell both open the picker with this fragment as the
     * caller, and its result comes back through onActivityResult.
     */
    @Override public void onClick(View view) {
        if (view.getId() == R.id.btnSelectNewFont) {
            FontConfigManager.getInstance().getClass();
            FontConfigManager.openFontPicker(null, this);
        }
    }

    /**
     * Only inflates and finds the views. The click listener, layout manager and adapter are
     * attached in onViewCreated.
     */
    @Override public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.text_font_list, viewGroup, false);
        selectFontButton = inflate.findViewById(R.id.btnSelectNewFont);
        fontListView = inflate.findViewById(R.id.listAllFontFamily);
        return inflate;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        clearResources();
    }

    /**
     * Detaches the adapter and listeners from the views that are going away. fontItems is kept, so
     * the next onViewCreated builds a new adapter over the same data.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        if (fontListView != null) {
            fontListView.setAdapter(null);
            fontListView = null;
        }
        if (fontAdapter != null) {
            fontAdapter.fragmentCallback = null;
            fontAdapter = null;
        }
        if (selectFontButton != null) {
            selectFontButton.setOnClickListener(null);
            selectFontButton = null;
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        clearResources();
    }

    @Override public void onGoogleSignInActivityResult(int i, int i2, Intent intent) {
        GoogleSignInManager.getInstance().handleResult(i, i2, intent);
    }

    /**
     * Signs out first so the dialog starts from a signed-out state. The listener is attached only
     * when the dialog is actually shown.
     */
    @Override public void onOpenUserSignInBottomDialog(FragmentManager fragmentManager, Activity activity, FontConfigManager.FontAction fontAction, boolean z) {
        GoogleSignInManager.getInstance().signOut();
        signInCallback = fontAction;
        isSignInRequested = z;
        FontPermissionDialog fontPermissionDialog = new FontPermissionDialog();
        if (fragmentManager != null) {
            fontPermissionDialog.show(fragmentManager, FontPermissionDialog.class.getName());
            // The sign-in listener is attached after show and only when a fragment manager was
            // given.
            fontPermissionDialog.listener = new SignInDialogListener(this);
        }
    }

    /**
     * A blank or whitespace-only token is ignored, so the saved token is not cleared.
     */
    @Override public void onRefreshToken(String str) {
        if (str.trim().length() > 0) {
            PrefsStore.getInstance().setSessionToken(str);
        }
    }

    /**
     * Reloads when the session holds a non-empty JSON that differs from the one last loaded.
     * Because selectedFontUrl starts as "", the first non-empty session JSON always triggers a
     * load here.
     */
    @Override public void onResume() {
        super.onResume();
        String str = FontPickerSession.getInstance().getFontListJson();
        if (!str.isEmpty() && selectedFontUrl != null && !selectedFontUrl.equals(str)) {
            selectedFontUrl = str;
            loadFontList();
        }
    }

    @Override public void onUserNotFound() {
        GoogleSignInManager.getInstance().clearUser();
    }

    /**
     * The refreshed token is saved in both the app session and the picker session so the two stay
     * in step.
     */
    @Override public void onUserRequiredRefreshToken(String str) {
        SessionManager.getInstance().saveToken(str);
        FontPickerSession.getInstance().setSessionToken(str);
    }

    @Override public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (selectFontButton != null) {
            selectFontButton.setOnClickListener(this);
        }
        if (fontListView != null) {
            // Orientation 0 is horizontal, so families scroll sideways.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 0, false);
            fontListView.setLayoutManager(linearLayoutManager);
        }
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            ArrayList<FontFamily> fontList = fontItems;
            if (fontList != null) {
                RecyclerView fontRecyclerView = fontListView;
                if (fontRecyclerView != null) {
                    // The adapter is built only while the activity is alive and the fragment is
                    // added. It shares fontItems and gets the editor callbacks for font choices.
                    fontAdapter = new FontFamilyAdapter(activity, fontList, fontRecyclerView);
                    fontAdapter.fragmentCallback = brandKitDataSource;
                    fontListView.setAdapter(fontAdapter);
                }
            }
        }
        String sessionToken = PrefsStore.getInstance().getSessionToken();
        // Picks one ad at random by shuffling the returned list and taking the first item. With no
        // ads, advertiseJson is "".
        ArrayList<AdItem> adItems = AdManager.getInstance().getAdvertiseList();
        String str = "";
        if (adItems.size() > 0) {
            Collections.shuffle(adItems);
            str = GsonHolder.getGson().toJson(adItems.get(0), AdItem.class);
        }
        boolean isLoggedIn = SessionManager.getInstance().isLoggedIn();
        FontConfigManager manager = FontConfigManager.getInstance();
        manager.authToken = sessionToken;
        manager.fontPickerListener = this;
        manager.hasPurchased = PrefsStore.getInstance().isPurchasedAdFree();
        manager.isEnabled = true;
        manager.isCacheEnabled = true;
        manager.defaultFamilyName = "Unknown";
        manager.isPro = PrefsStore.getInstance().isPremium();
        manager.isSignedIn = isLoggedIn;
        manager.uploadFontUrl = ApiConstants.uploadFontUrl;
        manager.apiName = ApiConstants.uploadedFontsUrl;
        manager.deleteUploadedFontsUrl = ApiConstants.deleteUploadedFontsUrl;
        manager.advertiseJson = str;
        // showInterstitial is set after every other manager field, and loadFontList runs only
        // after the manager is configured.
        manager.showInterstitial = Boolean.TRUE;
        // On the first creation this returns at once, because selectedFontUrl is still "". The
        // real load happens in onResume, and this call only reloads when the view is recreated
        // after a JSON was already loaded.
        loadFontList();
    }

    /**
     * Each time the fragment becomes visible it re-syncs the selection without forcing, so an
     * unchanged pending font is skipped.
     */
    @Override public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            selectCurrentFont(false);
        }
    }

    @Override public void showPurchaseDialog() {
        FontConfigManager.FontActionCallback fontActionCallback;
        // Passes the request on to the manager's callback, which is used as MyFontsFragment.
        // Nothing happens when there is no callback or the fragment isn't attached.
        if (FontConfigManager.getInstance() != null && ActivityUtils.isActivityAlive(hostActivity) && isAdded() && (fontActionCallback = FontConfigManager.getInstance().callback) != null) {
            ((MyFontsFragment) fontActionCallback).showPurchaseDialog();
        }
    }

    @Override public void throwFatalException(int i, String str, String str2) {
        try {
            if (ActivityUtils.isActivityAlive(hostActivity) && isAdded()) {
                // Reports the failed URL, with the error code and the app name, through
                // ActivityUtils.reportFailure.
                ActivityUtils.reportFailure("Failing load url", "onReceiveError()", "obFontCallbacks", "Error fail to load url " + str2, i, getString(com.karumi.dexter.R.string.app_name), str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void throwNonFatalFromMyFonts(String str, String str2, String str3, String str4, String str5, String str6) {
        // Logs the error only while the activity is alive and the fragment is added.
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            Analytics.getInstance().getClass();
            Analytics.getInstance().logNonFatalError(str, str2, str3, str5, str6);
        }
    }

    @Override public void userDeleteShowSnackBar(ApiConstants.ResultCode resultCode) {
    }

    @Override public void userSignInFailedCustomError(String str, Integer num) {
        // Shows the message in a dialog with no title and a single OK button.
        ActivityUtils.showDialog(activity, "", str, getString(R.string.general_ok));
    }

    @Override public void userSignInShowSnackBar(ApiConstants.ResultCode resultCode) {
        Objects.toString(resultCode);
        switch (resultCode) {
            case SUCCESS:
                // On success it saves the account as JSON, shows a tooltip on the select-font
                // button and replays the stored action. Each step needs the host to be alive, the
                // fragment added and an account present.
                if (ActivityUtils.isActivityAlive(hostActivity) && isAdded() && GoogleSignInManager.getInstance().isSignedIn(hostActivity)) {
                    SignInAccount signInAccount = GoogleSignInManager.getInstance().account;
                    if (signInAccount != null) {
                        SessionManager.getInstance().saveSignInAccount(GsonHolder.getGson().toJson(signInAccount, SignInAccount.class));
                        ActivityUtils.showTooltip(selectFontButton, activity);
                        FontConfigManager.getInstance().onUserAction(signInCallback);
                    }
                }
                break;
            case ERROR_RESPONSE:
                ActivityUtils.showDialog(activity, "", getString(R.string.err_gda_failed), getString(R.string.general_ok));
                break;
            case INTERNET_ERROR:
                ActivityUtils.showToast(activity, getString(R.string.err_no_unable_to_connect));
                break;
            // Any other result signs the user out before showing the failure dialog.
            default:
                GoogleSignInManager.getInstance().signOut();
                ActivityUtils.showDialog(activity, "", getString(R.string.msg_err_sign_in_failed), getString(R.string.general_ok));
                break;
        }
    }

    @Override public void userSignOutShowSnackBar(ApiConstants.ResultCode resultCode) {
    }

    /**
     * Shows three view types: 0 for a family row with its own inner variant list, 1 for the "get
     * more" cell, and 2 for the divider.
     */
    public final class FontFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity ownerActivity;
        public ArrayList<FontFamily> fontFamilies = new ArrayList<>();
        /**
         * Read once in the constructor. Orientation value 1 is portrait, and it sets the direction
         * of each inner list.
         */
        public boolean isPortrait = true;
        public RecyclerView recyclerView;
        public EditorCallbacks fragmentCallback;

        public final class DividerViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout divider;

            public DividerViewHolder(View view) {
                super(view);
                divider = view.findViewById(R.id.divider);
            }
        }

        public final class FontFamilyViewHolder extends RecyclerView.ViewHolder {
            public RecyclerView fontRecyclerView;

            public FontFamilyViewHolder(View view) {
                super(view);
                fontRecyclerView = view.findViewById(R.id.listAllFont);
            }
        }

        public final class MoreFontsViewHolder extends RecyclerView.ViewHolder {
            public TextView getMoreText;

            public MoreFontsViewHolder(View view) {
                super(view);
                getMoreText = view.findViewById(R.id.btnGetMore);
            }
        }

        /**
         * Keeps the list reference rather than a copy, so changes loadFontList makes to fontItems
         * show up here after notify calls.
         */
        public FontFamilyAdapter(Activity activity, ArrayList<FontFamily> arrayList, RecyclerView recyclerView) {
            ownerActivity = activity;
            fontFamilies = arrayList;
            this.recyclerView = recyclerView;
            isPortrait = activity.getResources().getConfiguration().orientation == 1;
        }

        @Override public int getItemCount() {
            ArrayList<FontFamily> arrayList = fontFamilies;
            if (arrayList != null) {
                return arrayList.size();
            }
            return 0;
        }

        // null entries are placeholders: the one after the brand fonts is a divider, the others show "get more"
        @Override public int getItemViewType(int i) {
            // For example, with [Header, Body, null, FamilyA, null] and dividerPosition 2, the
            // types are 0, 0, 2, 0, 1. A null at index 0 is type 0 unless it is the divider.
            if (fontFamilies.get(i) == null && i == dividerPosition) {
                return 2;
            }
            return (fontFamilies.get(i) != null || i == 0) ? 0 : 1;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder instanceof FontFamilyViewHolder) {
                try {
                    FontFamilyViewHolder fontFamilyViewHolder = (FontFamilyViewHolder) viewHolder;
                    FontFamily fontFamily = fontFamilies.get(i);
                    // Inner lists are vertical in portrait and horizontal otherwise. A new layout
                    // manager is set on every bind.
                    if (isPortrait) {
                        String str = currentFontPath;
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 1, false);
                        fontFamilyViewHolder.fontRecyclerView.setLayoutManager(linearLayoutManager);
                    } else {
                        String str2 = currentFontPath;
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity, 0, false);
                        fontFamilyViewHolder.fontRecyclerView.setLayoutManager(linearLayoutManager2);
                    }
                    // A new variant adapter is made on each bind. It receives the outer list and
                    // this holder, and gets the same editor callbacks.
                    FontVariantAdapter fontListAdapter = new FontVariantAdapter(ownerActivity, fontFamily.getFontList(), recyclerView, fontFamilyViewHolder);
                    fontListAdapter.fragmentCallback = fragmentCallback;
                    fontFamilyViewHolder.fontRecyclerView.setAdapter(fontListAdapter);
                    String str3 = currentFontPath;
                    // Scrolling happens only when a variant is selected. The selected family
                    // scrolls to that variant, and every other row is reset to 0 so a reused
                    // holder does not keep an old offset.
                    if (EditorDefaults.selectedColorIndex != -1) {
                        if (EditorDefaults.selectedGradientIndex == fontFamilyViewHolder.getBindingAdapterPosition()) {
                            fontFamilyViewHolder.fontRecyclerView.smoothScrollToPosition(EditorDefaults.selectedColorIndex);
                        } else {
                            fontFamilyViewHolder.fontRecyclerView.smoothScrollToPosition(0);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else if (viewHolder instanceof MoreFontsViewHolder) {
                ((MoreFontsViewHolder) viewHolder).getMoreText.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        String str = currentFontPath;
                        FontConfigManager.getInstance().getClass();
                        FontConfigManager.openFontPicker(null, FontPickerFragment.this);
                    }
                });
            } else if (viewHolder instanceof DividerViewHolder) {
                DividerViewHolder dividerViewHolder = (DividerViewHolder) viewHolder;
                String str4 = currentFontPath;
                // A divider at index 0 has no brand fonts before it, so it is hidden.
                if (i == 0) {
                    dividerViewHolder.divider.setVisibility(View.GONE);
                } else {
                    dividerViewHolder.divider.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Type 0 inflates a family card and type 2 a divider. Every other type gets the "get
            // more" card.
            if (i == 0) {
                View inflateExtendedViewAttached = ListUtils.inflateViewAttached(viewGroup, R.layout.card_font_vertical_font_list, viewGroup, false);
                return new FontFamilyViewHolder(inflateExtendedViewAttached);
            } else if (i == 2) {
                View inflateExtendedViewAttached2 = ListUtils.inflateViewAttached(viewGroup, R.layout.item_editor_color_divider, viewGroup, false);
                return new DividerViewHolder(inflateExtendedViewAttached2);
            } else {
                View inflateExtendedViewAttached3 = ListUtils.inflateViewAttached(viewGroup, R.layout.card_font_more, viewGroup, false);
                return new MoreFontsViewHolder(inflateExtendedViewAttached3);
            }
        }

        @Override public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
            super.onViewRecycled(viewHolder);
        }
    }
}
