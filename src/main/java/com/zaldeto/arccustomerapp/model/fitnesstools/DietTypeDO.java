package com.zaldeto.arccustomerapp.model.fitnesstools;

/**
 * A diet type of the macros calculator: its name and the share of calories from carbs, protein and
 * fat, in percent (e.g. "Zone Diet", 40, 30, 30).
 */
public class DietTypeDO {

    private final String dietType;
    private final int carbs;
    private final int protein;
    private final int fat;

    public DietTypeDO(String dietType, int carbs, int protein, int fat) {
        this.dietType = dietType;
        this.carbs = carbs;
        this.protein = protein;
        this.fat = fat;
    }

    public String getDietType() {
        return dietType;
    }

    public int getCarbs() {
        return carbs;
    }

    public int getProtein() {
        return protein;
    }

    public int getFat() {
        return fat;
    }
}
