/*
 * Base activity that drops the window title bar. Subclasses call super.onCreate before
 * setContentView, so the request comes first.
 */
package com.calvazo.poetry;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * 去标题栏
 */

public class FCActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

}
