/*
 * Parses the about_us.json answer. optString with a null fallback turns a missing key into a null
 * field instead of an error, so parse itself never throws.
 */
package com.dradatro.app.advancedA12285.parser;

import org.json.JSONObject;

import com.dradatro.app.advancedA12285.bean.BaseEntity;
import com.example.searchapp.bean.AboutUsBean;

/**
 * 关于我们：name、mobile、lat、lng
 */
public class About_usParser extends BaseParser {

	public About_usParser(String appId) {
		super(appId, "about_us.json");
	}

	@Override
	public BaseEntity parse(JSONObject json) {
		return new AboutUsBean(json.optString("name", null), json.optString(
				"mobile", null), json.optString("lat", null), json.optString(
				"lng", null));
	}
}
