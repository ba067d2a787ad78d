/*
 * Subclassing TypeToken keeps List<WOPlansDO> available at runtime, so getType returns the
 * parameterized list type that WoPlansCallback passes to postArrayEvent.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.model.workout.WOPlansDO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WoPlansTypeToken extends TypeToken<List<WOPlansDO>> {
    /**
     * WoPlansTypeToken constructor class.
     *
     * @param callback WoPlansCallback
     */
    public WoPlansTypeToken(WoPlansCallback callback) {
    }
}
