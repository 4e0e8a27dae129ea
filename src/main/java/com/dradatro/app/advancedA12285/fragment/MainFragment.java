/*
 * Module page that shows the menu entry at position by name.
 */
package com.dradatro.app.advancedA12285.fragment;

public class MainFragment extends ModuleFragment {

	public MainFragment(int position) {
		super(position);
	}
}
