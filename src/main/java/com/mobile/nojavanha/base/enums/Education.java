/*
 * Converts education levels between Gson wire keys, integer codes 0 to 4 and enum constants;
 * find(String) returns a code, find(int) a constant, and toString the key for a constant's code.
 */
package com.mobile.nojavanha.base.enums;

import com.google.gson.annotations.SerializedName;

public enum Education {
	@SerializedName("user.education.primary")
	primary(0),
	@SerializedName("user.education.school")
	school(1),
	@SerializedName("user.education.high.school")
	highschool(2),
	@SerializedName("user.education.bachelor")
	bachelor(3),
	@SerializedName("user.education.other")
	other(4);

	/**
	 * Matches the position in find(int), so code and constant round-trip: highschool has 2 and
	 * find(2) returns highschool.
	 */
	private int code;

	private Education(int code) {
		this.code = code;
	}

	public static int find(final String status) {
		// Unknown keys leave code at 0, which find(int) turns into primary; a null key throws
		// NullPointerException.
		int code = 0;
		switch(status) {
			case "user.education.primary":
				code = 0;
				break;
			case "user.education.school":
				code = 1;
				break;
			case "user.education.high.school":
				code = 2;
				break;
			case "user.education.bachelor":
				code = 3;
				break;
			case "user.education.other":
				code = 4;
				break;
		}
		return code;
	}

	public static Education find(final int status) {
		Education currentStatus;
		switch(status) {
			case 0:
				currentStatus = primary;
				break;
			case 1:
				currentStatus = school;
				break;
			case 2:
				currentStatus = highschool;
				break;
			case 3:
				currentStatus = bachelor;
				break;
			case 4:
				currentStatus = other;
				break;
			// Out-of-range codes fall back to bachelor, not to the first constant: find(7) returns
			// bachelor while find(0) returns primary.
			default:
				currentStatus = bachelor;
				break;
		}
		return currentStatus;
	}

	public int getCode() {
		return this.code;
	}


	@Override
	public String toString() {

		String status = "";
		switch(code) {
			case 0:
				status = "user.education.primary";
				break;
			case 1:
				status = "user.education.school";
				break;
			case 2:
				status = "user.education.high.school";
				break;
			case 3:
				status = "user.education.bachelor";
				break;
			case 4:
				status = "user.education.other";
				break;
		}

		return status;
	}
}
