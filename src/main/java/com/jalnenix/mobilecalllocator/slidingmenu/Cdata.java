/*
 * Holds one country entry of country, isocode, ccode and cimage, set once by the constructor and
 * read through getters.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

public class Cdata{
	String country,ccode, cimage, isocode;

	public String getCountry() {
		return country;
	}

	public String getIsocode() {
		return isocode;
	}

	public String getCcode() {
		return ccode;
	}
	public String getcimage() {
		return cimage;
	}

	/**
	 * Takes isocode before ccode, unlike the field declaration order.
	 */
	public Cdata(String country, String isocode, String ccode,String cimage) {
		this.country = country;
		this.isocode = isocode;
		this.ccode = ccode;
		this.cimage = cimage;
	}
}
