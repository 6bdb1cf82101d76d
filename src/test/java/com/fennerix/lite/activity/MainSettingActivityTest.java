package com.fennerix.lite.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.fennerix.db.DBHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainSettingActivityTest {

	@Test
	public void startStoresLineNumberAndButtonsOpenScreens() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("01012345678");

		assertEquals(MainSettingActivity.class.getName(), context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
		MainSettingActivity activity = Robolectric.buildActivity(MainSettingActivity.class).setup().get();

		DBHandler dbHandler = DBHandler.open(context);
		assertEquals("01012345678", dbHandler.getMainPhoneNumber());
		dbHandler.close();

		int[] buttons = { R.id.answer_button, R.id.auto_reply_button, R.id.delivery_service_button,
				R.id.delivery_tele_button, R.id.email_button };
		Class<?>[] screens = { AnswerActivity.class, AutoReplySetUp.class, DeliveryServiceSetup.class,
				DeliveryTeleNumActivity.class, EmailDialog.class };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
