/*
 * Holds one shared image-loading option set that caches each loaded image in memory and on disk.
 */
package com.jalrirex.food.base;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImgTool {
	/** 列表图片：内存和磁盘缓存 */
	public static final DisplayImageOptions options_home_maket = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();
}
