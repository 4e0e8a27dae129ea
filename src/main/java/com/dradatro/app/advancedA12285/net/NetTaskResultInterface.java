/*
 * Single callback that NetTool calls on the main thread with the parsed entity, or with null.
 */
package com.dradatro.app.advancedA12285.net;

import com.dradatro.app.advancedA12285.bean.BaseEntity;

/**
 * 网络请求的回调，在主线程上；失败时得到 null
 */
public interface NetTaskResultInterface {

	void netTaskResultInterface(BaseEntity myBaseEntity);
}
