/*
 * Module page with the fixed title Rss, independent of the menu list.
 */
package com.dradatro.app.advancedA12285.fragment;

public class RssFragment extends ModuleFragment {

	public RssFragment() {
		super("Rss");
	}
}
