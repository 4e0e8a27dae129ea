/*
 * Module page titled with the menu entry name at position.
 */
package com.dradatro.app.advancedA12285.fragment;

public class LotteryFragment extends ModuleFragment {

	public LotteryFragment(int position) {
		super(position);
	}
}
