package com.fennerix.webservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import android.util.Log;

/**
 * Calls the web service over HTTP. Each method is one call, posted to the service's address plus
 * the method's name, with the phone number that keys it and its values as form fields. A select
 * returns the service's answer as text, or "" when the service can't be reached, never null.
 * The address is the system property "webservice.url"; by default the stand-in server of stubs/
 * on this machine.
 */
public class WebServiceCaller {
	public static final String URL_PROPERTY = "webservice.url";
	static final String DEFAULT_URL = "http://localhost:8080/";

	public static String selectAutoReplyService(String phoneNumber) {
		return call("selectAutoReplyService", phoneNumber);
	}

	public static String selectAutoReplyText(String phoneNumber) {
		return call("selectAutoReplyText", phoneNumber);
	}

	public static String selectAutoReplyPhoneNumFlag(String phoneNumber) {
		return call("selectAutoReplyPhoneNumFlag", phoneNumber);
	}

	public static void insertAutoReplyService(String flag, String phoneNumber) {
		call("insertAutoReplyService", phoneNumber, flag);
	}

	public static void insertAutoReplyText(String textNum, String text, String phoneNumber) {
		call("insertAutoReplyText", phoneNumber, textNum, text);
	}

	public static void insertAutoReplyPhoneNumFlag(String flag, String phoneNumber) {
		call("insertAutoReplyPhoneNumFlag", phoneNumber, flag);
	}

	public static String selectDeliveryPhoneList(String phoneNumber) {
		return call("selectDeliveryPhoneList", phoneNumber);
	}

	public static String selectDeliverySmsList(String phoneNumber) {
		return call("selectDeliverySmsList", phoneNumber);
	}

	public static String selectDeliveryPhoneNumber01(String phoneNumber) {
		return call("selectDeliveryPhoneNumber01", phoneNumber);
	}

	public static String selectDeliveryPhoneNumber02(String phoneNumber) {
		return call("selectDeliveryPhoneNumber02", phoneNumber);
	}

	public static String selectDeliveryPhoneNumber03(String phoneNumber) {
		return call("selectDeliveryPhoneNumber03", phoneNumber);
	}

	public static void insertDeliveryPhoneList(String flag, String phoneNumber) {
		call("insertDeliveryPhoneList", phoneNumber, flag);
	}

	public static void insertDeliverySmsList(String flag, String phoneNumber) {
		call("insertDeliverySmsList", phoneNumber, flag);
	}

	public static void insertDeliveryPhoneNumber01(String number, String phoneNumber) {
		call("insertDeliveryPhoneNumber01", phoneNumber, number);
	}

	public static void insertDeliveryPhoneNumber02(String number, String phoneNumber) {
		call("insertDeliveryPhoneNumber02", phoneNumber, number);
	}

	public static void insertDeliveryPhoneNumber03(String number, String phoneNumber) {
		call("insertDeliveryPhoneNumber03", phoneNumber, number);
	}

	public static void insertEmail(String email, String phoneNumber) {
		call("insertEmail", phoneNumber, email);
	}

	private static String call(String method, String phoneNumber, String... values) {
		try {
			StringBuilder form = new StringBuilder("phoneNumber=").append(encode(phoneNumber));
			for (String value : values) {
				form.append("&value=").append(encode(value));
			}
			URL url = new URL(System.getProperty(URL_PROPERTY, DEFAULT_URL) + method);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();

				InputStream in = connection.getInputStream();
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				for (int n; (n = in.read(buffer)) != -1;) {
					answer.write(buffer, 0, n);
				}
				in.close();
				return answer.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e("WebServiceCaller", method + " failed", e);
			return "";
		}
	}

	private static String encode(String value) throws IOException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}
}
