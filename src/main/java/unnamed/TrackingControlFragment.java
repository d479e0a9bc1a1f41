/*
 * A plus/minus stepper and a 0 to 100 seek bar for EditorDefaults.trackingValue scaled by 6.5 and
 * rounded, with changes sent to the listener's setOrder. Unlike ProgressControlFragment, pressHeld
 * is true from button down until release. Progress changes count only when they come from the user
 * or arrive while a button is held, so programmatic setProgress calls are not forwarded. A change
 * that reaches 0 or 100 during a hold calls showLoading at once. A release calls it only when the
 * value is not at the end that the pressed button moves toward.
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

public class TrackingControlFragment extends BaseFragment
        implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    public EditorCallbacks progressListener;
    public TextView valueText;
    public ImageView minusButton;
    public ImageView plusButton;
    public AppCompatSeekBar seekBar;

    public Handler repeatHandler;
    public ValueRepeatRunnable repeatTask;
    public int repeatDelay = 200;
    public int direction = -1;
    public int step = 1;
    /**
     * True between button down and release or cancel; it lets button steps pass the fromUser
     * filter in onProgressChanged.
     */
    public boolean pressHeld = false;

    @Override
    public final void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // Re-reads the tracking value each time the page becomes visible; this setProgress is not
        // forwarded to the listener unless a button is held.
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
                // Progress is the stored value times 6.5, rounded: 10 gives 65, and 7.7 gives
                // 50.05, which shows as 50.
                this.seekBar.setProgress(Math.round(EditorDefaults.trackingValue * 6.5f));
            }
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf(Math.round(EditorDefaults.trackingValue * 6.5f)));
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
            // fragment is added.
            if (!ActivityUtils.isValid(this.context) || !isAdded()) return;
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
        // Listeners are removed before the references are cleared, so the old views stop calling
        // back into this fragment.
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
                    // Set before stepping so that the step's own progress change is forwarded to
                    // the listener.
                    this.pressHeld = true;
                    switch (view.getId()) {
                        case R.id.btnMinus:
                            // Minus records direction 0 and plus records the value of step;
                            // direction stays -1 until the first press.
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
                        // A Handler built without a Looper posts to the current thread's looper;
                        // the task first runs after repeatDelay milliseconds.
                        this.repeatHandler = new Handler();
                    }
                    Handler handler = this.repeatHandler;
                    if (this.repeatTask == null) {
                        this.repeatTask = new ValueRepeatRunnable(this);
                    }
                    handler.postDelayed(this.repeatTask, (long) this.repeatDelay);
                    // Consuming touch down keeps the following up or cancel events coming to this
                    // listener.
                    return true;
                case 1:
                case 3:
                    if (ActivityUtils.isValid(this.context)) {
                        switch (view.getId()) {
                            case R.id.btnMinus:
                                try {
                                    // A release with the bar at 0 skips showLoading; if the hold
                                    // reached 0, onProgressChanged has already called it.
                                    if (ActivityUtils.isValid(this.context) && this.seekBar != null && this.seekBar.getProgress() != 0) {
                                        onStopTrackingTouch(this.seekBar);
                                    }
                                } catch (Throwable ignored) {
                                    ignored.printStackTrace();
                                }
                                break;
                            case R.id.btnPlus:
                                try {
                                    // For plus, the same rule applies at the maximum: a release
                                    // with the bar at the maximum sends nothing here.
                                    if (ActivityUtils.isValid(this.context) && this.seekBar != null && this.seekBar.getProgress() != this.seekBar.getMax()) {
                                        onStopTrackingTouch(this.seekBar);
                                    }
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                break;
                        }
                    }
                    // The Handler and the task are kept so the next press can reuse them.
                    if (this.repeatHandler != null && this.repeatTask != null) {
                        this.repeatHandler.removeCallbacks(this.repeatTask);
                    }
                    view.setPressed(false);
                    // Cleared last; after this, programmatic progress changes are ignored again.
                    this.pressHeld = false;
                    return true;
                default:
                    // Other actions, such as moves, are consumed without effect.
                    return true;
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        return true;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser || this.pressHeld) {
            if (this.valueText != null) {
                CommonUtils2.showProgress(seekBar, this.valueText);
            }
            if (this.progressListener != null) {
                // Compares against 100 directly, which matches the maximum set in onCreateView. At
                // either end, setOrder is sent and, during a hold, showLoading as well: holding
                // plus from 99 to 100 sends setOrder(100) and then showLoading.
                if (seekBar.getProgress() <= 0 || seekBar.getProgress() >= 100) {
                    this.progressListener.setOrder(seekBar.getProgress());
                    if (this.pressHeld) {
                        this.progressListener.showLoading();
                    }
                } else {
                    // Inside the range, only setOrder is sent; showLoading waits for the release.
                    this.progressListener.setOrder(seekBar.getProgress());
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Called by the seek bar when a drag ends, and by onTouch on a button release away from
        // the end being approached.
        if (this.progressListener != null) {
            this.progressListener.showLoading();
        }
    }

    public final void decrementProgress() {
        // Stops at 0, so pressing minus at the bottom produces no progress change.
        if (ActivityUtils.isValid(this.context) && isAdded() && this.seekBar != null && this.seekBar.getProgress() != 0) {
            onStartTrackingTouch(this.seekBar);
            CommonUtils2.stepProgress(this.seekBar, -1);
        }
    }

    public final void incrementProgress() {
        // Stops at the maximum, so pressing plus at the top produces no change.
        if (ActivityUtils.isValid(this.context) && isAdded() && this.seekBar != null && this.seekBar.getProgress() != this.seekBar.getMax()) {
            onStartTrackingTouch(this.seekBar);
            CommonUtils2.stepProgress(this.seekBar, 1);
        }
    }

    public final void refreshFromValue() {
        try {
            int i = EditorDefaults.defaultValue;
            if (ActivityUtils.isValid(this.context) && isAdded()) {
                if (this.seekBar != null) {
                    // Uses the same 6.5 scaling and rounding as onCreateView; nothing is updated
                    // while the fragment is not added.
                    this.seekBar.setProgress(Math.round(EditorDefaults.trackingValue * 6.5f));
                }
                if (this.valueText != null) {
                    this.valueText.setText(String.valueOf(Math.round(EditorDefaults.trackingValue * 6.5f)));
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }
}
