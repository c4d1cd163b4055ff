/*
 * Holds the HTTP client settings: 10-second connect and read timeouts, five idle pooled
 * connections and certificate and hostname checks on by default. Callers change them through
 * setters, which store any value without a range check.
 */
package com.dradano.production.sdk;

public class ClientConfig {

	// 连接超时, 毫秒
	private int connectTimeout = 10000;
	// 读超时, 毫秒
	private int readTimeout = 10000;
	// 连接池保持的空闲连接数
	private int maxIdleConns = 5;
	// 是否跳过证书和主机名校验
	private boolean ignoreSSL = false;

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public int getMaxIdleConns() {
		return maxIdleConns;
	}

	public void setMaxIdleConns(int maxIdleConns) {
		this.maxIdleConns = maxIdleConns;
	}

	public boolean getIgnoreSSL() {
		return ignoreSSL;
	}

	public void setIgnoreSSL(boolean ignoreSSL) {
		this.ignoreSSL = ignoreSSL;
	}
}
