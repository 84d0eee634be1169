/*
 * Calls each lookup of ZaldaRen once, on values from the stand-in's data in stubs/, and prints what
 * comes back. It asks the service that zaldaren.site names, with the API key given as argument:
 *   java -Dzaldaren.site=http://localhost:8080 -cp "target/classes:target/dependency/*" example/Example.java KEY
 */
import java.net.InetAddress;

import com.zaldaren.zaldaren4j.IpData;
import com.zaldaren.zaldaren4j.PersonData;
import com.zaldaren.zaldaren4j.ZaldaRen;
import com.zaldaren.zaldaren4j.ZipData;

public class Example {
	
	public static void main(String[] args) throws Exception {
		// args[0] is the API key; run with no argument, this throws ArrayIndexOutOfBoundsException
		// before any request is made.
		ZaldaRen zaldaRen = new ZaldaRen(args[0]);
		
		// Only the last lookup is guarded, so an exception from any call here ends main through
		// its throws clause and skips the calls after it.
		print("getZipData(12180)", zaldaRen.getZipData("12180"));
		print("getZipDataByLatitudeLongitude(41.9, -87.6)", zaldaRen.getZipDataByLatitudeLongitude(41.9, -87.6));
		System.out.println("getDistanceBetweenZips(12180, 60601): " + zaldaRen.getDistanceBetweenZips("12180", "60601") + " miles");
		// The zips come back as a List, as ZaldaRenTest's comparison with Arrays.asList shows, so
		// they print through its toString, in brackets.
		System.out.println("getZipsWithinDistance(12180, 15): " + zaldaRen.getZipsWithinDistance("12180", 15));
		print("getIpData(192.0.2.7)", zaldaRen.getIpData("192.0.2.7"));
		// getByName on an address literal only parses it, with no name lookup; the InetAddress
		// overload sends the same dotted form as the String one.
		print("getIpData(InetAddress 203.0.113.50)", zaldaRen.getIpData(InetAddress.getByName("203.0.113.50")));
		print("getPersonByIP(Ann Lee, 192.0.2.7)", zaldaRen.getPersonByIP("Ann Lee", "192.0.2.7"));
		print("getPersonByZip(carla diaz, 12203)", zaldaRen.getPersonByZip("carla diaz", "12203"));
		print("getPersonByAddress(Dan Smith, 400 Lake Shore Dr, Chicago, IL)", zaldaRen.getPersonByAddress("Dan Smith", "400 Lake Shore Dr, Chicago, IL"));
		// When the service answers with an <error> element, the lookup throws and the message is
		// that element's text, as ZaldaRenTest checks.
		try {
			zaldaRen.getZipData("99999");
		} catch (Exception ex) {
			System.out.println("getZipData(99999): " + ex.getMessage());
		}
	}
	
	/**
	 * The overload is chosen by the static type of the second argument; absent elements print as
	 * blank text or 0.
	 */
	private static void print(String call, ZipData zip) {
		System.out.println(call + ": " + zip.getZip() + " " + zip.getCity() + ", " + zip.getState() + " at " + zip.getLatitude() + ", " + zip.getLongitude()
				+ "; population " + zip.getPopulation() + ", median salary " + zip.getMedianSalary() + ", 100000 to 150000: " + zip.getLess150000() + "%");
	}
	
	private static void print(String call, IpData ip) {
		System.out.println(call + ": " + ip.getIpAddress() + " (" + ip.getIp_code() + ") in " + ip.getCity() + ", " + ip.getRegionName() + ", "
				+ ip.getCountryName() + ", zip " + ip.getZip() + " at " + ip.getLatitude() + ", " + ip.getLongitude());
	}
	
	private static void print(String call, PersonData person) {
		System.out.println(call + ": " + person.getNumberOfMatches() + " match(es); " + person.getDisplayName() + ", " + person.getFullStreet() + ", "
				+ person.getCity() + ", " + person.getState() + " " + person.getZipCode() + "-" + person.getZip4() + ", income estimate " + person.getIncomeEstimate());
		// MatchData, ResidentData and PhoneData have no getters, so their public fields are read
		// directly.
		for (PersonData.MatchData match : person.getMatches()) {
			System.out.println("  match " + match.id + ": " + match.name + ", " + match.address + ", " + match.zip);
		}
		for (PersonData.ResidentData resident : person.getResidents()) {
			System.out.println("  resident: " + resident.firstName + " " + resident.middleName + " " + resident.lastName + ", " + resident.gender + " (" + resident.genderProbability + ")");
		}
		for (PersonData.PhoneData phone : person.getPhoneNumbers()) {
			System.out.println("  phone: " + phone.fullPhone + " (" + phone.areaCode + ") " + phone.exchange + "-" + phone.lineNumber);
		}
		// PersonData fills the property fields only for a homeowner, so they are printed only
		// then.
		System.out.println("  homeowner: " + person.isHomeowner() + (person.isHomeowner() ? ", estimate " + person.getEstimate() + ", built " + person.getHouseBuilt()
				+ ", " + person.getBedrooms() + " bedrooms, sold " + person.getDateSold() + " for " + person.getLastSoldPrice() : ""));
		// The zip's demographics come from the nested ZipData, whose city and state can differ in
		// form from the person's own.
		System.out.println("  zip " + person.getZipData().getZip() + ": " + person.getZipData().getCity() + ", population " + person.getZipData().getPopulation());
	}
	
}
