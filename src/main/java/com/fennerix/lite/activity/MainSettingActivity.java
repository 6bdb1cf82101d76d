package com.fennerix.lite.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.fennerix.db.DBHandler;

/**
 * The launcher screen. It stores the phone's own number, the key of every web service call, and
 * opens the setting screens.
 */
public class MainSettingActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_setting_viewer);

		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

		DBHandler dbHandler = DBHandler.open(this);

		dbHandler.insertMainPhoneNumber(telephonyManager.getLine1Number());

		dbHandler.close();

		openOnClick(R.id.answer_button, AnswerActivity.class);
		openOnClick(R.id.auto_reply_button, AutoReplySetUp.class);
		openOnClick(R.id.delivery_service_button, DeliveryServiceSetup.class);
		openOnClick(R.id.delivery_tele_button, DeliveryTeleNumActivity.class);
		openOnClick(R.id.email_button, EmailDialog.class);
	}

	private void openOnClick(int buttonId, final Class<? extends Activity> screen)
	{
		findViewById(buttonId).setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(MainSettingActivity.this, screen));
			}
		});
	}
}
