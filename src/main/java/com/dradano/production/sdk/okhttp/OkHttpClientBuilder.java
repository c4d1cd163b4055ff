/*
 * Wraps one OkHttp builder so settings can be chained and then turned into a client by
 * buildOkHttpClient. Every method changes that single wrapped builder, so calls take effect in
 * order, and a later call for the same setting replaces the earlier one. Timeouts are taken in
 * milliseconds.
 */
package com.dradano.production.sdk.okhttp;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class OkHttpClientBuilder {

	private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

	public OkHttpClientBuilder connectTimeout(int connectTimeout) {
		builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
		return this;
	}

	public OkHttpClientBuilder readTimeout(int readTimeout) {
		builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
		return this;
	}

	// 空闲连接数, 保持5分钟
	public OkHttpClientBuilder connectionPool(int maxIdleConns) {
		// Idle connections above maxIdleConns are closed, and any idle connection is dropped after
		// five minutes; with 0, none is kept once a call is done.
		builder.connectionPool(new ConnectionPool(maxIdleConns, 5, TimeUnit.MINUTES));
		return this;
	}

	// 忽略证书和主机名校验
	public OkHttpClientBuilder certificate(boolean ignoreSSL) {
		if (!ignoreSSL) {
			return this;
		}
		// Accepts every client and server certificate chain without checks, and reports no
		// accepted issuers through an empty array rather than null.
		X509TrustManager trustManager = new X509TrustManager() {
			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		};
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, new TrustManager[] { trustManager }, null);
			// The same trust manager is passed along with the socket factory, as OkHttp's
			// two-argument form expects.
			builder.sslSocketFactory(context.getSocketFactory(), trustManager);
		} catch (GeneralSecurityException e) {
			// Turns a missing TLS algorithm or a failed context init into an unchecked exception,
			// so chained callers need no throws clause.
			throw new IllegalStateException(e);
		}
		builder.hostnameVerifier(new TrueHostnameVerifier());
		return this;
	}

	public OkHttpClient buildOkHttpClient() {
		return builder.build();
	}
}
