/*
 * Module page showing the name of the menu entry at position.
 */
package com.dradatro.app.advancedA12285.fragment;

public class ImageFragment extends ModuleFragment {

	public ImageFragment(String id, int type, int position) {
		super(position);
	}
}
