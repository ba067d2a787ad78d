/*
 * Holds one rule as Gson fills it from the keys "RuleTitle" and "RuleDescription". The class
 * offers getters only, with no setters.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;

/**
 * One of the centre's rules (fitness-center-info/rules/).
 */
public class FCRulesDO {
    @SerializedName("RuleTitle")
    private String ruleTitle;

    @SerializedName("RuleDescription")
    private String ruleDescription;

    public String getRuleTitle() {
        return ruleTitle;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }
}
