/*
 * A dialog that shows a ProgressBar, 30 dp square, centred on a translucent black layout. In
 * onCreate it reads the pixel size of the default display and subtracts the height that
 * CodeUtils.getTagHeight returns. It then sizes the layout to that width and the reduced height,
 * so the dim background covers the display less that strip.
 */
package com.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.R;

/**
 * 描述：圆形进度条
 */


public class LoadingDialog extends Dialog
{
	public LoadingDialog(Context context)
	{
		super(context, R.style.loading_dialog);
	}

	/**
	 * Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example, 30
	 * dp at density 2.0 gives 60.5, which becomes 60, and at density 1.5 gives 45.5, which becomes
	 * 45.
	 */
	public int dip2px(Context context, float dpValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (dpValue * scale + 0.5f);  
    }  
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//控制当前窗口的大小，位置
        DisplayMetrics dm = new DisplayMetrics();  
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);  
        
        // Sets the window animations before the content is built.
        getWindow().setWindowAnimations(R.style.loading_dialog_style); 
         int width = dm.widthPixels;
         int faceHeight = CodeUtils.getTagHeight(getContext());
         // Vertical space left for the overlay once the strip measured by getTagHeight is removed.
         int height = dm.heightPixels-faceHeight;
         int dialogSize = dip2px(getContext(),30);
        //设置控件
         LinearLayout contentlayout = new LinearLayout(getContext());
         // The ARGB string puts alpha 0x96 over black, so content behind the dialog stays partly
         // visible.
         contentlayout.setBackgroundColor(Color.parseColor("#96000000"));
         LoadingDialog.this.setContentView(contentlayout);
         //设置大小
         contentlayout.setLayoutParams(new FrameLayout.LayoutParams(width,height));
         // CENTER gravity keeps the single ProgressBar in the middle of the full-size layout.
         contentlayout.setGravity(Gravity.CENTER);
         ProgressBar bar = new ProgressBar(getContext());
         LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dialogSize,dialogSize);
         bar.setLayoutParams(lp);
        contentlayout.addView(bar);
	}
}
