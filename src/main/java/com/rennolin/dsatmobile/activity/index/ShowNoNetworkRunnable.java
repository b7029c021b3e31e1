/*
 * Switches the parking panel into its timeout state on the UI thread: refreshing stops, the
 * timeout view replaces the list and the spinner, and tapping it retries.
 */
package com.rennolin.dsatmobile.activity.index;

import android.view.View;
import android.widget.TextView;

import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.R;

import java.util.Date;

class ShowNoNetworkRunnable implements Runnable{
	
	//thread
	final NoNetworkListener listener;
	
	ShowNoNetworkRunnable(NoNetworkListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		//停止刷新服务等
		listener.activity.stopRefreshService();
		//显示超时面板
		listener.activity.parkingTimeout.setVisibility(View.VISIBLE);
		listener.activity.parkingScroll.setVisibility(View.GONE);
		listener.activity.parkingProgressBar.setVisibility(View.GONE);
		TextView msg = (TextView) listener.activity.parkingTimeout.findViewById(R.id.timeout_date);
		// The text is the LastUpdateTime string, a colon, and the current time formatted as
		// yyyy-MM-dd HH:mm:ss.
		msg.setText(listener.activity.getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		listener.activity.parkingTimeout.setOnClickListener(new NoNetworkRetryListener(this));
	}

}
