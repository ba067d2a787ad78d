/*
 * Gson type token whose getType() returns the full generic type List<FCClientDO>, which a plain
 * class literal cannot express.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.FCClientDO;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FCClientListToken extends TypeToken<List<FCClientDO>> {
    public FCClientListToken(FCClientListCallback fcClientListCallback) {
    }
}
