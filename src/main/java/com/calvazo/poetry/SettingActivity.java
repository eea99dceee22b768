/*
 * Shows three setting rows whose labels are read from Database when the screen opens. Tapping a
 * row opens a SettingDialog tagged 1, 2 or 3, and all three share one callback. The callback
 * updates that row's text and stores a value and a display text under a key pair: item/itemstr,
 * yanshu/yanshustr or song/songstr. A Database is opened in onCreate and again on each callback,
 * and closed each time.
 */
package com.calvazo.poetry;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.calvazo.Dialog.SettingDialog;
import com.calvazo.database.Database;
import com.calvazo.interfaces.ISettingDialogCallback;

public class SettingActivity extends FCActivity implements View.OnClickListener {

	private View setItem1 = null;
	private View setItem2;
	private View setItem3;
	private TextView textView0;
	private TextView textView1;
	private TextView textView2;
	private Database db;
	private ISettingDialogCallback iSettingDialogCallback;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		setItem1 = findViewById(R.id.setItem1);
		setItem1.setFocusable(false);
		setItem1.setOnClickListener(this);
		setItem2=findViewById(R.id.setItem2);
		setItem2.setOnClickListener(this);
		setItem3=findViewById(R.id.setItem3);
		setItem3.setOnClickListener(this);

		textView0=(TextView) setItem1.findViewById(R.id.textView0);
		textView1=(TextView) setItem2.findViewById(R.id.textView1);
		textView2=(TextView) setItem3.findViewById(R.id.textView2);
		iSettingDialogCallback=new MyiSettingDialogCallback();
		db=new Database(this);
		//每次进来，自动读数据设置
		String itemstr=db.onSelectSetting("itemstr");
		String yanshustr=db.onSelectSetting("yanshustr");
		String songstr=db.onSelectSetting("songstr");
		textView0.setText(itemstr);
		textView1.setText(yanshustr);
		textView2.setText(songstr);
		db.close();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.setItem1:
			{
			Log.d("点", "setItem1");
			// The second argument (1, 2 or 3) comes back as codeid in refreshSettingActivity and
			// selects which row and keys are updated.
			SettingDialog stDialog=new SettingDialog(this,1,iSettingDialogCallback);
			stDialog.show();
		}
		break;
		case R.id.setItem2:
		{
			Log.d("点", "setItem2");
			SettingDialog stDialog=new SettingDialog(this,2,iSettingDialogCallback);
			stDialog.show();
		}
		break;
		case R.id.setItem3:
		{
			Log.d("点", "setItem3");
			SettingDialog stDialog=new SettingDialog(this,3,iSettingDialogCallback);
			stDialog.show();
		}
		break;
		default:
			break;
		}

	}
	private class MyiSettingDialogCallback implements ISettingDialogCallback{
		@Override
		public void refreshSettingActivity(int codeid, String text,String value) {
			// Opens a new Database because the one from onCreate has already been closed.
			db=new Database(SettingActivity.this);
			switch (codeid) {
			case 1:
				textView0.setText(text);
				// The value goes under the plain key and the label under the str key that onCreate
				// reads back. The select after it logs the stored value.
				db.onUpdateSetting("item", value);
				db.onUpdateSetting("itemstr", text);
				String s1=db.onSelectSetting("item");
				Log.d("s1",s1);
				break;
			case 2:
				textView1.setText(text);
				db.onUpdateSetting("yanshu", value);
				db.onUpdateSetting("yanshustr", text);
				String s2=db.onSelectSetting("yanshu");
				Log.d("s2",s2);
				break;
			case 3:
				textView2.setText(text);
				db.onUpdateSetting("song", value);
				db.onUpdateSetting("songstr", text);
				String s3=db.onSelectSetting("song");
				Log.d("s3",s3);
				break;
			// An unknown codeid changes nothing, but the database is still closed below.
			default:
				break;
			}
			db.Close();
		}
	}

}
