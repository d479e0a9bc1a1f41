package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bg.brochuremaker.R;

/**
 * A page of the eraser's user guide; it only shows its layout.
 */
public class GuideStepOneFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.er_fragment_user_guide_one, container, false);
    }
}
