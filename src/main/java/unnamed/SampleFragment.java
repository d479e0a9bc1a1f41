package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.ui.editor.background.BackgroundActivityPortrait;

import java.util.ArrayList;

/**
 * The editor's background image panel (tool 7). Its button opens the background catalogue with
 * the page's size (arguments sample_width / sample_height), so a picked image is cropped to the
 * page's proportions; the catalogue's result comes back through the host activity under request
 * code 1712, as from the sticker and my art screens. items are the editor's sample items and
 * hasText tells whether the design holds text.
 */
public class SampleFragment extends BaseFragment {
    public EditorCallbacks listener;
    public ArrayList items = new ArrayList<>();
    public boolean hasText;
    public float sampleWidth, sampleHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            sampleWidth = arguments.getFloat("sample_width");
            sampleHeight = arguments.getFloat("sample_height");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button button = new Button(inflater.getContext());
        button.setText(R.string.txt_background_image);
        button.setOnClickListener(view -> openCatalogue());
        return button;
    }

    public void setHasText(boolean hasText) {
        this.hasText = hasText;
    }

    public void openCatalogue() {
        if (!ActivityUtils.isActivityValid(hostActivity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", ApiConstants.defaultPage);
        bundle.putFloat("sample_width", sampleWidth);
        bundle.putFloat("sample_height", sampleHeight);
        Intent intent = new Intent(hostActivity, BackgroundActivityPortrait.class);
        intent.putExtra("bundle", bundle);
        hostActivity.startActivityForResult(intent, 1712);
    }
}
