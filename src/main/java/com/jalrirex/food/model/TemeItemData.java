/*
 * Holds one theme item as six String fields: an article id, a shop id, and a link id, target, href
 * and title, with plain accessors and a one-line toString.
 */
package com.jalrirex.food.model;

import java.io.Serializable;

/**
 * 主题item 实体类
 * 
 */
public class TemeItemData implements Serializable {
	
	/**
	 * Both article_id and shop_id can be set on the same item; nothing here makes them exclusive
	 * or requires either one.
	 */
	private String article_id;
	private String link_id;
	private String link_target;
	/**
	 * The href and target are stored exactly as given, with no URL or value check.
	 */
	private String link_href;
	private String link_title;
	private String shop_id;
	
	public String getArticle_id() {
		return article_id;
	}
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
	public String getLink_id() {
		return link_id;
	}
	public void setLink_id(String link_id) {
		this.link_id = link_id;
	}
	public String getLink_target() {
		return link_target;
	}
	public void setLink_target(String link_target) {
		this.link_target = link_target;
	}
	public String getLink_href() {
		return link_href;
	}
	public void setLink_href(String link_href) {
		this.link_href = link_href;
	}
	public String getLink_title() {
		return link_title;
	}
	public void setLink_title(String link_title) {
		this.link_title = link_title;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	@Override
	public String toString() {
		return "TemeItemData [article_id=" + article_id + ", link_id="
				+ link_id + ", link_target=" + link_target + ", link_href="
				+ link_href + ", link_title=" + link_title + ", shop_id="
				+ shop_id + "]";
	}
	
	
	
}
