/*
 * Serializable theme item: a short and a long title, a cover, a content type string and nested
 * content data of type TemeItemData. The type and the nested data are set independently through
 * their own setters, so nothing in this class ties one to the other.
 */
package com.jalrirex.food.model;

import java.io.Serializable;

/**
 * 主题内容实体类
 */
public class ThemeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String long_title;
	private String cover;
	private String content_type;
	private TemeItemData content_data;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLong_title() {
		return long_title;
	}
	public void setLong_title(String long_title) {
		this.long_title = long_title;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getContent_type() {
		return content_type;
	}
	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}
	public TemeItemData getContent_data() {
		return content_data;
	}
	public void setContent_data(TemeItemData content_data) {
		this.content_data = content_data;
	}
}
