package com.rennolin.dsatmobile.service;

import android.content.Context;

import com.rennolin.dsatmobile.Application;

/**
 * Opens the message database that Application.initDatabases copies from R.raw.dsat.
 */
public class MessageDbHelper extends DbOpenHelper {

	public MessageDbHelper(Context context) {
		super(context, Application.messageDbFile);
	}
}
