/*
 * Holds the full view of one article: the same text fields as the summary bean plus a list of
 * ImgBean entries and an event URL string. It is a passive holder; getters hand back exactly what
 * the setters stored, and toString joins all fields into one line.
 */
package com.jalrirex.food.model;

import java.io.Serializable;
import java.util.List;

/**
 * 文章详细实体类
 * 
 */
public class AticleDetailBean implements Serializable {

	private String article_id;
	private String article_title;
	private String article_content;
	/**
	 * Both time fields are raw Strings; no parsing or ordering check happens here.
	 */
	private String article_intime;
	private String article_uptime;
	private String article_cover;
	private String author_id;
	private String article_imgs_title;
	/**
	 * The setter keeps the caller's list reference rather than a copy, so later changes to that
	 * list show through this bean; it stays null until set.
	 */
	private List<ImgBean> article_imgs;
	/**
	 * Plain String with no format check; null until set.
	 */
	private String article_event_url;
	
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
	public String getArticle_content() {
		return article_content;
	}
	public void setArticle_content(String article_content) {
		this.article_content = article_content;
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

	public String getArticle_imgs_title() {
		return article_imgs_title;
	}
	public void setArticle_imgs_title(String article_imgs_title) {
		this.article_imgs_title = article_imgs_title;
	}
	public List<ImgBean> getArticle_imgs() {
		return article_imgs;
	}
	public void setArticle_imgs(List<ImgBean> article_imgs) {
		this.article_imgs = article_imgs;
	}
	
	
	public String getArticle_event_url() {
		return article_event_url;
	}
	public void setArticle_event_url(String article_event_url) {
		this.article_event_url = article_event_url;
	}
	@Override
	public String toString() {
		// The article_imgs part uses the list's own toString and so each ImgBean's text form; the
		// full article content is printed too, which can make this text long.
		return "AticleDetailBean [article_id=" + article_id
				+ ", article_title=" + article_title + ", article_content="
				+ article_content + ", article_intime=" + article_intime
				+ ", article_uptime=" + article_uptime + ", article_cover="
				+ article_cover + ", author_id=" + author_id
				+ ", article_imgs_title=" + article_imgs_title
				+ ", article_imgs=" + article_imgs + ", article_event_url="
				+ article_event_url + "]";
	}
	
}
