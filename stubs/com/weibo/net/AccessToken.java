package com.weibo.net;

/**
 * Stand-in for the Weibo SDK's sign-in token: the token that Weibo.authorize issues.
 */
public class AccessToken {

	private final String token;

	public AccessToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
