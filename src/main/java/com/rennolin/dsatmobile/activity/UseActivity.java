/*
 * Shows the disclaimer text, stored as a raw resource, in a WebView and reuses the privacy layout
 * and its download listener. onCreate wraps the UTF-8 text in an html and body shell and loads it
 * as an in-memory page.
 */
package com.rennolin.dsatmobile.activity;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;

import roboguice.inject.InjectView;

public class UseActivity extends BaseRoboActivity {
	
	@InjectView(R.id.web_reg)
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as window features require.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.privacy);
		ActivityUiUtils.setTitle(this, getString(R.string.Setting_Disclaimer));
		ActivityUiUtils.showBackButton(this);
		// Failures in the lookup or resource read land in the empty outer catch, leaving a blank
		// view.
		try {
            webView = (WebView) findViewById(R.id.web_reg);
            webView.setDownloadListener(new PrivacyDownloadListener(this));

            // The disclaimer is read as UTF-8 and later inserted as markup without escaping.
            StringBuffer html = CodeUtils.readResources(getResources(),R.raw.disclaimer,"utf-8");

            webView.getSettings().setDefaultTextEncodingName("UTF-8");

            try {
                StringBuilder sb= new StringBuilder();
                sb.append("<html><body>");
                sb.append(html);
                sb.append("</body></html>");
                webView.loadDataWithBaseURL("", sb.toString(), "text/html",
                        "UTF-8", "");
            } catch (Exception e) {
                // A load failure is only printed.
                e.printStackTrace();
            }


            } catch (Exception e) {
        }
		
		
	}

}
