/*
 * Shows the company name and its latitude and longitude, read from Info, as one plain TextView
 * with no map; Info must be filled before start, or the text reads null.
 */
package com.dradatro.app.advancedA12285;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dradatro.app.advancedA12285.tool.Info;

/**
 * 地图：没有可用的百度地图 SDK，只显示公司名称和它的经纬度
 */
public class BaiduMapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText(Info.companyName + "\n" + Info.memberDetailLat + ", "
				+ Info.memberDetailLng);
		setContentView(view);
	}
}
