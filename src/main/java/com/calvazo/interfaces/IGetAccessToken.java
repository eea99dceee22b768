/*
 * Callback type for handing a weibo AccessToken to an implementer.
 */
package com.calvazo.interfaces;

import com.weibo.net.AccessToken;

public interface IGetAccessToken {
	public void setAccessToken(AccessToken token);
}
