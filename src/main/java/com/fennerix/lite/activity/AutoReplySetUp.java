/*
 * Shows and edits a phone's absence auto-reply settings: whether the service is on, which of three
 * reply texts is used, and whether the phone-number option is on. The phone number is read once
 * from the local database in onCreate and keys every web service read and write. onCreate and
 * onResume both pull the three settings from the server into five checkboxes. Checking a box opens
 * a Yes/No confirmation built by onCreateDialog, or starts AutoReplyDialog for the third text, and
 * only the dialog buttons or an uncheck send new values to the server. The checkbox states are
 * shared by the listeners, the dialog handlers and the refresh code, and all of them write to
 * those states.
 */
package com.fennerix.lite.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.fennerix.db.DBHandler;
import com.fennerix.webservice.WebServiceCaller;

/**
 * 부재중 자동응답 설정 화면
 * 
 */
public class AutoReplySetUp extends Activity {

	/**
	 * Looked up in onCreate. The three text boxes are kept mutually exclusive by the text dialogs'
	 * Yes handlers and by the refresh code.
	 */
	CheckBox auto_reply_service_chk;
	CheckBox auto_reply_text_value01;
	CheckBox auto_reply_text_value02;
	CheckBox auto_reply_text_value03;
	CheckBox auto_reply_phone_number_chk;
	/**
	 * Main phone number from DBHandler, passed as the key to every WebServiceCaller call. It is
	 * set once in onCreate and reused by onResume and the dialog handlers.
	 */
	String phoneNumber;

	/**
	 * Dialog ids passed to onCreateDialog. AUTO_REPLY_TEXT_NUM3 has no case there because the
	 * third text opens AutoReplyDialog instead.
	 */
	static final int AUTO_REPLY_SERVICE = 1;
	static final int AUTO_REPLY_TEXT_NUM1 = 2;
	static final int AUTO_REPLY_TEXT_NUM2 = 3;
	static final int AUTO_REPLY_TEXT_NUM3 = 4;
	static final int AUTO_REPLY_NUMBER_SERVICE = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 타이틀바 안보이게
		setContentView(R.layout.answer_setup_viewer);

		auto_reply_service_chk = (CheckBox) findViewById(R.id.auto_reply_service_chk);
		auto_reply_text_value01 = (CheckBox) findViewById(R.id.auto_reply_text_value_chk01);
		auto_reply_text_value02 = (CheckBox) findViewById(R.id.auto_reply_text_value_chk02);
		auto_reply_text_value03 = (CheckBox) findViewById(R.id.auto_reply_text_value_chk03);
		auto_reply_phone_number_chk = (CheckBox) findViewById(R.id.auto_reply_phone_number_chk);

		// Reads the number once and closes the handler; nothing else on this screen uses the
		// database.
		DBHandler handler = DBHandler.open(AutoReplySetUp.this);
		phoneNumber = handler.getMainPhoneNumber();
		handler.close();

		// The server returns each setting as a string: "true" or some other value for the two
		// flags, and "1" to "3" for the selected text.
		String auto_reply_service_chk_flag = WebServiceCaller
				.selectAutoReplyService(phoneNumber);
		String auto_reply_text_num = WebServiceCaller
				.selectAutoReplyText(phoneNumber);
		String auto_reply_phone_number_flag = WebServiceCaller
				.selectAutoReplyPhoneNumFlag(phoneNumber);

		// These initial setChecked calls run before any listener is attached, so loading the state
		// opens no dialog and writes nothing back.
		if (auto_reply_service_chk_flag.equals("true")) {
			auto_reply_service_chk.setChecked(true);
		} else {
			auto_reply_service_chk.setChecked(false);
		}

		// Any value other than "1", "2" or "3" leaves all three text boxes as the layout set them.
		if (auto_reply_text_num.equals("1")) {
			auto_reply_text_value01.setChecked(true);
			auto_reply_text_value02.setChecked(false);
			auto_reply_text_value03.setChecked(false);
		} else if (auto_reply_text_num.equals("2")) {
			auto_reply_text_value01.setChecked(false);
			auto_reply_text_value02.setChecked(true);
			auto_reply_text_value03.setChecked(false);
		} else if (auto_reply_text_num.equals("3")) {
			auto_reply_text_value01.setChecked(false);
			auto_reply_text_value02.setChecked(false);
			auto_reply_text_value03.setChecked(true);
		}

