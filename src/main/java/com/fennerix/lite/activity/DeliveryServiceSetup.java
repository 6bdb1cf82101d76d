/*
 * Shows and edits the delivery settings held by the web service for the device's main phone
 * number. These are an on/off flag for phone delivery, up to three delivery numbers, and an on/off
 * flag for SMS delivery. The main number is read once from the local database in onCreate, and
 * every web service read and write below uses it as the key. onCreate and onResume both copy the
 * current values into two check boxes and three buttons. Checking a box asks for confirmation
 * before saving, unchecking saves at once, and each number button opens its own editor activity.
 */
package com.fennerix.lite.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.fennerix.db.DBHandler;
import com.fennerix.webservice.WebServiceCaller;

public class DeliveryServiceSetup extends Activity
{
	/**
	 * Dialog ids passed to onCreateDialog, each selecting one confirmation dialog.
	 */
	static final int DELIVERY_PHONE_SERVICE = 1;

	static final int DELIVERY_SMS_SERVICE = 2;

	CheckBox deliveryPhoneService;

	CheckBox deliverySmsService;

	Button firstPhoneEdit;

	Button secondPhoneEdit;

	Button thirdPhoneEdit;

	/**
	 * Main phone number from the local database, set in onCreate and sent with every web service
	 * call in this class.
	 */
	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.delivery_setup_viewer);

		deliveryPhoneService = (CheckBox)findViewById(R.id.delivery_service_chk);
		firstPhoneEdit = (Button)findViewById(R.id.delivery_num_value01);
		secondPhoneEdit = (Button)findViewById(R.id.delivery_num_value02);
		thirdPhoneEdit = (Button)findViewById(R.id.delivery_num_value03);
		deliverySmsService = (CheckBox)findViewById(R.id.delivery_sms_service_chk);

		// The handler is closed right after the lookup, so it is not held open while the screen is
		// shown.
		DBHandler dbHandler = DBHandler.open(this);

		phoneNumber = dbHandler.getMainPhoneNumber();

		dbHandler.close();

		// The service replies with text: a flag counts as on only when it is exactly "true", and
		// any other reply leaves its box unchecked.
		String deliveryPhoneServiceFlag = WebServiceCaller.selectDeliveryPhoneList(phoneNumber);
		String firstNumber = WebServiceCaller.selectDeliveryPhoneNumber01(phoneNumber);
		String secondNumber = WebServiceCaller.selectDeliveryPhoneNumber02(phoneNumber);
		String thirdNumber = WebServiceCaller.selectDeliveryPhoneNumber03(phoneNumber);

		String deliverySmsServiceFlag = WebServiceCaller.selectDeliverySmsList(phoneNumber);

		if (deliveryPhoneServiceFlag.equals("true")) {
			deliveryPhoneService.setChecked(true);
		} else {
			deliveryPhoneService.setChecked(false);
		}

		// An empty reply leaves the button's current text unchanged, the reply "none" blanks it,
		// and any other reply is shown as the number; for example, "none" for slot 02 shows an
		// empty second button.
		if (firstNumber.length() > 0) {
			if (firstNumber.equals("none")) {
				firstPhoneEdit.setText("");
			} else {
				firstPhoneEdit.setText(firstNumber);
			}
		}

		if (secondNumber.length() > 0) {
			if (secondNumber.equals("none")) {
				secondPhoneEdit.setText("");
			} else {
				secondPhoneEdit.setText(secondNumber);
			}
		}

		if (thirdNumber.length() > 0) {
			if (thirdNumber.equals("none")) {
				thirdPhoneEdit.setText("");
			} else {
				thirdPhoneEdit.setText(thirdNumber);
			}
		}

		if (deliverySmsServiceFlag.equals("true")) {
			deliverySmsService.setChecked(true);
		} else {
			deliverySmsService.setChecked(false);
		}

		// Listeners are attached only after the boxes are filled, so the initial setChecked calls
		// do not trigger them. Checking a box only shows the confirmation dialog and saves nothing
		// yet, while unchecking saves "false" right away.
		deliveryPhoneService.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					onCreateDialog(DELIVERY_PHONE_SERVICE).show();
					// The box stays checked while the dialog is open, and the dialog's buttons
					// decide the final state.
					deliveryPhoneService.setChecked(true);
				} else {
					WebServiceCaller.insertDeliveryPhoneList("false", phoneNumber);
					deliveryPhoneService.setChecked(false);
				}
			}
		});

		deliverySmsService.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					onCreateDialog(DELIVERY_SMS_SERVICE).show();
					deliverySmsService.setChecked(true);
				} else {
					WebServiceCaller.insertDeliverySmsList("false", phoneNumber);
					deliverySmsService.setChecked(false);
				}
			}
		});

		// Each button opens the editor for its slot, and the edited value reaches this screen only
		// through the reload in onResume.
		firstPhoneEdit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Intent startI = new Intent(DeliveryServiceSetup.this, FirstPhoneNumberDialog.class);
				startActivity(startI);
			}
		});

		secondPhoneEdit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Intent startI = new Intent(DeliveryServiceSetup.this, SecondPhoneNumberDialog.class);
				startActivity(startI);
			}
		});

		thirdPhoneEdit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Intent startI = new Intent(DeliveryServiceSetup.this, ThirdPhoneNumberDialog.class);
				startActivity(startI);
			}
		});
	}

	/**
	 * Builds a new dialog on every call, because the listeners call this method directly instead
	 * of going through showDialog. An id other than the two constants returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;

		switch (id) {
		// *******************************************************
		// 登録録フラグ
		// *******************************************************
		case DELIVERY_PHONE_SERVICE: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Because the dialog cannot be cancelled, the user has to pick a button: Yes saves
			// "true" and keeps the box checked, and the other button saves "false" and unchecks
			// it.
			builder.setTitle("").setMessage("").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					WebServiceCaller.insertDeliveryPhoneList("true", phoneNumber);
					deliveryPhoneService.setChecked(true);
				}
			}).setNegativeButton("", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					WebServiceCaller.insertDeliveryPhoneList("false", phoneNumber);
					deliveryPhoneService.setChecked(false);
					dialog.cancel();
				}
			});
			dialog = builder.create();
		}
			break;
		// Same flow as the phone case, applied to the SMS flag and its box.
		case DELIVERY_SMS_SERVICE: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("").setMessage("").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					WebServiceCaller.insertDeliverySmsList("true", phoneNumber);
					deliverySmsService.setChecked(true);
				}
			}).setNegativeButton("", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					WebServiceCaller.insertDeliverySmsList("false", phoneNumber);
					deliverySmsService.setChecked(false);
					dialog.cancel();
				}
			});
			dialog = builder.create();
		}
			break;
		}
		return dialog;
	}

	/**
	 * Reads every value again from the service whenever the screen comes back to the front, so
	 * numbers saved by the editor activities appear here. The same text rules as in onCreate
	 * apply.
	 */
	protected void onResume()
	{
		super.onResume();

		String deliveryPhoneServiceFlag = WebServiceCaller.selectDeliveryPhoneList(phoneNumber);
		String firstNumber = WebServiceCaller.selectDeliveryPhoneNumber01(phoneNumber);
		String secondNumber = WebServiceCaller.selectDeliveryPhoneNumber02(phoneNumber);
		String thirdNumber = WebServiceCaller.selectDeliveryPhoneNumber03(phoneNumber);

		String deliverySmsServiceFlag = WebServiceCaller.selectDeliverySmsList(phoneNumber);

		if (deliveryPhoneServiceFlag.equals("true")) {
			deliveryPhoneService.setChecked(true);
		} else {
			deliveryPhoneService.setChecked(false);
		}

		if (firstNumber.length() > 0) {
			if (firstNumber.equals("none")) {
				firstPhoneEdit.setText("");
			} else {
				firstPhoneEdit.setText(firstNumber);
			}
		}

		if (secondNumber.length() > 0) {
			if (secondNumber.equals("none")) {
				secondPhoneEdit.setText("");
			} else {
				secondPhoneEdit.setText(secondNumber);
			}
		}

		if (thirdNumber.length() > 0) {
			if (thirdNumber.equals("none")) {
				thirdPhoneEdit.setText("");
			} else {
				thirdPhoneEdit.setText(thirdNumber);
			}
		}

		if (deliverySmsServiceFlag.equals("true")) {
			deliverySmsService.setChecked(true);
		} else {
			deliverySmsService.setChecked(false);
		}
	}

}
