/*
 * Builds the home screen in code: a vertical layout with a fragment container that fills the space
 * above a bottom navigation bar. Each bar selection goes through showTab, which keeps the shown
 * fragment if it already belongs to the chosen tab and otherwise replaces it with a new one at
 * once. currentFragment is the shared reference that onActivityResult, showMyDesigns and refresh
 * act on, so it must always match what the container shows. onCreate loads the purchase ids from
 * resources before anything else, so the variant checks can answer once a tab is up. The
 * container's view id is kept across recreation so the restored fragment finds its container
 * again.
 */
package com.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bg.brochuremaker.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AppUpdateHandler;
import unnamed.DesignHostFragment;
import unnamed.DispatchListener;
import unnamed.MultiCallbackDispatcher;
import unnamed.SampleImgListFragment;
import unnamed.SearchHomeFragment;
import unnamed.ShareDialog;

/**
 * The home screen: the templates (create), search and my designs tabs in a bottom navigation,
 * one fragment shown at a time. It also holds the purchase ids the purchase check compares with.
 */
public class BusinessCardMainActivity extends AppCompatActivity {
    public static int initMarker, stateCode, defaultIntValue, currentState, DEFAULT_VALUE;
    /**
     * Plain ints used as menu item ids and compared in showTab; any other id, R.id.homeCreate
     * included, selects the templates tab.
     */
    private static final int TAB_SEARCH = 2;
    private static final int TAB_MY_DESIGNS = 3;
    private static final String KEY_CONTAINER_ID = "container_id";

