/*
 * Serializable region record with a string id and a display title, both plain accessors and both
 * null until set.
 */
package com.jalrirex.food.model;

import java.io.Serializable;

/**
 * 区域实体类
 */
public class RegionBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String region_id;
	private String region_title;
	public String getRegion_id() {
		return region_id;
	}
	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}
	public String getRegion_title() {
		return region_title;
	}
	public void setRegion_title(String region_title) {
		this.region_title = region_title;
	}
}
