/*
 * Base page for every module: a centered 20sp TextView showing a title. The int constructor takes
 * the title from the menu entry at position in Info.mLeftAppInfoList. That list must already be
 * loaded and position must be in range, or the constructor throws.
 */
package com.dradatro.app.advancedA12285.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.app.advancedA12285.tool.Info;

/**
 * 一个模块的页面：显示模块的名称（菜单中 position 的那一项），或它自己的标题
 */
public class ModuleFragment extends Fragment {

	/**
	 * Set in onCreateView and null before that; subclasses such as AboutUsFragment write into it
	 * later.
	 */
	protected TextView text;
	private String title;

	public ModuleFragment(int position) {
		this(Info.mLeftAppInfoList.getList().get(position).getName());
	}

	public ModuleFragment(String title) {
		this.title = title;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		text = new TextView(getActivity());
		text.setGravity(Gravity.CENTER);
		text.setTextSize(20);
		text.setText(title);
		return text;
	}
}
