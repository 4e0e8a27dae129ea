/*
 * Module page showing the name of the menu entry at position.
 */
package com.dradatro.shopping;

import com.dradatro.app.advancedA12285.fragment.ModuleFragment;

public class ShoppingFragment extends ModuleFragment {

	public ShoppingFragment(String id, int type, int position) {
		super(position);
	}
}
