package com.calvazo.poetry;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
