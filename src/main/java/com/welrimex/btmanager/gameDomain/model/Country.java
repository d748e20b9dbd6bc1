/*
 * Keeps name pools (male first names, female first names, surnames) for one named country, plus a
 * catalogue of country codes held as string constants. The static getAllCountryNames fills one
 * shared list with all 34 constants on first use and returns that same list afterwards.
 * getAllCountryNamesToString walks that list to build a bracketed, comma-separated text. Instance
 * data and the static catalogue are independent, so nothing ties an instance's name to the
 * constants.
 */
package com.welrimex.btmanager.gameDomain.model;

import java.util.ArrayList;
import java.util.List;

public class Country {

	public static final String SPAIN = "SPAIN";
	public static final String FRANCE = "FRANCE";
	public static final String ITALY = "ITALY";
	public static final String GERMANY = "GERMANY";
	public static final String ENGLAND = "ENGLAND";
	public static final String TURKEY = "TURKEY";
	public static final String PORTUGAL = "PORTUGAL";
	public static final String POLAND = "POLAND";
	public static final String CANADA = "CANADA";
	public static final String USA = "USA";
	public static final String BRAZIL = "BRAZIL";
	public static final String JAPAN = "JAPAN";
	public static final String RUSSIA = "RUSSIA";
	public static final String NETHERLANDS = "NETHERLANDS";
	public static final String SWITZERLAND = "SWITZERLAND";
	public static final String AUSTRIA = "AUSTRIA";
	public static final String BELGIUM = "BELGIUM";
	public static final String CHINA = "CHINA";
	public static final String FINLAND = "FINLAND";
	public static final String INDIA = "INDIA";
	public static final String NIGERIA = "NIGERIA";
	public static final String MEXICO = "MEXICO";
	public static final String AUSTRALIA = "AUSTRALIA";
	public static final String ROMANIA = "ROMANIA";
	public static final String SWEDEN = "SWEDEN";
	public static final String NEW_ZEALAND = "NEW_ZEALAND";
	public static final String ARGENTINA = "ARGENTINA";
	public static final String COLOMBIA = "COLOMBIA";
	public static final String DENMARK = "DENMARK";
	public static final String SLOVENIA = "SLOVENIA";
	public static final String MOROCCO = "MOROCCO";
	public static final String BOSNIA = "BOSNIA";
	public static final String NORWAY = "NORWAY";
	public static final String EGYPT = "EGYPT";

	/**
	 * Shared by every caller and filled lazily by getAllCountryNames; it stays empty until that
	 * method runs.
	 */
	private static final List<String> allCountryNames = new ArrayList<>();

	private String name;
	/**
	 * The three pools start as empty lists, so getters return a non-null list unless a setter was
	 * given null; setters store the given list itself, so later changes the caller makes show up
	 * here.
	 */
	private List<String> maleNames = new ArrayList<>();
	private List<String> femaleNames = new ArrayList<>();
	private List<String> surnames = new ArrayList<>();

	public List<String> getFemaleNames() {
		return femaleNames;
	}

	public void setFemaleNames(List<String> femaleNames) {
		this.femaleNames = femaleNames;
	}

	public List<String> getMaleNames() {
		return maleNames;
	}

	public void setMaleNames(List<String> maleNames) {
		this.maleNames = maleNames;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getSurnames() {
		return surnames;
	}

	public void setSurnames(List<String> surnames) {
		this.surnames = surnames;
	}

	public static List<String> getAllCountryNames() {
		// create list once
		if (allCountryNames.isEmpty()) {
			allCountryNames.add(ARGENTINA);
			allCountryNames.add(AUSTRALIA);
			allCountryNames.add(AUSTRIA);
			allCountryNames.add(BELGIUM);
			allCountryNames.add(BOSNIA);
			allCountryNames.add(BRAZIL);
			allCountryNames.add(CANADA);
			allCountryNames.add(CHINA);
			allCountryNames.add(COLOMBIA);
			allCountryNames.add(DENMARK);
			allCountryNames.add(EGYPT);
			allCountryNames.add(ENGLAND);
			allCountryNames.add(FINLAND);
			allCountryNames.add(FRANCE);
			allCountryNames.add(GERMANY);
			allCountryNames.add(INDIA);
			allCountryNames.add(ITALY);
			allCountryNames.add(JAPAN);
			allCountryNames.add(MEXICO);
			allCountryNames.add(MOROCCO);
			allCountryNames.add(NETHERLANDS);
			allCountryNames.add(NEW_ZEALAND);
			allCountryNames.add(NIGERIA);
			allCountryNames.add(NORWAY);
			allCountryNames.add(POLAND);
			allCountryNames.add(PORTUGAL);
			allCountryNames.add(ROMANIA);
			allCountryNames.add(RUSSIA);
			allCountryNames.add(SLOVENIA);
			allCountryNames.add(SPAIN);
			allCountryNames.add(SWEDEN);
			allCountryNames.add(SWITZERLAND);
			allCountryNames.add(TURKEY);
			allCountryNames.add(USA);
		}
		// Returns the shared list itself, not a copy, so every caller sees the same 34 entries in
		// the same order.
		return allCountryNames;
	}

	/**
	 * @return e.g. [SPAIN, FRANCE, ITALY]
	 */
	public static String getAllCountryNamesToString() {
		StringBuilder result = new StringBuilder();
		// The flag skips the separator before the first entry only; with the alphabetical list the
		// result begins "[ARGENTINA, AUSTRALIA, AUSTRIA" and ends "TURKEY, USA]".
		boolean firstCountry = true;
		for (String country : getAllCountryNames()) {
			if (!firstCountry) {
				result.append(", ");
			}
			firstCountry = false;
			result.append(country);
		}
		return "[" + result + "]";
	}

}
