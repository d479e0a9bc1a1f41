/*
 * Updates the eraser user guide screen whenever a ViewPager page is selected. The last page, 6,
 * hides skip and the arrow and relabels the next button as done, while any other page restores
 * them. The page number then picks the guide title and description. Pages 1 to 4 also show
 * subOptionLayout with up to two sub-option title and description pairs; pages 0, 5 and 6 hide it.
 * All views are fields of the activity and are written only when non-null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bg.brochuremaker.R;
import com.ui.eraser.eraser_userguide.Er_UserGuideActivity;

public final class ViewPagerListener implements ViewPager.OnPageChangeListener {
    public final Er_UserGuideActivity activity;

    public ViewPagerListener(Er_UserGuideActivity eraserUserGuideActivity) {
        this.activity = eraserUserGuideActivity;
    }

    /**
     * Scroll offsets and state changes are ignored; only the settled page matters.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        // Skip and the arrow are hidden (8 is View.GONE) and the next button reads as done.
        // nextButtonLayout is left as it was.
        if (position == 6) {
            View skipView = this.activity.skipButton;
            if (skipView != null) {
                skipView.setVisibility(8);
            }
            TextView nextText = this.activity.nextButton;
            if (nextText != null) {
                nextText.setText(R.string.erase_done);
            }
            ImageView nextIcon = this.activity.rightArrowImage;
            if (nextIcon != null) {
                nextIcon.setVisibility(8);
            }
        } else {
            // Any other page restores the next layout, label, arrow and skip (0 is View.VISIBLE),
            // undoing page 6 after swiping back.
            View nextLayout = this.activity.nextButtonLayout;
            if (nextLayout != null) {
                nextLayout.setVisibility(0);
            }
            TextView nextText = this.activity.nextButton;
            if (nextText != null) {
                nextText.setText(this.activity.getString(R.string.btn_next));
            }
            ImageView nextIcon = this.activity.rightArrowImage;
            if (nextIcon != null) {
                nextIcon.setVisibility(0);
            }
            View skipView = this.activity.skipButton;
            if (skipView != null) {
                skipView.setVisibility(0);
            }
        }
        // Each case sets subOptionLayout visibility first, then the texts. The texts are written
        // only when every view that case uses is non-null, so no page is left half filled.
        switch (position) {
            // Page 0 has only a title and description, so the sub-option block is hidden.
            case 0: {
                View details = this.activity.subOptionLayout;
                if (details != null) {
                    details.setVisibility(8);
                }
                TextView title = this.activity.titleText;
                if (title != null && this.activity.descriptionText != null) {
                    title.setText(this.activity.getString(R.string.user_erase_guid_one_title));
                    this.activity.descriptionText.setText(this.activity.getString(R.string.user_erase_guid__description));
                    return;
                }
                return;
            }
            // Page 1 shows the sub-option block and fills both pairs from the eraser strings,
            // title2 through title5.
            case 1: {
                View details = this.activity.subOptionLayout;
                if (details != null) {
                    details.setVisibility(0);
                }
                TextView title = this.activity.titleText;
                if (title != null && this.activity.descriptionText != null && this.activity.subOptionTitleOne != null && this.activity.subOptionDescriptionOne != null && this.activity.subOptionTitleTwo != null && this.activity.subOptionDescriptionTwo != null) {
                    title.setText(this.activity.getString(R.string.user_guid_eraser_title));
                    this.activity.descriptionText.setText(this.activity.getString(R.string.user_guid_eraser_title1));
                    this.activity.subOptionTitleOne.setText(this.activity.getString(R.string.user_guid_eraser_title2));
                    this.activity.subOptionDescriptionOne.setText(this.activity.getString(R.string.user_guid_eraser_title3));
                    this.activity.subOptionTitleTwo.setText(this.activity.getString(R.string.user_guid_eraser_title4));
                    this.activity.subOptionDescriptionTwo.setText(this.activity.getString(R.string.user_guid_eraser_title5));
                    return;
                }
                return;
            }
            // Page 2 has the same layout as page 1 with the auto strings.
            case 2: {
                View details = this.activity.subOptionLayout;
                if (details != null) {
                    details.setVisibility(0);
                }
                TextView title = this.activity.titleText;
                if (title != null && this.activity.descriptionText != null && this.activity.subOptionTitleOne != null && this.activity.subOptionDescriptionOne != null && this.activity.subOptionTitleTwo != null && this.activity.subOptionDescriptionTwo != null) {
                    title.setText(this.activity.getString(R.string.user_guid_auto_title));
                    this.activity.descriptionText.setText(this.activity.getString(R.string.user_guid_auto_title1));
                    this.activity.subOptionTitleOne.setText(this.activity.getString(R.string.user_guid_auto_title2));
                    this.activity.subOptionDescriptionOne.setText(this.activity.getString(R.string.user_guid_auto_title3));
                    this.activity.subOptionTitleTwo.setText(this.activity.getString(R.string.user_guid_auto_title4));
                    this.activity.subOptionDescriptionTwo.setText(this.activity.getString(R.string.user_guid_auto_title5));
                    return;
                }
                return;
            }
            // The lasso page fills only the first pair, using the title4 and title5 strings. It
            // clears the second pair so text written by an earlier page does not stay visible.
            case 3: {
                View details = this.activity.subOptionLayout;
                if (details != null) {
                    details.setVisibility(0);
                }
                TextView title = this.activity.titleText;
                if (title != null && this.activity.descriptionText != null && this.activity.subOptionTitleOne != null && this.activity.subOptionDescriptionOne != null && this.activity.subOptionTitleTwo != null && this.activity.subOptionDescriptionTwo != null) {
                    title.setText(this.activity.getString(R.string.user_guid_lasso_title));
                    this.activity.descriptionText.setText(this.activity.getString(R.string.user_guid_lasso_title1));
                    this.activity.subOptionTitleOne.setText(this.activity.getString(R.string.user_guid_lasso_title4));
                    this.activity.subOptionDescriptionOne.setText(this.activity.getString(R.string.user_guid_lasso_title5));
                    this.activity.subOptionTitleTwo.setText("");
                    this.activity.subOptionDescriptionTwo.setText("");
                    return;
                }
                return;
            }
            // Page 4 fills both pairs from the restore strings.
            case 4: {
                View details = this.activity.subOptionLayout;
                if (details != null) {
                    details.setVisibility(0);
                }
                TextView title = this.activity.titleText;
                if (title != null && this.activity.descriptionText != null && this.activity.subOptionTitleOne != null && this.activity.subOptionDescriptionOne != null && this.activity.subOptionTitleTwo != null && this.activity.subOptionDescriptionTwo != null) {
                    title.setText(this.activity.getString(R.string.user_guid_restore_title));
                    this.activity.descriptionText.setText(this.activity.getString(R.string.user_guid_restore_title1));
                    this.activity.subOptionTitleOne.setText(this.activity.getString(R.string.user_guid_restore_title2));
                    this.activity.subOptionDescriptionOne.setText(this.activity.getString(R.string.user_guid_restore_title3));
                    this.activity.subOptionTitleTwo.setText(this.activity.getString(R.string.user_guid_restore_title4));
                    this.activity.subOptionDescriptionTwo.setText(this.activity.getString(R.string.user_guid_restore_title5));
                    return;
                }
                return;
            }
            // Page 5 hides the sub-option block and shows only the zoom title and description.
            case 5: {
                View details = this.activity.subOptionLayout;
                if (details != null) {
                    details.setVisibility(8);
                }
                TextView title = this.activity.titleText;
                if (title != null && this.activity.descriptionText != null) {
                    title.setText(this.activity.getString(R.string.user_guid_zoom_title));
                    this.activity.descriptionText.setText(this.activity.getString(R.string.user_guid_zoom_title1));
                    return;
                }
                return;
            }
            // Page 6 is the page that also switched the next button to done above; it shows only
            // the reset texts.
            case 6: {
                View details = this.activity.subOptionLayout;
                if (details != null) {
                    details.setVisibility(8);
                }
                TextView title = this.activity.titleText;
                if (title != null && this.activity.descriptionText != null) {
                    title.setText(this.activity.getString(R.string.user_guid_reset_title));
                    this.activity.descriptionText.setText(this.activity.getString(R.string.user_guid_reset_title1));
                    return;
                }
                return;
            }
            // Positions beyond 6 only get the button reset from the first branch.
            default:
                return;
        }
    }
}
