/*
 * Builds the eraser tool's menu panel: onCreateView inflates the layout and caches its views in
 * fields, then onViewCreated sets up a size seek bar and an offset seek bar from saved preferences
 * according to the static mode and wires the click and seek-bar listeners. Seek bar movement goes
 * to callback, cast to EraserFragment: onProgressChanged calls its setters with false while the
 * thumb moves, and onStopTrackingTouch calls them with true on release. Clicks switch between the
 * size and offset tabs, toggle the canvas background through the static
 * EraserFragment.sProgressDebug flag, and slide the right-hand main and sub panels in and out.
 * mode is read in both onViewCreated and onClick, so it has to be set before the view is created.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.bg.brochuremaker.R;

/**
 * Simple {@link Fragment} sub class.
 */
public class EraserMenuFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Assigned in onAttach and used by onClick for colors and animation loading, so clicks rely on
     * onAttach having run.
     */
    public Activity activity;
    public TextView sizeValue, offsetValue, sizeLabel, offsetLabel;
    public LinearLayout bgColorContainer, toolPanel, rightSubPanel, rightMainPanel, containerRightLayout, subOptionPanel, sizePanel, offsetPanel;
    public ImageView bgColorIcon;
    public RelativeLayout closeLeftLayout, closeRightLayout;
    public View divider2, divider3, divider4;


    /**
     * Static, so one value is shared by every instance. onViewCreated treats 1, 2 and 7 as manual
     * size (7 also disables the size bar), 4 as tolerance, and every other value, 0 included,
     * hides the tool panel.
     */
    public static int mode = 0;

    public EraserMenuFragment() {
        // Required empty public constructor
    }

    /**
     * Stays null until the host assigns it, and every handler skips its work while it is null.
     * Each use casts it to EraserFragment, so the object assigned must be an EraserFragment.
     */
    public EraserCallback callback = null;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies baseActivity, which is not declared in this class, so that onClick has a Context
        // for ContextCompat.getColor and AnimationUtils.
        activity = baseActivity;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_menu_eraser, container, false);
        offsetValue = (TextView) view.findViewById(R.id.seekBarCursorOffsetValue);
        sizeValue = (TextView) view.findViewById(R.id.seekBarManualSizeValue);
        sizeLabel = (TextView) view.findViewById(R.id.seekBarLabel);
        offsetLabel = (TextView) view.findViewById(R.id.seekBarLabelOffset);

        bgColorContainer = (LinearLayout) view.findViewById(R.id.btnBGColor);
        bgColorIcon = (ImageView) view.findViewById(R.id.bgColor);
        toolPanel = (LinearLayout) view.findViewById(R.id.toolPanel);
        rightSubPanel = (LinearLayout) view.findViewById(R.id.layRightSub);
        rightMainPanel = (LinearLayout) view.findViewById(R.id.layRightMain);
        containerRightLayout = (LinearLayout) view.findViewById(R.id.containerLinearLayoutRight);
        subOptionPanel = (LinearLayout) view.findViewById(R.id.laySubOption);
        sizePanel = (LinearLayout) view.findViewById(R.id.laySize);
        offsetPanel = (LinearLayout) view.findViewById(R.id.layOffset);
        divider2 = view.findViewById(R.id.view2);
        divider3 = view.findViewById(R.id.view3);
        divider4 = view.findViewById(R.id.view4);
        closeLeftLayout = (RelativeLayout) view.findViewById(R.id.layCloseLeft);
        closeRightLayout = (RelativeLayout) view.findViewById(R.id.layCloseRight);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The seek bars are kept only as locals; after this method they are reached only through
        // the listener callbacks and their view ids.
        AppCompatSeekBar sizeSeekBar = (AppCompatSeekBar) view.findViewById(R.id.seekbar_size);
        AppCompatSeekBar offsetSeekBar = (AppCompatSeekBar) view.findViewById(R.id.seekbar_offset);

        // Mode 0 hides the tool panel here. The default branch of the switch below hides it again
        // for every mode that is not 1, 2, 4 or 7.
        if (mode != 0) {
            toolPanel.setVisibility(View.VISIBLE);
        } else {
            toolPanel.setVisibility(View.GONE);
        }
        // Offset progress runs from 0 to 400 and is shown halved: a stored offset of 150 is
        // displayed as 75. The raw progress, not the halved value, is what the eraser receives.
        offsetSeekBar.setMax(400);
        offsetSeekBar.setProgress(AppPreferences.getInstance().prefs.getInt("eraser_last_offset", EraserDefaults.OFFSET));
        // getString needs the fragment to be attached, so the label is updated only when isAdded
        // is true.
        if (isAdded()) {
            offsetValue.setText(String.format(getString(R.string.text_int), AppPreferences.getInstance().prefs.getInt("eraser_last_offset", EraserDefaults.OFFSET) / 2));
        }
        sizeSeekBar.setEnabled(true);
        containerRightLayout.setOnClickListener(this);
        offsetLabel.setOnClickListener(this);
        sizeLabel.setOnClickListener(this);
        closeRightLayout.setOnClickListener(this);
        closeLeftLayout.setOnClickListener(this);
        rightSubPanel.setOnClickListener(this);
        rightMainPanel.setOnClickListener(this);

        // Mode 7 disables the size bar and then falls through into the manual-size setup shared
        // with 1 and 2 (max 100, last eraser size). Those cases break out to the listener wiring
        // at the end of the method. Mode 4 (tolerance, max 50) and the default branch wire the
        // same three listeners themselves and return early.
        switch (mode) {
            case 7: {
                sizeSeekBar.setEnabled(false);
            }
            // mode 7 continues with the manual size setup
            case 1:
            case 2: {
                if (isAdded()) {
                    sizeSeekBar.setMax(100);
                    // The saved eraser size is cast to int for both the progress and the label, so
                    // the bar and the text show the same number.
                    sizeSeekBar.setProgress((int) AppPreferences.getInstance().getEraserLastSize());
                    sizeLabel.setText(R.string.manual_size);
                    sizeValue.setText(String.format(getString(R.string.text_int), (int) AppPreferences.getInstance().getEraserLastSize()));
                }
            }
            break;
            case 4: {
                if (isAdded()) {
                    sizeSeekBar.setMax(50);
                    // The tolerance is read from its own preference key, separate from the manual
                    // brush size, so switching modes does not mix the two values.
                    sizeSeekBar.setProgress(AppPreferences.getInstance().prefs.getInt("eraser_auto_last_threshold", EraserDefaults.AUTO_THRESHOLD));
                    sizeLabel.setText(R.string.label_tolerance);
                    sizeValue.setText(String.format(getString(R.string.text_int), AppPreferences.getInstance().prefs.getInt("eraser_auto_last_threshold", EraserDefaults.AUTO_THRESHOLD)));
                }
                sizeSeekBar.setOnSeekBarChangeListener(this);
                offsetSeekBar.setOnSeekBarChangeListener(this);
                bgColorContainer.setOnClickListener(this);
                return;
            }
            default: {
                toolPanel.setVisibility(View.GONE);
                sizeSeekBar.setOnSeekBarChangeListener(this);
                offsetSeekBar.setOnSeekBarChangeListener(this);
                bgColorContainer.setOnClickListener(this);
                return;
            }
        }
        // Reached only through the break after cases 1, 2 and 7. The other paths return after
        // wiring the same listeners, so every mode ends with all three attached.
        sizeSeekBar.setOnSeekBarChangeListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(this);
        bgColorContainer.setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Both bars share this listener, so the view id decides which eraser setting changes.
        switch (seekBar.getId()) {
            case R.id.seekbar_size:
                // While the thumb moves, the label shows the raw progress and setBrushSize gets
                // false. The final value is sent again with true from onStopTrackingTouch.
                if (callback != null && isAdded()) {
                    sizeValue.setText(String.format(getString(R.string.text_int), progress));
                    ((EraserFragment) callback).setBrushSize(progress, false);
                }
                break;
            case R.id.seekbar_offset:
                if (callback != null && isAdded()) {
                    // The label shows progress / 2 (for example, 400 is displayed as 200), while
                    // setOffset gets the unhalved progress.
                    offsetValue.setText(String.format(getString(R.string.text_int), progress / 2));
                    ((EraserFragment) callback).setOffset(progress, false);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends the final progress with true once the drag ends. Unlike onProgressChanged, this
        // does not check isAdded and does not update the labels.
        switch (seekBar.getId()) {
            case R.id.seekbar_size: {
                if (callback != null) {
                    int value = seekBar.getProgress();
                    ((EraserFragment) callback).setBrushSize(value, true);
                }

            }
            break;
            case R.id.seekbar_offset:
                if (callback != null) {
                    ((EraserFragment) callback).setOffset(seekBar.getProgress(), true);
                }
                break;
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Size and offset act as two tabs: the tapped label takes the selected color and its
            // panel is shown, while the other label and panel are dimmed and hidden.
            case R.id.seekBarLabel:
                sizeLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_er_sub_tab_selected));
                offsetLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_er_sub_tab_dis_selected));
                sizePanel.setVisibility(View.VISIBLE);
                offsetPanel.setVisibility(View.GONE);
                break;
            case R.id.seekBarLabelOffset:
                offsetLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_er_sub_tab_selected));
                sizeLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_er_sub_tab_dis_selected));
                sizePanel.setVisibility(View.GONE);
                offsetPanel.setVisibility(View.VISIBLE);

                break;

            case R.id.btnBGColor:
                if (callback != null) {
                    // The old value is read first so each branch knows which background was
                    // showing. Because the flag is static, the choice carries over to later eraser
                    // screens. true switches to the light canvas with the dark icon, and false
                    // switches to the dark canvas with the light icon.
                    boolean backgroundMode = EraserFragment.sProgressDebug;
                    if (backgroundMode) {
                        EraserFragment.sProgressDebug = !backgroundMode;
                        ((EraserFragment) callback).containerView.setBackgroundResource(R.drawable.er_canvas_background);
                        bgColorIcon.setImageResource(R.drawable.er_icon_change_bg_dark);
                    } else {
                        EraserFragment.sProgressDebug = !backgroundMode;
                        ((EraserFragment) callback).containerView.setBackgroundResource(R.drawable.er_canvas_background_dark);
                        bgColorIcon.setImageResource(R.drawable.er_icon_change_bg_light);
                    }
                }
                break;

            // These three targets collapse the main panel and open the sub panel. Each animation
            // step is guarded by isActive and isAdded and wrapped in try, so a failure is printed
            // and the rest of the handler still runs.
            case R.id.containerLinearLayoutRight:
            case R.id.layCloseLeft:
            case R.id.layRightMain:
                if (ActivityUtils.isActive(activity) && isAdded()) {
                    try {
                        // The exit animation starts only while the main panel is visible, so
                        // repeated taps do not replay it.
                        if (rightMainPanel != null && rightMainPanel.getVisibility() == View.VISIBLE) {
                            Animation slideRightAnim = AnimationUtils.loadAnimation(activity, R.anim.left_to_right_exit_anim);
                            slideRightAnim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The panel is hidden when the slide ends rather than before
                                    // it, so it stays drawn while it moves out.
                                    rightMainPanel.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            rightMainPanel.startAnimation(slideRightAnim);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (ActivityUtils.isActive(activity) && isAdded()) {
                    try {
                        // The enter animation runs only if the sub panel is not already visible.
                        // The panel is made visible when the animation starts, so the slide-in can
                        // be seen.
                        if (rightSubPanel != null && rightSubPanel.getVisibility() != View.VISIBLE) {
                            Animation slideLeftComeAnim = AnimationUtils.loadAnimation(activity, R.anim.right_to_left_enter_anim);
                            slideLeftComeAnim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    rightSubPanel.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            rightSubPanel.startAnimation(slideLeftComeAnim);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                // This runs right after the animations are started, not when they finish, so the
                // panels switch state at once. Outside mode 7 the size tab opens selected. In mode
                // 7 the size label and panel are hidden and the offset panel is shown, because
                // onViewCreated disabled the size bar in that mode.
                if (mode != 7) {
                    sizePanel.setVisibility(View.VISIBLE);
                    offsetPanel.setVisibility(View.GONE);
                    divider4.setVisibility(View.GONE);
                    rightMainPanel.setVisibility(View.GONE);
                    rightSubPanel.setVisibility(View.VISIBLE);
                    sizeLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_er_sub_tab_selected));
                    offsetLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_er_sub_tab_dis_selected));
                } else {
                    sizeLabel.setVisibility(View.GONE);
                    sizePanel.setVisibility(View.GONE);
                    offsetPanel.setVisibility(View.VISIBLE);
                    divider4.setVisibility(View.GONE);
                    rightMainPanel.setVisibility(View.GONE);
                    rightSubPanel.setVisibility(View.VISIBLE);
                    offsetLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_er_sub_tab_selected));

                }

                break;

            // The reverse of the case above: the main panel slides back in and the sub panel
            // slides out.
            case R.id.layCloseRight:
            case R.id.layRightSub:
            case R.id.laySubOption:
                try {
                    // All four conditions sit in one test here, so if the view or the fragment is
                    // gone the slide-in is simply skipped.
                    if (rightMainPanel != null && rightMainPanel.getVisibility() != View.VISIBLE && ActivityUtils.isActive(activity) && isAdded()) {
                        Animation slideLeftComeAnim = AnimationUtils.loadAnimation(activity, R.anim.right_to_left_enter_anim);
                        slideLeftComeAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                rightMainPanel.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        rightMainPanel.startAnimation(slideLeftComeAnim);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                try {
                    // This break leaves the whole switch, skipping the exit animation when the sub
                    // panel is already gone, subOptionPanel is missing, or the activity or
                    // fragment is no longer usable.
                    if (rightSubPanel.getVisibility() == View.GONE || subOptionPanel == null || !ActivityUtils.isActive(activity) || !isAdded()) {
                        break;
                    }
                    Animation slideRightAnim = AnimationUtils.loadAnimation(activity, R.anim.left_to_right_exit_anim);
                    slideRightAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // As with the main panel, the sub panel is hidden only after its exit
                            // slide has finished.
                            rightSubPanel.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    rightSubPanel.startAnimation(slideRightAnim);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
        }
    }
}
