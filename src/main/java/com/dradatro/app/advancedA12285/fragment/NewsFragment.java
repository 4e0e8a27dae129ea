/*
 * Module page named after the menu entry found at position.
 */
package com.dradatro.app.advancedA12285.fragment;

public class NewsFragment extends ModuleFragment {

	public NewsFragment(String id, int type, int position) {
		super(position);
	}
}
