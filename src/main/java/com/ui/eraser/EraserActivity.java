package com.ui.eraser;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bg.brochuremaker.R;
import com.ui.eraser.eraser_userguide.Er_UserGuideActivity;

import unnamed.AppSettings;
import unnamed.EraserFragment;

/**
 * Hosts EraserFragment. The intent's extras ("img_path", "bg_image", "is_from_bg_remover") become
 * its arguments; Done saves the erased image, and the fragment returns its path to the caller as
 * RESULT_OK with the extra "img_path". Until its user guide has been seen, a start opens the guide.
 */
public class EraserActivity extends AppCompatActivity {
    private static final int MENU_DONE = 1;
    public View rootView;
    public EraserFragment currentFragment;
    public int pendingAction;
    public float undoAlpha = 0.5f, redoAlpha = 0.5f;
    public int undoCount, redoCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app's theme has no action bar, so a toolbar carries the Done action.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        rootView = root;
        setContentView(root);
        setSupportActionBar(toolbar);
        if (savedInstanceState == null) {
            if (AppSettings.getInstance().isShowEraserUserGuide()) {
                startActivity(new Intent(this, Er_UserGuideActivity.class));
            }
            EraserFragment fragment = new EraserFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, R.string.erase_done)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_DONE && currentFragment != null && currentFragment.maskBitmap != null) {
            currentFragment.new MergeMaskTask().execute(new Void[0]);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setUndoAlpha(float alpha) {
        undoAlpha = alpha;
    }

    public void setRedoAlpha(float alpha) {
        redoAlpha = alpha;
    }

    public void updateCounts(int undoCount, int redoCount) {
        this.undoCount = undoCount;
        this.redoCount = redoCount;
    }

    /**
     * Action 2 leaves the eraser without an image, as its discard dialog asks.
     */
    public void runPendingAction() {
        if (pendingAction == 2) {
            setResult(RESULT_OK, new Intent().putExtra("img_path", ""));
            finish();
        }
        pendingAction = 0;
    }
}
