/*
 * Module page titled by the menu entry at that position.
 */
package com.dradatro.app.advancedA12285.fragment;

public class ProductFragment extends ModuleFragment {

	public ProductFragment(String id, int type, int position) {
		super(position);
	}
}
