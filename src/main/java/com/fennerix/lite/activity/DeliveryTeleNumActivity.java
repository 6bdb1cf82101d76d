/*
 * Lets the user enter a mobile phone number and stores it in the local database, filling the field
 * with the number saved last time when there is one.
 */
package com.fennerix.lite.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.fennerix.db.DBHandler;

public class DeliveryTeleNumActivity extends Activity
{
	EditText textEdit;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.telephonenumber_setup_viewer);

		textEdit = (EditText)findViewById(R.id.TelePhoneNo);

		Button telBtn = (Button)findViewById(R.id.OkButton);

		// 前回入力した携帯電話番号を取得する
		DBHandler dbHandler = DBHandler.open(this);

		String phoneStr = dbHandler.getPhoneNo();

		dbHandler.close();

		// When nothing was saved before, the field keeps whatever text the layout gives it.
		if (phoneStr != null) {
			// 前回入力した電話番号をセットする。「TelePhoneNo」にセット
			textEdit.setText(phoneStr);
		}

		// OKボタンのイベントリスナーを登録する
		telBtn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// The field's text is stored as typed, with no length check, and the screen closes
				// once the database is closed again.
				DBHandler dbHandler = DBHandler.open(DeliveryTeleNumActivity.this);

				// 画面で入力された携帯電話番号をDBに格納する
				dbHandler.insertTelePhoneNo(textEdit.getText().toString());

				dbHandler.close();

				DeliveryTeleNumActivity.this.finish();
			}
		});
	}
}
