/*
 * Control page with a seek bar and minus and plus buttons for a value kept in the static
 * EditorDefaults.letterSpacing. That value is shared with other code and shown truncated to an
 * int. User and button changes go to the callback's setScale. The callback's showLoading runs when
 * a drag or a button press ends. Holding a button steps once, then posts RepeatRunnable5 after
 * repeatDelay. Up or cancel removes it. Listeners are attached in onViewCreated and removed in
 * onDestroyView.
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

public class SpeedFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public EditorCallbacks callback;
    public ImageView minusButton;
    public ImageView plusButton;
    public AppCompatSeekBar seekBar;
    public TextView valueText;
    public Handler handler;
    /**
     * False from a button's down event until its up event. It lets a cancel tell that no up event
     * has come yet.
     */
    public boolean allowRelease = true;
    /**
     * True while a button is held, so that seek-bar changes made by the buttons count like user
     * changes.
     */
    public boolean pressed = false;
    public int step = 1;
    public int repeatDelay = 200;
    /**
     * Set to 0 by minus and to step by plus on each press.
     */
    public int lastDirection = -1;
    public RepeatRunnable5 repeatRunnable;

    public final void decreaseProgress() {
        // At progress 0 nothing happens, so the value never drops below the seek bar's minimum.
        if (ActivityUtils.isActivityValid(baseActivity) && isAdded() && this.seekBar != null && this.seekBar.getProgress() != 0) {
            onStartTrackingTouch(this.seekBar);
            CommonUtils2.addProgress(this.seekBar, -1);
        }
    }

    public final void increaseProgress() {
        // At the maximum nothing happens.
        if (ActivityUtils.isActivityValid(baseActivity) && isAdded() && this.seekBar != null && this.seekBar.getProgress() != this.seekBar.getMax()) {
            onStartTrackingTouch(this.seekBar);
            CommonUtils2.addProgress(this.seekBar, 1);
        }
    }

    public final void updateProgress() {
        try {
            float spacing = EditorDefaults.letterSpacing;
            if (this.seekBar != null) {
                // The cast truncates. For example, 12.7 shows as 12.
                this.seekBar.setProgress((int) spacing);
            }
            if (this.valueText != null) {
                this.valueText.setText(String.valueOf((int) EditorDefaults.letterSpacing));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key resets the value to 0. With no arguments at all, the previous static
            // value is kept.
            EditorDefaults.letterSpacing = arguments.containsKey("latter_spacing") ? arguments.getFloat("latter_spacing") : 0.0f;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.control_fragment, viewGroup, false);
        // A missing or mistyped view is caught and logged, and the inflated layout is still
        // returned.
        try {
            this.valueText = (TextView) inflate.findViewById(R.id.txtValue);
            this.minusButton = (ImageView) inflate.findViewById(R.id.btnMinus);
            this.plusButton = (ImageView) inflate.findViewById(R.id.btnPlus);
            this.seekBar = (AppCompatSeekBar) inflate.findViewById(R.id.sbControl);
            this.seekBar.setProgress((int) EditorDefaults.letterSpacing);
            this.valueText.setText(String.valueOf((int) EditorDefaults.letterSpacing));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The handler and runnable are dropped only when both exist. onDetach does the same.
        if (this.handler != null && this.repeatRunnable != null) {
            this.handler.removeCallbacks(this.repeatRunnable);
            this.handler = null;
            this.repeatRunnable = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.seekBar != null) {
            // Listeners are removed before the views are released, so they cannot call into this
            // fragment after its view is gone.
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
        if (this.handler != null && this.repeatRunnable != null) {
            this.handler.removeCallbacks(this.repeatRunnable);
            this.handler = null;
            this.repeatRunnable = null;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        bar.getProgress();
        // Changes made in code while no button is held are ignored.
        if (fromUser || this.pressed) {
            if (this.valueText != null) {
                CommonUtils2.showProgress(bar, this.valueText);
            }
            if (this.callback != null) {
                // At the ends the value is still passed on. While a button is held it also calls
                // showLoading. For example, holding plus from 99 to 100 gives setScale(100) and
                // then showLoading.
                if (bar.getProgress() <= 0 || bar.getProgress() >= 100) {
                    this.callback.setScale(bar.getProgress());
                    if (this.pressed) {
                        this.callback.showLoading();
                    }
                } else {
                    this.callback.setScale(bar.getProgress());
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        if (this.callback != null) {
            this.callback.showLoading();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 0, 1 and 3 are MotionEvent's down, up and cancel actions.
        switch (motionEvent.getAction()) {
            case 0:
                this.allowRelease = false;
                this.pressed = true;
                int downId = view.getId();
                if (downId == R.id.btnMinus) {
                    this.lastDirection = 0;
                    decreaseProgress();
                } else if (downId == R.id.btnPlus) {
                    this.lastDirection = this.step;
                    increaseProgress();
                }
                // One step happens right away. The repeat starts only after repeatDelay, 200 ms by
                // default.
                view.setPressed(true);
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                Handler handler = this.handler;
                // The runnable is created once and reused for later presses.
                if (this.repeatRunnable == null) {
                    this.repeatRunnable = new RepeatRunnable5(this);
                }
                handler.postDelayed(this.repeatRunnable, (long) this.repeatDelay);
                break;
            case 1:
                this.allowRelease = true;
                // releasing is then handled like a cancel
            case 3:
                // When the fragment is no longer valid, showLoading runs only if allowRelease is
                // still false. That happens on a cancel. An up has already set allowRelease to
                // true, so it does nothing here.
                if (!ActivityUtils.isActivityValid(baseActivity) || !isAdded()) {
                    if (!this.allowRelease) {
                        this.allowRelease = true;
                        if (this.callback != null) {
                            this.callback.showLoading();
                        }
                    }
                } else {
                    int upId = view.getId();
                    if (upId == R.id.btnMinus) {
                        // showLoading runs only if the minus button has not reached 0. Reaching 0
                        // while held already triggered it in onProgressChanged.
                        if (ActivityUtils.isActivityValid(baseActivity) && isAdded() && this.seekBar != null && this.seekBar.getProgress() != 0) {
                            onStopTrackingTouch(this.seekBar);
                        }
                    } else if (upId == R.id.btnPlus) {
                        if (ActivityUtils.isActivityValid(baseActivity) && isAdded() && this.seekBar != null && this.seekBar.getProgress() != this.seekBar.getMax()) {
                            onStopTrackingTouch(this.seekBar);
                        }
                    }
                }
                // The pending repeat is removed on every up and cancel path.
                if (this.handler != null && this.repeatRunnable != null) {
                    this.handler.removeCallbacks(this.repeatRunnable);
                }
                view.setPressed(false);
                this.pressed = false;
                break;
        }
        // Every action is reported as consumed.
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            // Listeners are attached only while the activity is valid and the fragment is added.
            if (ActivityUtils.isActivityValid(baseActivity) && isAdded()) {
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
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the controls are reloaded from the shared static
        // value.
        if (isVisibleToUser) {
            updateProgress();
        }
    }
}
