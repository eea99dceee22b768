package com.sdfc;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the signing server's client settings: its address and the request key that
 * PoetryServer checks.
 */
public class CUtil {

	/** The signing server's host: the system property poetry.server, this machine unless set. */
	public String getIP() {
		return System.getProperty("poetry.server", "127.0.0.1");
	}

	/** The request key for name: the MD5 of "poetry:" and the name, in hex. */
	public String getKey(String name) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5")
					.digest(("poetry:" + name).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, md5));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
