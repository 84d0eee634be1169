/*
 * Client for a remote query service. Each public method builds a URL from WEB_SITE, one of three
 * endpoint paths, its arguments and the instance's API key, then fetches the body through
 * Utils.getURLContents. It passes the body to checkForError and then maps tag text into IpData,
 * ZipData, PersonData or plain values. Parsing is by first-occurrence tag search rather than an
 * XML parser, so the populate methods depend on which tags appear earlier in the body. The key is
 * the only per-instance state, fixed at construction, while WEB_SITE is shared by all instances.
 */
package com.zaldaren.zaldaren4j;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import com.zaldaren.zaldaren4j.PersonData.MatchData;
import com.zaldaren.zaldaren4j.PersonData.PhoneData;
import com.zaldaren.zaldaren4j.PersonData.ResidentData;

public class ZaldaRen {
	/**
	 * Read once when the class loads, so the zaldaren.site property must be set before first use
	 * to redirect requests.
	 */
	private static final String WEB_SITE = System.getProperty("zaldaren.site", "https://query.zaldaren.com");
	private static final String QUERY_IP = "/query_ip/";
	private static final String QUERY_ZIP = "/query_zip/";
	private static final String QUERY_PERSON = "/query_person/";
	
	private String apiKey;
	
	/**
	 * Kept private so every instance is built with a key.
	 */
	@SuppressWarnings("unused")
	private ZaldaRen() {
		
	}
	
	public ZaldaRen(String apiKey) {
		this.apiKey = apiKey;
	}
	
	/**
	 * Both zips go into the URL unescaped; the <distance> value is parsed with commas removed and
	 * becomes 0 if missing or non-numeric.
	 */
	public int getDistanceBetweenZips(String zip1, String zip2) throws Exception {
		
		String query = WEB_SITE + QUERY_ZIP + "?type=distance&zip1=" + zip1 + "&zip2=" + zip2 + "&API=" + this.apiKey;
		String response = Utils.getURLContents(query);
		
		// Runs before parsing so an error body raises an exception instead of yielding zeroed
		// fields; every query method keeps this order.
		this.checkForError(response);
		
		return Utils.getXMLInt(response, "distance");
	
	}
	
	public List<String> getZipsWithinDistance(String zip, int distance) throws Exception {
		
		String query = WEB_SITE + QUERY_ZIP + "?type=zipsWithinDistance&zip=" + zip + "&distance=" + distance + "&API=" + this.apiKey;
		String response = Utils.getURLContents(query);
		
		this.checkForError(response);
		
		// The tag holds a comma list; StringTokenizer drops empty tokens, so "a,,b" yields two
		// entries and an absent tag an empty list.
		String zips = Utils.getXMLValue(response, "zipsWithinDistance");
		StringTokenizer stok = new StringTokenizer(zips,",");
		List<String> zipList = new ArrayList<String>();
		while (stok.hasMoreTokens()) {
			zipList.add(stok.nextToken());
		}
		
		return zipList;
	
	}
	
	/**
	 * The doubles are appended with Double.toString, so 40.5 is sent as "40.5" but 0.0001 is sent
	 * as "1.0E-4".
	 */
	public ZipData getZipDataByLatitudeLongitude(double latitude, double longitude) throws Exception {
		
		String query = WEB_SITE + QUERY_ZIP + "?type=latitudeLongitude&latitude=" + latitude + "&longitude=" + longitude + "&API=" + this.apiKey;
		
		String response = Utils.getURLContents(query);
		
		this.checkForError(response);
		
		return populateZipData(response);
		
	}
	
	public ZipData getZipData(String zip) throws Exception {
		
		String query = WEB_SITE + QUERY_ZIP + "?type=lookup&zip=" + zip + "&API=" + this.apiKey;
		
		String response = Utils.getURLContents(query);
		
		this.checkForError(response);
		
		return populateZipData(response);
		
	}
	
	/**
	 * The address string is inserted as given; this overload and the InetAddress one differ only
	 * in how the text is obtained.
	 */
	public IpData getIpData(String ipAddress) throws Exception {
		
		String query = WEB_SITE + QUERY_IP + "?type=ip&ip=" + ipAddress + "&API=" + this.apiKey;
		
		String response = Utils.getURLContents(query);
		
		this.checkForError(response);
		
		return populateIpData(response);
		
	}
	
