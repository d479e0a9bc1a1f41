/*
 * A plus/minus stepper and a 0 to 100 seek bar that edit a value seeded from
 * EditorDefaults.progressValue times four. Every progress change, whether from dragging or from a
 * button, updates the text and is passed to the listener's setAlpha2. Ending a drag, or releasing
 * a button after the value moved, calls the listener's showLoading. Touch down on a button steps
 * once and posts the repeat task on a Handler after repeatDelay; release or cancel removes that
 * task. Views are looked up in onCreateView, wired in onViewCreated and unwired in onDestroyView,
 * and the Handler is dropped on detach and on destroy.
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

public class ProgressControlFragment extends BaseFragment
        implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    /**
     * Receives every progress value and the end-of-change signal; when it is null, changes only
     * update the text.
     */
    public EditorCallbacks progressListener;
    public TextView valueText;
    public ImageView minusButton;
    public ImageView plusButton;
    public AppCompatSeekBar seekBar;

    /**
     * Created on the first button press and then reused; it is set back to null, together with
     * repeatTask, when the fragment detaches or is destroyed.
     */
    public Handler repeatHandler;
    public RepeatRunnable2 repeatTask;
    /**
     * Delay in milliseconds before the repeat task first runs after a press.
     */
    public int repeatDelay = 200;
    /**
     * Set on each press: 0 for minus and the value of step for plus; it stays -1 until the first
     * press.
     */
    public int direction = -1;
    public int step = 1;
    /**
     * Progress at touch down, compared on release to tell whether the value changed.
     */
    private int downProgress = -1;

    @Override
    public final void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // Re-reads the stored value each time the page becomes visible, so the bar matches the
        // current EditorDefaults value.
        if (isUserVisible) refreshFromValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.control_fragment, container, false);
        try {
            this.valueText = rootView.findViewById(R.id.txtValue);
            this.minusButton = rootView.findViewById(R.id.btnMinus);
            this.plusButton = rootView.findViewById(R.id.btnPlus);
            this.seekBar = rootView.findViewById(R.id.sbControl);
            if (this.seekBar != null) {
                this.seekBar.setMax(100);
                // Progress is the stored value times four, truncated toward zero: a value of 12.7
                // gives 50.8, which shows as 50.
                this.seekBar.setProgress((int) (EditorDefaults.progressValue * 4.0f));
            }
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf((int) (EditorDefaults.progressValue * 4.0f)));
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Listeners are attached only when ActivityUtils.isValid accepts the context and the
            // fragment is added; otherwise the controls stay inert.
            if (!ActivityUtils.isValid(context) || !isAdded()) return;
            if (this.minusButton != null) {
                this.minusButton.setOnTouchListener(this);
            }
            if (this.plusButton != null) {
                this.plusButton.setOnTouchListener(this);
            }
            if (this.seekBar != null) {
                this.seekBar.setOnSeekBarChangeListener(this);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before the references are cleared, so the old views no longer call
        // back into this fragment.
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        if (this.plusButton != null) {
            this.plusButton.setOnTouchListener(null);
            this.plusButton = null;
        }
        if (this.minusButton != null) {
            this.minusButton.setOnTouchListener(null);
            this.minusButton = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Removes any pending repeat so that it cannot run after detach; the next press creates a
        // fresh Handler and task.
        if (this.repeatHandler != null && this.repeatTask != null) {
            this.repeatHandler.removeCallbacks(this.repeatTask);
            this.repeatHandler = null;
            this.repeatTask = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.repeatHandler != null && this.repeatTask != null) {
            this.repeatHandler.removeCallbacks(this.repeatTask);
            this.repeatHandler = null;
            this.repeatTask = null;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case 0:
                    // On touch down, the code records the progress for the release check, steps
                    // once in the pressed direction and then schedules the repeat task.
                    this.downProgress = this.seekBar != null ? this.seekBar.getProgress() : -1;
                    switch (view.getId()) {
                        case R.id.btnMinus:
                            this.direction = 0;
                            decrementProgress();
                            break;
                        case R.id.btnPlus:
                            this.direction = this.step;
                            incrementProgress();
                            break;
                    }
                    view.setPressed(true);
                    if (this.repeatHandler == null) {
                        // A Handler built without a Looper posts to the looper of the thread that
                        // is handling the touch.
                        this.repeatHandler = new Handler();
                    }
                    Handler handler = this.repeatHandler;
                    if (this.repeatTask == null) {
                        this.repeatTask = new RepeatRunnable2(this);
                    }
                    handler.postDelayed(this.repeatTask, (long) this.repeatDelay);
                    break;
                // Up and cancel are treated alike: both cancel the pending repeat and clear the
                // pressed look.
                case 1:
                case 3:
                    if (ActivityUtils.isValid(this.context)) {
                        switch (view.getId()) {
                            case R.id.btnMinus:
                                try {
                                    // A release with the value unchanged since touch down does
                                    // not notify the listener.
                                    if (ActivityUtils.isValid(this.context) && this.seekBar != null && this.seekBar.getProgress() != this.downProgress) {
                                        onStopTrackingTouch(this.seekBar);
                                    }
                                } catch (Throwable ignored) {
                                    ignored.printStackTrace();
                                }
                                break;
                            case R.id.btnPlus:
                                try {
                                    if (ActivityUtils.isValid(this.context) && this.seekBar != null && this.seekBar.getProgress() != this.downProgress) {
                                        onStopTrackingTouch(this.seekBar);
                                    }
                                } catch (Throwable ignored) {
                                    ignored.printStackTrace();
                                }
                                break;
                        }
                    }
                    // Unlike onDetach, this keeps the Handler and the task, so the next press
                    // reuses them.
                    if (this.repeatHandler != null) {
                        if (this.repeatTask != null) {
                            this.repeatHandler.removeCallbacks(this.repeatTask);
                        }
                    }
                    view.setPressed(false);
                    break;
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        // Returning true consumes every event, so the button's own touch handling never sees them.
        return true;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also runs for programmatic changes such as the setProgress call in
        // refreshFromValue, so the listener receives the seeded value as well.
        if (this.valueText != null) {
            CommonUtils2.showProgress(seekBar, this.valueText);
        }
        if (this.progressListener != null) {
            this.progressListener.setAlpha2(seekBar.getProgress());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Both the end of a drag and a button release that changed the value arrive here.
        if (this.progressListener != null) {
            this.progressListener.showLoading();
        }
    }

    public final void decrementProgress() {
        // Stops at 0, so holding minus at the bottom leaves the value equal to downProgress, and
        // the release then sends no showLoading.
        if (ActivityUtils.isValid(this.context) && isAdded() && this.seekBar != null && this.seekBar.getProgress() != 0) {
            onStartTrackingTouch(this.seekBar);
            CommonUtils2.stepProgress(this.seekBar, -1);
        }
    }

    public final void incrementProgress() {
        // The same guard applies at the top: holding plus at the maximum changes nothing.
        if (ActivityUtils.isValid(this.context) && isAdded() && this.seekBar != null && this.seekBar.getProgress() != this.seekBar.getMax()) {
            onStartTrackingTouch(this.seekBar);
            CommonUtils2.stepProgress(this.seekBar, 1);
        }
    }

    public final void refreshFromValue() {
        try {
            int i = EditorDefaults.defaultValue;
            int i1 = EditorDefaults.defaultValue;
            if (ActivityUtils.isValid(this.context) && isAdded()) {
                if (this.seekBar != null) {
                    // Uses the same times-four truncation as onCreateView; nothing is updated
                    // while the fragment is not added.
                    this.seekBar.setProgress((int) (EditorDefaults.progressValue * 4.0f));
                }
                if (this.valueText != null) {
                    this.valueText.setText(String.valueOf((int) (EditorDefaults.progressValue * 4.0f)));
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }
}
