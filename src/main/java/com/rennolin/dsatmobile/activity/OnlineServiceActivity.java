/*
 * Hosts a web page passed in by intent, on a screen with a left sliding menu. onCreate places
 * LeftMenuFragment behind the content and configures the menu. It then loads the url extra into
 * the WebView with a WebFragmentWebViewClient attached, and takes the title from the title extra.
 * The four toolbar buttons start disabled, and the forward and reload listeners check isEnabled
 * before they act on the WebView.
 */
package com.rennolin.dsatmobile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import roboguice.inject.InjectView;

/**
 * This activity opens the Online Service Apply page
 *
 */
public class OnlineServiceActivity extends SlidingFragmentActivity {

	@InjectView(R.id.web)
	WebView webView;

	@InjectView(R.id.but_web_open)
	ImageButton openButton;

	@InjectView(R.id.but_web_after)
	ImageButton backButton;

	@InjectView(R.id.but_web_before)
	ImageButton forwardButton;

	@InjectView(R.id.but_web_refresh)
	ImageButton refreshButton;

	private LeftMenuFragment menuFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The menu frame layout is set as the behind view, and the page layout becomes the main
		// content.
		setBehindContentView(R.layout.menu_frame);
		setContentView(R.layout.web);
		ActivityUiUtils.setTitle(this,
				getIntent().getStringExtra("title"));
		// On a fresh start the menu fragment is created here. After a restore the fragment manager
		// already holds it, so it is looked up instead of being added a second time.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager()
					.beginTransaction();
			menuFragment = new LeftMenuFragment();
			t.replace(R.id.menu_frame, menuFragment);
			t.commit();
		} else {
			menuFragment = (LeftMenuFragment) this.getSupportFragmentManager()
					.findFragmentById(R.id.menu_frame);
		}

		SlidingMenu sm = getSlidingMenu();

		sm.setMode(com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.LEFT);

		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow_left);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		// Swipes on the content do not drag the menu open.
		sm.setTouchModeAbove(com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.TOUCHMODE_NONE);

		getSlidingMenu().setOnClosedListener(
				new OnlineServiceMenuClosedListener(this));

		ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x,
				new OnlineServiceMenuListener(this));

		String url = getIntent().getStringExtra("url");

		// Every button starts disabled, so the forward and reload handlers ignore taps until
		// something enables them.
		backButton.setEnabled(false);
		forwardButton.setEnabled(false);
		refreshButton.setEnabled(false);
		openButton.setEnabled(false);

		// When the url check fails, the WebView is left unconfigured and nothing is loaded.
		if (CodeUtils.isNotEmpty(url)) {
			// The page starts at 25% scale, and pinch zoom is allowed.
			webView.setInitialScale(25);

			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setSupportZoom(true);

			// enable DOM storage
			webView.getSettings().setDomStorageEnabled(true);
			webView.setWebViewClient(new WebFragmentWebViewClient(this));

			webView.loadUrl(url);
		}

		openButton.setOnClickListener(new OnlineServiceOpenBrowserListener(this));
		backButton.setOnClickListener(new OnlineServiceBackListener(this));
		forwardButton.setOnClickListener(new OnlineServiceForwardClickListener(this));
		refreshButton.setOnClickListener(new OnlineServiceReloadClickListener(this));

	}

}
