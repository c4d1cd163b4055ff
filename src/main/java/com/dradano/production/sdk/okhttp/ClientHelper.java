/*
 * Caches one OkHttpClient per host, port and client settings, so calls with the same target and
 * config reuse a client and its connection pool. On a miss it builds a client through
 * OkHttpClientBuilder from the config's timeouts, idle pool size and SSL flag.
 */
package com.dradano.production.sdk.okhttp;

import com.dradano.production.sdk.ClientConfig;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class ClientHelper {

	// 按 host:port 和配置缓存 okhttpclient
	public static final ConcurrentHashMap<String, OkHttpClient> clients = new ConcurrentHashMap<>();

	public static OkHttpClient getOkHttpClient(String host, int port, ClientConfig config) throws Exception {
		// 拼装key
		String key = getClientKey(host, port) + String.format("/%d/%d/%d/%b", config.getConnectTimeout(),
				config.getReadTimeout(), config.getMaxIdleConns(), config.getIgnoreSSL());
		// Key example: host h, port 8080, timeouts 1000 and 2000, 5 idle connections and ignoreSSL
		// false give h:8080/1000/2000/5/false.
		OkHttpClient client = clients.get(key);
		if (null == client) {
			client = creatClient(config);
			clients.put(key, client);
		}
		return client;
	}

	public static OkHttpClient creatClient(ClientConfig config) {
		OkHttpClientBuilder builder = new OkHttpClientBuilder();
		builder = builder.connectTimeout(config.getConnectTimeout())
				.readTimeout(config.getReadTimeout())
				.connectionPool(config.getMaxIdleConns())
				.certificate(config.getIgnoreSSL());
		return builder.buildOkHttpClient();
	}

	public static String getClientKey(String host, int port) {
		return String.format("%s:%d", host, port);
	}
}
