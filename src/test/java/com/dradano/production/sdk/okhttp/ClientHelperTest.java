/*
 * Checks how ClientHelper handles clients. One client is cached per host, port and configuration,
 * and it carries the configured timeouts. The ignoreSSL flag decides whether a server with a
 * self-signed certificate for another host name can be reached.
 */
package com.dradano.production.sdk.okhttp;

import static org.junit.Assert.*;

import com.dradano.production.sdk.ClientConfig;

import java.util.Collections;

import javax.net.ssl.SSLException;

import okhttp3.*;
import okhttp3.mockwebserver.*;
import okhttp3.tls.*;

import org.junit.Test;

public class ClientHelperTest {

	@Test
	public void oneClientPerHostPortWithConfigTimeouts() throws Exception {
		ClientConfig config = new ClientConfig();
		config.setConnectTimeout(1234);
		config.setReadTimeout(5678);
		OkHttpClient client = ClientHelper.getOkHttpClient("cache.test", 1, config);
		assertSame(client, ClientHelper.getOkHttpClient("cache.test", 1, config));
		assertNotSame(client, ClientHelper.getOkHttpClient("cache.test", 2, config));
		// A fresh default config is a different key even for the same host and port, so a new
		// client is built.
		assertNotSame(client, ClientHelper.getOkHttpClient("cache.test", 1, new ClientConfig()));
		assertEquals(1234, client.connectTimeoutMillis());
		assertEquals(5678, client.readTimeoutMillis());
	}

	@Test
	public void selfSignedServerReachedOnlyWithIgnoreSSL() throws Exception {
		// The certificate names only other.example, so a call to the mock server's own host name
		// fails both the trust check and the hostname check unless both are skipped.
		HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("other.example").build();
		MockWebServer server = new MockWebServer();
		server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
		// HTTP/2 的连接在 0 个空闲连接时会过早关闭
		server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
		server.enqueue(new MockResponse().setBody("ok"));
		Request request = new Request.Builder().url(server.url("/")).build();

		ClientConfig config = new ClientConfig();
		config.setIgnoreSSL(true);
		// Zero idle connections makes the pool close the connection once the response is closed;
		// the idle count check below relies on this.
		config.setMaxIdleConns(0);
		OkHttpClient client = ClientHelper.getOkHttpClient(server.getHostName(), server.getPort(), config);
		try (Response response = client.newCall(request).execute()) {
			assertEquals("ok", response.body().string());
		}
		// 0 个空闲连接: 用完即关闭
		assertEquals(0, client.connectionPool().idleConnectionCount());

		try {
			// A client from the default config keeps certificate checking, so the handshake
			// against the self-signed server must end in an SSLException.
			ClientHelper.creatClient(new ClientConfig()).newCall(request).execute();
			fail("self-signed certificate accepted");
		} catch (SSLException expected) {
		}
		server.shutdown();
	}
}
