/*
 * A dialog button listener for PToPMapSearchActivity whose click adds no action of its own.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.DialogInterface;

class DialogNoopListener implements android.content.DialogInterface.OnClickListener {
	final PToPMapSearchActivity activity;
	
	DialogNoopListener(PToPMapSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
