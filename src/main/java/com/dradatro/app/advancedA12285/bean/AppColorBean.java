/*
 * Holds the five colour strings that LeftParser reads from the color object, one for each screen
 * area. The strings are kept as text and never turned into colours here. They are set only in the
 * constructor and have no setters.
 */
package com.dradatro.app.advancedA12285.bean;

/**
 * 服务器给的颜色，每个都是 "[r,g,b]"
 */
public class AppColorBean {

	private String mod_top_bg;
	private String mod_name;
	private String mod_class_bg;
	private String left_bg;
	private String right_bg;

	public AppColorBean(String mod_top_bg, String mod_name, String mod_class_bg,
			String left_bg, String right_bg) {
		this.mod_top_bg = mod_top_bg;
		this.mod_name = mod_name;
		this.mod_class_bg = mod_class_bg;
		this.left_bg = left_bg;
		this.right_bg = right_bg;
	}

	public String getMod_top_bg() {
		return mod_top_bg;
	}

	public String getMod_name() {
		return mod_name;
	}

	public String getMod_class_bg() {
		return mod_class_bg;
	}

	public String getLeft_bg() {
		return left_bg;
	}

	public String getRight_bg() {
		return right_bg;
	}
}
