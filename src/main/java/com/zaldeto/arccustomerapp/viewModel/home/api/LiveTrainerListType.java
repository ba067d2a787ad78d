/*
 * Gson TypeToken subclass whose getType yields List<LiveTrainerDO>; the constructor argument is
 * ignored.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LiveTrainerListType extends TypeToken<List<LiveTrainerDO>> {
    public LiveTrainerListType(LiveTrainerCallback presenter) {

    }
}