		if (auto_reply_phone_number_flag.equals("true")) {
			auto_reply_phone_number_chk.setChecked(true);
		} else {
			auto_reply_phone_number_chk.setChecked(false);
		}

		auto_reply_service_chk
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {

							// The dialog only asks; the server write happens in its Yes button.
							// Checking an already checked box again does not fire this listener,
							// since CompoundButton only notifies on a state change.
							onCreateDialog(AutoReplySetUp.AUTO_REPLY_SERVICE)
									.show();
							auto_reply_service_chk.setChecked(true);

						} else {

							// Unchecking writes "false" at once, with no confirmation.
							WebServiceCaller.insertAutoReplyService("false",
									phoneNumber);
							auto_reply_service_chk.setChecked(false);
						}
					}
				});

		auto_reply_text_value01
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							onCreateDialog(AutoReplySetUp.AUTO_REPLY_TEXT_NUM1)
									.show();
							auto_reply_text_value01.setChecked(true);
						} else {

							// Unchecking a text box sends nothing to the server; only Yes in a
							// text dialog writes the chosen number.
							auto_reply_text_value01.setChecked(false);
						}

					}
				});

		auto_reply_text_value02
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {
							onCreateDialog(AutoReplySetUp.AUTO_REPLY_TEXT_NUM2)
									.show();
							auto_reply_text_value02.setChecked(true);
						} else {
							auto_reply_text_value02.setChecked(false);
						}

					}
				});

		auto_reply_text_value03
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {

							// The third text is chosen in a separate activity. When that activity
							// returns, onResume reloads the server value and resets the boxes.
							Intent startI = new Intent(AutoReplySetUp.this,
									AutoReplyDialog.class);
							startActivity(startI);
							auto_reply_text_value03.setChecked(true);
						} else {
							auto_reply_text_value03.setChecked(false);
						}

					}
				});

		auto_reply_phone_number_chk
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {

							onCreateDialog(
									AutoReplySetUp.AUTO_REPLY_NUMBER_SERVICE)
									.show();

							auto_reply_phone_number_chk.setChecked(true);

						} else {

							// Like the service box, the phone-number flag is cleared on the server
							// as soon as the box is unchecked.
							WebServiceCaller.insertAutoReplyPhoneNumFlag(
									"false", phoneNumber);
							auto_reply_phone_number_chk.setChecked(false);
						}

					}
				});

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// 부재중 자동응답서비스 유무 다이얼로그
		case AUTO_REPLY_SERVICE:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("\ufffd\u02f8\ufffd")
					.setMessage(
							"\ufffd\ufffd\ufffd\ufffd \u0230\ufffd\ufffd\u022d\ufffd\ufffd \ufffd\ufffd\u022d \ufffd\u07fd\ufffd\ufffd\u06bf\ufffd\ufffd\ufffd \ufffd\u06b5\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ud9b7\udeb0\ufffd \u0230\ufffd\ufffd\u022d \ufffd\u01f8\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u07fb\ufffd\ufffd\u0574\u03f4\ufffd.")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								// Yes stores "true" and keeps the box checked.
								public void onClick(DialogInterface dialog,
										int id) {
									
									// true = 자동응답 서비스 사용
									// false = 서비스 미사용
									WebServiceCaller.insertAutoReplyService(
											"true", phoneNumber);
									auto_reply_service_chk.setChecked(true);
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Unchecking the box fires the listener set in onCreate, which
									// also calls insertAutoReplyService with "false". Either way
									// the service ends up off.
									WebServiceCaller.insertAutoReplyService(
											"false", phoneNumber);
									auto_reply_service_chk.setChecked(false);
									dialog.cancel();
								}
							});
			dialog = builder.create();
			break;
		// 부재중 자동응답 문자서비스 첫번째 문자 설정
		case AUTO_REPLY_TEXT_NUM1:
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setTitle("\ufffd\u02f8\ufffd")
					.setMessage(
							"\ufffd\u07fd\ufffd\ufffd\u06bf\ufffd\ufffd\ufffd [\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\u0534\u03f4\ufffd.]\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u07fd\ufffd\ufffd\u03f0\ufffd \ufffd\u02f4\u03f4\ufffd.")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Stores text number "1" with its message, then clears the
									// other two boxes. Clearing them fires their listeners'
									// uncheck branches, which send nothing.
									WebServiceCaller.insertAutoReplyText("1",
											"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0534\u03f4\ufffd.", phoneNumber);
									auto_reply_text_value01.setChecked(true);
									auto_reply_text_value02.setChecked(false);
									auto_reply_text_value03.setChecked(false);

								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// No only clears this box. The text selected on the server
									// stays as it was until onResume reloads it.
									auto_reply_text_value01.setChecked(false);
									dialog.cancel();
								}
							});
			dialog = builder1.create();
			break;
		// 부재중 자동응답 문자서비스 두번째 문자 설정
		case AUTO_REPLY_TEXT_NUM2:
			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			builder2.setTitle("\ufffd\u02f8\ufffd")
					.setMessage(
							"\ufffd\u07fd\ufffd\ufffd\u06bf\ufffd\ufffd\ufffd [\ufffd\u06b5\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u043d\ufffd \ufffd\u07fd\ufffd\ufffd\u03f4\ufffd.]\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u07fd\ufffd\ufffd\u03f0\ufffd \ufffd\u02f4\u03f4\ufffd.")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Same as the first text, but with number "2" and its own
									// message.
									WebServiceCaller.insertAutoReplyText("2",
											"\ufffd\u06b5\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u043d\ufffd\ufffd\u07fd\ufffd\ufffd\u03f4\ufffd.", phoneNumber);
									auto_reply_text_value01.setChecked(false);
									auto_reply_text_value02.setChecked(true);
									auto_reply_text_value03.setChecked(false);
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									auto_reply_text_value02.setChecked(false);
									dialog.cancel();
								}
							});
			dialog = builder2.create();
			break;
		// 부재중 자동응답서비스 전화번호 유무 설정
		case AUTO_REPLY_NUMBER_SERVICE:
			AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
			builder4.setTitle("\ufffd\u02f8\ufffd")
					.setMessage(
							"\ufffd\u07fd\ufffd\ufffd\u06bf\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u07fd\ufffd \ufffd\ufffd \ufffd\ufffd\u017c\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u0537\ufffd\ufffd\u03fd\ufffd \u00f9\ufffd\ufffd\u00b0 \ufffd\ufffd\u022d\ufffd\ufffd\u0223\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\u0279\ufffd\u0223\ufffd\ufffd \ufffd\u0537\ufffd\ufffd\u03ff\ufffd \ufffd\u07fd\ufffd \ufffd\u03f0\ufffd \ufffd\u02f4\u03f4\ufffd.")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									WebServiceCaller
											.insertAutoReplyPhoneNumFlag(
													"true", phoneNumber);
									auto_reply_phone_number_chk.setChecked(true);
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// As with the service dialog, the uncheck also reaches the
									// box's listener, which sends "false" a second time.
									WebServiceCaller.insertAutoReplyPhoneNumFlag("false", phoneNumber);
									auto_reply_phone_number_chk.setChecked(false);
									dialog.cancel();
								}
							});
			dialog = builder4.create();
			break;

		}

		return dialog;
	}

	@Override
	protected void onResume() {

		super.onResume();

		String auto_reply_service_chk_flag = WebServiceCaller
				.selectAutoReplyService(phoneNumber);
		String auto_reply_text_num = WebServiceCaller
				.selectAutoReplyText(phoneNumber);
		String auto_reply_phone_number_flag = WebServiceCaller
				.selectAutoReplyPhoneNumFlag(phoneNumber);

		// Listeners are attached by now. A box whose state differs from the server's value
		// therefore fires its listener. If it becomes checked, its confirmation dialog opens, or
		// AutoReplyDialog for the third text. If it becomes unchecked, the uncheck branch runs.
		if (auto_reply_service_chk_flag.equals("true")) {
			auto_reply_service_chk.setChecked(true);
		} else {
			auto_reply_service_chk.setChecked(false);
		}

		if (auto_reply_text_num.equals("1")) {
			auto_reply_text_value01.setChecked(true);
			auto_reply_text_value02.setChecked(false);
			auto_reply_text_value03.setChecked(false);
		} else if (auto_reply_text_num.equals("2")) {
			auto_reply_text_value01.setChecked(false);
			auto_reply_text_value02.setChecked(true);
			auto_reply_text_value03.setChecked(false);
		} else if (auto_reply_text_num.equals("3")) {
			auto_reply_text_value01.setChecked(false);
			auto_reply_text_value02.setChecked(false);
			auto_reply_text_value03.setChecked(true);
		}

		if (auto_reply_phone_number_flag.equals("true")) {
			auto_reply_phone_number_chk.setChecked(true);
		} else {
			auto_reply_phone_number_chk.setChecked(false);
		}
	}

}
