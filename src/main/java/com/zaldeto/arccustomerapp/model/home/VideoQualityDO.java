package com.zaldeto.arccustomerapp.model.home;

/**
 * A video quality the member can pick for a call: its label ("High") and value (the height, "720").
 */
public class VideoQualityDO {
    private final String qualityLbl;
    private final String qualityValue;

    public VideoQualityDO(String qualityLbl, String qualityValue) {
        this.qualityLbl = qualityLbl;
        this.qualityValue = qualityValue;
    }

    public String getQualityLbl() {
        return qualityLbl;
    }

    public String getQualityValue() {
        return qualityValue;
    }
}
