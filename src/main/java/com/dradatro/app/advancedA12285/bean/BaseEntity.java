package com.dradatro.app.advancedA12285.bean;

/**
 * 网络请求的结果：解析器从服务器的回答中得到的对象
 */
public class BaseEntity {
}
