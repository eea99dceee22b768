/*
 * Callback HistoryShowActivity implements to receive an int weibo selection from its dialog.
 */
package com.calvazo.interfaces;

public interface WeiboSelectListener {
	void refreshActivity(int weiboSelect);
}
