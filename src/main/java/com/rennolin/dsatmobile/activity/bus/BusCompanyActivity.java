/*
 * Shows the details screen for one bus company, chosen by the integer "companyType" extra. The
 * type picks a background image, title, phone number and website. A tap on the phone row opens the
 * dialer through PhoneDialListener, and a tap on the web row opens WebActivity through
 * WebLinkListener. onDestroy releases the background image.
 */
package com.rennolin.dsatmobile.activity.bus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;

import roboguice.inject.InjectView;

public class BusCompanyActivity extends BaseRoboActivity {
    @InjectView(R.id.bg)
    ImageView backgroundImage = null;

    @InjectView(R.id.bus_company_tel)
    RelativeLayout telephoneLayout = null;

    @InjectView(R.id.bus_company_web)
    RelativeLayout webLayout = null;

    private Bitmap bitmap = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.bus_company);

        Intent _intent = this.getIntent();
        // A missing extra falls back to 1, so the screen never starts without a company.
        int companyType = _intent.getIntExtra("companyType", 1);
        String phoneNumber = "";
        String webUrl = "";
        String title = "";
        int bgResId = 0;

        // Types 1, 2 and 4 are recognised. Any other value keeps the empty phone, empty URL, empty
        // title and a zero resource id.
        if (companyType == 1) {
            bgResId = R.drawable.c_1;
            title = getString(R.string.TRANSMAC);
            phoneNumber = "28271122";
            webUrl = "http://www.transmac.com.mo/";
        } else if (companyType == 2) {
            bgResId = R.drawable.c_2;
            title = getString(R.string.TCM);
            phoneNumber = "28850060";
            webUrl = "http://www.tcm.com.mo/";
        } else if (companyType == 4) {
            bgResId = R.drawable.c_4;
            title = getString(R.string.REOLIAN);
            phoneNumber = "28777888";
            webUrl = "http://www.newera.com.mo/";
        }

        this.bitmap = BitmapFactory.decodeResource(this.getResources(), bgResId);
        this.backgroundImage.setImageDrawable(new BitmapDrawable(bitmap));

        ((TextView)this.telephoneLayout.findViewById(R.id.title)).setText(phoneNumber);
        this.telephoneLayout.setOnClickListener(new PhoneDialListener(this, phoneNumber));

        ((TextView)this.webLayout.findViewById(R.id.title)).setText(this.getString(R.string.web_name));
        this.webLayout.setOnClickListener(new WebLinkListener(this, webUrl));

        ActivityUiUtils.setTitle(BusCompanyActivity.this, title);
        ActivityUiUtils.showBackButton(BusCompanyActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap decoded in onCreate is held by the background view, so the view is what gets
        // recycled on teardown.
        ActivityUiUtils.recycleBackground((View) this.backgroundImage);
        System.gc();
        Runtime.getRuntime().gc();
    }
}
