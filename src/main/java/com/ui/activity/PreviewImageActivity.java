/*
 * Shows a list of preview images passed in by intent as a swipeable full-size pager with zoom,
 * plus a horizontal thumbnail strip that snaps to the centre and scrolls in step with the pager.
 * onCreate builds everything in order: views, intent data, ads, zoom buttons, zoom listeners,
 * thumbnail layout, and then both adapters over the same imagePaths list. Zoom state decides who
 * gets touch input: at the minimum zoom the pager may be swiped, and above it pager input is
 * switched off so drags pan the zoomed image. Zoom buttons are driven by press-and-hold through a
 * Handler and pressRunnable, and leaving the screen goes through an interstitial-ad path that
 * finishes the activity from its callbacks.
 */
package com.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.viewpager2.widget.ViewPager2;

import com.bg.brochuremaker.R;
import com.google.android.gms.ads.LoadAdError;
import com.ui.view.zoom_view.ZoomLayout;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.PreviewPagerAdapter;
import unnamed.BaseActivity;
import unnamed.ScreenUtils;
import unnamed.ImagePickerHost;
import unnamed.PageTransformer;
import unnamed.DialogClickListener2;
import unnamed.ItemSelectListener;
import unnamed.ImageLoader;
import unnamed.PreviewImage;
import unnamed.PreviewPageChangeCallback;
import unnamed.CenterSmoothScroller;
import unnamed.ZoomPressRunnable;
import unnamed.AppPreferences;
import unnamed.PreviewThumbnailAdapter;

