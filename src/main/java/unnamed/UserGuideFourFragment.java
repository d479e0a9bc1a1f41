/*
 * Shows a fixed layout and has no view logic of its own. When attached it copies hostActivity from
 * BaseFragment into activity, and both onDestroy and onDetach clear that field, so the fragment
 * stops holding the Activity once it is torn down.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bg.brochuremaker.R;

public class UserGuideFourFragment extends BaseFragment {

  public Activity activity;


  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Reading after super.onAttach picks up any value BaseFragment assigns there.
    activity = hostActivity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.er_fragment_user_guide_four, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (activity!=null){
      activity = null;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (activity !=null){
      activity = null;
    }
  }
}
