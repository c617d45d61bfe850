/*
 * Serializable holder for a list of AuthorBean items; the list stays null until it is set.
 */
package com.jalrirex.food.model;

import java.io.Serializable;
import java.util.List;

/**
 * 达人列表
 */
public class AuthorEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<AuthorBean> list;
	public List<AuthorBean> getList() {
		return list;
	}
	public void setList(List<AuthorBean> list) {
		this.list = list;
	}
}
