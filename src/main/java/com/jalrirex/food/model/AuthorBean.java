/*
 * Serializable author record with four string fields (id, name, avatar, description), each with a
 * plain getter and setter. The field and accessor names keep their underscores, so a bean-based
 * JSON mapper matches keys spelled the same way, such as author_id.
 */
package com.jalrirex.food.model;

import java.io.Serializable;

/**
 * 达人实体类
 */
public class AuthorBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String author_id;
	private String author_name;
	private String author_avatar;
	private String author_description;
	public String getAuthor_id() {
		return author_id;
	}
	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}
	public String getAuthor_name() {
		return author_name;
	}
	public void setAuthor_name(String author_name) {
		this.author_name = author_name;
	}
	public String getAuthor_avatar() {
		return author_avatar;
	}
	public void setAuthor_avatar(String author_avatar) {
		this.author_avatar = author_avatar;
	}
	public String getAuthor_description() {
		return author_description;
	}
	public void setAuthor_description(String author_description) {
		this.author_description = author_description;
	}
}
