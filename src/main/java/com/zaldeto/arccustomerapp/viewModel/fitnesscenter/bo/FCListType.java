/*
 * A Gson TypeToken for List<FCListDO>. Subclassing keeps the generic element type available at
 * runtime.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.FCListDO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FCListType extends TypeToken<List<FCListDO>> {
    public FCListType(ResponseTypeCallback callback) {}
}
