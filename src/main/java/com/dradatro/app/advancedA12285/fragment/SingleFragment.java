/*
 * Module page whose title comes from the entry at position.
 */
package com.dradatro.app.advancedA12285.fragment;

public class SingleFragment extends ModuleFragment {

	public SingleFragment(int position) {
		super(position);
	}
}
