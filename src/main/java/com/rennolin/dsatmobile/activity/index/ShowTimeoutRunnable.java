/*
 * Switches the camera panel into its timeout state on the UI thread: the panel is stopped, the
 * timeout view replaces the list and the spinner, and tapping it retries.
 */
package com.rennolin.dsatmobile.activity.index;

import android.view.View;
import android.widget.TextView;

import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.R;

import java.util.Date;

class ShowTimeoutRunnable implements Runnable{
	
	//thread
	final TimeoutListener listener;
	
	ShowTimeoutRunnable(TimeoutListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		//停止摄像头面板
		listener.activity.stopCamPanel();
		//显示超时面板
		listener.activity.camTimeout.setVisibility(View.VISIBLE);
		listener.activity.camScroll.setVisibility(View.GONE);
		listener.activity.camProgressBar.setVisibility(View.GONE);
		TextView msg = (TextView) listener.activity.camTimeout.findViewById(R.id.timeout_date);
		// The text is the LastUpdateTime string, a colon, and the current time formatted as
		// yyyy-MM-dd HH:mm:ss.
		msg.setText(listener.activity.getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		listener.activity.camTimeout.setOnClickListener(new TimeoutRetryListener(this));
	}

}
