package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a submitted children form (its data is not read).
 */
public class AddChildFormDO {
}
