/*
 * Carries one outgoing API call as plain mutable fields (method name, header map and body string),
 * each null until set.
 */
package com.dradano.production.sdk;

import java.util.Map;

public class OpenRequest {

	// 请求方法: GET, DELETE, PUT, PATCH, POST
	private String method;
	/**
	 * Keys are matched exactly as given; OkRequestBody reads the body's media type from the
	 * "Content-Type" entry here.
	 */
	private Map<String, String> headers;
	// 请求体, 一般为json
	private String body;

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
