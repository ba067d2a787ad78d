/*
 * A Gson TypeToken for List<FCRulesDO>. Its getType() gives the runtime list type for array
 * events.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.FCRulesDO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RulesListType extends TypeToken<List<FCRulesDO>> {
    public RulesListType(ResponseDataCallback callback) {}
}
