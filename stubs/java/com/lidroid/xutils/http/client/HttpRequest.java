// Stand-in for xUtils 2's HttpRequest (no artifact of xUtils 2 resolves), written for this project.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		POST
	}
}
