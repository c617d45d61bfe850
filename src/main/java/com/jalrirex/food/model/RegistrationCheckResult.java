/*
 * Carries a check result made of two strings, message and lianxu, printable with toString.
 */
package com.jalrirex.food.model;

import java.io.Serializable;

public class RegistrationCheckResult  implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The fields are public, so they can be read or written directly as well as through the
	 * accessors.
	 */
	public String message; //提示
	public String lianxu;   //连续签到次数
	@Override
	public String toString() {
		return "RegistrationCheckResult [message=" + message + ", lianxu="
				+ lianxu + "]";
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getLianxu() {
		return lianxu;
	}
	public void setLianxu(String lianxu) {
		this.lianxu = lianxu;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
