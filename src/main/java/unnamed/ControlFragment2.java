/*
 * A fragment with a seek bar from 0 to 100, minus and plus buttons and a value label, all starting
 * from EditorDefaults.selectedMaxAlpha. Each progress change updates the label and passes the
 * progress to the listener's setFontSize. The end of a drag calls the listener's showLoading. A
 * button press steps the bar once on touch down and posts a RepeatTask after repeatDelay ms.
 * Release or cancel removes that task, and sends showLoading only when progress differs from its
 * value at touch down. Listeners are attached in onViewCreated and detached in onDestroyView, and
 * pending repeats are cleared in onDestroy and onDetach.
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

public class ControlFragment2 extends BaseFragment implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    public AppCompatSeekBar seekBar;
    public TextView valueText;
    public EditorCallbacks listener;
    /**
     * Delay in milliseconds between touch down and the posted RepeatTask.
     */
    public int repeatDelay = 200;
    public Handler repeatHandler;
    public RepeatTask repeatTask;
    public ImageView minusButton, plusButton;
    /**
     * Set false on touch down and true only on ACTION_UP. A cancel leaves it false, which lets
     * onTouch send showLoading once when the fragment is no longer active.
     */
    public boolean touchReleased = true;
    /**
     * Set on touch down: 0 for minus and step (default 1) for plus.
     */
    public int pendingStep = -1;
    public int step = 1;
    /**
     * Progress at touch down, compared on release to tell whether the value changed.
     */
    private int downProgress = -1;

    /**
     * Execute step down, only if fragment is active
     */
    public final void stepDown() {
        // The progress != 0 guard makes a press at the minimum do nothing, so progress stays equal
        // to downProgress and release sends no callback. onStartTrackingTouch is empty in this
        // class.
        if (ActivityUtils.isActivityValid(context) && isAdded() && seekBar != null && seekBar.getProgress() != 0) {
            onStartTrackingTouch(seekBar);
            CommonUtils2.addProgress(seekBar, -1);
        }
    }

    /**
     * Execute step up, only if fragment is active
     */
    public final void stepUp() {
        // Capped at getMax(), which is 100 from onCreateView. Pressing plus at 100 leaves progress
        // at 100, so no loading callback follows.
        if (ActivityUtils.isActivityValid(context) && isAdded() && seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
            onStartTrackingTouch(seekBar);
            CommonUtils2.addProgress(seekBar, 1);
        }
    }

    /**
     * Sets current progress from editor defaults
     */
    public final void syncValue() {
        try {
            int index = EditorDefaults.selectedGradientIndex;
            if (ActivityUtils.isActivityValid(context) && isAdded()) {
                if (seekBar != null) {
                    // Once the change listener is attached, a setProgress that changes the value
                    // also reaches onProgressChanged and so the listener's setFontSize.
                    seekBar.setProgress(EditorDefaults.selectedMaxAlpha);
                }
                if (valueText != null) {
                    valueText.setText(String.valueOf(EditorDefaults.selectedMaxAlpha));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.control_fragment, viewGroup, false);
        try {
            valueText = (TextView) inflate.findViewById(R.id.txtValue);
            minusButton = (ImageView) inflate.findViewById(R.id.btnMinus);
            plusButton = (ImageView) inflate.findViewById(R.id.btnPlus);
            seekBar = (AppCompatSeekBar) inflate.findViewById(R.id.sbControl);
            if (seekBar != null) {
                // Max is set before progress so the stored value is clamped into 0..100.
                seekBar.setMax(100);
                seekBar.setProgress(EditorDefaults.selectedMaxAlpha);
            }
            if (valueText != null) {
                valueText.setText(String.valueOf(EditorDefaults.selectedMaxAlpha));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The pending RepeatTask is removed so it cannot run after destruction. Both fields are
        // nulled so a later touch recreates them.
        if (repeatHandler != null && repeatTask != null) {
            repeatHandler.removeCallbacks(repeatTask);
            repeatHandler = null;
            repeatTask = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (seekBar != null) {
            // Listeners are detached before the views are dropped so no callback reaches this
            // fragment once its view is gone.
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (minusButton != null) {
            minusButton.setOnTouchListener(null);
            minusButton = null;
        }
        if (plusButton != null) {
            plusButton.setOnTouchListener(null);
            plusButton = null;
        }
        if (valueText != null) {
            valueText = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Same cleanup as onDestroy. Whichever runs first removes the callback, and the other
        // finds nulls and skips.
        if (repeatHandler != null && repeatTask != null) {
            repeatHandler.removeCallbacks(repeatTask);
            repeatHandler = null;
            repeatTask = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The from-user flag is ignored, so programmatic setProgress calls update the label and
        // listener just as drags do.
        if (valueText != null) {
            CommonUtils2.showProgress(seekBar, valueText);
        }
        if (listener != null) {
            listener.setFontSize(seekBar.getProgress());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Reached at the end of a drag and, from onTouch, after a button press that changed the
        // value.
        if (listener != null) {
            listener.showLoading();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN. It records the starting progress, takes one step, then
        // schedules the RepeatTask after repeatDelay, reusing the handler and task when they
        // exist.
        if (action == 0) {
            touchReleased = false;
            downProgress = seekBar != null ? seekBar.getProgress() : -1;
            int id = view.getId();
            if (id == R.id.btnMinus) {
                pendingStep = 0;
                stepDown();
            } else if (id == R.id.btnPlus) {
                pendingStep = step;
                stepUp();
            }
            view.setPressed(true);
            if (repeatHandler == null) {
                repeatHandler = new Handler();
            }
            repeatHandler.postDelayed(repeatTask == null ? (repeatTask = new RepeatTask(this)) : repeatTask, (long) repeatDelay);
        } else if (action == 1 || action == 3) {
            if (action == 1) {
                touchReleased = true;
            }
            // While the fragment is active, showLoading goes out only when progress differs from
            // downProgress, for example down at 40 and up at 43, but not down at 100 and up at
            // 100.
            if (ActivityUtils.isActivityValid(context) && isAdded()) {
                int id2 = view.getId();
                if (id2 == R.id.btnMinus) {
                    // If the value did not change since touch down, no loading callback is sent.
                    if (ActivityUtils.isActivityValid(context) && isAdded() && seekBar != null && seekBar.getProgress() != downProgress) {
                        onStopTrackingTouch(seekBar);
                    }
                } else if (id2 == R.id.btnPlus && ActivityUtils.isActivityValid(context) && isAdded() && seekBar != null && seekBar.getProgress() != downProgress) {
                    onStopTrackingTouch(seekBar);
                }
            } else if (!touchReleased) {
                touchReleased = true;
                if (listener != null) {
                    listener.showLoading();
                }
            }
            // The pending repeat is removed on every up or cancel, whether or not the fragment is
            // active.
            if (!(repeatHandler == null || repeatTask == null)) {
                repeatHandler.removeCallbacks(repeatTask);
            }
            view.setPressed(false);
        }
        // Returning true consumes every event so the button keeps receiving the rest of the
        // gesture.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            // Listeners are attached only here, after onCreateView has looked up the views; any
            // view that is null is skipped.
            if (ActivityUtils.isActivityValid(context) && isAdded()) {
                if (minusButton != null) {
                    minusButton.setOnTouchListener(this);
                }
                if (plusButton != null) {
                    plusButton.setOnTouchListener(this);
                }
                if (seekBar != null) {
                    seekBar.setOnSeekBarChangeListener(this);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Resyncs when the page becomes visible, so the bar and label show the current
        // EditorDefaults value.
        if (z) {
            syncValue();
        }
    }
}
