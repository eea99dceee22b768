/*
 * Shows every saved image for the user name passed in the "name" extra, one image per ViewPager
 * page, with a progress bar and counter that track the page. imagepath follows the current page. A
 * tap on any image opens a weibo selection dialog, whose choice comes back through
 * refreshActivity. When the network is up and the file still exists, refreshActivity starts
 * WeiboActivity with that path. Files that are missing are shown with a placeholder asset image.
 */
package com.calvazo.poetry;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvazo.database.Database;
import com.calvazo.interfaces.WeiboSelectListener;
import com.calvazo.util.Utils;
import com.calvazo.weibo.WeiboActivity;
import com.calvazo.weibo.WeiboSelectDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 历史设计展示
 * 
 * 
 */
public class HistoryShowActivity extends FCActivity implements
		ViewPager.OnPageChangeListener, WeiboSelectListener {
	private String name;
	private Database db = null;
	private ArrayList<String> imagelist = null;
	private ViewPager vPager = null;
	private ArrayList<View> viewsList = null;
	private ProgressBar pb = null;
	private TextView textView=null;
	/**
	 * Path of the image on the current page; it is set to the first entry in onCreate and updated
	 * in onPageSelected.
	 */
	private String imagepath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_show);
		name = this.getIntent().getExtras().getString("name");
		db = new Database(this);
		imagelist = db.onSelectImagesByName(name);
		initViewsList();
		vPager = (ViewPager) this.findViewById(R.id.vPager);
		vPager.setAdapter(new MyPagerAdapter());
		vPager.setOnPageChangeListener(this);
		// Matches the page the pager shows first, since ViewPager does not call onPageSelected for
		// the initial page.
		imagepath = imagelist.get(0);
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.Close();
	}

	private void initViewsList() {
		viewsList = new ArrayList<View>();
		LayoutInflater flater = LayoutInflater.from(this);
		Iterator<String> t = imagelist.iterator();
		while (t.hasNext()) {
			String filepath = t.next();
			File file1 = new File(filepath);
			Bitmap bt = null;
			// A path whose file is gone still gets a page, showing the deletefromSD asset instead,
			// so page positions stay aligned with imagelist.
			if (file1.exists()) {
				bt = BitmapFactory.decodeFile(filepath);
			} else {
				try {
					InputStream in = getAssets().open("deletefromSD.png");
					bt = BitmapFactory.decodeStream(in);
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

			View v = flater.inflate(R.layout.history_show_paperviewer, null);
			ImageView imageView = (ImageView) v
					.findViewById(R.id.imageViewHistoryShow2);
			imageView.setImageBitmap(bt);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dialog id 1 is built by onCreateDialog on first use, then kept and reused by
					// the activity on later taps.
					showDialog(1);
				}
			});
			viewsList.add(v);

		}

		pb = (ProgressBar) this.findViewById(R.id.progressBarHistory1);
		pb.setProgress(0);
		textView=(TextView)findViewById(R.id.textViewHistory1);
		textView.setText( "1" + "/" + imagelist.size());

	}

	public class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return viewsList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(viewsList.get(position));
			return viewsList.get(position);
		}

		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView(viewsList.get(position));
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

		// With 3 images, page 2 gives 2/2, so 100. With one image the divisor is 0, 0/0 is NaN,
		// and the int cast gives 0.
		pb.setProgress((int) ((float) position / (imagelist.size() - 1) * 100));
		textView.setText( (position + 1) + "/" + imagelist.size());
		// Keeps imagepath in step with the visible page, so the weibo flow uses the image now on
		// screen.
		imagepath = imagelist.get(position);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = new WeiboSelectDialog(this, R.style.WeiboSelectDialog,
					this);
			break;
		}
		return dialog;
	}

	@Override
	public void refreshActivity(int weiboSelect) {
		// Without a network connection nothing happens and the selection dialog stays open.
		if (Utils.isNetworkAvailable(this)) {
			File f = new File(imagepath);
			// Both branches dismiss dialog 1. A file deleted after its page was built leads to the
			// toast rather than to WeiboActivity.
			if (f.exists()) {
				dismissDialog(1);
				Intent intent = new Intent(this, WeiboActivity.class);
				intent.putExtra("shearBitmapFilePath", imagepath);
				intent.putExtra("weiboSelect", weiboSelect);
				startActivity(intent);
			} else {
				dismissDialog(1);
				Toast.makeText(this, "文件已从内存卡删除，请选择其他图片。",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

}
