/*
 * Lets the user adjust a filter's intensity with a seek bar, a value label and minus and plus
 * buttons. Each progress change, button step or end of a drag sends the bar's progress and
 * filterName to listener.setKey. Views are looked up in onCreateView. Listeners are attached in
 * onViewCreated only while the activity is alive and the fragment is added. All of them are
 * detached and nulled in onDestroyView. Back resets the listener and asks the parent fragment to
 * close this panel.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bg.brochuremaker.R;

public class FilterIntensityFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public ImageView backButton;
    public TextView valueText;
    public ImageView decreaseButton;
    public ImageView increaseButton;
    public SeekBar seekBar;
    /**
     * May be null; every use checks it before calling reset or setKey.
     */
    public EditorCallbacks listener;
    /**
     * Passed unchanged as the second argument of setKey, so it may be null.
     */
    public String filterName;

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Back resets the listener, then closes this panel through StickerEditFragment or
            // EditorFragment2, whichever hosts it; any other parent gets no call. The case then
            // falls into default and breaks.
            case R.id.btnBack:
                EditorCallbacks callbacks = this.listener;
                if (callbacks != null) {
                    callbacks.reset();
                }

                if (ActivityUtils.isActivityAlive(this.getActivity())) {
                    Fragment parentFragment = this.getParentFragment();
                    if (parentFragment != null && parentFragment instanceof StickerEditFragment) {
                        ((StickerEditFragment) parentFragment).hideSubFragment();
                    } else if (parentFragment != null && parentFragment instanceof EditorFragment2) {
                        ((EditorFragment2) parentFragment).closeSubFragment();
                    }
                }
            default:
                break;
            // SeekBar clamps setProgress to its range; if progress is 0, minus leaves it at 0 and
            // fires no onProgressChanged. A real change reaches onProgressChanged first, so setKey
            // runs once there and again in onStopTrackingTouch.
            case R.id.btnIntensityControlLeft:
                if (this.seekBar != null && this.valueText != null) {
                    this.seekBar.setProgress(this.seekBar.getProgress() - 1);
                    CommonUtils2.showProgress(this.seekBar, this.valueText);
                    this.onStopTrackingTouch(this.seekBar);
                }
                break;
            // Mirrors the minus step; at the bar's max the clamp makes the plus step a no-op apart
            // from the direct onStopTrackingTouch call.
            case R.id.btnIntensityControlRight:
                if (this.seekBar != null && this.valueText != null) {
                    this.seekBar.setProgress(this.seekBar.getProgress() + 1);
                    CommonUtils2.showProgress(this.seekBar, this.valueText);
                    this.onStopTrackingTouch(this.seekBar);
                }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bkg_filter_intensity, container, false);

        try {
            this.backButton = view.findViewById(R.id.btnBack);
            this.valueText = view.findViewById(R.id.txtValue);
            this.seekBar = view.findViewById(R.id.sbControl);
            this.increaseButton = view.findViewById(R.id.btnIntensityControlRight);
            this.decreaseButton = view.findViewById(R.id.btnIntensityControlLeft);
            if (ActivityUtils.isActivityAlive(this.getActivity())) {
                TextView textView = this.valueText;
                if (textView != null && this.seekBar != null) {
                    // This runs before onViewCreated registers the seek bar listener, so the
                    // initial value is shown without reaching setKey.
                    textView.setText(String.valueOf(EditorDefaults.shadowBlur));
                    this.seekBar.setProgress(EditorDefaults.shadowBlur);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Unregistering and nulling the views keeps this fragment from holding them after its view
        // is gone. A new view gets fresh lookups in onCreateView.
        super.onDestroyView();
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }

        if (this.decreaseButton != null) {
            this.decreaseButton.setOnClickListener(null);
            this.decreaseButton = null;
        }

        if (this.increaseButton != null) {
            this.increaseButton.setOnClickListener(null);
            this.increaseButton = null;
        }

        if (this.backButton != null) {
            this.backButton.setOnClickListener(null);
            this.backButton = null;
        }

        if (this.valueText != null) {
            this.valueText = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.valueText != null) {
            CommonUtils2.showProgress(seekBar, this.valueText);
        }

        EditorCallbacks callbacks = this.listener;
        if (callbacks != null) {
            String name = this.filterName;
            callbacks.setKey(seekBar.getProgress(), name);
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The minus and plus buttons also call this directly, so each step reports through the same
     * path as the end of a drag.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EditorCallbacks callbacks = this.listener;
        if (callbacks != null) {
            String name = this.filterName;
            callbacks.setKey(seekBar.getProgress(), name);
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Listeners are attached only under this check, so if it fails, the controls stay
            // inert for the life of this view.
            if (ActivityUtils.isActivityAlive(this.activity) && this.isAdded()) {
                if (this.decreaseButton != null) {
                    this.decreaseButton.setOnClickListener(this);
                }

                if (this.increaseButton != null) {
                    this.increaseButton.setOnClickListener(this);
                }

                if (this.seekBar != null) {
                    this.seekBar.setOnSeekBarChangeListener(this);
                }

                if (this.backButton != null) {
                    this.backButton.setOnClickListener(this);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
