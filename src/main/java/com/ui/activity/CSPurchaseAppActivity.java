/*
 * Runs a purchase screen that shows an essential and a premium purchase fragment in a pager, or
 * only the premium one, with a collapsible comparison bottom sheet below. onCreate builds the
 * pages, registers this activity with the shared BillingManager singleton, and asks it for details
 * of one in-app product and six subscription products whose ids come from string resources. Every
 * billing callback is then passed on to both fragments, premium first when isPremiumTabFirst is
 * set. showPurchaseSuccessLayout swaps the purchase UI for a horizontal list of feature cards.
 * Analytics events are named from comeFrom, and onDestroy resets BillingManager state and drops
 * view and fragment references.
 */
package com.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.bg.brochuremaker.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.BillingHelper;
import unnamed.BillingManager;
import unnamed.BottomSheetStateListener;
import unnamed.CardScrollListener;
import unnamed.CardTouchListener;
import unnamed.ConnectivityUtils;
import com.bumptech.glide.load.DataSource;
import unnamed.DelayedCardsRunnable;
import unnamed.EssentialPurchaseFragment;
import androidx.fragment.app.FragmentManager;
import unnamed.ImageLoader;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import androidx.lifecycle.Lifecycle;
import unnamed.PageChangeListener;
import unnamed.PremiumPurchaseFragment;
import unnamed.QueryPurchasesRunnable;
import com.bumptech.glide.request.target.Target;
import unnamed.TabConfigurator;
import android.view.LayoutInflater;

public class CSPurchaseAppActivity extends BaseActivity implements View.OnClickListener, BillingManager.BillingListener {

    public static final String TAG = CSPurchaseAppActivity.class.getSimpleName();
    /**
     * Horizontal list of feature cards that is only filled and shown by showPurchaseSuccessLayout.
     */
    public RecyclerView listAllSuccessCards;
    /**
     * Asset-relative image paths for the success cards. It is cleared and refilled on each
     * showPurchaseSuccessLayout call, and the same list object is handed to PremiumCardsAdapter.
     */
    public ArrayList<String> cardImageList = new ArrayList<>();
    public PremiumCardsAdapter premiumCardsAdapter;
    public RelativeLayout layTabLayout, laySuccessOneTimePurchased, laySuccessItemsList;
    public LinearLayout layBottomSheetView;
    public TextView txtHeaderPurchaseApp;
    public TabLayout tabsPurchaseType;
    public ViewPager2 viewPagerPurchaseType;
    public ImageView btnBackPurchaseApp, imgSwipeBottomSheet;
    public PurchaseTabsAdapter purchaseTabsAdapter;

    /**
     * Both fragments are created in onCreate, but the essential one is left null when
     * isNeedToShowPremium is true. onDestroy also nulls both, so every use is null-checked.
     */
    public EssentialPurchaseFragment essentialFragment = null;
    public PremiumPurchaseFragment premiumFragment = null;
    /**
     * Filled in step with purchaseTabsAdapter.fragments, so index i of each list describes the
     * same tab.
     */
    public final ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Stays null when the layout has no layBottomSheetView, and every use checks for that.
     */
    public BottomSheetBehavior bottomSheetBehavior = null;

    /**
     * The product ids and header titles start as empty strings and are read from resources only
     * while the activity is alive. An id still blank at query time is left out of the product
     * query. comeFrom becomes null when the launch bundle lacks "come_from", which the analytics
     * checks handle.
     */
    public String adFreePurchaseId = "", monthlyPurchaseId = "", sixMonthlyPurchaseId = "", twelveMonthlyPurchaseId = "", premiumMonthlyPurchaseId = "", premiumSixMonthlyPurchaseId = "", premiumTwelveMonthlyPurchaseId = "", comeFrom = "", proUserTitle = "", upgradeTitle = "";

    public int cardScrollSpeed = 6;

    public int cardScrollDelay = 50;
    public RelativeLayout laySwipeBottomSheet;
    /**
     * Created together with handler in showPurchaseSuccessLayout. onDestroy removes the pending
     * callback only when both are non-null.
     */
    public Runnable delayedCardsRunnable;
    public Handler handler;
    public TextView txtSwipeUpToCompare, txtViewPrivacyPolicyLink, txtViewTermsOfServiceLink;
    public LinearLayout layComparePlanHeader;
    /**
     * isNeedToShowPremium selects single-page premium mode. isPremiumTabFirst picks the starting
     * tab and the order in which the fragments get billing callbacks.
     */
    public boolean isNeedToShowPremium = false, isPremiumTabFirst = false;

