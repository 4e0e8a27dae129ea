/*
 * Holds one menu entry that LeftParser builds from an item of list. It carries the ids, the style
 * number and the name that the menus and ModuleFragment display.
 */
package com.dradatro.app.advancedA12285.bean;

/**
 * 左右菜单中的一个模块
 */
public class LeftAppInfoBean {

	private String appId;
	private String menuId;
	private String styleNO;
	private String name;

	public LeftAppInfoBean(String appId, String menuId, String styleNO, String name) {
		this.appId = appId;
		this.menuId = menuId;
		this.styleNO = styleNO;
		this.name = name;
	}

	public String getAppId() {
		return appId;
	}

	public String getMenuId() {
		return menuId;
	}

	public String getStyleNO() {
		return styleNO;
	}

	public String getName() {
		return name;
	}
}
