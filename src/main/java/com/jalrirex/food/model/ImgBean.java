/*
 * Serializable image record holding a single image address, null until it is set.
 */
package com.jalrirex.food.model;

import java.io.Serializable;

/**
 * 图片实体类
 */
public class ImgBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String img_url;
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
}
