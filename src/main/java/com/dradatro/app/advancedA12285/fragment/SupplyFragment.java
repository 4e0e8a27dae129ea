/*
 * Module page that names itself after the entry at position.
 */
package com.dradatro.app.advancedA12285.fragment;

public class SupplyFragment extends ModuleFragment {

	public SupplyFragment(String id, int type, int position) {
		super(position);
	}
}
