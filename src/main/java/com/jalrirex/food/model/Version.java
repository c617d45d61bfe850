/*
 * Serializable update record: a new-version flag kept as a string, a version name, a description,
 * an Integer level and a download address. Because level is a boxed Integer it can be null, and
 * callers must check before unboxing it.
 */
package com.jalrirex.food.model;

import java.io.Serializable;

/**
 * 版本信息
 */
public class Version implements Serializable {
	private static final long serialVersionUID = 1L;
	private String isnew;
	private String version;
	private String description;
	private Integer level;
	private String downurl;
	public String getIsnew() {
		return isnew;
	}
	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public String getDownurl() {
		return downurl;
	}
	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}
}
