package com.zaldeto.arccustomerapp.model.fitnesstools;

/**
 * One computed macro of the macros calculator: its grams as text and its name (e.g. "120", "Protein").
 */
public class CalculateMacros {

    private final String value;
    private final String label;

    public CalculateMacros(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
