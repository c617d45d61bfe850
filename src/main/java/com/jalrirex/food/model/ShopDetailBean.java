/*
 * Holds the detail view of one shop: the text and contact fields, Double coordinates,
 * recommendation text with an avatar and name, a category id and a list of ImgBean entries. It has
 * no behaviour beyond accessors and a toString that prints all fields on one line, with the image
 * list printed through the list's own toString.
 */
package com.jalrirex.food.model;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺实体类
 * 
 */
public class ShopDetailBean implements Serializable {
	
	/**
	 * Declared explicitly so Java serialization uses this value instead of one computed from the
	 * class structure.
	 */
	private static final long serialVersionUID = 1L;
	private String shop_id;
	private String shop_title;
	private String shop_content;
	private String shop_description;
	private String region_id;
	private String shop_cover;
	private String shop_address;
	private String shop_tel;
	/**
	 * Coordinates default to 0.0 so a fresh bean returns a number rather than null; a caller
	 * reading 0.0 for both cannot tell an unset position from one at 0,0.
	 */
	private Double shop_latitude = 0.0;
	private Double shop_longitude = 0.0;
	private String shop_price;
	private String shop_hours;
	private String shop_recommend;
	/**
	 * The recommendation is split into text, avatar and name fields that are set separately;
	 * nothing ties them together or checks that all three are present.
	 */
	private String shop_recommend_avatar;
	private String shop_recommend_name;
	private String shop_imgs_title;
	/**
	 * Only the category id is kept; unlike ShopBean there is no category or region title, and no
	 * thumb.
	 */
	private String cate_id;
	
	/**
	 * setShop_imgs stores the caller's list reference without copying, so later changes to that
	 * list show through here; it stays null until set.
	 */
	private List<ImgBean> shop_imgs;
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
	public Double getShop_latitude() {
		return shop_latitude;
	}
	/**
	 * Accepts null, which replaces the 0.0 default; a caller unboxing the getter result to double
	 * would then throw NullPointerException.
	 */
	public void setShop_latitude(Double shop_latitude) {
		this.shop_latitude = shop_latitude;
	}
	public Double getShop_longitude() {
		return shop_longitude;
	}
	public void setShop_longitude(Double shop_longitude) {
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
	public List<ImgBean> getShop_imgs() {
		return shop_imgs;
	}
	public void setShop_imgs(List<ImgBean> shop_imgs) {
		this.shop_imgs = shop_imgs;
	}
	
	public String getShop_recommend_avatar() {
		return shop_recommend_avatar;
	}
	public void setShop_recommend_avatar(String shop_recommend_avatar) {
		this.shop_recommend_avatar = shop_recommend_avatar;
	}
	
	public String getShop_recommend_name() {
		return shop_recommend_name;
	}
	public void setShop_recommend_name(String shop_recommend_name) {
		this.shop_recommend_name = shop_recommend_name;
	}
	@Override
	public String toString() {
		// Latitude and longitude print through Double's own text form, for example 0.0 when never
		// set.
		return "ShopDetailBean [shop_id=" + shop_id + ", shop_title="
				+ shop_title + ", shop_content=" + shop_content
				+ ", shop_description=" + shop_description + ", region_id="
				+ region_id + ", shop_cover=" + shop_cover + ", shop_address="
				+ shop_address + ", shop_tel=" + shop_tel + ", shop_latitude="
				+ shop_latitude + ", shop_longitude=" + shop_longitude
				+ ", shop_price=" + shop_price + ", shop_hours=" + shop_hours
				+ ", shop_recommend=" + shop_recommend
				+ ", shop_recommend_avatar=" + shop_recommend_avatar
				+ ", shop_recommend_name=" + shop_recommend_name
				+ ", shop_imgs_title=" + shop_imgs_title + ", cate_id="
				+ cate_id + ", shop_imgs=" + shop_imgs + "]";
	}
	
	
	
}
