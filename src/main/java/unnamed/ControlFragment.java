/*
 * When the view is created, the controls are looked up and set to EditorDefaults.maxScale, and the
 * touch and seek bar listeners are attached after that. A press on minus or plus steps the bar
 * once at once and posts RepeatRunnable after repeatDelay. Release or cancel removes that post and
 * saves only if progress moved since the press. Every progress change, including ones set in code,
 * is pushed to the listener as opacity. The handler and runnable are created on the first press
 * and dropped in onDestroy or onDetach.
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

/**
 * Seek bar from 0 to 100 with hold-to-repeat minus and plus buttons: the sticker panel's opacity.
 * Progress goes to the listener as the opacity in percent and is saved when tracking stops.
 */
public class ControlFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public AppCompatSeekBar seekBar;
    public TextView valueText;
    public ImageView minusButton;
    public ImageView plusButton;
    /**
     * Created on the first press and nulled when the fragment is destroyed or detached, so a later
     * press builds a new one.
     */
    public Handler handler;
    public RepeatRunnable repeatRunnable;
    public EditorCallbacks listener;
    /**
     * Delay in milliseconds, as Handler.postDelayed takes it, before the first repeat after a
     * press.
     */
    public int repeatDelay = 200;
    /**
     * Set on each press: 0 for minus, the value of step for plus.
     */
    public int lastDirection = -1;
    public int step = 1;
    /**
     * Progress at touch down, compared on release to tell whether the value changed.
     */
    private int downProgress = -1;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.control_fragment, container, false);
        try {
            valueText = (TextView) rootView.findViewById(R.id.txtValue);
            minusButton = (ImageView) rootView.findViewById(R.id.btnMinus);
            plusButton = (ImageView) rootView.findViewById(R.id.btnPlus);
            seekBar = (AppCompatSeekBar) rootView.findViewById(R.id.sbControl);
            if (seekBar != null) {
                seekBar.setMax(100);
                // Progress is the int part of EditorDefaults.maxScale, so 100.0 becomes 100. No
                // change listener is attached yet, so the label has to be set here by hand.
                seekBar.setProgress((int) EditorDefaults.maxScale);
            }
            if (valueText != null) {
                valueText.setText(String.valueOf((int) EditorDefaults.maxScale));
            }
        } catch (Throwable e) {
            // A failure while finding views is printed, and the inflated view is still returned.
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Listeners are attached only while the host activity is alive and the fragment is
            // added; otherwise the buttons and bar stay inert.
            if (ActivityUtils.isAlive(activity) && isAdded()) {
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
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void increment() {
        // Does nothing at the maximum, so holding plus at 100 neither starts tracking nor changes
        // progress.
        if (ActivityUtils.isAlive(activity) && isAdded() && seekBar != null && seekBar.getProgress() != seekBar.getMax()) {
            // Mirrors the start of a drag before the bar steps by one through
            // CommonUtils2.addProgress.
            onStartTrackingTouch(seekBar);
            CommonUtils2.addProgress(seekBar, 1);
        }
    }

    public final void decrement() {
        // Same as increment, but it stops at 0 and steps by minus one.
        if (ActivityUtils.isAlive(activity) && isAdded() && seekBar != null && seekBar.getProgress() != 0) {
            onStartTrackingTouch(seekBar);
            CommonUtils2.addProgress(seekBar, -1);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes a pending repeat so it does not run after the fragment is gone.
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
            handler = null;
            repeatRunnable = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Each listener is cleared before its field is nulled, so the views no longer call back
        // into this fragment.
        if (seekBar != null) {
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
        if (handler != null && repeatRunnable != null) {
            handler.removeCallbacks(repeatRunnable);
            handler = null;
            repeatRunnable = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // fromUser is ignored, so progress set in code, as in syncProgress, also reaches
        // setOpacity.
        if (valueText != null) {
            CommonUtils2.showProgress(seekBar, valueText);
        }
        if (listener != null) {
            listener.setOpacity(seekBar.getProgress());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            // Reached when a drag ends, and also from onTouch when a button release left the value
            // changed.
            listener.save();
        }
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            switch (event.getAction()) {
                // 0 is ACTION_DOWN. The starting progress is recorded first so the release can
                // compare against it; it is -1 when there is no bar.
                case 0:
                    downProgress = seekBar != null ? seekBar.getProgress() : -1;
                    int id = v.getId();
                    if (id == R.id.btnMinus) {
                        lastDirection = 0;
                        decrement();
                    } else if (id == R.id.btnPlus) {
                        lastDirection = step;
                        increment();
                    }
                    v.setPressed(true);
                    if (handler == null) {
                        handler = new Handler();
                    }
                    if (repeatRunnable == null) {
                        repeatRunnable = new RepeatRunnable(this);
                    }
                    // One step has already happened, and the repeat starts only after repeatDelay.
                    // A tap released sooner removes the post before it runs.
                    handler.postDelayed(repeatRunnable, repeatDelay);
                    break;
                // ACTION_UP or ACTION_CANCEL: save if the value changed during the hold, then stop
                // the repeats.
                case 1:
                case 3:
                    if (ActivityUtils.isAlive(activity)) {
                        try {
                            int id2 = v.getId();
                            if (id2 != R.id.btnMinus) {
                                // Example: with progress at 40, holding plus to 43 makes the
                                // release see 43 != 40 and save once. At 100, plus does nothing,
                                // so progress equals downProgress and nothing is saved.
                                if (id2 == R.id.btnPlus && ActivityUtils.isAlive(activity) && seekBar != null && seekBar.getProgress() != downProgress) {
                                    onStopTrackingTouch(seekBar);
                                }
                            } else if (ActivityUtils.isAlive(activity) && seekBar != null && seekBar.getProgress() != downProgress) {
                                onStopTrackingTouch(seekBar);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    if (handler != null && repeatRunnable != null) {
                        handler.removeCallbacks(repeatRunnable);
                    }
                    v.setPressed(false);
                    break;
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        // Returning true consumes the gesture, which keeps the up and cancel events coming to this
        // listener.
        return true;
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Only a change to visible resets the bar; hiding it leaves the bar as it is.
        if (z) {
            syncProgress();
        }
    }

    public final void syncProgress() {
        try {
            if (ActivityUtils.isAlive(activity) && isAdded()) {
                if (seekBar != null) {
                    // Resets the bar to the default each time. If the value changes,
                    // onProgressChanged runs and sends it to the listener as opacity.
                    seekBar.setProgress((int) EditorDefaults.maxScale);
                }
                if (valueText != null) {
                    valueText.setText(String.valueOf((int) EditorDefaults.maxScale));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
