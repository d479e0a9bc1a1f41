/*
 * Shows one static page of the user guide by inflating a fixed layout. It keeps a reference to the
 * host activity from attach until detach or destroy, whichever clears it first. The other
 * lifecycle overrides only call super.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bg.brochuremaker.R;

public class UserGuideSevenFragment extends BaseFragment {
    public Activity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity is read from the base class's baseActivity after super.onAttach has run.
        this.activity = this.baseActivity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the container is used only for layout parameters, and the
        // fragment manager adds the view itself.
        return layoutInflater.inflate(R.layout.er_fragment_user_guide_seven, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
