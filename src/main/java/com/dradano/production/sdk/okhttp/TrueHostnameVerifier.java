/*
 * Hostname verifier that accepts every hostname, returning true without looking at the session.
 */
package com.dradano.production.sdk.okhttp;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class TrueHostnameVerifier implements HostnameVerifier {
	@Override
	public boolean verify(String hostname, SSLSession sslSession) {
		return true;
	}
}
