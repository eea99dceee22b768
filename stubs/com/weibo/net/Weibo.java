package com.weibo.net;

import android.content.Context;

import com.calvazo.interfaces.IGetAccessToken;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Weibo sign-in and posting services, which are not rebuilt here: sign-in succeeds
 * at once, and a post counts as sent only for a picture file that exists and a token issued here.
 */
public class Weibo {

	private static final Weibo instance = new Weibo();
	private final Set<String> issued = new HashSet<String>();

	public static Weibo getInstance() {
		return instance;
	}

	/** Signs in and hands the new token to listener. */
	public void authorize(Context context, IGetAccessToken listener) {
		AccessToken token = new AccessToken(UUID.randomUUID().toString());
		issued.add(token.getToken());
		listener.setAccessToken(token);
	}

	/** Posts the picture at picPath; true when it was sent. */
	public boolean upload(AccessToken token, String picPath) {
		return token != null && issued.contains(token.getToken()) && picPath != null
				&& new File(picPath).isFile();
	}
}
