/*
 * Collects an email address and sends it to the web service, keyed by the device's main phone
 * number, which is read from the local database when the screen opens. Pressing OK with an empty
 * field only shows a short message and keeps the screen open. Cancel closes the screen without
 * saving anything.
 */
package com.fennerix.lite.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fennerix.db.DBHandler;
import com.fennerix.webservice.WebServiceCaller;

public class EmailDialog extends Activity
{
	EditText emailText;

	Button emailOk;

	Button emailCancel;

	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.email_dialog);

		emailText = (EditText)findViewById(R.id.email_edit);
		emailOk = (Button)findViewById(R.id.emailOK);
		emailCancel = (Button)findViewById(R.id.emailCancel);

		DBHandler dbHandler = DBHandler.open(this);

		phoneNumber = dbHandler.getMainPhoneNumber();

		dbHandler.close();

		emailOk.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// EditText.length() is the length of the typed text, so an empty field skips the
				// web service call.
				if (emailText.length() > 0) {

					String str = emailText.getText().toString();

					WebServiceCaller.insertEmail(str, phoneNumber);

					// The screen closes as soon as the insert call returns.
					EmailDialog.this.finish();

				} else {

					Toast.makeText(EmailDialog.this, "", Toast.LENGTH_SHORT).show();
				}
			}
		});

		emailCancel.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				EmailDialog.this.finish();
			}
		});
	}
}
