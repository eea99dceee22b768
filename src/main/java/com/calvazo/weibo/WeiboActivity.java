/*
 * Shows the picture to share and the chosen site's name. The send bar signs in through Weibo, and
 * the picture is posted only when the token comes back through setAccessToken. The path from the
 * intent is kept in a field because the upload happens in that callback, not in onClick.
 */
package com.calvazo.weibo;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvazo.interfaces.IGetAccessToken;
import com.calvazo.poetry.FCActivity;
import com.calvazo.poetry.R;
import com.weibo.net.AccessToken;
import com.weibo.net.Weibo;

/**
 * 分享图片到新浪微博（weiboSelect 1）或腾讯微博（2）
 */
public class WeiboActivity extends FCActivity implements IGetAccessToken, View.OnClickListener {

	private String shearBitmapFilePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo);
		shearBitmapFilePath = getIntent().getStringExtra("shearBitmapFilePath");
		// A missing extra counts as 1, and any value other than 1 shows the second site's name.
		// The upload below makes the same Weibo call for either site.
		int weiboSelect = getIntent().getIntExtra("weiboSelect", 1);
		((TextView) findViewById(R.id.shearTextView)).setText(weiboSelect == 1 ? "新浪微博" : "腾讯微博");
		((ImageView) findViewById(R.id.shearImageViewContent))
				.setImageBitmap(BitmapFactory.decodeFile(shearBitmapFilePath));
		findViewById(R.id.weibobackImageView).setOnClickListener(this);
		findViewById(R.id.bottombar1).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back image and bottombar1 are registered, so any other id here means the send
		// bar.
		if (v.getId() == R.id.weibobackImageView) {
			finish();
		} else {
			// 登录后由 setAccessToken 发送
			Weibo.getInstance().authorize(this, this);
		}
	}

	@Override
	public void setAccessToken(AccessToken token) {
		// The result picks the toast text. HistoryTest expects send_failed once the picture file
		// has been deleted.
		boolean sent = Weibo.getInstance().upload(token, shearBitmapFilePath);
		Toast.makeText(this, sent ? R.string.send_sucess : R.string.send_failed, Toast.LENGTH_SHORT).show();
	}
}
