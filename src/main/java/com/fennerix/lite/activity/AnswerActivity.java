package com.fennerix.lite.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.fennerix.db.DBHandler;

/**
 * Lets the user choose reply mode "1" or "2" with a preset text, or "3" with the text typed in
 * editText. The mode goes to COMMONNO and the text to COMMON, and then MainSettingActivity is
 * opened.
 */
public class AnswerActivity extends Activity {
	static final String FIRST_NO = "1";
	static final String SECOND_NO = "2";
	static final String THIRD_NO = "3";
	static final String FIRST_ID = "\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\u0534\u03f4\ufffd.";
	static final String SECOND_ID = "\ufffd\u06b5\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u04be\ufffd \ufffd\ufffd\ufffd\u023d\ufffd\ufffd\u03f4\ufffd.";

	CheckBox firstChk, secondChk;
	Button okBtn;
	EditText editText;

	String editStr;
	String chkBoxNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.answer_setup_viewer);

		firstChk = (CheckBox) findViewById(R.id.auto_reply_text_value_chk01);
		secondChk = (CheckBox) findViewById(R.id.auto_reply_text_value_chk02);
		okBtn = (Button) findViewById(R.id.answer_ok);
		editText = (EditText) findViewById(R.id.answer_text_edit);

		DBHandler dbHandler = DBHandler.open(this);
		chkBoxNo = dbHandler.getCommonNo();
		editStr = dbHandler.getCommonText();

		dbHandler.close();

		// getCommonNo returns "" when nothing was saved; no branch matches, so both boxes stay
		// unchecked.
		if (chkBoxNo.equals(FIRST_NO)) {
			firstChk.setChecked(true);
		} else if (chkBoxNo.equals(SECOND_NO)) {
			secondChk.setChecked(true);
		} else if (chkBoxNo.equals(THIRD_NO)) {
			firstChk.setChecked(false);
			secondChk.setChecked(false);

			if (editStr.length() > 0) {
				editText.setText(editStr);
			}

		}

		firstChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					// Unchecking the other box fires its listener with isChecked false, which does
					// nothing. Checking an already checked box fires no event, so nothing is saved
					// twice.
					secondChk.setChecked(false);
					firstChk.setChecked(true);

					DBHandler dbHandler = DBHandler.open(AnswerActivity.this);
					dbHandler.insertCommonNo(FIRST_NO);
					// This is the same literal as FIRST_ID, stored together with mode "1".
					dbHandler.insertCommonText("\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\u0534\u03f4\ufffd.");
					dbHandler.close();

					Intent startI = new Intent(AnswerActivity.this,
							MainSettingActivity.class);
					startActivity(startI);
				}

			}

		});

		secondChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					firstChk.setChecked(false);
					secondChk.setChecked(true);

					DBHandler dbHandler = DBHandler.open(AnswerActivity.this);
					dbHandler.insertCommonNo(SECOND_NO);
					dbHandler.insertCommonText("\ufffd\u06b5\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u04be\ufffd \ufffd\ufffd\ufffd\u023d\ufffd\ufffd\u03f4\ufffd.");
					dbHandler.close();

					Intent startI = new Intent(AnswerActivity.this,
							MainSettingActivity.class);
					startActivity(startI);
				}

			}

		});

		okBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Both listeners ignore unchecked events, so clearing the boxes here writes
				// nothing before mode "3" is saved.
				firstChk.setChecked(false);
				secondChk.setChecked(false);

				editStr = editText.getText().toString();

				DBHandler dbHandler = DBHandler.open(AnswerActivity.this);
				dbHandler.insertCommonNo(THIRD_NO);
				dbHandler.insertCommonText(editStr);
				dbHandler.close();

				Intent startI = new Intent(AnswerActivity.this,
						MainSettingActivity.class);
				startActivity(startI);
			}
		});
	}

}
