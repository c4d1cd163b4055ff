/*
 * Sends one request per method through OkRequestBuilder to a mock server. Each time it checks the
 * method, Content-Type and body that arrive and what the wire log recorded as input. Method names
 * are expected to match regardless of case.
 */
package com.dradano.production.sdk.okhttp;

import static org.junit.Assert.*;

import com.dradano.production.sdk.ClientConfig;
import com.dradano.production.sdk.OpenRequest;
import com.dradano.production.sdk.log.Wire;

import java.util.Collections;

import okhttp3.*;
import okhttp3.mockwebserver.*;

import org.junit.Test;

public class OkRequestBuilderTest {

	@Test
	public void methodsHeadersAndBodyReachServer() throws Exception {
		MockWebServer server = new MockWebServer();
		OkHttpClient client = new OkHttpClient();
		String body = "{\"id\":1}";
		// 请求方法, 服务端收到的方法
		String[][] methods = { { "post", "POST" }, { "Put", "PUT" }, { "PATCH", "PATCH" },
				{ "delete", "DELETE" }, { "GET", "GET" }, { "TRACE", "GET" } };
		for (String[] method : methods) {
			OpenRequest request = new OpenRequest();
			request.setMethod(method[0]);
			request.setHeaders(Collections.singletonMap("Content-Type", "application/json"));
			request.setBody(body);
			Wire.WireObject wireObject = Wire.WireObject.build("/orders");
			Request okRequest = new OkRequestBuilder(new Request.Builder()).url(server.url("/orders").url())
					.buildRequest(request, new ClientConfig(), wireObject);
			server.enqueue(new MockResponse());
			// Closing the response frees the connection before the next round.
			client.newCall(okRequest).execute().close();

			RecordedRequest recorded = server.takeRequest();
			assertEquals(method[1], recorded.getMethod());
			assertEquals("application/json", recorded.getHeader("Content-Type"));
			// Only POST, PUT and PATCH are expected to carry the body. DELETE and GET arrive
			// empty, and their api-in line must not contain the body.
			boolean hasBody = "POST PUT PATCH".contains(method[1]);
			assertEquals(hasBody ? body : "", recorded.getBody().readUtf8());
			assertEquals(hasBody, Wire.wire(wireObject).contains("api-in:   " + body));
		}
		server.shutdown();
	}
}
