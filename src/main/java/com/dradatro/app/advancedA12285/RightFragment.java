/*
 * Reuses LeftFragment's menu, but stores its view in right and sends taps to context, which must
 * be set before the first tap.
 */
package com.dradatro.app.advancedA12285;

import android.view.View;

import com.dradatro.app.advancedA12285.fragment.IChangeFragment;

/**
 * 右菜单：和左菜单一样，通过 context 打开模块
 */
public class RightFragment extends LeftFragment {

	public static View right;
	public IChangeFragment context;

	@Override
	protected void setView(View view) {
		right = view;
	}

	@Override
	protected void open(int position) {
		context.changeFragment(position);
	}
}
