// Stand-in for xUtils 2's RequestParams (no artifact of xUtils 2 resolves), written for this project.
package com.lidroid.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

public class RequestParams {
	private HttpEntity bodyEntity;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	public HttpEntity getBodyEntity() {
		return bodyEntity;
	}

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public Map<String, String> getHeaders() {
		return headers;
	}
}
