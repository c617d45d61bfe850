/*
 * Holds a shop's list-level data as plain String fields: identity, text, contact details,
 * coordinates, price, hours, a category and a region each given by id and by title, and image
 * references such as cover and thumb. Getters return what setters stored, null if never set, and
 * toString prints every field on one line.
 */
package com.jalrirex.food.model;

import java.io.Serializable;

/**
 * 店铺实体类
 * 
 */
public class ShopBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * All fields, including numeric-looking ones, are Strings; nothing here validates, trims or
	 * converts them.
	 */
	private String shop_id;
	private String shop_title;
	private String shop_content;
	private String shop_description;
	private String region_id;
	private String shop_cover;
	private String shop_address;
	private String shop_tel;
	/**
	 * Latitude and longitude are Strings here, while ShopDetailBean keeps them as Double with 0.0
	 * defaults, so moving values between the two needs a parse such as Double.parseDouble, which
	 * throws NumberFormatException on non-numeric text and NullPointerException on null.
	 */
	private String shop_latitude;
	private String shop_longitude;
	private String shop_price;
	private String shop_hours;
	private String shop_recommend;
	/**
	 * Only a title string for images is kept; unlike ShopDetailBean there is no image list here.
	 */
	private String shop_imgs_title;
	/**
	 * cate_id and cate_title, and likewise region_id and region_title, are set independently;
	 * nothing keeps an id and its title in step.
	 */
	private String cate_id;
	private String cate_title;
	private String region_title;
	/**
	 * ShopDetailBean has neither this thumb field nor the two title fields above, so only this
	 * bean carries them.
	 */
	private String shop_thumb;
	
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getShop_title() {
		return shop_title;
	}
	public void setShop_title(String shop_title) {
		this.shop_title = shop_title;
	}
	public String getShop_content() {
		return shop_content;
	}
	public void setShop_content(String shop_content) {
		this.shop_content = shop_content;
	}
	public String getShop_description() {
		return shop_description;
	}
	public void setShop_description(String shop_description) {
		this.shop_description = shop_description;
	}
	public String getRegion_id() {
		return region_id;
	}
	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}
	public String getShop_cover() {
		return shop_cover;
	}
	public void setShop_cover(String shop_cover) {
		this.shop_cover = shop_cover;
	}
	public String getShop_address() {
		return shop_address;
	}
	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}
	public String getShop_tel() {
		return shop_tel;
	}
	public void setShop_tel(String shop_tel) {
		this.shop_tel = shop_tel;
	}
	public String getShop_latitude() {
		return shop_latitude;
	}
	public void setShop_latitude(String shop_latitude) {
		this.shop_latitude = shop_latitude;
	}
	public String getShop_longitude() {
		return shop_longitude;
	}
	public void setShop_longitude(String shop_longitude) {
		this.shop_longitude = shop_longitude;
	}
	public String getShop_price() {
		return shop_price;
	}
	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}
	public String getShop_hours() {
		return shop_hours;
	}
	public void setShop_hours(String shop_hours) {
		this.shop_hours = shop_hours;
	}
	public String getShop_recommend() {
		return shop_recommend;
	}
	public void setShop_recommend(String shop_recommend) {
		this.shop_recommend = shop_recommend;
	}
	public String getShop_imgs_title() {
		return shop_imgs_title;
	}
	public void setShop_imgs_title(String shop_imgs_title) {
		this.shop_imgs_title = shop_imgs_title;
	}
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
	public String getRegion_title() {
		return region_title;
	}
	public void setRegion_title(String region_title) {
		this.region_title = region_title;
	}
	public String getShop_thumb() {
		return shop_thumb;
	}
	public void setShop_thumb(String shop_thumb) {
		this.shop_thumb = shop_thumb;
	}
	@Override
	public String toString() {
		// Prints every field in declaration order, including the long shop_content text, so the
		// output can be large.
		return "ShopBean [shop_id=" + shop_id + ", shop_title=" + shop_title
				+ ", shop_content=" + shop_content + ", shop_description="
				+ shop_description + ", region_id=" + region_id
				+ ", shop_cover=" + shop_cover + ", shop_address="
				+ shop_address + ", shop_tel=" + shop_tel
				+ ", shop_latitude=" + shop_latitude + ", shop_longitude="
				+ shop_longitude + ", shop_price=" + shop_price
				+ ", shop_hours=" + shop_hours + ", shop_recommend="
				+ shop_recommend + ", shop_imgs_title=" + shop_imgs_title
				+ ", cate_id=" + cate_id + ", cate_title=" + cate_title
				+ ", region_title=" + region_title + ", shop_thumb="
				+ shop_thumb + "]";
	}
	
	
	
	
}
