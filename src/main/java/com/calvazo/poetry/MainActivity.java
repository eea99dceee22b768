/*
 * Runs the name-entry screen, where a swipeable pager shows five style images and a typed name
 * starts a design. onCreate measures an image view before layout and uses that size for the pager
 * and for every page bitmap, so the measurement must come before initMainActivity. Swiping sets
 * typ from 1 to 5. A valid name of 2 to 4 Chinese characters, together with typ, goes to
 * DesignProcess.designWithPay when a network is available. On the first run it opens the help
 * screen. The back key asks before exiting, and the options menu opens settings or exits.
 */
package com.calvazo.poetry;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.calvazo.util.DesignProcess;
import com.calvazo.util.Utils;
import com.kuguo.ad.KuguoAdsManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends FCActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{

	private ViewPager vPager = null;
	private ArrayList<View> viewsList;
	private EditText inName = null;
	private ImageView history = null;
	private ImageButton designButton = null;
	private DesignProcess dp;
    private int realitemWidth;
    private int realitemHeight;
    /**
     * A 1-based style number that matches the page order in viewsList: page 0 gives 1 and page 4
     * gives 5. It starts at 1 because the first page shows before onPageSelected is ever called.
     */
    private int typ=1;
    public ImageView testImage;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// 获取当前控件的宽度和高度方法，因为一开始这些空间还没渲染，所以通过这种方式来获取
	     ImageView imageHuaZhi=(ImageView) this.findViewById(R.id.imageHuaZhi);
         // An UNSPECIFIED spec of size 0 places no limit, so the view reports its natural content
         // size even though layout has not run.
         int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                 View.MeasureSpec.UNSPECIFIED);
         int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                 View.MeasureSpec.UNSPECIFIED);
         imageHuaZhi.measure(widthMeasureSpec, heightMeasureSpec);
         // Example: a measured size of 300x500 gives realitemWidth 297 and realitemHeight 500 -
         // 300/3 = 400.
         realitemWidth=imageHuaZhi.getMeasuredWidth()-3;
         realitemHeight=imageHuaZhi.getMeasuredHeight()-imageHuaZhi.getMeasuredWidth()/3;
         
         // Must follow the measurement, because the pager size and resizeImage both read
         // realitemWidth and realitemHeight.
         initMainActivity();
         // 第一次使用时显示帮助，帮助关闭时写下help.txt
         if (!new File(getFilesDir(), "help.txt").exists()) {
             startActivity(new Intent(this, HelpActivity.class));
         }
         //酷果广告推广部属
         KuguoAdsManager kuguoAdsManager = KuguoAdsManager.getInstance();
         kuguoAdsManager.stopPushMessage(this);  // 用户已开启推送消息时，调用此方法关闭
         kuguoAdsManager.receivePushMessage(this, true);

     }
     /**
      * main界面初始化
      */
     private void initMainActivity() {

 		vPager = (ViewPager) findViewById(R.id.vPager);
 		// Gives the pager the same size as the scaled page bitmaps, so each page image fills the
 		// pager.
 		ViewGroup.LayoutParams params = vPager.getLayoutParams();
 		params.height=realitemHeight;
 		params.width=realitemWidth;
 		vPager.setLayoutParams(params);
 		// viewsList must be filled before the adapter is set, because getCount reads its size.
 		initViewsList();
 		vPager.setAdapter(new MyPagerAdapter());
 		vPager.setOnPageChangeListener(this);
 		

 		designButton = (ImageButton) findViewById(R.id.buttonDesign);
 		designButton.setOnClickListener(this);
 		inName = (EditText) findViewById(R.id.editTextInName);
 		history = (ImageView) findViewById(R.id.imageViewhistory);
 		history.setOnClickListener(this);
 		dp=new DesignProcess(this);
     
     }

	/**
	 * Builds the five pages in asset order typ1 to typ5, so list index i holds style i+1, which
	 * matches typ = position+1. Views are added only after every asset has opened, so an
	 * IOException leaves the list empty and the pager has no pages.
	 */
	private void initViewsList(){
		viewsList= new ArrayList<View>();
		LayoutInflater flater = LayoutInflater.from(this);
		try {
			InputStream in1=getAssets().open("typ1.png"), in2=getAssets().open("typ2.png"), in3=getAssets().open("typ3.png"),
					in4=getAssets().open("typ4.png"), in5=getAssets().open("typ5.png");
			Bitmap bt1=BitmapFactory.decodeStream(in1);	
			Bitmap bt2=BitmapFactory.decodeStream(in2);	
			Bitmap bt3=BitmapFactory.decodeStream(in3);	
			Bitmap bt4=BitmapFactory.decodeStream(in4);	
			Bitmap bt5=BitmapFactory.decodeStream(in5);	
			// The bitmaps are already decoded into memory, so the streams can be closed before
			// scaling.
			in1.close(); in2.close(); in3.close(); in4.close(); in5.close();
		
			bt1=resizeImage(bt1);
			bt2=resizeImage(bt2);
			bt3=resizeImage(bt3);
			bt4=resizeImage(bt4);
			bt5=resizeImage(bt5);
			// Each page is inflated on its own, because a single view can have only one parent.
			View v1 = flater.inflate(R.layout.main_paperviewer_child, null);
			View v2 = flater.inflate(R.layout.main_paperviewer_child, null);
			View v3 = flater.inflate(R.layout.main_paperviewer_child, null);
			View v4 = flater.inflate(R.layout.main_paperviewer_child, null);
			View v5 = flater.inflate(R.layout.main_paperviewer_child, null);
			ImageView imageView1=(ImageView) v1.findViewById(R.id.imageViewHistoryShow2);
			ImageView imageView2=(ImageView) v2.findViewById(R.id.imageViewHistoryShow2);
			ImageView imageView3=(ImageView) v3.findViewById(R.id.imageViewHistoryShow2);
			ImageView imageView4=(ImageView) v4.findViewById(R.id.imageViewHistoryShow2);
			ImageView imageView5=(ImageView) v5.findViewById(R.id.imageViewHistoryShow2);
			imageView1.setImageBitmap(bt1);
			imageView2.setImageBitmap(bt2);
			imageView3.setImageBitmap(bt3);
			imageView4.setImageBitmap(bt4);
			imageView5.setImageBitmap(bt5);
			viewsList.add(v1);
			viewsList.add(v2);
			viewsList.add(v3);
			viewsList.add(v4);
			viewsList.add(v5);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	

	/**
	 * Serves the prebuilt views in viewsList. Each view is its own key object, so isViewFromObject
	 * is an identity check.
	 */
	public class MyPagerAdapter extends PagerAdapter{
		

		@Override
		public int getCount() {
			return viewsList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
		@Override
		public Object instantiateItem(View container, int position) {
			// This adapter is set only on vPager, so adding the view to vPager places it in the
			// pager being filled.
			View v=viewsList.get(position);
			vPager.addView(v);
			return v;
		}
		@Override
		public void destroyItem(View container, int position, Object view) {
			vPager.removeView(viewsList.get(position));
		}
		
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		typ=position+1;
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch(id){
		case R.id.buttonDesign:
			// Checks run in this order: an empty name gives a toast, a length outside 2 to 4 gives
			// a toast, a name that is not Chinese gives a toast, and no network stops here without
			// a message. Example: a two-character Chinese name passes every check and is sent with
			// the current typ as a string.
			String stringInName = inName.getText().toString();
			if ("".equals(stringInName)) {
				Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
			} else {
				if(stringInName.length()>=2 && stringInName.length()<=4){
					if(!Utils.isChinese(stringInName)){
						Toast.makeText(this, "名字为中文", Toast.LENGTH_SHORT).show();
					} else {
						if (Utils.isNetworkAvailable(this)) {
							dp.designWithPay(stringInName, String.valueOf(typ));
						}
					}
				} else{
					Toast.makeText(this, "名字长度为2-4个汉字", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.imageViewhistory:
			Intent it = new Intent();
			it.setClass(MainActivity.this, HistoryActivity.class);
			startActivity(it);
			break;
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dl = null;
		switch(id)
		{
		case 1:
			dl = new FCProgressDialog(this);
			dl.setCancelable(true);
			break;
		}
		return dl;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Returning true consumes the back key, so the activity is not finished by default. It
		// ends only through the exit button, and the cancel button just closes the dialog.
		if(keyCode == KeyEvent.KEYCODE_BACK){
		    new AlertDialog.Builder(this) 
		    .setTitle("确定退出姓名诗？")
		    .setNeutralButton("取消", new DialogInterface.OnClickListener() { 	      
		     public void onClick(DialogInterface dialog, int which) { 
		     }
		    }) 
		    .setPositiveButton("退出", new DialogInterface.OnClickListener() { 
		     public void onClick(DialogInterface dialog, int whichButton) { 
		      MainActivity.this.finish();
		     }
		    }) 
		    .show();
			ret = true;
		}else{
			ret =  super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}

	 /**
	  * Scales each axis on its own to realitemWidth x realitemHeight, so the aspect ratio can
	  * change. Example: a 600x800 source with a 297x400 target gives scales 0.495 and 0.5. Passing
	  * true asks for filtered, smoother scaling.
	  */
	 Bitmap resizeImage(Bitmap bitmapOrg) {

		 Bitmap resizedBitmap = null;
        // 获取这个图片的宽和高
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();

        int newWidth = realitemWidth;
        int newHeight = realitemHeight;

        // 计算缩放率，新尺寸除原始尺寸
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();

        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);

        // 创建新的图片
         resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
                        width, height, matrix, true);
        return resizedBitmap;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 and 2 are the values matched in onOptionsItemSelected.
        menu.add(Menu.NONE, 1, Menu.NONE, "设置");
        menu.add(Menu.NONE, 2, Menu.NONE, "退出");

        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem itemSelected) {
        switch (itemSelected.getItemId()) {
        case 1:
            Log.d("设置", "设置");
            Intent it = new Intent();
			it.setClass(MainActivity.this, SettingActivity.class);
			startActivity(it);
            break;
        case 2:
        	finish();
        	 Log.d("退出", "退出");
            break;
            
        }
        // Returns true for every item, including ids not handled in the switch.
        return true;
    }
	
}
