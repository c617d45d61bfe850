// Stand-in for xUtils 2's ResponseInfo (no artifact of xUtils 2 resolves), written for this project.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
