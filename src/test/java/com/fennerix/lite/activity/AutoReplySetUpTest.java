package com.fennerix.lite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.content.DialogInterface;
import android.content.Intent;

import com.fennerix.webservice.WebServiceCaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoReplySetUpTest extends StandInTest {

	private AutoReplySetUp open() {
		return Robolectric.buildActivity(AutoReplySetUp.class).setup().get();
	}

	@Test
	public void serviceNoSendsFalseYesSendsTrueUncheckSendsFalse() {
		AutoReplySetUp activity = open();
		assertFalse(activity.auto_reply_service_chk.isChecked());
		activity.auto_reply_service_chk.performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("false", WebServiceCaller.selectAutoReplyService(PHONE));
		assertFalse(activity.auto_reply_service_chk.isChecked());

		activity.auto_reply_service_chk.performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("true", WebServiceCaller.selectAutoReplyService(PHONE));
		assertTrue(open().auto_reply_service_chk.isChecked());

		activity.auto_reply_service_chk.performClick();
		assertEquals("false", WebServiceCaller.selectAutoReplyService(PHONE));
	}

	@Test
	public void unreachableServiceShowsEverythingUnset() {
		stub.stop();
		AutoReplySetUp activity = open();
		assertFalse(activity.auto_reply_service_chk.isChecked());
		assertFalse(activity.auto_reply_text_value01.isChecked());
		assertFalse(activity.auto_reply_phone_number_chk.isChecked());
	}

	@Test
	public void optionOneYesSendsItAndNoSendsNothing() {
		AutoReplySetUp activity = open();
		activity.auto_reply_text_value01.performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.auto_reply_text_value01.isChecked());
		assertEquals("none", WebServiceCaller.selectAutoReplyText(PHONE));

		activity.auto_reply_text_value01.performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("1", WebServiceCaller.selectAutoReplyText(PHONE));
		assertTrue(open().auto_reply_text_value01.isChecked());
	}

	@Test
	public void optionThreeSendsTypedTextWithItsSpaces() {
		AutoReplySetUp activity = open();
		activity.auto_reply_text_value03.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AutoReplyDialog.class.getName(), started.getComponent().getClassName());

		AutoReplyDialog dialog = Robolectric.buildActivity(AutoReplyDialog.class, started).setup().get();
		dialog.dialogOK.performClick();
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(stub.values(PHONE, "AutoReplyText"));
		assertFalse(dialog.isFinishing());

		dialog.autoReplyDialogEdit.setText("good morning");
		dialog.dialogOK.performClick();
		assertEquals(Arrays.asList("3", "good morning"), stub.values(PHONE, "AutoReplyText"));
		assertTrue(dialog.isFinishing());

		AutoReplyDialog cancelled = Robolectric.buildActivity(AutoReplyDialog.class, started).setup().get();
		cancelled.dialogCancel.performClick();
		assertTrue(cancelled.isFinishing());

		AutoReplySetUp again = open();
		assertTrue(again.auto_reply_text_value03.isChecked());
		assertFalse(again.auto_reply_text_value01.isChecked());
	}

	@Test
	public void phoneNumberFlagNoSendsFalseYesSendsTrue() {
		AutoReplySetUp activity = open();
		activity.auto_reply_phone_number_chk.performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("false", WebServiceCaller.selectAutoReplyPhoneNumFlag(PHONE));

		activity.auto_reply_phone_number_chk.performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("true", WebServiceCaller.selectAutoReplyPhoneNumFlag(PHONE));
		assertTrue(open().auto_reply_phone_number_chk.isChecked());
	}
}
