package com.zaldeto.arccustomerapp.model.ecommerce;

/**
 * A tenure a product subscription can run for: its label and its value.
 */
public class SubscriptionTenureDO {
    private final String tenureLabel;
    private final String tenureValue;

    public SubscriptionTenureDO(String tenureLabel, String tenureValue) {
        this.tenureLabel = tenureLabel;
        this.tenureValue = tenureValue;
    }

    public String getTenureLabel() {
        return tenureLabel;
    }

    public String getTenureValue() {
        return tenureValue;
    }

    @Override
    public String toString() {
        return tenureLabel;
    }
}
