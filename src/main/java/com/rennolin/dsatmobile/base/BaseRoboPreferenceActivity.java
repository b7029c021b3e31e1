/*
 * Preference-screen activity base on RoboGuice with the same language setup as the other bases:
 * the base context is wrapped with the saved language, and the current locale is applied again in
 * onCreate. The back key and backClick both finish through closeActivity. Permission answers with
 * its request code call the stored callback once and then clear it; other codes go to super.
 */
package com.rennolin.dsatmobile.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import com.rennolin.dsatmobile.utils.LocaleUtils;

import roboguice.activity.RoboPreferenceActivity;

public class BaseRoboPreferenceActivity extends RoboPreferenceActivity {

    private int permissionRequestCode = 0x88; //权限回调编码
    private BaseRoboFragmentActivity.PermissionCallback permissionCallback; //权限回调方法

    /**
     * 国际化
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase,LocaleUtils.getSavedLanguage()));
    }

    /**
     * 权限判断
     */
    public boolean verifyPermissions(int[] target){
        // An empty result array counts as not granted.
        if(target.length < 1) return false;
        for(int result : target){
            if(result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * 退出当前Activity
     */
    public void backClick(View view){
        closeActivity();
    }

    /**
     * 跳出Activity
     */
    public void closeActivity() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtils.setAppLocale(this,LocaleUtils.getCurrentLocale());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        // Returns false for every key, back included, so the event is reported as not handled.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if(requestCode == permissionRequestCode){
                // Passes only with at least one result and all of them granted; {GRANTED, DENIED}
                // calls onPermissionDenied.
                if(verifyPermissions(grantResults)){
                    if(permissionCallback == null) return;
                        permissionCallback.onPermissionGranted();
                    }else{
                        if(permissionCallback == null) return;
                        permissionCallback.onPermissionDenied();
                    }
                    permissionCallback = null;
                }else{
                    // Answers with other request codes are left to RoboPreferenceActivity.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
    }
}
