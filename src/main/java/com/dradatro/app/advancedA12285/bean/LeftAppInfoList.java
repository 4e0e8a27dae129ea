/*
 * Result of LeftParser, kept in Info.mLeftAppInfoList. getList returns the stored list itself, so
 * adding an entry to it changes which entry a position resolves to.
 */
package com.dradatro.app.advancedA12285.bean;

import java.util.List;

import com.example.searchapp.bean.CheckVersionBean;

/**
 * 应用的配置：模块列表、版本信息和颜色
 */
public class LeftAppInfoList extends BaseEntity {

	private List<LeftAppInfoBean> list;
	private CheckVersionBean infos;
	private AppColorBean colorBean;

	public LeftAppInfoList(List<LeftAppInfoBean> list, CheckVersionBean infos,
			AppColorBean colorBean) {
		this.list = list;
		this.infos = infos;
		this.colorBean = colorBean;
	}

	public List<LeftAppInfoBean> getList() {
		return list;
	}

	public CheckVersionBean getInfos() {
		return infos;
	}

	public AppColorBean getColorBean() {
		return colorBean;
	}
}
