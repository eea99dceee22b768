/*
 * Shows the image file whose path arrives in the starting intent, along with name and typ. Each
 * share button starts WeiboActivity with that path and a selector: 1 for one button, 2 for the
 * other. The back key returns typ to the caller with result code 2 and finishes.
 */
package com.calvazo.poetry;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.calvazo.weibo.WeiboActivity;

public class SignActivity extends FCActivity implements View.OnClickListener{

	private Bitmap bitmap;
	private ImageView signImage=null;
	private ImageView imageViewShearToXinLang=null;
	private ImageView imageViewShearToTengXun=null;
	private String imagepath;
	private String name;
	private String typ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign);

		Bundle b=getIntent().getExtras();
		if(b!=null){
			name=b.getString("name");
			// getInt gives 0 when "typ" is missing, so typ becomes "0". With no extras at all, typ
			// stays null.
			typ=String.valueOf(b.getInt("typ"));
			imagepath=b.getString("imagepath");
		}
		signImage=(ImageView)findViewById(R.id.signImage);
		bitmap=BitmapFactory.decodeFile(imagepath);
		signImage.setImageBitmap(bitmap);
		imageViewShearToXinLang=(ImageView)findViewById(R.id.imageViewShearToXinLang);
		imageViewShearToTengXun=(ImageView)findViewById(R.id.imageViewShearToTengXun);
		imageViewShearToXinLang.setOnClickListener(this);
		imageViewShearToTengXun.setOnClickListener(this);


		Toast.makeText(this, "文件已保存到:"+imagepath, Toast.LENGTH_LONG).show();
	}


	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch(id){
		case R.id.imageViewShearToXinLang:
			Intent intent=new Intent(this,WeiboActivity.class);
			intent.putExtra("shearBitmapFilePath", imagepath);
			// The two share buttons differ only in this weiboSelect value, 1 or 2.
			intent.putExtra("weiboSelect", 1);
			startActivity(intent);
			break;
		case R.id.imageViewShearToTengXun:
			Intent intent2=new Intent(this,WeiboActivity.class);
			intent2.putExtra("shearBitmapFilePath", imagepath);
			intent2.putExtra("weiboSelect", 2);
			startActivity(intent2);
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check means only the first press sends a result, not repeats from a
		// held key.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
			Log.d("返回键执行了吗？", "");
			Intent intent = new Intent();
			intent.putExtra("typ",Integer.valueOf(typ));
			// The caller receives result code 2, with typ turned back into an Integer.
			setResult(2, intent);
			finish();
		}
		// Returns false for every key, including a back press that has already finished the
		// activity.
		return false;
	}
}
