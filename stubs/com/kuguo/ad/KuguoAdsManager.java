package com.kuguo.ad;

import android.content.Context;

/**
 * Stand-in for the Kuguo ad push service, which is not rebuilt here: the calls the app makes, doing
 * nothing.
 */
public class KuguoAdsManager {

	private static final KuguoAdsManager instance = new KuguoAdsManager();

	public static KuguoAdsManager getInstance() {
		return instance;
	}

	public void stopPushMessage(Context context) {
	}

	public void receivePushMessage(Context context, boolean showIcon) {
	}
}
