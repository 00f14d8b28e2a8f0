package com.tellavan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.io.ByteStreams;
import com.google.common.io.MoreFiles;
import com.google.common.io.RecursiveDeleteOption;
import com.jfinal.core.JFinalFilter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;

import javax.servlet.DispatcherType;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Runs the service once for all tests, through JFinal's filter as web.xml sets it, on an empty
 * database under target/testdata, and calls it over HTTP on loopback.
 */
public class Service {
	/**
	 * 0 means the server has not started. start() sets it once, so later calls return at once.
	 */
	private static int port;
	/**
	 * Never reset, so no two tokens within one run share a suffix.
	 */
	private static int tokens;
	/** Whether the catalogue's tables stood right after the start, before any call. */
	public static boolean tablesAfterStart;

	public static class Reply {
		public int status;
		public String type;
		public String length;
		public byte[] bytes;

		public String text() {
			return new String(bytes, StandardCharsets.UTF_8);
		}

		public JSONObject json() {
			return JSON.parseObject(text());
		}
	}

	public static synchronized void start() throws Exception {
		if (port != 0) return;
		File data = new File("target/testdata");
		// Wiping target/testdata gives every run an empty database, which tablesAfterStart depends
		// on. ALLOW_INSECURE lets the delete go ahead where the file system cannot do it securely.
		if (data.exists()) MoreFiles.deleteRecursively(data.toPath(), RecursiveDeleteOption.ALLOW_INSECURE);
		// Port 0 lets the system pick a free port. The real port is read once the server has
		// started.
		Server server = new Server(0);
		ServletContextHandler context = new ServletContextHandler();
		context.setResourceBase("src/main/webapp");
		FilterHolder jfinal = new FilterHolder(JFinalFilter.class);
		jfinal.setInitParameter("configClass", "com.tellavan.jfinal.AppConfig");
		context.addFilter(jfinal, "/*", EnumSet.of(DispatcherType.REQUEST));
		server.setHandler(context);
		server.start();
		port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		// Checked before any request, so a true value comes from the start-up itself.
		tablesAfterStart = new File(data, "res/db/benefits.mv.db").exists();
	}

	public static String enc(String s) throws IOException {
		return URLEncoder.encode(s, "utf-8");
	}

	/** GET /h4/pc/{call} with a token header, or without one where token is null. */
	public static Reply get(String call, String token) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/h4/pc/" + call).openConnection();
		if (token != null) con.setRequestProperty("token", token);
		Reply reply = new Reply();
		reply.status = con.getResponseCode();
		reply.type = con.getContentType();
		reply.length = con.getHeaderField("Content-Length");
		// For status 400 and above, getInputStream throws, so the body comes from getErrorStream.
		// That stream may be null, which leaves an empty body.
		try (InputStream in = reply.status < 400 ? con.getInputStream() : con.getErrorStream()) {
			reply.bytes = in == null ? new byte[0] : ByteStreams.toByteArray(in);
		}
		return reply;
	}

	/** A token the phone would send: the current hour and 12 hex digits that no call has used. */
	public static synchronized String token() {
		// For example, the hour 2016-01-08 15 and the third token give "2016010815000000000003".
		return new SimpleDateFormat("yyyyMMddHH").format(new Date()) + String.format("%012X", ++tokens);
	}

	public static Reply get(String call) throws Exception {
		return get(call, token());
	}
}
