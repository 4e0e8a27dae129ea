/*
 * Turns the left.json answer into a LeftAppInfoList. Each item of list becomes a LeftAppInfoBean,
 * in array order. The infos and color objects become the version bean and the colour bean. Every
 * key is read with get, so any missing key throws JSONException, and NetTool then reports null
 * rather than a partial configuration.
 */
package com.dradatro.app.advancedA12285.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradatro.app.advancedA12285.bean.AppColorBean;
import com.dradatro.app.advancedA12285.bean.BaseEntity;
import com.dradatro.app.advancedA12285.bean.LeftAppInfoBean;
import com.dradatro.app.advancedA12285.bean.LeftAppInfoList;
import com.example.searchapp.bean.CheckVersionBean;

/**
 * 应用的配置：模块列表 list、版本 infos、颜色 color
 */
public class LeftParser extends BaseParser {

	public LeftParser(String appId) {
		super(appId, "left.json");
	}

	@Override
	public BaseEntity parse(JSONObject json) throws JSONException {
		List<LeftAppInfoBean> list = new ArrayList<LeftAppInfoBean>();
		JSONArray array = json.getJSONArray("list");
		// An empty list array gives an empty module list, which is not an error here.
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			list.add(new LeftAppInfoBean(item.getString("appId"), item
					.getString("menuId"), item.getString("styleNO"), item
					.getString("name")));
		}
		JSONObject infos = json.getJSONObject("infos");
		JSONObject color = json.getJSONObject("color");
		// The version is read from the key spelled verSion; JSON keys are case-sensitive, so a key
		// named version would not match and parsing would throw.
		return new LeftAppInfoList(list, new CheckVersionBean(
				infos.getString("verSion"), infos.getString("msg"),
				infos.getString("url")), new AppColorBean(
				color.getString("mod_top_bg"), color.getString("mod_name"),
				color.getString("mod_class_bg"), color.getString("left_bg"),
				color.getString("right_bg")));
	}
}
