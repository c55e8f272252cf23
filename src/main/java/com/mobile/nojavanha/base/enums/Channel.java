/*
 * Maps income channels between Gson wire keys, integer codes and enum constants: find(String)
 * gives a code, find(int) gives a constant, and toString gives the key back. Example:
 * find("user.income.channel.sms") returns 4, find(4) returns sms, and sms.toString() returns the
 * same key.
 */
package com.mobile.nojavanha.base.enums;

import com.google.gson.annotations.SerializedName;

public enum Channel{
	@SerializedName("user.income.channel.internet")
	internet(0),
	@SerializedName("user.income.channel.friend.suggestion")
	friend(1),
	@SerializedName("user.income.channel.ads")
	ads(2),
	@SerializedName("user.income.channel.telegram")
	telegram(3),
	@SerializedName("user.income.channel.sms")
	sms(4),
	@SerializedName("user.income.channel.instagram")
	instagram(5);

	private int code;

	private Channel(int code) {
		this.code = code;
	}

	public static int find(final String status) {
		// An unrecognized key falls through the switch and yields 0, the same code as internet; a
		// null key throws NullPointerException from the string switch.
		int code = 0;
		switch(status) {
			case "user.income.channel.internet":
				code = 0;
				break;
			case "user.income.channel.friend.suggestion":
				code = 1;
				break;
			case "user.income.channel.ads":
				code = 2;
				break;
			case "user.income.channel.telegram":
				code = 3;
				break;
			case "user.income.channel.sms":
				code = 4;
				break;
			case "user.income.channel.instagram":
				code = 5;
				break;
		}
		return code;
	}

	public static Channel find(final int status) {
		Channel currentStatus;
		switch(status) {
			case 0:
				currentStatus = internet;
				break;
			case 1:
				currentStatus = friend;
				break;
			case 2:
				currentStatus = ads;
				break;
			case 3:
				currentStatus = telegram;
				break;
			case 4:
				currentStatus = sms;
				break;
			case 5:
				currentStatus = instagram;
				break;
			// Any code outside 0 to 5, such as -1 or 9, maps to internet.
			default:
				currentStatus = internet;
				break;
		}
		return currentStatus;
	}

	public int getCode() {
		return this.code;
	}


	@Override
	public String toString() {

		// Every constant has a code from 0 to 5, so the empty-string result is not reached for any
		// constant.
		String status = "";
		switch(code) {
			case 0:
				status = "user.income.channel.internet";
				break;
			case 1:
				status = "user.income.channel.friend.suggestion";
				break;
			case 2:
				status = "user.income.channel.ads";
				break;
			case 3:
				status = "user.income.channel.telegram";
				break;
			case 4:
				status = "user.income.channel.sms";
				break;
			case 5:
				status = "user.income.channel.instagram";
				break;
		}

		return status;
	}
}
