/*
 * Checks the text built by Wire.wire and the cutting of long values by Wire.replaceLog. Each
 * logged line is expected as "<n> - " plus a marker. Here n is shared by all lines of one call and
 * is one higher on the next call, and every line ends with the platform line separator.
 */
package com.dradano.production.sdk.log;

import static org.junit.Assert.*;

import com.dradano.production.sdk.OpenResponse;

import java.util.Arrays;

import org.junit.Test;

public class WireTest {

	private static final String LINE = System.getProperty("line.separator");

	@Test
	public void wireWritesEachPartOnItsLine() {
		OpenResponse out = new OpenResponse();
		out.setCode(200);
		out.setBody("done");
		Wire.WireObject first = Wire.WireObject.build("u").setApiType("order")
				.setIn("{\"id\":1}").setOut(out).setException(new RuntimeException("boom")).setTime(42);
		Wire.WireObject second = Wire.WireObject.build("u").setException(new RuntimeException("refused"));
		String log = Wire.wire(first);
		// The number prefix is read from the output instead of being fixed, since its value
		// depends on earlier calls.
		String n = log.trim().split(" ")[0];
		for (String line : new String[] { ">> api-url:  u", ">> api-type: order", ">> api-in:   {\"id\":1}",
				"<< api-out:  {\"body\":\"done\",\"code\":200}", "<< api-ex:   boom", "<< api-time:  42毫秒" }) {
			assertTrue(line, log.contains(n + " - " + line + LINE));
		}
		String next = (Long.parseLong(n) + 1) + " - << ";
		// A wire object with no output still prints an empty api-out line right before api-ex.
		assertTrue(Wire.wire(second).contains(next + "api-out:  " + LINE + next + "api-ex:   refused" + LINE));
	}

	@Test
	public void replaceLogCutsLongValues() {
		char[] chars = new char[2000];
		Arrays.fill(chars, 'x');
		String big = new String(chars);
		// The 2000-character value becomes "*" and the space after its colon disappears, while the
		// short value stays.
		assertEquals("{\"a\":\"*\",\"b\":\"short\"}", Wire.replaceLog("{\"a\": \"" + big + "\",\"b\":\"short\"}"));
		OpenResponse out = new OpenResponse();
		out.setBody(big);
		assertTrue(Wire.wire(Wire.WireObject.build("u").setOut(out)).contains("api-out:  {\"body\":\"*\",\"code\":0}"));
		String kept = "{\"a\":\"" + big.substring(1) + "\"}";
		// A 1999-character value is kept whole, so in this case the cut starts at 2000 characters.
		assertEquals(kept, Wire.replaceLog(kept));
		// Null input yields an empty string rather than an exception.
		assertEquals("", Wire.replaceLog(null));
	}
}
