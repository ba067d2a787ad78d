package com.zaldeto.arccustomerapp.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" part of a list answer: the list itself sits under "objects_array".
 */
public class ArrayResponseDO {

	@SerializedName("objects_array")
	private List objectsArray;

	public List getObjectsArray() {
		return objectsArray;
	}
}
