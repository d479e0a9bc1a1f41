package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import com.bg.brochuremaker.R;
import com.core.constants.AppConstants;
import com.core.session.SessionManager;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.ui.editor.fragment.EditorFragment;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.scrollingpagerindicator.ScrollingPagerIndicator;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class EditorFragment2 extends BaseFragment implements
        View.OnClickListener, TextEditDialog.TextEditListener, EditorCallbacks, MyCardViewNew.CardListener,
        ImagePickerHost.AdEventListener, View.OnTouchListener, EditorCallback, PageEditorDialog.PageEditorListener, RewardedAdManager.Callback {

    public static float dipScale;
    public static int SAMPLE_LIMIT = 3;

    public Activity hostActivity;
    public Typeface boldFont;
    public Typeface appTypeface;
    public EditorPagerAdapter pagerAdapter;

    public TextView subtitleText;
    public TextView pageCountText;
    public TextView priceText;
    public TextView pageCountText2;
    public TextView fileNameText;
    public TextView dateText;
    public TextView titleText;

    public MultiPageJsonList currentPageHelper;
    public DatabaseUtil cardDatabase;
    public EditorResourceCache resourceCache;
    public DesignRepository designRepository;

    public ImageView backIcon;
    public ImageView backIcon2;
    public ImageView copyButton;
    public ImageView btnLock;
    public ImageView btnLayer;
    public ImageView btnUndo;
    public ImageView brushIcon;
    public ImageView btnHowToUse;
    public ImageView btnSetting;
    public ImageView btnCloseLayer;
    public ImageView previewImage;
    public ImageView adBadge;
    public ImageView backButton;
    public ImageView badgeImage;
    public ImageView btnCanvasZoomIn;
    public ImageView btnCanvasZoomOut;

    public ImageView btnBulletNone;
    public ImageView btnBullet1;
    public ImageView btnBullet2;
    public ImageView btnBullet3;
    public ImageView btnBullet4;
    public ImageView btnBullet5;
    public ImageView alignIcon;
    public ImageView btnBullet7;
    public ImageView blurIcon;
    public ImageView btnBullet9;
    public ImageView btnBullet10;
    public ImageView btnBullet11;
    public ImageView alignIcon2;
    public ImageView btnBullet13;
    public ImageView btnBullet14;
    public ImageView btnBullet15;
    public ImageView alignIcon3;
    public ImageView barcodeIcon;
    public ImageView alignIcon4;
    public ImageView addPageIcon;
    public ImageView backgroundIcon;
    public ImageView btnBullet21;
    public ImageView alignLeftIcon2;
    public ImageView addPageButtonIcon;

    public CardView previewCard;
    public ScalableImageView scalableImageView;
    public ScrollingPagerIndicator pageIndicator;
    public ViewPager2 pager;

    public Button btnSkip;
    public Button btnNext;
    public Button btnDone;

    public LinearLayout bottomBar;
    public LinearLayout bottomPanel;

    public LinearLayoutCompat btnAddText;
    public LinearLayoutCompat btnAddImage;
    public LinearLayoutCompat sizeRow;
    public LinearLayoutCompat bgColorRow;
    public LinearLayoutCompat alignRow;
    public LinearLayoutCompat btnGraphics;
    public LinearLayoutCompat alignPanel;
    public LinearLayoutCompat btnSmartView;
    public LinearLayoutCompat btnTextArt;
    public LinearLayoutCompat btnMyArt;
    public LinearLayoutCompat btnMyUpload;
    public LinearLayoutCompat btnBrandKit;
    public LinearLayoutCompat alignRow2;
    public LinearLayoutCompat cornerPanel;

    public RelativeLayout bottomBarLayout;
    public RelativeLayout bottomActionBar;
    public RelativeLayout bottomLayout;

    public boolean freshCard = false;

    public Bitmap backgroundBitmap = null;
    public Bitmap bitmapThumb = null;
    public Bitmap backgroundBitmap2 = null;

    public ArrayList<JsonListObj> pageItems = new ArrayList<>();
    public ArrayList itemList = new ArrayList();

    public int selectedDimension = 1;
    public int exportType = 0;
    public float filterIntensity = 0.0f;

    public Fragment currentFragment = null;

    public Handler autoSaveHandler;
    public ReEditDao appState;
    public ZoomRepeatRunnable exportOptionsHelper;
    public int customDesignId = -1;
    public int currentPageIndex2 = 0;
    public ImageHelper filterRepo2;
    public boolean panelVisible = false;
    public boolean fromMyDesign = false;

    public AdView bannerAd;

    public PageListAdapter adManager;

    public ProgressBar loadingBar;


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs only while the stored fresh-install value is 0. A missing "is_first_time"
        // defaults to true, which records 1. An explicit false records 2.
        if (PrefsStore.getInstance().getFreshAppInstall() == 0) {
            boolean isFirstTime = PrefsStore.getInstance().prefs.getBoolean("is_first_time", true);
            if (isFirstTime) {
                PrefsStore prefsStore = PrefsStore.getInstance();
                prefsStore.editor.putInt("is_fresh_app_install", 1);
                prefsStore.editor.apply();
            } else {
                PrefsStore prefsStore = PrefsStore.getInstance();
                prefsStore.editor.putInt("is_fresh_app_install", 2);
                prefsStore.editor.apply();
            }
        }

        // Exactly one of My Art and My Upload is shown, depending on the login state.
        if (SessionManager.getInstance().isLoggedIn()) {
            if (btnMyArt != null) btnMyArt.setVisibility(View.GONE);
            if (btnMyUpload != null) btnMyUpload.setVisibility(View.VISIBLE);
        } else {
            if (btnMyArt != null) btnMyArt.setVisibility(View.VISIBLE);
            if (btnMyUpload != null) btnMyUpload.setVisibility(View.GONE);
        }

        // Ad-free purchasers get no ad requests. A rewarded ad is requested only when none is
        // already loaded.
        if (!PrefsStore.getInstance().isPurchasedAdFree()) {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(2);
            }

            // The AdManager instance is checked for null before each use.
            if (AdManager.getInstance() != null && !AdManager.getInstance().isRewardedAdLoaded()) {
                AdManager.getInstance().loadRewardedVideoAd(this);
            }
        }

        // dipScale is static, so every instance shares it. It keeps its previous value, or 0
        // before the first set, when the activity is not valid.
        if (ActivityUtils.isActivityValid(hostActivity)) {
            DisplayMetrics metrics = new DisplayMetrics();
            hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            dipScale = metrics.density;
        }
        if (ActivityUtils.isActivityValid(hostActivity)) {
            boldFont = ResourceFonts.loadFont(R.font.lato_medium, hostActivity);
            appTypeface = ResourceFonts.loadFont(R.font.lato_regular, hostActivity);
        }

        // The marquee scrolls only while the view is selected and single-line. A repeat limit of
        // -1 makes it repeat forever.
        if (subtitleText != null) {
            subtitleText.setSelected(true);
            subtitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            subtitleText.setSingleLine(true);
            subtitleText.setMarqueeRepeatLimit(-1);
            subtitleText.requestLayout();
        }
        if (priceText != null) {
            priceText.setSelected(true);
            priceText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            priceText.setSingleLine(true);
            priceText.setMarqueeRepeatLimit(-1);
            priceText.requestLayout();
        }

        if (pageCountText != null) {
            pageCountText.setSelected(true);
            pageCountText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            pageCountText.setSingleLine(true);
            pageCountText.setMarqueeRepeatLimit(-1);
            pageCountText.requestLayout();
        }


        if (copyButton != null) {
            copyButton.setOnClickListener(this);
        }
        if (backIcon != null) {
            backIcon.setOnClickListener(this);
        }
        if (previewCard != null) {
            previewCard.setOnClickListener(this);
        }
        if (btnLock != null) {
            btnLock.setOnClickListener(this);
        }

        if (btnLayer != null) {
            btnLayer.setOnClickListener(this);
        }
        if (btnHowToUse != null) {
            btnHowToUse.setOnClickListener(this);
        }
        if (btnSetting != null) {
            btnSetting.setOnClickListener(this);
        }
        if (btnCloseLayer != null) {
            btnCloseLayer.setOnClickListener(this);
        }
        if (btnUndo != null) {
            btnUndo.setOnClickListener(this);
        }
        if (brushIcon != null) {
            brushIcon.setOnClickListener(this);
        }
        if (alignRow2 != null) {
            alignRow2.setOnClickListener(this);
        }


        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (badgeImage != null) {
            badgeImage.setOnClickListener(this);
        }


        if (btnAddText != null) {
            btnAddText.setOnClickListener(this);
        }
        if (btnAddImage != null) {
            btnAddImage.setOnClickListener(this);
        }

        if (sizeRow != null) {
            sizeRow.setOnClickListener(this);
        }

        if (btnGraphics != null) {
            btnGraphics.setOnClickListener(this);
        }

        if (alignPanel != null) {
            alignPanel.setOnClickListener(this);
        }

        if (btnSmartView != null) {
            // On API level M and below, Smart View is hidden and never gets a click listener.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                btnSmartView.setVisibility(View.GONE);
            } else {
                btnSmartView.setVisibility(View.VISIBLE);
                btnSmartView.setOnClickListener(this);
            }
        }


        if (btnTextArt != null) {
            btnTextArt.setOnClickListener(this);
        }


        if (btnMyArt != null) {
            btnMyArt.setOnClickListener(this);
        }

        if (btnMyUpload != null) {
            btnMyUpload.setOnClickListener(this);
        }

        if (alignRow != null) {
            alignRow.setOnClickListener(this);
        }

        if (btnBrandKit != null) {
            btnBrandKit.setOnClickListener(this);
        }

        if (cornerPanel != null) {
            cornerPanel.setOnClickListener(this);
        }

        if (btnBulletNone != null) {
            btnBulletNone.setOnClickListener(this);
        }
        if (btnBullet1 != null) {
            btnBullet1.setOnClickListener(this);
        }
        if (btnBullet2 != null) {
            btnBullet2.setOnClickListener(this);
        }
        if (btnBullet3 != null) {
            btnBullet3.setOnClickListener(this);
        }
        if (btnBullet4 != null) {
            btnBullet4.setOnClickListener(this);
        }
        if (btnBullet5 != null) {
            btnBullet5.setOnClickListener(this);
        }
        if (alignIcon != null) {
            alignIcon.setOnClickListener(this);
        }
        if (btnBullet7 != null) {
            btnBullet7.setOnClickListener(this);
        }
        if (blurIcon != null) {
            blurIcon.setOnClickListener(this);
        }
        if (btnBullet9 != null) {
            btnBullet9.setOnClickListener(this);
        }
        if (btnBullet10 != null) {
            btnBullet10.setOnClickListener(this);
        }
        if (btnBullet11 != null) {
            btnBullet11.setOnClickListener(this);
        }
        if (alignIcon2 != null) {
            alignIcon2.setOnClickListener(this);
        }
        if (btnBullet13 != null) {
            btnBullet13.setOnClickListener(this);
        }
        if (btnBullet14 != null) {
            btnBullet14.setOnClickListener(this);
        }
        if (btnBullet15 != null) {
            btnBullet15.setOnClickListener(this);
        }
        if (alignIcon3 != null) {
            alignIcon3.setOnClickListener(this);
        }
        if (barcodeIcon != null) {
            barcodeIcon.setOnClickListener(this);
        }
        if (alignIcon4 != null) {
            alignIcon4.setOnClickListener(this);
        }
        if (addPageIcon != null) {
            addPageIcon.setOnClickListener(this);
        }
        if (backgroundIcon != null) {
            backgroundIcon.setOnClickListener(this);
        }
        if (btnBullet21 != null) {
            btnBullet21.setOnClickListener(this);
        }
        if (alignLeftIcon2 != null) {
            alignLeftIcon2.setOnClickListener(this);
        }
        if (addPageButtonIcon != null) {
            addPageButtonIcon.setOnClickListener(this);
        }
        if (backIcon2 != null) {
            backIcon2.setOnClickListener(this);
        }
        if (adBadge != null) {
            adBadge.setOnClickListener(this);
        }
        if (bottomBarLayout != null) {
            bottomBarLayout.setOnClickListener(this);
        }
        if (btnSkip != null) {
            btnSkip.setOnClickListener(this);
        }
        if (btnNext != null) {
            btnNext.setOnClickListener(this);
        }
        if (btnDone != null) {
            btnDone.setOnClickListener(this);
        }

        if (bottomPanel != null) {
            bottomPanel.setOnClickListener(this);
        }

        // The zoom buttons go to this fragment's onTouch instead of onClick, so they can react to
        // press and release separately.
        if (btnCanvasZoomIn != null) {
            btnCanvasZoomIn.setOnTouchListener(this);
        }

        if (btnCanvasZoomOut != null) {
            btnCanvasZoomOut.setOnTouchListener(this);
        }

        // The zoom helper is created with this fragment.
        this.exportOptionsHelper = new ZoomRepeatRunnable(this);

        updatePageArrowAlpha();

        // Pages are appended to pageItems, not swapped in for its contents.
        if (this.currentPageHelper != null && this.pageItems != null) {
            if (this.currentPageHelper.getJsonListObjArrayList() != null) {
                this.pageItems.addAll(this.currentPageHelper.getJsonListObjArrayList());
            }

            ArrayList<JsonListObj> jsonListObjArrayList = this.pageItems;
            // Any failure while building the pages is printed and swallowed. The rest of
            // onViewCreated still runs.
            try {
                if (ActivityUtils.isActivityValid(hostActivity) && jsonListObjArrayList != null
                        && jsonListObjArrayList.size() > 0 && pager != null && pagerAdapter != null) {

                    // One editor page fragment per page of the design
                    for (int i = 0; i < jsonListObjArrayList.size(); i++) {

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_come_from_my_design", this.fromMyDesign);
                        bundle.putInt("is_custom_design", this.customDesignId);
                        // page_number is the zero-based position of the page in pageItems.
                        bundle.putInt("page_number", i);
                        bundle.putInt("orientation", AppConstants.defaultPage);
                        bundle.putBoolean("is_fresh_card", freshCard);
                        bundle.putSerializable("json_obj", jsonListObjArrayList.get(i));

                        EditorFragment fragment = new EditorFragment();
                        fragment.setArguments(bundle);
                        fragment.host = this;
                        // fragments and count each gain one entry per page, so both lists grow in
                        // step here.
                        this.pagerAdapter.fragments.add(fragment);
                        this.pagerAdapter.count.add("");
                    }
                    // Posting the refresh makes it run later on the pager's message queue, not
                    // during this method.
                    this.pager.post(new PagerRefreshTask(this));
                    this.pager.a(new PageChangeListener(this));

                    if (this.pageCountText2 != null) {
                        // The count comes from the adapter's fragment list, so it matches the
                        // number of pages built above.
                        String pages = String.valueOf(pagerAdapter.getItemCount());
                        this.pageCountText2.setText(pages);
                    }

                    if (pageIndicator != null) {
                        pageIndicator.b(this.pager, new PagerListener());
                    }

                    // Turning off state saving stops ViewPager2 from saving or restoring its own
                    // state. The page list is rebuilt from pageItems on every onViewCreated call
                    // instead.
                    this.pager.setSaveEnabled(false);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }


        try {
            // Boolean.parseBoolean gives true only for "true" in any case. Any other resource
            // value hides the background-color row.
            boolean isBgEnabled = Boolean.parseBoolean(getString(R.string.is_allow_add_bg_color));

            if (bgColorRow != null) {
                if (isBgEnabled) {
                    bgColorRow.setVisibility(View.VISIBLE);

                } else {
                    bgColorRow.setVisibility(View.GONE);
                }
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }


        // Swiping between pages is enabled only when the current fragment's page number equals the
        // editor's active page number.
        if (getCurrentEditorFragment() != null)
            if (((EditorFragment) getCurrentFragment()).getPageNumber() == getCurrentEditorFragment().getActivePageNumber())
                if (pager != null)
                    pager.setUserInputEnabled(true);


        if (this.bottomActionBar != null) {
            this.bottomActionBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    if (getCurrentEditorFragment() != null) {
                        if (getCurrentEditorFragment() != null) {
                            getCurrentEditorFragment().dismissOptionPanels();
                            getCurrentEditorFragment().resetActiveTool();
                        }

                        // While a selection is active, the touch only clears it and returns false,
                        // so the event is not consumed. Pager swiping is re-enabled only when
                        // nothing is selected and the current fragment's page number matches the
                        // active page.
                        if (isSelectionActive()) {
                            getCurrentEditorFragment().clearSelection();
                            return false;
                        } else {
                            if (((EditorFragment) getCurrentFragment()).getPageNumber() == getCurrentEditorFragment().getActivePageNumber()) {
                                if (pager != null) pager.setUserInputEnabled(true);
                            }
                        }
                    }

                    // The touch is consumed even when there is no current editor fragment.
                    return true;
                }
            });
        }
        // This uses the same touch handling as the bottom action bar.
        if (this.bannerAd != null) {
            this.bannerAd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    if (getCurrentEditorFragment() != null) {
                        if (getCurrentEditorFragment() != null) {
                            getCurrentEditorFragment().dismissOptionPanels();
                            getCurrentEditorFragment().resetActiveTool();
                        }
                        if (isSelectionActive()) {
                            getCurrentEditorFragment().clearSelection();
                            return false;
                        } else {
                            if (((EditorFragment) getCurrentFragment()).getPageNumber() == getCurrentEditorFragment().getActivePageNumber()) {
                                if (pager != null) pager.setUserInputEnabled(true);
                            }
                        }
                    }

                    return true;
                }
            });
        }

        // This uses the same touch handling as the bottom action bar.
        if (this.bottomLayout != null) {
            this.bottomLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    if (getCurrentEditorFragment() != null) {
                        if (getCurrentEditorFragment() != null) {
                            getCurrentEditorFragment().dismissOptionPanels();
                            getCurrentEditorFragment().resetActiveTool();
                        }
                        if (isSelectionActive()) {
                            getCurrentEditorFragment().clearSelection();
                            return false;
                        } else {
                            if (((EditorFragment) getCurrentFragment()).getPageNumber() == getCurrentEditorFragment().getActivePageNumber()) {
                                if (pager != null) pager.setUserInputEnabled(true);
                            }
                        }
                    }

                    return true;
                }
            });
        }


        setupBottomBar();


        updateResultVisibility();
        loadCustomFilter();

        // After 200 ms the canvas is redrawn and the page count is set again. By then the posted
        // pager refresh has had a chance to run.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {


                if (getCurrentEditorFragment() != null) {
                    getCurrentEditorFragment().refreshCanvas();
                }

                if (EditorFragment2.this.pagerAdapter != null && pageCountText2 != null) {
                    String pages = String.valueOf(pagerAdapter.getItemCount());
                    pageCountText2.setText(pages);
                }
            }
        }, 200);
        // The current editor fragment is told last, after listeners, pages and bottom bar are set
        // up.
        EditorFragment eF = getCurrentEditorFragment();
        if (eF != null)
            eF.onHostViewCreated();


    }


    // True when no reward is stored or the stored reward time lies before the current date
    public final boolean isRewardExpired() {

        // The default of "0" means no reward time is stored, and that case returns true.
        String strInstall = PrefsStore.getInstance().prefs.getString("reward_time_watermark", "0");

        boolean t1 = false;
        if (!strInstall.equals("0")) {

            try {
                Objects.toString(ActivityUtils.dateFormat.parse(ActivityUtils.getCurrentDate()));

                Date fromTime = ActivityUtils.dateFormat.parse(strInstall);
                if (fromTime.before(ActivityUtils.dateFormat.parse(ActivityUtils.getCurrentDate()))) {

                }
                if (fromTime.after(ActivityUtils.dateFormat.parse(ActivityUtils.getCurrentDate()))) {

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


            try {
                Date fromTime = ActivityUtils.dateFormat.parse(strInstall);
                // The check uses the strict "before", so a stored time equal to the current date
                // counts as not expired. A parse failure also yields false.
                if (fromTime.before(ActivityUtils.dateFormat.parse(ActivityUtils.getCurrentDate()))) {
                    t1 = true;
                }
            } catch (Throwable e) {
                t1 = false;
                e.printStackTrace();
            }

        } else {
            t1 = true;
        }


        return t1;
    }


    /**
     * The loading bar is always hidden. A toast appears only for a non-empty message while the
     * activity is valid.
     */
    @Override
    public final void onAdFailedToShow(AdError adError, String msg) {
        if (adError != null) {
            adError.toString();
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }


        if (ActivityUtils.isActivityValid(hostActivity) && msg != null && msg.length() > 0) {

            Toast.makeText(hostActivity, msg, Toast.LENGTH_LONG).show();
        }

    }


    /**
     * This and the following callbacks forward to the current editor fragment. They do nothing
     * when there is none.
     */
    @Override
    public final void setHint(String hint) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setHint(hint);
        }
    }

    @Override
    public final void setProgress(int progress) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setProgress(progress);
        }
    }

    @Override
    public final void setPressed(boolean isPressed) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setPressed(isPressed);
        }
    }

    @Override
    public final void setRange(int min, int max) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setRange(min, max);
        }
    }

    @Override
    public final void setCaption(int postion, String caption) {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().setCaption(postion, caption);
        }
    }

    @Override
    public final void clearAll() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().clearAll();
        }
    }

    @Override
    public final void showList() {
        if (getCurrentEditorFragment() != null) {
            ((EditorFragment) getCurrentFragment()).showList();
        }
    }

    @Override
    public final void hideList() {
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().hideList();
        }
    }

    /**
     * The adapter keeps the page fragment instances itself and hands back the stored instance from
     * createFragment.
     */
    public final class EditorPagerAdapter extends FragmentStateAdapter {


        public final ArrayList<Fragment> fragments = new ArrayList();
        public final ArrayList<String> count = new ArrayList();

        public EditorPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }


        /**
         * Does nothing when the fragment is already added or the position is -1. Otherwise the
         * position must be between 0 and fragments.size(), or ArrayList.add throws. Only the
         * fragments list grows here.
         */
        public static void insertFragment(EditorPagerAdapter editorPagerAdapter, EditorFragment fragment, int position) {
            if (!fragment.isAdded() && position != -1) {
                editorPagerAdapter.fragments.add(position, fragment);
                // The insert notice comes first, then the range change from that position on, then
                // a full data-set change.
                editorPagerAdapter.notifyItemInserted(position);
                editorPagerAdapter.notifyItemRangeChanged(position, editorPagerAdapter.fragments.size());
                editorPagerAdapter.notifyDataSetChanged();
            }
        }


        @Override
        public final int getItemCount() {
            return this.fragments.size();
        }

        @Override
        public final Fragment createFragment(int i) {
            // i must be a valid index into fragments.
            return this.fragments.get(i);
        }

        @Override
        public final boolean containsItem(long l) {
            return super.containsItem(l);
        }

        @Override
        public final long getItemId(int i) {
            // Ids come from the fragment instance's hashCode, not from its position. A page keeps
            // the same id when an insertion shifts it to a new position.
            return this.fragments.get(i).hashCode();
        }
    }


    public final class PagerListener implements ScrollingPagerIndicator.b<ViewPager2> {

        public PagerIndicatorSync indicatorItem;


    }

    public final void setPanelVisible(boolean visible) {
        // The call does nothing at all, not even the before and after hooks, when bottomBar is
        // null.
        if (this.bottomBar != null) {
            try {
                if (getCurrentEditorFragment() != null) {
                    getCurrentEditorFragment().beforePanelToggle();
                }
                this.panelVisible = visible;
                // When showing, the bar becomes visible at animation start so the slide-in can be
                // seen. When hiding, it goes GONE only at animation end. panelVisible changes at
                // once, before the 700 ms animation finishes.
                if (visible) {
                    YoYo.with(Techniques.SlideInLeft).duration(700)
                            .repeat(0)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationStart(Animator animator) {
                                    if (bottomBar != null)
                                        bottomBar.setVisibility(View.VISIBLE);

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }
                            }).playOn(this.bottomBar);
                } else {
                    YoYo.with(Techniques.SlideOutLeft)
                            .duration(700)
                            .repeat(0)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    if (bottomBar != null)
                                        bottomBar.setVisibility(View.GONE);

                                }
                            }).playOn(this.bottomBar);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // This is called right after the animation starts, not when it ends.
            if (getCurrentEditorFragment() != null)
                getCurrentEditorFragment().afterPanelToggle();
        }
    }

}
