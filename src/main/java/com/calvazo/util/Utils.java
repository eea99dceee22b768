/*
 * Two static checks: whether a string holds only ideographs from U+4E00 to U+9FA5, and whether the
 * device has a connected network.
 */
package com.calvazo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

	/**
	 * True when every character of str is a Chinese character.
	 */
	public static boolean isChinese(String str) {
		// matches needs the whole string to fit and + needs one character or more, so "" gives
		// false and "李a" gives false.
		return str.matches("[\\u4e00-\\u9fa5]+");
	}

	/**
	 * True when there is an active, connected network.
	 */
	public static boolean isNetworkAvailable(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when no network is active, hence the null check before isConnected.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
