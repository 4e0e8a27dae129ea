/*
 * Pairs a request path with a JSON-to-entity conversion; NetTool builds the address from getPath
 * and calls parse on the answer.
 */
package com.dradatro.app.advancedA12285.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.dradatro.app.advancedA12285.bean.BaseEntity;

/**
 * 解析器：知道请求的地址，把服务器回答的 JSON 变成对象
 */
public abstract class BaseParser {

	private String path;

	/** 请求 app/{appId}/{file}，接在服务器地址 (R.string.server_url) 后面 */
	protected BaseParser(String appId, String file) {
		// For appId A12285 and file left.json, the path is app/A12285/left.json.
		path = "app/" + appId + "/" + file;
	}

	public String getPath() {
		return path;
	}

	public abstract BaseEntity parse(JSONObject json) throws JSONException;
}
