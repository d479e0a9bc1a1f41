/*
 * Runs the launch screen: it fixes the font scale, passes the launch intent to IntentHandler,
 * updates open-count and fresh-user flags, and blocks rooted devices with an exit dialog.
 * Otherwise it shows a progress bar driven by a CountDownTimer, 5 seconds for returning users and
 * 10 seconds on first run, then opens BusinessCardMainActivity. Moving on needs both
 * loadingFinished, set by the timer's onFinish, and isActive, held by onResume and onPause. Either
 * the timer or onResume can trigger navigateToMain, so a timer that ends while the screen is
 * paused still leads on to the main screen when it comes back.
 */
package com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bg.brochuremaker.R;
import com.core.session.SessionManager;
import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.util.Date;

import unnamed.ActivityUtils;
import unnamed.KeyboardUtils;
import unnamed.AnalyticsLogger;
import unnamed.BaseActivity;
import unnamed.CountryManager;
import unnamed.Analytics;
import unnamed.StartupHelper;
import unnamed.IntentHandler;
import unnamed.BaseDialogFragment;
import unnamed.ConfirmDialog;
import unnamed.AppPreferences;

public class SplashActivity extends BaseActivity {
    public static final int zeroValue = 0;
    public CountDownTimer countDownTimer;
    /**
     * Set true only in a timer's onFinish; each tick sets it back to false.
     */
    public boolean loadingFinished = false;
    public boolean isActive = true;
    /**
     * Set once in onCreate; when true onResume skips navigation, so a rooted device stays on the
     * exit dialog.
     */
    public boolean deviceRooted = false;
    public RelativeLayout splashView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityUtils.isValidActivity(this)) {
            // fix for font size
            Configuration configuration = getResources().getConfiguration();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            if (configuration != null && displayMetrics != null) {
                configuration.fontScale = (float) 1.0;
                WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                Display default1 = wm.getDefaultDisplay();
                default1.getMetrics(displayMetrics);
                displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
                getResources().updateConfiguration(configuration, displayMetrics);
            }
        }
        setContentView(R.layout.activity_splash);
        IntentHandler.getInstance().handleIntent(getIntent());
        // Sets the returning-user progress bar max to i + 1 = 4.
        int i = 3;
        if (AppPreferences.getInstance() != null) {
            // Not logged in marks a fresh user and sets the open count to 1; when logged in, a
            // count above 1 resets to 1 and any other count becomes 3.
            if (!AppPreferences.getInstance().preferences.getBoolean("is_login", false)) {
                AppPreferences.getInstance().preferences.getBoolean("is_login", false);
                SessionManager sessionManager = SessionManager.getInstance();
                sessionManager.editor.putBoolean("is_user_fresh", true);
                sessionManager.editor.apply();
                AppPreferences.getInstance().setAppOpenCount(1);
            } else if (AppPreferences.getInstance().getAppOpenCount() > 1) {
                AppPreferences.getInstance().setAppOpenCount(1);
            } else {
                AppPreferences.getInstance().setAppOpenCount(3);
            }
        }

        // check if Rooted
        if (ActivityUtils.isValidActivity(this)) {
            deviceRooted = CommonUtils.isRooted();
            if (deviceRooted) {
                try {
                    // show alert screen in case device is rooted
                    if (ActivityUtils.isValidActivity(this)) {
                        BaseDialogFragment dialog = ConfirmDialog.newInstance(
                                getResources().getString(R.string.closing_title),
                                getResources().getString(R.string.closing_msg),
                                getResources().getString(R.string.exit_app),
                                ""
                        );
                        dialog.callback = new Analytics();
                        BaseDialogFragment.showDialog(dialog, this);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Returns before the layout views and timers are set up, so a rooted device never
                // navigates on.
                return;
            }
        }

        splashView = findViewById(R.id.splashView);
        final TextView loadingCounter = findViewById(R.id.loadingCounter);
        final ProgressBar progressBar = findViewById(R.id.horizontal_progress);
        TextView appVersion = findViewById(R.id.appVersion);
        TextView appWebName = findViewById(R.id.appWebName);
        // Below Android M the display name inside the splash text is coloured. If the name is not
        // found, indexOf gives -1, setSpan throws, and the catch falls back to plain text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (appWebName != null) {
                String code = getResources().getString(R.string.app_splash_screen);
                SpannableString spanString = new SpannableString(code);
                if (spanString.length() > 0) {
                    String codeHighlighted = getResources().getString(R.string.display_name);
                    try {
                        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorStart)), code.indexOf(codeHighlighted), code.indexOf(codeHighlighted) + codeHighlighted.length(), 0);
                        appWebName.setText(spanString);
                    } catch (Exception ex) {
                        appWebName.setText(code);
                        ex.printStackTrace();
                    }
                } else {
                    appWebName.setText(code);
                }
            }
        }
        new StartupHelper(this).start();
        AppPreferences appPreferences = AppPreferences.getInstance();
        // Stores today's date in the format given by ActivityUtils.dateFormat under
        // "app_use_date".
        appPreferences.editor.putString("app_use_date", ActivityUtils.dateFormat.format(new Date()));
        appPreferences.editor.apply();
        appVersion.setText(CountryManager.getInstance().getAppVersion());
        splashView.setVisibility(View.VISIBLE);
        if (AppPreferences.getInstance().preferences.getBoolean("is_login", false)) {
            progressBar.setMax(i + 1);
            // Returning users wait 5 seconds with 1-second ticks; progress is 5 minus whole
            // seconds left, for example 3900 ms left gives 5 - 3 = 2.
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (ActivityUtils.isValidActivity(SplashActivity.this)) {
                        loadingFinished = false;
                        progressBar.setProgress((int) (5 - millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    if (ActivityUtils.isValidActivity(SplashActivity.this)) {
                        loadingCounter.setText("Let's Go...");
                        loadingFinished = true;
                        navigateToMain();
                    }
                }
            }.start();
        } else {
            progressBar.setMax(9);
            // First run waits 10 seconds; progress is 10 minus whole seconds left against a max of
            // 9, for example 7400 ms left gives 3.
            countDownTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (ActivityUtils.isValidActivity(SplashActivity.this)) {
                        loadingFinished = false;
                        progressBar.setProgress((int) (10 - millisUntilFinished / 1000));
                    }
                }

                @Override
                public void onFinish() {
                    if (ActivityUtils.isValidActivity(SplashActivity.this)) {
                        loadingCounter.setText("Let's Go...");
                        loadingFinished = true;
                        AppPreferences loginPreferences = AppPreferences.getInstance();
                        // Marks the user as logged in, so later launches take the shorter 5-second
                        // path.
                        loginPreferences.editor.putBoolean("is_login", true);
                        loginPreferences.editor.apply();
                        navigateToMain();
                    }
                }
            }.start();
        }
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Runs only when loading has finished and the screen is in front. The start and finish are
     * posted to a Handler, so they run after the current callback.
     */
    public void navigateToMain() {
        if (loadingFinished && isActive) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, BusinessCardMainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that arrive while the splash screen is open go through the same handler as the
        // launch intent.
        IntentHandler.getInstance().handleIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (splashView != null) {
            splashView.removeAllViews();
            splashView = null;
        }
        loadingFinished = false;
        isActive = false;
        deviceRooted = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing blocks navigation; onResume lifts the block and tries navigateToMain again.
        isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!deviceRooted) {
            isActive = true;
            navigateToMain();
            AnalyticsLogger.getInstance().logEvent("SplashActivity", null);
        }
    }
}
