/*
 * Fills itself with a single background colour and is measured to the offered width and to the
 * status bar's height. The colour comes from the statusBarColor XML attribute or the setter. The
 * height is read once in the constructor from MeasureUtils.getStatusBarHeight.
 */
package com.britetix.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.britetix.util.MeasureUtils;
import com.britetix.util.R;

public class StatusBarHolderView extends View {

    private int mStatusBarColor;
    /**
     * Set only in the constructor, so the measured height stays fixed for the view's whole life.
     */
    private int height;

    public StatusBarHolderView(Context context) {
        this(context, null);
    }

    public StatusBarHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StatusBarHolderView);
        // With no attribute the colour is 0, which Android draws as fully transparent.
        mStatusBarColor = array.getColor(R.styleable.StatusBarHolderView_statusBarColor, 0);
        array.recycle();
        setBackgroundColor(mStatusBarColor);
        // Below KitKat the height is 0, so the view takes no vertical space at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height = MeasureUtils.getStatusBarHeight(getContext());
        } else
            height  = 0;
    }

    /**
     * 获取状态栏颜色
     */
    public int getStatusBarColor() {
        return mStatusBarColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored. The width is the spec's size whatever its mode, so
        // wrap_content still gets the full size the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * 设置状态颜色
     */
    public void setStatusBarColor(int statusBarColor) {
        mStatusBarColor = statusBarColor;
        // Keeps the field and the drawn background in step, so the getter returns what is on
        // screen.
        setBackgroundColor(mStatusBarColor);
    }
}