	public IpData getIpData(InetAddress netAddress) throws Exception {
		
		// getHostAddress gives the literal text form, so no name lookup is made here.
		String query = WEB_SITE + QUERY_IP + "?type=ip&ip=" + netAddress.getHostAddress() + "&API=" + this.apiKey;
		
		String response = Utils.getURLContents(query);
		
		this.checkForError(response);
		
		return populateIpData(response);
		
	}
	
	public PersonData getPersonByIP(String name, String ipAddress) throws Exception {
		
		// Only the name is escaped, via convertTextToQuery; the ip argument is sent raw.
		name = Utils.convertTextToQuery(name);
		String query = WEB_SITE + QUERY_PERSON + "?type=ip&name=" + name + "&ip=" + ipAddress + "&API=" + this.apiKey;
		
		String response = Utils.getURLContents(query);
		
		this.checkForError(response);
		
		return populatePersonData(response);
		
	}
	
	public PersonData getPersonByZip(String name, String zip) throws Exception {
		
		name = Utils.convertTextToQuery(name);
		String query = WEB_SITE + QUERY_PERSON + "?type=zip&name=" + name + "&zip=" + zip + "&API=" + this.apiKey;
		
		String response = Utils.getURLContents(query);
		
		this.checkForError(response);
		
		return populatePersonData(response);
		
	}
	
	public PersonData getPersonByAddress(String name, String address) throws Exception {
		
		name = Utils.convertTextToQuery(name);
		// Both name and address pass through convertTextToQuery, so spaces become + and commas %2C
		// before concatenation.
		address = Utils.convertTextToQuery(address);
		String query = WEB_SITE + QUERY_PERSON + "?type=address&name=" + name + "&address=" + address + "&API=" + this.apiKey;
		
		String response = Utils.getURLContents(query);
		
		this.checkForError(response);
		
		return populatePersonData(response);
		
	}
	
	/**
	 * Matches the literal uppercase text ERROR anywhere in the body, including inside data values.
	 * It throws with the <error> tag text as message, or "" if that tag is absent.
	 */
	private void checkForError(String response) throws Exception {
		
		if (response.indexOf("ERROR") > -1) {
			throw new Exception(Utils.getXMLValue(response, "error"));
		}
		
	}
	
	/**
	 * Each field uses the first occurrence of its tag; text fields default to "" and numeric ones
	 * to 0 when a tag is missing.
	 */
	private IpData populateIpData(String response) {
		
		IpData ip = new IpData();
		
		ip.setCity(Utils.getXMLValue(response, "city"));
		ip.setCountryCode(Utils.getXMLValue(response, "countryCode"));
		ip.setCountryName(Utils.getXMLValue(response, "countryName"));
		ip.setIpAddress(Utils.getXMLValue(response, "ipAddress"));
		ip.setIp_code(Utils.getXMLLong(response, "ip_code"));
		ip.setLatitude(Utils.getXMLDouble(response, "latitude"));
		ip.setLongitude(Utils.getXMLDouble(response, "longitude"));
		ip.setRegionCode(Utils.getXMLValue(response, "regionCode"));
		ip.setRegionName(Utils.getXMLValue(response, "regionName"));
		ip.setState(Utils.getXMLValue(response, "state"));
		ip.setZip(Utils.getXMLValue(response, "zip"));
		
		return ip;		
		
	}
	
