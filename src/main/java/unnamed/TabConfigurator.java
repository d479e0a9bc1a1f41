package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ui.activity.CSPurchaseAppActivity;

/**
 * Names the purchase screen's tabs from its title list; a position past the list stays blank.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final CSPurchaseAppActivity activity;

    public TabConfigurator(CSPurchaseAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        if (position < activity.tabTitles.size()) {
            tab.setText(activity.tabTitles.get(position));
        }
    }
}
