/*
 * Fragment-capable RoboGuice activity base that applies the saved language, finishes on back and
 * runs code behind a permission check. It also declares the PermissionCallback type that the other
 * base activities use. performCodeWithPermission stores one callback and calls it at once if every
 * permission is held; otherwise it asks the system. onRequestPermissionsResult then calls and
 * clears the callback when the answer carries this class's request code. Only one callback is
 * held, so a new request before the previous answer replaces it.
 */
package com.rennolin.dsatmobile.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import com.rennolin.dsatmobile.utils.LocaleUtils;

import roboguice.activity.RoboFragmentActivity;

public abstract class  BaseRoboFragmentActivity extends RoboFragmentActivity {

    /**
     * Request code shared by every permission request here; answers with another code go to super.
     */
    private int mPermissionRequestCode = 0x88;
    private PermissionCallback mPermissionRunnable;


    /**
     * 跳转
     */
    public static final <T> void jumpActivity(Activity current, Class<T> target, Bundle bundle) {
        Intent intent = new Intent(current, target);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        current.startActivity(intent);
    }

    /**
     * 跳转并等待返回结果
     */
    public static final <T> void jumpActivityForResult(Activity current, Class<T> target, Bundle bundle, int requestCode){
        Intent intent = new Intent(current, target);
        if(bundle !=null) intent.putExtras(bundle);
        current.startActivityForResult(intent,requestCode);
    }

    /**
     * 权限请求
     */
    private void requestPermission(String permission, int requestCode, String[] target){
        shouldShowRequestPermissionRationale(target);
        // All permissions in target go out in one system request, answered asynchronously in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,target,requestCode);
    }


    /**
     * 权限请求是否弹出（可以理解为弹出框）
     */
    private boolean shouldShowRequestPermissionRationale(String[] target){
        for(String targ : target){
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,targ)) return true;
        }
        return false;
    }

    /**
     * 国际化
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleUtils.wrapContext(base,LocaleUtils.getSavedLanguage()));
    }

    /**
     * 后退按钮
     */
    public void backClick(View view){
        setBackEvent();
    }


    /**
     * 授权是否全部通过
     */
    public boolean checkPermissionGranted(String[] target){
        for(String tar : target){
            // Stops at the first permission not granted; an empty array counts as all granted.
            if(ContextCompat.checkSelfPermission(this,tar) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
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
            setBackEvent();
        }
        return false;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == mPermissionRequestCode){
            // Passes only with at least one result and all of them granted; for example {GRANTED,
            // DENIED} calls onPermissionDenied.
            if(verifyPermissions(grantResults)){
                if(mPermissionRunnable == null) return;
                mPermissionRunnable.onPermissionGranted();
            }else{
                if(mPermissionRunnable == null) return;
                mPermissionRunnable.onPermissionDenied();
            }
            // Cleared after either outcome so a later answer with the same code cannot call it
            // again.
            mPermissionRunnable = null;
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 已有权限时直接执行回调，否则先请求权限
     */
    public void performCodeWithPermission(@NonNull String permission, PermissionCallback runnable, @NonNull String... target){
        // With no permissions given, nothing runs and the previously stored callback is kept.
        if(target == null || target.length == 0) return;
        mPermissionRunnable = runnable;
        // If everything is already granted, the callback runs synchronously here and is cleared;
        // otherwise it waits for the system answer.
        if(checkPermissionGranted(target)){
            if(mPermissionRunnable == null) return;
            mPermissionRunnable.onPermissionGranted();
            mPermissionRunnable = null;
        }else{
            requestPermission(permission,mPermissionRequestCode,target);
        }
    }



    public void setBackEvent() {
        this.finish();
    }



    protected void showMsgOnUiThread(String msg){
        // Posted to the UI thread, so callers may run on a background thread.
        this.runOnUiThread(new FragmentToastRunnable(this,msg));
    }


    protected void showUpdateFailOnUiThread(){

    }

    /**
     * 直接找id即可，这样就不需要findViewById转型了
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T v(int id){
        // Unchecked cast: a view of another type fails with ClassCastException where the caller
        // assigns it; a missing id gives null.
        return (T)super.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T v(View parent, int id){
        return (T)parent.findViewById(id);
    }

    public boolean verifyPermissions(int[] target){
        if(target.length < 1) return false;
        for(int result : target){
            if(result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * One of these two methods runs for each answer that reaches a stored callback.
     */
    public interface PermissionCallback{
        void onPermissionGranted();
        void onPermissionDenied();
    }
}
