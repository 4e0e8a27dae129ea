/*
 * Version record from the infos object of left.json; LeftParser reads each field with getString,
 * so none is ever null.
 */
package com.example.searchapp.bean;

/**
 * 服务器上的版本、升级说明和新版本 apk 的地址
 */
public class CheckVersionBean {

	private String verSion;
	private String msg;
	private String url;

	public CheckVersionBean(String verSion, String msg, String url) {
		this.verSion = verSion;
		this.msg = msg;
		this.url = url;
	}

	public String getVerSion() {
		return verSion;
	}

	public String getMsg() {
		return msg;
	}

	public String getUrl() {
		return url;
	}
}
