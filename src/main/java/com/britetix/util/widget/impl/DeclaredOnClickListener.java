package com.britetix.util.widget.impl;

import android.view.View;

import java.lang.reflect.Method;

/**
 * Calls the public method with the given name and a View parameter on the host view's context,
 * as android:onClick does.
 */
public class DeclaredOnClickListener implements View.OnClickListener {

    private final View mHostView;
    private final String mMethodName;

    public DeclaredOnClickListener(View hostView, String methodName) {
        mHostView = hostView;
        mMethodName = methodName;
    }

    @Override
    public void onClick(View v) {
        Object context = mHostView.getContext();
        try {
            Method method = context.getClass().getMethod(mMethodName, View.class);
            method.invoke(context, v);
        } catch (Exception e) {
            throw new IllegalStateException("Could not execute method " + mMethodName + " of " + context.getClass().getName(), e);
        }
    }
}
