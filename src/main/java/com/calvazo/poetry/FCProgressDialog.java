/*
 * Shows the fcprogress_dialog layout in a dialog without a title bar; the title feature has to be
 * requested before setContentView, or Android throws.
 */
package com.calvazo.poetry;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 设计中的等待对话框
 */
public class FCProgressDialog extends Dialog {

	public FCProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fcprogress_dialog);
	}
}
