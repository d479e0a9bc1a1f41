/*
 * Shows a fixed web page in a WebView, together with a progress bar, an error panel and a pulsing
 * more-apps button. onViewCreated enables JavaScript and installs a WebViewClient that shows or
 * hides the error panel through the isShowErrorWiew flag. It then starts the load and wires the
 * buttons. Tapping the error panel clears the flag and loads the same address again. onPause and
 * onResume are forwarded to the WebView, and onDestroyView stops the pulse and destroys the
 * WebView.
 */
package com.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bg.brochuremaker.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import unnamed.AdManager;
import unnamed.AppListManager;
import unnamed.AppSettings;
import unnamed.BaseFragment;
import unnamed.ConnectivityUtils;

public class PrivacyPolicyFragment extends BaseFragment {

  private WebView webView;
  private TextView toolBarTitle;
  private ImageView btnMoreApp, btnBack;
  private RelativeLayout errorView;
  private YoYo.YoYoString moreAppPulse;
  private String TAG = PrivacyPolicyFragment.class.getName();
  /**
   * True after a load error until the error panel is tapped; onPageFinished reads it to decide
   * whether to hide the panel.
   */
  private boolean isShowErrorWiew = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tutorial_video, container, false);
    webView = (WebView) view.findViewById(R.id.content_web_view);
    errorView = (RelativeLayout) view.findViewById(R.id.errorView);
    btnBack = (ImageView) view.findViewById(R.id.btnBack);
    btnMoreApp = (ImageView) view.findViewById(R.id.btnMoreApp);
    toolBarTitle = (TextView) view.findViewById(R.id.toolBarTitle);

    TextView labelError = (TextView) view.findViewById(R.id.labelError);
    // The message is set only once, here; the WebViewClient later shows or hides the panel that
    // holds it.
    labelError.setText(getString(R.string.err_process_webView));
    return view;
  }

  @Override public void onDestroy() {
    super.onDestroy();

    if (TAG != null) {
      TAG = null;
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The pulse repeats without end, so it is stopped here before the view goes away.
    if (moreAppPulse != null) {
      moreAppPulse.stop();
      moreAppPulse = null;
    }
    if (errorView != null) {
      errorView.removeAllViews();
      errorView = null;
    }
    if (webView != null) {
      webView.removeAllViews();
      // destroy() runs after removeAllViews, and the fields are nulled so that later client
      // callbacks, which null-check errorView, do nothing.
      webView.destroy();
      webView = null;
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    if (TAG != null) {
      TAG = null;
    }
  }

  @Override public void onPause() {
    super.onPause();
    webView.onPause();
  }

  @Override public void onResume() {
    super.onResume();

    // Visibility is checked again on every resume, so a change to the ad-free setting shows when
    // the screen returns; INVISIBLE keeps the button's space in the layout.
    if (btnMoreApp != null) {
      if (AppSettings.getInstance() != null && AppSettings.getInstance().isAdFree()) {
        btnMoreApp.setVisibility(View.INVISIBLE);
      } else {
        btnMoreApp.setVisibility(View.VISIBLE);
      }
    }
    webView.onResume();
    hideToolbar();
  }

  @Override public void onViewCreated(View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    hideToolbar();
    // A single space blanks the toolbar title.
    toolBarTitle.setText(" ");

    webView.getSettings().setJavaScriptEnabled(true);
    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    // The progress bar stays up until onPageFinished hides it.
    showProgressBarWithoutHide();
    errorView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Retry: clearing the flag lets the next onPageFinished hide the panel again.
        isShowErrorWiew = false;
        showProgressBarWithoutHide();
        webView.loadUrl("https://app-policies.example/privacy-policy/androidprivacy-brochure/?id=f5ag76");
      }
    });
    try {
      webView.setWebViewClient(new WebViewClient() {
        @Override public void onPageFinished(WebView view, String url) {
          // onPageFinished can also follow a failed load, so the panel is hidden only when no
          // error was recorded since the last retry; the progress bar is hidden either way.
          if (!isShowErrorWiew) {
            if (errorView != null) {
              errorView.setVisibility(View.GONE);
            }
          }
          hideProgressBar();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
          isShowErrorWiew = true;
          if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
          }
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
          // Every link opens in this same WebView; returning true tells the WebView that this code
          // handled the load.
          view.loadUrl(url);
          return true;
        }
      });
      webView.loadUrl("https://app-policies.example/privacy-policy/androidprivacy-brochure/?id=f5ag76");
    } catch (Throwable e) {
      e.printStackTrace();
    }

    try {
      // repeat(-1) makes the 700 ms pulse loop without end; a failure here is only logged.
      moreAppPulse = YoYo.with(Techniques.Pulse).duration(700).repeat(-1).playOn(btnMoreApp);
    } catch (Throwable e) {
      e.printStackTrace();
    }

    btnMoreApp.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Both buttons act only while the host activity is valid and the fragment is attached.
        if (ConnectivityUtils.isValidActivity(baseActivity) && isAdded()) {
          AppListManager.getInstance().showMoreApps(baseActivity);
        }
      }
    });

    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (ConnectivityUtils.isValidActivity(baseActivity) && isAdded()) {
          baseActivity.finish();
        }
      }
    });
  }
}
