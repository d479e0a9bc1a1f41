/*
 * Fragment with a seek bar and plus and minus buttons that edits the shared
 * EditorDefaults.gradientOffset and reports the value to an EditorCallbacks listener. Bar
 * positions map to values with 15 as zero, so value = progress − 15. Pressing a button steps the
 * bar once and posts RepeatRunnable4 on a Handler after repeatDelay ms. Releasing or cancelling
 * removes it and ends in showLoading. Views are found in onCreateView, listeners are bound in
 * onViewCreated and both are dropped in onDestroyView. The pending task is removed in onDestroy
 * and onDetach.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.brochuremaker.R;

public class LineSpacingFragment extends BaseFragment
        implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    /**
     * Never assigned in this class and may be null; every call site checks before calling setWidth
     * or showLoading.
     */
    public EditorCallbacks listener;
    public AppCompatSeekBar seekBar;
    public ImageView plusButton;
    public ImageView minusButton;
    public TextView valueText;
    public Handler repeatHandler;
    public RepeatRunnable4 repeatTask;
    /**
     * Delay in milliseconds between a button press and the posting of RepeatRunnable4.
     */
    public int repeatDelay = 200;
    /**
     * −1 until the first press, then 0 for minus or plusStep for plus.
     */
    public int pendingStep = -1;
    public int plusStep = 1;
    /**
     * True while a button is held, so onProgressChanged also reacts to changes that do not come
     * from a drag.
     */
    public boolean pressed = false;
    /**
     * False from a press until its release; lets a cancel while detached still send showLoading
     * once.
     */
    public boolean idle = true;

    // Maps a spacing value to the seek bar position, where 15 is the zero point.
    public static float progressToValue(float f) {
        // Both branches give 15 + f: 3 → 18, −4 → 11, 0 → 15.
        return f > 0.0f ? 15.0f + f : 15.0f - Math.abs(f);
    }

    /**
     * Runs only while the activity is active and the fragment is added, and stops at progress 0 so
     * the bar never goes below it.
     */
    public final void stepDown() {
        if (ActivityUtils.isActive(this.activity) && isAdded()) {
            if (!(this.seekBar == null || this.seekBar.getProgress() == 0)) {
                onStartTrackingTouch(this.seekBar);
                CommonUtils2.addProgress(this.seekBar, -1);
            }
        }
    }

    public final void stepUp() {
        if (ActivityUtils.isActive(this.activity) && isAdded()) {
            // Mirrors stepDown but stops at the bar's max.
            if (!(this.seekBar == null || this.seekBar.getProgress() == this.seekBar.getMax())) {
                onStartTrackingTouch(this.seekBar);
                CommonUtils2.addProgress(this.seekBar, 1);
            }
        }
    }

    /**
     * The text shows the bar position, not the spacing value, so an offset of 0 displays "15".
     */
    public final void refreshValue() {
        try {
            progressToValue(EditorDefaults.gradientOffset);
            if (this.seekBar != null) {
                this.seekBar.setProgress((int) progressToValue(EditorDefaults.gradientOffset));
            }
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf((int) progressToValue(EditorDefaults.gradientOffset)));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A bundle without the key resets the shared value to 0; without any bundle the
            // previous value is kept.
            EditorDefaults.gradientOffset = arguments.containsKey("line_spacing") ? arguments.getFloat("line_spacing") : 0.0f;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.control_fragment, viewGroup, false);
        try {
            this.valueText = (TextView) inflate.findViewById(R.id.txtValue);
            this.minusButton = (ImageView) inflate.findViewById(R.id.btnMinus);
            this.plusButton = (ImageView) inflate.findViewById(R.id.btnPlus);
            this.seekBar = (AppCompatSeekBar) inflate.findViewById(R.id.sbControl);
            if (this.seekBar != null) {
                // The float is cut to an int: an offset of 2.7 gives 17.7 and so progress 17.
                this.seekBar.setProgress((int) progressToValue(EditorDefaults.gradientOffset));
            }
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf((int) progressToValue(EditorDefaults.gradientOffset)));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the posted task keeps it from running after the fragment is destroyed.
        if (!(this.repeatHandler == null || this.repeatTask == null)) {
            this.repeatHandler.removeCallbacks(this.repeatTask);
            this.repeatHandler = null;
            this.repeatTask = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Listeners are cleared and views dropped so the fragment holds no views once its view is
        // gone.
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        if (this.minusButton != null) {
            this.minusButton.setOnTouchListener(null);
            this.minusButton = null;
        }
        if (this.plusButton != null) {
            this.plusButton.setOnTouchListener(null);
            this.plusButton = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (!(this.repeatHandler == null || this.repeatTask == null)) {
            this.repeatHandler.removeCallbacks(this.repeatTask);
            this.repeatHandler = null;
            this.repeatTask = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        seekBar.getProgress();
        // Acts on a user drag, or on a change made while a button is held.
        if (z || this.pressed) {
            if (this.valueText != null) {
                CommonUtils2.showProgress(seekBar, this.valueText);
            }
            if (this.listener != null) {
                // At 0 or 100 and beyond, a held button also sends showLoading here, because
                // release in onTouch skips onStopTrackingTouch when the bar is at 0 or at its max.
                if (seekBar.getProgress() <= 0 || seekBar.getProgress() >= 100) {
                    // Both branches equal progress − 15: progress 20 sends 5 and progress 10 sends
                    // −5.
                    this.listener.setWidth((float) (seekBar.getProgress() > 15 ? seekBar.getProgress() - 15 : 0 - (15 - seekBar.getProgress())));
                    if (this.pressed) {
                        this.listener.showLoading();
                    }
                    return;
                }
                this.listener.setWidth((float) (seekBar.getProgress() > 15 ? seekBar.getProgress() - 15 : 0 - (15 - seekBar.getProgress())));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Ends both a drag and a button release by asking the listener to show loading.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.listener != null) {
            this.listener.showLoading();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = true;
        switch (motionEvent.getAction()) {
            // ACTION_DOWN: step once now, then post the task. The Handler and task are created on
            // the first press and reused afterwards.
            case 0:
                this.idle = false;
                this.pressed = true;
                int id = view.getId();
                if (id == R.id.btnMinus) {
                    this.pendingStep = 0;
                    stepDown();
                } else if (id == R.id.btnPlus) {
                    this.pendingStep = this.plusStep;
                    stepUp();
                }
                view.setPressed(true);
                if (this.repeatHandler == null) {
                    this.repeatHandler = new Handler();
                }
                Handler handler = this.repeatHandler;
                if (this.repeatTask == null) {
                    this.repeatTask = new RepeatRunnable4(this);
                }
                handler.postDelayed(this.repeatTask, (long) this.repeatDelay);
                break;
            // ACTION_UP marks the gesture idle and falls through to the cancel handling.
            case 1:
                this.idle = true;
            case 3:
                // While attached, release calls onStopTrackingTouch unless the bar is at the limit
                // for that button. Otherwise only a cancel still finds idle false and sends
                // showLoading directly.
                if (ActivityUtils.isActive(this.activity) && isAdded()) {
                    int id2 = view.getId();
                    if (id2 != R.id.btnMinus) {
                        if (id2 == R.id.btnPlus && ActivityUtils.isActive(this.activity) && isAdded()) {
                            if (!(this.seekBar == null || this.seekBar.getProgress() == this.seekBar.getMax())) {
                                onStopTrackingTouch(this.seekBar);
                            }
                        }
                    } else if (ActivityUtils.isActive(this.activity) && isAdded()) {
                        if (!(this.seekBar == null || this.seekBar.getProgress() == 0)) {
                            onStopTrackingTouch(this.seekBar);
                        }
                    }
                } else if (!this.idle) {
                    this.idle = true;
                    if (this.listener != null) {
                        this.listener.showLoading();
                    }
                }
                // Removing the pending task ends the press as soon as the finger lifts.
                if (!(this.repeatHandler == null || this.repeatTask == null)) {
                    this.repeatHandler.removeCallbacks(this.repeatTask);
                }
                view.setPressed(false);
                this.pressed = false;
                break;
            default:
                break;
        }
        // Always true, so the button consumes the whole gesture.
        return z;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            // Listeners are bound only while the activity is active and the fragment is added.
            if (ActivityUtils.isActive(this.activity) && isAdded()) {
                if (this.seekBar != null) {
                    this.seekBar.setOnSeekBarChangeListener(this);
                }
                if (this.minusButton != null) {
                    this.minusButton.setOnTouchListener(this);
                }
                if (this.plusButton != null) {
                    this.plusButton.setOnTouchListener(this);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Picks up any change made to the shared offset while the page was hidden.
        if (z) {
            refreshValue();
        }
    }
}
