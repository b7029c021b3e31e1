/*
 * Message screen for searches with no usable result. The title comes from the "titleString" extra
 * and the body from "textString". ShowNearbyResultRunnable and ShowRouteResultRunnable set both
 * extras before starting it.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.os.Bundle;
import android.widget.TextView;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;

import roboguice.inject.InjectView;

public class PToPSelectBusEmptyActivity extends BaseRoboActivity {

	@InjectView(R.id.text)
	private TextView textView;

	private String titleString;
	private String textString;


	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(R.layout.p_to_p_select_bus_empty);

		titleString = getIntent().getStringExtra("titleString");
		textString = getIntent().getStringExtra("textString");

		ActivityUiUtils.showBackButton(this);
		ActivityUiUtils.setTitle(this, titleString);

		textView.setText(textString);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
