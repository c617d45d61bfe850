/*
 * Bundles configuration values in one serializable object: a system time string, city and county
 * lists of RegionBean, a ShopCategory list, and blog cover and description strings.
 */
package com.jalrirex.food.model;

import java.io.Serializable;
import java.util.List;

/**
 * 配置数据实体类
 * 
 */
public class ConfigDataBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String sys_time;
	public String getSys_time() {
		return sys_time;
	}
	public void setSys_time(String sys_time) {
		this.sys_time = sys_time;
	}
	/**
	 * Fields are declared in two groups, some after their accessors; Java allows this, and the
	 * order has no effect on behaviour or on the toString output.
	 */
	private List<RegionBean> city;
	private List<RegionBean> county;
	public List<RegionBean> getCity() {
		return city;
	}
	/**
	 * List setters store the given reference without copying, and each list stays null until set.
	 */
	public void setCity(List<RegionBean> city) {
		this.city = city;
	}
	public List<RegionBean> getCounty() {
		return county;
	}
	public void setCounty(List<RegionBean> county) {
		this.county = county;
	}
	public List<ShopCategory> getCategory() {
		return category;
	}
	public void setCategory(List<ShopCategory> category) {
		this.category = category;
	}
	public String getBlog_cover() {
		return blog_cover;
	}
	public void setBlog_cover(String blog_cover) {
		this.blog_cover = blog_cover;
	}
	public String getBlog_description() {
		return blog_description;
	}
	public void setBlog_description(String blog_description) {
		this.blog_description = blog_description;
	}
	private List<ShopCategory> category;
	private String blog_cover;
	private String blog_description;
	@Override
	public String toString() {
		return "ConfigDataBean [sys_time=" + sys_time + ", city=" + city
				+ ", county=" + county + ", category=" + category
				+ ", blog_cover=" + blog_cover + ", blog_description="
				+ blog_description + "]";
	}
}
