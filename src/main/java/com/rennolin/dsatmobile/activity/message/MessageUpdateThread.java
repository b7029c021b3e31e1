/*
 * A background thread downloads messages for the activity's category, or for every category when
 * none is set, then records the update time. Each UI step is posted with runOnUiThread in this
 * order: show the dialog, refresh or show the offline toast, then dismiss.
 */
package com.rennolin.dsatmobile.activity.message;

import android.content.SharedPreferences;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.util.Date;

class MessageUpdateThread extends Thread {
	final MessageActivity activity;

	MessageUpdateThread(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.runOnUiThread(new ShowDialogTask(this));

			SharedPreferences.Editor editor;
			// categoryId indexes the category_url array, and the time key matches the one
			// refreshMessages reads.
			if (CodeUtils.isNotEmpty(activity.categoryId)) {
				DsatDataLoader.fetchMessages(this.activity, this.activity.getResources().getStringArray(R.array.category_url)[Integer.valueOf(this.activity.categoryId)], this.activity.categoryId);
				editor = this.activity.preferences.edit().putLong("updateDate_" + LocaleUtils.getSavedLanguage() + "_" + this.activity.categoryId, new Date().getTime());
			} else {
				// Each URL is fetched with its array index as its category id.
				String[] categoryIds = this.activity.getResources().getStringArray(R.array.category_url);
				for (int i = 0; i < categoryIds.length; i++) {
					String categoryId = categoryIds[i];
					DsatDataLoader.fetchMessages(this.activity, categoryId, String.valueOf(i));
				}

				editor = this.activity.preferences.edit().putLong("updateDate_" + LocaleUtils.getSavedLanguage(), new Date().getTime());
			}

			// Reached only when every fetch succeeded, so a failed update keeps the old time and
			// the next refresh tries again.
			editor.commit();
			activity.runOnUiThread(new RefreshContentTask(this));

		} catch (Exception ex) {
			ex.printStackTrace();
			activity.runOnUiThread(new OfflineToastTask(this));
		}
		// Outside the try, so the dialog is dismissed after both success and failure.
		activity.runOnUiThread(new DismissDialogTask(this));
	}
}
