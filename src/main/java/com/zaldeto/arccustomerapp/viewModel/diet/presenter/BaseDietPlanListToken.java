package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.model.diet.BaseDietPlanDO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// Gson type token for a list of base diet plans.
public class BaseDietPlanListToken extends TypeToken<List<BaseDietPlanDO>> {
    /**
     * The store argument is unused. Subclassing fixes the list type Gson reads.
     */
    public BaseDietPlanListToken(TypedDataCallback store) {}
}
