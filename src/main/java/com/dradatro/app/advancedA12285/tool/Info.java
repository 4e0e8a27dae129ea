/*
 * Static fields shared across screens; they live only as long as the process and start as null or
 * zero.
 */
package com.dradatro.app.advancedA12285.tool;

import com.dradatro.app.advancedA12285.bean.LeftAppInfoList;

/**
 * 全局的状态
 */
public class Info {

	/** 底部样式：13 或 16 */
	public static int bottom;
	public static LeftAppInfoList mLeftAppInfoList;
	public static String app_id;
	public static int shopping_position;
	public static String memberDetailLat;
	public static String memberDetailLng;
	public static String companyName;
}
