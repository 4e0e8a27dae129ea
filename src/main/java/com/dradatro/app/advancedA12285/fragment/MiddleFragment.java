/*
 * Center content shown before any module opens: a vertical layout with the app name as a 20sp
 * title over a PagerSlidingTabStrip 48 pixels tall. Every onCreateView replaces the three static
 * fields, so code that reads them sees only the views of the instance built most recently.
 */
package com.dradatro.app.advancedA12285.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedA12285.R;
import com.dradatro.app.advancedA12285.define.view.PagerSlidingTabStrip;

/**
 * 中间，打开第一个模块之前：标题栏和分类条
 */
public class MiddleFragment extends Fragment {

	public static LinearLayout liner;
	public static TextView tv_title;
	public static PagerSlidingTabStrip tabs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		liner = new LinearLayout(getActivity());
		liner.setOrientation(LinearLayout.VERTICAL);
		tv_title = new TextView(getActivity());
		tv_title.setText(R.string.app_name);
		tv_title.setTextSize(20);
		tabs = new PagerSlidingTabStrip(getActivity());
		liner.addView(tv_title);
		liner.addView(tabs, LinearLayout.LayoutParams.MATCH_PARENT, 48);
		return liner;
	}
}
