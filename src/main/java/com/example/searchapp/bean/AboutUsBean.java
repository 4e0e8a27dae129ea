/*
 * About-us answer built by About_usParser. Any field is null when its key was missing, and lat and
 * lng stay text rather than numbers.
 */
package com.example.searchapp.bean;

import com.dradatro.app.advancedA12285.bean.BaseEntity;

/**
 * 关于我们：公司名称、电话和位置
 */
public class AboutUsBean extends BaseEntity {

	private String name;
	private String mobile;
	private String lat;
	private String lng;

	public AboutUsBean(String name, String mobile, String lat, String lng) {
		this.name = name;
		this.mobile = mobile;
		this.lat = lat;
		this.lng = lng;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}
}
