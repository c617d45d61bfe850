// Stand-in for xUtils 2's HttpException (no artifact of xUtils 2 resolves), written for this project.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
