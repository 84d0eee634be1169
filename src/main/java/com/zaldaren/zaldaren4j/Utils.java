/*
 * Text helpers for the client. They pull the text between the first "<tag>" and the next "</" out
 * of a response body, optionally as a number. They also fetch a URL body as one string and escape
 * a few characters for query strings. No XML parser is used, so lookups match literal tag text
 * only.
 */
package com.zaldaren.zaldaren4j;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.commons.lang.StringUtils;

public class Utils {
	
	/**
	 * Returns "" when the tag is absent. For "<a><b>1</b></a>" and tag a the result is "<b>1",
	 * because the cut stops at the first closing marker of any tag.
	 */
	public static String getXMLValue(String xml, String tag) {
		tag = "<" + tag + ">";
		if (xml.indexOf(tag) == -1) return "";
		xml = xml.substring(xml.indexOf(tag) + tag.length());
		xml = xml.substring(0,xml.indexOf("</"));

		return xml;
	}
	
	public static int getXMLInt(String xml, String tag) {
		tag = "<" + tag + ">";
		if (xml.indexOf(tag) == -1) return 0;
		xml = xml.substring(xml.indexOf(tag) + tag.length());
		String returnValue = xml.substring(0,xml.indexOf("</"));
		try {
			// Commas are stripped so "1,234" parses as 1234; a missing tag and unparseable text
			// both give 0, as in the long and double variants.
			returnValue = returnValue.replaceAll(",", "");
			return Integer.parseInt(returnValue);
		} catch (NumberFormatException ex) {
			return 0;
		}
	}
	
	public static long getXMLLong(String xml, String tag) {
		tag = "<" + tag + ">";
		if (xml.indexOf(tag) == -1) return 0;
		xml = xml.substring(xml.indexOf(tag) + tag.length());
		String returnValue = xml.substring(0,xml.indexOf("</"));
		try {
			returnValue = returnValue.replaceAll(",", "");
			return Long.parseLong(returnValue);
		} catch (NumberFormatException ex) {
			return 0;
		}
	}
	
	public static double getXMLDouble(String xml, String tag) {
		tag = "<" + tag + ">";
		if (xml.indexOf(tag) == -1) return 0;
		xml = xml.substring(xml.indexOf(tag) + tag.length());
		String returnValue = xml.substring(0,xml.indexOf("</"));
		try {
			returnValue = returnValue.replaceAll(",", "");
			return Double.parseDouble(returnValue);
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	/**
	 * Returns the contents from the passed in url, with the lines joined
	 * without separators.
	 * @param url
	 */
	public static String getURLContents(String url) throws Exception {
		
	    // Bytes are decoded with the platform default charset, and the reader is closed on return
	    // or on exception.
	    try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
		    StringBuilder contents = new StringBuilder();
		    String line = "";
		    while ((line = in.readLine()) != null) {
		    	contents.append(line);
		    }
		    
		    return contents.toString();
	    }
	    
	}
	
	/**
	 * Only space, @, colon and comma are replaced, so "a b@c" becomes "a+b%40c" and other reserved
	 * characters pass through unchanged.
	 */
	public static String convertTextToQuery(String preQuery) {
		preQuery = StringUtils.replace(preQuery, " ", "+");
		preQuery = StringUtils.replace(preQuery, "@", "%40");
		preQuery = StringUtils.replace(preQuery, ":", "%3A");
		preQuery = StringUtils.replace(preQuery, ",", "%2C");
		return preQuery;
	}
	
}
