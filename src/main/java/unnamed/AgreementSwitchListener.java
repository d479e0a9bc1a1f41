package unnamed;

import android.widget.CompoundButton;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bg.brochuremaker.R;

/**
 * Colours the agreement dialog's confirm card as enabled while the switch is on and greyed out
 * while it is off, as the dialog does when it opens.
 */
public final class AgreementSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MyFontsFragment fragment;
    public final CardView confirmCard;

    public AgreementSwitchListener(MyFontsFragment fragment, CardView confirmCard) {
        this.fragment = fragment;
        this.confirmCard = confirmCard;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!ActivityUtils.isActivityAlive(fragment.hostActivity) || confirmCard == null) {
            return;
        }
        if (isChecked) {
            confirmCard.setCardBackgroundColor(ContextCompat.getColor(fragment.hostActivity, R.color.obFontColorStart));
            confirmCard.setForeground(ContextCompat.getDrawable(fragment.hostActivity, R.drawable.ob_font_light_card_ripple));
        } else {
            confirmCard.setCardBackgroundColor(ContextCompat.getColor(fragment.hostActivity, R.color.obFontPickerGrayColor));
            confirmCard.setForeground(ContextCompat.getDrawable(fragment.hostActivity, R.drawable.ob_font_dark_card_ripple));
        }
    }
}
