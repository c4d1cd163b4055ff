/*
 * Holds an HTTP status code and response body; the code is 0 and the body null until set.
 */
package com.dradano.production.sdk;

public class OpenResponse {

	// http状态码
	private int code;
	// 响应体
	private String body;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
