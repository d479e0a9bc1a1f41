package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.bg.brochuremaker.R;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.ui.editor.fragment.EditorPageFragment;
import com.ui.view.MyCardViewNew;
import java.util.Objects;

/**
 * Host fragment for the editor. Most editing callbacks forward to the current page's editor
 * fragment and do nothing when there is none.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, TextEditDialog.TextEditListener, EditorCallbacks, MyCardViewNew.CardListener, ImagePickerHost.AdEventListener, View.OnTouchListener, EditorCallback, PageEditorDialog.PageEditorListener, RewardedAdManager.Callback {
    public ImageView backIcon;
    public ImageView bulletIcon;
    public RelativeLayout optionsPanel;
    public ImageView blurIcon;
    public EditorDataHelper dataHelper;
    public ImageView barcodeIcon;
    public Button btnDone;
    public Handler handler;
    public ImageView backgroundIcon;
    public EditorPageHandler pageHandler;
    public EditorViewHelper viewHelper;
    public ImageView addPageIcon;
    public Button btnSave;
    public ImageView btnBulletNone;
    public ImageView btnBullet1;
    public ImageView btnBullet2;
    public ImageView btnBullet3;
    public ImageView btnBullet4;
    public ImageView btnBullet5;
    public ImageView btnBullet6;
    public ImageView btnBullet7;
    public ImageView btnBullet8;
    public ImageView btnBullet9;
    public TextView titleText;
    public ImageView btnBullet10;
    public ImageView btnBullet11;
    public ImageView btnBullet12;
    public ImageView btnBullet13;
    public ImageView btnBullet14;
    public ImageView btnBullet15;
    public ImageView btnBullet16;
    public ImageView btnBullet17;
    public ImageView btnBullet18;
    public ImageView imgPreview;
    public ImageView btnBullet19;
    public ImageView btnBullet20;
    public ImageView btnBullet21;
    public Activity hostActivity;
    public ImageView btnBullet22;
    public ImageView btnBullet23;
    public LinearLayout bottomBar;
    public ImageView addPageButtonIcon;
    public RelativeLayout bottomActionBar;
    public SwitchCompat formatSwitch;
    /**
     * These defaults match what savePreferences writes when the format switch is off: format 2,
     * quality 70, dimension 1.
     */
    public int selectedFormat = 2;
    public int selectedQuality = 70;
    public int selectedDimension = 1;
    public int highQualityValue = 0;
    public int selectedIndex = 0;
    /**
     * Set to true by onUserEarnedReward and starts false for each new fragment instance.
     */
    public boolean rewardEarned = false;

    // Greys out every bullet button, then highlights the one matching the given bullet (the plain one by default).
    public final void applyBulletStyle(String bullet) {
        // Greying happens only when all 24 bullet buttons are bound. If even one is null, none of
        // them is reset, so an earlier highlight can linger. Any new bullet button has to be added
        // to this check and to the one below.
        if (btnBullet1 != null && btnBullet2 != null && btnBullet3 != null && btnBullet4 != null && btnBullet5 != null && btnBullet6 != null && btnBullet7 != null && btnBullet9 != null && btnBullet10 != null && btnBullet11 != null && btnBullet12 != null && btnBullet13 != null && btnBullet14 != null && btnBullet15 != null && btnBullet16 != null && btnBullet17 != null && btnBullet18 != null && btnBullet19 != null && btnBulletNone != null && btnBullet23 != null && btnBullet8 != null && btnBullet20 != null && btnBullet21 != null && btnBullet22 != null) {
            // hostActivity is dereferenced without a check, so it must be set before this runs
            // with the buttons bound.
            btnBulletNone.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBulletNone.setBackgroundColor(Color.WHITE);
            btnBullet1.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet1.setBackgroundColor(Color.WHITE);
            btnBullet2.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet2.setBackgroundColor(Color.WHITE);
            btnBullet3.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet3.setBackgroundColor(Color.WHITE);
            btnBullet4.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet4.setBackgroundColor(Color.WHITE);
            btnBullet5.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet5.setBackgroundColor(Color.WHITE);
            btnBullet6.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet6.setBackgroundColor(Color.WHITE);
            btnBullet7.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet7.setBackgroundColor(Color.WHITE);
            btnBullet8.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet8.setBackgroundColor(Color.WHITE);
            btnBullet9.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet9.setBackgroundColor(Color.WHITE);
            btnBullet10.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet10.setBackgroundColor(Color.WHITE);
            btnBullet11.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet11.setBackgroundColor(Color.WHITE);
            btnBullet12.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet12.setBackgroundColor(Color.WHITE);
            btnBullet13.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet13.setBackgroundColor(Color.WHITE);
            btnBullet14.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet14.setBackgroundColor(Color.WHITE);
            btnBullet15.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet15.setBackgroundColor(Color.WHITE);
            btnBullet16.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet16.setBackgroundColor(Color.WHITE);
            btnBullet17.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet17.setBackgroundColor(Color.WHITE);
            btnBullet18.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet18.setBackgroundColor(Color.WHITE);
            btnBullet19.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet19.setBackgroundColor(Color.WHITE);
            btnBullet20.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet20.setBackgroundColor(Color.WHITE);
            btnBullet21.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet21.setBackgroundColor(Color.WHITE);
            btnBullet22.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet22.setBackgroundColor(Color.WHITE);
            btnBullet23.setColorFilter(hostActivity.getResources().getColor(R.color.color_gray_bullet), PorterDuff.Mode.SRC_ATOP);
            btnBullet23.setBackgroundColor(Color.WHITE);
        }

        // A null bullet, or any unbound button, skips the switch and falls through to highlighting
        // only the plain button.
        if (bullet != null && btnBullet1 != null && btnBullet2 != null && btnBullet3 != null && btnBullet4 != null && btnBullet5 != null && btnBullet6 != null && btnBullet7 != null && btnBullet9 != null && btnBullet10 != null && btnBullet11 != null && btnBullet12 != null && btnBullet13 != null && btnBullet14 != null && btnBullet15 != null && btnBullet16 != null && btnBullet17 != null && btnBullet18 != null && btnBullet19 != null && btnBulletNone != null && btnBullet23 != null && btnBullet8 != null && btnBullet20 != null && btnBullet21 != null && btnBullet22 != null) {
            // Button numbers do not follow the order of the cases. For example, "1." maps to
            // btnBullet1 but "1)" maps to btnBullet2, and the symbol bullets are spread across 11
            // to 23. Any string without a case here, including an empty one, selects the plain
            // button through default.
            switch (bullet) {
                case "*":
                    btnBullet15.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet15.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "-":
                    btnBullet19.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet19.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u00bb":
                    btnBullet18.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet18.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "1)":
                    btnBullet2.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet2.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "1.":
                    btnBullet1.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet1.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "A)":
                    btnBullet4.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet4.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    break;
                case "A.":
                    btnBullet3.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet3.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "I)":
                    btnBullet8.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet8.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "I.":
                    btnBullet7.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet7.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "a)":
                    btnBullet6.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet6.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "a.":
                    btnBullet5.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet5.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "i)":
                    btnBullet10.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet10.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "i.":
                    btnBullet9.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet9.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u2022":
                    btnBullet11.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet11.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u25aa":
                    btnBullet14.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet14.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u25e6":
                    btnBullet12.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet12.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u2713":
                    btnBullet21.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet21.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u2726":
                    btnBullet22.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet22.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u274f":
                    btnBullet16.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet16.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u2756":
                    btnBullet13.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet13.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u279d":
                    btnBullet23.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet23.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u27a0":
                    btnBullet17.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet17.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                case "\u27a3":
                    btnBullet20.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBullet20.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
                default:
                    btnBulletNone.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    btnBulletNone.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
                    break;
            }
        } else if (btnBulletNone != null) {
            btnBulletNone.setColorFilter(hostActivity.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            btnBulletNone.setBackgroundResource(R.drawable.border_app_color_3_per_corner);
        }
    }

    @Override
    public final void undo() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().undo();
        }
    }

    @Override
    public final void addText(int textColor, String fontName, boolean isBold) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().addText(textColor, fontName, isBold);
        }
    }

    /**
     * Persists the export settings as separate apply() calls, each asynchronous and independent of
     * the others. Nothing is written when formatSwitch is unbound.
     */
    public final void savePreferences() {
        if (formatSwitch != null) {
            // With the switch on, the current selections are stored and the print count is always
            // reset to 1.
            if (formatSwitch.isChecked()) {
                PrefsStore formatPrefs = PrefsStore.getInstance();
                formatPrefs.editor.putInt("selected_format", selectedFormat);
                formatPrefs.editor.apply();
                // Quality is written only for formats 1 and 3, from selectedQuality and
                // highQualityValue respectively. For any other format, the previously stored
                // quality is left unchanged.
                if (selectedFormat == 1) {
                    PrefsStore qualityPrefs = PrefsStore.getInstance();
                    qualityPrefs.editor.putInt("selected_quality", selectedQuality);
                    qualityPrefs.editor.apply();
                } else if (selectedFormat == 3) {
                    PrefsStore qualityPrefs = PrefsStore.getInstance();
                    qualityPrefs.editor.putInt("selected_quality", highQualityValue);
                    qualityPrefs.editor.apply();
                }
                PrefsStore dimensionPrefs = PrefsStore.getInstance();
                dimensionPrefs.editor.putInt("selected_dimension", selectedDimension);
                dimensionPrefs.editor.apply();
                PrefsStore printPrefs = PrefsStore.getInstance();
                printPrefs.editor.putInt("selected_no_of_card_for_printing", 1);
                printPrefs.editor.apply();
            } else if (!formatSwitch.isChecked()) {
                PrefsStore formatPrefs = PrefsStore.getInstance();
                formatPrefs.editor.putInt("selected_format", 2);
                formatPrefs.editor.apply();
                PrefsStore qualityPrefs = PrefsStore.getInstance();
                qualityPrefs.editor.putInt("selected_quality", 70);
                qualityPrefs.editor.apply();
                PrefsStore dimensionPrefs = PrefsStore.getInstance();
                dimensionPrefs.editor.putInt("selected_dimension", 1);
                dimensionPrefs.editor.apply();
                PrefsStore printPrefs = PrefsStore.getInstance();
                printPrefs.editor.putInt("selected_no_of_card_for_printing", 1);
                printPrefs.editor.apply();
            }
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        // Only the flag is kept; the reward's type and amount do not affect it.
        rewardEarned = true;
    }

    @Override
    public final void setCrop(int iProgress, int startProgress, boolean isLeft, boolean isUp) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setCrop(iProgress, startProgress, isLeft, isUp);
        }
    }

    @Override
    public final void setRotation(int rotation) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setRotation(rotation);
        }
    }

    /**
     * Null and recycled bitmaps are ignored and the previous image stays. Drawing a recycled
     * bitmap in an ImageView throws at draw time.
     */
    public final void setPreviewBitmap(Bitmap bitmap) {
        Objects.toString(bitmap);
        if (imgPreview != null && bitmap != null && !bitmap.isRecycled()) {
            imgPreview.setImageBitmap(bitmap);
        }
    }

    /**
     * getCurrentFragment is cast without a type check, so this throws ClassCastException if the
     * current fragment is not an EditorPageFragment. Undo goes through getCurrentEditorFragment
     * instead.
     */
    @Override
    public final void redo() {
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).redo();
        }
    }

    /**
     * The title is hidden for users who bought ad removal and shown to everyone else.
     */
    public final void updateResultVisibility() {
        if (titleText != null) {
            if (PrefsStore.getInstance().isPurchasedAdFree()) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * refreshPages runs even when no page fragment is current, so the pages are refreshed either
     * way.
     */
    @Override
    public final void reset() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().resetPage();
        }
        refreshPages();
    }

    @Override
    public final void setVisibility(int visibilityId, boolean isVisible) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setVisibility(visibilityId, isVisible);
        }
    }

    /**
     * Same unchecked cast as in redo, with the same ClassCastException if the current fragment is
     * of another type.
     */
    @Override
    public final void setFontStyle(Pair<String, Boolean> fontStyle, int textSize) {
        if (getCurrentFragment() != null) {
            ((EditorPageFragment) getCurrentFragment()).setFontStyle(fontStyle, textSize);
        }
    }
}
