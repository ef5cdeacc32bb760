package com.evveria.app.platform.util;

//分享类型
public enum ShareType {
	/**
	 * Constant order fixes ordinal values, so append new kinds rather than inserting them.
	 */
	SHARE_TEXT,             //分享文本
	SHARE_IMAGE,            //分享图片
	SHARE_TEXT_AND_IMAGE,   //分享文本和图片
	SHARE_WEB_PAGE,         //分享网页
	SHARE_MUSIC,            //分享音乐
	SHARE_VIDEO,            //分享视频
}
