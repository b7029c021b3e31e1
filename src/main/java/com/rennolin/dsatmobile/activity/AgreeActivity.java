/*
 * Shows the terms screen the user must accept, with each control wired to its own Agree*Listener.
 * onCreate first requests storage and fine location permissions, then attaches listeners to the
 * accept, leave, checkbox, privacy and terms views. It then picks the agreement text for the
 * current locale and hides it, so the other two language texts stay on screen, each with its own
 * click listener. The back key ends the whole process rather than returning to an earlier screen.
 */
package com.rennolin.dsatmobile.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboFragmentActivity;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import javax.inject.Inject;

import roboguice.inject.InjectView;

/**
 * Activity to allow user to read and agree with the Terms of Use and view the Privacy Policy
 *
 */
public class AgreeActivity extends BaseRoboFragmentActivity {

    @Inject
    SharedPreferences preferences;

    @InjectView(R.id.accept)
    Button acceptButton;

    @InjectView(R.id.leave)
    Button leaveButton;

    @InjectView(R.id.checkbox)
    ImageView checkBox;

    @InjectView(R.id.set_privacy)
    LinearLayout privacyLayout;

    @InjectView(R.id.terms_of_use)
    LinearLayout termsLayout;

    @InjectView(R.id.agree_pt)
    TextView portugueseText;

    @InjectView(R.id.agree_en)
    TextView englishText;

    @InjectView(R.id.agree_tc)
    TextView traditionalChineseText;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agree);

        // Both permissions go to performCodeWithPermission in one call, together with a
        // PermissionRationaleListener for this activity.
        performCodeWithPermission("", new PermissionRationaleListener(this),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION);


        acceptButton.setOnClickListener(new AgreeConfirmListener(this));
        privacyLayout.setOnClickListener(new AgreePrivacyListener(this));
        termsLayout.setOnClickListener(new AgreeUseListener(this));
        leaveButton.setOnClickListener(new AgreeExitListener(this));
        checkBox.setOnClickListener(new AgreeCheckboxListener(this));

        // English is the fallback, and Traditional Chinese is tested before Portuguese. For
        // example, a Portuguese locale selects portugueseText, so the English and Chinese texts
        // remain.
        TextView curText =  englishText ;
        if(LocaleUtils.isTraditionalChinese()){
            curText = traditionalChineseText ;
        }else if(LocaleUtils.isPortuguese()){
            curText = portugueseText ;
        }
        // Only the text matching the current locale is hidden; the remaining two are the visible
        // choices.
        curText.setVisibility(View.GONE);

        englishText.setOnClickListener(new AgreeEnglishListener(this));
        portugueseText.setOnClickListener(new AgreePortugueseListener(this));
        traditionalChineseText.setOnClickListener(new AgreeChineseListener(this));
    }

    //if user hits the back button, then exit the application
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // System.exit stops the process instead of finishing this activity, so no earlier
            // screen resumes. Any other key falls through to the default handling.
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
