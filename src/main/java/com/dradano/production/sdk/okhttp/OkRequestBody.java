/*
 * Turns an OpenRequest into an OkHttp request body. The bytes are encoded once at construction and
 * written unchanged on each writeTo call. The raw body string is recorded on the given wire object
 * for logging.
 */
package com.dradano.production.sdk.okhttp;

import com.dradano.production.sdk.ClientConfig;
import com.dradano.production.sdk.OpenRequest;
import com.dradano.production.sdk.log.Wire;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class OkRequestBody extends RequestBody {

	private final MediaType contentType;
	private final byte[] content;

	public OkRequestBody(OpenRequest request, ClientConfig config, Wire.WireObject wireObject) {
		Map<String, String> headers = request.getHeaders();
		// A missing header map or a missing Content-Type entry leaves contentType() returning
		// null.
		String type = headers == null ? null : headers.get("Content-Type");
		this.contentType = type == null ? null : MediaType.parse(type);
		String body = request.getBody();
		// A null body becomes zero bytes, so contentLength() is 0 rather than failing. The length
		// counts UTF-8 bytes, for example "é" gives 2.
		this.content = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		// 记录入参
		wireObject.setIn(body);
	}

	@Override
	public MediaType contentType() {
		return contentType;
	}

	@Override
	public long contentLength() {
		return content.length;
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		sink.write(content);
	}
}
