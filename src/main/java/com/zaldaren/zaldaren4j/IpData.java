/*
 * Holds one IP lookup's answer in public fields mirrored by getters and setters, so code may use
 * either; getIpData returns it, and Example and ZaldaRenTest read it through the getters. Being
 * Serializable, its field names and types together with serialVersionUID fix its stored form.
 */
package com.zaldaren.zaldaren4j;

import java.io.Serializable;

/**
 * Serializable holder for one IP address's location, filled by populateIpData. Absent elements
 * arrive as "" or 0.
 */
public class IpData implements Serializable {
	
	/**
	 * Fixed so that serialized copies still load after fields are added; changing it makes older
	 * copies fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 8072729237983153254L;
	
	public String ipAddress;
	/**
	 * The address as a number, read with getXMLLong.
	 */
	public long ip_code;
	public String city;
	public String state;
	public String zip;
	public String regionCode;
	public String regionName;
	public String countryCode;
	public String countryName;
	public double latitude;
	public double longitude;
	/**
	 * Accessors only read and write the public fields.
	 */
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public long getIp_code() {
		return ip_code;
	}
	public void setIp_code(long ip_code) {
		this.ip_code = ip_code;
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
	public String getZip() {
		return zip;
	}
	public void setZip(String zip) {
		this.zip = zip;
	}
	public String getRegionCode() {
		return regionCode;
	}
	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}
	public String getRegionName() {
		return regionName;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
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

}
