package unnamed;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import com.bg.brochuremaker.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ui.editor.fragment.EditorFragment;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.zoom_view.ZoomLayout;
import java.util.ArrayList;

/**
 * Hosts the editor pages in a pager. It forwards tool and sticker callbacks to the current page
 * and shows the watermark, premium and export dialogs.
 */
public class EditorFragment2 extends BaseFragment implements
        View.OnClickListener,
        DialogHost2.DialogCallback,
        ActionListener,
        MyCardViewNew.CardListener,
        InterstitialAdHandler.AdListener,
        View.OnTouchListener,
        EditorOwner,
        ColorListener,
        RewardedAdHandler.ProgressListener {

    public AdBanner adBanner;
    public ImageView copyButton;
    public ImageView btnLayer;
    public ImageView btnUndo;
    public ImageView btnRedo;
    public ImageView btnMaskUndo;
    public ImageView btnMaskRedo;
    public DesignStore designStore;
    public ImageView btnBack;
    public ImageView btnSave;
    public CardView previewCard;
    public PageStore pageStore;
    public TextView pageCountText;
    public ContentStore contentStore;
    public TextView titleText;
    public ImageView btnPreview;
    public FontStore fontStore;
    public TextView subtitleText;
    public ImageView btnSettings;
    public StickerStore stickerStore;
    public TextView infoText;
    public ImageView btnAddPage;
    public ImageView btnDeletePage;
    public Activity hostActivity;
    public ImageView btnPageOptions;
    public ScalableImageView previewImage;
    public ImageView btnDownload;
    public ImageView btnShare;
    public ImageView btnHelp;
    public EditorPagerAdapter pagerAdapter;
    public ImageView btnCanvasZoomOut;
    public ImageView btnCanvasZoomIn;
    public AlertDialog confirmDialog;
    public ProgressBar loadingBar;
    public LinearLayoutCompat toolsLayout;
    public LinearLayoutCompat optionsLayout;
    public TextView statusText;
    public Bitmap backgroundBitmap = null;
    public ArrayList itemList = new ArrayList<>();
    public ArrayList<String> pageNames = new ArrayList<>();
    public ArrayList<Drawable> pageDrawables = new ArrayList<>();
    /**
     * These defaults log as png at normal quality, with PDF quality normal if the format is
     * switched to 3.
     */
    public int selectedFormat = 2;
    public int highQualityValue = 1;
    public int pdfQuality = 0;
    public int selectedDimension = 0;
    public String bulletPrefix = "";
    public String pendingText = "";
    public String lastBulletText = "";
    public String pendingText2 = "";
    public String pendingUrl = "";
    public String pendingHint = "";
    public boolean isPremiumLocked = false;
    public boolean fromMyDesign = false;
    public boolean copyMode = false;

    /**
     * Keeps its own fragment and title lists; item count and createFragment read straight from
     * them.
     */
    public final class EditorPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public EditorPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        /**
         * getClass() on the adapter throws NullPointerException when it is null. Insertion is
         * skipped for a fragment that is already added or for position -1, and a full data-set
         * change is sent after the inserted-item and range notices.
         */
        public static void insertFragment(EditorPagerAdapter pagerAdapter, EditorFragment fragment, int position) {
            pagerAdapter.getClass();
            if (!fragment.isAdded() && position != -1) {
                pagerAdapter.fragments.add(position, fragment);
                pagerAdapter.notifyItemInserted(position);
                pagerAdapter.notifyItemRangeChanged(position, pagerAdapter.fragments.size());
                pagerAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public final int getItemCount() {
            return this.fragments.size();
        }

        @Override
        public final long getItemId(int i) {
            // Each page's id is the hash code of its fragment, so ids follow the fragment object
            // rather than its position in the list.
            return this.fragments.get(i).hashCode();
        }

        @Override
        public final boolean containsItem(long j) {
            return super.containsItem(j);
        }

        @Override
        public final Fragment createFragment(int i) {
            return this.fragments.get(i);
        }
    }

    /**
     * Does nothing once the host activity is invalid or this fragment is detached. Any failure
     * while building the dialog is only printed.
     */
    public final void showRemoveWatermarkDialog() {
        try {

            if (!ActivityUtils.isActivityValid(hostActivity) ||
                    !isAdded()) return;

            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            View view = inflater.inflate(R.layout.dialog_remove_watermark, null);

            CardView cardPurchaseView2 = view.findViewById(R.id.cardViewWatchVideo);
            CardView cardPurchaseView = view.findViewById(R.id.cardViewPurchase);
            ImageView ivClose = view.findViewById(R.id.btnClose);

            // The shared loadingBar now points at this dialog's retry progress bar, so
            // showProgress() acts on it.
            loadingBar = view.findViewById(R.id.progressRewardRetry);
            ImageView featureImg = view.findViewById(R.id.imgDialogFeature);
            TextView tvTitle = view.findViewById(R.id.dialog_title);
            TextView tvTerms = view.findViewById(R.id.txtTerms);
            TextView tvMessage = view.findViewById(R.id.dialog_msg);

            if (null != tvMessage)
                tvMessage.setText(getString(R.string.remove_wm_msg_editor));

            String termsText = getString(R.string.terms_n_cond_for_watermark_remove);
            SpannableString spannableString = new SpannableString(termsText);
            // An empty terms string skips highlighting and is set as is.
            if (spannableString.length() > 0) {
                String highlightText = getString(R.string.term_note);
                try {
                    // indexOf gives -1 when the note is not in the terms text, so setSpan throws
                    // and the catch falls back to the plain, unhighlighted text.
                    int highlightStart = termsText.indexOf(highlightText);
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED),
                            highlightStart,
                            highlightStart + highlightText.length(), 0);
                    tvTerms.setText(spannableString);
                } catch (Exception e) {
                    tvTerms.setText(termsText);
                    e.printStackTrace();
                }
            } else {
                tvTerms.setText(termsText);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);

            builder.setView(view);

            // While a dialog is already showing, no second one is created; the view inflated above
            // is simply dropped.
            Dialog currentDialog = confirmDialog;
            if (currentDialog != null && currentDialog.isShowing()) return;

            confirmDialog = builder.create();
            // show() is skipped for an invalid activity, but the dialog is still configured below.
            if (ActivityUtils.isActivityValid(hostActivity))
                confirmDialog.show();
            // A transparent window background leaves only the inflated layout visible.
            if (confirmDialog.getWindow() != null) {
                confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Tapping outside does not close it; the close button does.
            confirmDialog.setCanceledOnTouchOutside(false);

            if (ivClose != null) ivClose.setOnClickListener(new DialogClickListener(this, 0));
            if (cardPurchaseView != null)
                cardPurchaseView.setOnClickListener(new DialogClickListener4(this, 7));
            if (cardPurchaseView2 != null)
                cardPurchaseView2.setOnClickListener(new ClickActionHandler(this, 0));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onActionTriggered() {
        // Tool callbacks like this one go to the current page and are no-ops when no editor page
        // is current.
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().onActionTriggered();
        }
    }

    @Override
    public final void setContrast(int radius) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setContrast(radius);
        }
    }

    public final void applySymbolBullet(String bullet) {
        if (getCurrentEditorFragment() != null) {

            EditorFragment editorFragment = getCurrentEditorFragment();
            Sticker selectedSticker = editorFragment.stickerView.getCurrentSticker();
            // The instanceof test already rules out null, so only text stickers are edited here.
            if (selectedSticker instanceof StickerSource && selectedSticker != null) {
                StickerSource selectedTextSticker = (StickerSource) selectedSticker;

                selectedTextSticker.setSymbolBullet(bullet);

                // A non-empty bullet sets text align 1 and applies the bullet. An empty one
                // restores the original text, reapplying the curve when the sticker type is 1.
                if (!bullet.isEmpty()) {
                    selectedTextSticker.setTextAlign(1);
                    selectedTextSticker.setBullet_();
                    selectedTextSticker.resizeText();
                    editorFragment.stickerView.postInvalidate();
                } else if (selectedTextSticker.getOriginalText() != null) {
                    selectedTextSticker.setText(selectedTextSticker.getOriginalText());

                    int type = selectedTextSticker.getCurrentType();
                    int currentTool = ActiveToolState.currentTool;
                    if (type == 1) {
                        selectedTextSticker.setTextCurve(selectedTextSticker.getTextCurve());
                    }
                    selectedTextSticker.resizeText();
                    editorFragment.stickerView.postInvalidate();
                }
                editorFragment.onStickerChanged(11, selectedSticker);
                TextItem autoFillModel = editorFragment.stickerView.createTextItem(selectedTextSticker);
                Bundle bundle = new Bundle();
                // When the host activity is no longer valid, the bundle reaches updateFromBundle
                // without a text_sticker entry.
                if (ActivityUtils.isActivityValid(editorFragment.hostActivity))
                    bundle.putSerializable("text_sticker", autoFillModel);

                FragmentManager supportFragmentManager = editorFragment.getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    // The text panel is looked up by its class name as the fragment tag, and
                    // nothing is updated if it isn't attached.
                    EditorFragment3 tab1Fragment = (EditorFragment3) supportFragmentManager.findFragmentByTag(EditorFragment3.class.getName());
                    if (tab1Fragment != null) {
                        tab1Fragment.updateFromBundle(bundle);
                    }
                }
                editorFragment.refreshEditor();
            }
        }
    }

    public final void checkPremiumAndPurchase() {
        // A purchased user goes straight to openPurchase. Anyone else sees a rewarded ad, and only
        // while the context is still valid.
        if (AppPreferences.getInstance().isPurchased()) {
            openPurchase();
            return;
        }
        if (ActivityUtils.isActivityValid(context)) {
            AdManager.getInstance().showRewardedAd(context, this, 2, true);
        }
    }

    @Override
    public final void setSticker(String text) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setSticker(text);
        }
    }

    public final void updateToolbarVisibility() {
        if (btnUndo != null) {
            btnUndo.setVisibility(View.VISIBLE);
        }
        if (btnRedo != null)
            btnRedo.setVisibility(View.VISIBLE);
        if (btnMaskUndo != null) {
            // INVISIBLE hides the mask undo/redo buttons but keeps their layout space, so the
            // toolbar does not shift.
            btnMaskUndo.setVisibility(View.INVISIBLE);
        }
        if (btnMaskRedo != null) {
            btnMaskRedo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void selectPage(int position) {
        // The current page is assumed to be an EditorFragment; the cast fails for any other
        // fragment.
        if (getCurrentFragment() != null) {
            ((EditorFragment) getCurrentFragment()).selectPage(position);
        }
    }

    @Override
    public final void moveLayer(int i, ElementData elementData, int i2, boolean z) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().moveLayer(i, elementData, i2, z);
        }
    }

    public final void showPremiumDialog() {
        {
            // The page name and drawable lists are emptied on every call, and these same list
            // objects are what the pro item list is given below.
            if (pageDrawables != null && pageDrawables.size() > 0) {
                pageDrawables.clear();
            }
            if (pageNames != null && pageNames.size() > 0) {
                pageNames.clear();
            }
        }
        // Checks whether any page holds a premium element
        boolean anyElementAdded = false;
        if (pagerAdapter != null && pagerAdapter.fragments != null && !pagerAdapter.fragments.isEmpty()) {
            // There is no break, so hasPremiumElement runs on every page even after a match.
            for (Fragment fragment : pagerAdapter.fragments) {
                if (fragment instanceof EditorFragment && ((EditorFragment) fragment).hasPremiumElement()) {
                    anyElementAdded = true;
                }
            }
        }
        // Pages with premium elements get the premium dialog. Otherwise an unpurchased user with
        // the watermark feature on and no premium lock is asked about the watermark, and everyone
        // else goes straight to export.
        if (anyElementAdded) {
            if (ActivityUtils.isActivityValid(hostActivity) &&
                    isAdded()) {
                Activity activity = hostActivity;
                AdBanner banner = new AdBanner(activity);
                adBanner = banner;
                ArrayList<Drawable> drawables = pageDrawables;
                ArrayList<String> names = pageNames;
                String bulletText = lastBulletText;
                String text2 = pendingText2;
                String url = pendingUrl;
                String hint = pendingHint;
                try {
                    if (ActivityUtils.isActivityValid(activity)) {
                        View view = LayoutInflater.from(banner.activity)
                                .inflate(R.layout.dialog_premium_feature, null);
                        RecyclerView listProItems = view.findViewById(R.id.listAllProItem);
                        CardView btnUnlockAll = view.findViewById(R.id.btnUnlockAll);
                        ImageView btnClose = view.findViewById(R.id.btnPurchaseDialogClose);
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(banner.activity,
                                R.style.ThemeOverlay_App_MaterialAlertDialog);
                        builder.setView(view);
                        // Back press and outside taps cannot dismiss the premium dialog, so it
                        // closes only through its own buttons.
                        builder.setCancelable(false);
                        AlertDialog dialog = builder.create();
                        banner.dialog = dialog;
                        if (dialog != null) {
                            if (dialog.getWindow() != null) {
                                banner.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                            if (listProItems != null) {
                                listProItems.setAdapter(new ProItemAdapter(names, drawables));
                                // Pro items scroll horizontally.
                                listProItems.setLayoutManager(new LinearLayoutManager(banner.activity, LinearLayoutManager.HORIZONTAL, false));
                            }
                            if (btnUnlockAll != null) {
                                btnUnlockAll.setOnClickListener(new UnlockAllClickListener(banner, bulletText, text2, url, hint));
                            }
                            if (btnClose != null) {
                                btnClose.setOnClickListener(new MultiClickListener(banner, 5));
                            }
                            banner.dialog.show();
                            banner.dialog.setCanceledOnTouchOutside(false);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } else if (!AppPreferences.getInstance().isPurchased()
                && PremiumManager.getInstance().isWatermarkFeatureEnabled() &&
                !isPremiumLocked) {
            if (ActivityUtils.isActivityValid(context)) {
                ConfirmDialog dialog = ConfirmDialog.newInstance("", "Would you like to remove watermark?", "Yes", "No");
                dialog.themeResId = R.style.General_MaterialDialog;
                dialog.listener = new MultiCallbackDispatcher(this, 25);
                Dialog2.showDialog(dialog, context);
            }
        } else {
            showExportDialog();
        }
    }

    @Override
    public final void showProgress() {
        if (loadingBar != null) loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onFontSelected(Pair<String, Boolean> pair, int i, String str, Typeface typeface, boolean z, boolean z2) {
        if (getCurrentFragment() != null) {
            ((EditorFragment) getCurrentFragment()).onFontSelected(pair, i, str, typeface, z, z2);
        }
    }

    /**
     * Example: selectedFormat 2 with highQualityValue 1 logs name "png" with extra_parameter_2
     * "normal". Any format other than 1 or 2 is named "pdf", but only format 3 reads pdfQuality.
     */
    public final void logSaveEvent(String ratio) {
        Bundle bundle = new Bundle();
        int format = selectedFormat;
        if (format == 1) {
            bundle.putString("name", "jpeg");
        } else if (format == 2) {
            bundle.putString("name", "png");
        } else {
            bundle.putString("name", "pdf");
        }
        bundle.putString("click_from", "editor_screen");
        EditorFragment.appendAnalyticsParams(bundle);
        // For PDF, a pdfQuality other than 0 or 1 adds no extra_parameter_2 at all.
        if (selectedFormat == 3) {
            int quality = pdfQuality;
            if (quality == 0) {
                bundle.putString("extra_parameter_2", "normal");
            } else if (quality == 1) {
                bundle.putString("extra_parameter_2", "hd");
            }
        } else if (highQualityValue == 1) {
            bundle.putString("extra_parameter_2", "normal");
        } else {
            bundle.putString("extra_parameter_2", "hd");
        }
        if (ratio != null) {
            bundle.putString("ratio", ratio);
        }
        AnalyticsManager.getInstance().logEvent("smartview_save", bundle);
    }

    public final void disableCopyButton() {
        // copyMode is reset only when the button exists.
        if (copyButton != null) {
            copyMode = false;
            copyButton.setImageResource(R.drawable.ic_editor_copy_disable);
            copyButton.setEnabled(false);
        }
    }

    @Override
    public final void setRadius(float i) {
        if (getCurrentEditorFragment() != null) {
            EditorFragment currentEditorFragment = (EditorFragment) getCurrentFragment();
            currentEditorFragment.setRadius(i);

        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setEnabled(enabled);
        }
    }

    /**
     * At or beyond the zoom limit the matching button is drawn at alpha 128 instead of 255. It
     * stays clickable.
     */
    public final void updateZoomButtons(ZoomLayout zoomLayout, float nzoomLevel) {
        if (btnCanvasZoomIn != null && zoomLayout != null) {
            btnCanvasZoomIn.setImageAlpha((nzoomLevel >= zoomLayout.getMaxZoom()) ? 128 : 255);
        }

        if (btnCanvasZoomOut != null && zoomLayout != null) {
            btnCanvasZoomOut.setImageAlpha((nzoomLevel <= zoomLayout.getMinZoom()) ? 128 : 255);
        }
    }

    /**
     * The layer button is enabled only when itemList has at least one item; a null list counts as
     * empty.
     */
    public final void updateLayerButton() {
        if (btnLayer != null) {
            if (itemList != null && itemList.size() > 0) {
                btnLayer.setEnabled(true);
                btnLayer.setImageResource(R.drawable.ic_editor_layer);
            } else {
                btnLayer.setEnabled(false);
                btnLayer.setImageResource(R.drawable.ic_editor_layer_disable);
            }
        }
    }

    @Override
    public final void setMode(int value, boolean value2, boolean s) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setMode(value, false, s);
        }
    }

    @Override
    public final void setMirror(int value, boolean enabled) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setMirror(value, enabled);
        }
    }
}
