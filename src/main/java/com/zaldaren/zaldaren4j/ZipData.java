/*
 * Serializable holder for one zip-code lookup, filled field by field by ZaldaRen.populateZipData
 * from same-named response tags, except zip, which comes from <zipCode>. Fields are public and
 * also wrapped by plain getters and setters that neither validate nor convert, so values can be
 * set either way. A tag that is missing or unparseable in the response leaves its numeric field at
 * 0, which cannot be told apart from a real zero.
 */
package com.zaldaren.zaldaren4j;

import java.io.Serializable;

public class ZipData implements Serializable {
	
	/**
	 * Fixed explicitly so serialized instances stay readable across recompiles; removing or
	 * retyping fields breaks that, while added fields deserialize as their defaults.
	 */
	private static final long serialVersionUID = -2259819131527537913L;
	
	/**
	 * Holds the <zipCode> text, or "" when the tag is absent.
	 */
	public String zip;
	public String city;
	public String state;
	/**
	 * Parsed by Double.parseDouble after comma removal and 0 for a missing tag, so latitude 0 with
	 * longitude 0 may mean no data.
	 */
	public double latitude;
	public double longitude;
	/**
	 * Int fields such as this one go through getXMLInt: "12,345" becomes 12345, while a decimal or
	 * a value beyond int range fails to parse and becomes 0.
	 */
	public int population;
	/**
	 * Double fields accept decimals and commas, so "1,234.5" becomes 1234.5.
	 */
	public double density;
	public int housingUnits;
	/**
	 * Fields lessThan9th through bachelorsHigher are each read from the tag of the same name.
	 */
	public double lessThan9th;
	public double ninthTo12th;
	public double highSchool;
	public double someCollege;
	public double associate;
	public double bachelors;
	public double graduate;
	public double highSchoolHigher;
	public double bachelorsHigher;
	/**
	 * Filled from tags of the same name; the code does not check that this group sums to any
	 * total.
	 */
	public double neverMarried;
	public double married;
	public double separated;
	public double widowed;
	public double divorced;
	/**
	 * Fields less10000 through more200000 come from same-named tags; each is a separate double
	 * with no ordering enforced between them.
	 */
	public double less10000;
	public double less15000;
	public double less25000;
	public double less35000;
	public double less50000;
	public double less75000;
	public double less100000;
	public double less150000;
	public double less200000;
	public double more200000;
	/**
	 * Unlike the bands above, parsed as int, so a reply such as "41,500" yields 41500 but
	 * "41500.0" yields 0.
	 */
	public int medianSalary;
	/**
	 * Fields mgtPro through production, then hispanic through multiracial, are each filled from
	 * the tag of the same name.
	 */
	public double mgtPro;
	public double service;
	public double sales;
	public double farm;
	public double construction;
	public double production;
	public double hispanic;
	public double white;
	public double black;
	public double nativeAmerican;
	public double asian;
	public double hawaiian;
	public double other;
	public double multiracial;
	/**
	 * Declared female before male, but populateZipData sets male first; the order makes no
	 * difference since each reads its own tag.
	 */
	public double female;
	public double male;
	/**
	 * Accessors only read or assign the matching public field; nothing is derived or checked.
	 */
	public String getZip() {
		return zip;
	}
	public void setZip(String zip) {
		this.zip = zip;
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
	/**
	 * Returns the stored value as is; a zip response lacking <latitude> leaves it 0.
	 */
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
	public int getPopulation() {
		return population;
	}
	public void setPopulation(int population) {
		this.population = population;
	}
	public double getDensity() {
		return density;
	}
	public void setDensity(double density) {
		this.density = density;
	}
	public int getHousingUnits() {
		return housingUnits;
	}
	public void setHousingUnits(int housingUnits) {
		this.housingUnits = housingUnits;
	}
	public double getLessThan9th() {
		return lessThan9th;
	}
	public void setLessThan9th(double lessThan9th) {
		this.lessThan9th = lessThan9th;
	}
	public double getNinthTo12th() {
		return ninthTo12th;
	}
	public void setNinthTo12th(double ninthTo12th) {
		this.ninthTo12th = ninthTo12th;
	}
	public double getHighSchool() {
		return highSchool;
	}
	public void setHighSchool(double highSchool) {
		this.highSchool = highSchool;
	}
	public double getSomeCollege() {
		return someCollege;
	}
	public void setSomeCollege(double someCollege) {
		this.someCollege = someCollege;
	}
	public double getAssociate() {
		return associate;
	}
	public void setAssociate(double associate) {
		this.associate = associate;
	}
	public double getBachelors() {
		return bachelors;
	}
	public void setBachelors(double bachelors) {
		this.bachelors = bachelors;
	}
	public double getGraduate() {
		return graduate;
	}
	public void setGraduate(double graduate) {
		this.graduate = graduate;
	}
	public double getHighSchoolHigher() {
		return highSchoolHigher;
	}
	public void setHighSchoolHigher(double highSchoolHigher) {
		this.highSchoolHigher = highSchoolHigher;
	}
	public double getBachelorsHigher() {
		return bachelorsHigher;
	}
	public void setBachelorsHigher(double bachelorsHigher) {
		this.bachelorsHigher = bachelorsHigher;
	}
	public double getNeverMarried() {
		return neverMarried;
	}
	public void setNeverMarried(double neverMarried) {
		this.neverMarried = neverMarried;
	}
	public double getMarried() {
		return married;
	}
	public void setMarried(double married) {
		this.married = married;
	}
	public double getSeparated() {
		return separated;
	}
	public void setSeparated(double separated) {
		this.separated = separated;
	}
	public double getWidowed() {
		return widowed;
	}
	public void setWidowed(double widowed) {
		this.widowed = widowed;
	}
	public double getDivorced() {
		return divorced;
	}
	public void setDivorced(double divorced) {
		this.divorced = divorced;
	}
	public double getLess10000() {
		return less10000;
	}
	public void setLess10000(double less10000) {
		this.less10000 = less10000;
	}
	public double getLess15000() {
		return less15000;
	}
	public void setLess15000(double less15000) {
		this.less15000 = less15000;
	}
	public double getLess25000() {
		return less25000;
	}
	public void setLess25000(double less25000) {
		this.less25000 = less25000;
	}
	public double getLess35000() {
		return less35000;
	}
	public void setLess35000(double less35000) {
		this.less35000 = less35000;
	}
	public double getLess50000() {
		return less50000;
	}
	public void setLess50000(double less50000) {
		this.less50000 = less50000;
	}
	public double getLess75000() {
		return less75000;
	}
	public void setLess75000(double less75000) {
		this.less75000 = less75000;
	}
	public double getLess100000() {
		return less100000;
	}
	public void setLess100000(double less100000) {
		this.less100000 = less100000;
	}
	public double getLess150000() {
		return less150000;
	}
	public void setLess150000(double less150000) {
		this.less150000 = less150000;
	}
	public double getLess200000() {
		return less200000;
	}
	public void setLess200000(double less200000) {
		this.less200000 = less200000;
	}
	public double getMore200000() {
		return more200000;
	}
	public void setMore200000(double more200000) {
		this.more200000 = more200000;
	}
	/**
	 * Returns the int set by populateZipData; 0 may mean the tag was missing or not an integer.
	 */
	public int getMedianSalary() {
		return medianSalary;
	}
	public void setMedianSalary(int medianSalary) {
		this.medianSalary = medianSalary;
	}
	public double getMgtPro() {
		return mgtPro;
	}
	public void setMgtPro(double mgtPro) {
		this.mgtPro = mgtPro;
	}
	public double getService() {
		return service;
	}
	public void setService(double service) {
		this.service = service;
	}
	public double getSales() {
		return sales;
	}
	public void setSales(double sales) {
		this.sales = sales;
	}
	public double getFarm() {
		return farm;
	}
	public void setFarm(double farm) {
		this.farm = farm;
	}
	public double getConstruction() {
		return construction;
	}
	public void setConstruction(double construction) {
		this.construction = construction;
	}
	public double getProduction() {
		return production;
	}
	public void setProduction(double production) {
		this.production = production;
	}
	public double getHispanic() {
		return hispanic;
	}
	public void setHispanic(double hispanic) {
		this.hispanic = hispanic;
	}
	public double getWhite() {
		return white;
	}
	public void setWhite(double white) {
		this.white = white;
	}
	public double getBlack() {
		return black;
	}
	public void setBlack(double black) {
		this.black = black;
	}
	public double getNativeAmerican() {
		return nativeAmerican;
	}
	public void setNativeAmerican(double nativeAmerican) {
		this.nativeAmerican = nativeAmerican;
	}
	public double getAsian() {
		return asian;
	}
	public void setAsian(double asian) {
		this.asian = asian;
	}
	public double getHawaiian() {
		return hawaiian;
	}
	public void setHawaiian(double hawaiian) {
		this.hawaiian = hawaiian;
	}
	public double getOther() {
		return other;
	}
	public void setOther(double other) {
		this.other = other;
	}
	public double getMultiracial() {
		return multiracial;
	}
	public void setMultiracial(double multiracial) {
		this.multiracial = multiracial;
	}
	public double getFemale() {
		return female;
	}
	/**
	 * Assigns directly with no range check, so any double is kept.
	 */
	public void setFemale(double female) {
		this.female = female;
	}
	public double getMale() {
		return male;
	}
	public void setMale(double male) {
		this.male = male;
	}
    
	
}