	private PersonData populatePersonData(String response) {
		
		PersonData p = new PersonData();
		
		// Parsed with Integer.parseInt directly, so a missing <numberOfResults> tag ("") or text
		// with commas throws NumberFormatException rather than giving 0.
		p.setNumberOfMatches(Integer.parseInt(Utils.getXMLValue(response,"numberOfResults")));
		
		List<MatchData> matches = new ArrayList<MatchData>();
		// Each loop walks its own copy of the full body. It reads the first matching tags in the
		// remaining text, then drops everything through the block's closing tag, so the next pass
		// sees the next block. With two <match> blocks the loop runs twice and adds two entries.
		String matchResponse = response;
		while (matchResponse.indexOf("<match>") > -1) {
			MatchData match = p.new MatchData();
			match.address = Utils.getXMLValue(matchResponse, "streetAddress");
			match.id = Utils.getXMLInt(matchResponse, "ID");
			match.name = Utils.getXMLValue(matchResponse, "name");
			match.zip = Utils.getXMLValue(matchResponse, "zip");
			
			matchResponse = matchResponse.substring(matchResponse.indexOf("</match>") + "</match>".length());
			
			matches.add(match);
		}
		p.setMatches(matches);
		
		List<ResidentData> residents = new ArrayList<ResidentData>();
		String residentResponse = response;
		// Residents and phones repeat the same scan independently from the start of the body, with
		// the repeated element's own tag marking each block.
		while (residentResponse.indexOf("<residents>") > -1) {
			ResidentData resident = p.new ResidentData();
			resident.firstName = Utils.getXMLValue(residentResponse, "firstname");
			resident.lastName = Utils.getXMLValue(residentResponse, "lastname");
			resident.middleName = Utils.getXMLValue(residentResponse, "middlename");
			resident.gender = Utils.getXMLValue(residentResponse, "gender");
			resident.genderProbability = Utils.getXMLDouble(residentResponse, "probability");
			
			residentResponse = residentResponse.substring(residentResponse.indexOf("</residents>") + "</residents>".length());
			
			residents.add(resident);
		}
		p.setResidents(residents);
		
		List<PhoneData> phoneNumbers = new ArrayList<PhoneData>();
		String phoneResponse = response;
		while (phoneResponse.indexOf("<phones>") > -1) {
			PhoneData phonenumber = p.new PhoneData();
			phonenumber.fullPhone = Utils.getXMLValue(phoneResponse, "fullPhone");
			phonenumber.areaCode = Utils.getXMLValue(phoneResponse, "areaCode");
			phonenumber.exchange = Utils.getXMLValue(phoneResponse, "exchange");
			phonenumber.lineNumber = Utils.getXMLValue(phoneResponse, "lineNumber");
			
			phoneResponse = phoneResponse.substring(phoneResponse.indexOf("</phones>") + "</phones>".length());
			
			phoneNumbers.add(phonenumber);
		}
		p.setPhoneNumbers(phoneNumbers);
		
		// These fields are read from the whole body, so each takes the first matching tag anywhere
		// in it, not necessarily inside a particular block.
		p.setDisplayName(Utils.getXMLValue(response, "displayName"));
		p.setIncomeEstimate(Utils.getXMLDouble(response,"incomeEstimate"));
		p.setFullStreet(Utils.getXMLValue(response, "fullStreet"));
		p.setHouse(Utils.getXMLValue(response,"house"));
		p.setStreet(Utils.getXMLValue(response, "street"));
		p.setStreetType(Utils.getXMLValue(response, "streetType"));
		p.setCity(Utils.getXMLValue(response, "city"));
		p.setState(Utils.getXMLValue(response, "state"));
		p.setZipCode(Utils.getXMLValue(response, "zipCode"));
		p.setZip4(Utils.getXMLValue(response, "zip4"));
		p.setCountry(Utils.getXMLValue(response, "country"));
		// True only for text equal to yes ignoring case; a missing tag gives "" and so false.
		p.setHomeowner((Utils.getXMLValue(response, "homeowner") != null && Utils.getXMLValue(response, "homeowner").equalsIgnoreCase("yes")));
		
		// Property details are filled only for homeowners; otherwise those fields keep whatever
		// PersonData holds after construction.
		if (p.isHomeowner()) {
			p.setEstimate(Utils.getXMLDouble(response, "estimate"));
			p.setLatitude(Utils.getXMLDouble(response, "latitude"));
			p.setLongitude(Utils.getXMLDouble(response, "longitude"));
			p.setTaxAssessment(Utils.getXMLDouble(response, "taxAssessment"));
			p.setHouseBuilt(Utils.getXMLInt(response,"houseBuilt"));
			p.setLotSize(Utils.getXMLInt(response, "lotSize"));
			p.setHouseSize(Utils.getXMLInt(response, "houseSize"));
			p.setBathrooms(Utils.getXMLDouble(response, "bathrooms"));
			p.setBedrooms(Utils.getXMLDouble(response, "bedrooms"));
			p.setDateSold(Utils.getXMLValue(response, "dateSold"));
			p.setLastSoldPrice(Utils.getXMLDouble(response, "lastSoldPrice"));
			p.setNeighborhoodAvg(Utils.getXMLDouble(response, "neighborhoodAvg"));
			p.setPriceRangeHigh(Utils.getXMLDouble(response, "priceRangeHigh"));
			p.setPriceRangeLow(Utils.getXMLDouble(response, "priceRangeLow"));
		}
				
		// Cutting at <demographicData> makes populateZipData's first-occurrence lookups of city,
		// state, zipCode, latitude and longitude hit the demographic block instead of any
		// same-named tags before it. If the tag is absent, substring(-1) throws
		// StringIndexOutOfBoundsException.
		p.setZipData(populateZipData(response.substring(response.indexOf("<demographicData>"))));
		
		return p;
		
	}
	
