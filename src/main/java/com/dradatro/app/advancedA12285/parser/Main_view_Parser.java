/*
 * Reads the bottom buttons for one style. The file name embeds styleNO, so style 13 reads
 * main_view_13.json. Each item must have imageUrl, imageUrlOn and menuId, or parsing throws and
 * NetTool reports null.
 */
package com.dradatro.app.advancedA12285.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradatro.app.advancedA12285.bean.BaseEntity;
import com.dradatro.app.advancedA12285.bean.MianViewBean;
import com.dradatro.app.advancedA12285.bean.MianViewstlyBean;

/**
 * 首页样式 styleNO 的按钮：list 中每个有 imageUrl、imageUrlOn、menuId
 */
public class Main_view_Parser extends BaseParser {

	public Main_view_Parser(String appId, String styleNO) {
		super(appId, "main_view_" + styleNO + ".json");
	}

	@Override
	public BaseEntity parse(JSONObject json) throws JSONException {
		List<MianViewstlyBean> list = new ArrayList<MianViewstlyBean>();
		JSONArray array = json.getJSONArray("list");
		// Items are added in array order, so item i of the answer becomes element i of the list.
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			list.add(new MianViewstlyBean(item.getString("imageUrl"), item
					.getString("imageUrlOn"), item.getString("menuId")));
		}
		return new MianViewBean(list);
	}
}
