package com.zaldeto.arccustomerapp.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * A failed request as posted on EventBus: the envelope's status fields plus the name of the class
 * that made the call, so each screen handles only its own errors.
 */
public class ErrorResponse {

	@SerializedName("status")
	private String status;

	@SerializedName("status_code")
	private String status_code;

	@SerializedName("message")
	private String message;

	@SerializedName("extra_param")
	private String extra_param;

	@SerializedName("className")
	private String className;

	public String getStatus() {
		return status;
	}

	public String getStatus_code() {
		return status_code;
	}

	public String getMessage() {
		return message;
	}

	public String getExtra_param() {
		return extra_param;
	}

	public String getClassName() {
		return className;
	}
}
