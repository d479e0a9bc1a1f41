package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's own AppCompat screens (purchase, brand profile, pattern catalogue, guides, smart-view search). */
public abstract class BaseActivity extends AppCompatActivity {
}
