/*
 * Implemented by the host activity; position indexes the loaded module list.
 */
package com.dradatro.app.advancedA12285.fragment;

/**
 * 切换中间的模块
 */
public interface IChangeFragment {

	void changeFragment(int position);
}
