/*
 * Screen for picking the date until which notifications stop. onCreate builds the title bar, sets
 * the date picker to today with SuspendDateChangedListener, then shows and saves today's date.
 * Each picker change saves the new date. finish writes the final date as "suspendUntil", plus
 * "isValidFromUntil" = "1", to PrefsFile.
 */
package com.rennolin.dsatmobile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import com.rennolin.dsatmobile.base.BaseActivity;
import com.rennolin.dsatmobile.settings.SettingsStore;

import java.util.Calendar;

public class TimeOutForOnceActivity extends BaseActivity {

	DatePicker datePicker;
	TextView timeText;

	TextView upMessageView;
	TextView downMessageView;

	/**
	 * 关闭页面时保存暂停接收的日期
	 */
	@Override
	public void finish() {
		// Saving here covers the back icon set up by showBackButton, which calls finish. commit
		// writes synchronously before super.finish.
		SharedPreferences.Editor editor = getSharedPreferences("PrefsFile", 0).edit();
		editor.putString("suspendUntil", (String) timeText.getText());
		editor.putString("isValidFromUntil", "1");
		editor.commit();
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.push_timeout_foronce);

		ActivityUiUtils.setTitle(this, getString(R.string.StopReceivedUntil));
		ActivityUiUtils.showBackButton(this);

		upMessageView = (TextView) findViewById(R.id.txtTimeOutForonceUpMsg);
		downMessageView = (TextView) findViewById(R.id.txtTimeOutForonceDownMsg);

		timeText = (TextView) findViewById(R.id.timeout_foronce);

		datePicker = (DatePicker) findViewById(R.id.datePicker);
		Calendar rightNow = Calendar.getInstance();
		int year = rightNow.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based. The picker takes it as is, and only the label adds 1.
		int month = rightNow.get(Calendar.MONTH);
		int date = rightNow.get(Calendar.DAY_OF_MONTH);
		datePicker.init(year, month, date, new SuspendDateChangedListener(this));
		timeText.setText(year + "-" + (month + 1) + "-" + date);

		// Today is saved immediately, so leaving without touching the picker still stores a date.
		SettingsStore.setTimeoutForOnce(this, (String) timeText.getText());

		upMessageView.setText(R.string.StopReceivedUntilTopMsg);
		downMessageView.setText(R.string.StopReceivedUntilMsg);
	}
}
