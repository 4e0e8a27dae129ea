/*
 * Progress dialog whose message is set at construction; NetTool only shows it, and
 * closeProgressDialog dismisses it.
 */
package com.dradatro.app.advancedA12285.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的进度框，NetTool 请求时显示
 */
public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context, String message) {
		super(context);
		setMessage(message);
	}

	public void closeProgressDialog() {
		dismiss();
	}
}
