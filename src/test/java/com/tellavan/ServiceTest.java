package com.tellavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tellavan.Service.Reply;

import org.junit.BeforeClass;
import org.junit.Test;

/** The service answers through its handlers and interceptors. */
public class ServiceTest {

	@BeforeClass
	public static void start() throws Exception {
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
		assertEquals(String.valueOf(r.bytes.length), r.length);
	}

	@Test
	public void callWithoutTokenIsRefused() throws Exception {
		assertEquals(422, Service.get("test", null).json().getIntValue("code"));
	}

	@Test
	public void unknownCallAnswers404() throws Exception {
		assertEquals(404, Service.get("nothing").json().getIntValue("code"));
	}

	@Test
	public void failingActionAnswers500() throws Exception {
		assertEquals(500, Service.get("vedio?fileId=x").json().getIntValue("code"));
	}
}
