/*
 * Result of Main_view_Parser: the bottom buttons, kept in the same order as the items of the
 * answer's list.
 */
package com.dradatro.app.advancedA12285.bean;

import java.util.List;

/**
 * 底部按钮
 */
public class MianViewBean extends BaseEntity {

	private List<MianViewstlyBean> list_MianViewstlyBean;

	public MianViewBean(List<MianViewstlyBean> list_MianViewstlyBean) {
		this.list_MianViewstlyBean = list_MianViewstlyBean;
	}

	public List<MianViewstlyBean> getList_MianViewstlyBean() {
		return list_MianViewstlyBean;
	}
}
