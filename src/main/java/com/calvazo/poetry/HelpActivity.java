/*
 * Shows a three-page help tutorial in a ViewPager, built from three asset images. A title, a
 * progress bar and an "n/3" counter are updated by onPageSelected as pages change. initViewsList
 * prepares every page up front, and MyPagerAdapter only attaches and detaches those stored views.
 * The cancel button writes a one-byte help.txt into private app storage and then closes the
 * activity.
 */
package com.calvazo.poetry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 帮助
 * 
 * 
 */
public class HelpActivity extends FCActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	private ArrayList<String> imagelist = null;
	private ImageButton helpButton= null;
	private ViewPager vPager = null;
	private ArrayList<View> viewsList = null;
	private TextView textViewSimple=null;
	private TextView textView=null;
	/**
	 * There is one title per page, indexed by page position, so this array needs as many entries
	 * as viewsList.
	 */
	private String[] simpleTitle={"样例浏览","选择设计风格","查看历史"};
	private ProgressBar pb = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		initViewsList();
		vPager = (ViewPager) this.findViewById(R.id.vPager);
		vPager.setAdapter(new MyPagerAdapter());
		vPager.setOnPageChangeListener(this);
		helpButton=(ImageButton)findViewById(R.id.buttonHelpCancle);
		helpButton.setOnClickListener(this);
		Toast.makeText(this, "这是一个帮助教程", Toast.LENGTH_LONG).show();	
	}

	/**
	 * All three streams are opened, decoded and closed before any page is added. An IOException at
	 * any of these steps therefore leaves viewsList empty, and the pager shows no pages.
	 */
	private void initViewsList() {
		textViewSimple=(TextView)findViewById(R.id.textViewSimple);
		textViewSimple.getPaint().setFakeBoldText(true);
		textViewSimple.setText(simpleTitle[0]);
		viewsList = new ArrayList<View>();
		LayoutInflater flater = LayoutInflater.from(this);
		try {
			InputStream in1=getAssets().open("help1.png"), in2=getAssets().open("help2.png"), in3=getAssets().open("help3.png");
			Bitmap bt1=BitmapFactory.decodeStream(in1);
			Bitmap bt2=BitmapFactory.decodeStream(in2);
			Bitmap bt3=BitmapFactory.decodeStream(in3);
			in1.close(); in2.close(); in3.close();
			View v1 = flater.inflate(R.layout.simple_show_paperviewer, null);
			View v2 = flater.inflate(R.layout.simple_show_paperviewer, null);
			View v3 = flater.inflate(R.layout.simple_show_paperviewer, null);
			ImageView imageView1=(ImageView)v1.findViewById(R.id.imageViewHistoryShow2);
			ImageView imageView2=(ImageView)v2.findViewById(R.id.imageViewHistoryShow2);
			ImageView imageView3=(ImageView)v3.findViewById(R.id.imageViewHistoryShow2);
			imageView1.setImageBitmap(bt1);
			imageView2.setImageBitmap(bt2);
			imageView3.setImageBitmap(bt3);
			viewsList.add(v1);
			viewsList.add(v2);
			viewsList.add(v3);
		} catch (IOException e) {
		
			e.printStackTrace();
		} 
		pb = (ProgressBar) this.findViewById(R.id.progressBarHistory1);
		pb.setProgress(0);
		textView=(TextView)findViewById(R.id.textViewHistory1);
		// The page count is fixed at 3 here and in onPageSelected, matching the three asset
		// images.
		textView.setText( "1" + "/" + 3);
	}

	/**
	 * Pages are built once and reused. The adapter returns the stored view itself as the page key,
	 * which is why isViewFromObject compares by identity.
	 */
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
        textViewSimple.setText(simpleTitle[position]);
		// Maps pages 0, 1 and 2 to progress 0, 50 and 100; for page 1, 1f / 2 * 100 = 50.
		pb.setProgress((int) ((float) position / (3 - 1) * 100));
		textView.setText( (position + 1) + "/" + 3);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id==R.id.buttonHelpCancle){
			String filename = "help.txt";
		
			// getFilesDir is the directory openFileOutput writes into, so f and the stream below
			// refer to the same file.
			String fp = this.getFilesDir() + "/" + filename;
			File f = new File(fp);
			if (!f.exists()) {
				try {
					f.createNewFile();
				} catch (IOException e) {
			
					e.printStackTrace();
				}
			}
			f.canWrite();
			FileOutputStream outStream = null;
			try {
				// MODE_PRIVATE replaces any earlier content, so the file ends up holding the
				// single byte "b" whether or not it existed before.
				outStream = this.openFileOutput(filename, Context.MODE_PRIVATE);

				outStream.write("b".getBytes());
	
				outStream.close();
			} 
			
				catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
			// finish runs even if the write fails, since both exceptions are only printed.
			finish();
		}
		
	}
}
