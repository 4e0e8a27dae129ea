/*
 * Module page with a fixed title, built without reading the menu list.
 */
package com.dradatro.app.advancedA12285.fragment;

public class SiteSearch2Fragment extends ModuleFragment {

	public SiteSearch2Fragment() {
		super("站内搜索");
	}
}
