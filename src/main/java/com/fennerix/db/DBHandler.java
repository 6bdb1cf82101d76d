package com.fennerix.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Wraps one writable database from DBHelper; close each opened handler with close(). The option
 * tables are kept as single rows: setters insert when the table is empty and otherwise update
 * every row, since their UPDATE statements have no WHERE.
 */
public class DBHandler {
	private Context ctx;
	private DBHelper helper;
	private SQLiteDatabase db;

	/**
	 * commonNo and commonText start as "", so their getters return "" on an empty table.
	 * telePhoneNo and columnValue start as null.
	 */
	String commonNo = "";
	String commonText = "";
	String telePhoneNo;
	/**
	 * Several getters share columnValue. On an empty table one of them returns whatever the
	 * previous getter on this instance read, or null if none has run.
	 */
	String columnValue;

	private DBHandler(Context ctx) {
		this.ctx = ctx;
		helper = new DBHelper(ctx);
		db = helper.getWritableDatabase();
		// This call runs on every open, not only when the database file is first made, so its
		// statements run each time a handler is built.
		helper.onCreate(db);
	}

	public static DBHandler open(Context ctx) throws SQLException {
		return new DBHandler(ctx);
	}

	public void close() {
		helper.close();
	}

	// 폰번호 넣어주기

