/*
 * Container activity for the portrait background picker. It places BackgroundFragment under its
 * class-name tag, with the caller's "bundle" extra as its arguments. Request code 2712 with
 * RESULT_OK finishes with an intent for EditorActivity that carries only img_path. Other results
 * go on to the fragment when their upper 16 bits are zero.
 */
package com.ui.fragment.background.bkg_options.pattern_catalog;

import android.content.Intent;
import android.os.Bundle;

import com.bg.brochuremaker.R;
import com.ui.activity.EditorActivity;

import androidx.fragment.app.FragmentTransaction;
import unnamed.BaseActivity;
import androidx.fragment.app.FragmentManager;
import unnamed.BackgroundFragment;

/**
 * Hosts BackgroundFragment and hands it the intent's "bundle" extra as its arguments.
 */
public class BackgroundPatternActivityPortrait extends BaseActivity {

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

    // Only the low 16 bits are compared; for example 0x10A98 masks to 0xA98, which is 2712, so it
    // matches too.
    switch (requestCode & 0xffff) {
      case 2712:
        // Only img_path is copied, so any other extras in data are not passed back.
        if (resultCode == RESULT_OK && data != null) {
          Intent intent = new Intent(this, EditorActivity.class);
          intent.putExtra("img_path", data.getStringExtra("img_path"));
          setResult(RESULT_OK, intent);
          finish();
        }
        break;
      default:
        // Other codes started by the activity go to the fragment found by its tag; fragment-started
        // requests are already delivered by the base handler. If it is gone, the result is dropped.
        BackgroundFragment backGroundFragment =
            (BackgroundFragment) getSupportFragmentManager().findFragmentByTag(
                BackgroundFragment.class.getName());
        int code = requestCode & 0xffff;
        // requestCode >> 16 is 0 for any code from 0 to 65535; for example 2000 is forwarded as
        // 2000, while 0x107D0 shifts to 1 and is skipped.
        if (backGroundFragment != null && (requestCode >> 16) == 0) {

          backGroundFragment.onActivityResult(code, resultCode, data);
        }
        break;
    }
  }
}
