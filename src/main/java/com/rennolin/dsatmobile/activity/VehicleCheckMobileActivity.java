/*
 * Shows a remote page, named by the url extra, in a WebView beside a left sliding menu, with back,
 * forward, refresh and open-in-browser buttons. onCreate first sets up the menu frame and its
 * LeftMenuFragment, then configures the menu, then the web view, and finally attaches listeners
 * that hold this activity. All four buttons start disabled. RefreshClickListener checks the
 * enabled state before reloading. Swiping over the content does not open the menu; the title-bar
 * icon has its own listener.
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

public class VehicleCheckMobileActivity extends SlidingFragmentActivity {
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
	 * Menu fragment placed in menu_frame. After recreation it is looked up rather than added
	 * again.
	 */
	private LeftMenuFragment mFrag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Supplies the menu_frame container that the fragment transaction below targets, so it
		// must come first.
		setBehindContentView(R.layout.menu_frame);

		setContentView(R.layout.web);
		Intent intent = getIntent();

		// The title comes from the "title" extra; a missing extra gives null.
		ActivityUiUtils.setTitle(this, intent.getStringExtra("title"));

		// On a fresh start a new fragment is added. On recreation the fragment manager has already
		// restored it, so adding another would duplicate it.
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
		// With TOUCHMODE_NONE, touches on the page never drag the menu open, so the page keeps its
		// own scrolling and zooming.
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		getSlidingMenu().setOnClosedListener(new VehicleCheckMenuClosedListener(this));

		ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new VehicleCheckMenuClickListener(this));
		String url = intent.getStringExtra("url");

		// navigation buttons stay disabled until a page has loaded
		afterButton.setEnabled(false);
		beforeButton.setEnabled(false);
		refreshButton.setEnabled(false);
		openButton.setEnabled(false);

		// When isNotEmpty rejects the url, the web view is neither configured nor loaded, but the
		// button listeners are still attached.
		if (CodeUtils.isNotEmpty(url)) {
			// The page starts at 25 percent scale; the wide viewport and built-in zoom let the
			// user zoom in from there.
			webView.setInitialScale(25);
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setUseWideViewPort(true);

			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);

			webView.setWebViewClient(new WebFragmentWebViewClient(this));

			webView.loadUrl(url);

		}

		openButton.setOnClickListener(new OpenInBrowserClickListener(this));

		afterButton.setOnClickListener(new VehicleCheckBackClickListener(this));

		beforeButton.setOnClickListener(new VehicleCheckForwardClickListener(this));

		// RefreshClickListener reloads only while refreshButton is enabled.
		refreshButton.setOnClickListener(new RefreshClickListener(this));

	}

}
