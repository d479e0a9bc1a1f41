/*
 * Builds one plan's purchase tab in code and keeps it in step with the billing state its host
 * forwards. onCreateView loads the plan's product ids from string resources and makes one hidden
 * option per id. It then runs three refreshes (prices, free-trial line, button) from whatever
 * product details BillingManager already holds, and the billing callbacks rerun them. Checking an
 * option sets the type and product id that onClick starts the store flow for. A reported purchase
 * of one of this plan's ids hides the offer views and hands off to the host, and subclasses change
 * the plan through the overridable id, label, title and feature methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.bg.brochuremaker.R;
import com.google.android.material.snackbar.Snackbar;
import com.ui.activity.CSPurchaseAppActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One plan tab of the purchase screens (PurchaseFragment and CSPurchaseAppActivity): the plan's
 * options with the store's prices, its free-trial and terms lines and the purchase button. This is
 * the essential plan; PremiumPurchaseFragment is the premium plan. Its views are built in code.
 * The host forwards the billing callbacks to it, and only a purchase the store reports marks the
 * plan as bought.
 */
public class EssentialPurchaseFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public static final int DEFAULT_STATE = 0;
    /**
     * Product type strings handed to the billing flow and stored per option in planTypes; they
     * match the Play Billing product type names.
     */
    public static final String SUBS = "subs";
    public static final String IN_APP = "inapp";

    public Activity hostActivity;
    /**
     * Set by onClick when a store flow starts, so a second tap is ignored and the button stays
     * disabled; the billing callbacks, resetPurchaseUI and onResume clear it.
     */
    public boolean isPurchaseInProgress = false;
    public Handler autoScrollHandler;
    public Runnable autoScrollRunnable;
    /**
     * freeTrialView is the same view as txtFreeTrial and is hidden on purchase;
     * purchaseOptionsView is the option group.
     */
    public View purchaseOptionsView, freeTrialView;
    public TextView txtFeatures, txtFreeTrial, txtTerms, txtPurchased;
    public RadioGroup radioPlans;
    public Button btnPurchase;
    public LinearLayout layRoot;

    /** The plan's products, in display order, with their type (subs or inapp) and option button. */
    public final ArrayList<String> planIds = new ArrayList<>();
    /**
     * Entry i of planIds, planTypes and planButtons describes the same option; loadPlanIds and
     * onCreateView fill them in the same order, and setProductPrices and onCheckedChanged depend
     * on that.
     */
    public final ArrayList<String> planTypes = new ArrayList<>();
    public final ArrayList<RadioButton> planButtons = new ArrayList<>();
    /**
     * Starts as SUBS with an empty selectedSubsProductId, so until an option is checked getDetails
     * finds nothing and the button stays disabled.
     */
    public String selectedPlan = SUBS;
    public final String subscriptionPlan = SUBS;
    /**
     * Changes only when a subscription option is checked, so picking an in-app option keeps the
     * last subscription id.
     */
    public String selectedSubsProductId = "";
    public String inAppProductId = "";
    /**
     * An empty string means nothing is owned; hasActivePurchase reads it and onUserNotPurchased
     * resets it.
     */
    public String purchasedProductId = "";
    /**
     * Set by setFreeTrialInfo and read by onClick to choose the code it passes to the purchase
     * flow.
     */
    public boolean hasFreeTrial = false;

    /** The string resources that hold the plan's subscription ids, and their labels. */
    public int[] subsIdResources() {
        // Seven ids, four essential periods then three general ones; subsLabels must hold the
        // matching label at the same index.
        return new int[]{R.string.ACTIVE_ESSENTIAL_WEEKLY_PURCHASE_ID, R.string.ACTIVE_ESSENTIAL_MONTHLY_PURCHASE_ID,
                R.string.ACTIVE_ESSENTIAL_SIX_MONTHLY_PURCHASE_ID, R.string.ACTIVE_ESSENTIAL_TWELVE_MONTHLY_PURCHASE_ID,
                R.string.ACTIVE_MONTHLY_PURCHASE_ID, R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID, R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID};
    }

    public String[] subsLabels() {
        return new String[]{"Weekly", "Monthly", "6 Months", "12 Months", "Monthly", "6 Months", "12 Months"};
    }

    /** The one-time product of the plan, 0 for none. */
    public int inAppIdResource() {
        // Returning 0 keeps loadPlanIds from adding a one-time option, so inAppProductId stays
        // empty.
        return 0;
    }

    public String planTitle() {
        return "Essential";
    }

    public String planFeatures() {
        return "\u2022 No ads\n\u2022 All premium templates\n\u2022 Unlimited graphics and fonts\n\u2022 Premium effects and filters\n\u2022 Full HD export";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // The ids must be loaded first because the option loop below makes one button per entry of
        // planIds.
        loadPlanIds(context);
        // 16 dp in pixels; at density 2.0 the padding is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        ScrollView scrollView = new ScrollView(context);
        layRoot = new LinearLayout(context);
        layRoot.setOrientation(LinearLayout.VERTICAL);
        layRoot.setPadding(pad, pad, pad, pad);
        // addText appends to layRoot, so layRoot must exist before any addText call, and views
        // stack in call order.
        scrollView.addView(layRoot);

        TextView txtTitle = addText(context, planTitle(), 22);
        txtPurchased = addText(context, "Your " + planTitle() + " plan is active.", 16);
        // Hidden until showPurchasedUI runs after a purchase.
        txtPurchased.setVisibility(View.GONE);
        txtFeatures = addText(context, planFeatures(), 15);
        addExtraViews(context);

        radioPlans = new RadioGroup(context);
        radioPlans.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < planIds.size(); i++) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(planButtonsLabel(i));
            // Each option stays hidden until setProductPrices finds store details for its product.
            button.setVisibility(View.GONE);
            radioPlans.addView(button);
            planButtons.add(button);
        }
        // With the listener in place, the check made in setProductPrices runs onCheckedChanged and
        // so sets the first selection.
        radioPlans.setOnCheckedChangeListener(this);
        purchaseOptionsView = radioPlans;
        layRoot.addView(radioPlans);

        txtFreeTrial = addText(context, "", 14);
        txtFreeTrial.setVisibility(View.GONE);
        freeTrialView = txtFreeTrial;
        btnPurchase = new Button(context);
        btnPurchase.setText("Continue");
        btnPurchase.setOnClickListener(this);
        layRoot.addView(btnPurchase);
        txtTerms = addText(context, "Subscriptions renew automatically until cancelled in the store. Cancel any time.", 12);
        txtTerms.setTag(txtTitle);

        // Details may already be cached by BillingManager; if not, onProductDetailsResponse reruns
        // these three steps once the store answers.
        setProductPrices("onCreateView()");
        setFreeTrialInfo("onCreateView()");
        updatePurchaseButtons("onCreateView()");
        return scrollView;
    }

    /** Back from the store's purchase sheet: the button works again once no flow runs. */
    @Override
    public void onResume() {
        super.onResume();
        // The flag survives only while BillingManager still reports a flow running, so returning
        // from the store's sheet without buying enables the button again.
        isPurchaseInProgress = isPurchaseInProgress && BillingManager.getInstance().flowInProgress;
        updatePurchaseButtons("onResume()");
    }

    /** Views a plan adds below its features; none for this plan. */
    public void addExtraViews(Context context) {
    }

    public TextView addText(Context context, String text, int sizeSp) {
        // The size is in sp and the padding in pixels; the view is appended to layRoot.
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(sizeSp);
        textView.setTextColor(0xff222222);
        textView.setPadding(0, 8, 0, 8);
        layRoot.addView(textView);
        return textView;
    }

    public void loadPlanIds(Context context) {
        // Clearing first keeps a second call from duplicating entries.
        planIds.clear();
        planTypes.clear();
        int[] ids = subsIdResources();
        for (int id : ids) {
            planIds.add(context.getString(id));
            planTypes.add(SUBS);
        }
        if (inAppIdResource() != 0) {
            inAppProductId = context.getString(inAppIdResource());
            // A one-time product goes after all subscriptions; with this class the lists hold
            // seven SUBS entries.
            planIds.add(inAppProductId);
            planTypes.add(IN_APP);
        }
    }

    public String planButtonsLabel(int index) {
        String[] labels = subsLabels();
        // Any index past the subscription labels is the one-time option; with seven labels, index
        // 7 reads "Lifetime".
        return index < labels.length ? labels[index] : "Lifetime";
    }

    public static ProductDetails getDetails(String productId) {
        BillingManager billing = BillingManager.getInstance();
        // Returns null for an empty or null id, which is how an unset selection reads as "no
        // product".
        return productId == null || productId.isEmpty() || billing.productDetailsMap == null ? null : billing.productDetailsMap.get(productId);
    }

    /** The price of a product: its one-time price, or the last (recurring) phase of its first plan. */
    public static String getPrice(ProductDetails details) {
        if (details == null) return "";
        if (details.getOneTimePurchaseOfferDetails() != null) {
            return details.getOneTimePurchaseOfferDetails().getFormattedPrice();
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        // Yields an empty price when the store gave no offer or phases, so the option then reads
        // like "Weekly - ".
        if (offers == null || offers.isEmpty() || offers.get(0).getPricingPhases() == null) return "";
        List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        // The last phase is the recurring one; phases of a free week and then a monthly charge
        // give the monthly price.
        return phases == null || phases.isEmpty() ? "" : phases.get(phases.size() - 1).getFormattedPrice();
    }

    /** Shows each option whose product the store described, with its price. */
    public void setProductPrices(String reason) {
        if (radioPlans == null) return;
        // Bounded by both lists so a shorter button list cannot be overrun.
        for (int i = 0; i < planIds.size() && i < planButtons.size(); i++) {
            ProductDetails details = getDetails(planIds.get(i));
            RadioButton button = planButtons.get(i);
            button.setVisibility(details != null ? View.VISIBLE : View.GONE);
            if (details != null) {
                button.setText(planButtonsLabel(i) + " - " + getPrice(details));
                // Only the first described option is checked, and only when none is, so a later
                // refresh leaves the user's choice alone.
                if (radioPlans.getCheckedRadioButtonId() == View.NO_ID) {
                    radioPlans.check(button.getId());
                }
            }
        }
    }

    /** Shows the free trial of the selected subscription: an offer whose first phase costs nothing. */
    public void setFreeTrialInfo(String reason) {
        if (txtFreeTrial == null) return;
        String trial = "";
        // A one-time option never shows a trial line.
        ProductDetails details = SUBS.equals(selectedPlan) ? getDetails(selectedSubsProductId) : null;
        if (details != null && details.getSubscriptionOfferDetails() != null) {
            for (ProductDetails.SubscriptionOfferDetails offer : details.getSubscriptionOfferDetails()) {
                List<ProductDetails.PricingPhase> phases = offer.getPricingPhases() != null ? offer.getPricingPhases().getPricingPhaseList() : null;
                // An offer counts as a trial when it has more than one phase and its first costs 0
                // micros; the text uses that phase's billing period (an ISO 8601 period such as
                // P1W) and the last phase's price.
                if (phases != null && phases.size() > 1 && phases.get(0).getPriceAmountMicros() == 0L) {
                    trial = "Free trial (" + phases.get(0).getBillingPeriod() + "), then " + phases.get(phases.size() - 1).getFormattedPrice();
                    break;
                }
            }
        }
        hasFreeTrial = !trial.isEmpty();
        txtFreeTrial.setText(trial);
        // The trial line is hidden once the plan is owned.
        txtFreeTrial.setVisibility(trial.isEmpty() || hasActivePurchase() ? View.GONE : View.VISIBLE);
    }

    /** The button works only for a described product, with no purchase running or owned. */
    public void updatePurchaseButtons(String reason) {
        if (btnPurchase == null) return;
        String productId = SUBS.equals(selectedPlan) ? selectedSubsProductId : inAppProductId;
        // Enabled only when the store described the selected product, no flow is running and
        // nothing of this plan is owned.
        btnPurchase.setEnabled(getDetails(productId) != null && !isPurchaseInProgress && !hasActivePurchase());
        btnPurchase.setText(SUBS.equals(selectedPlan) ? "Subscribe" : "Buy");
    }

    public void resetPurchaseUI(String reason) {
        // Used after a purchase query finds nothing owned: clears the flow flag, brings the offer
        // views back and refreshes the trial line and button.
        isPurchaseInProgress = false;
        showUpgradeUI();
        setFreeTrialInfo(reason);
        updatePurchaseButtons(reason);
    }

    public String getSelectedProductId() {
        // Returns the subscription id even while the one-time option is selected.
        return selectedSubsProductId;
    }

    public boolean hasActivePurchase() {
        return purchasedProductId != null && !purchasedProductId.isEmpty();
    }

    public boolean ownsProduct(String productId) {
        // True for any of this plan's ids, so a purchase of another plan's product is left to that
        // plan.
        return productId != null && planIds.contains(productId);
    }

    public void hidePriceViews() {
        if (radioPlans != null) radioPlans.setVisibility(View.GONE);
    }

    public void hideFeatureViews() {
        if (txtFeatures != null) txtFeatures.setVisibility(View.GONE);
    }

    public void hideTermsViews() {
        if (txtTerms != null) txtTerms.setVisibility(View.GONE);
    }

    public void hidePurchaseButtons() {
        if (btnPurchase != null) btnPurchase.setVisibility(View.GONE);
    }

    public void showPurchasedUI() {
        if (txtPurchased != null) txtPurchased.setVisibility(View.VISIBLE);
    }

    public void showUpgradeUI() {
        if (txtPurchased != null) txtPurchased.setVisibility(View.GONE);
        if (radioPlans != null) radioPlans.setVisibility(View.VISIBLE);
        if (txtFeatures != null) txtFeatures.setVisibility(View.VISIBLE);
        if (txtTerms != null) txtTerms.setVisibility(View.VISIBLE);
        if (btnPurchase != null) btnPurchase.setVisibility(View.VISIBLE);
    }

    public void refreshLayout() {
        if (layRoot != null) layRoot.requestLayout();
    }

    /**
     * A purchase the store holds. The plan that sells the product keeps it, saves it and shows
     * itself as bought; on the purchase screen the receipt then goes to the server for checking.
     */
    public void onPurchaseSuccess(String purchaseId, Purchase purchase, boolean isInApp, BillingManager.ActionType actionType) {
        isPurchaseInProgress = false;
        // A purchase of another plan's product only refreshes the button.
        if (!ownsProduct(purchaseId)) {
            updatePurchaseButtons("onPurchaseSuccess()");
            return;
        }
        purchasedProductId = purchaseId;
        // The first argument is isPremiumPlan() && !isInApp, which in this class is false.
        CommonUtils2.savePurchase(isPremiumPlan() && !isInApp, true, true, purchase);
        hidePriceViews();
        hideFeatureViews();
        hideTermsViews();
        hidePurchaseButtons();
        if (freeTrialView != null) freeTrialView.setVisibility(View.GONE);
        showPurchasedUI();
        // Inside PurchaseFragment the receipt goes on for checking with this call's action type;
        // under CSPurchaseAppActivity the host switches its header and shows its success layout.
        if (getParentFragment() instanceof PurchaseFragment) {
            ((PurchaseFragment) getParentFragment()).verifyReceipt(actionType);
        } else if (hostActivity instanceof CSPurchaseAppActivity) {
            ((CSPurchaseAppActivity) hostActivity).updateHeaderText(true);
            ((CSPurchaseAppActivity) hostActivity).showPurchaseSuccessLayout();
        }
    }

    public boolean isPremiumPlan() {
        // Subclasses for the premium plan override this.
        return false;
    }

    public void onUserNotPurchased(boolean isShowFailedDialog) {
        // Clears ownership and the flow flag; the retry message is shown only when asked for and
        // the tab is visible.
        purchasedProductId = "";
        isPurchaseInProgress = false;
        if (isShowFailedDialog && isVisible()) {
            showSnackbar(getString(R.string.purchase_restore_try_again));
        }
    }

    public void onProductDetailsResponse(List<ProductDetails> productDetailsList) {
        // The list itself is not read; each refresh looks products up in BillingManager's map.
        setProductPrices("onProductDetailsResponse()");
        setFreeTrialInfo("onProductDetailsResponse()");
        updatePurchaseButtons("onProductDetailsResponse()");
    }

    public void onProductDetailsFailed(BillingResult billingResult, String message) {
        if (isVisible()) {
            showSnackbar(getString(R.string.msg_query_inventory_failed));
        }
        // The button is refreshed even when the message is not shown.
        updatePurchaseButtons("onProductDetailsFailed()");
    }

    /** The store's purchases, as the purchase screen activity hands them on. */
    public void onQueryPurchasesResponse(List<Purchase> purchases) {
        // Any query answer ends a flow this tab started.
        isPurchaseInProgress = false;
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // State 1 is the library's purchased state; pending or other states are skipped.
                if (purchase != null && purchase.getPurchaseState() == 1 && purchase.getProducts() != null) {
                    for (String productId : purchase.getProducts()) {
                        if (ownsProduct(productId)) {
                            // The first product of this plan that is found wins, and the method
                            // returns without looking at later purchases; isInApp is true only
                            // when the id is the plan's one-time product.
                            onPurchaseSuccess(productId, purchase, productId.equals(inAppProductId), BillingManager.ActionType.AUTO_SYNC);
                            return;
                        }
                    }
                }
            }
        }
        // No owned product of this plan was found, so ownership is cleared silently and the offer
        // views come back.
        onUserNotPurchased(false);
        resetPurchaseUI("onQueryPurchasesResponse()");
    }

    public void onQueryPurchasesFailed(int responseCode, String errorMessage, int requestTag) {
        // A failed query leaves the current views as they are and only re-enables the button.
        isPurchaseInProgress = false;
        updatePurchaseButtons("onQueryPurchasesFailed()");
    }

    /** Opens the store's page of the selected subscription. */
    public void onPriceChangeConfirmationResult() {
        // Runs only with a live host, a visible tab and a chosen subscription; the store page is
        // addressed by that product id and the app's package name.
        if (ActivityUtils.isActivityAvailable(hostActivity) && isVisible() && !selectedSubsProductId.isEmpty()) {
            BillingManager.openCustomTab(hostActivity, Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                    + selectedSubsProductId + "&package=" + hostActivity.getPackageName()));
        }
    }

    public void onBillingClientRetryFailed(String retryFailure) {
        // Same clean-up as a failed query, plus the inventory message when the tab is visible.
        isPurchaseInProgress = false;
        updatePurchaseButtons("onBillingClientRetryFailed()");
        if (isVisible()) {
            showSnackbar(getString(R.string.msg_query_inventory_failed));
        }
    }

    public void showSnackbar(String message) {
        // A Snackbar needs a view to attach to, so nothing is shown before onCreateView or after
        // the fragment is detached, nor for an empty message.
        if (getView() != null && isAdded() && message != null && !message.isEmpty()) {
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds the checked button's index; a one-time option changes only selectedPlan and keeps
        // the previous subscription id.
        for (int i = 0; i < planButtons.size(); i++) {
            if (planButtons.get(i).getId() == checkedId) {
                selectedPlan = planTypes.get(i);
                if (SUBS.equals(selectedPlan)) {
                    selectedSubsProductId = planIds.get(i);
                }
            }
        }
        setFreeTrialInfo("onCheckedChanged()");
        updatePurchaseButtons("onCheckedChanged()");
    }

    /** Starts the store's purchase of the selected option. */
    @Override
    public void onClick(View v) {
        // Ignores clicks from other views, a second tap while a flow runs and a missing host.
        if (v != btnPurchase || isPurchaseInProgress || !ActivityUtils.isActivityAvailable(hostActivity)) return;
        boolean isSubs = SUBS.equals(selectedPlan);
        String productId = isSubs ? selectedSubsProductId : inAppProductId;
        // Nothing starts while the store has not described the product, such as before its details
        // arrive.
        if (getDetails(productId) == null) return;
        // The flag is set and the button disabled before the flow starts, so a quick second tap
        // cannot start another one.
        isPurchaseInProgress = true;
        updatePurchaseButtons("onClick()");
        // The second-to-last argument is 1 for a subscription with a free trial, 2 for one without
        // and 3 for a one-time product; the tag uses the runtime class name, so a subclass reports
        // its own.
        BillingManager.getInstance().startPurchaseFlow(hostActivity, isSubs ? SUBS : IN_APP, productId, "",
                isSubs ? BillingManager.ActionType.PURCHASE_SUBS : BillingManager.ActionType.PURCHASE_IN_APP, isSubs ? (hasFreeTrial ? 1 : 2) : 3,
                getClass().getSimpleName() + " > onClick()");
    }
}
