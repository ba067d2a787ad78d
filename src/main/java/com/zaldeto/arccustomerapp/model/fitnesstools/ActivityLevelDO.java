package com.zaldeto.arccustomerapp.model.fitnesstools;

/**
 * An activity level of the calculators: its name, what it means and the factor that multiplies
 * the BMR (e.g. "Sedentary", 1.2).
 */
public class ActivityLevelDO {

    private final String title;
    private final String description;
    private final double multiplier;

    public ActivityLevelDO(String title, String description, double multiplier) {
        this.title = title;
        this.description = description;
        this.multiplier = multiplier;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public double getMultiplier() {
        return multiplier;
    }
}
