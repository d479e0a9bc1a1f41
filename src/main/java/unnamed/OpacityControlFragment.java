/*
 * Drives a slider with minus and plus buttons and reports its value to an EditorCallbacks
 * listener. The starting value comes from the static EditorDefaults.selectedGradientIndex, seeded
 * from the "opacity" argument and copied into the slider and label when the view is built or the
 * fragment becomes visible. Every progress change is sent through setBlur. showLoading is sent
 * when a drag ends, or when a button release finds the value changed since touch down. Holding a
 * button steps once at once and posts a RepeatRunnable3 after repeatDelay milliseconds; release,
 * cancel, onDestroy and onDetach remove it.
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

public class OpacityControlFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    /**
     * Set on touch down: 0 for minus, increaseDirection for plus; -1 until the first press.
     */
    public int dir = -1;
    public EditorCallbacks listener;
    public ImageView minus;
    public ImageView plus;
    public AppCompatSeekBar seekBar;
    public Handler handler;
    public RepeatRunnable3 repeatRunnable;
    /**
     * Milliseconds between touch down and the posted RepeatRunnable3.
     */
    public int repeatDelay = 200;
    public int increaseDirection = 1;
    public TextView txt;
    /**
     * Progress at touch down, compared on release to tell whether the value changed.
     */
    private int downProgress = -1;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Fires for drags, button steps and programmatic setProgress alike, so refreshValue also
        // reaches setBlur whenever it changes the value.
        if (this.listener != null) {
            this.listener.setBlur(seekBar.getProgress());
        }
        if (txt != null) {
            CommonUtils2.showProgress(seekBar, txt);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending repeats keeps the runnable from firing after the fragment is gone; both
        // objects are rebuilt on the next touch down.
        if (this.handler != null && this.repeatRunnable != null) {
            this.handler.removeCallbacks(this.repeatRunnable);
            this.handler = null;
            this.repeatRunnable = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.seekBar != null) {
            // Unregistering listeners before dropping the views stops the slider and buttons from
            // calling back into this fragment after its view is destroyed.
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        if (this.minus != null) {
            this.minus.setOnTouchListener(null);
            this.minus = null;
        }
        if (this.plus != null) {
            this.plus.setOnTouchListener(null);
            this.plus = null;
        }
        if (txt != null) {
            txt = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (this.handler != null && this.repeatRunnable != null) {
            this.handler.removeCallbacks(this.repeatRunnable);
            this.handler = null;
            this.repeatRunnable = null;
        }
    }

    public final void decrease() {
        // Guarded at 0, so pressing minus at the bottom does nothing; otherwise
        // CommonUtils2.addProgress is asked for a step of -1.
        if (ActivityUtils.isActivityValid(this.activity) && isAdded() && this.seekBar != null && this.seekBar.getProgress() != 0) {
            onStartTrackingTouch(this.seekBar);
            CommonUtils2.addProgress(this.seekBar, -1);
        }
    }

    public final void increase() {
        // Same as decrease but guarded at getMax and stepping +1.
        if (ActivityUtils.isActivityValid(this.activity) && isAdded() && this.seekBar != null && this.seekBar.getProgress() != this.seekBar.getMax()) {
            onStartTrackingTouch(this.seekBar);
            CommonUtils2.addProgress(this.seekBar, +1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.listener != null) {
            this.listener.showLoading();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are attached only after onCreateView has set the initial progress, so that
        // first setProgress never reaches setBlur.
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(this);
        }
        if (this.minus != null) {
            this.minus.setOnTouchListener(this);
        }
        if (this.plus != null) {
            this.plus.setOnTouchListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            refreshValue();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // With no arguments at all, the static value left by an earlier screen is kept.
        if (arguments != null) {
            // A missing key defaults to 100.
            EditorDefaults.selectedGradientIndex = arguments.containsKey("opacity") ? arguments.getInt("opacity") : 100;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.control_fragment, viewGroup, false);
        try {
            this.txt = (TextView) inflate.findViewById(R.id.txtValue);
            this.plus = inflate.findViewById(R.id.btnPlus);
            this.minus = inflate.findViewById(R.id.btnMinus);
            this.seekBar = inflate.findViewById(R.id.sbControl);
            if (this.seekBar != null) {
                this.seekBar.setProgress((int) EditorDefaults.selectedGradientIndex);
            }
            if (txt != null) {
                txt.setText(String.valueOf((int) EditorDefaults.selectedGradientIndex));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return inflate;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            int action = motionEvent.getAction();
            // Action 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL; moves and any other action
            // do nothing.
            if (action != 0) {
                if (action == 1 || action == 3) {
                    if (ActivityUtils.isActivityValid(this.activity)) {
                        int id = view.getId();
                        if (id != R.id.btnMinus) {
                            try {
                                // On release, showLoading is called only if the value changed
                                // since touch down.
                                if (id == R.id.btnPlus && ActivityUtils.isActivityValid(this.activity) && this.seekBar != null && this.seekBar.getProgress() != this.downProgress) {
                                    onStopTrackingTouch(this.seekBar);
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        } else {
                            try {
                                if (ActivityUtils.isActivityValid(this.activity) && this.seekBar != null && this.seekBar.getProgress() != this.downProgress) {
                                    onStopTrackingTouch(this.seekBar);
                                }
                            } catch (Throwable th2) {
                                th2.printStackTrace();
                            }
                        }
                    }
                    // Release and cancel stop the repeat for either button, even when the activity
                    // is no longer valid.
                    if (!(this.handler == null || this.repeatRunnable == null)) {
                        this.handler.removeCallbacks(this.repeatRunnable);
                    }
                    view.setPressed(false);
                }
            } else {
                // Snapshot taken before the first step so release can compare against it; -1 when
                // the slider is absent.
                this.downProgress = this.seekBar != null ? this.seekBar.getProgress() : -1;
                int id2 = view.getId();
                if (id2 == R.id.btnMinus) {
                    this.dir = 0;
                    decrease();
                } else if (id2 == R.id.btnPlus) {
                    this.dir = this.increaseDirection;
                    increase();
                }
                view.setPressed(true);
                // Created on demand and reused across presses, because teardown nulls them.
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                Handler handler = this.handler;
                if (this.repeatRunnable == null) {
                    this.repeatRunnable = new RepeatRunnable3(this);
                }
                handler.postDelayed(this.repeatRunnable, (long) this.repeatDelay);
            }
        } catch (Throwable th3) {
            th3.printStackTrace();
        }
        // Returning true consumes the touch, so the view keeps receiving the gesture through to
        // ACTION_UP or ACTION_CANCEL.
        return true;
    }

    /**
     * Copies the shared value, cast to int, back into the slider and label, only while the
     * activity is valid and the fragment is added.
     */
    public void refreshValue() {
        try {
            int i = EditorDefaults.defaultMode;
            if (ActivityUtils.isActivityValid(this.activity) && isAdded()) {
                if (seekBar != null) {
                    seekBar.setProgress((int) EditorDefaults.selectedGradientIndex);
                }
                if (txt != null) {
                    txt.setText(String.valueOf((int) EditorDefaults.selectedGradientIndex));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
