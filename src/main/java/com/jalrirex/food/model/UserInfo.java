/*
 * Serializable user record of eight string fields, each with a plain accessor. ServerConfig writes
 * an instance out as JSON and rebuilds it on read, so the accessor names decide the stored keys.
 * Renaming a getter or setter changes those keys and can leave values saved earlier unread.
 */
package com.jalrirex.food.model;

import java.io.Serializable;

/**
 * 用户实体类
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userid;
	private String username;
	private String mobile;
	private String realname;
	private String phpssouid;
	private String _password;
	private String opAuth;
	private String imageCode;
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public String getPhpssouid() {
		return phpssouid;
	}
	public void setPhpssouid(String phpssouid) {
		this.phpssouid = phpssouid;
	}
	public String get_password() {
		return _password;
	}
	public void set_password(String _password) {
		this._password = _password;
	}
	public String getOpAuth() {
		return opAuth;
	}
	public void setOpAuth(String opAuth) {
		this.opAuth = opAuth;
	}
	public String getImageCode() {
		return imageCode;
	}
	public void setImageCode(String imageCode) {
		this.imageCode = imageCode;
	}
}
