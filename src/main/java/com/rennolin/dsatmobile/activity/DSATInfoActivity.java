/*
 * Builds the about screen with a back button and a title, then wires four contact rows to their
 * listeners. The email row's listener receives a subject line that includes the app's version
 * name.
 */
package com.rennolin.dsatmobile.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;

import roboguice.inject.InjectView;

public class DSATInfoActivity extends BaseRoboActivity {

    @InjectView(R.id.email)
    RelativeLayout emailLayout;

    @InjectView(R.id.bus_web)
    RelativeLayout busWebLayout;

    @InjectView(R.id.web)
    RelativeLayout webLayout;

    @InjectView(R.id.tel)
    RelativeLayout telLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dsat_info);
        ActivityUiUtils.showBackButton(this);
        ActivityUiUtils.setTitle(this, getString(R.string.AboutDSAT_Title));

        PackageManager manager = this.getPackageManager();

        // If the package lookup throws, the exception is swallowed and the subject uses this
        // fallback version.
        String version = "1.0";
        try {
            String pkName = getPackageName();
            PackageInfo info = manager.getPackageInfo(pkName,
                    PackageManager.GET_CONFIGURATIONS);

            version = info.versionName;

        } catch (Exception e) {

        }

        // For example, version name 2.3 gives the dsat_email_text string, then " v2.3:", then the
        // Contact_Us string.
        String emailSubject = getString(R.string.dsat_email_text) +
                " v" + version + ":"+ getString(R.string.Contact_Us) ;
        emailLayout.setOnClickListener(new DSATInfoEmailListener(this, emailSubject));
        busWebLayout.setOnClickListener(new DSATInfoBusWebListener(this));
        webLayout.setOnClickListener(new DSATInfoWebsiteListener(this));
        telLayout.setOnClickListener(new DSATInfoDialListener(this));
    }
}
