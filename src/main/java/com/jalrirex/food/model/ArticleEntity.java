/*
 * Serializable holder for a list of AticleBean items; the list stays null until it is set.
 */
package com.jalrirex.food.model;

import java.io.Serializable;
import java.util.List;

/**
 * 文章列表
 */
public class ArticleEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<AticleBean> list;
	public List<AticleBean> getList() {
		return list;
	}
	public void setList(List<AticleBean> list) {
		this.list = list;
	}
}
