/*
 * Server result states: Gson reads the numeric status string into a constant, and getCode gives
 * the same number as an int.
 */
package com.mobile.nojavanha.base.enums;

import com.google.gson.annotations.SerializedName;

public enum StateEnum {
	/**
	 * Unsuccess is 1 and Success is 0; codes 10, 12 and 16 to 19 have no constant.
	 */
	@SerializedName("1")
	Unsuccess(1),
	@SerializedName("0")
	Success(0),
	@SerializedName("2")
	Error(2),
	@SerializedName("3")
	Duplicate(3),
	@SerializedName("4")
	NotFound(4),
	@SerializedName("5")
	TurnLimit(5),
	@SerializedName("6")
	URL_NOT_VALIDATED(6),
	@SerializedName("7")
	PHONE_NUMBER_NOT_VALID(7),
	@SerializedName("8")
	VERIFY_CODE_REQUIRED(8),
	@SerializedName("9")
	VERIFY_CODE_INVALID(9),
	@SerializedName("11")
	QUEUE_IS_END(11),
	@SerializedName("13")
	SERVICE_ID_REQUIRED(13),
	@SerializedName("14")
	SERVICE_ID_DISABLED(14),
	@SerializedName("15")
	PAYMENT_REQUIRED(15),
	@SerializedName("20")
	PHONE_NUMBER_NOT_CONFIRM(20);


	private int code;
	StateEnum(final int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
