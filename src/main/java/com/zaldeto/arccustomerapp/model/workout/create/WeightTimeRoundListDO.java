/*
 * Gson fills this from the JSON key "WeightUnit" to give the list of units a weight target can be
 * expressed in. Each Unit keeps a display name and a value as separate strings.
 */
package com.zaldeto.arccustomerapp.model.workout.create;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The weight units a target can be set in.
 */
public class WeightTimeRoundListDO {
    /**
     * Stays null, not empty, when the key is absent, since the field has no initializer.
     */
    @SerializedName("WeightUnit")
    private List<Unit> weightUnit;

    public List<Unit> getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(List<Unit> weightUnit) {
        this.weightUnit = weightUnit;
    }

    /**
     * A unit.
     */
    public static class Unit {
        /**
         * The name and the value come from separate keys and may differ, so code that matches a
         * stored unit should compare the same one it saved.
         */
        @SerializedName("UnitName")
        private String unitName;
        @SerializedName("UnitValue")
        private String unitValue;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitValue() {
            return unitValue;
        }

        public void setUnitValue(String unitValue) {
            this.unitValue = unitValue;
        }
    }
}
