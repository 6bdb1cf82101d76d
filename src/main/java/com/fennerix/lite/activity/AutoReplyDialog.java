package com.fennerix.lite.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fennerix.db.DBHandler;
import com.fennerix.webservice.WebServiceCaller;

/**
 * Sends a custom reply text, with mode "3" and the stored main phone number, through
 * WebServiceCaller.
 */
public class AutoReplyDialog extends Activity {
	EditText autoReplyDialogEdit;
	Button dialogOK, dialogCancel;
	String editText, phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.auto_reply_dialog);

		autoReplyDialogEdit = (EditText) findViewById(R.id.auto_reply_text_edit);
		dialogOK = (Button) findViewById(R.id.dialogOK);
		dialogCancel = (Button) findViewById(R.id.dialogCancel);

		DBHandler dbHandler = DBHandler.open(this);
		// This is null when PHONE_INFO has no row, because columnValue starts as null on a fresh
		// handler.
		phoneNumber = dbHandler.getMainPhoneNumber();
		dbHandler.close();

		dialogOK.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// The length is checked before spaces are trimmed, so input of only spaces is
				// sent as an empty string.
				if (autoReplyDialogEdit.length() > 0) {
					editText = autoReplyDialogEdit.getText().toString();
					editText = editText.trim();

					WebServiceCaller.insertAutoReplyText("3", editText,
							phoneNumber);

					AutoReplyDialog.this.finish();

				} else {

					Toast
							.makeText(AutoReplyDialog.this,
									"\ufffd\ufffd\ubc78\ufffd\ufffd \ufffd\u0537\ufffd\ufffd\ufffd\ufffd\u05bc\ufffd\ufffd\ufffd!",
									Toast.LENGTH_SHORT).show();

				}

			}
		});

		dialogCancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				AutoReplyDialog.this.finish();
			}
		});
	}

}
