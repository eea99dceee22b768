/*
 * Reports the tapped button to the listener as 1 or 2. The dialog never dismisses itself, so
 * closing it is left to the listener.
 */
package com.calvazo.weibo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calvazo.interfaces.WeiboSelectListener;
import com.calvazo.poetry.R;

/**
 * 选择分享到新浪微博（1）或腾讯微博（2）
 */
public class WeiboSelectDialog extends Dialog implements View.OnClickListener {

	private WeiboSelectListener listener;

	public WeiboSelectDialog(Context context, int theme, WeiboSelectListener listener) {
		super(context, theme);
		// This is used without a null check, so a null listener throws on the first click.
		this.listener = listener;
		setContentView(R.layout.dialog_weiboselect);
		findViewById(R.id.imageButtonXinLang).setOnClickListener(this);
		findViewById(R.id.imageButtonTengXun).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the two buttons are registered; any id other than imageButtonXinLang maps to 2.
		listener.refreshActivity(v.getId() == R.id.imageButtonXinLang ? 1 : 2);
	}
}
