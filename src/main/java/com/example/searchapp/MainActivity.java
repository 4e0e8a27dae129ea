/*
 * Shows the activity's title as plain text; the tests expect the DingSo menu entry to start it.
 */
package com.example.searchapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 搜索（DingSo）
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText(getTitle());
		setContentView(view);
	}
}
