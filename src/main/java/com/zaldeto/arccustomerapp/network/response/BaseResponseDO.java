/*
 * Models the common response envelope that Gson reads: message, status code, status, a payload and
 * an extra parameter, with everything except the payload held as strings.
 */
package com.zaldeto.arccustomerapp.network.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponseDO {

	@SerializedName("message")
	private String message;

	/**
	 * status_code is text, so compare it as a string such as "200", not as a number.
	 */
	@SerializedName("status_code")
	private String status_code;

	@SerializedName("status")
	private String status;

	/**
	 * Declared as Object, so Gson fills it with generic maps, lists, strings, numbers or booleans,
	 * and callers must convert it to a concrete type.
	 */
	@SerializedName("data")
	private Object data;

	@SerializedName("extra_param")
	private String extra_param;

	public BaseResponseDO() {
	}

	public BaseResponseDO(String message, String status_code, String status, Object data, String extra_param) {
		this.message = message;
		this.status_code = status_code;
		this.status = status;
		this.data = data;
		this.extra_param = extra_param;
	}

	public Object getData() {
		return data;
	}

	public String getExtra_param() {
		return extra_param;
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public String getStatus_code() {
		return status_code;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setExtra_param(String extra_param) {
		this.extra_param = extra_param;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}

	@Override
	public String toString(){
		// Builds a readable dump that renders the payload through its own toString.
		return 
				"{" +
						"message = " + message + 
						", status_code = " + status_code + 
						", status = " + status + 
						", data = " + data + 
						", extra_param = " + extra_param + 
						"}";
	}
}
