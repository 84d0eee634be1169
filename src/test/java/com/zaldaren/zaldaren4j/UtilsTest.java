/*
 * Pins Utils' conversions on one fixed XML string: an absent tag gives "" or 0, numbers lose their
 * thousands commas before parsing, text that still won't parse gives 0, and convertTextToQuery
 * escapes only space, @, colon and comma.
 */
package com.zaldaren.zaldaren4j;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilsTest {
	
	private static final String XML = "<r><a>12,345</a><b>Troy</b><c>n/a</c><d>1,234.5</d></r>";
	
	@Test
	public void absentTagGivesEmptyAndZero() {
		assertEquals("", Utils.getXMLValue(XML, "x"));
		assertEquals(0, Utils.getXMLInt(XML, "x"));
		assertEquals(0, Utils.getXMLLong(XML, "x"));
		assertEquals(0, Utils.getXMLDouble(XML, "x"), 0);
	}
	
	@Test
	public void numbersLoseTheirCommas() {
		assertEquals("12,345", Utils.getXMLValue(XML, "a"));
		assertEquals(12345, Utils.getXMLInt(XML, "a"));
		assertEquals(12345L, Utils.getXMLLong(XML, "a"));
		assertEquals(1234.5, Utils.getXMLDouble(XML, "d"), 0);
	}
	
	@Test
	public void unparsableTextGivesZero() {
		assertEquals(0, Utils.getXMLInt(XML, "c"));
		assertEquals(0, Utils.getXMLLong(XML, "b"));
		assertEquals(0, Utils.getXMLDouble(XML, "c"), 0);
		// 1,234.5 gives 0 as an int: the comma goes, but the decimal point still fails integer
		// parsing.
		assertEquals(0, Utils.getXMLInt(XML, "d"));
	}
	
	@Test
	public void convertTextToQueryReplacesFourCharacters() {
		assertEquals("a+b%40c%3Ad%2Ce&f", Utils.convertTextToQuery("a b@c:d,e&f"));
	}
	
}
