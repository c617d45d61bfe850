/*
 * Serializable shop category with a string id and a title; GridAdapterCategory shows the title in
 * each grid cell.
 */
package com.jalrirex.food.model;

import java.io.Serializable;

/**
 * 商家分类实体类
 */
public class ShopCategory implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cate_id;
	private String cate_title;
	public String getCate_id() {
		return cate_id;
	}
	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}
	public String getCate_title() {
		return cate_title;
	}
	public void setCate_title(String cate_title) {
		this.cate_title = cate_title;
	}
}
