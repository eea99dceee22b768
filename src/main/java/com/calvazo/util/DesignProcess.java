/*
 * Charges app points for a signature and then has NetWork build the image on a background thread.
 * The result comes back to the main thread through a Handler message. designWithPay checks the
 * point balance, shows dialog 1, spends the points and calls design. design reads three settings,
 * fetches and saves the image off the UI thread, records it in the database, and sends message 1
 * with the file path or message 2 on failure. MyHandler dismisses dialog 1 and either opens
 * SignActivity or shows a toast. The Context must be a MainActivity, since both designWithPay and
 * the handler cast to it.
 */
package com.calvazo.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.calvazo.database.Database;
import com.calvazo.poetry.MainActivity;
import com.calvazo.poetry.SignActivity;
import com.juzi.main.AppConnect;
import com.sdfc.CUtil;

import java.io.File;

public class DesignProcess {

	public Handler handler = null;
	
	private Database db;
	private String	ip = new CUtil().getIP();
	private String	ip_sign = "http://"+ip+"/port/qm1.0.asp?us=android&pa=PASSWORD_PLACEHOLDER&";
	private Context c;
	private NetWork network = new NetWork();
	private File signfile = null;
	private String imagefilepath = null;
	private static final String price = "积分";
	/**
	 * Points charged per signature, used for spendPoints and the toasts. The sufficiency check
	 * uses the equal local value in designWithPay.
	 */
	private int money = 20;
	private int user_p = 0;
	public DesignProcess(Context c)
	{
		this.c = c;
		db = new Database(c);
		// Handler() binds to the Looper of the constructing thread, so construct this on the main
		// thread for handleMessage to be able to touch the UI.
		handler = new MyHandler();
	}
	
	public File design(final String name,final String typ)
	{
		Database dbTemp = new Database(c);
		// Settings are read on the caller's thread with a short-lived Database. The worker thread
		// writes only through the shared db field.
		final String item = dbTemp.onSelectSetting("item");
		final String yanshu = dbTemp.onSelectSetting("yanshu");
		final String song = dbTemp.onSelectSetting("song");
		dbTemp.close();
		Thread t = new Thread()
		{
			public void run() {
				super.run();
				signfile = network.getImgFromServer(name, typ,item,yanshu,song);
				if(signfile==null)
				{
					Message m=new Message();
					m.what = 2;
					Bundle b = new Bundle();
					b.putInt("typ", Integer.valueOf(typ));
					handler.sendMessage(m);
				}
				else
				{

					db.onInsertDesignRecord(name, typ, signfile.getAbsolutePath());
					db.Close();
					Message m=new Message();
					m.what = 1;
					Bundle b = new Bundle();
					b.putString("imagefilepath", signfile.getAbsolutePath());
					b.putInt("typ", Integer.valueOf(typ));
					m.setData(b);
					handler.sendMessage(m);

				}
			}
		};
		t.start();
		
		// The thread has only just started, so this returns whatever signfile holds at that
		// moment. The fetched file reaches the UI through the handler message.
		return signfile;
	}
	
	public File designWithPay(final String name,final String typ)
	{
		File f = null;
		final int money = 20;
		final AppConnect app = AppConnect.getInstance(c);
		String point = AppConnect.getInstance(c).getPoints(c);
		// Exact error string that the points service returns when it cannot connect.
		if(point.equals("Error:linkexceptional"))
		{
			Toast.makeText(c, "网络连接异常", Toast.LENGTH_LONG).show();
			Toast.makeText(c, "point:" + point, Toast.LENGTH_LONG).show();
			Log.d("point", ""+point);
		}
		else if(point.matches("\\d+"))//如果是返回的正确的数字（其他错误返回的都是String）
		{

			// Only all-digit replies reach here. Any other non-numeric reply matches neither
			// branch, so the method returns null with no message.
			final int user_p = new Integer(point);
			// An exact balance is enough. For example, 25 points passes, 20 are spent, and the
			// toast reports 5 remaining.
			if(user_p==money||user_p>money)
			{
				((MainActivity)c).showDialog(1);
				
				app.spendPoints(this.money, c);
				Toast.makeText(c,"消费成功，您剩余"+(user_p-this.money)+"个积分", Toast.LENGTH_LONG).show();
				f = design(name,typ);
			}
			else
			{
				app.showOffers(c);
				Toast.makeText(c, "本次签名需要"+this.money+"个积分，您只有"+user_p+"个积分，请您免费获取积分", Toast.LENGTH_LONG).show();
			}
			
		}
		return f;
	}
	
	/**
	 * Runs on the constructing thread's Looper and dismisses dialog 1 before handling every
	 * message.
	 */
	class MyHandler extends Handler
	{
		public void handleMessage(Message msg)
		{
			((MainActivity)c).dismissDialog(1);
			switch(msg.what)
			{
				case 1:
					Bundle b = msg.getData();
					imagefilepath = b.getString("imagefilepath");
					int typ = b.getInt("typ");
					Intent intent = new Intent();
					// The image path and type travel as the extras "imagepath" and "typ". Request
					// code 2 identifies this launch when MainActivity receives the result.
					intent.setClass(c, SignActivity.class);
					intent.putExtra("imagepath", imagefilepath);
					intent.putExtra("typ", typ);
					((MainActivity)c).startActivityForResult(intent, 2);
					break;
				case 2:
					Toast.makeText(c, "名字无效或网络错误,请重试", Toast.LENGTH_SHORT).show();
					break;
				default:break;
			}
		}
	}
}
