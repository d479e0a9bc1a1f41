/*
 * Runs the purchase screen: a tab pager with an essential page and a premium page, plus a
 * comparison bottom sheet. It receives every BillingManager and ApiClient callback and passes each
 * result on to both child pages. onCreate reads the ad-free product id, eight active subscription
 * ids and eight lists of inactive ids from resources and hands them to BillingManager.
 * onViewCreated registers this fragment as listener and calls queryInventory2; its
 * onProductDetailsResponse then starts queryPurchases2. The purchase list goes to
 * handlePurchaseResults, which routes known purchased ids to onPurchaseSuccess on the pages or
 * falls back to userHasNotPurchase, while server validation replies go to updateUIAfterValidation.
 * That method switches the pages between upgrade and purchased layouts and may chain testimonial
 * and rating dialogs.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as click listener for the back, swipe and link views, as BillingManager.BillingListener for
 * billing results and as ApiClient.ValidatorCallback for server validation replies. Both
 * singletons are pointed at this instance in onViewCreated; BillingManager is pointed at it again
 * in onResume and onActivityResult, so callbacks reach whichever instance bound last.
 */
public class PurchaseFragment extends BaseFragment2 implements View.OnClickListener, BillingManager.BillingListener, ApiClient.ValidatorCallback {

    public static final String TAG = PurchaseFragment.class.getSimpleName();
    ImageView imgSwipeBottomSheet;
    /**
     * Controls the comparison panel built from layBottomSheetView in onViewCreated. It is toggled
     * by laySwipeBottomSheet clicks and collapsed by onBackPressed. It is null before the view
     * exists and after onDestroyView, so every use checks it first.
     */
    private BottomSheetBehavior bottomSheetBehavior = null;
    private ImageView btnBackPurchaseApp;
    private CardView btnConsume;
    TableLayout layComparePlanHeader;
    private LinearLayout layBottomSheetView;
    private RelativeLayout laySuccessItemsList;
    private RelativeLayout laySuccessOneTimePurchased;
    RecyclerView listAllSuccessCards;
    private PremiumCardAdapter premiumAdapter;
    /**
     * The premium page, created lazily in onViewCreated or updateViewPagerForPremiumUser and
     * nulled in onDestroyView. Billing callbacks can still arrive after that, which is why each
     * call on it is null-checked.
     */
    PremiumPurchaseFragment premiumPurchaseFragment = null;
    private PurchasePagerAdapter purchaseScreenAdapter;
    private RelativeLayout layTabLayout;
    RelativeLayout laySwipeBottomSheet;
    /**
     * The essential page. It is only created when isForcedPremiumOnly is false, so it stays null
     * on premium-only screens, and every callback skips it then.
     */
    EssentialPurchaseFragment essentialPurchaseFragment = null;
    /**
     * Tab titles, kept parallel to PurchasePagerAdapter.fragments: entry i titles page i through
     * setTabTitle. Both lists must be appended in the same order.
     */
    private final ArrayList<String> mFragmentTitleList = new ArrayList<>();
    /**
     * Set by showOneTimeSuccessUI to drive the card auto-scroll. onDestroyView removes the posted
     * callback, but only when both handler and runnable are non-null.
     */
    Handler handler;
    Runnable runnable;
    Snackbar snackbar;
    private TabLayout tabsPurchaseType;
    TextView txtSwipeUpToCompare;
    private TextView txtHeaderPurchaseApp;
    private TextView txtViewPrivacyPolicyLink;
    private TextView txtViewTermsOfServiceLink;
    private ViewPager2 viewPagerPurchaseType;
    private ArrayList<String> premiumCardList = new ArrayList<>();
    int dx = 6;
    int durationInMS = 50;

    /**
     * The ad-free product id, read from resources in onCreate. It stays an empty string until
     * then, so purchases can only be classified after onCreate has run.
     */
    private String ACTIVE_IN_APP_PURCHASE_ID = "";

    /**
     * Active subscription ids per plan and period, filled in onCreate and also handed to
     * BillingManager as subsProductIdOne to subsProductIdEight. isPurchaseStillValid uses them to
     * pick the validity period.
     */
    private String ACTIVE_ESSENTIAL_WEEKLY_PURCHASE_ID = "";
    private String ACTIVE_ESSENTIAL_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_ID = "";

    private String ACTIVE_PREMIUM_WEEKLY_PURCHASE_ID = "";
    private String ACTIVE_PREMIUM_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_ID = "";
    private String ACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_ID = "";

    /**
     * Ids that still count as a given plan and period, loaded from resource arrays in onCreate.
     * BillingManager receives these same list objects, so refilling them in place in onCreate also
     * changes what BillingManager sees.
     */
    private ArrayList<String> SUBS_INACTIVE_PREMIUM_WEEKLY_PURCHASE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_INACTIVE_PREMIUM_MONTHLY_PURCHASE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_INACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_INACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_IDS_LIST = new ArrayList<>();

    private ArrayList<String> SUBS_INACTIVE_ESSENTIAL_WEEKLY_PURCHASE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_INACTIVE_ESSENTIAL_MONTHLY_PURCHASE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_INACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_IDS_LIST = new ArrayList<>();
    private ArrayList<String> SUBS_INACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_IDS_LIST = new ArrayList<>();

    /**
     * Source screen taken from the arguments. Every analytics event needs it to be non-empty and
     * appends it to the event name; for example "editor" turns the click event into
     * "p_b_c_f_editor".
     */
    private String COME_FROM = "";
    private String purchase_restore_try_again = "";
    private String msgQueryInventoryFailed = "";
    private String you_are_pro_user = "";
    private String purchase_text_nothing_to_restore = "";
    private String purchase_text_restored_successfully = "";

    private String upgrade_to = "";
    private String appNAME = "eBrochureMaker";

    /**
     * Optional analytics values from the arguments. They are added to event bundles only when
     * non-empty, and the second is lower-cased first.
     */
    private String EXTRA_PARAMETER_1 = "", EXTRA_PARAMETER_2 = "";

    /**
     * Set by logPurchaseButtonClickEvent and cleared by the first logPurchaseSuccessEvent or
     * logPurchaseFailedEvent. This pairs at most one outcome event with each logged click.
     */
    private boolean isPurchaseButtonClick = false;
    private String text_feature = "";
    private String img_feature = "";
    private String bg_feature = "";
    private String frame_feature = "";
    private String other_feature = "";

    /**
     * Free-dialog texts. loadDialogTexts fills them from resources when empty, and
     * showFreeTestimonialDialog overwrites them with non-empty remote values. They are never
     * cleared, so a remote value stays for later dialogs.
     */
    private String appOpenDialogFreeTitle = "";
    private String appOpenDialogFreeDesc = "";
    private String appOpenDialogFreeCta = "";

    private String appOpenDialogProTitle = "";
    private String appOpenDialogProDesc = "";
    private String appOpenDialogProCta = "";

    private long lastTimeClicked = 0;
    /**
     * Next testimonial show count, computed as the stored count plus one inside the testimonial
     * card click handlers before it is saved back.
     */
    private int count = 1;
    /**
     * When true, no essential page or tabs are built. It is set from the arguments, forced on for
     * signed-in users in onCreateView, and set by updateViewPagerForPremiumUser.
     */
    private boolean isForcedPremiumOnly = false;
    private boolean isForcedEssentialOnly = false;
    /**
     * Shared by the free and pro testimonial dialogs and changed only when remote JSON parses.
     * Without remote config they keep their previous values, starting at true, so the resource
     * fallback texts are shown.
     */
    private boolean isRemoteTitleShows = true;
    private boolean isRemoteBodyShows = true;
    /**
     * Decides which child page is updated first in the callbacks and whose selected product id is
     * logged on failures. onCreateView sets it to true.
     */
    boolean isPremiumVisible = true;
    /**
     * Gate for showDialogs. It is set through setCelebrationDialogShow and cleared when the dialog
     * chain starts, when showRatingDialog runs, or when a billing query or flow fails.
     */
    private boolean isCelebrationDialogShow = false;

    /**
     * When true, the next onResume only clears it and skips the billing refresh.
     */
    private boolean userCanceledFlow = false;
    /**
     * Restored from the saved state in onCreate. When set and BillingManager has no product
     * details, it makes the stored request type QUERY_INVENTORY.
     */
    private boolean isNeedToCallQueryInvatoryAgain = false;

    /**
     * One-shot guard, so the multiple-payment dialog appears at most once per fragment instance.
     */
    private boolean isShowMultiplePaymentDialog = true;


    /**
     * Enables the celebration dialog chain. updateUIAfterValidation then consumes the flag through
     * showDialogs the next time a validation reply reports an active purchase.
     */
    public void setCelebrationDialogShow(boolean isCelebrationDialogShow) {
        this.isCelebrationDialogShow = isCelebrationDialogShow;
    }

    /**
     * Pager adapter over a fixed list of page instances that the outer fragment fills before
     * calling setAdapter. Its item count is the list size, one for premium-only screens and two
     * otherwise.
     */
    public final class PurchasePagerAdapter extends FragmentStateAdapter {

        public ArrayList<Fragment> fragments = new ArrayList<>();

        public PurchasePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public final Fragment createFragment(int position) {
            // Returns the stored instance rather than a new one, so the pager shows the same
            // objects that the premiumPurchaseFragment and essentialPurchaseFragment fields point
            // to. This lets callbacks call those pages directly.
            return this.fragments.get(position);
        }

        @Override
        public final int getItemCount() {
            return this.fragments.size();
        }
    }

    /**
     * Feeds the success screen's horizontal card strip. It reports five times the image count and
     * maps each position back onto the real list, so the strip scrolls much farther than the
     * number of distinct cards.
     */
    public final class PremiumCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ImageLoader2 imageLoader;
        public ArrayList<String> cardImages;

        public final class CardViewHolder extends RecyclerView.ViewHolder {
            public AppCompatImageView cardImage;

            public CardViewHolder(View itemView) {
                super(itemView);
                cardImage = (AppCompatImageView) itemView.findViewById(R.id.premiumCard);
            }
        }

