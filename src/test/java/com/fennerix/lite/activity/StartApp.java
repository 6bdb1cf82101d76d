package com.fennerix.lite.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennerix.db.DBHandler;
import com.fennerix.webservice.WebServiceCaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.WebServiceStub;

/**
 * Starts the app under Robolectric, its host here: the stand-in web service of stubs/ runs on a
 * free port, the device gets the line number of -Dline1 and the launcher screen of the manifest opens.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		WebServiceStub stub = new WebServiceStub(0);
		System.setProperty(WebServiceCaller.URL_PROPERTY, "http://localhost:" + stub.port() + "/");
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.setLine1Number(System.getProperty("line1", "01012345678"));

		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

		DBHandler dbHandler = DBHandler.open(context);
		System.out.println("Opened " + activity.getClass().getSimpleName() + " for phone " + dbHandler.getMainPhoneNumber()
				+ ", web service stand-in on port " + stub.port());
		dbHandler.close();
		ViewGroup views = (ViewGroup) activity.findViewById(android.R.id.content);
		views = (ViewGroup) views.getChildAt(0);
		for (int i = 0; i < views.getChildCount(); i++) {
			View view = views.getChildAt(i);
			System.out.println("  [" + ((TextView) view).getText() + "]");
		}
		stub.stop();
	}
}
