/*
 * Web viewer without a sliding menu. It loads the page from the url extra into a WebView and wires
 * back, forward, reload and open-in-browser buttons to listeners that hold this activity and read
 * its fields. All four buttons start disabled, and each listener checks isEnabled before touching
 * the web view. As a result, clicks do nothing until a button is enabled.
 */
package com.rennolin.dsatmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;

import roboguice.inject.InjectView;

public class WebActivity extends BaseRoboActivity {

    @InjectView(R.id.web)
    WebView webView;

    @InjectView(R.id.but_web_open)
    ImageButton openButton;

    @InjectView(R.id.but_web_after)
    ImageButton afterButton;

    @InjectView(R.id.but_web_before)
    ImageButton beforeButton;

    @InjectView(R.id.but_web_refresh)
    ImageButton refreshButton;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is why it follows super.onCreate directly.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.web);

        ActivityUiUtils.showBackButton(this);

        Intent intent = getIntent();

        // A missing extra gives null, which isNotEmpty is then used to reject.
        String url = intent.getStringExtra("url");

        // afterButton drives history back and beforeButton drives it forward, as BackClickListener
        // and ForwardClickListener show.
        afterButton.setEnabled(false);
        beforeButton.setEnabled(false);
        refreshButton.setEnabled(false);
        openButton.setEnabled(false);

        if (CodeUtils.isNotEmpty(url)) {
            // 25 means 25 percent. Together with the wide viewport and zoom controls, this shows
            // the whole desktop-width page at first, and the user can zoom in.
            webView.setInitialScale(25);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);

            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);

            // The chrome client only passes titles on to the default handling.
            webView.setWebChromeClient(new WebActivityChromeClient());
            webView.setWebViewClient(new WebFragmentWebViewClient(this));
            webView.loadUrl(url);

        }

        // OpenBrowserClickListener asks for confirmation in a dialog before handing the original
        // URL to another app.
        openButton.setOnClickListener(new OpenBrowserClickListener(this));

        afterButton.setOnClickListener(new BackClickListener(this));

        beforeButton.setOnClickListener(new ForwardClickListener(this));

        // ReloadClickListener reloads only while refreshButton is enabled.
        refreshButton.setOnClickListener(new ReloadClickListener(this));

    }

    /**
     * Overrides onReceivedTitle with only the superclass call, so page titles keep their default
     * handling.
     */
    public class WebActivityChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

}
