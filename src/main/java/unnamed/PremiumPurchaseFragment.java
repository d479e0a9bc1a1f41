package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bg.brochuremaker.R;

/**
 * The premium plan tab of the purchase screens: the premium subscriptions and the one-time
 * ad-free purchase, laid out and bought as in EssentialPurchaseFragment. premiumOnlyView tells a
 * user who may only move up to premium so.
 */
public class PremiumPurchaseFragment extends EssentialPurchaseFragment {

    public boolean isPremiumOnly = false;
    public View premiumOnlyView;

    @Override
    public int[] subsIdResources() {
        return new int[]{R.string.ACTIVE_PREMIUM_WEEKLY_PURCHASE_ID, R.string.ACTIVE_PREMIUM_MONTHLY_PURCHASE_ID,
                R.string.ACTIVE_PREMIUM_SIX_MONTHLY_PURCHASE_ID, R.string.ACTIVE_PREMIUM_TWELVE_MONTHLY_PURCHASE_ID};
    }

    @Override
    public String[] subsLabels() {
        return new String[]{"Weekly", "Monthly", "6 Months", "12 Months"};
    }

    @Override
    public int inAppIdResource() {
        return R.string.ACTIVE_PURCHASE_ID_AD_FREE;
    }

    @Override
    public String planTitle() {
        return "Premium";
    }

    @Override
    public String planFeatures() {
        return super.planFeatures() + "\n\u2022 Multiple pages and brand kit\n\u2022 PDF export\n\u2022 Cloud save and unlimited uploads\n\u2022 Unlimited custom fonts and folders\n\u2022 Priority support";
    }

    @Override
    public void addExtraViews(Context context) {
        TextView txtPremiumOnly = addText(context, "Your plan can be upgraded to Premium.", 14);
        txtPremiumOnly.setVisibility(isPremiumOnly ? View.VISIBLE : View.GONE);
        premiumOnlyView = txtPremiumOnly;
    }

    @Override
    public boolean isPremiumPlan() {
        return true;
    }
}
