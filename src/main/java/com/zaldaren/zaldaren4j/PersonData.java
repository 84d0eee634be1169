/*
 * Holds one person lookup's answer: the count and list of matching people, the residents and phone
 * numbers, the person's address and property details, and a nested ZipData for the zip's
 * demographics. The three inner classes are plain field holders for the repeated blocks, while the
 * outer fields have getters and setters that read and write them directly. ZaldaRenTest shows how
 * elements map: <numberOfResults> to numberOfMatches, <streetAddress> and <ID> inside <match> to
 * address and id, <probability> to genderProbability, and <demographicData> to zipData.
 */
package com.zaldaren.zaldaren4j;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for a person lookup, filled by populatePersonData. The property fields,
 * from estimate to priceRangeLow, are only filled for a homeowner. zipData holds the
 * demographics of the person's zip.
 */
public class PersonData implements Serializable {
	
	private static final long serialVersionUID = 7756008020385143658L;
	
	/**
	 * One matching person, from a <match> block.
	 */
	public class MatchData implements Serializable {
		private static final long serialVersionUID = 1L;
		public String address;
		/**
		 * From <ID>, e.g. 2 for the second match in ZaldaRenTest.
		 */
		public int id;
		public String name;
		public String zip;
	}
	
	/**
	 * One resident at the address, from a <residents> block.
	 */
	public class ResidentData implements Serializable {
		private static final long serialVersionUID = 1L;
		public String firstName;
		public String lastName;
		public String middleName;
		public String gender;
		/**
		 * From <probability>, e.g. 0.9 for the second resident in ZaldaRenTest.
		 */
		public double genderProbability;
	}
	
	/**
	 * One phone number, from a <phones> block.
	 */
	public class PhoneData implements Serializable {
		private static final long serialVersionUID = 1L;
		public String fullPhone;
		public String areaCode;
		public String exchange;
		public String lineNumber;
	}
	
	/**
	 * Set from <numberOfResults> on its own; ZaldaRenTest has it and matches.size() both at 2, but
	 * nothing here keeps them equal.
	 */
	public int numberOfMatches;
	/**
	 * Comes back empty, not null, when there are no <match> blocks, as the zero-result test
	 * checks.
	 */
	public List<MatchData> matches;
	public List<ResidentData> residents;
	public List<PhoneData> phoneNumbers;
	public String displayName;
	public double incomeEstimate;
	public String fullStreet;
	public String house;
	public String street;
	public String streetType;
	public String city;
	public String state;
	public String zipCode;
	public String zip4;
	public String country;
	/**
	 * ZaldaRenTest maps the text YES to true and no to false; with false, an <estimate> of 1 still
	 * leaves estimate at 0.
	 */
	public boolean homeowner;
	/**
	 * Thousands separators are removed before parsing, so 210,000 gives 210000.
	 */
	public double estimate;
	/**
	 * The person's own coordinates, e.g. 42.7301, kept apart from zipData's 42.73 in the same
	 * answer.
	 */
	public double latitude;
	public double longitude;
	public double taxAssessment;
	public int houseBuilt;
	public int lotSize;
	public int houseSize;
	/**
	 * A double so that half baths fit, e.g. 1.5.
	 */
	public double bathrooms;
	public double bedrooms;
	/**
	 * Kept as the service's text, e.g. 2019-06-01; it is not parsed into a date.
	 */
	public String dateSold;
	public double lastSoldPrice;
	public double neighborhoodAvg;
	public double priceRangeHigh;
	public double priceRangeLow;
	/**
	 * From <demographicData>; its city and state can differ in form from the person's, e.g. Troy
	 * City and New York against Troy and NY.
	 */
	public ZipData zipData;
	/**
	 * Accessors only read and write the public fields.
	 */
	public int getNumberOfMatches() {
		return numberOfMatches;
	}
	public void setNumberOfMatches(int numberOfMatches) {
		this.numberOfMatches = numberOfMatches;
	}
	/**
	 * Returns the stored list itself, so changes made through it change this object.
	 */
	public List<MatchData> getMatches() {
		return matches;
	}
	public void setMatches(List<MatchData> matches) {
		this.matches = matches;
	}
	public List<ResidentData> getResidents() {
		return residents;
	}
	public void setResidents(List<ResidentData> residents) {
		this.residents = residents;
	}
	public List<PhoneData> getPhoneNumbers() {
		return phoneNumbers;
	}
	public void setPhoneNumbers(List<PhoneData> phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public double getIncomeEstimate() {
		return incomeEstimate;
	}
	public void setIncomeEstimate(double incomeEstimate) {
		this.incomeEstimate = incomeEstimate;
	}
	public String getFullStreet() {
		return fullStreet;
	}
	public void setFullStreet(String fullStreet) {
		this.fullStreet = fullStreet;
	}
	public String getHouse() {
		return house;
	}
	public void setHouse(String house) {
		this.house = house;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getStreetType() {
		return streetType;
	}
	public void setStreetType(String streetType) {
		this.streetType = streetType;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getZipCode() {
		return zipCode;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public String getZip4() {
		return zip4;
	}
	public void setZip4(String zip4) {
		this.zip4 = zip4;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public boolean isHomeowner() {
		return homeowner;
	}
	public void setHomeowner(boolean homeowner) {
		this.homeowner = homeowner;
	}
	public double getEstimate() {
		return estimate;
	}
	public void setEstimate(double estimate) {
		this.estimate = estimate;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public double getTaxAssessment() {
		return taxAssessment;
	}
	public void setTaxAssessment(double taxAssessment) {
		this.taxAssessment = taxAssessment;
	}
	public int getHouseBuilt() {
		return houseBuilt;
	}
	public void setHouseBuilt(int houseBuilt) {
		this.houseBuilt = houseBuilt;
	}
	public int getLotSize() {
		return lotSize;
	}
	public void setLotSize(int lotSize) {
		this.lotSize = lotSize;
	}
	public int getHouseSize() {
		return houseSize;
	}
	public void setHouseSize(int houseSize) {
		this.houseSize = houseSize;
	}
	public double getBathrooms() {
		return bathrooms;
	}
	public void setBathrooms(double bathrooms) {
		this.bathrooms = bathrooms;
	}
	public double getBedrooms() {
		return bedrooms;
	}
	public void setBedrooms(double bedrooms) {
		this.bedrooms = bedrooms;
	}
	public String getDateSold() {
		return dateSold;
	}
	public void setDateSold(String dateSold) {
		this.dateSold = dateSold;
	}
	public double getLastSoldPrice() {
		return lastSoldPrice;
	}
	public void setLastSoldPrice(double lastSoldPrice) {
		this.lastSoldPrice = lastSoldPrice;
	}
	public double getNeighborhoodAvg() {
		return neighborhoodAvg;
	}
	public void setNeighborhoodAvg(double neighborhoodAvg) {
		this.neighborhoodAvg = neighborhoodAvg;
	}
	public double getPriceRangeHigh() {
		return priceRangeHigh;
	}
	public void setPriceRangeHigh(double priceRangeHigh) {
		this.priceRangeHigh = priceRangeHigh;
	}
	public double getPriceRangeLow() {
		return priceRangeLow;
	}
	public void setPriceRangeLow(double priceRangeLow) {
		this.priceRangeLow = priceRangeLow;
	}
	public ZipData getZipData() {
		return zipData;
	}
	public void setZipData(ZipData zipData) {
		this.zipData = zipData;
	}

}