	/**
	 * Serves both whole zip responses and the demographic slice of person responses. Integer
	 * fields go through getXMLInt and the rest through getXMLDouble, so absent tags read as 0.
	 */
	private ZipData populateZipData(String response) {
		
		ZipData z = new ZipData();
		// The zip field is taken from <zipCode>, not <zip>.
		z.setZip(Utils.getXMLValue(response, "zipCode"));
		z.setCity(Utils.getXMLValue(response, "city"));
		z.setState(Utils.getXMLValue(response, "state"));
		z.setLatitude(Utils.getXMLDouble(response, "latitude"));
		z.setLongitude(Utils.getXMLDouble(response, "longitude"));
		z.setPopulation(Utils.getXMLInt(response, "population"));
		z.setDensity(Utils.getXMLDouble(response, "density"));
		z.setHousingUnits(Utils.getXMLInt(response, "housingUnits"));
		z.setLessThan9th(Utils.getXMLDouble(response, "lessThan9th"));
		z.setNinthTo12th(Utils.getXMLDouble(response, "ninthTo12th"));
		z.setHighSchool(Utils.getXMLDouble(response, "highSchool"));
		z.setSomeCollege(Utils.getXMLDouble(response, "someCollege"));
		z.setAssociate(Utils.getXMLDouble(response, "associate"));
		z.setBachelors(Utils.getXMLDouble(response, "bachelors"));
		z.setGraduate(Utils.getXMLDouble(response, "graduate"));
		z.setHighSchoolHigher(Utils.getXMLDouble(response, "highSchoolHigher"));
		z.setBachelorsHigher(Utils.getXMLDouble(response, "bachelorsHigher"));
		z.setNeverMarried(Utils.getXMLDouble(response, "neverMarried"));
		z.setMarried(Utils.getXMLDouble(response, "married"));
		z.setSeparated(Utils.getXMLDouble(response, "separated"));
		z.setWidowed(Utils.getXMLDouble(response, "widowed"));
		z.setDivorced(Utils.getXMLDouble(response, "divorced"));
		z.setLess10000(Utils.getXMLDouble(response, "less10000"));
		z.setLess15000(Utils.getXMLDouble(response, "less15000"));
		z.setLess25000(Utils.getXMLDouble(response, "less25000"));
		z.setLess35000(Utils.getXMLDouble(response, "less35000"));
		z.setLess50000(Utils.getXMLDouble(response, "less50000"));
		z.setLess75000(Utils.getXMLDouble(response, "less75000"));
		z.setLess100000(Utils.getXMLDouble(response, "less100000"));
		z.setLess150000(Utils.getXMLDouble(response, "less150000"));
		z.setLess200000(Utils.getXMLDouble(response, "less200000"));
		z.setMore200000(Utils.getXMLDouble(response, "more200000"));
		z.setMedianSalary(Utils.getXMLInt(response, "medianSalary"));
		z.setMgtPro(Utils.getXMLDouble(response, "mgtPro"));
		z.setService(Utils.getXMLDouble(response, "service"));
		z.setSales(Utils.getXMLDouble(response, "sales"));
		z.setFarm(Utils.getXMLDouble(response, "farm"));
		z.setConstruction(Utils.getXMLDouble(response, "construction"));
		z.setProduction(Utils.getXMLDouble(response, "production"));
		z.setHispanic(Utils.getXMLDouble(response, "hispanic"));
		z.setWhite(Utils.getXMLDouble(response, "white"));
		z.setBlack(Utils.getXMLDouble(response, "black"));
		z.setNativeAmerican(Utils.getXMLDouble(response, "nativeAmerican"));
		z.setAsian(Utils.getXMLDouble(response, "asian"));
		z.setHawaiian(Utils.getXMLDouble(response, "hawaiian"));
		z.setOther(Utils.getXMLDouble(response, "other"));
		z.setMultiracial(Utils.getXMLDouble(response, "multiracial"));
		z.setMale(Utils.getXMLDouble(response, "male"));
		z.setFemale(Utils.getXMLDouble(response, "female"));
		
		return z;
		
	}
	
	
}
