/*
 * Builds the app's storage paths: a folder named by TAG at the root of external storage, with
 * images and caches folders inside it, each path ending in a separator.
 */
package com.evveria;

import android.os.Environment;

import java.io.File;

public class Constants {

	public static final boolean DEVELOPER_MODE = false;

	public static final String TAG = "yz";
	/**
	 * 应用的所有目录都放在机身存储或扩展卡的根目录下
	 */
	public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

	/** 所有程序相关的文件目录 */
	public static final String ROOT_DIR = ROOT + TAG + File.separator;

	/** 所有图片相关的文件目录 */
	public static final String IMAGES_DIR = ROOT_DIR + "images" + File.separator;

	/** 所有缓存相关的文件目录 */
	public static final String CACHES_DIR = ROOT_DIR + "caches" + File.separator;

}
