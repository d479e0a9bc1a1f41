/*
 * Container activity for the landscape background picker. onCreate places BackgroundFragment under
 * its class-name tag, with the caller's bundle as its arguments. onActivityResult either finishes
 * with the picked background or passes other results on to that fragment. Request code 3112 with
 * RESULT_OK ends the screen with an intent for the landscape editor that carries img_path,
 * bg_color and bg_gradient.
 */
package com.ui.fragment.background.bkg_options.pattern_catalog;

import android.content.Intent;
import android.os.Bundle;

import com.bg.brochuremaker.R;
import com.ui.activity.LandScapEditorActivity;

import androidx.fragment.app.FragmentTransaction;
import unnamed.BaseActivity;
import androidx.fragment.app.FragmentManager;
import unnamed.BackgroundFragment;
import unnamed.GradientItem;

/**
 * Hosts BackgroundFragment and hands it the intent's "bundle" extra as its arguments.
 */
public class BackgroundPatternActivityLandscape extends BaseActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = new Bundle();
    // If the extra is missing, getBundleExtra returns null and the fragment gets no arguments.
    if (getIntent() != null) {
      bundle = getIntent().getBundleExtra("bundle");
    }
    setContentView(R.layout.activity_temp);
    BackgroundFragment fragmentBackGround = new BackgroundFragment();
    fragmentBackGround.setArguments(bundle);

    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

    // onActivityResult later finds this fragment by this class-name tag.
    fragmentTransaction.replace(R.id.layoutFHostFragment, fragmentBackGround,
        BackgroundFragment.class.getName());

    fragmentTransaction.commit();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only the low 16 bits are compared, so a code with higher bits set can also match; for
    // example 0x10C28 masks to 0xC28, which is 3112.
    switch (requestCode & 0xffff) {
      case 3112:
        // A cancelled result, or one with no data, leaves the screen open.
        if (resultCode == RESULT_OK && data != null) {
          // -1 is used when the result has no bg_color.
          int bg_color = data.getIntExtra("bg_color", -1);
          GradientItem gradientData =
              (GradientItem) data.getSerializableExtra("bg_gradient");
          Intent intent = new Intent(this, LandScapEditorActivity.class);
          intent.putExtra("img_path", data.getStringExtra("img_path"));
          intent.putExtra("bg_color", bg_color);
          intent.putExtra("bg_gradient", gradientData);
          setResult(RESULT_OK, intent);
          finish();
        }
        break;
      default:
        // Other codes without fragment bits go to the fragment found by the tag it was added under;
        // the base class already delivered the rest. If the fragment is gone, the result is dropped.
        BackgroundFragment backGroundFragment =
            (BackgroundFragment) getSupportFragmentManager().findFragmentByTag(
                BackgroundFragment.class.getName());
        int code = requestCode & 0xffff;
        // code equals requestCode only when no bit above the low 16 is set; for example 3000 is
        // forwarded, but 0x10BB8 is not.
        if (backGroundFragment != null && code == requestCode) {

          backGroundFragment.onActivityResult(code, resultCode, data);
        }
        break;
    }
  }
}
