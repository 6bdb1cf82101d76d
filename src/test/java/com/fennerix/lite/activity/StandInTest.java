package com.fennerix.lite.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.fennerix.db.DBHandler;
import com.fennerix.webservice.WebServiceCaller;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.WebServiceStub;

/** Runs the stand-in web service on a free port, with the main phone number stored first. */
public abstract class StandInTest {
	static final String PHONE = "01099998888";

	WebServiceStub stub;

	@Before
	public void startStandIn() throws Exception {
		stub = new WebServiceStub(0);
		System.setProperty(WebServiceCaller.URL_PROPERTY, "http://localhost:" + stub.port() + "/");
		DBHandler dbHandler = DBHandler.open(RuntimeEnvironment.getApplication());
		dbHandler.insertMainPhoneNumber(PHONE);
		dbHandler.close();
	}

	/** Presses a button of the dialog the screen showed last and lets its click run. */
	void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stopStandIn() {
		stub.stop();
		System.clearProperty(WebServiceCaller.URL_PROPERTY);
	}
}
