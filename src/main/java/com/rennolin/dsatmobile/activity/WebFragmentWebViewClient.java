package com.rennolin.dsatmobile.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennolin.dsatmobile.R;

/**
 * Keeps the page's buttons of the web layout in step with the page: back and forward follow its
 * history, reload and open-in-browser are enabled once a page has loaded.
 */
class WebFragmentWebViewClient extends WebViewClient {
    final Activity activity;

    WebFragmentWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.findViewById(R.id.but_web_after).setEnabled(view.canGoBack());
        activity.findViewById(R.id.but_web_before).setEnabled(view.canGoForward());
        activity.findViewById(R.id.but_web_refresh).setEnabled(true);
        activity.findViewById(R.id.but_web_open).setEnabled(true);
    }
}
