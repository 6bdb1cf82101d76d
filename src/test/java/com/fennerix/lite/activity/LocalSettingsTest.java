package com.fennerix.lite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fennerix.db.DBHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalSettingsTest {

	@Test
	public void answerBoxOneSavesModeOneAndOpensMainSetting() {
		AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class).setup().get();
		assertFalse(activity.firstChk.isChecked());
		assertFalse(activity.secondChk.isChecked());

		activity.firstChk.performClick();

		DBHandler dbHandler = DBHandler.open(RuntimeEnvironment.getApplication());
		assertEquals("1", dbHandler.getCommonNo());
		dbHandler.close();
		assertEquals(MainSettingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(AnswerActivity.class).setup().get().firstChk.isChecked());
	}

	@Test
	public void answerOkSavesModeThreeWithTypedText() {
		AnswerActivity activity = Robolectric.buildActivity(AnswerActivity.class).setup().get();
		activity.editText.setText("in a meeting");
		activity.okBtn.performClick();

		DBHandler dbHandler = DBHandler.open(RuntimeEnvironment.getApplication());
		assertEquals("3", dbHandler.getCommonNo());
		assertEquals("in a meeting", dbHandler.getCommonText());
		dbHandler.close();
		assertEquals(MainSettingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("in a meeting", Robolectric.buildActivity(AnswerActivity.class).setup().get().editText.getText().toString());
	}

	@Test
	public void telephoneNumberIsSavedAndShownAgain() {
		DeliveryTeleNumActivity activity = Robolectric.buildActivity(DeliveryTeleNumActivity.class).setup().get();
		assertEquals("", activity.textEdit.getText().toString());
		activity.textEdit.setText("0311112222");
		activity.findViewById(R.id.OkButton).performClick();

		assertTrue(activity.isFinishing());
		assertEquals("0311112222",
				Robolectric.buildActivity(DeliveryTeleNumActivity.class).setup().get().textEdit.getText().toString());
		AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class).setup().get();
		assertFalse(answer.firstChk.isChecked() || answer.secondChk.isChecked());
	}
}
