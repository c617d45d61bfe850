/*
 * Holds one article's summary as plain String fields, filled through setters and read through
 * getters, with toString giving a one-line text dump. It carries no logic of its own: every getter
 * returns exactly what the matching setter last stored, or null if it was never set.
 */
package com.jalrirex.food.model;

import java.io.Serializable;

/**
 * 文章实体类
 * 
 */
public class AticleBean implements Serializable{
	/**
	 * Declared explicitly so Java serialization uses this value instead of computing a UID from
	 * the class shape, which would change when fields change.
	 */
	private static final long serialVersionUID = 1L;
	private String article_id;
	private String article_title;
	/**
	 * Both time fields are raw Strings; nothing here parses or checks their format, so callers
	 * must agree on it.
	 */
	private String article_intime;
	private String article_uptime;
	private String article_cover;
	private String author_id;
	private String article_content;
	private String article_description;
	private String article_imgs_title;
	public String getArticle_id() {
		return article_id;
	}
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
	public String getArticle_title() {
		return article_title;
	}
	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}
	public String getArticle_intime() {
		return article_intime;
	}
	public void setArticle_intime(String article_intime) {
		this.article_intime = article_intime;
	}
	public String getArticle_uptime() {
		return article_uptime;
	}
	public void setArticle_uptime(String article_uptime) {
		this.article_uptime = article_uptime;
	}
	public String getArticle_cover() {
		return article_cover;
	}
	public void setArticle_cover(String article_cover) {
		this.article_cover = article_cover;
	}
	public String getAuthor_id() {
		return author_id;
	}
	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}
	public String getArticle_content() {
		return article_content;
	}
	public void setArticle_content(String article_content) {
		this.article_content = article_content;
	}
	public String getArticle_description() {
		return article_description;
	}
	public void setArticle_description(String article_description) {
		this.article_description = article_description;
	}
	public String getArticle_imgs_title() {
		return article_imgs_title;
	}
	public void setArticle_imgs_title(String article_imgs_title) {
		this.article_imgs_title = article_imgs_title;
	}

	@Override
	public String toString() {
		// The last entry is the literal null, so every result ends with article_imgs=null even
		// though this class has no image list field, unlike AticleDetailBean.
		return "AticleBean [article_id=" + article_id + ", article_title="
				+ article_title + ", article_intime=" + article_intime
				+ ", article_uptime=" + article_uptime + ", article_cover="
				+ article_cover + ", author_id=" + author_id
				+ ", article_content=" + article_content
				+ ", article_description=" + article_description
				+ ", article_imgs_title=" + article_imgs_title
				+ ", article_imgs=" + null + "]";
	}

	
}