        /**
         * Keeps the caller's list by reference. When onDestroyView clears premiumCardList, the
         * adapter's data is emptied as well.
         */
        public PremiumCardAdapter(ImageLoader imageLoader, ArrayList cardImages) {
            new ArrayList<>();
            this.imageLoader = imageLoader;
            this.cardImages = cardImages;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_premium, parent, false);
            return new CardViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CardViewHolder) {
                CardViewHolder cardViewHolder = (CardViewHolder) holder;
                if (cardImages != null && cardImages.size() > 0) {
                    // The list is repeated, so wrap the position around the real size
                    int index = position % cardImages.size();
                    String imageUrl = cardImages.get(index);
                    // A null or blank entry loads nothing, so the holder keeps whatever image it
                    // showed before.
                    if (imageUrl == null || imageUrl.trim().length() <= 0) {
                        imageUrl = null;
                    }
                    if (imageUrl != null) {
                        ((ImageLoader) imageLoader).loadImage(cardViewHolder.cardImage, imageUrl, new CardImageLoadListener());
                    }
                }
            }
        }

        @Override
        public final int getItemCount() {
            // A null list gives zero items, so the modulo in onBindViewHolder never runs with a
            // size of zero.
            return this.cardImages != null ? this.cardImages.size() * 5 : 0;
        }
    }

    /**
     * True when the id equals one of the eight active subscription ids or appears in any of the
     * eight inactive lists. The ad-free id is not tested, so an in-app purchase returns false
     * unless the same string is also listed as a subscription.
     */
    private boolean isKnownSubscriptionId(String purchaseId) {
        return ACTIVE_ESSENTIAL_WEEKLY_PURCHASE_ID.equals(purchaseId) || ACTIVE_ESSENTIAL_MONTHLY_PURCHASE_ID.equals(purchaseId) || ACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_ID.equals(purchaseId) || ACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_ID.equals(purchaseId) || isSubsEssentialOneWeekInActiveIdsMatch(purchaseId) || isSubsEssentialOneMonthInActiveIdsMatch(purchaseId) || isSubsEssentialSixMonthInActiveIdsMatch(purchaseId) || isSubsEssentialTwelveMonthInActiveIdsMatch(purchaseId) || ACTIVE_PREMIUM_WEEKLY_PURCHASE_ID.equals(purchaseId) || ACTIVE_PREMIUM_MONTHLY_PURCHASE_ID.equals(purchaseId) || ACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_ID.equals(purchaseId) || ACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_ID.equals(purchaseId) || isSubsPremiumOneWeekInActiveIdsMatch(purchaseId) || isSubsPremiumOneMonthInActiveIdsMatch(purchaseId) || isSubsPremiumSixMonthInActiveIdsMatch(purchaseId) || isSubsPremiumTwelveMonthInActiveIdsMatch(purchaseId);
    }

    /**
     * Static entry point, run on the UI thread from onQueryPurchasesResponse. A first pass, only
     * for lists with more than one entry, counts owned products to decide on the multiple-payment
     * dialog. A second pass dispatches the first purchased entry to the pages. A null or empty
     * list, or one with no purchased entry, ends in userHasNotPurchase.
     */
    public static void handlePurchaseResults(PurchaseFragment purchaseFragment, List<Purchase> purchases, BillingManager.ActionType actionType) {
        if (purchases != null && purchases.size() > 0) {
            purchases.size();
            // More than one purchase returned means more than one product is owned at once, which
            // is what the multiple-payment check looks for.
            boolean duplicateProductIds = purchases.size() > 1;
            boolean isPending = false;
            int acknowledgePurchaseCount = 0;
            int activeProductCount = 0;
            int alreadyPurchaseCount = 0;
            if (duplicateProductIds) {
                boolean isPurchased = false;
                for (int i = 0; i < purchases.size(); i++) {
                    Purchase purchase = purchases.get(i);
                    // purchase state 1 = purchased, 2 = pending
                    if (purchase != null && purchase.getPurchaseState() == 1) {
                        purchase.getProducts();
                        if (purchase.getProducts().size() > 0) {
                            // The inner loop stops at the first non-empty id that matches, so a
                            // purchase carrying several product ids counts only once. The ad-free
                            // check comes before the subscription check.
                            for (String purchaseId : purchase.getProducts()) {
                                if (purchaseId != null && !purchaseId.isEmpty()) {
                                    if (purchaseFragment.ACTIVE_IN_APP_PURCHASE_ID.equals(purchaseId)) {
                                        activeProductCount++;
                                        break;
                                    }
                                    if (purchaseFragment.isKnownSubscriptionId(purchaseId)) {
                                        alreadyPurchaseCount++;
                                        break;
                                    }
                                }
                            }
                        }
                        // For a pending entry isPurchased keeps the value from the previous entry.
                        // This does not matter, because any pending entry turns the
                        // multiple-payment check off below.
                        isPurchased = true;
                    } else if (purchase != null && purchase.getPurchaseState() == 2) {
                        isPending = true;
                    } else {
                        isPurchased = false;
                    }
                    // acknowledgePurchaseCount counts the purchased entries that report
                    // isAutoRenewing(); it is compared against alreadyPurchaseCount below.
                    if (isPurchased && purchase != null && purchase.isAutoRenewing()) {
                        acknowledgePurchaseCount++;
                    }
                }
                // A pending purchase suppresses the multiple-payment dialog; the pending-purchase
                // dialog further down is shown instead.
                if (isPending) {
                    duplicateProductIds = false;
                }
            }
            Purchase pendingPurchase = null;
            boolean purchasedSuccessFully = false;
            // This second pass stops after the first entry in the purchased state (see the break
            // below). Later entries, including a pending one, are never looked at. Example: with
            // [purchased, pending], only the first is dispatched and showPurchaseDialog is not
            // called.
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                if (purchase != null) {
                    if (purchase.getPurchaseState() == 1) {
                        purchase.getProducts();
                        if (purchase.getProducts().size() > 0) {
                            for (String purchaseId : purchase.getProducts()) {
                                if (purchaseId != null && !purchaseId.isEmpty()) {
                                    // The ad-free id reaches both pages with the in-app flag true,
                                    // and subscription ids reach them with false. The page owning
                                    // the matched plan is called first. logPurchaseSuccessEvent
                                    // logs only once per armed click even if several ids match.
                                    if (purchaseFragment.ACTIVE_IN_APP_PURCHASE_ID.equals(purchaseId)) {
                                        if (purchaseFragment.premiumPurchaseFragment != null) {
                                            purchaseFragment.premiumPurchaseFragment.onPurchaseSuccess(purchaseId, purchase, true, actionType);
                                        }
                                        if (purchaseFragment.essentialPurchaseFragment != null) {
                                            purchaseFragment.essentialPurchaseFragment.onPurchaseSuccess(purchaseId, purchase, true, actionType);
                                        }
                                        purchaseFragment.logPurchaseSuccessEvent(getProductIdFromPurchase(purchase));
                                    } else if (purchaseFragment.ACTIVE_ESSENTIAL_WEEKLY_PURCHASE_ID.equals(purchaseId) || purchaseFragment.ACTIVE_ESSENTIAL_MONTHLY_PURCHASE_ID.equals(purchaseId) || purchaseFragment.ACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_ID.equals(purchaseId) || purchaseFragment.ACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_ID.equals(purchaseId) || purchaseFragment.isSubsEssentialOneWeekInActiveIdsMatch(purchaseId) || purchaseFragment.isSubsEssentialOneMonthInActiveIdsMatch(purchaseId) || purchaseFragment.isSubsEssentialSixMonthInActiveIdsMatch(purchaseId) || purchaseFragment.isSubsEssentialTwelveMonthInActiveIdsMatch(purchaseId)) {
                                        if (purchaseFragment.essentialPurchaseFragment != null) {
                                            purchaseFragment.essentialPurchaseFragment.onPurchaseSuccess(purchaseId, purchase, false, actionType);
                                        }
                                        if (purchaseFragment.premiumPurchaseFragment != null) {
                                            purchaseFragment.premiumPurchaseFragment.onPurchaseSuccess(purchaseId, purchase, false, actionType);
                                        }
                                        purchaseFragment.logPurchaseSuccessEvent(getProductIdFromPurchase(purchase));
                                    } else if (purchaseFragment.ACTIVE_PREMIUM_WEEKLY_PURCHASE_ID.equals(purchaseId) || purchaseFragment.ACTIVE_PREMIUM_MONTHLY_PURCHASE_ID.equals(purchaseId) || purchaseFragment.ACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_ID.equals(purchaseId) || purchaseFragment.ACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_ID.equals(purchaseId) || purchaseFragment.isSubsPremiumOneWeekInActiveIdsMatch(purchaseId) || purchaseFragment.isSubsPremiumOneMonthInActiveIdsMatch(purchaseId) || purchaseFragment.isSubsPremiumSixMonthInActiveIdsMatch(purchaseId) || purchaseFragment.isSubsPremiumTwelveMonthInActiveIdsMatch(purchaseId)) {
                                        if (purchaseFragment.premiumPurchaseFragment != null) {
                                            purchaseFragment.premiumPurchaseFragment.onPurchaseSuccess(purchaseId, purchase, false, actionType);
                                        }
                                        if (purchaseFragment.essentialPurchaseFragment != null) {
                                            purchaseFragment.essentialPurchaseFragment.onPurchaseSuccess(purchaseId, purchase, false, actionType);
                                        }
                                        purchaseFragment.logPurchaseSuccessEvent(getProductIdFromPurchase(purchase));
                                    }
                                }
                            }
                        }
                        purchasedSuccessFully = true;
                    } else if (purchase.getPurchaseState() == 2) {
                        pendingPurchase = purchase;
                        isPending = true;
                    } else {
                        purchase.getPurchaseState();
                    }
                }
                if (purchasedSuccessFully) {
                    break;
                }
            }
            // Needs both flags, so a pending entry counted only in the first pass (without
            // pendingPurchase being set) opens no dialog.
            if (isPending && pendingPurchase != null) {
                BillingManager.getInstance().showPurchaseDialog(pendingPurchase);
            }
            // The dialog is shown at most once per fragment instance, because the flag is cleared
            // before showing it. It needs more than one purchase, and then either more than one
            // subscription counted together with more than one isAutoRenewing() match, or at least one
            // subscription together with the ad-free product. Example: ad-free plus one monthly
            // subscription gives 1 and 1, which shows the dialog.
            if (duplicateProductIds) {
                if (alreadyPurchaseCount > 1 && acknowledgePurchaseCount > 1) {
                    if (purchaseFragment.isShowMultiplePaymentDialog) {
                        purchaseFragment.isShowMultiplePaymentDialog = false;
                        BillingManager.getInstance().showMultiPaymentDialog();
                    }
                } else if (alreadyPurchaseCount > 0 && activeProductCount > 0 && purchaseFragment.isShowMultiplePaymentDialog) {
                    purchaseFragment.isShowMultiplePaymentDialog = false;
                    BillingManager.getInstance().showMultiPaymentDialog();
                }
            }
            // Reached when every entry is pending or in another state. The failed-dialog flag is
            // true here, unlike the empty-list case below.
            if (!purchasedSuccessFully) {
                purchaseFragment.userHasNotPurchase(true, actionType, "onQueryPurchasesResponse() > \n> IF 1 > updatePurchaseStatus() \n");
            }
            return;
        }
        // A null or empty purchase list means nothing is owned; the pages are reset with the
        // failed-dialog flag false.
        purchaseFragment.userHasNotPurchase(false, actionType, "onQueryPurchasesResponse() > \n> IF 2 > updatePurchaseStatus() \n");
    }

    /**
     * Called by TabLayoutMediator for each tab. A position past the title list leaves that tab
     * without text instead of throwing.
     */
    public static void setTabTitle(PurchaseFragment purchaseScreenFragment, TabLayout.Tab tab, int position) {
        if (purchaseScreenFragment.mFragmentTitleList != null && position < purchaseScreenFragment.mFragmentTitleList.size()) {
            tab.setText(purchaseScreenFragment.mFragmentTitleList.get(position));
        }
    }

    /**
     * Parses the purchase's original JSON and reads its "productId" member; for example
     * '{"productId":"abc"}' gives "abc". An empty JSON string or a missing or empty member yields
     * "None", which is what the success analytics event then carries.
     */
    public static String getProductIdFromPurchase(Purchase purchase) {
        String productId = "None";
        if (!(purchase.getOriginalJson() == null || purchase.getOriginalJson().isEmpty())) {
            JsonObject subscriptionData = GsonHolder.getSpecialFloatsGson().fromJson(purchase.getOriginalJson(), JsonObject.class);
            if (!(subscriptionData == null || subscriptionData.get("productId") == null || subscriptionData.get("productId").getAsString() == null || subscriptionData.get("productId").getAsString().isEmpty())) {
                productId = subscriptionData.get("productId").getAsString();
            }
        }
        return productId;
    }

    /**
     * Fills only the dialog texts that are still empty, so remote values already copied by a
     * testimonial dialog survive later calls. It needs baseActivity, and both callers hold the
     * activity-available check.
     */
    public final void loadDialogTexts() {
        if (appOpenDialogFreeTitle == null || appOpenDialogFreeTitle.isEmpty()) {
            appOpenDialogFreeTitle = baseActivity.getResources().getString(R.string.tm_dialog_msg_1);
        }
        if (appOpenDialogFreeDesc == null || appOpenDialogFreeDesc.isEmpty()) {
            appOpenDialogFreeDesc = baseActivity.getResources().getString(R.string.tm_dialog_msg_2);
        }
        if (appOpenDialogFreeCta == null || appOpenDialogFreeCta.isEmpty()) {
            appOpenDialogFreeCta = baseActivity.getResources().getString(R.string.tm_lets_start);
        }
        if (appOpenDialogProTitle == null || appOpenDialogProTitle.isEmpty()) {
            appOpenDialogProTitle = baseActivity.getResources().getString(R.string.tm_congratulations);
        }
        if (appOpenDialogProDesc == null || appOpenDialogProDesc.isEmpty()) {
            appOpenDialogProDesc = baseActivity.getResources().getString(R.string.tm_pro_dialog_msg);
        }
        if (appOpenDialogProCta == null || appOpenDialogProCta.isEmpty()) {
            appOpenDialogProCta = baseActivity.getResources().getString(R.string.tm_lets_start);
        }
    }

    /**
     * The expiry is the purchase time plus the period of the id's group; the purchase counts as
     * valid while the expiry is not before now, so an expiry equal to now is still valid. Null or
     * zero time, a blank id, or an id in no group (such as the ad-free id) gives false.
     */
    public final Boolean isPurchaseStillValid(final String purchaseId, Long purchaseTime) {
        boolean isPurchaseValid = false;
        if (!(purchaseTime == null || purchaseTime.longValue() == 0 || purchaseId == null || purchaseId.isEmpty() || purchaseId.trim().equals(""))) {
            Date startDate = new Date(purchaseTime.longValue());
            Date endDate = new Date();
            DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            // Groups are tested weekly, then monthly, then six-monthly, then yearly, so an id
            // listed in two groups takes the first period found.
            if (purchaseId.equals(ACTIVE_ESSENTIAL_WEEKLY_PURCHASE_ID) || purchaseId.equals(ACTIVE_PREMIUM_WEEKLY_PURCHASE_ID) || isSubsEssentialOneWeekInActiveIdsMatch(purchaseId) || isSubsPremiumOneWeekInActiveIdsMatch(purchaseId)) {
                cal.add(7, 1);
                Date calDate = cal.getTime();
                dateFormatter.format(calDate);
                if (!calDate.before(endDate)) {
                    isPurchaseValid = true;
                }
            } else if (purchaseId.equals(ACTIVE_ESSENTIAL_MONTHLY_PURCHASE_ID) || purchaseId.equals(ACTIVE_PREMIUM_MONTHLY_PURCHASE_ID) || isSubsEssentialOneMonthInActiveIdsMatch(purchaseId) || isSubsPremiumOneMonthInActiveIdsMatch(purchaseId)) {
                // Calendar.MONTH rolls the date and clamps to the month's end: a monthly purchase
                // made on 31 January at 10:00 expires at 10:00 on the last day of February.
                cal.add(2, 1);
                Date calDate2 = cal.getTime();
                dateFormatter.format(calDate2);
                if (!calDate2.before(endDate)) {
                    isPurchaseValid = true;
                }
            } else if (purchaseId.equals(ACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_ID) || purchaseId.equals(ACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_ID) || isSubsEssentialSixMonthInActiveIdsMatch(purchaseId) || isSubsPremiumSixMonthInActiveIdsMatch(purchaseId)) {
                cal.add(2, 6);
                Date calDate3 = cal.getTime();
                dateFormatter.format(calDate3);
                if (!calDate3.before(endDate)) {
                    isPurchaseValid = true;
                }
            } else if (purchaseId.equals(ACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_ID) || purchaseId.equals(ACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_ID) || isSubsEssentialTwelveMonthInActiveIdsMatch(purchaseId) || isSubsPremiumTwelveMonthInActiveIdsMatch(purchaseId)) {
                cal.add(1, 1);
                Date calDate4 = cal.getTime();
                dateFormatter.format(calDate4);
                if (!calDate4.before(endDate)) {
                    isPurchaseValid = true;
                }
            }
        }
        return Boolean.valueOf(isPurchaseValid);
    }

    /**
     * Shows the free testimonial dialog, using the remote JSON texts where present and the
     * resource texts otherwise. Closing it by button, card tap or back key continues to
     * showRatingDialog. Any failure while building it is printed and no dialog appears.
     */
    public final void showFreeTestimonialDialog() {
        DialogTextConfig dialogConfigs;
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
            try {
                loadDialogTexts();
                View dialogAppRatingView = getLayoutInflater().inflate(R.layout.testimonial_dialog_startup_testimonial_free, null);
                CardView cardTestimonialFreeDialog = (CardView) dialogAppRatingView.findViewById(R.id.cardTestimonialFreeDialog);
                ImageView imgCloseTestimonialFreeDialog = (ImageView) dialogAppRatingView.findViewById(R.id.imgCloseTestimonialFreeDialog);
                CheckBox checkBoxTestimonialFreeDialog = (CheckBox) dialogAppRatingView.findViewById(R.id.CheckBoxTestimonialFreeDialog);
                TextView txtTitleTestimonialFreeDialog = (TextView) dialogAppRatingView.findViewById(R.id.txtTitleTestimonialFreeDialog);
                TextView txtBodyTestimonialFreeDialog = (TextView) dialogAppRatingView.findViewById(R.id.txtBodyTestimonialFreeDialog);
                TextView txtBtnTestimonialFreeDialog = (TextView) dialogAppRatingView.findViewById(R.id.txtBtnTestimonialFreeDialog);
                // Blank JSON leaves dialogConfigs null, so the resource texts from loadDialogTexts
                // and the previous show flags apply.
                String dialogTextJson = PremiumManager.getInstance().getTestimonialDialogJson();
                if (dialogTextJson == null || dialogTextJson.trim().isEmpty() || dialogTextJson.equalsIgnoreCase(" ")) {
                    dialogConfigs = null;
                } else {
                    dialogConfigs = GsonHolder.getExposedGson().fromJson(dialogTextJson, DialogTextConfig.class);
                }
                Objects.toString(dialogConfigs);
                // An empty remote title or body hides that view instead of falling back to the
                // resource text. An empty CTA keeps the current button text.
                if (dialogConfigs != null) {
                    if (dialogConfigs.getAppOpenDialogFreeTitle() == null || dialogConfigs.getAppOpenDialogFreeTitle().isEmpty()) {
                        isRemoteTitleShows = false;
                    } else {
                        appOpenDialogFreeTitle = dialogConfigs.getAppOpenDialogFreeTitle();
                        isRemoteTitleShows = true;
                    }
                    if (dialogConfigs.getAppOpenDialogFreeDesc() == null || dialogConfigs.getAppOpenDialogFreeDesc().isEmpty()) {
                        isRemoteBodyShows = false;
                    } else {
                        appOpenDialogFreeDesc = dialogConfigs.getAppOpenDialogFreeDesc();
                        isRemoteBodyShows = true;
                    }
                    if (dialogConfigs.getAppOpenDialogFreeCta() != null && !dialogConfigs.getAppOpenDialogFreeCta().isEmpty()) {
                        appOpenDialogFreeCta = dialogConfigs.getAppOpenDialogFreeCta();
                    }
                }
                if (txtTitleTestimonialFreeDialog != null) {
                    if (isRemoteTitleShows) {
                        txtTitleTestimonialFreeDialog.setText(appOpenDialogFreeTitle);
                    } else {
                        txtTitleTestimonialFreeDialog.setVisibility(View.GONE);
                    }
                }
                if (txtBodyTestimonialFreeDialog != null) {
                    if (isRemoteBodyShows) {
                        txtBodyTestimonialFreeDialog.setText(appOpenDialogFreeDesc);
                    } else {
                        txtBodyTestimonialFreeDialog.setVisibility(View.GONE);
                    }
                }
                if (txtBtnTestimonialFreeDialog != null) {
                    txtBtnTestimonialFreeDialog.setText(appOpenDialogFreeCta);
                }
                // The window exists only once the dialog has been shown, so the transparent
                // background is set after show(). ColorDrawable(0) is fully transparent, letting
                // the card's own shape show.
                Dialog dialog = new Dialog(baseActivity);
                dialog.setContentView(dialogAppRatingView);
                dialog.show();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                dialog.setCanceledOnTouchOutside(false);
                if (checkBoxTestimonialFreeDialog != null) {
                    // The checkbox is visible only when PrefsStore reports a reminder due; its
                    // clicks go to CheckBoxListener.
                    checkBoxTestimonialFreeDialog.setVisibility(PrefsStore.getInstance().isReminderDue() ? View.VISIBLE : View.GONE);
                    checkBoxTestimonialFreeDialog.setOnClickListener(new CheckBoxListener(checkBoxTestimonialFreeDialog));
                }
                if (imgCloseTestimonialFreeDialog != null) {
                    // Logs the close and opens the rating dialog before dismissing this one.
                    imgCloseTestimonialFreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            AnalyticsLogger.logTestimonialDialogClose("purchase");
                            PurchaseFragment.this.showRatingDialog();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
                if (cardTestimonialFreeDialog != null) {
                    cardTestimonialFreeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            try {
                                // The click only proceeds when more than 500 ms of elapsedRealtime
                                // lie past lastTimeClicked. The dialog is dismissed either way.
                                if (SystemClock.elapsedRealtime() - lastTimeClicked > 500 && v != null) {
                                    if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
                                        count = PrefsStore.getInstance().getTestimonialShowCount() + 1;
                                        AnalyticsLogger.logTestimonialClick("purchase");
                                        try {
                                            // A missing handler for the link raises
                                            // ActivityNotFoundException, which becomes a toast;
                                            // the show date and count are still saved afterwards.
                                            ActivityUtils.openUrl(baseActivity, PrefsStore.getInstance().getTestimonialLink(baseActivity));
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                                        }
                                        PrefsStore.getInstance().setLastTestimonialShowDate(ActivityUtils.getCurrentDate());
                                        PrefsStore.getInstance().setTestimonialShowCount(count);
                                    }
                                    showRatingDialog();
                                }
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    });
                }
                // keyCode 4 is KeyEvent.KEYCODE_BACK. Back cancels the dialog, logs a close and
                // opens the rating dialog; returning true consumes the key, and any other key is
                // left to the dialog.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode != 4) {
                            return false;
                        }
                        dialog.cancel();
                        AnalyticsLogger.logTestimonialDialogClose("purchase");
                        PurchaseFragment.this.showRatingDialog();
                        return true;
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as the free dialog but with the pro layout and texts, and a body that includes the
     * earned reward coins. Unlike the free dialog, a failure here is rethrown as a
     * RuntimeException rather than printed.
     */
    public final void showProTestimonialDialog() {
        DialogTextConfig dialogConfigs;
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
            try {
                loadDialogTexts();
                View dialogAppRatingView = getLayoutInflater().inflate(R.layout.testimonial_dialog_startup_testimonial_pro, null);
                final CardView cardTestimonialProDialog = (CardView) dialogAppRatingView.findViewById(R.id.cardTestimonialProDialog);
                ImageView imgTestimonialProDialog = (ImageView) dialogAppRatingView.findViewById(R.id.imgTestimonialProDialog);
                final CheckBox checkBoxTestimonialProDialog = (CheckBox) dialogAppRatingView.findViewById(R.id.checkBoxTestimonialProDialog);
                TextView titleTestimonialProDialog = (TextView) dialogAppRatingView.findViewById(R.id.titleTestimonialProDialog);
                TextView bodyTestimonialProDialog = (TextView) dialogAppRatingView.findViewById(R.id.bodyTestimonialProDialog);
                TextView txtBtnTestimonialProDialog = (TextView) dialogAppRatingView.findViewById(R.id.txtBtnTestimonialProDialog);
                String dialogTextJson = PremiumManager.getInstance().getTestimonialDialogJson();
                if (dialogTextJson == null || dialogTextJson.trim().isEmpty() || dialogTextJson.equalsIgnoreCase(" ")) {
                    dialogConfigs = null;
                } else {
                    dialogConfigs = GsonHolder.getExposedGson().fromJson(dialogTextJson, DialogTextConfig.class);
                }
                Objects.toString(dialogConfigs);
                if (dialogConfigs != null) {
                    if (dialogConfigs.getAppOpenDialogProTitle() == null || dialogConfigs.getAppOpenDialogProTitle().isEmpty()) {
                        isRemoteTitleShows = false;
                    } else {
                        appOpenDialogProTitle = dialogConfigs.getAppOpenDialogProTitle();
                        isRemoteTitleShows = true;
                    }
                    if (dialogConfigs.getAppOpenDialogProDesc() == null || dialogConfigs.getAppOpenDialogProDesc().isEmpty()) {
                        isRemoteBodyShows = false;
                    } else {
                        appOpenDialogProDesc = dialogConfigs.getAppOpenDialogProDesc();
                        isRemoteBodyShows = true;
                    }
                    if (dialogConfigs.getAppOpenDialogProCta() != null && !dialogConfigs.getAppOpenDialogProCta().isEmpty()) {
                        appOpenDialogProCta = dialogConfigs.getAppOpenDialogProCta();
                    }
                }
                if (titleTestimonialProDialog != null) {
                    if (isRemoteTitleShows) {
                        titleTestimonialProDialog.setText(appOpenDialogProTitle);
                    } else {
                        titleTestimonialProDialog.setVisibility(View.GONE);
                    }
                }
                if (bodyTestimonialProDialog != null) {
                    PrefsStore prefsStore = PrefsStore.getInstance();
                    // The reward coin count is read directly from the preferences under
                    // rewardPriceKey, defaulting to 0.
                    String earnedRewardCoins = String.valueOf(prefsStore.preferences.getInt(prefsStore.rewardPriceKey, 0));
                    if (isRemoteBodyShows) {
                        // "_Reward_Price_" is replaced by the tm_remote_price string, and the
                        // result is used as a format pattern with the coin count as its only
                        // argument. A pattern whose conversions need anything other than one
                        // string argument throws, and the outer catch turns that into a
                        // RuntimeException.
                        bodyTestimonialProDialog.setText(String.format(appOpenDialogProDesc.replace("_Reward_Price_", baseActivity.getResources().getString(R.string.tm_remote_price)), earnedRewardCoins));
                    } else {
                        bodyTestimonialProDialog.setVisibility(View.GONE);
                    }
                }
                if (txtBtnTestimonialProDialog != null) {
                    txtBtnTestimonialProDialog.setText(appOpenDialogProCta);
                }
                Dialog dialog = new Dialog(baseActivity);
                dialog.setContentView(dialogAppRatingView);
                dialog.show();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                dialog.setCanceledOnTouchOutside(false);
                if (PrefsStore.getInstance().isReminderDue()) {
                    checkBoxTestimonialProDialog.setVisibility(View.VISIBLE);
                } else {
                    checkBoxTestimonialProDialog.setVisibility(View.GONE);
                }
                checkBoxTestimonialProDialog.setOnClickListener(new CheckBoxListener(checkBoxTestimonialProDialog));
                if (imgTestimonialProDialog != null) {
                    imgTestimonialProDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            AnalyticsLogger.logTestimonialDialogClose("purchase");
                            // Here the dialog is dismissed before the rating dialog opens, the
                            // reverse of the free dialog's close button.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            showRatingDialog();
                        }
                    });
                }
                if (cardTestimonialProDialog != null) {
                    cardTestimonialProDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            try {
                                if (SystemClock.elapsedRealtime() - lastTimeClicked > 500 && v != null) {
                                    if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
                                        count = PrefsStore.getInstance().getTestimonialShowCount() + 1;
                                        AnalyticsLogger.logTestimonialClick("purchase");
                                        try {
                                            ActivityUtils.openUrl(baseActivity, PrefsStore.getInstance().getTestimonialLink(baseActivity));
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                                        }
                                        PrefsStore.getInstance().setLastTestimonialShowDate(ActivityUtils.getCurrentDate());
                                        PrefsStore.getInstance().setTestimonialShowCount(count);
                                    }
                                    showRatingDialog();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            // The dismiss sits outside the try, so the dialog closes even when the
                            // click work throws.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode != 4) {
                            return false;
                        }
                        dialog.cancel();
                        AnalyticsLogger.logTestimonialDialogClose("purchase");
                        PurchaseFragment.this.showRatingDialog();
                        return true;
                    }
                });
            } catch (Throwable th) {
                throw new RuntimeException(th);
            }
        }
    }

    /**
     * Clears the celebration flag first, so a later showDialogs cannot start the chain again. The
     * rating UI is an AnimatedContainer shown full screen in the child fragment manager, and
     * exceptions while showing it are rethrown.
     */
    public final void showRatingDialog() {
        isCelebrationDialogShow = false;
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
            try {
                FragmentManager fm = getChildFragmentManager();
                if (fm != null) {
                    AnimatedContainer dialogAppRating = new AnimatedContainer(baseActivity);
                    dialogAppRating.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    dialogAppRating.show(fm, AnimatedContainer.class.getName());
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The answer comes back through checkUserPaymentStatusResponse, because onViewCreated made
     * this fragment ApiClient's callback.
     */
    public void checkUserPaymentStatus(BillingManager.ActionType actionType) {
        ApiClient.getInstance().checkPaymentStatus(true, false, actionType);
    }

    /**
     * Every validation reply, including onError, goes to the same UI update, which reads the
     * stored preferences rather than the reply itself.
     */
    @Override
    public void checkUserPaymentStatusResponse(BillingManager.ActionType actionType) {
        Objects.toString(actionType);
        updateUIAfterValidation(actionType);
    }

    /**
     * Works out which product id the stored state says is owned. It returns "" unless PrefsStore
     * reports premium or ad-free. The stored Purchase JSON supplies the first non-empty product id
     * and its order id; when the purchase type is not -1 and the user is signed in, the server
     * subscription detail decides between its own purchase id and the ad-free id.
     */
    public String getAlreadyPurchasedId() {
        SubscriptionDetail subscriptionDetail = null;
        if (!PrefsStore.getInstance().isPremium() && !PrefsStore.getInstance().isPurchasedAdFree()) {
            return "";
        }
        String purchaseJsonString = PrefsStore.getInstance().getPurchasedDetail();
        String purchasedProductId = "";
        String purchaseOrderID = "";
        if (purchaseJsonString != null && !PrefsStore.getInstance().getPurchasedDetail().isEmpty()) {
            Purchase purchase;
            try {
                purchase = GsonHolder.getSpecialFloatsGson().fromJson(PrefsStore.getInstance().getPurchasedDetail(), Purchase.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchase = null;
            } catch (Throwable e2) {
                e2.printStackTrace();
                purchase = null;
            }
            if (purchase != null) {
                purchase.getProducts();
                if (purchase.getProducts().size() > 0) {
                    String orderId = purchase.getOrderId();
                    // An empty order id is treated as none, so no product id is taken from a
                    // purchase without an order id.
                    if ((TextUtils.isEmpty(orderId) ? null : orderId) != null) {
                        purchase.getProducts().size();
                        for (String productId : purchase.getProducts()) {
                            if (productId != null && productId.length() > 0) {
                                purchasedProductId = productId;
                                String orderId2 = purchase.getOrderId();
                                if (TextUtils.isEmpty(orderId2)) {
                                    orderId2 = null;
                                }
                                purchaseOrderID = orderId2;
                                break;
                            }
                        }
                    }
                }
            }
        }
        String serverUrl = ApiConstants.serverUrl;
        // Server branch: a subscription detail whose original transaction id equals the local
        // order id returns the server's purchase id. A differing id, or a missing local order id,
        // returns the ad-free id.
        if (PrefsStore.getInstance().getPurchaseType() != -1 && SessionManager.getInstance().isSignedIn()) {
            String purchaseId = "";
            String originalTransactionId = "";
            if (PrefsStore.getInstance().getSubscriptionDetailJson() != null && !PrefsStore.getInstance().getSubscriptionDetailJson().isEmpty()) {
                try {
                    subscriptionDetail = GsonHolder.getExposedGson().fromJson(PrefsStore.getInstance().getSubscriptionDetailJson(), SubscriptionDetail.class);
                } catch (Throwable e3) {
                    e3.printStackTrace();
                    e3.getMessage();
                }
                if (subscriptionDetail != null && subscriptionDetail.getPurchaseId() != null) {
                    purchaseId = subscriptionDetail.getPurchaseId();
                    originalTransactionId = subscriptionDetail.getOriginalTransactionId();
                }
            }
            if (!originalTransactionId.isEmpty()) {
                if (!purchaseOrderID.isEmpty()) {
                    return originalTransactionId.equals(purchaseOrderID) ? purchaseId : ACTIVE_IN_APP_PURCHASE_ID;
                }
                return ACTIVE_IN_APP_PURCHASE_ID;
            }
            // Without a server transaction id, a local order decides: purchase type 3 returns the
            // local product id (or the ad-free id when that is empty), and any other type returns
            // the ad-free id.
            if (!purchaseOrderID.isEmpty()) {
                if (PrefsStore.getInstance().getPurchaseType() == 3) {
                    return !purchasedProductId.isEmpty() ? purchasedProductId : ACTIVE_IN_APP_PURCHASE_ID;
                }
                return ACTIVE_IN_APP_PURCHASE_ID;
            }
            return "";
        }
        // Signed out or purchase type -1: the local product id is returned, which is "" when no
        // valid stored purchase was parsed.
        return purchasedProductId;
    }

    public String getComeFrom() {
        return COME_FROM;
    }

    /**
     * Returns the isForcedEssentialOnly argument flag, and getIsPremiumVisible returns
     * isForcedPremiumOnly; neither looks at the pager.
     */
    public boolean getIsEssentialVisible() {
        return isForcedEssentialOnly;
    }

    public boolean getIsPremiumVisible() {
        return isForcedPremiumOnly;
    }

    @Override
    public void hideProgressBarForBillingValidator() {
        BillingManager.getInstance().dismissProgressDialog();
    }

    /**
     * Only the indefinite retry snackbar is kept in the field; snackbars from showSnackBar are not
     * tracked and cannot be dismissed here.
     */
    public void hideSnackBar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Linear scan with case-sensitive String.equals that stops at the first hit. A null or empty
     * list, or a null argument, gives false. The seven methods below repeat this over their own
     * lists.
     */
    public boolean isSubsEssentialOneMonthInActiveIdsMatch(String purchaseProductId) {
        boolean isPurchaseIdMatch = false;
        if (!(SUBS_INACTIVE_ESSENTIAL_MONTHLY_PURCHASE_IDS_LIST == null || SUBS_INACTIVE_ESSENTIAL_MONTHLY_PURCHASE_IDS_LIST.isEmpty())) {
            Iterator<String> it = SUBS_INACTIVE_ESSENTIAL_MONTHLY_PURCHASE_IDS_LIST.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(purchaseProductId)) {
                    isPurchaseIdMatch = true;
                    break;
                }
            }
        }
        return isPurchaseIdMatch;
    }

    /**
     * Essential weekly list; a hit also sends isPurchaseStillValid into its weekly branch.
     */
    public boolean isSubsEssentialOneWeekInActiveIdsMatch(String purchaseProductId) {
        boolean isPurchaseIdMatch = false;
        if (!(SUBS_INACTIVE_ESSENTIAL_WEEKLY_PURCHASE_IDS_LIST == null || SUBS_INACTIVE_ESSENTIAL_WEEKLY_PURCHASE_IDS_LIST.isEmpty())) {
            Iterator<String> it = SUBS_INACTIVE_ESSENTIAL_WEEKLY_PURCHASE_IDS_LIST.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(purchaseProductId)) {
                    isPurchaseIdMatch = true;
                    break;
                }
            }
        }
        return isPurchaseIdMatch;
    }

    /**
     * Essential six-month list; a hit selects the six-month period in isPurchaseStillValid.
     */
    public boolean isSubsEssentialSixMonthInActiveIdsMatch(String purchaseProductId) {
        boolean isPurchaseIdMatch = false;
        if (!(SUBS_INACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_IDS_LIST == null || SUBS_INACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_IDS_LIST.isEmpty())) {
            Iterator<String> it = SUBS_INACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_IDS_LIST.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(purchaseProductId)) {
                    isPurchaseIdMatch = true;
                    break;
                }
            }
        }
        return isPurchaseIdMatch;
    }

    /**
     * Essential twelve-month list; a hit selects the yearly period in isPurchaseStillValid.
     */
    public boolean isSubsEssentialTwelveMonthInActiveIdsMatch(String purchaseProductId) {
        boolean isPurchaseIdMatch = false;
        if (!(SUBS_INACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_IDS_LIST == null || SUBS_INACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_IDS_LIST.isEmpty())) {
            Iterator<String> it = SUBS_INACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_IDS_LIST.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(purchaseProductId)) {
                    isPurchaseIdMatch = true;
                    break;
                }
            }
        }
        return isPurchaseIdMatch;
    }

    /**
     * Premium monthly list; a hit selects the one-month period in isPurchaseStillValid.
     */
    public boolean isSubsPremiumOneMonthInActiveIdsMatch(String purchaseProductId) {
        boolean isPurchaseIdMatch = false;
        if (!(SUBS_INACTIVE_PREMIUM_MONTHLY_PURCHASE_IDS_LIST == null || SUBS_INACTIVE_PREMIUM_MONTHLY_PURCHASE_IDS_LIST.isEmpty())) {
            Iterator<String> it = SUBS_INACTIVE_PREMIUM_MONTHLY_PURCHASE_IDS_LIST.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(purchaseProductId)) {
                    isPurchaseIdMatch = true;
                    break;
                }
            }
        }
        return isPurchaseIdMatch;
    }

    /**
     * Premium weekly list; a hit selects the weekly branch in isPurchaseStillValid.
     */
    public boolean isSubsPremiumOneWeekInActiveIdsMatch(String purchaseProductId) {
        boolean isPurchaseIdMatch = false;
        if (!(SUBS_INACTIVE_PREMIUM_WEEKLY_PURCHASE_IDS_LIST == null || SUBS_INACTIVE_PREMIUM_WEEKLY_PURCHASE_IDS_LIST.isEmpty())) {
            Iterator<String> it = SUBS_INACTIVE_PREMIUM_WEEKLY_PURCHASE_IDS_LIST.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(purchaseProductId)) {
                    isPurchaseIdMatch = true;
                    break;
                }
            }
        }
        return isPurchaseIdMatch;
    }

    /**
     * Premium six-month list; a hit selects the six-month period in isPurchaseStillValid.
     */
    public boolean isSubsPremiumSixMonthInActiveIdsMatch(String purchaseProductId) {
        boolean isPurchaseIdMatch = false;
        if (!(SUBS_INACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_IDS_LIST == null || SUBS_INACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_IDS_LIST.isEmpty())) {
            Iterator<String> it = SUBS_INACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_IDS_LIST.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(purchaseProductId)) {
                    isPurchaseIdMatch = true;
                    break;
                }
            }
        }
        return isPurchaseIdMatch;
    }

    /**
     * Premium twelve-month list; a hit selects the yearly period in isPurchaseStillValid.
     */
    public boolean isSubsPremiumTwelveMonthInActiveIdsMatch(String purchaseProductId) {
        boolean isPurchaseIdMatch = false;
        if (!(SUBS_INACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_IDS_LIST == null || SUBS_INACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_IDS_LIST.isEmpty())) {
            Iterator<String> it = SUBS_INACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_IDS_LIST.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().equals(purchaseProductId)) {
                    isPurchaseIdMatch = true;
                    break;
                }
            }
        }
        return isPurchaseIdMatch;
    }

    /**
     * Arms isPurchaseButtonClick and logs "p_b_c_f_" plus COME_FROM. With an empty COME_FROM, an
     * empty id or a detached fragment nothing is logged and the flag stays unarmed, so no success
     * or failure event follows either.
     */
    public void logPurchaseButtonClickEvent(String purchaseId) {
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded() && COME_FROM != null && !COME_FROM.isEmpty() && purchaseId != null && !purchaseId.isEmpty()) {
            isPurchaseButtonClick = true;
            Bundle bundle = new Bundle();
            bundle.putString("source", PurchaseFragment.class.getName());
            if (!(text_feature == null || text_feature.isEmpty())) {
                bundle.putString("text_pro_features", text_feature);
            }
            if (!(img_feature == null || img_feature.isEmpty())) {
                bundle.putString("img_pro_features", img_feature);
            }
            if (!(bg_feature == null || bg_feature.isEmpty())) {
                bundle.putString("bg_pro_features", bg_feature);
            }
            if (!(frame_feature == null || frame_feature.isEmpty())) {
                bundle.putString("frame_pro_features", frame_feature);
            }
            if (!(other_feature == null || other_feature.isEmpty())) {
                bundle.putString("common_pro_features", other_feature);
            }
            if (!purchaseId.isEmpty()) {
                bundle.putString("purchase_product_id", purchaseId);
            }
            if (!(EXTRA_PARAMETER_1 == null || EXTRA_PARAMETER_1.isEmpty())) {
                bundle.putString("extra_parameter_1", EXTRA_PARAMETER_1);
            }
            if (!(EXTRA_PARAMETER_2 == null || EXTRA_PARAMETER_2.isEmpty())) {
                bundle.putString("extra_parameter_2", EXTRA_PARAMETER_2.toLowerCase());
            }
            AnalyticsLogger.getInstance().logEvent("p_b_c_f_" + COME_FROM, bundle);
        }
    }

    /**
     * Logs "p_f_f_" plus COME_FROM only after an armed click, and disarms the flag so a later
     * success for the same click is not logged.
     */
    public void logPurchaseFailedEvent(String purchaseId) {
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded() && COME_FROM != null && !COME_FROM.isEmpty() && purchaseId != null && !purchaseId.isEmpty() && isPurchaseButtonClick) {
            isPurchaseButtonClick = false;
            Bundle bundle = new Bundle();
            bundle.putString("source", PurchaseFragment.class.getName());
            if (!(text_feature == null || text_feature.isEmpty())) {
                bundle.putString("text_pro_features", text_feature);
            }
            if (!(img_feature == null || img_feature.isEmpty())) {
                bundle.putString("img_pro_features", img_feature);
            }
            if (!(bg_feature == null || bg_feature.isEmpty())) {
                bundle.putString("bg_pro_features", bg_feature);
            }
            if (!(frame_feature == null || frame_feature.isEmpty())) {
                bundle.putString("frame_pro_features", frame_feature);
            }
            if (!(other_feature == null || other_feature.isEmpty())) {
                bundle.putString("common_pro_features", other_feature);
            }
            if (!purchaseId.isEmpty()) {
                bundle.putString("purchase_product_id", purchaseId);
            }
            if (!(EXTRA_PARAMETER_1 == null || EXTRA_PARAMETER_1.isEmpty())) {
                bundle.putString("extra_parameter_1", EXTRA_PARAMETER_1);
            }
            if (!(EXTRA_PARAMETER_2 == null || EXTRA_PARAMETER_2.isEmpty())) {
                bundle.putString("extra_parameter_2", EXTRA_PARAMETER_2.toLowerCase());
            }
            AnalyticsLogger.getInstance().logEvent("p_f_f_" + COME_FROM, bundle);
        }
    }

    /**
     * Logs "p_s_f_" plus COME_FROM under the same armed-click rule. handlePurchaseResults passes
     * the id parsed from the purchase JSON, which may be "None".
     */
    public void logPurchaseSuccessEvent(String purchaseId) {
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded() && COME_FROM != null && !COME_FROM.isEmpty() && purchaseId != null && !purchaseId.isEmpty() && isPurchaseButtonClick) {
            isPurchaseButtonClick = false;
            Bundle bundle = new Bundle();
            bundle.putString("source", PurchaseFragment.class.getName());
            if (!(text_feature == null || text_feature.isEmpty())) {
                bundle.putString("text_pro_features", text_feature);
            }
            if (!(img_feature == null || img_feature.isEmpty())) {
                bundle.putString("img_pro_features", img_feature);
            }
            if (!(bg_feature == null || bg_feature.isEmpty())) {
                bundle.putString("bg_pro_features", bg_feature);
            }
            if (!(frame_feature == null || frame_feature.isEmpty())) {
                bundle.putString("frame_pro_features", frame_feature);
            }
            if (!(other_feature == null || other_feature.isEmpty())) {
                bundle.putString("common_pro_features", other_feature);
            }
            if (!purchaseId.isEmpty()) {
                bundle.putString("purchase_product_id", purchaseId);
            }
            if (!(EXTRA_PARAMETER_1 == null || EXTRA_PARAMETER_1.isEmpty())) {
                bundle.putString("extra_parameter_1", EXTRA_PARAMETER_1);
            }
            if (!(EXTRA_PARAMETER_2 == null || EXTRA_PARAMETER_2.isEmpty())) {
                bundle.putString("extra_parameter_2", EXTRA_PARAMETER_2.toLowerCase());
            }
            AnalyticsLogger.getInstance().logEvent("p_s_f_" + COME_FROM, bundle);
        }
    }

    /**
     * Logs "p_s_c_f_" plus COME_FROM whenever the screen is closed by back. It does not depend on
     * a purchase click.
     */
    public void logScreenCloseEvent() {
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded() && COME_FROM != null && !COME_FROM.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("source", PurchaseFragment.class.getName());
            if (!(text_feature == null || text_feature.isEmpty())) {
                bundle.putString("text_pro_features", text_feature);
            }
            if (!(img_feature == null || img_feature.isEmpty())) {
                bundle.putString("img_pro_features", img_feature);
            }
            if (!(bg_feature == null || bg_feature.isEmpty())) {
                bundle.putString("bg_pro_features", bg_feature);
            }
            if (!(frame_feature == null || frame_feature.isEmpty())) {
                bundle.putString("frame_pro_features", frame_feature);
            }
            if (!(other_feature == null || other_feature.isEmpty())) {
                bundle.putString("common_pro_features", other_feature);
            }
            if (!(EXTRA_PARAMETER_1 == null || EXTRA_PARAMETER_1.isEmpty())) {
                bundle.putString("extra_parameter_1", EXTRA_PARAMETER_1);
            }
            if (!(EXTRA_PARAMETER_2 == null || EXTRA_PARAMETER_2.isEmpty())) {
                bundle.putString("extra_parameter_2", EXTRA_PARAMETER_2.toLowerCase());
            }
            AnalyticsLogger.getInstance().logEvent("p_s_c_f_" + COME_FROM, bundle);
        }
    }

    /**
     * Re-binds the shared BillingManager's activity and listener to this fragment after a result
     * returns, so later billing callbacks reach this instance.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.activity = baseActivity;
            billingManager.listener = this;
        }
    }

    /**
     * Returns false after collapsing an expanded sheet, meaning the back press was used up. Only
     * the true path logs the close event.
     */
    public boolean onBackPressed() {
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return false;
        }
        logScreenCloseEvent();
        return true;
    }

    /**
     * Logs the reason and shows an indefinite snackbar whose Retry action repeats the failed
     * request through RetryClickListener. The snackbar is stored so that the next product-details
     * or purchases response, or onResume, can dismiss it.
     */
    @Override
    public void onBillingClientRetryFailed(String reason, BillingManager.RequestType requestType, final BillingManager.ActionType actionType) {
        isCelebrationDialogShow = false;
        if (reason != null && !reason.isEmpty()) {
            ActivityUtils.logError(baseActivity, "PURCHASE_SCREEN", CommonUtils2.getBuilder(reason, "> onBillingClientRetryFailed() \n"));
        }
        if (ActivityUtils.isActivityAvailable(baseActivity)) {
            String errorMessage = msgQueryInventoryFailed;
            try {
                if (btnBackPurchaseApp != null && ActivityUtils.isActivityRunning(baseActivity) && isAdded()) {
                    snackbar = Snackbar.make(btnBackPurchaseApp, errorMessage, Snackbar.LENGTH_INDEFINITE);
                    if (snackbar != null) {
                        snackbar.setAction("Retry", new RetryClickListener(this, requestType, actionType));
                        snackbar.show();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Only a failed purchase query during a restore adds the restore-retry message and a
        // header refresh; all other request types stop after the retry snackbar.
        switch (requestType) {
            case QUERY_PURCHASE:
                if (actionType == BillingManager.ActionType.RESTORE) {
                    showSnackBar(purchase_restore_try_again);
                    updatePurchaseHeaderLabel();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Back logs the close and finishes the activity. The terms and privacy links catch any
     * Throwable while opening and show a no-app toast instead.
     */
    @Override
    public void onClick(View view) {
        if (view != null && ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
            if (view.getId() == R.id.btnBackPurchaseApp) {
                logScreenCloseEvent();
                baseActivity.finish();
            } else {
                // A collapsed sheet expands; any other state, including dragging or settling,
                // collapses.
                if (view.getId() == R.id.laySwipeBottomSheet && bottomSheetBehavior != null) {
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        return;
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return;
                }
                if (view.getId() == R.id.txtViewTermsOfServiceLink) {
                    try {
                        ActivityUtils.openTermsOrPrivacy(true, baseActivity);
                    } catch (Throwable e1) {
                        Toast.makeText(baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                } else if (view.getId() == R.id.txtViewPrivacyPolicyLink) {
                    try {
                        ActivityUtils.openTermsOrPrivacy(false, baseActivity);
                    } catch (Throwable e2) {
                        Toast.makeText(baseActivity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    public void onConsumeFailed(String reason, BillingManager.ActionType actionType) {
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
            showSnackBar(reason);
        }
    }

    /**
     * Consuming the product makes it purchasable again, so after the success snackbar the screen
     * goes through userHasNotPurchase on the UI thread with the failed-dialog flag set.
     */
    public void onConsumeFinished(String s, int i, final BillingManager.ActionType actionType) {
        BillingManager.getInstance().dismissProgressDialog();
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
            showSnackBar(baseActivity.getResources().getString(R.string.purchase_success));
            updatePurchaseHeaderLabel();
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    PurchaseFragment.this.userHasNotPurchase(true, actionType, "onConsumeFinished() \n");
                }
            });
        }
    }

    /**
     * Reads the saved state before super.onCreate, then finishes the activity whenever it is being
     * recreated, so a restored screen closes instead of rebuilding. In the normal path it loads
     * every product id and message from resources and configures BillingManager before the view
     * queries billing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isNeedToCallQueryInvatoryAgain = savedInstanceState.getBoolean("need_to_call_query_inventory");
            // Only without cached product details is the stored request type switched to
            // QUERY_INVENTORY.
            if (isNeedToCallQueryInvatoryAgain && (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.isEmpty())) {
                BillingManager billingManager = BillingManager.getInstance();
                BillingManager.RequestType storedRequestType = BillingManager.RequestType.QUERY_INVENTORY;
                Objects.toString(storedRequestType);
                billingManager.requestType = storedRequestType;
            }
            savedInstanceState.getBoolean("NEED_TO_CALL_QUERY_INVENTORY");
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
            baseActivity.finish();
        }
        try {
            if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
                ACTIVE_IN_APP_PURCHASE_ID = baseActivity.getResources().getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
                ACTIVE_ESSENTIAL_WEEKLY_PURCHASE_ID = baseActivity.getResources().getString(R.string.ACTIVE_ESSENTIAL_WEEKLY_PURCHASE_ID);
                ACTIVE_ESSENTIAL_MONTHLY_PURCHASE_ID = baseActivity.getResources().getString(R.string.ACTIVE_ESSENTIAL_MONTHLY_PURCHASE_ID);
                ACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_ID = baseActivity.getResources().getString(R.string.ACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_ID);
                ACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_ID = baseActivity.getResources().getString(R.string.ACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_ID);
                ACTIVE_PREMIUM_WEEKLY_PURCHASE_ID = baseActivity.getResources().getString(R.string.ACTIVE_PREMIUM_WEEKLY_PURCHASE_ID);
                ACTIVE_PREMIUM_MONTHLY_PURCHASE_ID = baseActivity.getResources().getString(R.string.ACTIVE_PREMIUM_MONTHLY_PURCHASE_ID);
                ACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_ID = baseActivity.getResources().getString(R.string.ACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_ID);
                ACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_ID = baseActivity.getResources().getString(R.string.ACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_ID);
                // Clearing and refilling keeps each list's identity, which BillingManager relies
                // on because it holds these same objects.
                if (!SUBS_INACTIVE_PREMIUM_WEEKLY_PURCHASE_IDS_LIST.isEmpty()) {
                    SUBS_INACTIVE_PREMIUM_WEEKLY_PURCHASE_IDS_LIST.clear();
                }
                SUBS_INACTIVE_PREMIUM_WEEKLY_PURCHASE_IDS_LIST.addAll(Arrays.asList(baseActivity.getResources().getStringArray(R.array.SUBS_INACTIVE_PREMIUM_WEEKLY_PURCHASE_IDS_LIST)));
                if (!SUBS_INACTIVE_PREMIUM_MONTHLY_PURCHASE_IDS_LIST.isEmpty()) {
                    SUBS_INACTIVE_PREMIUM_MONTHLY_PURCHASE_IDS_LIST.clear();
                }
                SUBS_INACTIVE_PREMIUM_MONTHLY_PURCHASE_IDS_LIST.addAll(Arrays.asList(baseActivity.getResources().getStringArray(R.array.SUBS_INACTIVE_PREMIUM_MONTHLY_PURCHASE_IDS_LIST)));
                if (!SUBS_INACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_IDS_LIST.isEmpty()) {
                    SUBS_INACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_IDS_LIST.clear();
                }
                SUBS_INACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_IDS_LIST.addAll(Arrays.asList(baseActivity.getResources().getStringArray(R.array.SUBS_INACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_IDS_LIST)));
                if (!SUBS_INACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_IDS_LIST.isEmpty()) {
                    SUBS_INACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_IDS_LIST.clear();
                }
                SUBS_INACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_IDS_LIST.addAll(Arrays.asList(baseActivity.getResources().getStringArray(R.array.SUBS_INACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
                if (!SUBS_INACTIVE_ESSENTIAL_WEEKLY_PURCHASE_IDS_LIST.isEmpty()) {
                    SUBS_INACTIVE_ESSENTIAL_WEEKLY_PURCHASE_IDS_LIST.clear();
                }
                SUBS_INACTIVE_ESSENTIAL_WEEKLY_PURCHASE_IDS_LIST.addAll(Arrays.asList(baseActivity.getResources().getStringArray(R.array.SUBS_INACTIVE_ESSENTIAL_WEEKLY_PURCHASE_IDS_LIST)));
                if (!SUBS_INACTIVE_ESSENTIAL_MONTHLY_PURCHASE_IDS_LIST.isEmpty()) {
                    SUBS_INACTIVE_ESSENTIAL_MONTHLY_PURCHASE_IDS_LIST.clear();
                }
                SUBS_INACTIVE_ESSENTIAL_MONTHLY_PURCHASE_IDS_LIST.addAll(Arrays.asList(baseActivity.getResources().getStringArray(R.array.SUBS_INACTIVE_ESSENTIAL_MONTHLY_PURCHASE_IDS_LIST)));
                if (!SUBS_INACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_IDS_LIST.isEmpty()) {
                    SUBS_INACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_IDS_LIST.clear();
                }
                SUBS_INACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_IDS_LIST.addAll(Arrays.asList(baseActivity.getResources().getStringArray(R.array.SUBS_INACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_IDS_LIST)));
                if (!SUBS_INACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_IDS_LIST.isEmpty()) {
                    SUBS_INACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_IDS_LIST.clear();
                }
                SUBS_INACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_IDS_LIST.addAll(Arrays.asList(baseActivity.getResources().getStringArray(R.array.SUBS_INACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
                // The ids go to BillingManager, which queries the in-app and the subs products.
                BillingManager billing = BillingManager.getInstance();
                billing.inAppProductId = ACTIVE_IN_APP_PURCHASE_ID;
                billing.subsProductIdOne = ACTIVE_ESSENTIAL_WEEKLY_PURCHASE_ID;
                billing.subsProductIdTwo = ACTIVE_ESSENTIAL_MONTHLY_PURCHASE_ID;
                billing.subsProductIdThree = ACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_ID;
                billing.subsProductIdFour = ACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_ID;
                billing.subsProductIdFive = ACTIVE_PREMIUM_WEEKLY_PURCHASE_ID;
                billing.subsProductIdSix = ACTIVE_PREMIUM_MONTHLY_PURCHASE_ID;
                billing.subsProductIdSeven = ACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_ID;
                billing.subsProductIdEight = ACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_ID;
                billing.subsIdListOne = SUBS_INACTIVE_ESSENTIAL_WEEKLY_PURCHASE_IDS_LIST;
                billing.subsIdListTwo = SUBS_INACTIVE_ESSENTIAL_MONTHLY_PURCHASE_IDS_LIST;
                billing.subsIdListThree = SUBS_INACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_IDS_LIST;
                billing.subsIdListFour = SUBS_INACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_IDS_LIST;
                billing.subsIdListFive = SUBS_INACTIVE_PREMIUM_WEEKLY_PURCHASE_IDS_LIST;
                billing.subsIdListSix = SUBS_INACTIVE_PREMIUM_MONTHLY_PURCHASE_IDS_LIST;
                billing.subsIdListSeven = SUBS_INACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_IDS_LIST;
                billing.subsIdListEight = SUBS_INACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_IDS_LIST;
                // The id collections are created only when missing, then rebuilt from the product
                // ids set just above; this has to follow those assignments.
                if (billing.inAppProductIds == null) billing.inAppProductIds = StringHelpers.newSyncList();
                if (billing.subsProductIds == null) billing.subsProductIds = StringHelpers.newSyncList();
                billing.buildInAppProductList();
                billing.buildSubsProductList();
                billing.subsPlanTypeKey = billing.currentPlanType;
                // appNAME is used only in the billing error message built in
                // onQueryPurchasesFailed.
                appNAME = baseActivity.getResources().getString(com.karumi.dexter.R.string.app_name);
                you_are_pro_user = baseActivity.getResources().getString(R.string.txt_you_are_pro_user);
                purchase_text_restored_successfully = baseActivity.getResources().getString(R.string.purchase_text_restored_successfully);
                purchase_text_nothing_to_restore = baseActivity.getResources().getString(R.string.purchase_text_nothing_to_restore);
                purchase_restore_try_again = baseActivity.getResources().getString(R.string.purchase_restore_try_again);
                msgQueryInventoryFailed = baseActivity.getResources().getString(R.string.msg_query_inventory_failed);
                upgrade_to = baseActivity.getResources().getString(R.string.txt_purchase_screen_upgrade_to);
                loadDialogTexts();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the launch arguments and binds views. Bundle.getString gives null for absent keys,
     * which is why every later check tests for null as well as empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cloud_fragment_purchase, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            COME_FROM = bundle.getString("come_from");
            text_feature = bundle.getString("text_pro_features");
            bg_feature = bundle.getString("bg_pro_features");
            img_feature = bundle.getString("img_pro_features");
            frame_feature = bundle.getString("frame_pro_features");
            other_feature = bundle.getString("common_pro_features");
            EXTRA_PARAMETER_1 = bundle.getString("extra_parameter_1");
            EXTRA_PARAMETER_2 = bundle.getString("extra_parameter_2");
            PrefsStore.getInstance().preferences.getBoolean("is_purchased_ad_free_premium", false);
            isPremiumVisible = true;
            isForcedPremiumOnly = bundle.getBoolean("is_need_to_show_premium", false);
            isForcedEssentialOnly = bundle.getBoolean("is_need_to_show_essential", false);
            // isPremiumVisible is set to true just above, so any signed-in user gets the
            // premium-only layout whatever the arguments say.
            if (!isForcedPremiumOnly && SessionManager.getInstance().isSignedIn() && isPremiumVisible) {
                isForcedPremiumOnly = true;
            }
        }
        imgSwipeBottomSheet = view.findViewById(R.id.imgSwipeBottomSheet);
        txtSwipeUpToCompare = view.findViewById(R.id.txtSwipeUpToCompare);
        layComparePlanHeader = view.findViewById(R.id.layComparePlanHeader);
        layBottomSheetView = view.findViewById(R.id.layBottomSheetView);
        laySwipeBottomSheet = view.findViewById(R.id.laySwipeBottomSheet);
        tabsPurchaseType = view.findViewById(R.id.tabsPurchaseType);
        layTabLayout = view.findViewById(R.id.layTabLayout);
        laySuccessOneTimePurchased = view.findViewById(R.id.laySuccessOneTimePurchased);
        laySuccessItemsList = view.findViewById(R.id.laySuccessItemsList);
        listAllSuccessCards = view.findViewById(R.id.listAllSuccessCards);
        viewPagerPurchaseType = view.findViewById(R.id.viewPagerPurchaseType);
        btnBackPurchaseApp = view.findViewById(R.id.btnBackPurchaseApp);
        txtHeaderPurchaseApp = view.findViewById(R.id.txtHeaderPurchaseApp);
        txtViewTermsOfServiceLink = view.findViewById(R.id.txtViewTermsOfServiceLink);
        txtViewPrivacyPolicyLink = view.findViewById(R.id.txtViewPrivacyPolicyLink);
        btnConsume = view.findViewById(R.id.btnConsume);
        return view;
    }

    /**
     * Resets the BillingManager and ApiClient singletons and drops every view and page reference.
     * Billing callbacks arriving afterwards find null fields and skip their UI work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BillingManager.getInstance().dismissProgressDialog();
        BillingManager.getInstance().resetState();
        ApiClient.getInstance().reset();
        if (premiumAdapter != null) {
            premiumAdapter = null;
        }
        if (listAllSuccessCards != null) {
            listAllSuccessCards.setAdapter(null);
            listAllSuccessCards = null;
        }
        // Clearing this list also empties PremiumCardAdapter's data, since the adapter holds the
        // same list.
        if (premiumCardList != null && !premiumCardList.isEmpty()) {
            premiumCardList.clear();
        }
        if (laySuccessItemsList != null) {
            laySuccessItemsList = null;
        }
        if (btnConsume != null) {
            btnConsume.removeAllViews();
            btnConsume.setOnClickListener(null);
            btnConsume = null;
        }
        if (btnBackPurchaseApp != null) {
            btnBackPurchaseApp.setOnClickListener(null);
            btnBackPurchaseApp = null;
        }
        if (laySwipeBottomSheet != null) {
            laySwipeBottomSheet.setOnClickListener(null);
            laySwipeBottomSheet = null;
        }
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.setOnClickListener(null);
            laySuccessOneTimePurchased = null;
        }
        if (txtViewTermsOfServiceLink != null) {
            txtViewTermsOfServiceLink.setOnClickListener(null);
            txtViewTermsOfServiceLink = null;
        }
        if (txtViewPrivacyPolicyLink != null) {
            txtViewPrivacyPolicyLink.setOnClickListener(null);
            txtViewPrivacyPolicyLink = null;
        }
        if (layTabLayout != null) {
            layTabLayout = null;
        }
        if (txtHeaderPurchaseApp != null) {
            txtHeaderPurchaseApp = null;
        }
        if (layBottomSheetView != null) {
            layBottomSheetView.removeAllViews();
            layBottomSheetView = null;
        }
        if (layComparePlanHeader != null) {
            layComparePlanHeader.removeAllViews();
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
        if (imgSwipeBottomSheet != null) {
            imgSwipeBottomSheet = null;
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
        // The child pages are only dereferenced here; the pager's fragment manager still owns
        // them.
        if (essentialPurchaseFragment != null) {
            essentialPurchaseFragment = null;
        }
        if (premiumPurchaseFragment != null) {
            premiumPurchaseFragment = null;
        }
        if (mFragmentTitleList != null && mFragmentTitleList.size() > 0) {
            mFragmentTitleList.clear();
        }
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior = null;
        }
        if (purchaseScreenAdapter != null) {
            purchaseScreenAdapter = null;
        }
    }

    /**
     * Errors take the same path as successful replies, so the UI follows whatever the stored
     * preferences say.
     */
    @Override
    public void onError(BillingManager.ActionType actionType) {
        Objects.toString(actionType);
        updateUIAfterValidation(actionType);
    }

    public void onPriceChangeConfirmationFailed(String reason, BillingManager.ActionType actionType) {
        Objects.toString(actionType);
    }

    /**
     * Opens the subscription management page for the selected product, for example a product s and
     * package p give ...subscriptions?sku=s&package=p. The premium page is used when
     * isPremiumVisible is true, otherwise the essential page.
     */
    public void onPriceChangeConfirmationResult(BillingManager.ActionType actionType) {
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
            if (isPremiumVisible) {
                if (premiumPurchaseFragment != null) {
                    BillingManager.getInstance().openCustomTab(baseActivity, Uri.parse(StringHelpers.newBuilderFrom("https://play.google.com/store/account/subscriptions?sku=").append(premiumPurchaseFragment.getSelectedProductId()).append("&package=").append(baseActivity.getPackageName()).toString()));
                }
            } else if (essentialPurchaseFragment != null) {
                BillingManager.getInstance().openCustomTab(baseActivity, Uri.parse(StringHelpers.newBuilderFrom("https://play.google.com/store/account/subscriptions?sku=").append(essentialPurchaseFragment.getSelectedProductId()).append("&package=").append(baseActivity.getPackageName()).toString()));
            }
        }
    }

    /**
     * Failures are only logged; prices on the pages stay as they were until a later response.
     */
    @Override
    public void onProductDetailsFailed(BillingResult billingResult, String message, BillingManager.ActionType actionType) {
        if (message != null && !message.isEmpty()) {
            ActivityUtils.logError(baseActivity, "PURCHASE_SCREEN", CommonUtils2.getBuilder(message, "> onProductDetailsFailed() \n"));
        }
    }

    /**
     * Dismisses the retry snackbar and requests purchases first; their results come back
     * separately through onQueryPurchasesResponse. Prices, trial info and buttons then refresh on
     * the UI thread, visible page first.
     */
    @Override
    public void onProductDetailsResponse(List<ProductDetails> productDetailsList, BillingManager.ActionType actionType) {
        productDetailsList.size();
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        BillingManager.getInstance().queryPurchases2(true, actionType);
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (isPremiumVisible) {
                        if (premiumPurchaseFragment != null) {
                            premiumPurchaseFragment.setProductPrices(" onProductDetailsResponse() \n");
                            premiumPurchaseFragment.setFreeTrialInfo(" onProductDetailsResponse() \n");
                            premiumPurchaseFragment.updatePurchaseButtons(" onProductDetailsResponse() \n");
                        }
                        if (essentialPurchaseFragment != null) {
                            essentialPurchaseFragment.setProductPrices(" onProductDetailsResponse() \n");
                            essentialPurchaseFragment.setFreeTrialInfo(" onProductDetailsResponse() \n");
                            essentialPurchaseFragment.updatePurchaseButtons(" onProductDetailsResponse() \n");
                        }
                    } else {
                        if (essentialPurchaseFragment != null) {
                            essentialPurchaseFragment.setProductPrices(" onProductDetailsResponse() \n");
                            essentialPurchaseFragment.setFreeTrialInfo(" onProductDetailsResponse() \n");
                            essentialPurchaseFragment.updatePurchaseButtons(" onProductDetailsResponse() \n");
                        }
                        if (premiumPurchaseFragment != null) {
                            premiumPurchaseFragment.setProductPrices(" onProductDetailsResponse() \n");
                            premiumPurchaseFragment.setFreeTrialInfo(" onProductDetailsResponse() \n");
                            premiumPurchaseFragment.updatePurchaseButtons(" onProductDetailsResponse() \n");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPurchaseFlowLaunchingFailed(String reason, BillingManager.ActionType actionType) {
        isCelebrationDialogShow = false;
        showSnackBar(reason);
        if (isPremiumVisible) {
            if (premiumPurchaseFragment != null) {
                // The premium page reports its selected subscription id when its subscription plan
                // is selected, and its in-app product id otherwise.
                logPurchaseFailedEvent(premiumPurchaseFragment.selectedPlan.equals(premiumPurchaseFragment.subscriptionPlan) ? premiumPurchaseFragment.getSelectedProductId() : premiumPurchaseFragment.inAppProductId);
            }
        } else if (essentialPurchaseFragment != null) {
            logPurchaseFailedEvent(essentialPurchaseFragment.getSelectedProductId());
        }
    }

    /**
     * Chooses the reaction from the response code. A restore only gets a retry message, a few
     * codes just show the billing message, and billing-unavailable falls back to the locally
     * stored purchase. Every non-restore failure also logs a purchase failure for the visible
     * page.
     */
    @Override
    public void onQueryPurchasesFailed(int responseCode, String message, int errorSource, BillingManager.ActionType actionType) {
        isCelebrationDialogShow = false;
        // Returns before any failure event is logged or any error reported.
        if (actionType == BillingManager.ActionType.RESTORE) {
            showSnackBar(purchase_restore_try_again);
            updatePurchaseHeaderLabel();
            return;
        }
        String errorFunction;
        String errorCallback;
        String errorDescription;
        // errorSource 0 marks connection or purchase-flow errors and 1 marks purchase-query
        // errors; any other value leaves the error text blank.
        if (errorSource == 0) {
            errorFunction = "establishConnection ";
            errorCallback = "onPurchasesUpdated()";
            errorDescription = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
        } else if (errorSource == 1) {
            errorFunction = "queryPurchasesAsync ";
            errorCallback = "onQueryPurchasesResponse()";
            errorDescription = "Error occurred while QueryPurchase failed.";
        } else {
            errorFunction = "";
            errorCallback = "";
            errorDescription = "";
        }
        String errorMessage = ActivityUtils.buildErrorMessage("InAppBilling", errorFunction, errorCallback, errorDescription, responseCode, appNAME, message);
        if (isPremiumVisible) {
            if (premiumPurchaseFragment != null) {
                logPurchaseFailedEvent(premiumPurchaseFragment.getSelectedProductId());
            }
        } else if (essentialPurchaseFragment != null) {
            logPurchaseFailedEvent(essentialPurchaseFragment.getSelectedProductId());
        }
        // Code 1 is ignored silently. The unlisted codes fall to default and are only recorded in
        // Crashlytics.
        switch (responseCode) {
            case -2:
            case -1:
            case 2:
            case 4:
            case 8:
            case 12:
                showSnackBar(message);
                break;
            case 1:
                break;
            case 3: {
                // Billing unavailable: fall back to the locally stored purchase
                if (FirebaseCrashlytics.getInstance() != null) {
                    StringHelpers.recordCrash(errorMessage, FirebaseCrashlytics.getInstance());
                }
                // Without the ad-free flag, or without a stored purchase, the user is treated as
                // not purchased.
                if (!PrefsStore.getInstance().isPurchasedAdFree()) {
                    userHasNotPurchase(false, actionType, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > ELSE 3 : setPurchaseStateAfterBillingError() \n");
                    break;
                }
                if (PrefsStore.getInstance().getPurchasedDetail() == null || PrefsStore.getInstance().getPurchasedDetail().isEmpty()) {
                    userHasNotPurchase(false, actionType, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > ELSE 2 : setPurchaseStateAfterBillingError() \n");
                    break;
                }
                Purchase purchase = null;
                try {
                    purchase = GsonHolder.getSpecialFloatsGson().fromJson(PrefsStore.getInstance().getPurchasedDetail(), Purchase.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
                String purchasedProductId = "";
                if (purchase != null) {
                    purchase.getProducts();
                    if (purchase.getProducts().size() > 0) {
                        for (String productId : purchase.getProducts()) {
                            if (productId != null && !productId.isEmpty()) {
                                purchasedProductId = productId;
                                break;
                            }
                        }
                    }
                }
                long purchaseTime = purchase != null && purchase.getPurchaseTime() != 0L ? purchase.getPurchaseTime() : 0L;
                // Only a known subscription whose period has already run out is reset. For
                // example, a monthly purchase made 40 days ago fails isPurchaseStillValid. Other
                // ids, including the ad-free product, keep the stored state.
                if (!purchasedProductId.isEmpty() && purchaseTime != 0L) {
                    if (isKnownSubscriptionId(purchasedProductId)) {
                        if (!isPurchaseStillValid(purchasedProductId, purchase.getPurchaseTime())) {
                            userHasNotPurchase(false, actionType, StringHelpers.concatFour("onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n ", "> setPurchaseStateAfterBillingError() \n > Purchase ID : ", purchasedProductId, "\n"));
                        }
                    }
                    break;
                }
                userHasNotPurchase(false, actionType, "onQueryPurchasesFailed() \n > BillingResponseCode.BILLING_UNAVAILABLE \n > ELSE 1 : setPurchaseStateAfterBillingError() \n");
                break;
            }
            case 7:
                // Code 7 calls CommonUtils2.savePurchase with all three flags true, the opposite
                // of what userHasNotPurchase passes.
                CommonUtils2.savePurchase(true, true, true, null);
                break;
            default:
                if (FirebaseCrashlytics.getInstance() != null) {
                    StringHelpers.recordCrash(errorMessage, FirebaseCrashlytics.getInstance());
                }
                break;
        }
    }

    /**
     * Hands the list to handlePurchaseResults on the UI thread. If the fragment is no longer
     * attached the results are dropped.
     */
    @Override
    public void onQueryPurchasesResponse(final List<Purchase> purchases, final BillingManager.ActionType actionType) {
        Objects.toString(actionType);
        purchases.size();
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    handlePurchaseResults(PurchaseFragment.this, purchases, actionType);
                }
            });
        }
    }

    /**
     * Re-binds BillingManager to this fragment and refreshes billing, unless a purchase flow is in
     * progress or userCanceledFlow asks to skip one resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userCanceledFlow) {
            userCanceledFlow = false;
        } else if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.activity = baseActivity;
            billingManager.listener = this;
            if (!BillingManager.getInstance().flowInProgress) {
                // Product details already loaded: only refresh purchases, else reconnect and reload everything
                if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                    hideSnackBar();
                    BillingManager.getInstance().queryPurchases2(false, BillingManager.ActionType.AUTO_SYNC);
                } else {
                    hideSnackBar();
                    BillingManager.getInstance().resetConnectionState();
                    BillingManager.getInstance().queryInventory2(true, BillingManager.ActionType.AUTO_SYNC);
                }
            }
        }
    }

    /**
     * Always stores true, so a recreated fragment sees the inventory flag that onCreate reads
     * back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    @Override
    public void onSignIn() {
    }

    @Override
    public void onSignOut() {
    }

    /**
     * Wires click listeners, binds both singletons to this fragment, builds the pager and bottom
     * sheet, starts the inventory query and logs the screen-open event. BillingManager.init has to
     * run before queryInventory2 so that results reach this fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        hideToolbar();
        if (txtViewPrivacyPolicyLink != null) {
            txtViewPrivacyPolicyLink.setOnClickListener(this);
        }
        if (txtViewTermsOfServiceLink != null) {
            txtViewTermsOfServiceLink.setOnClickListener(this);
        }
        if (laySwipeBottomSheet != null) {
            laySwipeBottomSheet.setOnClickListener(this);
        }
        if (btnBackPurchaseApp != null) {
            btnBackPurchaseApp.setOnClickListener(this);
        }
        if (btnConsume != null) {
            btnConsume.setVisibility(View.GONE);
        }
        BillingManager.getInstance().init(baseActivity, this);
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.reset();
        apiClient.activity = baseActivity;
        apiClient.callback = this;
        apiClient.isActive = true;
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
            if (!(viewPagerPurchaseType == null || tabsPurchaseType == null)) {
                if (purchaseScreenAdapter == null) {
                    purchaseScreenAdapter = new PurchasePagerAdapter(getChildFragmentManager(), getLifecycle());
                }
                // The essential page is added first and premium second, so on a two-tab screen
                // index 1 is premium; titles are appended in the same order to stay aligned.
                if (!isForcedPremiumOnly) {
                    if (essentialPurchaseFragment == null) {
                        essentialPurchaseFragment = new EssentialPurchaseFragment();
                    }
                    String essentialTitle = baseActivity.getResources().getString(R.string.txt_essential);
                    purchaseScreenAdapter.fragments.add(essentialPurchaseFragment);
                    mFragmentTitleList.add(essentialTitle);
                }
                if (premiumPurchaseFragment == null) {
                    premiumPurchaseFragment = new PremiumPurchaseFragment();
                }
                String premiumTitle = baseActivity.getResources().getString(R.string.txt_premium);
                purchaseScreenAdapter.fragments.add(premiumPurchaseFragment);
                mFragmentTitleList.add(premiumTitle);
                viewPagerPurchaseType.setAdapter(purchaseScreenAdapter);
                viewPagerPurchaseType.registerOnPageChangeCallback(new PremiumPageListener(this));
                if (!isForcedPremiumOnly) {
                    new TabLayoutMediator(tabsPurchaseType, viewPagerPurchaseType, (tab, position) -> setTabTitle(this, tab, position)).attach();
                    // With an offscreen limit of 2 both pages stay created, so callbacks can
                    // update the page that is not on screen.
                    viewPagerPurchaseType.setOffscreenPageLimit(2);
                    if (isPremiumVisible && !isForcedPremiumOnly) {
                        viewPagerPurchaseType.setCurrentItem(1);
                    }
                } else if (layTabLayout != null) {
                    layTabLayout.setVisibility(View.GONE);
                }
            }
            if (layBottomSheetView != null) {
                // The sheet starts collapsed and cannot be hidden; only collapsed and expanded are
                // toggled elsewhere.
                bottomSheetBehavior = BottomSheetBehavior.from(layBottomSheetView);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomSheetBehavior.setHideable(false);
                bottomSheetBehavior.addBottomSheetCallback(new BottomSheetStateCallback(this));
            }
        }
        // Runs even when the fragment is detached; its reply comes back through
        // onProductDetailsResponse and then onQueryPurchasesResponse.
        BillingManager.getInstance().queryInventory2(true, BillingManager.ActionType.AUTO_SYNC);
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded() && COME_FROM != null && !COME_FROM.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("source", PurchaseFragment.class.getName());
            if (!(text_feature == null || text_feature.isEmpty())) {
                bundle.putString("text_pro_features", text_feature);
            }
            if (!(img_feature == null || img_feature.isEmpty())) {
                bundle.putString("img_pro_features", img_feature);
            }
            if (!(bg_feature == null || bg_feature.isEmpty())) {
                bundle.putString("bg_pro_features", bg_feature);
            }
            if (!(frame_feature == null || frame_feature.isEmpty())) {
                bundle.putString("frame_pro_features", frame_feature);
            }
            if (!(other_feature == null || other_feature.isEmpty())) {
                bundle.putString("common_pro_features", other_feature);
            }
            if (!(EXTRA_PARAMETER_1 == null || EXTRA_PARAMETER_1.isEmpty())) {
                bundle.putString("extra_parameter_1", EXTRA_PARAMETER_1);
            }
            if (!(EXTRA_PARAMETER_2 == null || EXTRA_PARAMETER_2.isEmpty())) {
                bundle.putString("extra_parameter_2", EXTRA_PARAMETER_2.toLowerCase());
            }
            // Open event named "p_s_o_f_" plus COME_FROM, with the same optional extras as the
            // other events except the product id.
            AnalyticsLogger.getInstance().logEvent("p_s_o_f_" + COME_FROM, bundle);
        }
    }

    /**
     * Runs only while the celebration flag is set. If either argument is true it clears the flag
     * and shows the testimonial dialog (pro or free by isTestimonialPaid) or the rating dialog
     * directly. Both false leaves the flag set for a later reply.
     */
    public void showDialogs(boolean isReEnableAutoRenew, boolean titleMsg) {
        if (isCelebrationDialogShow) {
            if (isReEnableAutoRenew) {
                isCelebrationDialogShow = false;
                if (PrefsStore.getInstance().shouldShowTestimonial()) {
                    AnalyticsLogger.logTestimonialDialogOpen("purchase");
                    if (PrefsStore.getInstance().isTestimonialPaid()) {
                        showProTestimonialDialog();
                    } else {
                        showFreeTestimonialDialog();
                    }
                } else {
                    showRatingDialog();
                }
            } else if (titleMsg) {
                isCelebrationDialogShow = false;
                if (PrefsStore.getInstance().shouldShowTestimonial()) {
                    AnalyticsLogger.logTestimonialDialogOpen("purchase");
                    if (PrefsStore.getInstance().isTestimonialPaid()) {
                        showProTestimonialDialog();
                    } else {
                        showFreeTestimonialDialog();
                    }
                } else {
                    showRatingDialog();
                }
            }
        }
    }

    /**
     * Swaps the purchase UI for the success layout and its auto-scrolling strip of feature cards.
     * The card list is rebuilt on each call, 28 entries or 29 with the watermark card.
     */
    public void showOneTimeSuccessUI() {
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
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
                if (listAllSuccessCards != null && ActivityUtils.isActivityAvailable(baseActivity) && isAdded()) {
                    listAllSuccessCards.setVisibility(View.VISIBLE);
                    // The first scroll step runs after 1000 ms; onDestroyView removes this
                    // runnable.
                    handler = new Handler();
                    CardScrollRunnable animateRunnable = new CardScrollRunnable(this);
                    runnable = animateRunnable;
                    handler.postDelayed(animateRunnable, 1000);
                    if (premiumCardList != null) {
                        if (premiumCardList.size() > 0) {
                            premiumCardList.clear();
                        }
                    } else {
                        premiumCardList = new ArrayList<>();
                    }
                    premiumCardList.add("purchase_card/img_remove_ads.webp");
                    if (PremiumManager.getInstance().isRemoveWatermarkEnabled()) {
                        premiumCardList.add("purchase_card/img_remove_watermark.webp");
                    }
                    premiumCardList.add("purchase_card/img_all_premium_templates.webp");
                    premiumCardList.add("purchase_card/img_unlimited_graphics.webp");
                    premiumCardList.add("purchase_card/img_unlimited_fonts.webp");
                    premiumCardList.add("purchase_card/img_shape_cropping.webp");
                    premiumCardList.add("purchase_card/img_premium_effects.webp");
                    premiumCardList.add("purchase_card/img_premium_filters.webp");
                    premiumCardList.add("purchase_card/img_custom_size.webp");
                    premiumCardList.add("purchase_card/img_text_bullets.webp");
                    premiumCardList.add("purchase_card/img_blending_overlays.webp");
                    premiumCardList.add("purchase_card/img_curve_text.webp");
                    premiumCardList.add("purchase_card/img_sticker_mask.webp");
                    premiumCardList.add("purchase_card/img_full_hd_export.webp");
                    premiumCardList.add("purchase_card/img_multiple_page_support.webp");
                    premiumCardList.add("purchase_card/img_brand_kit.webp");
                    premiumCardList.add("purchase_card/img_custom_color_picker.webp");
                    premiumCardList.add("purchase_card/img_unlimited_shape.webp");
                    premiumCardList.add("purchase_card/img_unlimited_background.webp");
                    premiumCardList.add("purchase_card/img_unlimited_text_arts.webp");
                    premiumCardList.add("purchase_card/img_pdf_export.webp");
                    premiumCardList.add("purchase_card/img_ai_removal.webp");
                    premiumCardList.add("purchase_card/img_smart_views.webp");
                    premiumCardList.add("purchase_card/pro_img_cloud_design_backup.webp");
                    premiumCardList.add("purchase_card/pro_img_cloud_multi_device_access.webp");
                    premiumCardList.add("purchase_card/pro_img_cloud_unlimited_uploads.webp");
                    premiumCardList.add("purchase_card/pro_img_cloud_unlimited_fonts.webp");
                    premiumCardList.add("purchase_card/pro_img_cloud_unlimited_folders.webp");
                    premiumCardList.add("purchase_card/pro_img_cloud_priority_support.webp");
                    // Images are loaded by path through ImageLoader; the horizontal layout manager
                    // and the touch and scroll listeners drive the strip.
                    premiumAdapter = new PremiumCardAdapter(new ImageLoader(baseActivity), premiumCardList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(baseActivity);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    listAllSuccessCards.setLayoutManager(layoutManager);
                    listAllSuccessCards.setAdapter(premiumAdapter);
                    listAllSuccessCards.addOnItemTouchListener(new CardTouchListener(this));
                    listAllSuccessCards.addOnScrollListener(new ScrollEndListener(this));
                }
            }
        }
    }

    @Override
    public void showProgressBarForBillingValidator() {
        BillingManager.getInstance().showProgressDialog();
    }

    @Override
    public void showPurchaseDialog() {
    }

    /**
     * Reports success when the caller says so or when the preferences already show a purchase, so
     * a false status can still produce the success message.
     */
    public void showRestoreSnackBar(boolean status) {
        String message;
        if (status || PrefsStore.getInstance().isPurchasedAdFree() || PrefsStore.getInstance().isPremium()) {
            message = purchase_text_restored_successfully;
        } else {
            message = purchase_text_nothing_to_restore;
        }
        showSnackBar(message);
        updatePurchaseHeaderLabel();
    }

    /**
     * Anchored on the back button, and silently skipped when that view is gone, the fragment is
     * detached or the message is empty; any exception is printed.
     */
    public void showSnackBar(String message) {
        try {
            if (btnBackPurchaseApp != null && ActivityUtils.isActivityAvailable(baseActivity) && isAdded() && message != null && !message.isEmpty()) {
                Snackbar.make(btnBackPurchaseApp, message, Snackbar.LENGTH_LONG).show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only isPurchasedAdFree decides the header text; isPremium is not consulted here.
     */
    public void updatePurchaseHeaderLabel() {
        if (txtHeaderPurchaseApp != null) {
            txtHeaderPurchaseApp.setText(PrefsStore.getInstance().isPurchasedAdFree() ? you_are_pro_user : upgrade_to);
        }
    }

    /**
     * Drives the pages from the stored preferences. Without premium or ad-free both pages are
     * reset to their price UI. Otherwise the celebration dialogs may run, a restore is confirmed,
     * and each page shows either its purchased layout or its upgrade layout.
     */
    public void updateUIAfterValidation(BillingManager.ActionType actionType) {
        Objects.toString(actionType);
        updatePurchaseHeaderLabel();
        // Not owned: each page refreshes prices and resets its purchase UI, visible page first.
        if (!PrefsStore.getInstance().isPremium() && !PrefsStore.getInstance().isPurchasedAdFree()) {
            if (actionType == BillingManager.ActionType.RESTORE) {
                showRestoreSnackBar(false);
            }
            if (isPremiumVisible) {
                PremiumPurchaseFragment premiumPurchaseFragment2 = premiumPurchaseFragment;
                if (premiumPurchaseFragment2 != null) {
                    premiumPurchaseFragment2.setProductPrices("> updateUIAfterValidation() \n> ");
                    premiumPurchaseFragment.resetPurchaseUI("> updateUIAfterValidation() \n> ");
                }
                EssentialPurchaseFragment essentialPurchaseFragment2 = essentialPurchaseFragment;
                if (essentialPurchaseFragment2 != null) {
                    essentialPurchaseFragment2.setProductPrices("> updateUIAfterValidation() \n> ");
                    essentialPurchaseFragment.resetPurchaseUI("> updateUIAfterValidation() \n> ");
                    return;
                }
                return;
            }
            EssentialPurchaseFragment essentialPurchaseFragment3 = essentialPurchaseFragment;
            if (essentialPurchaseFragment3 != null) {
                essentialPurchaseFragment3.setProductPrices("> updateUIAfterValidation() \n> ");
                essentialPurchaseFragment.resetPurchaseUI("> updateUIAfterValidation() \n> ");
            }
            PremiumPurchaseFragment premiumPurchaseFragment3 = premiumPurchaseFragment;
            if (premiumPurchaseFragment3 != null) {
                premiumPurchaseFragment3.setProductPrices("> updateUIAfterValidation() \n> ");
                premiumPurchaseFragment.resetPurchaseUI("> updateUIAfterValidation() \n> ");
                return;
            }
            return;
        }
        // The stored subscription detail is needed only for the dialog decision; a parse failure
        // just skips the dialogs.
        SubscriptionDetail subscriptionDetail = null;
        try {
            if (!(PrefsStore.getInstance().getSubscriptionDetailJson() == null || PrefsStore.getInstance().getSubscriptionDetailJson().isEmpty())) {
                subscriptionDetail = GsonHolder.getExposedGson().fromJson(PrefsStore.getInstance().getSubscriptionDetailJson(), SubscriptionDetail.class);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (subscriptionDetail != null) {
            if (isPremiumVisible) {
                if (premiumPurchaseFragment != null) {
                    // The first argument is true only when the auto-renew status is exactly "1";
                    // null or "0" gives false. The second is whether the visible page has an
                    // active purchase.
                    showDialogs(!(subscriptionDetail.getAutoRenewStatus() == null || !Objects.equals(subscriptionDetail.getAutoRenewStatus(), "1")), premiumPurchaseFragment.hasActivePurchase());
                }
            } else if (essentialPurchaseFragment != null) {
                showDialogs(!(subscriptionDetail.getAutoRenewStatus() == null || !Objects.equals(subscriptionDetail.getAutoRenewStatus(), "1")), essentialPurchaseFragment.hasActivePurchase());
            }
        }
        if (actionType == BillingManager.ActionType.RESTORE) {
            showRestoreSnackBar(true);
        }
        // An active purchase hides prices, features, terms, buttons, plan options and the
        // free-trial view before showing the purchased layout. Each page is then refreshed.
        if (isPremiumVisible) {
            if (premiumPurchaseFragment != null) {
                if (premiumPurchaseFragment.hasActivePurchase()) {
                    premiumPurchaseFragment.hidePriceViews();
                    premiumPurchaseFragment.hideFeatureViews();
                    premiumPurchaseFragment.hideTermsViews();
                    premiumPurchaseFragment.hidePurchaseButtons();
                    View view = premiumPurchaseFragment.purchaseOptionsView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    View view2 = premiumPurchaseFragment.freeTrialView;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                    premiumPurchaseFragment.showPurchasedUI();
                } else {
                    premiumPurchaseFragment.showUpgradeUI();
                }
                premiumPurchaseFragment.refreshLayout();
            }
            if (essentialPurchaseFragment != null) {
                if (essentialPurchaseFragment.hasActivePurchase()) {
                    essentialPurchaseFragment.hidePriceViews();
                    essentialPurchaseFragment.hideFeatureViews();
                    essentialPurchaseFragment.hideTermsViews();
                    essentialPurchaseFragment.hidePurchaseButtons();
                    View view3 = essentialPurchaseFragment.purchaseOptionsView;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                    }
                    View view4 = essentialPurchaseFragment.freeTrialView;
                    if (view4 != null) {
                        view4.setVisibility(View.GONE);
                    }
                    essentialPurchaseFragment.showPurchasedUI();
                } else {
                    // The essential page also refreshes its purchase buttons before showing the
                    // upgrade layout; the premium page does not.
                    essentialPurchaseFragment.updatePurchaseButtons("userHasPurchasedPremiumSubsAfterValidation() \n> ");
                    essentialPurchaseFragment.showUpgradeUI();
                }
                essentialPurchaseFragment.refreshLayout();
                return;
            }
            return;
        }
        EssentialPurchaseFragment essentialPurchaseFragment4 = essentialPurchaseFragment;
        if (essentialPurchaseFragment4 != null) {
            if (essentialPurchaseFragment4.hasActivePurchase()) {
                essentialPurchaseFragment.hidePriceViews();
                essentialPurchaseFragment.hideFeatureViews();
                essentialPurchaseFragment.hideTermsViews();
                essentialPurchaseFragment.hidePurchaseButtons();
                View view5 = essentialPurchaseFragment.purchaseOptionsView;
                if (view5 != null) {
                    view5.setVisibility(View.GONE);
                }
                View view6 = essentialPurchaseFragment.freeTrialView;
                if (view6 != null) {
                    view6.setVisibility(View.GONE);
                }
                essentialPurchaseFragment.showPurchasedUI();
            } else {
                essentialPurchaseFragment.updatePurchaseButtons("userHasPurchasedPremiumSubsAfterValidation() \n> ");
                essentialPurchaseFragment.showUpgradeUI();
            }
            essentialPurchaseFragment.refreshLayout();
        }
        PremiumPurchaseFragment premiumPurchaseFragment4 = premiumPurchaseFragment;
        if (premiumPurchaseFragment4 != null) {
            if (premiumPurchaseFragment4.hasActivePurchase()) {
                premiumPurchaseFragment.hidePriceViews();
                premiumPurchaseFragment.hideFeatureViews();
                premiumPurchaseFragment.hideTermsViews();
                premiumPurchaseFragment.hidePurchaseButtons();
                View view7 = premiumPurchaseFragment.purchaseOptionsView;
                if (view7 != null) {
                    view7.setVisibility(View.GONE);
                }
                View view8 = premiumPurchaseFragment.freeTrialView;
                if (view8 != null) {
                    view8.setVisibility(View.GONE);
                }
                premiumPurchaseFragment.showPurchasedUI();
            } else {
                premiumPurchaseFragment.showUpgradeUI();
            }
            premiumPurchaseFragment.refreshLayout();
        }
    }

    /**
     * Rebuilds the pager with the premium page alone and hides the tabs. It only acts while the
     * tab layout is visible, so a second call changes nothing. essentialPurchaseFragment keeps its
     * reference, so callbacks still reach it after it leaves the pager.
     */
    public void updateViewPagerForPremiumUser() {
        if (ActivityUtils.isActivityAvailable(baseActivity) && isAdded() && layTabLayout != null && layTabLayout.getVisibility() != View.GONE) {
            if (SessionManager.getInstance().isSignedIn() && PrefsStore.getInstance().preferences.getBoolean("is_purchased_ad_free_premium", false)) {
            }
            isForcedPremiumOnly = true;
            if (1 != 0 && viewPagerPurchaseType != null && tabsPurchaseType != null) {
                if (purchaseScreenAdapter != null) {
                    purchaseScreenAdapter = null;
                }
                if (mFragmentTitleList != null && mFragmentTitleList.size() > 0) {
                    mFragmentTitleList.clear();
                }
                if (premiumPurchaseFragment == null) {
                    premiumPurchaseFragment = new PremiumPurchaseFragment();
                }
                PurchasePagerAdapter purchaseScreenAdapter2 = new PurchasePagerAdapter(getChildFragmentManager(), getLifecycle());
                purchaseScreenAdapter = purchaseScreenAdapter2;
                String premiumTitle = baseActivity.getResources().getString(R.string.txt_premium);
                purchaseScreenAdapter2.fragments.add(premiumPurchaseFragment);
                mFragmentTitleList.add(premiumTitle);
                viewPagerPurchaseType.setAdapter(purchaseScreenAdapter);
                PremiumPurchaseFragment premiumPurchaseFragment2 = premiumPurchaseFragment;
                if (premiumPurchaseFragment2 != null) {
                    premiumPurchaseFragment2.isPremiumOnly = true;
                    View view = premiumPurchaseFragment2.premiumOnlyView;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                if (layTabLayout != null) {
                    layTabLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The third parameter is a trace text appended to the arguments of the child page calls, not
     * an id. It tells both pages nothing is owned, refreshes the header, confirms a failed
     * restore, and resets prices and purchase UI, visible page first.
     */
    public void userHasNotPurchase(boolean isShowFailedDialog, BillingManager.ActionType actionType, String purchasedId) {
        Objects.toString(actionType);
        String purchaseId = getAlreadyPurchasedId();
        // A restore whose stored purchase id is in an inactive-id list always shows the failed
        // dialog.
        if ((isSubsEssentialOneWeekInActiveIdsMatch(purchaseId) || isSubsEssentialOneMonthInActiveIdsMatch(purchaseId) || isSubsEssentialSixMonthInActiveIdsMatch(purchaseId) || isSubsEssentialTwelveMonthInActiveIdsMatch(purchaseId) || isSubsPremiumOneWeekInActiveIdsMatch(purchaseId) || isSubsPremiumOneMonthInActiveIdsMatch(purchaseId) || isSubsPremiumSixMonthInActiveIdsMatch(purchaseId) || isSubsPremiumTwelveMonthInActiveIdsMatch(purchaseId)) && actionType == BillingManager.ActionType.RESTORE) {
            isShowFailedDialog = true;
        }
        // Called after getAlreadyPurchasedId has read the stored purchase, with all three flags
        // false.
        CommonUtils2.savePurchase(false, false, false, null);
        if (isPremiumVisible) {
            if (premiumPurchaseFragment != null) {
                premiumPurchaseFragment.onUserNotPurchased(isShowFailedDialog);
            }
            if (essentialPurchaseFragment != null) {
                essentialPurchaseFragment.onUserNotPurchased(isShowFailedDialog);
            }
        } else {
            if (essentialPurchaseFragment != null) {
                essentialPurchaseFragment.onUserNotPurchased(isShowFailedDialog);
            }
            if (premiumPurchaseFragment != null) {
                premiumPurchaseFragment.onUserNotPurchased(isShowFailedDialog);
            }
        }
        updatePurchaseHeaderLabel();
        if (actionType == BillingManager.ActionType.RESTORE) {
            showRestoreSnackBar(false);
        }
        if (isPremiumVisible) {
            if (premiumPurchaseFragment != null) {
                premiumPurchaseFragment.setProductPrices(purchasedId + "> userHasNotPurchase() \n> ");
                premiumPurchaseFragment.resetPurchaseUI(purchasedId + "> userHasNotPurchase() \n> ");
            }
            if (essentialPurchaseFragment != null) {
                essentialPurchaseFragment.setProductPrices(purchasedId + "> userHasNotPurchase() \n> ");
                essentialPurchaseFragment.resetPurchaseUI(purchasedId + "> userHasNotPurchase() \n> ");
                return;
            }
            return;
        }
        if (essentialPurchaseFragment != null) {
            essentialPurchaseFragment.setProductPrices(purchasedId + "> userHasNotPurchase() \n> ");
            essentialPurchaseFragment.resetPurchaseUI(purchasedId + "> userHasNotPurchase() \n> ");
        }
        if (premiumPurchaseFragment != null) {
            premiumPurchaseFragment.setProductPrices(purchasedId + "> userHasNotPurchase() \n> ");
            premiumPurchaseFragment.resetPurchaseUI(purchasedId + "> userHasNotPurchase() \n> ");
        }
    }

    /**
     * Skips the call while ApiClient is already verifying, so one receipt check runs at a time;
     * the reply arrives in verifyReceiptResponse.
     */
    public void verifyReceipt(BillingManager.ActionType actionType) {
        if (!ApiClient.getInstance().isVerifying) {
            ApiClient.getInstance().verifyReceipt(true, false, actionType);
        }
    }

    /**
     * Receipt replies take the same preference-driven UI update as payment-status replies and
     * errors.
     */
    @Override
    public void verifyReceiptResponse(BillingManager.ActionType actionType) {
        Objects.toString(actionType);
        updateUIAfterValidation(actionType);
    }
}
