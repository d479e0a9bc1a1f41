/*
 * Seek-bar panel whose bar and value label are seeded from EditorDefaults.letterSpacing, truncated
 * to int, and whose value goes to listener.setItemName with the label "Highlights". Dragging only
 * updates the label; the value is sent when a drag stops or when a side button steps the bar by
 * one. Views are found in onCreateView, listeners are attached in onViewCreated, and both are
 * released in onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bg.brochuremaker.R;

/**
 * A Fragment that adjusts a sticker value with a seek bar.
 */
public class StickerAdjustmentFragment extends BaseFragment implements
        SeekBar.OnSeekBarChangeListener,View.OnClickListener{

    public ImageView leftButton;
    public ImageView rightButton;
    public TextView valueText;
    public AppCompatSeekBar seekBar;
    public EditorCallbacks listener;
    /**
     * Mirrors the label's number; it is set from letterSpacing in onCreateView and from the bar in
     * onProgressChanged.
     */
    public int progressValue = 0;

    public StickerAdjustmentFragment() {
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        if (valueText != null)
            valueText.setText("");

        progressValue = 0;

         progressValue = seekBar.getProgress();


        if (valueText != null)
            valueText.setText(String.valueOf(progressValue));



    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Sends the bar's value only when a drag ends or a step button calls this, so the editor gets
     * one update per gesture instead of one per tick.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (listener != null) {
            int prog = seekBar.getProgress();

              if(listener!=null) {
                listener.setItemName(prog,"Highlights");
            }

        }


    }

    /**
     * Re-syncs bar and label with EditorDefaults.letterSpacing, e.g. 12.7 shows as 12. The bar is
     * touched only while the fragment is added, the label whenever it exists, and errors are
     * printed and swallowed.
     */
    public void updateValueDisplay()
    {
        try {
            if (isAdded()) {
                if (seekBar != null) seekBar.setProgress((int) EditorDefaults.letterSpacing);
            }

            if(valueText!=null)
                valueText.setText(String.valueOf((int) EditorDefaults.letterSpacing));


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Calls addProgress with -1 only when progress is not 0, then reports the resulting
            // value as if a drag had ended.
            case R.id.btnControlLeft: {
                if (isAdded())
                {

                    if (seekBar != null) {
                        if (seekBar.getProgress() != 0) {
                            CommonUtils2.addProgress(seekBar, -1);
                            onStopTrackingTouch(seekBar);
                        }
                    }
                }
            }

            break;

            // Calls addProgress with +1 only when progress is below getMax(), then reports the
            // resulting value.
            case R.id.btnControlRight: {
                if (isAdded())
                {
                    if (seekBar != null) {
                        if (seekBar.getProgress() != seekBar.getMax()) {
                            CommonUtils2.addProgress(seekBar, 1);
                            onStopTrackingTouch(seekBar);
                        }
                    }
                }
            }

            break;

            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_adjustment_fragment, container, false);
        // A failure while binding views is printed, and the inflated view is still returned,
        // possibly with some fields unset.
        try {


            leftButton = view.findViewById(R.id.btnControlLeft);
            rightButton = view.findViewById(R.id.btnControlRight);
            valueText = view.findViewById(R.id.txtValue);


            if (valueText != null) {
                progressValue = (int) EditorDefaults.letterSpacing;
                valueText.setText(String.valueOf((int) EditorDefaults.letterSpacing));
            }


            this.seekBar = view.findViewById(R.id.sbControl);
            // Set before onViewCreated attaches the listener, so this first value reaches neither
            // onProgressChanged nor the editor.
            this.seekBar.setProgress((int) EditorDefaults.letterSpacing);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
      }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unhooks the listeners and drops the view references so the fragment stops holding the
        // old views; onCreateView rebinds them.
        if(seekBar!=null){
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if(leftButton!=null){
            leftButton.setOnClickListener(null);
            leftButton = null;
        }

        if(rightButton!=null){
            rightButton.setOnClickListener(null);
            rightButton = null;
        }

        if(valueText!=null){
             valueText = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
     }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(seekBar!=null){
            seekBar.setOnSeekBarChangeListener(this);
        }

        // The buttons get a click listener only when both were found.
        if (leftButton != null && rightButton != null) {
            leftButton.setOnClickListener(this);
            rightButton.setOnClickListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible re-syncs the display; hiding changes nothing.
        if (isVisibleToUser)
        {
            updateValueDisplay();
        }

    }
}
