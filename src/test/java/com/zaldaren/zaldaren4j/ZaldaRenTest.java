/*
 * Exercises every ZaldaRen lookup over real HTTP: a JDK HttpServer on a free localhost port
 * replies with whatever XML the current test stored in body, and saves the raw path and query it
 * received in request. Each test sets body, makes one call, then asserts both the request and the
 * parsed fields, so body and request are state shared between the test thread and the server's
 * handler. The server starts and zaldaren.site is set once in @BeforeClass, before any ZaldaRen is
 * used, and the server stops in @AfterClass.
 */
package com.zaldaren.zaldaren4j;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Runs each lookup against a local server that answers with the body a test sets and records the
 * path and query it was sent.
 */
public class ZaldaRenTest {
	
	private static HttpServer server;
	private static String body;
	private static String request;
	private final ZaldaRen zaldaRen = new ZaldaRen("KEY");
	
	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, read back below through getAddress.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// The raw path and query keep their percent-encoding, so tests can assert on Ann+Lee
			// and %2C as sent.
			request = exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery();
			byte[] bytes = body.getBytes("UTF-8");
			// The length is the byte count of the UTF-8 body, not its character count.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		// WEB_SITE is read once, when ZaldaRen is first used.
		System.setProperty("zaldaren.site", "http://localhost:" + server.getAddress().getPort());
	}
	
	@AfterClass
	public static void stopServer() {
		// Delay 0 stops the server at once, without waiting for open exchanges.
		server.stop(0);
	}
	
	@Test
	public void getZipData() throws Exception {
		// Covers a comma in a number, 49,170 to 49170, and elements not checked elsewhere, such as
		// <less150000> and <female>.
		body = "<response><zipCode>12180</zipCode><city>Troy</city><state>NY</state><latitude>42.73</latitude>"
				+ "<population>49,170</population><less150000>8.5</less150000><female>51.2</female></response>";
		ZipData zip = zaldaRen.getZipData("12180");
		// The whole string is compared, so parameter order and the API key placed last are part of
		// what is checked.
		assertEquals("/query_zip/?type=lookup&zip=12180&API=KEY", request);
		assertEquals("12180", zip.getZip());
		assertEquals("Troy", zip.getCity());
		assertEquals(42.73, zip.getLatitude(), 0);
		assertEquals(49170, zip.getPopulation());
		assertEquals(8.5, zip.getLess150000(), 0);
		assertEquals(51.2, zip.getFemale(), 0);
	}
	
	@Test
	public void getZipDataByLatitudeLongitude() throws Exception {
		body = "<response><zipCode>12180</zipCode><city>Troy</city></response>";
		ZipData zip = zaldaRen.getZipDataByLatitudeLongitude(42.7, -73.6);
		// The coordinates go out as 42.7 and -73.6, with the minus sign unescaped.
		assertEquals("/query_zip/?type=latitudeLongitude&latitude=42.7&longitude=-73.6&API=KEY", request);
		assertEquals("12180", zip.getZip());
		assertEquals("Troy", zip.getCity());
	}
	
	@Test
	public void getDistanceBetweenZips() throws Exception {
		body = "<response><distance>1,204</distance></response>";
		// The distance 1,204 comes back as the whole number 1204.
		assertEquals(1204, zaldaRen.getDistanceBetweenZips("12180", "60601"));
		assertEquals("/query_zip/?type=distance&zip1=12180&zip2=60601&API=KEY", request);
	}
	
	@Test
	public void getZipsWithinDistance() throws Exception {
		body = "<response><zipsWithinDistance>12180,12182,12203</zipsWithinDistance></response>";
		// The comma-separated text is split into a list in the order given.
		assertEquals(Arrays.asList("12180", "12182", "12203"), zaldaRen.getZipsWithinDistance("12180", 10));
		assertEquals("/query_zip/?type=zipsWithinDistance&zip=12180&distance=10&API=KEY", request);
	}
	
	@Test
	public void getIpDataByString() throws Exception {
		body = "<response><ipAddress>192.0.2.7</ipAddress><ip_code>3221225991</ip_code><city>Troy</city>"
				+ "<countryCode>US</countryCode><zip>12180</zip><longitude>-73.68</longitude></response>";
		IpData ip = zaldaRen.getIpData("192.0.2.7");
		assertEquals("/query_ip/?type=ip&ip=192.0.2.7&API=KEY", request);
		assertEquals("192.0.2.7", ip.getIpAddress());
		// 3221225991 is above int's range, so this checks that it is read as a long.
		assertEquals(3221225991L, ip.getIp_code());
		assertEquals("Troy", ip.getCity());
		assertEquals("US", ip.getCountryCode());
		assertEquals("12180", ip.getZip());
		assertEquals(-73.68, ip.getLongitude(), 0);
	}
	
	@Test
	public void getIpDataByInetAddress() throws Exception {
		body = "<response><ipAddress>192.0.2.7</ipAddress><regionName>New York</regionName></response>";
		// The cast is needed because 192 does not fit a signed byte; getByAddress makes the
		// address with no name lookup, and the request shows the same dotted form as the String
		// overload.
		IpData ip = zaldaRen.getIpData(InetAddress.getByAddress(new byte[] { (byte) 192, 0, 2, 7 }));
		assertEquals("/query_ip/?type=ip&ip=192.0.2.7&API=KEY", request);
		assertEquals("New York", ip.getRegionName());
	}
	
	@Test
	public void getPersonByIP() throws Exception {
		// The answer has city, state, zipCode and latitude both at the top and inside
		// <demographicData>, with different values, so the assertions show which copy goes where.
		body = "<response><numberOfResults>2</numberOfResults>"
				+ "<match><streetAddress>12 Elm St</streetAddress><ID>1</ID><name>Ann Lee</name><zip>12180</zip></match>"
				+ "<match><streetAddress>3 Oak Ave</streetAddress><ID>2</ID><name>Ann B Lee</name><zip>12203</zip></match>"
				+ "<residents><firstname>Ann</firstname><middlename></middlename><lastname>Lee</lastname>"
				+ "<gender>F</gender><probability>0.98</probability></residents>"
				+ "<residents><firstname>Bo</firstname><middlename>J</middlename><lastname>Lee</lastname>"
				+ "<gender>M</gender><probability>0.9</probability></residents>"
				+ "<phones><fullPhone>518-555-0101</fullPhone><areaCode>518</areaCode><exchange>555</exchange>"
				+ "<lineNumber>0101</lineNumber></phones><phones><fullPhone>518-555-0199</fullPhone></phones>"
				+ "<displayName>Ann Lee</displayName><fullStreet>12 Elm St</fullStreet><city>Troy</city><state>NY</state>"
				+ "<zipCode>12180</zipCode><homeowner>YES</homeowner><latitude>42.7301</latitude><estimate>210,000</estimate>"
				+ "<houseBuilt>1925</houseBuilt><bathrooms>1.5</bathrooms><dateSold>2019-06-01</dateSold>"
				+ "<demographicData><zipCode>12180</zipCode><city>Troy City</city><state>New York</state>"
				+ "<latitude>42.73</latitude><population>49170</population></demographicData></response>";
		PersonData person = zaldaRen.getPersonByIP("Ann Lee", "192.0.2.7");
		// The space in the name goes out as +.
		assertEquals("/query_person/?type=ip&name=Ann+Lee&ip=192.0.2.7&API=KEY", request);
		assertEquals(2, person.getNumberOfMatches());
		assertEquals(2, person.getMatches().size());
		assertEquals("3 Oak Ave", person.getMatches().get(1).address);
		assertEquals(2, person.getMatches().get(1).id);
		assertEquals("Ann B Lee", person.getMatches().get(1).name);
		assertEquals("12203", person.getMatches().get(1).zip);
		assertEquals(2, person.getResidents().size());
		assertEquals("J", person.getResidents().get(1).middleName);
		assertEquals("M", person.getResidents().get(1).gender);
		assertEquals(0.9, person.getResidents().get(1).genderProbability, 0);
		assertEquals(2, person.getPhoneNumbers().size());
		assertEquals("0101", person.getPhoneNumbers().get(0).lineNumber);
		assertEquals("518-555-0199", person.getPhoneNumbers().get(1).fullPhone);
		assertEquals("Troy", person.getCity());
		assertEquals("NY", person.getState());
		assertTrue(person.isHomeowner());
		assertEquals(42.7301, person.getLatitude(), 0);
		// 210,000 loses its comma to become 210000.
		assertEquals(210000, person.getEstimate(), 0);
		assertEquals(1925, person.getHouseBuilt());
		assertEquals(1.5, person.getBathrooms(), 0);
		assertEquals("2019-06-01", person.getDateSold());
		// These come from <demographicData>, not from the person's top-level city and state.
		assertEquals("Troy City", person.getZipData().getCity());
		assertEquals("New York", person.getZipData().getState());
		assertEquals(42.73, person.getZipData().getLatitude(), 0);
		assertEquals(49170, person.getZipData().getPopulation());
	}
	
	@Test
	public void getPersonByZip() throws Exception {
		// homeowner no with an estimate of 1 checks that estimate stays 0 when the person is not a
		// homeowner, and that no <match> blocks give an empty list.
		body = "<response><numberOfResults>0</numberOfResults><homeowner>no</homeowner><estimate>1</estimate>"
				+ "<demographicData></demographicData></response>";
		PersonData person = zaldaRen.getPersonByZip("Ann Lee", "12180");
		assertEquals("/query_person/?type=zip&name=Ann+Lee&zip=12180&API=KEY", request);
		assertFalse(person.isHomeowner());
		assertEquals(0, person.getEstimate(), 0);
		assertTrue(person.getMatches().isEmpty());
	}
	
	@Test
	public void getPersonByAddress() throws Exception {
		body = "<response><numberOfResults>1</numberOfResults><displayName>Ann Lee</displayName>"
				+ "<demographicData></demographicData></response>";
		PersonData person = zaldaRen.getPersonByAddress("Ann Lee", "12 Elm St, Troy");
		// Spaces go out as + and the comma as %2C.
		assertEquals("/query_person/?type=address&name=Ann+Lee&address=12+Elm+St%2C+Troy&API=KEY", request);
		assertEquals("Ann Lee", person.getDisplayName());
	}
	
	@Test
	public void errorAnswerThrowsWithErrorText() throws Exception {
		body = "<response><error>ERROR: unknown zip 00000</error></response>";
		try {
			zaldaRen.getZipData("00000");
			// fail() throws AssertionError, an Error rather than an Exception, so the catch below
			// does not swallow it.
			fail();
		} catch (Exception ex) {
			// The message is the <error> text unchanged.
			assertEquals("ERROR: unknown zip 00000", ex.getMessage());
		}
	}
	
}
