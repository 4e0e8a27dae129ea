/*
 * Module page showing the name of the entry at position.
 */
package com.dradatro.app.advancedA12285.fragment;

public class Order_2Fragment extends ModuleFragment {

	public Order_2Fragment(int position) {
		super(position);
	}
}
