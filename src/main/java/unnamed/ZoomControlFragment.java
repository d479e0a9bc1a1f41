/*
 * Zoom control made of a ruler picker and zoom-in and zoom-out buttons that feed a level to
 * zoomListener. Ruler values run opposite to zoom, and toZoom converts in both directions because
 * on 20..1024 it is its own inverse. A button press steps the ruler by one and posts
 * repeatRunnable after repeatDelay; release or cancel removes that post and calls
 * zoomListener.cancel. refreshZoom reads the static EditorDefaults fields when the view is created
 * and when the page becomes visible.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bg.brochuremaker.R;
import com.ui.view.rulerpicker.RulerValuePicker;

public class ZoomControlFragment extends BaseFragment implements StateListener, View.OnClickListener, View.OnTouchListener {
    /**
     * Created on the first press, so it is bound to the thread that delivers touches.
     */
    public Handler handler;
    public RulerValuePicker rulerPicker;
    public EditorCallbacks zoomListener;
    public ValuePickerScroller repeatRunnable;
    /**
     * Milliseconds that pass between a press and the run of repeatRunnable.
     */
    public int repeatDelay = 200;
    /**
     * Holds the last button pressed: zoomInDirection (1) for zoom in, 0 for zoom out, and -1
     * before any press.
     */
    public int direction = -1;
    public TextView valueText;
    public int zoomInDirection = 1;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;

    /**
     * Takes the larger of defaultOffsetX and defaultOffsetY, clamps it to 20..1024 and stores it
     * in defaultSkewX. For offsets 300 and 500 the zoom is 500: the ruler receives toZoom(500) =
     * 544, and the label shows 500.
     */
    public void refreshZoom() {
        if (EditorDefaults.defaultOffsetX == EditorDefaults.defaultOffsetY) {
            EditorDefaults.defaultSkewX = EditorDefaults.defaultOffsetX;
        } else if (EditorDefaults.defaultOffsetX > EditorDefaults.defaultOffsetY) {
            EditorDefaults.defaultSkewX = EditorDefaults.defaultOffsetX;
        } else if (EditorDefaults.defaultOffsetX < EditorDefaults.defaultOffsetY) {
            EditorDefaults.defaultSkewX = EditorDefaults.defaultOffsetY;
        }
        if (EditorDefaults.defaultSkewX <= 20.0f) {
            EditorDefaults.defaultSkewX = 20.0f;
        } else if (EditorDefaults.defaultSkewX >= 1024.0f) {
            EditorDefaults.defaultSkewX = 1024.0f;
        }
        try {
            // UI updates are skipped when the host activity is gone, and any error is printed
            // instead of thrown.
            if (ActivityUtils.isActivityAlive(this.hostActivity)) {
                if (this.rulerPicker != null) {
                    this.rulerPicker.a(toZoom((int) EditorDefaults.defaultSkewX));
                }
                if (this.valueText != null) {
                    this.valueText.setText(String.valueOf((int) EditorDefaults.defaultSkewX));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onFinished() {
        if (this.zoomListener != null) {
            this.zoomListener.cancel();
        }
    }

    /**
     * Takes a ruler value: i goes to the ruler unchanged, while the listener and the label get
     * toZoom(i). For example, i = 1000 gives zoom 44.
     */
    public void setZoomValue(int i) {
        RulerValuePicker rulerValuePicker = this.rulerPicker;
        if (rulerValuePicker != null) {
            rulerValuePicker.a(i);
        }
        if (this.zoomListener != null) {
            this.zoomListener.setLevel(toZoom(i));
        }
        TextView textView = this.valueText;
        if (textView != null) {
            textView.setText(String.valueOf(toZoom(i)));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getFloat("zoom");
        }
    }

    // The ruler runs inverted: its value 1024 maps to zoom 20.
    public int toZoom(int i) {
        // Examples: 1000 gives 44 and 20 gives 1024. Applying it twice returns any value in
        // 20..1024, so it also turns a zoom into a ruler value.
        return Math.abs(i - 1024) + 20;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.sticker_zoom_ui_control_fragment, viewGroup, false);
        try {
            this.zoomInButton = (ImageView) inflate.findViewById(R.id.btnZoomIn);
            this.zoomOutButton = (ImageView) inflate.findViewById(R.id.btnZoomOut);
            this.valueText = (TextView) inflate.findViewById(R.id.txtValue);
            // A failed lookup is printed and leaves its field null; later code checks each view
            // for null before using it.
            this.rulerPicker = (RulerValuePicker) inflate.findViewById(R.id.uiControl);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listeners and dropping the view fields stops callbacks into destroyed
        // views; refreshZoom and setZoomValue then skip the null fields.
        if (this.rulerPicker != null) {
            this.rulerPicker.setValuePickerListener(null);
            this.rulerPicker = null;
        }
        if (this.zoomInButton != null) {
            this.zoomInButton.setOnTouchListener(null);
            this.zoomInButton = null;
        }
        if (this.zoomOutButton != null) {
            this.zoomOutButton.setOnTouchListener(null);
            this.zoomOutButton = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void stepUp() {
        // Raises the ruler value by one, which lowers zoom by one. It does nothing at 1024 or
        // without a listener.
        if (this.zoomListener != null && this.rulerPicker != null && this.rulerPicker.getCurrentValue() != 1024) {
            setZoomValue(this.rulerPicker.getCurrentValue() + 1);
        }
    }

    public void stepDown() {
        // Lowers the ruler value by one, which raises zoom by one. It does nothing at the ruler's
        // minimum or without a listener.
        if (this.zoomListener != null && this.rulerPicker != null && this.rulerPicker.getCurrentValue() != this.rulerPicker.getMinValue()) {
            setZoomValue(this.rulerPicker.getCurrentValue() - 1);
        }
    }

    @Override
    public void onStateChanged(int i, boolean z) {
        // Only updates flagged by z reach the label and the listener.
        if (this.valueText != null && z) {
            this.valueText.setText(String.valueOf(toZoom(i)));
        }
        int zoom = toZoom(i);
        if (z && this.zoomListener != null) {
            // Ruler values below 20 would give zooms above 1024 (10 gives 1034). In that case the
            // ruler is given 20, and the listener gets toZoom(20) = 1024.
            if (i >= 20) {
                this.zoomListener.setLevel(zoom);
            } else {
                this.rulerPicker.a(20);
                this.zoomListener.setLevel(toZoom(20));
            }
        }
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, and 1 and 3 are ACTION_UP and ACTION_CANCEL. Because the scale
        // is inverted, zoom in steps the ruler down and zoom out steps it up.
        switch (motionEvent.getAction()) {
            case 0:
                switch (view.getId()) {
                    case R.id.btnZoomIn:
                        this.direction = this.zoomInDirection;
                        stepDown();
                        break;
                    case R.id.btnZoomOut:
                        this.direction = 0;
                        stepUp();
                        break;
                }
                view.setPressed(true);
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                Handler handler = this.handler;
                if (this.repeatRunnable == null) {
                    this.repeatRunnable = new ValuePickerScroller(this);
                }
                // One step happens at once; the same repeatRunnable is reused and posted once per
                // press after repeatDelay.
                handler.postDelayed(this.repeatRunnable, this.repeatDelay);
                break;
            case 1:
            case 3:
                if (this.zoomListener != null) {
                    this.zoomListener.cancel();
                }
                // Removing the pending post on release or cancel stops any further delayed run of
                // repeatRunnable.
                if (this.handler != null && this.repeatRunnable != null) {
                    this.handler.removeCallbacks(this.repeatRunnable);
                }
                view.setPressed(false);
                break;
        }
        // Returning true keeps the gesture with this view, so its matching up or cancel event
        // arrives here.
        return true;
    }

    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Refreshing when the page becomes visible picks up EditorDefaults values that changed
        // while it was hidden.
        if (z) {
            refreshZoom();
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Touch listeners are attached only when both buttons were found.
        if (!(this.zoomInButton == null || this.zoomOutButton == null)) {
            this.zoomInButton.setOnTouchListener(this);
            this.zoomOutButton.setOnTouchListener(this);
        }
        if (this.rulerPicker != null) {
            this.rulerPicker.setValuePickerListener(this);
        }
        refreshZoom();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Cancel pops the fragment back stack only when it has entries; any error is printed.
        if (view.getId() == R.id.btnCancel) {
            try {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager == null || fragmentManager.getBackStackEntryCount() <= 0) {
                    getChildFragmentManager().getBackStackEntryCount();
                } else {
                    fragmentManager.popBackStack();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
