package com.rennolin.dsatmobile.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennolin.dsatmobile.Application;

import java.io.File;

/**
 * Opens the park database that Application.initDatabases copies from R.raw.dsat; its tables come
 * with the file.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

	public DbOpenHelper(Context context) {
		this(context, Application.parkDbFile);
	}

	DbOpenHelper(Context context, File copiedDatabase) {
		super(context, copiedDatabase.getPath(), null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
