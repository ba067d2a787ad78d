package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a saved measurement (its data is not read).
 */
public class ClientAddMeasurementDO {
}