	public void insertMainPhoneNumber(String phoneNumber) {
		String sql = "SELECT * FROM PHONE_INFO WHERE PHONENUMBER=?";
		// A null number becomes the text "null" through String.valueOf, so it is matched and
		// stored as that text.
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(phoneNumber) });

		// The insert happens only when this exact number is absent, so repeated calls never add a
		// duplicate row.
		if (cursor.getCount() == 0) {
			// 테이블에 로우값이 없으면 새로 추가한다.
			sql = "INSERT INTO PHONE_INFO (PHONENUMBER) VALUES(?)";
			db.execSQL(sql, new Object[] { String.valueOf(phoneNumber) });
		}
		cursor.close();
	}

	// 폰번호 담겨있는값 가져오기
	public String getMainPhoneNumber() {
		String sql = "SELECT PHONENUMBER FROM PHONE_INFO";
		Cursor cursor = db.rawQuery(sql, null);
		// The loop keeps the last row read; with several numbers stored, the last one is returned.
		while (cursor.moveToNext()) {
			columnValue = cursor.getString(0);
		}
		cursor.close();
		return columnValue;
	}

	public void insertPhoneInfo(String phoneNumber, String passwd) {
		String sql = "SELECT * FROM PHONE_INFO";
		Cursor cursor = db.rawQuery(sql, null);

		// This inserts only when PHONE_INFO is completely empty. Once any number is stored,
		// including one from insertMainPhoneNumber, no password is written.
		if (cursor.getCount() == 0) {
			// 테이블에 로우값이 없으면 새로 추가한다.
			sql = "INSERT INTO PHONE_INFO (PHONENUMBER, PASSWD) VALUES(?,?)";
			db.execSQL(sql, new Object[] { String.valueOf(phoneNumber), String.valueOf(passwd) });
		}
		cursor.close();
	}

	public boolean checkIfExist(String seq, String phoneNo) {
		boolean returnFlag = false;
		// A row matches only when both SEQ and PHONENUMBER are equal.
		String sql = "SELECT SEQ,PHONENUMBER FROM CLIPPER_MEMO WHERE SEQ=?"
				+ " AND PHONENUMBER=?";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(seq), String.valueOf(phoneNo) });

		if (cursor.getCount() == 0) {
			// 일치하는 로우 없음
			returnFlag = false;
			cursor.close();
		} else {
			// 일치하는 로우 있음
			returnFlag = true;
			cursor.close();
		}
		return returnFlag;
	}

	public boolean checkRegister() {
		boolean returnFlag = false;
		String sql = "SELECT CHK FROM REGISTERCHK";
		Cursor cursor = db.rawQuery(sql, null);

		// Any row counts as registered; the value in CHK is not examined.
		if (cursor.getCount() == 0) {
			// 등록된 로우 없음
			returnFlag = false;
			cursor.close();
		} else {
			// 등록된 로우 있음
			returnFlag = true;
			cursor.close();
		}
		return returnFlag;
	}
	
	public void insertRegister(String chk) {
		String sql = "INSERT INTO REGISTERCHK (CHK) VALUES(?)";
		db.execSQL(sql, new Object[] { String.valueOf(chk) });
	}


	public boolean updateSms(boolean smsSetUpFlag) {
		String sql = "SELECT * FROM CLIPPER_SVC_CONTORLER";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.getCount() == 0) {
			// 테이블에 로우값이 없으면 새로 추가한다.
			sql = "INSERT INTO CLIPPER_SVC_CONTORLER(SMSSVC) VALUES ('"
					+ smsSetUpFlag + "')";
			db.execSQL(sql);
		}
		else {
			// 로우값이 존재할때 업데이트를 한다.
			sql = "UPDATE CLIPPER_SVC_CONTORLER SET SMSSVC='"+ smsSetUpFlag + "'";
			db.execSQL(sql);
		}
		cursor.close();

		// Returns its argument unchanged, not a value read back from the table.
		return smsSetUpFlag;
	}

	// sms 셋업 되어 있는 flag 가져오기.
	public String chkSmsSetUp() {
		String sql = "SELECT SMSSVC FROM CLIPPER_SVC_CONTORLER";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			columnValue = cursor.getString(0);
		}
		cursor.close();
		return columnValue;
	}

	// Telephone 셋업 되어 있는 flag 가져오기.
	public String chkTeleSetUp() {
		String sql = "SELECT TELEPHONESVC FROM CLIPPER_SVC_CONTORLER";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			columnValue = cursor.getString(0);
		}
		cursor.close();
		return columnValue;
	}

	// telephone 셋업 여부 저장하기
	public boolean updateTele(boolean smsSetUpFlag) {
		String sql = "SELECT * FROM CLIPPER_SVC_CONTORLER";
		Cursor cursor = db.rawQuery(sql, null);

		// If this inserts first, only TELEPHONESVC is set and SMSSVC stays NULL. firstStart then
		// sees a row and does not fill it in.
		if (cursor.getCount() == 0) {
			// 테이블에 로우값이 없으면 새로 추가한다.
			sql = "INSERT INTO CLIPPER_SVC_CONTORLER(TELEPHONESVC) VALUES ('"
					+ smsSetUpFlag + "')";
			db.execSQL(sql);
		}
		else {
			// 로우값이 존재할때 업데이트를 한다.
			sql = "UPDATE CLIPPER_SVC_CONTORLER SET TELEPHONESVC='"
					+ smsSetUpFlag + "'";
			db.execSQL(sql);
		}
		cursor.close();

		return smsSetUpFlag;
	}

	// 전화 자동응답 서비스 여부 저장하기
	public boolean updateAnswerSvc(boolean answerSvcSetUpFlag) {
		String sql = "SELECT * FROM SERVICETABLE";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.getCount() == 0) {
			// 테이블에 로우값이 없으면 새로 추가한다.
			sql = "INSERT INTO SERVICETABLE(ANSWERSVC) VALUES ('"
					+ answerSvcSetUpFlag + "')";
			db.execSQL(sql);
		}
		else {
			// 로우값이 존재할때 업데이트를 한다.
			sql = "UPDATE SERVICETABLE SET ANSWERSVC='"
					+ answerSvcSetUpFlag + "'";
			db.execSQL(sql);
		}
		cursor.close();

		return answerSvcSetUpFlag;
	}

	public boolean updateCommonSvc(boolean commonSvcSetUpFlag) {
		String sql = "SELECT * FROM SERVICETABLE";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.getCount() == 0) {
			// 테이블에 로우값이 없으면 새로 추가한다.
			sql = "INSERT INTO SERVICETABLE(COMMONSVC) VALUES ('"
					+ commonSvcSetUpFlag + "')";
			db.execSQL(sql);
		}
		else {
			// 로우값이 존재할때 업데이트를 한다.
			sql = "UPDATE SERVICETABLE SET COMMONSVC='"
					+ commonSvcSetUpFlag + "'";
			db.execSQL(sql);
		}
		cursor.close();

		return commonSvcSetUpFlag;
	}

	// 전화 자동응답 서비스 체크 값 넣어 주기.
	public void insertCommonNo(String commonNo) {
		String sql = "SELECT * FROM OPTIONTABLE";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.getCount() == 0) {
			// 테이블에 로우값이 없으면 새로 추가한다.
			sql = "INSERT INTO OPTIONTABLE(COMMONNO) VALUES (?)";
			db.execSQL(sql, new Object[] { String.valueOf(commonNo) });
		}
		else {
			// 로우값이 존재할때 업데이트를 한다.
			sql = "UPDATE OPTIONTABLE SET COMMONNO=?";
			db.execSQL(sql, new Object[] { String.valueOf(commonNo) });
		}
		cursor.close();
	}

	// 전화 자동응답서비스 넘버값 가져오기.
	public String getCommonNo() {
		String sql = "SELECT COMMONNO FROM OPTIONTABLE";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			commonNo = cursor.getString(0);
		}
		cursor.close();
		return commonNo;
	}

	// 전화 자동응답서비스 자동응답 텍스트 넣어 주기.
	public void insertCommonText(String commonText) {
		String sql = "SELECT * FROM COMMONTABLE";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.getCount() == 0) {
			// 테이블에 로우값이 없으면 새로 추가한다.
			sql = "INSERT INTO COMMONTABLE(COMMON) VALUES (?)";
			db.execSQL(sql, new Object[] { String.valueOf(commonText) });
		}
		else {
			// 로우값이 존재할때 업데이트를 한다.
			sql = "UPDATE COMMONTABLE SET COMMON=?";
			db.execSQL(sql, new Object[] { String.valueOf(commonText) });
		}
		cursor.close();
	}

	// 전화 자동응답서비스 Text값 가져오기
	public String getCommonText() {
		String sql = "SELECT COMMON FROM COMMONTABLE";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			commonText = cursor.getString(0);
		}
		cursor.close();
		return commonText;
	}

	// 전화번호 넣어주기
	public void insertTelePhoneNo(String phoneNo) {
		String sql = "SELECT * FROM OPTIONTABLE";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.getCount() == 0) {
			// 테이블에 로우값이 없으면 새로 추가한다.
			sql = "INSERT INTO OPTIONTABLE(TELEPHONE) VALUES (?)";
			db.execSQL(sql, new Object[] { String.valueOf(phoneNo) });
		}
		// 이미 등록되어 있으면 update
		else {
			// 로우값이 존재할때 업데이트를 한다.
			sql = "UPDATE OPTIONTABLE SET TELEPHONE=?";
			db.execSQL(sql, new Object[] { String.valueOf(phoneNo) });
		}
		cursor.close();
	}

	// 등록되어 있는 전화번호 가져오기
	public String getPhoneNo() {
		String sql = "SELECT TELEPHONE FROM OPTIONTABLE";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			telePhoneNo = cursor.getString(0);
		}
		cursor.close();
		return telePhoneNo;
	}

	// 전화 자동응답 셋업 되어 있는 flag 가져오기
	public String chkAnswerSvcSetUp() {
		String sql = "SELECT ANSWERSVC FROM SERVICETABLE";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			columnValue = cursor.getString(0);
		}
		cursor.close();
		return columnValue;
	}

	// 자동응답 서비스, 기존 / 사용자 정의 서비스.
	public String chkCommonSvcSetUp() {
		String sql = "SELECT COMMONSVC FROM SERVICETABLE";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			columnValue = cursor.getString(0);
		}
		cursor.close();
		return columnValue;
	}


	public void firstStart() {
		String sql = "SELECT * FROM CLIPPER_SVC_CONTORLER";
		Cursor cursor = db.rawQuery(sql, null);

		// Seeds both flags as 'false' so the chk getters return a value, but only when no row
		// exists yet.
		if (cursor.getCount() == 0) {
			// 테이블에 로우값이 없으면 새로 추가한다.
			sql = "INSERT INTO CLIPPER_SVC_CONTORLER(SMSSVC, TELEPHONESVC) VALUES ('false','false')";
			db.execSQL(sql);
		}
		cursor.close();
	}
	
	public void firstStartService() {
		String sql = "SELECT * FROM SERVICETABLE";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.getCount() == 0) {
			// 테이블에 로우값이 없으면 새로 추가한다.
			sql = "INSERT INTO SERVICETABLE(ANSWERSVC, COMMONSVC) VALUES ('false','false')";
			db.execSQL(sql);
		}
		cursor.close();
	}

}
