package unnamed;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.ui.view.MyCardViewNew;
import com.ui.view.scalableimageview.ScalableImageView;
import com.ui.view.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * The fragment itself is the click and touch listener for its controls and the callback for its
 * dialogs, ads and editor. Listeners set on views are cleared in onDestroyView.
 */
public class EditorFragment extends BaseFragment implements View.OnClickListener, TextEditDialog.TextEditListener, EditorCallbacks, MyCardViewNew.CardListener, ImagePickerHost.AdEventListener, View.OnTouchListener,
        EditorCallback, PageEditorDialog.PageEditorListener, RewardedAdManager.Callback {
    public BannerAdHelper bannerAdHelper;
    public RelativeLayout bottomLayout;
    public RelativeLayout actionLayout;
    public ImageView toolIcon1;
    public RelativeLayout rootLayout;
    public ImageView toolIcon2;
    public Button actionButton1;
    public ImageView toolIcon3;
    public Button actionButton2;
    public EditorFragmentListener fragmentListener;
    public ImageView toolIcon4;
    public Button actionButton3;
    public ImageView toolIcon5;
    public LinearLayout optionIconLayout;
    public Handler repeatHandler;
    public ImageView toolIcon6;
    public ImageView optionIcon1;
    /**
     * A press starts repeating only when both this runnable and repeatHandler are non-null.
     */
    public RepeatRunnable repeatRunnable;
    public ImageView toolIcon7;
    public ImageView optionIcon2;
    public ImageView toolIcon8;
    public ImageView optionIcon3;
    public ImageView toolIcon9;
    public ImageView optionIcon4;
    public ImageView toolIcon10;
    public ImageView optionIcon5;
    public ImageView toolIcon11;
    public ImageView optionIcon6;
    public ImageView toolIcon12;
    public ImageView optionIcon7;
    public ImageView toolIcon13;
    public ImageView optionIcon8;
    public ImageView toolIcon14;
    public ImageView optionIcon9;
    public CardView previewCard;
    public ImageView optionIcon10;
    public TextView headerText;
    public ImageView optionIcon11;
    public ImageView optionIcon12;
    public ImageView optionIcon13;
    public TextView subtitleText;
    public ImageView optionIcon14;
    public ImageView optionIcon15;
    public ImageView actionIcon1;
    public ImageView optionIcon16;
    public ImageView actionIcon2;
    public ImageView optionIcon17;
    public ImageView actionIcon3;
    public ImageView optionIcon18;
    public ImageView actionIcon4;
    public ImageView optionIcon19;
    public ImageView previewImage;
    public ImageView optionIcon20;
    public ImageView actionIcon5;
    public ImageView optionIcon21;
    public ImageView proBadge1;
    public ImageView optionIcon22;
    public ImageView proBadge2;
    public ImageView optionIcon23;
    /**
     * Set to the touched view's id on each ACTION_DOWN in onTouch.
     */
    public int pressedViewId;
    public ScalableImageView scalableImageView;
    public ImageView optionIcon24;
    public FragmentHost host;
    public MyCardViewNew cardPreview;
    public ScrollingPagerIndicator pagerIndicator;
    public FrameLayout frameContainer;
    public TextView pageCountText;
    public RecyclerView recyclerView;
    public LinearLayout optionsLayout;
    public LinearLayoutCompat toolPanel1;
    public LinearLayoutCompat toolPanel2;
    public LinearLayoutCompat toolPanel3;
    public LinearLayoutCompat toolPanel4;
    public LinearLayoutCompat toolPanel5;
    public LinearLayoutCompat toolPanel6;
    public PageAdapter pageAdapter;
    public LinearLayoutCompat toolPanel7;
    public LinearLayoutCompat toolPanel8;
    public LinearLayoutCompat toolPanel9;
    public LinearLayoutCompat toolPanel10;
    public LinearLayoutCompat toolPanel11;
    public LinearLayoutCompat toolPanel12;
    public LinearLayoutCompat toolPanel13;
    public ImageLoader imageLoader;
    public LinearLayoutCompat toolPanel14;
    public RelativeLayout contentLayout;
    public Bitmap bitmap = null;
    /**
     * The value 3 selects the pending-text path in onResume; any other value applies
     * pendingAction.
     */
    public int actionType = 2;
    public int sliderValue = 70;
    /**
     * An empty string means no action waits for onResume.
     */
    public String pendingAction = "";
    public String pendingText = "";
    public boolean refreshPagesOnResume = false;
    /**
     * True from creation until the first onPause, then follows onPause and onResume.
     */
    public boolean isScreenActive = true;

    public final class ViewPagerAttacher implements ScrollingPagerIndicator.b<ViewPager2> {
        public PageChangeCallback pageChangeCallback;
    }

    @Override
    public final void onDestroyView() {
        // Playback is released after super. Every field below is null-checked before use, so a
        // repeated call does nothing more.
        super.onDestroyView();
        if (PlaybackManager.getInstance() != null) {
            PlaybackManager.getInstance().release();
        }
        // Each view drops its click listener and its field is nulled, so the destroyed view tree
        // is not kept reachable through this fragment.
        View toolIcon1 = this.toolIcon1;
        if (toolIcon1 != null) {
            toolIcon1.setOnClickListener(null);
            this.toolIcon1 = null;
        }
        ViewGroup rootLayout = this.rootLayout;
        if (rootLayout != null) {
            // Containers are emptied before their reference is dropped.
            rootLayout.removeAllViews();
            this.rootLayout = null;
        }
        View toolIcon2 = this.toolIcon2;
        if (toolIcon2 != null) {
            toolIcon2.setOnClickListener(null);
            this.toolIcon2 = null;
        }
        View toolIcon5 = this.toolIcon5;
        if (toolIcon5 != null) {
            toolIcon5.setOnClickListener(null);
            this.toolIcon5 = null;
        }
        View toolIcon6 = this.toolIcon6;
        if (toolIcon6 != null) {
            toolIcon6.setOnClickListener(null);
            this.toolIcon6 = null;
        }
        View toolIcon7 = this.toolIcon7;
        if (toolIcon7 != null) {
            toolIcon7.setOnClickListener(null);
            this.toolIcon7 = null;
        }
        View toolIcon8 = this.toolIcon8;
        if (toolIcon8 != null) {
            toolIcon8.setOnClickListener(null);
            this.toolIcon8 = null;
        }
        View toolIcon9 = this.toolIcon9;
        if (toolIcon9 != null) {
            toolIcon9.setOnClickListener(null);
            this.toolIcon9 = null;
        }
        View toolIcon10 = this.toolIcon10;
        if (toolIcon10 != null) {
            toolIcon10.setOnClickListener(null);
            this.toolIcon10 = null;
        }
        View toolIcon11 = this.toolIcon11;
        if (toolIcon11 != null) {
            toolIcon11.setOnClickListener(null);
            this.toolIcon11 = null;
        }
        View toolIcon12 = this.toolIcon12;
        if (toolIcon12 != null) {
            toolIcon12.setOnClickListener(null);
            this.toolIcon12 = null;
        }
        View toolIcon13 = this.toolIcon13;
        if (toolIcon13 != null) {
            toolIcon13.setOnClickListener(null);
            this.toolIcon13 = null;
        }
        View toolIcon14 = this.toolIcon14;
        if (toolIcon14 != null) {
            toolIcon14.setOnClickListener(null);
            this.toolIcon14 = null;
        }
        View previewCard = this.previewCard;
        if (previewCard != null) {
            previewCard.setOnClickListener(null);
            this.previewCard.removeAllViews();
            this.previewCard = null;
        }
        View headerText = this.headerText;
        if (headerText != null) {
            headerText.setOnClickListener(null);
            this.headerText = null;
        }
        View scalableImageView = this.scalableImageView;
        if (scalableImageView != null) {
            scalableImageView.setOnClickListener(null);
            this.scalableImageView = null;
        }
        View actionIcon1 = this.actionIcon1;
        if (actionIcon1 != null) {
            actionIcon1.setOnClickListener(null);
            this.actionIcon1 = null;
        }
        View actionIcon2 = this.actionIcon2;
        if (actionIcon2 != null) {
            actionIcon2.setOnClickListener(null);
            this.actionIcon2 = null;
        }
        View actionIcon3 = this.actionIcon3;
        if (actionIcon3 != null) {
            actionIcon3.setOnClickListener(null);
            this.actionIcon3 = null;
        }
        View actionIcon4 = this.actionIcon4;
        if (actionIcon4 != null) {
            actionIcon4.setOnClickListener(null);
            this.actionIcon4 = null;
        }
        if (previewImage != null) {
            previewImage = null;
        }
        ViewGroup cardPreview = this.cardPreview;
        if (cardPreview != null) {
            cardPreview.removeAllViews();
            this.cardPreview = null;
        }
        ViewGroup frameContainer = this.frameContainer;
        if (frameContainer != null) {
            frameContainer.removeAllViews();
            this.frameContainer = null;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Detaching the adapter stops the adapter and the list from referencing each other;
            // the pageAdapter field itself is kept.
            recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        ViewGroup optionsLayout = this.optionsLayout;
        if (optionsLayout != null) {
            optionsLayout.removeAllViews();
            this.optionsLayout = null;
        }
        View actionIcon5 = this.actionIcon5;
        if (actionIcon5 != null) {
            actionIcon5.setOnClickListener(null);
            this.actionIcon5 = null;
        }
        View actionLayout = this.actionLayout;
        if (actionLayout != null) {
            actionLayout.setOnClickListener(null);
            this.actionLayout = null;
        }
        View actionButton1 = this.actionButton1;
        if (actionButton1 != null) {
            actionButton1.setOnClickListener(null);
            this.actionButton1 = null;
        }
        ViewGroup toolPanel1 = this.toolPanel1;
        if (toolPanel1 != null) {
            toolPanel1.removeAllViews();
            this.toolPanel1 = null;
        }
        ViewGroup toolPanel2 = this.toolPanel2;
        if (toolPanel2 != null) {
            toolPanel2.removeAllViews();
            this.toolPanel2 = null;
        }
        ViewGroup toolPanel3 = this.toolPanel3;
        if (toolPanel3 != null) {
            toolPanel3.removeAllViews();
            this.toolPanel3 = null;
        }
        ViewGroup toolPanel4 = this.toolPanel4;
        if (toolPanel4 != null) {
            toolPanel4.removeAllViews();
            this.toolPanel4 = null;
        }
        ViewGroup toolPanel5 = this.toolPanel5;
        if (toolPanel5 != null) {
            toolPanel5.removeAllViews();
            this.toolPanel5 = null;
        }
        ViewGroup toolPanel6 = this.toolPanel6;
        if (toolPanel6 != null) {
            toolPanel6.removeAllViews();
            this.toolPanel6 = null;
        }
        ViewGroup toolPanel7 = this.toolPanel7;
        if (toolPanel7 != null) {
            toolPanel7.removeAllViews();
            this.toolPanel7 = null;
        }
        ViewGroup toolPanel8 = this.toolPanel8;
        if (toolPanel8 != null) {
            toolPanel8.removeAllViews();
            this.toolPanel8 = null;
        }
        if (subtitleText != null) {
            subtitleText = null;
        }
        ViewGroup toolPanel9 = this.toolPanel9;
        if (toolPanel9 != null) {
            toolPanel9.removeAllViews();
            this.toolPanel9 = null;
        }
        View toolPanel12 = this.toolPanel12;
        if (toolPanel12 != null) {
            toolPanel12.setOnClickListener(null);
            this.toolPanel12.removeAllViews();
            this.toolPanel12 = null;
        }
        View toolPanel13 = this.toolPanel13;
        if (toolPanel13 != null) {
            toolPanel13.setOnClickListener(null);
            this.toolPanel13.removeAllViews();
            this.toolPanel13 = null;
        }
        View toolPanel14 = this.toolPanel14;
        if (toolPanel14 != null) {
            toolPanel14.setOnClickListener(null);
            this.toolPanel14.removeAllViews();
            this.toolPanel14 = null;
        }
        ViewGroup toolPanel10 = this.toolPanel10;
        if (toolPanel10 != null) {
            toolPanel10.removeAllViews();
            this.toolPanel10 = null;
        }
        View toolPanel11 = this.toolPanel11;
        if (toolPanel11 != null) {
            toolPanel11.setOnClickListener(null);
            this.toolPanel11.removeAllViews();
            this.toolPanel11 = null;
        }
        View actionButton2 = this.actionButton2;
        if (actionButton2 != null) {
            actionButton2.setOnClickListener(null);
            this.actionButton2 = null;
        }
        View actionButton3 = this.actionButton3;
        if (actionButton3 != null) {
            actionButton3.setOnClickListener(null);
            this.actionButton3 = null;
        }
        if (proBadge1 != null) {
            proBadge1 = null;
        }
        if (proBadge2 != null) {
            proBadge2 = null;
        }
        ViewGroup optionIconLayout = this.optionIconLayout;
        if (optionIconLayout != null) {
            optionIconLayout.removeAllViews();
            this.optionIconLayout = null;
        }
        if (optionIcon1 != null) {
            optionIcon1 = null;
        }
        if (optionIcon2 != null) {
            optionIcon2 = null;
        }
        if (optionIcon3 != null) {
            optionIcon3 = null;
        }
        if (optionIcon4 != null) {
            optionIcon4 = null;
        }
        if (optionIcon5 != null) {
            optionIcon5 = null;
        }
        if (optionIcon6 != null) {
            optionIcon6 = null;
        }
        if (optionIcon7 != null) {
            optionIcon7 = null;
        }
        if (optionIcon8 != null) {
            optionIcon8 = null;
        }
        if (optionIcon9 != null) {
            optionIcon9 = null;
        }
        if (optionIcon10 != null) {
            optionIcon10 = null;
        }
        if (optionIcon11 != null) {
            optionIcon11 = null;
        }
        if (optionIcon12 != null) {
            optionIcon12 = null;
        }
        if (optionIcon13 != null) {
            optionIcon13 = null;
        }
        if (optionIcon14 != null) {
            optionIcon14 = null;
        }
        if (optionIcon15 != null) {
            optionIcon15 = null;
        }
        if (optionIcon16 != null) {
            optionIcon16 = null;
        }
        if (optionIcon17 != null) {
            optionIcon17 = null;
        }
        if (optionIcon18 != null) {
            optionIcon18 = null;
        }
        if (optionIcon19 != null) {
            optionIcon19 = null;
        }
        if (optionIcon20 != null) {
            optionIcon20 = null;
        }
        if (optionIcon21 != null) {
            optionIcon21 = null;
        }
        if (optionIcon22 != null) {
            optionIcon22 = null;
        }
        if (optionIcon23 != null) {
            optionIcon23 = null;
        }
        if (optionIcon24 != null) {
            optionIcon24 = null;
        }
        ViewGroup contentLayout = this.contentLayout;
        if (contentLayout != null) {
            contentLayout.removeAllViews();
            this.contentLayout = null;
        }
        ViewGroup bottomLayout = this.bottomLayout;
        if (bottomLayout != null) {
            bottomLayout.removeAllViews();
            this.bottomLayout = null;
        }
        if (toolIcon3 != null) {
            toolIcon3 = null;
        }
        if (toolIcon4 != null) {
            toolIcon4 = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Further cleanup runs once the fragment leaves its host, after onDestroyView has already
        // torn down the views.
        releaseResources();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause and resume of playback pair with onPause and onResume; release happens only in
        // onDestroyView.
        if (PlaybackManager.getInstance() != null) {
            PlaybackManager.getInstance().pause();
        }
        // Cleared here and set again in onResume, so it is false exactly while the fragment is
        // paused.
        isScreenActive = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (PlaybackManager.getInstance() != null) {
            PlaybackManager.getInstance().resume();
        }
        // Pro state is read again from PrefsStore on each resume; once the user is pro, the banner
        // is removed.
        if (bannerAdHelper != null && PrefsStore.getInstance().isPro()) {
            bannerAdHelper.removeAd();
        }
        updateResultVisibility();
        // Pro users get both badges hidden and updateProBadges(false); everyone else gets them
        // shown and updateProBadges(true). This runs on every resume, so a change in pro state is
        // picked up on return.
        if (PrefsStore.getInstance().isPro()) {
            ImageView proBadge1 = this.proBadge1;
            if (proBadge1 != null) {
                proBadge1.setVisibility(View.GONE);
            }
            ImageView proBadge2 = this.proBadge2;
            if (proBadge2 != null) {
                proBadge2.setVisibility(View.GONE);
            }
            updateProBadges(false);
        } else {
            ImageView proBadge1 = this.proBadge1;
            if (proBadge1 != null) {
                proBadge1.setVisibility(View.VISIBLE);
            }
            ImageView proBadge2 = this.proBadge2;
            if (proBadge2 != null) {
                proBadge2.setVisibility(View.VISIBLE);
            }
            updateProBadges(true);
        }
        // This is set before refreshEditor and before the delayed action, so code reached from
        // them sees the screen as active.
        isScreenActive = true;
        // getCurrentEditorFragment can return null and is called twice here, so both calls must
        // return the same fragment.
        if (getCurrentEditorFragment() != null) {
            getCurrentEditorFragment().refreshEditor();
        }
        // A pending action is resumed shortly after the screen comes back
        String action = pendingAction;
        // Only a non-null, non-empty pendingAction schedules anything; the default "" means
        // nothing is pending.
        if (action != null && !action.equals("") && pendingAction.length() != 0) {
            // The runnable reads actionType and pendingText when it runs, 250 ms later, not when
            // it is posted. Changes made in that window are what gets applied.
            getHandler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    EditorFragment fragment = EditorFragment.this;
                    // actionType 3 takes the text path, and only text with something besides
                    // whitespace is applied, so "  " runs nothing. Any other value, including the
                    // default 2, runs applyPendingAction.
                    if (fragment.actionType == 3) {
                        String text = fragment.pendingText;
                        if (text != null && text.trim().length() > 0) {
                            EditorFragment.this.applyPendingText();
                        }
                    } else {
                        fragment.applyPendingAction();
                    }
                }
            }, 250L);
        }
        // Pages are redrawn on resume only when refreshPagesOnResume is set; this method does not
        // reset the flag.
        if (pageAdapter != null && refreshPagesOnResume) {
            pageAdapter.notifyDataSetChanged();
        }
    }

    // Holding a button down starts the repeating runnable; releasing it stops it
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Only DOWN and UP change anything; MOVE and every other action is consumed without
        // effect.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                Handler handler = repeatHandler;
                if (handler != null) {
                    // This is the same blanket removal as on DOWN, so any other work posted to
                    // repeatHandler is dropped on release too.
                    handler.removeCallbacksAndMessages(null);
                }
                view.setPressed(false);
            }
        } else {
            // The id is recorded before the repeat is posted, so the runnable can tell which
            // control is held.
            pressedViewId = view.getId();
            Handler handler = repeatHandler;
            // Both the handler and the runnable must exist; otherwise a touch only toggles the
            // pressed state.
            if (handler != null && repeatRunnable != null) {
                // This removes every callback and message queued on repeatHandler, not only
                // repeatRunnable, so a second DOWN never leaves two repeat chains running.
                handler.removeCallbacksAndMessages(null);
                // A delay of 0 ms makes the first repeat run on the next pass of the message loop,
                // with no initial wait.
                repeatHandler.postDelayed(repeatRunnable, 0L);
            }
            view.setPressed(true);
        }
        // Returning true consumes every event, so the view's own touch handling and any click
        // listener on it do not run from these touches. That is why the pressed state is set by
        // hand.
        return true;
    }
}
