/*
 * Runs the sticker editing panel: a horizontal tab strip, a main child container and a slide-up
 * sub-panel. The sticker arrives as a serialized StickerJson under "logo_sticker", and setData
 * copies its fields into static fields of EditorDefaults. onViewCreated creates one child fragment
 * per tool, gives all of them the same EditorCallbacks, lists them as TabItem entries and opens
 * the tab with id 1. Children are tagged with their class names, so restoreFragmentState,
 * notifyHueFragment and refreshStickerFragments can find and refresh them later;
 * removeTabFragments removes them on destroy and detach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.brochuremaker.R;

import java.util.ArrayList;
import java.util.Iterator;

public class StickerEditFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_TAB = 0;
    public BlendFilterFragment blendFragment;
    public StickerBlurFragment blurFragment;
    public ControlFragment controlFragment;
    public StickerCropFragment cropFragment;
    public BackgroundFilterFragment filterFragment;
    public StickerHueFragment hueFragment;
    /**
     * Ad-free purchase state as read in onCreate; onResume compares it with the store to decide
     * whether to redraw the tabs.
     */
    public boolean isPro;
    /**
     * Must be non-null by onViewCreated, which calls getStickerImage and getOpacity on it without
     * a check; removeTabFragments sets it back to null.
     */
    public StickerJson json;
    public StickerMaskFragment maskFragment;
    public ImageView menu1;
    public Activity parentActivity;
    public StickerPositionFragment positionFragment;
    public StickerSizeFragment sizeFragment;
    public StickerTabAdapter stickerTabAdapter;
    public StickerEditFragment2 subMainStickerFragment2;
    public RecyclerView tabRecycler;
    /**
     * List order is display order; ids are not positions, since id 42 sits at index 6.
     */
    public ArrayList<TabItem> tabs = new ArrayList<>();
    /**
     * Must be set before onViewCreated. Each child fragment copies this reference when it is
     * created, so a later assignment here never reaches them.
     */
    public EditorCallbacks callbacks = null;
    /**
     * When non-null, restoreFragmentState closes the sub-panel after it reapplies the filter
     * fragment.
     */
    public FilterIntensityFragment mEditorFragment = null;
    /**
     * Position the tab strip scrolls to when the sub-panel closes; -1 skips the scroll, and
     * removeTabFragments resets it to 0.
     */
    public int currentTab = 0;
    public TextView loading = null;
    public FrameLayout layoutEditorTools = null;
    /**
     * Sent with the final seek bar progress in onStopTrackingTouch; starts as an empty string.
     */
    public String mLastSelectedKey = "";

    /**
     * Replaces whatever sits in layoutMain with the given fragment, sliding it up, and tags it
     * with its class name so the lookups in this class can find it. Nothing happens when the
     * activity is gone or this fragment is not added. The commit runs later on the main thread,
     * and any throw, such as IllegalStateException from committing after state was saved, is only
     * printed.
     */
    public final void showChildFragment(Fragment fragment) {
        try {
            if (ActivityUtils.isActivityAlive(getActivity()) && isAdded()) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                if (childFragmentManager == null) {
                    return;
                }
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.bottom_to_top_enter_animation, R.anim.current_to_bottom_exit_animation);
                transaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                transaction.commit();
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    /**
     * A null bundle keeps the current json, but setData still runs, so EditorDefaults is rewritten
     * either way. Lookups use only this fragment's child manager; the adjust and shadow fragments
     * nested in StickerSubFragment are refreshed by refreshStickerFragments instead.
     */
    public final void restoreFragmentState(Bundle bundle) {
        try {
            if (bundle != null) {
                this.json = (StickerJson) bundle.getSerializable("logo_sticker");
            }
            setData();
            if (ActivityUtils.isActivityAlive(getActivity())) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                StickerRotationFragment stickerMainFragment = (StickerRotationFragment) childFragmentManager.findFragmentByTag(StickerRotationFragment.class.getName());
                if (stickerMainFragment != null) {
                    stickerMainFragment.refreshView();
                }
                StickerSizeFragment stickerSizeFragment = (StickerSizeFragment) childFragmentManager.findFragmentByTag(StickerSizeFragment.class.getName());
                if (stickerSizeFragment != null) {
                    stickerSizeFragment.refreshView();
                }
                StickerPositionFragment stickerPositionFragment = (StickerPositionFragment) childFragmentManager.findFragmentByTag(StickerPositionFragment.class.getName());
                if (stickerPositionFragment != null) {
                    // The position refresh has its own try, so its failure does not stop the
                    // refreshes below it; a throw from any other refresh ends the whole method in
                    // the outer catch.
                    try {
                        stickerPositionFragment.refreshView();
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                }
                StickerCropFragment stickerCropFragment = (StickerCropFragment) childFragmentManager.findFragmentByTag(StickerCropFragment.class.getName());
                if (stickerCropFragment != null) {
                    int i10 = EditorDefaults.selectedGradientIndex;
                }
                StickerHueFragment stickerHueFragment = (StickerHueFragment) childFragmentManager.findFragmentByTag(StickerHueFragment.class.getName());
                if (stickerHueFragment != null) {
                    stickerHueFragment.refreshView();
                }
                StickerColorFragment stickerColorFragment = (StickerColorFragment) childFragmentManager.findFragmentByTag(StickerColorFragment.class.getName());
                if (stickerColorFragment != null) {
                    stickerColorFragment.refreshView();
                }
                ControlFragment controlFragment = (ControlFragment) childFragmentManager.findFragmentByTag(ControlFragment.class.getName());
                if (controlFragment != null) {
                    controlFragment.syncProgress();
                }
                BackgroundFilterFragment backgroundFilterFragment = (BackgroundFilterFragment) childFragmentManager.findFragmentByTag(BackgroundFilterFragment.class.getName());
                if (backgroundFilterFragment != null) {
                    backgroundFilterFragment.applyFilter();
                    if (this.mEditorFragment != null) {
                        hideSubFragment();
                    }
                }
                StickerAiFragment stickerAiFragment = (StickerAiFragment) childFragmentManager.findFragmentByTag(StickerAiFragment.class.getName());
                if (stickerAiFragment != null) {
                    stickerAiFragment.refreshView();
                }
                StickerBlurFragment stickerBlurFragment = (StickerBlurFragment) childFragmentManager.findFragmentByTag(StickerBlurFragment.class.getName());
                if (stickerBlurFragment != null) {
                    stickerBlurFragment.refreshView();
                }
                StickerMaskFragment stickerMaskFragment = (StickerMaskFragment) childFragmentManager.findFragmentByTag(StickerMaskFragment.class.getName());
                if (stickerMaskFragment != null) {
                    stickerMaskFragment.refreshView();
                }
                BlendFilterFragment blendFilterFragment = (BlendFilterFragment) childFragmentManager.findFragmentByTag(BlendFilterFragment.class.getName());
                if (blendFilterFragment != null) {
                    blendFilterFragment.refreshAdapter();
                }
                StickerSubFragment stickerSubFragment = (StickerSubFragment) childFragmentManager.findFragmentByTag(StickerSubFragment.class.getName());
                if (stickerSubFragment != null) {
                    stickerSubFragment.refreshView();
                }
            }
        } catch (Throwable th3) {
            th3.printStackTrace();
        }
    }

    /**
     * Each field either takes its json value or keeps its current one, so with a null json most of
     * them keep the previous sticker's values. The exceptions reset when the value is missing: the
     * four string fields become "" when missing or empty, foregroundGradient becomes null,
     * maxScale 100, halfRotation 180, and rotationAngle and maxRotation 360. For example, a json
     * with angle 45 and no XAngle gives halfRotation 45.0 and rotationAngle 360.0. A non-null json
     * must have a sticker type, which is unboxed without a check.
     */
    public final void setData() {
        EditorDefaults.gradientStartX = (this.json != null && this.json.getWidth() != null) ? this.json.getWidth().floatValue() : EditorDefaults.gradientStartX;
        EditorDefaults.gradientStartY = (this.json != null && this.json.getHeight() != null) ? this.json.getHeight().floatValue() : EditorDefaults.gradientStartY;
        EditorDefaults.defaultLayer = this.json != null ? this.json.getStickerType().intValue() : EditorDefaults.defaultLayer;
        EditorDefaults.fontStyle = (this.json == null || this.json.getColor() == null || this.json.getColor().isEmpty()) ? "" : this.json.getColor();
        EditorDefaults.defaultLabel = (this.json == null || this.json.getStickerMaskColor() == null || this.json.getStickerMaskColor().isEmpty()) ? "" : this.json.getStickerMaskColor();
        EditorDefaults.foregroundGradient = (this.json != null && this.json.getStickerMaskObGradientColor() != null) ? this.json.getStickerMaskObGradientColor() : null;
        // The conditional mixes an int with 100.0f, so an opacity of 75 is stored as 75.0.
        EditorDefaults.maxScale = (this.json != null && this.json.getOpacity() != null) ? this.json.getOpacity().intValue() : 100.0f;
        EditorDefaults.halfRotation = (this.json != null && this.json.getAngle() != null) ? this.json.getAngle().floatValue() : 180.0f;
        EditorDefaults.rotationAngle = (this.json != null && this.json.getXAngle() != null) ? this.json.getXAngle().floatValue() : 360.0f;
        EditorDefaults.maxRotation = (this.json != null && this.json.getYAngle() != null) ? this.json.getYAngle().floatValue() : 360.0f;
        EditorDefaults.fontFamily = (this.json == null || this.json.getStickerImage() == null || this.json.getStickerImage().isEmpty()) ? "" : this.json.getStickerImage();
        EditorDefaults.fillType = (this.json != null && this.json.getShadowColor() != null) ? this.json.getShadowColor() : EditorDefaults.fillType;
        EditorDefaults.midScale = (this.json != null && this.json.getShadowRadius() != null) ? this.json.getShadowRadius().floatValue() : EditorDefaults.midScale;
        EditorDefaults.maxOpacity = (this.json != null && this.json.getShadowOpacity() != null) ? this.json.getShadowOpacity().intValue() : EditorDefaults.maxOpacity;
        EditorDefaults.isVisible = (this.json != null && this.json.getShadowEnable() != null) ? this.json.getShadowEnable().booleanValue() : EditorDefaults.isVisible;
        EditorDefaults.shadowColorName = (this.json == null || this.json.getFilterName() == null || this.json.getFilterName().isEmpty()) ? "" : this.json.getFilterName();
        EditorDefaults.shadowBlur = (this.json != null && this.json.getFilterValue() != null) ? this.json.getFilterValue().intValue() : EditorDefaults.shadowBlur;
        EditorDefaults.shadowOffsetX = (this.json != null && this.json.getBrightness() != null) ? this.json.getBrightness().floatValue() : EditorDefaults.shadowOffsetX;
        EditorDefaults.shadowOffsetY = (this.json != null && this.json.getContrast() != null) ? this.json.getContrast().floatValue() : EditorDefaults.shadowOffsetY;
        EditorDefaults.shadowSpread = (this.json != null && this.json.getExposure() != null) ? this.json.getExposure().floatValue() : EditorDefaults.shadowSpread;
        EditorDefaults.glowRadius = (this.json != null && this.json.getSaturation() != null) ? this.json.getSaturation().floatValue() : EditorDefaults.glowRadius;
        EditorDefaults.glowOpacity = (this.json != null && this.json.getWarmth() != null) ? this.json.getWarmth().floatValue() : EditorDefaults.glowOpacity;
        EditorDefaults.outlineWidth = (this.json != null && this.json.getSharpness() != null) ? this.json.getSharpness().floatValue() : EditorDefaults.outlineWidth;
        EditorDefaults.letterSpacing = (this.json != null && this.json.getHighlights() != null) ? this.json.getHighlights().floatValue() : EditorDefaults.letterSpacing;
        EditorDefaults.vignette = (this.json != null && this.json.getVignette() != null) ? this.json.getVignette().floatValue() : EditorDefaults.vignette;
        EditorDefaults.skewY = (this.json != null && this.json.getBlurValue() != null) ? this.json.getBlurValue().floatValue() : EditorDefaults.skewY;
        EditorDefaults.blendMode = (this.json != null && this.json.getBlendFilter() != null) ? this.json.getBlendFilter() : EditorDefaults.blendMode;
    }

    /**
     * Shows a tool in the slide-up sub-panel: the fragment replaces whatever is in
     * layoutSubFragment1, and the container is made visible with the enter animation.
     */
    public final void showSubFragment(Fragment fragment) {
        try {
            // 0 is View.VISIBLE. While the panel is open nothing happens, so a second tool cannot
            // replace an open one until hideSubFragment runs. After onDestroyView the container is
            // null; this call then throws, and the catch only prints it.
            if (this.layoutEditorTools.getVisibility() == 0) {
                return;
            }
            if (ActivityUtils.isActivityAlive(getActivity()) && isAdded()) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                if (childFragmentManager == null) {
                    return;
                }
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // No transaction animations are set here; the slide-up runs on the container
                // instead.
                transaction.replace(R.id.layoutSubFragment1, fragment, fragment.getClass().getName());
                transaction.commit();
                Animation loadAnimation = AnimationUtils.loadAnimation(this.parentActivity, R.anim.bottom_to_top_enter_anim);
                FrameLayout frameLayout = this.layoutEditorTools;
                if (frameLayout != null) {
                    frameLayout.setVisibility(0);
                    this.layoutEditorTools.startAnimation(loadAnimation);
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    /**
     * Scrolls the tab strip back to currentTab unless it is -1, then slides the sub-panel down and
     * hides it with 8, View.GONE. The sub-fragment stays in the container, where the next
     * showSubFragment replaces it.
     */
    public final void hideSubFragment() {
        try {
            RecyclerView recyclerView = this.tabRecycler;
            if (recyclerView != null && this.currentTab != -1) {
                recyclerView.smoothScrollToPosition(this.currentTab);
            }
            // Only a visible panel is animated out, so calling this while the panel is already
            // hidden only scrolls the tabs.
            FrameLayout frameLayout = this.layoutEditorTools;
            if (frameLayout != null && frameLayout.getVisibility() == 0) {
                Animation loadAnimation = AnimationUtils.loadAnimation(this.parentActivity, R.anim.top_to_bottom_exit_anim);
                this.layoutEditorTools.startAnimation(loadAnimation);
                this.layoutEditorTools.setVisibility(8);
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    public final void notifyHueFragment() {
        StickerHueFragment stickerHueFragment;
        int i10 = EditorDefaults.selectedGradientIndex;
        if (ActivityUtils.isActivityAlive(getActivity())) {
            // In portrait (orientation 1), and while this fragment is added, the hue fragment is
            // looked up in this fragment's child manager; otherwise it is looked up in the
            // activity's support manager. If that manager holds none, nothing is refreshed.
            if (!isAdded() || getResources().getConfiguration().orientation != 1) {
                stickerHueFragment = (StickerHueFragment) getActivity().getSupportFragmentManager().findFragmentByTag(StickerHueFragment.class.getName());
            } else {
                stickerHueFragment = (StickerHueFragment) getChildFragmentManager().findFragmentByTag(StickerHueFragment.class.getName());
            }
            if (stickerHueFragment != null) {
                stickerHueFragment.refreshHue();
            }
        }
    }

    /**
     * The adjust and shadow fragments are looked up two levels down, in StickerSubFragment's own
     * child manager, and only while both this fragment and that one have a live activity.
     */
    public final void refreshStickerFragments() {
        if (ActivityUtils.isActivityAlive(getActivity()) && isAdded()) {
            StickerSubFragment stickerSubFragment = (StickerSubFragment) getChildFragmentManager().findFragmentByTag(StickerSubFragment.class.getName());
            if (stickerSubFragment != null && ActivityUtils.isActivityAlive(stickerSubFragment.getActivity())) {
                FragmentManager childFragmentManager = stickerSubFragment.getChildFragmentManager();
                StickerAdjustFragment stickerAdjustFragment = (StickerAdjustFragment) childFragmentManager.findFragmentByTag(StickerAdjustFragment.class.getName());
                if (stickerAdjustFragment != null) {
                    stickerAdjustFragment.refreshView();
                }
                StickerShadowFragment stickerShadowFragment = (StickerShadowFragment) childFragmentManager.findFragmentByTag(StickerShadowFragment.class.getName());
                if (stickerShadowFragment != null) {
                    stickerShadowFragment.refreshView();
                }
            }
        }
    }

    /**
     * Runs from both onDestroy and onDetach; on the later call json is already null and currentTab
     * already 0. Tabs without a fragment are skipped. The tab list itself is kept, and
     * onViewCreated clears it before rebuilding.
     */
    public final void removeTabFragments() {
        if (this.json != null) {
            this.json = null;
        }
        this.currentTab = 0;
        ArrayList<TabItem> arrayList = this.tabs;
        if (arrayList != null && arrayList.size() > 0) {
            Iterator<TabItem> it = this.tabs.iterator();
            while (it.hasNext()) {
                TabItem next = it.next();
                // Once the editor is left, the child manager is destroyed and its fragments with it.
                if (next.getFragment() != null && !getChildFragmentManager().isDestroyed()) {
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    FragmentTransaction createTransaction = childFragmentManager.beginTransaction();
                    createTransaction.remove(next.getFragment());
                    createTransaction.commit();
                }
            }
        }
    }

    /**
     * parentActivity mirrors hostActivity and is used for loading animations and building the tab
     * adapter.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.parentActivity = this.hostActivity;
    }

    /**
     * Only the cancel button is handled. It closes an open sub-panel first; otherwise it returns
     * to the list and then calls select, and each call checks callbacks on its own.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getId() == R.id.btnCancel && this.layoutEditorTools != null && this.layoutEditorTools.getVisibility() == 0) {
            hideSubFragment();
        } else if (view.getId() == R.id.btnCancel) {
            if (this.callbacks != null) {
                this.callbacks.showList();
            }
            if (this.callbacks != null) {
                this.callbacks.select();
            }
        }
    }

    /**
     * Takes a snapshot of the ad-free state and reads the sticker from the arguments; without
     * arguments json stays null.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.isPro = PrefsStore.getInstance().isPurchasedAdFree();
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.json = (StickerJson) arguments.getSerializable("logo_sticker");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.text_fragment_main_new, viewGroup, false);
        this.menu1 = (ImageView) inflate.findViewById(R.id.btnCancel);
        this.tabRecycler = (RecyclerView) inflate.findViewById(R.id.recycleTabText);
        this.loading = (TextView) inflate.findViewById(R.id.loadingIndicator);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.layoutSubFragment1);
        this.layoutEditorTools = frameLayout;
        // The sub-panel starts hidden (8, View.GONE), so the first showSubFragment call gets past
        // its visibility check.
        if (frameLayout != null) {
            frameLayout.setVisibility(8);
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        removeTabFragments();
    }

    /**
     * Drops the view references and empties the sub-panel container; after this, showSubFragment
     * ends in its catch, and hideSubFragment skips the panel.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        ImageView imageView = this.menu1;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.menu1 = null;
        }
        if (this.loading != null) {
            this.loading = null;
        }
        FrameLayout frameLayout = this.layoutEditorTools;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            this.layoutEditorTools = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        removeTabFragments();
    }

    /**
     * Intermediate progress is ignored; only onStopTrackingTouch reports a value.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i10, boolean z10) {
    }

    /**
     * Any difference between isPro and the stored state, such as a purchase made while another
     * screen was shown, sets isPro to true and redraws the tab adapter.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        if (this.isPro != PrefsStore.getInstance().isPurchasedAdFree()) {
            this.isPro = true;
            StickerTabAdapter stickerTabAdapter = this.stickerTabAdapter;
            if (stickerTabAdapter != null) {
                stickerTabAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getProgress();
        // Reports the final progress together with mLastSelectedKey, and only when callbacks is
        // set.
        EditorCallbacks editorCallbacks = this.callbacks;
        if (editorCallbacks != null) {
            editorCallbacks.setKey(seekBar.getProgress(), this.mLastSelectedKey);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ImageView imageView = this.menu1;
        if (imageView != null) {
            // The click listener set here is removed again in onDestroyView.
            imageView.setOnClickListener(this);
        }
        // EditorDefaults is filled from json before any child fragment is created or shown.
        setData();
        // Each block below creates one tool fragment, hands it the callbacks reference as it
        // stands at this moment and keeps it in a field for the tab list.
        EditorCallbacks editorCallbacks = this.callbacks;
        StickerEditFragment2 stickerEditFragment2 = new StickerEditFragment2();
        stickerEditFragment2.setArguments(new Bundle());
        stickerEditFragment2.callbacks = editorCallbacks;
        this.subMainStickerFragment2 = stickerEditFragment2;
        stickerEditFragment2.isSubMenu = false;
        EditorCallbacks editorCallbacks2 = this.callbacks;
        StickerSizeFragment stickerSizeFragment = new StickerSizeFragment();
        stickerSizeFragment.callbacks = editorCallbacks2;
        this.sizeFragment = stickerSizeFragment;
        EditorCallbacks editorCallbacks3 = this.callbacks;
        StickerPositionFragment stickerPositionFragment = new StickerPositionFragment();
        stickerPositionFragment.callbacks = editorCallbacks3;
        this.positionFragment = stickerPositionFragment;
        EditorCallbacks editorCallbacks4 = this.callbacks;
        // The crop tool receives json's sticker image string under the argument key
        // "sticker_path".
        String stickerImage = this.json.getStickerImage();
        StickerCropFragment stickerCropFragment = new StickerCropFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("sticker_path", stickerImage);
        stickerCropFragment.setArguments(bundle2);
        stickerCropFragment.callbacks = editorCallbacks4;
        this.cropFragment = stickerCropFragment;
        EditorCallbacks editorCallbacks5 = this.callbacks;
        StickerHueFragment stickerHueFragment = new StickerHueFragment();
        stickerHueFragment.callbacks = editorCallbacks5;
        this.hueFragment = stickerHueFragment;
        EditorCallbacks editorCallbacks6 = this.callbacks;
        // A null opacity throws NullPointerException on unboxing here, unlike setData, which falls
        // back to 100.
        int opacity = this.json.getOpacity();
        ControlFragment controlFragment = new ControlFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("opacity", opacity);
        controlFragment.setArguments(bundle3);
        controlFragment.listener = editorCallbacks6;
        this.controlFragment = controlFragment;
        EditorCallbacks editorCallbacks7 = this.callbacks;
        BackgroundFilterFragment backgroundFilterFragment = new BackgroundFilterFragment();
        backgroundFilterFragment.listener = editorCallbacks7;
        this.filterFragment = backgroundFilterFragment;
        EditorCallbacks editorCallbacks8 = this.callbacks;
        StickerBlurFragment stickerBlurFragment = new StickerBlurFragment();
        stickerBlurFragment.callbacks = editorCallbacks8;
        this.blurFragment = stickerBlurFragment;
        EditorCallbacks editorCallbacks9 = this.callbacks;
        StickerMaskFragment stickerMaskFragment = new StickerMaskFragment();
        stickerMaskFragment.callbacks = editorCallbacks9;
        this.maskFragment = stickerMaskFragment;
        EditorCallbacks editorCallbacks10 = this.callbacks;
        BlendFilterFragment blendFilterFragment = new BlendFilterFragment();
        blendFilterFragment.listener = editorCallbacks10;
        this.blendFragment = blendFilterFragment;
        // The tab list is rebuilt only while the activity is alive and this fragment is added;
        // clear keeps a re-created view from duplicating entries.
        if (ActivityUtils.isActivityAlive(this.parentActivity) && isAdded()) {
            this.tabs.clear();
            // The AI removal, rotation, color, shadow and adjust tabs carry no fragment here. The
            // boolean fourth argument is passed as true for AI removal, filter, mask and blend.
            this.tabs.add(new TabItem(1, getString(R.string.sticker_edit), this.subMainStickerFragment2));
            this.tabs.add(new TabItem(2, getString(R.string.sticker_ai_removal), (Fragment) null, true));
            this.tabs.add(new TabItem(3, getString(R.string.sticker_rotation), (Fragment) null));
            this.tabs.add(new TabItem(4, getString(R.string.sticker_size), this.sizeFragment));
            this.tabs.add(new TabItem(5, getString(R.string.sticker_position), this.positionFragment));
            this.tabs.add(new TabItem(6, getString(R.string.sticker_crop), this.cropFragment));
            this.tabs.add(new TabItem(42, getString(R.string.sticker_color), (Fragment) null));
            this.tabs.add(new TabItem(7, getString(R.string.sticker_hue), this.hueFragment));
            this.tabs.add(new TabItem(8, getString(R.string.sticker_shadow), (Fragment) null));
            this.tabs.add(new TabItem(9, getString(R.string.sticker_opacity), this.controlFragment));
            this.tabs.add(new TabItem(10, getString(R.string.sticker_filter), this.filterFragment, true));
            this.tabs.add(new TabItem(11, getString(R.string.sticker_adjust), (Fragment) null));
            this.tabs.add(new TabItem(12, getString(R.string.sticker_blur), this.blurFragment));
            this.tabs.add(new TabItem(13, getString(R.string.sticker_mask), this.maskFragment, true));
            this.tabs.add(new TabItem(14, getString(R.string.sticker_blend), this.blendFragment, true));
        }
        if (ActivityUtils.isActivityAlive(this.hostActivity)) {
            this.stickerTabAdapter = new StickerTabAdapter(this.parentActivity, this.tabs);
            Activity activity = this.hostActivity;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL.
            linearLayoutManager.setOrientation(0);
            RecyclerView recyclerView = this.tabRecycler;
            if (recyclerView != null && this.stickerTabAdapter != null) {
                recyclerView.setLayoutManager(linearLayoutManager);
                this.tabRecycler.setAdapter(this.stickerTabAdapter);
                // Tab clicks go to ToolClickListener, which is given this fragment.
                this.stickerTabAdapter.tabClickListener = new ToolClickListener(this);
            }
            if (this.tabRecycler != null && this.stickerTabAdapter != null && this.tabs != null && this.tabs.size() > 0) {
                // Open the first tab with id 1 (the edit tab) by default
                Iterator<TabItem> it = this.tabs.iterator();
                while (it.hasNext()) {
                    TabItem next = it.next();
                    // The edit tab sits at index 0, so scrolling to position 0 shows it. The loop
                    // returns after the first match, and if no tab has id 1, for example when the
                    // list was not rebuilt, nothing is opened.
                    if (next.getId() == 1) {
                        this.stickerTabAdapter.selectedTabId = 1;
                        this.tabRecycler.scrollToPosition(0);
                        showChildFragment(next.getFragment());
                        this.stickerTabAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }
}
