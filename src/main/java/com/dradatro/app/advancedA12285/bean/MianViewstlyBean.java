/*
 * One bottom button as Main_view_Parser reads it: two image addresses and the menuId of the module
 * it opens. All three are required keys in the answer.
 */
package com.dradatro.app.advancedA12285.bean;

/**
 * 一个底部按钮：普通和按下的图片，打开的模块
 */
public class MianViewstlyBean {

	private String imageUrl;
	private String imageUrlOn;
	private String menuId;

	public MianViewstlyBean(String imageUrl, String imageUrlOn, String menuId) {
		this.imageUrl = imageUrl;
		this.imageUrlOn = imageUrlOn;
		this.menuId = menuId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getImageUrlOn() {
		return imageUrlOn;
	}

	public String getMenuId() {
		return menuId;
	}
}
