/*
 * Mutable record of a mobile number with its operator name, state name, icon value and _lat/_lang
 * strings, built through one of three constructors and changed through setters.
 */
package com.jalnenix.mobilecalllocator.slidingmenu;

public class Contact {

	String _statename,_operatorname ,_lat,_lang;
	int _mobilenumber,_iconval;

	// constructors
	public Contact(int mobilenumber, String operatorname,String statename, int iconval, String lat, String lang) {
		this._mobilenumber = mobilenumber;
		this._operatorname  = operatorname;
		this._statename = statename;
		this._iconval = iconval;
		this._lat= lat;
		this._lang= lang;
	}
	/**
	 * Leaves every string null and both ints 0 until the setters fill them.
	 */
	public Contact() {

	}

	/**
	 * Sets only the state name and icon value; the number stays 0 and the other strings stay null.
	 */
	public Contact(String statename,int iconval){
		this._statename = statename;
		this._iconval = iconval;
	}

	public int getIconVal() {
		return this._iconval;
	}
	
	/**
	 * _lat and _lang are kept as the strings passed in and are not parsed here.
	 */
	public String getLang() {
		return this._lang;
	}
	public String getLat() {
		return this._lat;
	}


	public int getMobilenumber() {
		return this._mobilenumber;
	}

	public String getOperatorname() {
		return this._operatorname;
	}

	public String getStatename() {
		return this._statename;
	}

	public void setIconVal(int iconval) {
		this._iconval = iconval;
	}
	
	public void setLang(String lang) {
		this._lang = lang;
	}
	
	public void setLat(String lat) {
		this._lat = lat;
	}

	
	public void setMobilenumber(int mobilenumber) {
		this._mobilenumber = mobilenumber;
	}

	public void setOperatorname(String operatorname) {
		this._operatorname = operatorname;
	}

	public void setStatename(String statename) {
		this._statename = statename;
	}

}
