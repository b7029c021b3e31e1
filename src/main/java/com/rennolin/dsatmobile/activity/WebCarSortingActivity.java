/*
 * Shows a remote page from the url extra in a WebView beside a left sliding menu, under a title
 * taken from the "titleStr" extra. onCreate first sets up the menu frame and its LeftMenuFragment,
 * then the sliding menu, then the web view, and finally the four buttons. The title-bar icon opens
 * the menu through MenuButtonListener and showMenu, and MenuClosedListener reacts to nothing. The
 * buttons start disabled, and each button's listener receives this activity to reach webView and
 * the buttons.
 */
package com.rennolin.dsatmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import roboguice.inject.InjectView;

public class WebCarSortingActivity extends SlidingFragmentActivity {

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
    /**
     * Menu fragment in menu_frame. It is created on a fresh start and looked up after recreation.
     */
    private LeftMenuFragment mFrag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Provides the menu_frame container, which must exist before the fragment transaction
        // below.
        setBehindContentView(R.layout.menu_frame);

        setContentView(R.layout.web);
        Intent intent = getIntent();

        // Reads "titleStr", not "title", so callers must use that key; a missing key gives a null
        // title.
        ActivityUiUtils.setTitle(this, intent.getStringExtra("titleStr"));

        // Adding the fragment only on a fresh start prevents a second copy, because the fragment
        // manager restores the old one on recreation.
        if (savedInstanceState == null) {
            FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
            mFrag = new LeftMenuFragment();
            t.replace(R.id.menu_frame, mFrag);
            t.commit();
        } else {
            mFrag = (LeftMenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        }
        getSlidingMenu().setMode(SlidingMenu.LEFT);
        getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
        getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);
        getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
        getSlidingMenu().setFadeDegree(0.35f);
        // MenuClosedListener's onClosed is empty, so closing the menu changes nothing.
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // Touch mode NONE keeps swipes on the page from opening the menu, so only the icon below
        // opens it.
        getSlidingMenu().setOnClosedListener(new MenuClosedListener(this));

        ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new MenuButtonListener(this));
        String url = intent.getStringExtra("url");

        // The buttons start disabled, so listeners that check isEnabled ignore clicks until
        // something enables them.
        afterButton.setEnabled(false);
        beforeButton.setEnabled(false);
        refreshButton.setEnabled(false);
        openButton.setEnabled(false);

        // Without a url that passes isNotEmpty, the view is left blank, yet the listeners below
        // are still attached.
        if (CodeUtils.isNotEmpty(url)) {
            // The page starts at 25 percent scale, with the wide viewport and zoom controls
            // allowing zooming in.
            webView.setInitialScale(25);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            webSettings.setUseWideViewPort(true);

            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);

            // No chrome client is set here, unlike WebActivity and WebFragmentActivity.
            webView.setWebViewClient(new WebFragmentWebViewClient(this));

            webView.loadUrl(url);

        }

        // WebCarSortingOpenBrowserListener owns the OpenUrlListener and IgnoreClickListener dialog
        // handlers, which open the original URL in another app or do nothing.
        openButton.setOnClickListener(new WebCarSortingOpenBrowserListener(this));

        afterButton.setOnClickListener(new WebCarSortingBackListener(this));

        beforeButton.setOnClickListener(new WebCarSortingForwardListener(this));

        refreshButton.setOnClickListener(new WebCarSortingReloadListener(this));

    }

}
