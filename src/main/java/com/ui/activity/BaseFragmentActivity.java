/*
 * Builds its layout in code: a toolbar with a back arrow above a frame that fills the rest of the
 * screen and holds the chosen fragment. The frame's id is generated once and saved in the instance
 * state, so after recreation the frame gets the same id and the FragmentManager can put back the
 * fragment it already holds there. That is also why a new fragment is created only when there is
 * no saved state.
 */
package com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ui.fragment.PrivacyPolicyFragment;

import unnamed.AccountSettingsFragment;
import unnamed.BackgroundBlendHelpFragment;
import unnamed.BlogContentFragment;
import unnamed.FeedbackFragment;
import unnamed.FolderChooserActivity;
import unnamed.HowToUseFragment;
import unnamed.HowToUseFragment2;
import unnamed.ImageAdjustHelpFragment;
import unnamed.LearnDesignFragment;
import unnamed.StickerBlendHelpFragment;

/**
 * Hosts one screen under a toolbar: the fragment chosen by the int extra "EXTRA_FRAGMENT_SIGNUP",
 * given the extra "bundle" as its arguments. A value with no screen here finishes at once.
 */
public class BaseFragmentActivity extends AppCompatActivity {
    private static final String KEY_CONTAINER_ID = "container_id";
    public Toolbar toolbar;
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // The arrow acts like the system back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        // Reusing the saved id is what lets the restored fragment find its container; a freshly
        // generated id could differ.
        containerId = savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId();
        container.setId(containerId);
        // Height 0 with weight 1 makes the frame take all the space the toolbar leaves.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        if (savedInstanceState != null) {
            // On recreation the fragment restored by the FragmentManager is kept, since adding
            // another would put a second copy in the frame.
            return;
        }
        // A missing extra reads as 0, which has no screen, so the activity finishes.
        Fragment fragment = createFragment(getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        if (fragment == null) {
            finish();
            return;
        }
        // Without a "bundle" extra the fragment's arguments are null.
        fragment.setArguments(getIntent().getBundleExtra("bundle"));
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    private static Fragment createFragment(int screen) {
        // Values without a case (negatives, 0, 2, 6 to 12, 14, 20, 21 and anything above 22)
        // return null.
        switch (screen) {
            case 1:
                return new AccountSettingsFragment();
            case 3:
                return new LearnDesignFragment();
            case 4:
                return new FeedbackFragment();
            case 5:
                return new PrivacyPolicyFragment();
            case 13:
                return new BlogContentFragment();
            case 15:
                return new HowToUseFragment2();
            case 16:
                return new StickerBlendHelpFragment();
            case 17:
                return new ImageAdjustHelpFragment();
            case 18:
                return new BackgroundBlendHelpFragment();
            case 19:
                return new HowToUseFragment();
            case 22:
                return new FolderChooserActivity();
            default:
                return null;
        }
    }

    public void setToolbarTitle(String title) {
        // Guarded so a call before onCreate has built the toolbar does nothing.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void hideToolbar() {
        if (toolbar != null) {
            // GONE frees the toolbar's height, which the weighted frame then takes.
            toolbar.setVisibility(View.GONE);
        }
    }
}
