package com.fennerix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {
	DBHandler dbHandler;

	@Before
	public void open() {
		dbHandler = DBHandler.open(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		dbHandler.close();
	}

	private int count(String sql) {
		SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void mainPhoneNumberHasNoDuplicateAndLastRowIsRead() {
		assertNull(dbHandler.getMainPhoneNumber());
		dbHandler.insertMainPhoneNumber("0101");
		dbHandler.insertMainPhoneNumber("0101");
		assertEquals(1, count("SELECT * FROM PHONE_INFO"));
		dbHandler.insertMainPhoneNumber("0202");
		assertEquals("0202", dbHandler.getMainPhoneNumber());
	}

	@Test
	public void phoneInfoIsWrittenOnlyIntoEmptyTable() {
		dbHandler.insertPhoneInfo("0101", "secret");
		dbHandler.insertPhoneInfo("0202", "other");
		assertEquals(1, count("SELECT * FROM PHONE_INFO WHERE PHONENUMBER='0101' AND PASSWD='secret'"));
		assertEquals(1, count("SELECT * FROM PHONE_INFO"));
	}

	@Test
	public void registerIsCheckedBeforeAndAfterInsert() {
		assertFalse(dbHandler.checkRegister());
		dbHandler.insertRegister("Y");
		assertTrue(dbHandler.checkRegister());
	}

	@Test
	public void memoMatchesOnlyBothSeqAndPhoneNumber() {
		new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.execSQL("INSERT INTO CLIPPER_MEMO (SEQ, PHONENUMBER) VALUES (?, ?)", new Object[] { "7", "0101" });
		assertTrue(dbHandler.checkIfExist("7", "0101"));
		assertFalse(dbHandler.checkIfExist("7", "0202"));
		assertFalse(dbHandler.checkIfExist("8", "0101"));
	}

	@Test
	public void smsAndTelephoneFlagsSeedOnceThenUpdate() {
		dbHandler.firstStart();
		assertEquals("false", dbHandler.chkSmsSetUp());
		assertEquals("false", dbHandler.chkTeleSetUp());
		dbHandler.updateSms(true);
		dbHandler.updateTele(true);
		dbHandler.firstStart();
		assertEquals(1, count("SELECT * FROM CLIPPER_SVC_CONTORLER"));
		assertEquals("true", dbHandler.chkSmsSetUp());
		assertEquals("true", dbHandler.chkTeleSetUp());
	}

	@Test
	public void answerAndCommonFlagsSeedOnceThenUpdate() {
		dbHandler.firstStartService();
		assertEquals("false", dbHandler.chkAnswerSvcSetUp());
		assertEquals("false", dbHandler.chkCommonSvcSetUp());
		dbHandler.updateAnswerSvc(true);
		dbHandler.updateCommonSvc(true);
		dbHandler.firstStartService();
		assertEquals(1, count("SELECT * FROM SERVICETABLE"));
		assertEquals("true", dbHandler.chkAnswerSvcSetUp());
		assertEquals("true", dbHandler.chkCommonSvcSetUp());
	}

	@Test
	public void updateBeforeSeedInsertsItsOwnRow() {
		dbHandler.updateTele(true);
		dbHandler.updateAnswerSvc(true);
		assertEquals("true", dbHandler.chkTeleSetUp());
		assertEquals("true", dbHandler.chkAnswerSvcSetUp());
	}
}
