/*
 * Edits the first of the three delivery numbers. OK sends the typed number to the web service as
 * slot 01 for the device's main phone number and closes the screen, and Cancel closes it without
 * saving. The delivery setup screen opens this one and shows the new value when it resumes.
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

public class FirstPhoneNumberDialog extends Activity
{
	EditText numEdit;

	Button okBtn;

	Button cancelBtn;

	/**
	 * Main phone number from the local database, sent with the new number as the key for the
	 * record.
	 */
	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.first_phone_dialog);

		numEdit = (EditText)findViewById(R.id.pheone_number01);
		okBtn = (Button)findViewById(R.id.pheone_number01OK);
		cancelBtn = (Button)findViewById(R.id.pheone_number01Cancel);

		DBHandler dbHandler = DBHandler.open(this);

		phoneNumber = dbHandler.getMainPhoneNumber();

		dbHandler.close();

		okBtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// An empty field shows a short message and leaves the screen open, so an empty
				// number is never sent.
				if (numEdit.length() > 0) {

					String str = numEdit.getText().toString();

					WebServiceCaller.insertDeliveryPhoneNumber01(str, phoneNumber);

					// Finishing returns to the setup screen, whose onResume reads the number back
					// from the service.
					FirstPhoneNumberDialog.this.finish();

				} else {

					Toast.makeText(FirstPhoneNumberDialog.this, "", Toast.LENGTH_SHORT).show();
				}
			}
		});

		cancelBtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				FirstPhoneNumberDialog.this.finish();
			}
		});
	}
}
