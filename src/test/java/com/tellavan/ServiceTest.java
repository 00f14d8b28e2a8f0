package com.tellavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellavan.Service.Reply;
import com.tellavan.jfinal.common.TokenManager;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

/** The service answers through its handlers and interceptors. */
public class ServiceTest {

	@BeforeClass
	public static void start() throws Exception {
		// The server starts only on the first call, so all test classes share one instance.
		Service.start();
	}

	@Test
	public void firstStartCreatesTheCatalogue() {
		assertTrue(Service.tablesAfterStart);
	}

	@Test
	public void testAnswersOkWithItsLength() throws Exception {
		Reply r = Service.get("test");
		assertEquals("{\"status\":\"ok\"}", r.text());
		// The Content-Length header must equal the number of body bytes.
		assertEquals(String.valueOf(r.bytes.length), r.length);
	}

	@Test
	public void callNeedsAnUnusedTokenOfTheCurrentHour() throws Exception {
		String token = Service.token();
		// A missing header, one that is too short, and one from a past hour all get 422.
		for (String refused : new String[] { null, "1", "2016010815AB7E87AE417B" }) {
			assertEquals(422, Service.get("test", refused).json().getIntValue("code"));
		}
		assertEquals("ok", Service.get("test", token).json().getString("status"));
		// A token that has already been used once is refused.
		assertEquals(422, Service.get("test", token).json().getIntValue("code"));
	}

	@Test
	public void tokenOfANewHourIsTakenAfterTokensOfAnEarlierOne() throws Exception {
		// Reflection pushes flagtime back to an earlier hour. A token of the current hour must
		// still pass.
		Field flagtime = TokenManager.class.getDeclaredField("flagtime");
		flagtime.setAccessible(true);
		flagtime.set(null, "2016010815");
		assertEquals("ok", Service.get("test").json().getString("status"));
	}

	@Test
	public void unknownCallAnswers404() throws Exception {
		assertEquals(404, Service.get("nothing").json().getIntValue("code"));
	}

	@Test
	public void failingActionAnswers500() throws Exception {
		// fileId "x" makes the action fail, and the error comes back as JSON with code 500.
		assertEquals(500, Service.get("vedio?fileId=x").json().getIntValue("code"));
	}
}
