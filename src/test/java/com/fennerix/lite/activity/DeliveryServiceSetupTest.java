package com.fennerix.lite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fennerix.webservice.WebServiceCaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeliveryServiceSetupTest extends StandInTest {

	private DeliveryServiceSetup open() {
		return Robolectric.buildActivity(DeliveryServiceSetup.class).setup().get();
	}

	private void sendNumber(Class<? extends Activity> dialog, int edit, int ok, String number) {
		Activity activity = Robolectric.buildActivity(dialog).setup().get();
		((EditText) activity.findViewById(edit)).setText(number);
		activity.findViewById(ok).performClick();
		assertTrue(activity.isFinishing());
	}

	private void checkAndAnswerYes(CheckBox box) {
		box.performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void numberDialogsSendTheirSlotsAndSetupShowsThem() {
		sendNumber(FirstPhoneNumberDialog.class, R.id.pheone_number01, R.id.pheone_number01OK, "0101");
		sendNumber(SecondPhoneNumberDialog.class, R.id.pheone_number02, R.id.pheone_number02OK, "0202");
		assertEquals("0101", WebServiceCaller.selectDeliveryPhoneNumber01(PHONE));
		assertEquals("0202", WebServiceCaller.selectDeliveryPhoneNumber02(PHONE));

		DeliveryServiceSetup activity = open();
		assertEquals("0101", activity.firstPhoneEdit.getText().toString());
		assertEquals("0202", activity.secondPhoneEdit.getText().toString());
		assertEquals("", activity.thirdPhoneEdit.getText().toString());

		sendNumber(ThirdPhoneNumberDialog.class, R.id.pheone_number03, R.id.pheone_number03OK, "0303");
		assertEquals("0303", open().thirdPhoneEdit.getText().toString());
	}

	@Test
	public void emptyNumberShowsToastAndSendsNothingCancelCloses() {
		ThirdPhoneNumberDialog dialog = Robolectric.buildActivity(ThirdPhoneNumberDialog.class).setup().get();
		dialog.okBtn.performClick();
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(dialog.isFinishing());
		assertNull(stub.values(PHONE, "DeliveryPhoneNumber03"));
		dialog.cancelBtn.performClick();
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void phoneAndSmsServiceYesSendTrueUncheckSendsFalse() {
		DeliveryServiceSetup activity = open();
		checkAndAnswerYes(activity.deliveryPhoneService);
		checkAndAnswerYes(activity.deliverySmsService);
		assertEquals("true", WebServiceCaller.selectDeliveryPhoneList(PHONE));
		assertEquals("true", WebServiceCaller.selectDeliverySmsList(PHONE));
		DeliveryServiceSetup again = open();
		assertTrue(again.deliveryPhoneService.isChecked());
		assertTrue(again.deliverySmsService.isChecked());

		activity.deliveryPhoneService.performClick();
		activity.deliverySmsService.performClick();
		assertEquals("false", WebServiceCaller.selectDeliveryPhoneList(PHONE));
		assertEquals("false", WebServiceCaller.selectDeliverySmsList(PHONE));
	}

	@Test
	public void numberButtonsStartTheirDialogs() {
		DeliveryServiceSetup activity = open();
		Button[] buttons = { activity.firstPhoneEdit, activity.secondPhoneEdit, activity.thirdPhoneEdit };
		Class<?>[] dialogs = { FirstPhoneNumberDialog.class, SecondPhoneNumberDialog.class, ThirdPhoneNumberDialog.class };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].performClick();
			assertEquals(dialogs[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void emailIsSentForThisPhoneAndEmptyShowsToast() {
		EmailDialog dialog = Robolectric.buildActivity(EmailDialog.class).setup().get();
		dialog.emailOk.performClick();
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(stub.values(PHONE, "Email"));

		dialog.emailText.setText("me@example.com");
		dialog.emailOk.performClick();
		assertEquals(Arrays.asList("me@example.com"), stub.values(PHONE, "Email"));
		assertTrue(dialog.isFinishing());
	}
}
