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

public class ThirdPhoneNumberDialog extends Activity
{
	EditText numEdit;

	Button okBtn;

	Button cancelBtn;

	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.third_phone_dialog);

		numEdit = (EditText)findViewById(R.id.pheone_number03);
		okBtn = (Button)findViewById(R.id.pheone_number03OK);
		cancelBtn = (Button)findViewById(R.id.pheone_number03Cancel);

		DBHandler dbHandler = DBHandler.open(this);

		phoneNumber = dbHandler.getMainPhoneNumber();

		dbHandler.close();

		okBtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				if (numEdit.length() > 0) {

					String str = numEdit.getText().toString();

					WebServiceCaller.insertDeliveryPhoneNumber03(str, phoneNumber);

					ThirdPhoneNumberDialog.this.finish();

				} else {

					Toast.makeText(ThirdPhoneNumberDialog.this, "", Toast.LENGTH_SHORT).show();
				}
			}
		});

		cancelBtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				ThirdPhoneNumberDialog.this.finish();
			}
		});
	}
}