    @Override
    public void onClick(View v) {
        // Guards against a null view so that getId cannot throw.
        if (v == null) return;
        int id = v.getId();
        if (id == R.id.btnBackPurchaseApp) {
            finish();
        } else if (id == R.id.laySwipeBottomSheet) {
            // Only the collapsed state expands the sheet. Any other state, such as expanded,
            // dragging or settling, collapses it.
            if (bottomSheetBehavior != null) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } else if (id == R.id.txtViewTermsOfServiceLink) {
            // The boolean picks the link: true for the terms of service, false for the privacy
            // policy. Any Throwable from opening it, such as no app to handle it, becomes a long
            // toast instead of a crash.
            if (ConnectivityUtils.isActivityAlive(CSPurchaseAppActivity.this)) {
                try {
                    ConnectivityUtils.openPolicyLink(CSPurchaseAppActivity.this,true);
                } catch (Throwable e) {
                    Toast.makeText(CSPurchaseAppActivity.this, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.txtViewPrivacyPolicyLink) {
            if (ConnectivityUtils.isActivityAlive(CSPurchaseAppActivity.this)) {
                try {
                    ConnectivityUtils.openPolicyLink(CSPurchaseAppActivity.this,false);
                } catch (Throwable e) {
                    Toast.makeText(CSPurchaseAppActivity.this, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Builds the event name by appending comeFrom. For example, comeFrom "home" logs
     * "purchase_failed_from_home". It logs nothing when comeFrom is null or blank. Called from
     * onPurchaseFlowLaunchingFailed and onQueryPurchasesFailed.
     */
    public final void logPurchaseFailedEvent() {
        if (comeFrom != null && comeFrom.trim().length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("source", CSPurchaseAppActivity.class.getSimpleName());
            String hashKey = "purchase_failed_from_" + comeFrom;
            Analytics.getInstance().logEvent(hashKey, bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cs_purchase_app);
        // Launch options travel in a nested Bundle stored under the extra key "bundle". Without
        // that extra, every flag keeps its false default.
        if (getIntent() != null && getIntent().getBundleExtra("bundle") != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            comeFrom = bundle.getString("come_from");
            boolean isPremiumPurchased = bundle.getBoolean("is_premium_purchased", false);
            // Opens on the premium tab
            isPremiumTabFirst = true;
            isNeedToShowPremium = bundle.getBoolean("is_need_to_show_premium", false);
        }
        imgSwipeBottomSheet = findViewById(R.id.imgSwipeBottomSheet);
        txtSwipeUpToCompare = findViewById(R.id.txtSwipeUpToCompare);
        layComparePlanHeader = findViewById(R.id.layComparePlanHeader);
        layBottomSheetView = findViewById(R.id.layBottomSheetView);
        laySwipeBottomSheet = findViewById(R.id.laySwipeBottomSheet);
        tabsPurchaseType = findViewById(R.id.tabsPurchaseType);
        layTabLayout = findViewById(R.id.layTabLayout);
        laySuccessOneTimePurchased = findViewById(R.id.laySuccessOneTimePurchased);
        laySuccessItemsList = findViewById(R.id.laySuccessItemsList);
        listAllSuccessCards = findViewById(R.id.listAllSuccessCards);
        viewPagerPurchaseType = findViewById(R.id.viewPagerPurchaseType);
        btnBackPurchaseApp = findViewById(R.id.btnBackPurchaseApp);
        txtHeaderPurchaseApp = findViewById(R.id.txtHeaderPurchaseApp);
        txtViewTermsOfServiceLink = findViewById(R.id.txtViewTermsOfServiceLink);
        txtViewPrivacyPolicyLink = findViewById(R.id.txtViewPrivacyPolicyLink);
        if (txtViewPrivacyPolicyLink != null) txtViewPrivacyPolicyLink.setOnClickListener(this);
        if (txtViewTermsOfServiceLink != null) txtViewTermsOfServiceLink.setOnClickListener(this);
        if (laySwipeBottomSheet != null) laySwipeBottomSheet.setOnClickListener(this);
        if (btnBackPurchaseApp != null) btnBackPurchaseApp.setOnClickListener(this);
        // If the activity is not alive here, the ids stay empty and no products are queried below.
        if (ConnectivityUtils.isActivityAlive(CSPurchaseAppActivity.this)) {
            adFreePurchaseId = getResources().getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
            monthlyPurchaseId = getResources().getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            sixMonthlyPurchaseId = getResources().getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            twelveMonthlyPurchaseId = getResources().getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
            premiumMonthlyPurchaseId = getResources().getString(R.string.ACTIVE_PREMIUM_MONTHLY_PURCHASE_ID);
            premiumSixMonthlyPurchaseId = getResources().getString(R.string.ACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_ID);
            premiumTwelveMonthlyPurchaseId = getResources().getString(R.string.ACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_ID);
            proUserTitle = getResources().getString(R.string.txt_you_are_pro_user);
            upgradeTitle = getResources().getString(R.string.txt_purchase_screen_upgrade_to);
        }
        if (viewPagerPurchaseType != null && tabsPurchaseType != null) {
            if (purchaseTabsAdapter == null) {
                purchaseTabsAdapter = new PurchaseTabsAdapter(getSupportFragmentManager(), getLifecycle());
            }
            // Adding the essential page first puts it at index 0 and premium at index 1. In
            // premium-only mode, premium is the single page at index 0.
            if (!isNeedToShowPremium) {
                if (essentialFragment == null) {
                    essentialFragment = new EssentialPurchaseFragment();
                }
                String essentialTitle = getResources().getString(R.string.txt_essential);
                purchaseTabsAdapter.fragments.add(essentialFragment);
                tabTitles.add(essentialTitle);
            }
            if (premiumFragment == null) {
                premiumFragment = new PremiumPurchaseFragment();
            }
            String premiumTitle = getResources().getString(R.string.txt_premium);
            purchaseTabsAdapter.fragments.add(premiumFragment);
            tabTitles.add(premiumTitle);
            // The adapter must be set only after both lists are filled, because getItemCount reads
            // fragments.size().
            viewPagerPurchaseType.setAdapter(purchaseTabsAdapter);
            viewPagerPurchaseType.registerOnPageChangeCallback(new PageChangeListener(this));
            if (!isNeedToShowPremium) {
                // The tab strip is attached only in two-page mode. With two pages, an offscreen
                // limit of 2 keeps the other page attached while one is shown.
                new TabLayoutMediator(tabsPurchaseType, viewPagerPurchaseType, new TabConfigurator(this)).attach();
                viewPagerPurchaseType.setOffscreenPageLimit(2);
                if (isPremiumTabFirst) {
                    // Index 1 is the premium page, because in this branch the essential page was
                    // added at index 0.
                    viewPagerPurchaseType.setCurrentItem(1);
                }
            } else {
                // Premium-only mode has a single page, so the tab strip is hidden.
                if (layTabLayout != null) layTabLayout.setVisibility(View.GONE);
            }
        }

//BOTTOM SHEET SETTINGS
        if (layBottomSheetView != null) {
            // The sheet starts collapsed and is made non-hideable, so dragging can collapse it but
            // never remove it.
            bottomSheetBehavior = BottomSheetBehavior.from(layBottomSheetView);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetStateListener(this));
        }
//BILLING SETTINGS.
        BillingManager.getInstance().init(this, this);
        ArrayList<QueryProductDetailsParams.Product> productDetailsList = new ArrayList<>();
        ArrayList<QueryProductDetailsParams.Product> subsProductDetailsList = new ArrayList<>();
        // The ad-free id is queried as a one-time "inapp" product. The six other ids are queried
        // as "subs" subscriptions, each only if it is non-blank.
        if (adFreePurchaseId != null && adFreePurchaseId.trim().length() > 0) {
            QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId(adFreePurchaseId);
            builder.setProductType("inapp");
            productDetailsList.add(builder.build());
        }
        if (monthlyPurchaseId != null && monthlyPurchaseId.trim().length() > 0) {
            QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId(monthlyPurchaseId);
            builder.setProductType("subs");
            subsProductDetailsList.add(builder.build());
        }
        if (sixMonthlyPurchaseId != null && sixMonthlyPurchaseId.trim().length() > 0) {
            QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId(sixMonthlyPurchaseId);
            builder.setProductType("subs");
            subsProductDetailsList.add(builder.build());
        }
        if (twelveMonthlyPurchaseId != null && twelveMonthlyPurchaseId.trim().length() > 0) {
            QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId(twelveMonthlyPurchaseId);
            builder.setProductType("subs");
            subsProductDetailsList.add(builder.build());
        }
        if (premiumMonthlyPurchaseId != null && premiumMonthlyPurchaseId.trim().length() > 0) {
            QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId(premiumMonthlyPurchaseId);
            builder.setProductType("subs");
            subsProductDetailsList.add(builder.build());
        }
        if (premiumSixMonthlyPurchaseId != null && premiumSixMonthlyPurchaseId.trim().length() > 0) {
            QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId(premiumSixMonthlyPurchaseId);
            builder.setProductType("subs");
            subsProductDetailsList.add(builder.build());
        }
        if (premiumTwelveMonthlyPurchaseId != null && premiumTwelveMonthlyPurchaseId.trim().length() > 0) {
            QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId(premiumTwelveMonthlyPurchaseId);
            builder.setProductType("subs");
            subsProductDetailsList.add(builder.build());
        }
        // Copies BillingManager's currentPlanType into subsPlanTypeKey before the query is sent.
        BillingManager.getInstance().subsPlanTypeKey = BillingManager.getInstance().currentPlanType;
        // Results come back through onProductDetailsResponse or onProductDetailsFailed.
        BillingManager.getInstance().queryProductDetails(productDetailsList, subsProductDetailsList);
//LOGGING
        if (comeFrom != null && comeFrom.trim().length() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("source", CSPurchaseAppActivity.class.getSimpleName());
            String hashKey = "purchase_screen_open_from_" + comeFrom;
            Analytics.getInstance().logEvent(hashKey, bundle);
        }
    }

    /**
     * Hands this activity to BillingHelper.setup. It is called from onProductDetailsResponse,
     * after product details have arrived.
     */
    public void onBillingClientSetupFinished() {
        BillingHelper.setup(CSPurchaseAppActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ConnectivityUtils.isActivityAlive(CSPurchaseAppActivity.this)) {
            BillingManager.getInstance().activity = this;
            BillingManager.getInstance().listener = this;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ConnectivityUtils.isActivityAlive(CSPurchaseAppActivity.this)) {
            BillingManager.getInstance().activity = this;
            BillingManager.getInstance().listener = this;
        }
    }

    @Override
    public void onProductDetailsResponse(List<ProductDetails> productDetailsInfoList, BillingManager.ActionType actionType) {
        // With the products described, the store is asked which of them the user holds.
        onBillingClientSetupFinished();
        if (isPremiumTabFirst) {
            if (premiumFragment != null) {
                premiumFragment.onProductDetailsResponse(productDetailsInfoList);
            }
            if (essentialFragment != null) {
                essentialFragment.onProductDetailsResponse(productDetailsInfoList);
            }
        } else {
            if (essentialFragment != null) {
                essentialFragment.onProductDetailsResponse(productDetailsInfoList);
            }
            if (premiumFragment != null) {
                premiumFragment.onProductDetailsResponse(productDetailsInfoList);
            }
        }
    }

    @Override
    public void onProductDetailsFailed(BillingResult bc, String productId, BillingManager.ActionType actionType) {
        if (isPremiumTabFirst) {
            if (premiumFragment != null) {
                premiumFragment.onProductDetailsFailed(bc, productId);
            }
            if (essentialFragment != null) {
                essentialFragment.onProductDetailsFailed(bc, productId);
            }
        } else {
            if (essentialFragment != null) {
                essentialFragment.onProductDetailsFailed(bc, productId);
            }
            if (premiumFragment != null) {
                premiumFragment.onProductDetailsFailed(bc, productId);
            }
        }
    }

    @Override
    public void onPurchaseFlowLaunchingFailed(String errorMessage, BillingManager.ActionType actionType) {
        logPurchaseFailedEvent();
        if (isPremiumTabFirst) {
            if (premiumFragment != null) {
                premiumFragment.isPurchaseInProgress = false;
                premiumFragment.showSnackbar(errorMessage);
            }
            if (essentialFragment != null) {
                essentialFragment.isPurchaseInProgress = false;
                essentialFragment.showSnackbar(errorMessage);
            }
        } else {
            if (essentialFragment != null) {
                essentialFragment.isPurchaseInProgress = false;
                essentialFragment.showSnackbar(errorMessage);
            }
            if (premiumFragment != null) {
                premiumFragment.isPurchaseInProgress = false;
                premiumFragment.showSnackbar(errorMessage);
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(List<Purchase> mPurchases, BillingManager.ActionType actionType) {
        if (mPurchases != null && mPurchases.size() > 0) {
            // Nothing To Do
        }
        if (isPremiumTabFirst) {
            if (premiumFragment != null) premiumFragment.onQueryPurchasesResponse(mPurchases);
            if (essentialFragment != null && ConnectivityUtils.isActivityAlive(essentialFragment.hostActivity)) {
                essentialFragment.hostActivity.runOnUiThread(new QueryPurchasesRunnable(essentialFragment, mPurchases));
            }
        } else {
            if (essentialFragment != null && ConnectivityUtils.isActivityAlive(essentialFragment.hostActivity)) {
                essentialFragment.hostActivity.runOnUiThread(new QueryPurchasesRunnable(essentialFragment, mPurchases));
            }
            if (premiumFragment != null) premiumFragment.onQueryPurchasesResponse(mPurchases);
        }
    }

    @Override
    public void onQueryPurchasesFailed(int responseCode, String errorMessage, int debugMessage, BillingManager.ActionType actionType) {
        logPurchaseFailedEvent();
        if (isPremiumTabFirst) {
            if (premiumFragment != null) {
                premiumFragment.onQueryPurchasesFailed(responseCode, errorMessage, debugMessage);
            }
            if (essentialFragment != null) {
                essentialFragment.onQueryPurchasesFailed(responseCode, errorMessage, debugMessage);
            }
        } else {
            if (essentialFragment != null) {
                essentialFragment.onQueryPurchasesFailed(responseCode, errorMessage, debugMessage);
            }
            if (premiumFragment != null) {
                premiumFragment.onQueryPurchasesFailed(responseCode, errorMessage, debugMessage);
            }
        }
    }

    /**
     * Forwards the price-change confirmation to both fragments in tab-first order.
     */
    public void onPriceChangeConfirmationResult() {
        if (isPremiumTabFirst) {
            if (premiumFragment != null) {
                premiumFragment.onPriceChangeConfirmationResult();
            }
            if (essentialFragment != null) {
                essentialFragment.onPriceChangeConfirmationResult();
            }
        } else {
            if (essentialFragment != null) {
                essentialFragment.onPriceChangeConfirmationResult();
            }
            if (premiumFragment != null) {
                premiumFragment.onPriceChangeConfirmationResult();
            }
        }
    }

    @Override
    public void onBillingClientRetryFailed(String mRetryFailure, BillingManager.RequestType requestType, BillingManager.ActionType actionType) {
        if (isPremiumTabFirst) {
            if (premiumFragment != null) {
                premiumFragment.onBillingClientRetryFailed(mRetryFailure);
            }
            if (essentialFragment != null) {
                essentialFragment.onBillingClientRetryFailed(mRetryFailure);
            }
        } else {
            if (essentialFragment != null) {
                essentialFragment.onBillingClientRetryFailed(mRetryFailure);
            }
            if (premiumFragment != null) {
                premiumFragment.onBillingClientRetryFailed(mRetryFailure);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            if (comeFrom != null && comeFrom.trim().length() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("source", CSPurchaseAppActivity.class.getSimpleName());
                String hashKey = "purchase_screen_close_from_" + comeFrom;
                Analytics.getInstance().logEvent(hashKey, bundle);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        if (premiumCardsAdapter != null) {
            premiumCardsAdapter = null;
        }
        if (listAllSuccessCards != null) {
            listAllSuccessCards.setAdapter(null);
            listAllSuccessCards = null;
        }
        if (cardImageList != null && cardImageList.size() > 0) {
            cardImageList.clear();
        }
        if (laySuccessItemsList != null) {
            laySuccessItemsList = null;
        }
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased = null;
        }
        if (layTabLayout != null) {
            layTabLayout = null;
        }
        if (txtViewPrivacyPolicyLink != null) {
            txtViewPrivacyPolicyLink = null;
        }
        if (txtViewTermsOfServiceLink != null) {
            txtViewTermsOfServiceLink = null;
        }
        if (txtHeaderPurchaseApp != null) {
            txtHeaderPurchaseApp = null;
        }
        if (layBottomSheetView != null) {
            layBottomSheetView = null;
        }
        if (layComparePlanHeader != null) {
            layComparePlanHeader = null;
        }
        if (txtSwipeUpToCompare != null) {
            txtSwipeUpToCompare = null;
        }
        if (tabsPurchaseType != null) {
            tabsPurchaseType = null;
        }
        if (viewPagerPurchaseType != null) {
            viewPagerPurchaseType = null;
        }
        if (btnBackPurchaseApp != null) {
            btnBackPurchaseApp = null;
        }
        if (imgSwipeBottomSheet != null) {
            imgSwipeBottomSheet = null;
        }
        // Cancels a pending card runnable only if showPurchaseSuccessLayout ran and created both
        // objects.
        if (handler != null && delayedCardsRunnable != null) {
            handler.removeCallbacks(delayedCardsRunnable);
            handler = null;
            delayedCardsRunnable = null;
        }
        if (essentialFragment != null) {
            essentialFragment = null;
        }
        if (premiumFragment != null) {
            premiumFragment = null;
        }
        if (tabTitles != null && tabTitles.size() > 0) {
            tabTitles.clear();
        }
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior = null;
        }
        if (purchaseTabsAdapter != null) {
            purchaseTabsAdapter = null;
        }
        if (btnBackPurchaseApp != null) btnBackPurchaseApp.setOnClickListener(null);
        if (laySwipeBottomSheet != null) laySwipeBottomSheet.setOnClickListener(null);
    }

    /**
     * Hides the sheet, tabs and pager and shows the success panels. When the card list exists and
     * the activity is alive, it schedules DelayedCardsRunnable and fills the card list.
     */
    public void showPurchaseSuccessLayout() {
        if (layBottomSheetView != null) {
            layBottomSheetView.setVisibility(View.GONE);
        }
        if (layTabLayout != null) {
            layTabLayout.setVisibility(View.GONE);
        }
        if (viewPagerPurchaseType != null) {
            viewPagerPurchaseType.setVisibility(View.GONE);
        }
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.setVisibility(View.VISIBLE);
        }
        if (laySuccessItemsList != null) {
            laySuccessItemsList.setVisibility(View.VISIBLE);
            if (listAllSuccessCards != null) {
                listAllSuccessCards.setVisibility(View.VISIBLE);
            }
            if (listAllSuccessCards != null && ConnectivityUtils.isActivityAlive(CSPurchaseAppActivity.this)) {
                // A Handler built with no Looper binds to the calling thread's Looper, so this
                // method has to run on a thread that has one, such as the main thread.
                handler = new Handler();
                delayedCardsRunnable = new DelayedCardsRunnable(CSPurchaseAppActivity.this);
                // DelayedCardsRunnable runs 1000 ms after the layout switch.
                handler.postDelayed(delayedCardsRunnable, 1000);
                // Clearing first stops repeated calls from stacking duplicate paths. After the
                // adds, the list holds exactly 25 entries.
                if (cardImageList != null) {
                    if (cardImageList.size() > 0) cardImageList.clear();
                } else {
                    cardImageList = new ArrayList<>();
                }
                cardImageList.add("purchase_cards/img_remove_ads.webp");
                cardImageList.add("purchase_cards/img_all_premium_templates.webp");
                cardImageList.add("purchase_cards/img_unlimited_graphics.webp");
                cardImageList.add("purchase_cards/img_unlimited_fonts.webp");
                cardImageList.add("purchase_cards/img_shape_cropping.webp");
                cardImageList.add("purchase_cards/img_premium_effects.webp");
                cardImageList.add("purchase_cards/img_premium_filters.webp");
                cardImageList.add("purchase_cards/img_custom_size.webp");
                cardImageList.add("purchase_cards/img_text_bullets.webp");
                cardImageList.add("purchase_cards/img_blending_overlays.webp");
                cardImageList.add("purchase_cards/img_curve_text.webp");
                cardImageList.add("purchase_cards/img_sticker_mask.webp");
                cardImageList.add("purchase_cards/img_full_hd_export.webp");
                cardImageList.add("premium_card/img_multiple_page_support.webp");
                cardImageList.add("premium_card/img_brand_kit.webp");
                cardImageList.add("premium_card/img_custom_color_picker.webp");
                cardImageList.add("premium_card/img_unlimited_shape.webp");
                cardImageList.add("premium_card/img_unlimited_background.webp");
                cardImageList.add("premium_card/img_unlimited_text_arts.webp");
                cardImageList.add("premium_card/img_pdf_export.webp");
                cardImageList.add("purchase_cards/img_cs_cloud_save.webp");
                cardImageList.add("purchase_cards/img_cs_unlimited_uploads.webp");
                cardImageList.add("purchase_cards/img_cs_unlimited_custom_fonts.webp");
                cardImageList.add("purchase_cards/img_cs_unlimited_folders.webp");
                cardImageList.add("purchase_cards/img_cs_priority_support.webp");
                // The adapter keeps this same list object, so later changes to cardImageList
                // change what it shows.
                premiumCardsAdapter = new PremiumCardsAdapter(new ImageLoader(CSPurchaseAppActivity.this), cardImageList);
                // Horizontal orientation makes the cards scroll sideways.
                LinearLayoutManager linearLayoutManagerHorizontal = new LinearLayoutManager(CSPurchaseAppActivity.this);
                linearLayoutManagerHorizontal.setOrientation(LinearLayoutManager.HORIZONTAL);
                listAllSuccessCards.setLayoutManager(linearLayoutManagerHorizontal);
                listAllSuccessCards.setAdapter(premiumCardsAdapter);
                listAllSuccessCards.addOnItemTouchListener(new CardTouchListener(this));
                listAllSuccessCards.addOnScrollListener(new CardScrollListener(this));
            }
        }
    }

    /**
     * Shows proUserTitle when true and upgradeTitle otherwise. Both stay empty strings if onCreate
     * could not read them from resources.
     */
    public void updateHeaderText(boolean isProUser) {
        if (txtHeaderPurchaseApp != null) {
            txtHeaderPurchaseApp.setText(isProUser ? proUserTitle : upgradeTitle);
        }
    }

    /**
     * Binds each position to a card image by looping over cardImagePaths with a modulo, and loads
     * the image through ImageLoader.
     */
    public class PremiumCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ImageLoader imageLoader;
        public ArrayList<String> cardImagePaths = new ArrayList<>();

        public PremiumCardsAdapter(ImageLoader imgLoader, ArrayList<String> totalImageCards) {
            imageLoader = imgLoader;
            cardImagePaths = totalImageCards;
        }

        @Override
        public int getItemCount() {
            // The card list repeats five times
            return cardImagePaths.size() * 5;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_premium, parent, false);
            return new CardViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CardViewHolder cardViewHolder;
            // Any holder that is not a CardViewHolder is skipped, so the cast cannot fail.
            if (viewHolder instanceof CardViewHolder) {
                cardViewHolder = (CardViewHolder) viewHolder;
            } else {
                return;
            }

            if (cardImagePaths != null && cardImagePaths.size() > 0) {
                // The modulo wraps positions back onto the paths. For example, position 27 with 25
                // paths gives index 2, the third path in the list.
                int index = position % cardImagePaths.size();
                String path = cardImagePaths.get(index);
                // A null or blank path is skipped without loading, which leaves the holder's
                // current image untouched.
                if (path == null || path.trim().length() <= 0) path = null;
                if (path == null) {
                    return;
                }
                // Both listener methods return false, so Glide still applies its own default
                // handling of the loaded image or of the failure.
                imageLoader.loadImage(cardViewHolder.cardImage, path, new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable movie, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) movie;
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                });
            }
        }

        /**
         * Looks up the premiumCard image view once per holder, so binding does not repeat
         * findViewById.
         */
        public class CardViewHolder extends RecyclerView.ViewHolder {
            public AppCompatImageView cardImage;

            public CardViewHolder(View itemView) {
                super(itemView);
                cardImage = itemView.findViewById(R.id.premiumCard);
            }
        }
    }


    /**
     * Serves fragments already built in onCreate instead of creating new ones, so the activity
     * holds the same instances that receive billing callbacks. The fragments list must be filled
     * before the adapter is set on the pager.
     */
    public class PurchaseTabsAdapter extends FragmentStateAdapter {

        public ArrayList<Fragment> fragments = new ArrayList<>();

        public PurchaseTabsAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance for each position. ViewPager2 only asks for positions
            // below getItemCount, so the index stays in range.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
