package com.fennerix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database. onCreate makes each table that DBHandler reads and writes, only where
 * it doesn't exist yet, since DBHandler runs it on every open.
 */
public class DBHelper extends SQLiteOpenHelper {
	static final String DATABASE_NAME = "fennerix.db";
	static final int DATABASE_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS PHONE_INFO (PHONENUMBER TEXT, PASSWD TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS CLIPPER_MEMO (SEQ TEXT, PHONENUMBER TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS REGISTERCHK (CHK TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS CLIPPER_SVC_CONTORLER (SMSSVC TEXT, TELEPHONESVC TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS SERVICETABLE (ANSWERSVC TEXT, COMMONSVC TEXT)");
		// COMMONNO defaults to '' so that a row made by insertTelePhoneNo reads as no reply mode saved.
		db.execSQL("CREATE TABLE IF NOT EXISTS OPTIONTABLE (COMMONNO TEXT DEFAULT '', TELEPHONE TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS COMMONTABLE (COMMON TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
