/*
 * Positive-button handler of the update dialog: it sets the mShowing field of the dialog's
 * superclass to false by reflection, then opens the update link with an ACTION_VIEW intent.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.Field;

class UpdateClickListener implements DialogInterface.OnClickListener {
	
	//dialog runnable
	final UpdateDialogRunnable dialog;
	
	UpdateClickListener(UpdateDialogRunnable dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		try{
			Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing"); 
			field.setAccessible(true);
			field.set(dialogInterface, false);
		}catch(Exception e){
			e.printStackTrace();
		}//end try catch
		// This step runs even when the reflection fails, because that failure is only printed.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.link)); 
		dialog.checker.activity.startActivity(intent);
	}

}
