/*
 * Sends the notification-suppression settings from NotificationCategSettingActivity. It collects
 * the ids of unsubscribed categories and saves them under "categoryIds" with SPUtils. It then
 * gathers weekday, daily-window, once-date and category parameters into a map for
 * ApiClient.sendDefaultAsync. A parameter whose setting is empty or unchecked is left out of the
 * map.
 */
package com.rennolin.dsatmobile;

import android.text.TextUtils;

import com.britetix.util.SPUtils;
import com.britetix.util.TimeUtils;
import com.rennolin.dsatmobile.utils.ApiClient;
import com.rennolin.dsatmobile.classess.Category;
import com.rennolin.dsatmobile.theme.AppUtils;

import java.util.HashMap;
import java.util.Map;

class NotificationSettingSaver implements Runnable {

	final NotificationCategSettingActivity activity;

	NotificationSettingSaver(NotificationCategSettingActivity NotificationCategSettingActivity) {
		activity = NotificationCategSettingActivity;

	}

	public void run() {

		StringBuilder categoryIdBuilder = new StringBuilder();
		// Ids are joined with AppUtils.getSeparator(), with no leading separator; ids 3 and 7 give
		// "3" + separator + "7". With no unsubscribed categories the saved string is empty.
		for (Category category : activity.categories) {
			if (!category.isSubscribe()) {
				if (TextUtils.isEmpty(categoryIdBuilder)) {
					categoryIdBuilder.append(category.getId());
				} else {
					categoryIdBuilder.append(AppUtils.getSeparator() + category.getId());
				}
			}
		}
		SPUtils.put("categoryIds", categoryIdBuilder.toString());

		Map<String, String> params = new HashMap<>();
		String categoryWeekDays = SPUtils.getString("categoryWeekDays");
		if (!TextUtils.isEmpty(categoryWeekDays)) {
			params.put("no_send_week", categoryWeekDays);
		}
		if (activity.dailyCheckBox.isChecked()) {
			// The daily text is split on "-", and each side is trimmed and reformatted from HH:mm
			// to HH:mm:ss. For example, "22:00 - 07:00" gives "22:00:00" and "07:00:00". Text
			// without a "-" yields one element, so no daily window is sent.
			String[] timeArray = activity.dailyValueView.getText().toString().split("-");
			if (timeArray.length >= 2) {
				String openTime = timeArray[0].trim();
				String closeTime = timeArray[1].trim();

				params.put("no_send_date_open", TimeUtils.string2String(openTime, "HH:mm", "HH:mm:ss"));
				params.put("no_send_date_close", TimeUtils.string2String(closeTime, "HH:mm", "HH:mm:ss"));
			}
		}
		if (activity.onceCheckBox.isChecked()) {
			params.put("no_send_date_before", activity.onceValueView.getText().toString());
		}
		if (!TextUtils.isEmpty(categoryIdBuilder)) {
			// The id list gets a separator at both ends, for example
			// separator+"3"+separator+"7"+separator. This way the first and last ids are also
			// bounded on both sides.
			params.put("no_send_category_id", AppUtils.getSeparator() + categoryIdBuilder.toString() + AppUtils.getSeparator());
		}

		ApiClient.sendDefaultAsync(params);
	}
}
