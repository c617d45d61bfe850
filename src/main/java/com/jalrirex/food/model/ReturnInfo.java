/*
 * Serializable pair of a code and a message, both kept as strings, unlike Result, whose code is an
 * Integer.
 */
package com.jalrirex.food.model;

import java.io.Serializable;

/**
 * 接口返回信息
 */
public class ReturnInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String message;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
