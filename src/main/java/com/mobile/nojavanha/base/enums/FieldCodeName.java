/*
 * Names user profile fields; Gson reads and writes each constant as its dotted user key, such as
 * user.city for city.
 */
package com.mobile.nojavanha.base.enums;

import com.google.gson.annotations.SerializedName;

public enum FieldCodeName {
	@SerializedName("user.first.name")
	firstName,
	@SerializedName("user.last.name")
	lastName,
	@SerializedName("user.birth.date")
	birthDate,
	@SerializedName("user.city")
	city,
	@SerializedName("user.phone")
	phone,
	@SerializedName("user.education")
	education,
	@SerializedName("user.income.channel")
	channel;
}
