/*
 * Builds and shows the new-version alert on the UI thread. Its OK button opens the download link,
 * and a cancel button is added only when the update is not forced.
 */
package com.rennolin.dsatmobile.activity.index;

import android.app.AlertDialog;

import com.rennolin.dsatmobile.R;

class UpdateDialogRunnable implements Runnable {

	//thread
	final VersionCheckThread checker;
	//link
	final String link;
	//forceUpdate
	final String forceUpdate;
	
	UpdateDialogRunnable(VersionCheckThread checker, String link, String forceUpdate){
		this.checker = checker;
		this.link = link;
		this.forceUpdate = forceUpdate;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(checker.activity); 
		builder.setIcon(R.drawable.icon).setMessage(checker.activity.getString(R.string.HaveNewVersion)) 
	    .setPositiveButton(checker.activity.getString(R.string.ModalAlert_OK),  new UpdateClickListener(this));
		// Only the exact string "1" marks a forced update; null or any other value allows
		// cancelling.
		if(!"1".equals(forceUpdate)){
			builder.setNegativeButton(checker.activity.getString(R.string.ModalAlert_Cancel),  new KeepDialogOpenListener(this));   //允许对话框关闭
		}
		builder.create().show(); //显示对话框  
	}

}