public class PreviewImageActivity extends BaseActivity implements View.OnClickListener,
        ItemSelectListener, View.OnTouchListener, ImagePickerHost.AdEventListener {

    public static final int zeroValue = 0;

    /**
     * The zoom buttons are dimmed with image alpha 152 at their limit and shown at 255 otherwise;
     * every zoom callback below keeps that rule.
     */
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public PreviewPagerAdapter viewPagerAdapter;
    public ViewPager2 viewPager;
    public ZoomLayout zoomLayout;

    public LinearLayoutManager layoutManager;

    public ImageView closeButton;
    public ImageView purchaseButton;
    public RecyclerView previewRecycler;
    public FrameLayout bannerAdView;

    public PreviewThumbnailAdapter previewAdapter;

    /**
     * Posted to handler when a zoom button goes down; onTouch cancels it on release.
     */
    public ZoomPressRunnable pressRunnable;
    public Handler handler;
    /**
     * Set on ACTION_DOWN in the layout gesture handler; read again on ACTION_UP to tell a tap from
     * a drag by comparing against touchSlop.
     */
    public float downX;
    public float downY;
    public long downTime = 0;
    public int touchSlop;
    /**
     * Id of the zoom button that started the current hold, so the press can tell zoom-in from
     * zoom-out.
     */
    public int touchedViewId;
    /**
     * Holds the display density, not a width; the thumbnail decoration multiplies it by dp sizes.
     */
    public float screenWidth = 1;
    /**
     * Holds the screen width in pixels; the decoration halves it to find the strip centre.
     */
    public float screenHeight = 0;
    /**
     * Read from the intent with default 1; ads are only requested when it is 1, and onDestroy
     * resets it to 0.
     */
    public int orientation = 1;
    /**
     * Captured from the zoom layout once and written back on each layout touch, so the layout
     * always animates at this length.
     */
    public int zoomAnimationDuration = 500;
    public ArrayList<PreviewImage> imagePaths = new ArrayList<>();
    public ProgressDialog progressDialog;

    @Override
    public void showProgressDialog() {
        String title = getString(R.string.loading_ad);
        try {
            if (ActivityUtils.isValidActivity(this)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(title);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (progressDialog.isShowing()) {
                    progressDialog.setMessage(title);
                } else {
                    if (!progressDialog.isShowing()) {
                        progressDialog.setMessage(title);
                        progressDialog.show();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideProgressDialog() {
        // Safe to call before showProgressDialog ever ran, since a null dialog is skipped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview_image);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        viewPager = findViewById(R.id.imgPreviewViewpager);
        previewRecycler = findViewById(R.id.previewImgRecycler);
        closeButton = findViewById(R.id.btnClose);
        purchaseButton = findViewById(R.id.btnPurchaseScreen);
        bannerAdView = findViewById(R.id.bannerAdView);
        ViewConfiguration vc = ViewConfiguration.get(this);
        touchSlop = vc.getScaledTouchSlop();
        zoomOutButton = findViewById(R.id.btnCanvasZoomOut);
        zoomInButton = findViewById(R.id.btnCanvasZoomIn);
        zoomLayout = findViewById(R.id.zoomCanvasLay);
        handler = new Handler();
        screenWidth = ScreenUtils.getDensity(this);
        screenHeight = ScreenUtils.getScreenWidth(this);

        Intent intent = getIntent();
        if (intent != null) {
            orientation = intent.getIntExtra("orientation", 1);
            // The image list is copied only when both a "bundle" bundle extra and the
            // "preview_img_path_list" extra are present; otherwise imagePaths stays empty.
            if (intent.getBundleExtra("bundle") != null && intent.getSerializableExtra("preview_img_path_list") != null) {
                imagePaths.addAll((ArrayList)
                        getIntent().getSerializableExtra("preview_img_path_list"));
            }
        }

        // An empty imagePaths throws IndexOutOfBoundsException at the next line, so callers must
        // pass at least one image.
        imagePaths.size();
        imagePaths.get(0).getHeight();
        imagePaths.get(0).getWidth();
        imagePaths.get(0).getSampleImage();
        // Ads (an interstitial with code 3 for leaving, and an adaptive banner) are requested only
        // for orientation 1 and only when ad-free has not been bought.
        if (orientation == 1 && !AppPreferences.getInstance().isPurchasedAdFree()) {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(3);
            }
            AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, this, 1);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new DialogClickListener2(this, 1));
        }
        if (purchaseButton != null) {
            purchaseButton.setOnClickListener(this);
        }

        if (zoomInButton != null) {
            zoomInButton.setOnTouchListener(this);
        }
        if (zoomOutButton != null) {
            zoomOutButton.setOnTouchListener(this);
        }

        // zoom objects
        pressRunnable = new ZoomPressRunnable(this);
        if (zoomInButton != null) {
            float scale = zoomLayout != null ? zoomLayout.getCurrentZoom() : 1.0f;
            float scaleMax = zoomLayout != null ? zoomLayout.getMaxZoom() : 4.0f;
            if (scale >= scaleMax) {
                zoomInButton.setImageAlpha(152);
            } else {
                zoomInButton.setImageAlpha(255);
            }
        }
        if (zoomOutButton != null) {
            float scale = zoomLayout != null ? zoomLayout.getCurrentZoom() : 1.0f;
            if (scale <= getMinZoomLevel()) {
                zoomOutButton.setImageAlpha(152);
            } else {
                zoomOutButton.setImageAlpha(255);
            }
        }

        // Horizontal, not reversed: position 0 is at the left of the thumbnail strip.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Called directly with raw layout events from onLayoutTouch below, so it switches on the
        // action: DOWN records position and time, MOVE hands swipes to the pager only at minimum
        // zoom, and UP checks for a tap.
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (zoomLayout != null && zoomLayout.getCurrentZoom() == getMinZoomLevel()) {
                            zoomLayout.setDisableChildTouchAtRunTime(false);
                            if (viewPager != null) {
                                viewPager.setUserInputEnabled(true);
                            }
                        } else {
                            if (zoomLayout != null) {
                                zoomLayout.setDisableChildTouchAtRunTime(true);
                            }
                            if (viewPager != null) {
                                viewPager.setUserInputEnabled(false);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        long upTime = SystemClock.uptimeMillis();
                        // A tap means both axes moved less than touchSlop since ACTION_DOWN; for
                        // example, with a slop of 24 px a 10 px drift still counts as a tap.
                        if (Math.abs(e.getX() - downX) < touchSlop && Math.abs(e.getY() - downY) < touchSlop) {
                            // a tap on the image; nothing is done with it
                            long eventTime = upTime - downTime;
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        downX = e.getX();
                        downY = e.getY();
                        downTime = SystemClock.uptimeMillis();
                        break;
                }
                return false;
            }
        };
        if (zoomLayout != null) {
            zoomAnimationDuration = zoomLayout.getZoomAnimationDuration();
            zoomLayout.setSetOnTouchLayout(new ZoomLayout.OnTouchLayoutListener() {
                @Override
                public boolean isTouchInside(MotionEvent e) {
                    // Touches count as inside only when they fall in the layout's drawn rect, not
                    // the whole view.
                    return zoomLayout != null && zoomLayout.getDrawRect().contains(e.getX(), e.getY());
                }

                @Override
                public void onLayoutTouch(MotionEvent ev) {
                    if (zoomLayout != null) {
                        zoomLayout.setZoomAnimationDuration(zoomAnimationDuration);
                    }
                    gestureListener.onSingleTapConfirmed(ev);
                }
            });
            // One listener keeps the button alpha and the touch split in step: onZoom updates only
            // the buttons while zooming, onZoomEnd updates buttons and touch routing, and
            // onZoomSettled updates touch routing only.
            ZoomLayout.OnZoomListener zoomListener = new ZoomLayout.OnZoomListener() {
                @Override
                public void onZoomEnd(float scale) {
                    if (zoomInButton != null) {
                        if (zoomLayout != null) {
                            // Compares the reported scale with the layout's own limits; for
                            // example, scale 4.0 with max 4.0 dims zoom-in to 152.
                            if (scale >= zoomLayout.getMaxZoom()) {
                                zoomInButton.setImageAlpha(152);
                            } else {
                                zoomInButton.setImageAlpha(255);
                            }
                        }
                    }
                    if (zoomOutButton != null) {
                        if (zoomLayout != null) {
                            if (scale <= zoomLayout.getMinZoom()) {
                                zoomOutButton.setImageAlpha(152);
                            } else {
                                zoomOutButton.setImageAlpha(255);
                            }
                        }
                    }
                    if (zoomLayout != null) {
                        // Exact float equality with the minimum: only a scale that settles exactly
                        // on the minimum hands swipes back to the pager.
                        if (zoomLayout.getCurrentZoom() == getMinZoomLevel()) {
                            zoomLayout.setDisableChildTouchAtRunTime(false);
                            if (viewPager != null) {
                                viewPager.setUserInputEnabled(true);
                            }
                        } else {
                            zoomLayout.setDisableChildTouchAtRunTime(true);
                            if (viewPager != null) {
                                viewPager.setUserInputEnabled(false);
                            }
                        }
                    }
                }

                @Override
                public void onZoom(float scale) {
                    if (zoomInButton != null) {
                        if (zoomLayout != null) {
                            if (scale >= zoomLayout.getMaxZoom()) {
                                zoomInButton.setImageAlpha(152);
                            } else {
                                zoomInButton.setImageAlpha(255);
                            }
                        }
                    }
                    if (zoomOutButton != null) {
                        if (zoomLayout != null) {
                            if (scale <= zoomLayout.getMinZoom()) {
                                zoomOutButton.setImageAlpha(152);
                            } else {
                                zoomOutButton.setImageAlpha(255);
                            }
                        }
                    }
                }

                @Override
                public void onZoomSettled() {
                    if (zoomLayout != null) {
                        if (zoomLayout.getCurrentZoom() == getMinZoomLevel()) {
                            if (zoomLayout != null) {
                                zoomLayout.setDisableChildTouchAtRunTime(false);
                            }
                            if (viewPager != null) {
                                viewPager.setUserInputEnabled(true);
                            }
                        } else {
                            if (zoomLayout != null) {
                                zoomLayout.setDisableChildTouchAtRunTime(true);
                            }
                            if (viewPager != null) {
                                viewPager.setUserInputEnabled(false);
                            }
                        }
                    }
                }
            };
            // The listener list on the layout is created lazily, so it is checked before adding.
            if (zoomLayout.zoomListeners == null) {
                zoomLayout.zoomListeners = new ArrayList<>();
            }
            zoomLayout.zoomListeners.add(zoomListener);
        }

        previewRecycler.setLayoutManager(layoutManager);
        // The snap helper settles the nearest thumbnail to the centre after a scroll or fling.
        SnapHelper helper = new LinearSnapHelper();
        helper.attachToRecyclerView(previewRecycler);
        previewRecycler.setOnFlingListener(helper);

        previewRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // The binding adapter position is used so the check against state.getItemCount()
                // refers to the same item numbering.
                int pos = parent.getChildViewHolder(view).getBindingAdapterPosition();
                // Only position 0 gets a left offset and the other matched position gets a right
                // offset. The value is screenHeight/2 − screenWidth·117/2: half the screen width
                // (screenHeight) less half a 117 dp thumbnail (screenWidth holds the density). For
                // example, 1080 px at density 3 gives 540 − 175.5 = 364 px. The int cast
                // truncates toward zero.
                if (pos == 0 || pos == state.getItemCount() - 1) {
                    // centre the first and last thumbnails
                    float extraSpace = (screenHeight / 2) - ((screenWidth * 120f) - (screenWidth * 3f)) / 2;
                    if (pos == 0) {
                        outRect.left = (int) extraSpace;
                    } else {
                        outRect.right = (int) extraSpace;
                    }
                }
            }
        });

        // Pager adapter, page transformer and page-change callback are set together; any error
        // while doing this is printed and the activity carries on without them.
        if (viewPager != null) {
            viewPagerAdapter = new PreviewPagerAdapter(this, new ImageLoader(this),
                    imagePaths);
            try {
                if (viewPager != null) {
                    viewPager.setAdapter(viewPagerAdapter);
                    viewPager.setPageTransformer(new PageTransformer(this));
                    viewPager.registerOnPageChangeCallback(new PreviewPageChangeCallback(this));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // The thumbnail adapter gets the same imagePaths list as the pager, so both show the same
        // positions; taps come back through onItemClick.
        if (previewRecycler != null) {
            previewAdapter = new PreviewThumbnailAdapter(this, previewRecycler,
                    new ImageLoader(this), imagePaths);
            previewAdapter.itemSelectListener = this;
            previewRecycler.setAdapter(previewAdapter);
        }
    }

    /**
     * Falls back to 1 when there is no zoom layout, matching the default current zoom used in
     * onCreate.
     */
    public float getMinZoomLevel() {
        return zoomLayout != null ? zoomLayout.getMinZoom() : 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (purchaseButton != null) {
            purchaseButton.setOnClickListener(null);
            purchaseButton = null;
        }

        if (zoomOutButton != null) {
            zoomOutButton.setOnTouchListener(null);
            zoomOutButton = null;
        }
        if (zoomInButton != null) {
            zoomInButton.setOnTouchListener(null);
            zoomInButton = null;
        }

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        if (bannerAdView != null) {
            bannerAdView.removeAllViews();
            bannerAdView = null;
        }
        if (previewRecycler != null) {
            previewRecycler = null;
        }
        if (orientation != 0) {
            orientation = 0;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;
        if (v.getId() == R.id.btnPurchaseScreen) {
            if (ActivityUtils.isValidActivity(this)) {
                Bundle bundle = new Bundle();
                bundle.putString("come_from", "toolbar");
                ActivityUtils.openPurchaseScreen(this, bundle);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN clears every pending callback on this handler and posts the press runnable
        // at once; ACTION_UP or ACTION_CANCEL clears them again, which ends the hold. Other actions
        // are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedViewId = v.getId();
                if (handler != null && pressRunnable != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(pressRunnable, 0);
                }
                v.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                v.setPressed(false);
                break;
        }
        return true;
    }

    @Override
    public void onItemClick(int pos, Object item) {
    }

    /**
     * Selecting a thumbnail first resets zoom to 1.0, then moves the pager and centres the
     * thumbnail, but only for positions below the pager's item count.
     */
    @Override
    public void onItemClick(int position, String itemTag) {
        if (zoomLayout != null) {
            zoomLayout.setScale(1.0f);
        }
        if (viewPager != null && viewPagerAdapter != null) {
            if (viewPagerAdapter.getItemCount() > position) {
                viewPager.setCurrentItem(position);
                smoothScrollToPosition(position);
            }
        }
    }

    /**
     * Negative positions are ignored; otherwise a centring smooth scroller is started on the
     * thumbnail layout manager.
     */
    public void smoothScrollToPosition(final int position) {
        if (layoutManager != null) {
            if (position >= 0 && previewRecycler != null && position >= 0) {
                CenterSmoothScroller smoothScroller = new CenterSmoothScroller(this, previewRecycler.getContext(), layoutManager);
                smoothScroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(smoothScroller);
            }
        }
    }

    /**
     * Returns how far the view's centre sits from the container centre along the helper's axis; a
     * negative value means left or above. For example, a child starting at 300 px and 120 px wide
     * has centre 360, and with no padding and total space 1080 the container centre is 540, giving
     * -180. Without clip-to-padding the container centre is taken as half of getEnd().
     */
    public int calculateCenterOffset(RecyclerView.LayoutManager layoutManager,
                                     View view, @NonNull OrientationHelper helper) {
        final int childCenter = helper.getDecoratedStart(view)
                + (helper.getDecoratedMeasurement(view) / 2);
        int containerCenter;
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            containerCenter = helper.getEnd() / 2;
        }
        return childCenter - containerCenter;
    }

    @Override
    public void onItemChecked(int pos, Boolean aBoolean) {

    }

    /**
     * Back does not finish directly; it goes through showExitAd, which finishes now or after the
     * ad.
     */
    @Override
    public void onBackPressed() {
        showExitAd();
    }

    /**
     * Users with ad-free finish at once; others get interstitial code 3, and finish comes later
     * from notLoadedYetGoAhead or onAdClosed. If the activity is no longer valid nothing happens.
     */
    public void showExitAd() {
        if (AppPreferences.getInstance().isPurchasedAdFree()) {
            finish();
        } else {
            if (ActivityUtils.isValidActivity(this)) {
                AdManager.getInstance().showInterstitialAd(this, this, 3, false);
            }
        }
    }

    @Override
    public void notLoadedYetGoAhead() {
        finish();
    }

    @Override
    public void onAdClosed() {
        finish();
    }

    public void onAdFailedToLoad(LoadAdError adError) {

    }

    /**
     * The ad manager's timer is paused here and resumed in onResume, so it only runs while the
     * screen is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        // Hides the banner on return if ad-free was bought in the meantime, for example from the
        // purchase screen.
        if (AppPreferences.getInstance().isPurchasedAdFree()) {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(View.GONE);
            }
        }
    }
}
