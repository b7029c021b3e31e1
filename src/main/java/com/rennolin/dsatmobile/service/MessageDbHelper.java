package com.rennolin.dsatmobile.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennolin.dsatmobile.Application;

/**
 * Opens the message database that Application.initDatabases copies from R.raw.dsat; its tables
 * come with the file.
 */
public class MessageDbHelper extends SQLiteOpenHelper {

	public MessageDbHelper(Context context) {
		super(context, Application.messageDbFile.getPath(), null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
