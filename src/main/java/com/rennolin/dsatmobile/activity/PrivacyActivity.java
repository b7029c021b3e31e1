/*
 * Shows the privacy policy, stored as a raw resource, inside a WebView. onCreate reads the text as
 * UTF-8, wraps it in a minimal html and body shell and loads the result as an in-memory page.
 * Downloads started from that page go to PrivacyDownloadListener.
 */
package com.rennolin.dsatmobile.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.webkit.WebView;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;

import roboguice.inject.InjectView;

public class PrivacyActivity extends BaseRoboActivity {

    private SharedPreferences preferences;

    @InjectView(R.id.web_reg)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call sits between
        // super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy);
        ActivityUiUtils.setTitle(this, this.getString(R.string.PrivatePolicy_Title));
        ActivityUiUtils.showBackButton(this);
        // An exception from the view lookup or the resource read falls into the empty outer catch,
        // so the screen opens with a blank page instead of crashing.
        try {

            // Fetched directly from the layout, so webView is set here without relying on
            // injection.
            webView = (WebView) this.findViewById(R.id.web_reg);
            webView.setDownloadListener(new PrivacyDownloadListener(this));
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // The whole policy is read into memory, and its text is later inserted as markup, not
            // escaped.
            StringBuffer html = CodeUtils.readResources(getResources(), R.raw.private_policy, "utf-8");
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("<html><body>");
                sb.append(html);
                sb.append("</body></html>");
                // A failure while loading is printed and then ignored.
                webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
        }


    }


}
