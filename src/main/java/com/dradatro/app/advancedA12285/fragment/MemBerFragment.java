/*
 * Module page whose title is the menu entry name at position.
 */
package com.dradatro.app.advancedA12285.fragment;

public class MemBerFragment extends ModuleFragment {

	public MemBerFragment(String id, int type, int position) {
		super(position);
	}
}
