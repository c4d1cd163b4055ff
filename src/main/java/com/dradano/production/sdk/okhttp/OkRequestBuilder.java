/*
 * Wraps an OkHttp Request.Builder to turn an OpenRequest into an OkHttp Request. The url must be
 * set first; buildRequest then copies the headers, picks the HTTP method and, for methods with a
 * body, attaches an OkRequestBody that receives the config and the log record.
 */
package com.dradano.production.sdk.okhttp;

import com.dradano.production.sdk.ClientConfig;
import com.dradano.production.sdk.OpenRequest;
import com.dradano.production.sdk.log.Wire;

import java.net.URL;
import java.util.Map;

import okhttp3.Request;

public class OkRequestBuilder{

	private Request.Builder builder;

	public OkRequestBuilder(Request.Builder builder) {
		this.builder = builder;
	}

	public OkRequestBuilder url(URL url) {
		builder.url(url);
		return this;
	}

	public Request buildRequest(OpenRequest request, ClientConfig config, Wire.WireObject wireObject) {
		// Upper-casing lets a method such as "post" match the POST case.
		String method = request.getMethod().toUpperCase();
		// header
		Map<String, String> headers = request.getHeaders();
		if (headers != null && headers.size() > 0) {
			for (String headerName : headers.keySet()) {
				builder.header(headerName, headers.get(headerName));
			}
		}
		// Only PUT, PATCH and POST carry a body; any other method, such as HEAD, falls through to
		// GET.
		switch(method) {
			case "GET" :
				builder.get();
				break;
			case "DELETE" :
				builder.delete();
				break;
			case "PUT" :
				OkRequestBody requestBody = new OkRequestBody(request, config, wireObject);
				builder.put(requestBody);
				break;
			case "PATCH" :
				requestBody = new OkRequestBody(request, config, wireObject);
				builder.patch(requestBody);
				break;
			case "POST" :
				requestBody = new OkRequestBody(request, config, wireObject);
				builder.post(requestBody);
				break;
			default:
				builder.get();
        }
		return builder.build();
	}
}
