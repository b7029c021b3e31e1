/*
 * Shows a remote page from the url extra in a WebView beside a left sliding menu. The activity
 * context is wrapped with the saved language before anything reads resources. onCreate first sets
 * up the menu frame and its LeftMenuFragment, then the sliding menu, the web view and the four
 * buttons, and applies the current locale at the end. The buttons start disabled, and their
 * listeners receive this activity. VehcileRemoveWebActivity inherits all of this unchanged.
 */
package com.rennolin.dsatmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.rennolin.dsatmobile.utils.LocaleUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import roboguice.inject.InjectView;

public class WebFragmentActivity extends SlidingFragmentActivity {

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
    private LeftMenuFragment mFrag;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource lookup in this activity goes through the context
        // that LocaleUtils.wrapContext returns for the saved language.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase,
                LocaleUtils.getSavedLanguage()));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBehindContentView(R.layout.menu_frame);

        setContentView(R.layout.web);
        Intent intent = getIntent();
        // The menu_bus_stop string is used only when the "title" key is absent; a key present with
        // a null value still gives null.
        String title = intent.hasExtra("title")?intent.getStringExtra("title"):getString(R.string.menu_bus_stop);
        ActivityUiUtils.setTitle(this, title);

        // A fresh start adds a new fragment. After recreation the fragment manager has already
        // restored one, so it is looked up instead of being added twice.
        if (savedInstanceState == null) {
            FragmentTransaction t = this.getSupportFragmentManager()
                    .beginTransaction();
            mFrag = new LeftMenuFragment();
            t.replace(R.id.menu_frame, mFrag);
            t.commit();
        } else {
            mFrag = (LeftMenuFragment) this.getSupportFragmentManager()
                    .findFragmentById(R.id.menu_frame);
        }
        // customize the SlidingMenu
        getSlidingMenu().setMode(SlidingMenu.LEFT);
        getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
        getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);
        getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
        getSlidingMenu().setFadeDegree(0.35f);
        // Touch mode NONE keeps drags on the page from pulling the menu out, so the menu icon
        // below is the way to open it.
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        getSlidingMenu().setOnClosedListener(new WebFragmentMenuClosedListener(this));

        ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new WebFragmentMenuListener(this));

        String url = intent.getStringExtra("url");

        // All four buttons start disabled until something enables them.
        afterButton.setEnabled(false);
        beforeButton.setEnabled(false);
        refreshButton.setEnabled(false);
        openButton.setEnabled(false);

        // If isNotEmpty rejects the url, nothing is loaded and the view stays unconfigured, but
        // the buttons still get listeners.
        if (CodeUtils.isNotEmpty(url)) {
            // Starts at 25 percent scale; the wide viewport and built-in zoom let the user enlarge
            // the page.
            webView.setInitialScale(25);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            webSettings.setUseWideViewPort(true);

            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);

            // The chrome client below only defers to the default title handling.
            webView.setWebChromeClient(new WebFragmentActivity.WebFragmentChromeClient());
            webView.setWebViewClient(new WebFragmentWebViewClient(this));
            webView.loadUrl(url);

        }

        openButton.setOnClickListener(new WebFragmentOpenBrowserListener(this));

        afterButton.setOnClickListener(new WebFragmentBackListener(this));

        beforeButton.setOnClickListener(new WebFragmentForwardListener(this));

        refreshButton.setOnClickListener(new WebFragmentReloadListener(this));
        // Applied last, after the layout, title and menu have already been built from the wrapped
        // context.
        LocaleUtils.setAppLocale(this,LocaleUtils.getCurrentLocale());
    }

    /**
     * Overrides onReceivedTitle with only the superclass call, so page titles keep their default
     * handling.
     */
    public class WebFragmentChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

}