    public BottomNavigationView bottomNavigationView;
    public Fragment currentFragment;
    public AlertDialog currentDialog;
    public int testimonialShowCount;
    public boolean inAppMessagingStarted;
    public boolean isRatingPending;
    public AppUpdateHandler appUpdateHandler;
    public String premiumSku = "";
    public String basicSku1 = "", basicSku2 = "", basicSku3 = "", basicSku4 = "";
    public String proSku1 = "", proSku2 = "", proSku3 = "", proSku4 = "";
    /**
     * These lists stay null until loadPurchaseIds runs in onCreate, so the isBasic/isPro checks
     * may only be called after that.
     */
    private List<String> basicInactive1, basicInactive2, basicInactive3, basicInactive4;
    private List<String> proInactive1, proInactive2, proInactive3, proInactive4;
    /**
     * The id of the fragment container, created once per activity and carried through
     * onSaveInstanceState.
     */
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This comes first because showTab below commits a fragment synchronously, and that
        // fragment may check purchase ids during its own setup.
        loadPurchaseIds();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        // A recreated activity must reuse the saved id, because the fragment manager puts the
        // restored fragment back into the view with the id it had before; a fresh generateViewId
        // here would leave it with no container.
        containerId = savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId();
        container.setId(containerId);
        // A height of 0 with weight 1 gives the container all the height left after the navigation
        // bar takes its wrap-content height.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        bottomNavigationView = new BottomNavigationView(this);
        Menu menu = bottomNavigationView.getMenu();
        menu.add(Menu.NONE, R.id.homeCreate, 0, "Create");
        menu.add(Menu.NONE, TAB_SEARCH, 1, "Search");
        menu.add(Menu.NONE, TAB_MY_DESIGNS, 2, "My Designs");
        root.addView(bottomNavigationView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Returning true lets the bar mark the tapped item as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        if (savedInstanceState == null) {
            showTab(R.id.homeCreate);
        } else {
            // The fragment manager has already restored the tab's fragment, so only the reference
            // is taken back; calling showTab here would build a second one.
            currentFragment = getSupportFragmentManager().findFragmentById(containerId);
        }
        appUpdateHandler = new AppUpdateHandler(this);
        appUpdateHandler.checkForUpdate();
        // The share screen's home button comes back here asking for the rating dialog.
        if (savedInstanceState == null && getIntent().getBooleanExtra("is_come_form_share_screen", false) && getIntent().getIntExtra("showDialog", 0) == 1) {
            // The savedInstanceState == null check keeps a recreated activity, which still has the
            // same intent, from showing the rating dialog a second time.
            showRatingDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        appUpdateHandler.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This pairs with the restore in onCreate; without it a rotation would give the container
        // a new id.
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    /** Results of screens started by the activity (Google sign-in) go on to the shown tab. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shown tab gets the result; when no fragment has been shown yet, the result is
        // dropped.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The rating slot is shared by the rating and feedback callbacks. */
    public void showRatingDialog() {
        float[] rating = {0f};
        ShareDialog.Builder builder = new ShareDialog.Builder(this);
        builder.title = getString(R.string.rating_dialog_experience);
        builder.notNowText = "Not Now";
        builder.neverText = "Never";
        builder.submitFeedbackText = "Submit Feedback";
        builder.feedbackHint = "Tell us where we can improve";
        builder.submitText = "Submit";
        builder.cancelText = "Cancel";
        builder.ratingCallback = new MultiCallbackDispatcher(rating, 0);
        builder.feedbackCallback = new DispatchListener(0, this, rating);
        new ShareDialog(this, builder).show();
    }

    private void loadPurchaseIds() {
        premiumSku = getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        basicSku1 = getString(R.string.ACTIVE_ESSENTIAL_WEEKLY_PURCHASE_ID);
        basicSku2 = getString(R.string.ACTIVE_ESSENTIAL_MONTHLY_PURCHASE_ID);
        basicSku3 = getString(R.string.ACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_ID);
        basicSku4 = getString(R.string.ACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_ID);
        proSku1 = getString(R.string.ACTIVE_PREMIUM_WEEKLY_PURCHASE_ID);
        proSku2 = getString(R.string.ACTIVE_PREMIUM_MONTHLY_PURCHASE_ID);
        proSku3 = getString(R.string.ACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_ID);
        proSku4 = getString(R.string.ACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_ID);
        basicInactive1 = ids(R.array.SUBS_INACTIVE_ESSENTIAL_WEEKLY_PURCHASE_IDS_LIST);
        basicInactive2 = ids(R.array.SUBS_INACTIVE_ESSENTIAL_MONTHLY_PURCHASE_IDS_LIST);
        basicInactive3 = ids(R.array.SUBS_INACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_IDS_LIST);
        basicInactive4 = ids(R.array.SUBS_INACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_IDS_LIST);
        proInactive1 = ids(R.array.SUBS_INACTIVE_PREMIUM_WEEKLY_PURCHASE_IDS_LIST);
        proInactive2 = ids(R.array.SUBS_INACTIVE_PREMIUM_MONTHLY_PURCHASE_IDS_LIST);
        proInactive3 = ids(R.array.SUBS_INACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_IDS_LIST);
        proInactive4 = ids(R.array.SUBS_INACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_IDS_LIST);
    }

    private List<String> ids(int arrayId) {
        // Arrays.asList wraps the resource array in a fixed-size list. contains then compares each
        // entry with equals, so an empty string-array makes every variant check return false.
        return Arrays.asList(getResources().getStringArray(arrayId));
    }

    /** The retired ids of each essential (basic) and premium (pro) plan: weekly, monthly, six-monthly, yearly. */
    public boolean isBasicSkuVariant1(String sku) {
        // The match is exact and case-sensitive. An active id from loadPurchaseIds matches only if
        // the same string also appears in the inactive array.
        return basicInactive1.contains(sku);
    }

    public boolean isBasicSkuVariant2(String sku) {
        return basicInactive2.contains(sku);
    }

    public boolean isBasicSkuVariant3(String sku) {
        return basicInactive3.contains(sku);
    }

    public boolean isBasicSkuVariant4(String sku) {
        return basicInactive4.contains(sku);
    }

    public boolean isProSkuVariant1(String sku) {
        return proInactive1.contains(sku);
    }

    public boolean isProSkuVariant2(String sku) {
        return proInactive2.contains(sku);
    }

    public boolean isProSkuVariant3(String sku) {
        return proInactive3.contains(sku);
    }

    public boolean isProSkuVariant4(String sku) {
        return proInactive4.contains(sku);
    }

    private void showTab(int itemId) {
        Fragment fragment;
        if (itemId == TAB_SEARCH) {
            // A fragment is reused only while it is the one on screen. For example, going Create →
            // Search → Create builds a new SampleImgListFragment, so the first instance's state is
            // lost.
            fragment = currentFragment instanceof SearchHomeFragment ? currentFragment : new SearchHomeFragment();
        } else if (itemId == TAB_MY_DESIGNS) {
            fragment = currentFragment instanceof DesignHostFragment ? currentFragment : new DesignHostFragment();
        } else {
            // Every id that is not TAB_SEARCH or TAB_MY_DESIGNS ends up here, including
            // R.id.homeCreate and any unknown id.
            fragment = currentFragment instanceof SampleImgListFragment ? currentFragment : new SampleImgListFragment();
        }
        // The same instance means the tab is already on screen, so no transaction is made.
        if (fragment == currentFragment) {
            return;
        }
        // The state-loss variant lets a tab change made after onSaveInstanceState go through
        // without an exception, but that change is not part of the saved state.
        currentFragment = fragment;
        // Committed now, so a caller can use the new currentFragment at once.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNowAllowingStateLoss();
    }

    public void openSearchFragment() {
        // Selecting through the bar fires its listener, which runs showTab, so the highlighted
        // item and the shown fragment stay in step.
        bottomNavigationView.setSelectedItemId(TAB_SEARCH);
    }

    /** Opens the design just chosen in My Designs (CloudMyDesignFragment.onMyDesignClick) in the editor. */
    public void showMyDesigns() {
        // When another tab is on screen this does nothing.
        if (currentFragment instanceof DesignHostFragment) {
            ((DesignHostFragment) currentFragment).getDesigns().gotoEditScreen();
        }
    }

    public void openPurchaseScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "home");
        ActivityUtils.openPurchaseScreen(this, bundle);
    }

    /** Reloads the shown tab, e.g. after the purchase state changed. */
    public void refresh() {
        if (currentFragment != null && !isFinishing()) {
            // Detaching and then attaching in two synchronous commits destroys and rebuilds the
            // fragment's view while keeping the same instance, so its view setup runs again. The
            // check skips this while the activity is closing.
            getSupportFragmentManager().beginTransaction().detach(currentFragment).commitNowAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().attach(currentFragment).commitNowAllowingStateLoss();
        }
    }

    public void handleDismiss() {
        currentDialog = null;
    }

    public void showMessage(String message, int lines) {
        showSnackBar(message, lines);
    }

    /** Shows the message over the bottom navigation, wrapped to at most the given lines. */
    public void showSnackBar(String message, int lines) {
        // Null or empty text shows nothing, and so does a closing activity.
        if (message == null || message.isEmpty() || isFinishing()) {
            return;
        }
        Snackbar snackbar = Snackbar.make(bottomNavigationView, message, Snackbar.LENGTH_LONG);
        // This is the Material library's id for the message view. The null check covers a snackbar
        // layout without that view, which then keeps its default line limit.
        android.widget.TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) {
            text.setMaxLines(lines);
        }
        // Anchoring shows the snackbar above the navigation bar instead of covering it.
        snackbar.setAnchorView(bottomNavigationView);
        snackbar.show();
    }
}
