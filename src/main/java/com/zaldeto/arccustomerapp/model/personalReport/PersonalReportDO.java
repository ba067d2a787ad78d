/*
 * Unlike the Gson models beside it, this class is filled through its constructor. Its six fields
 * have no setters, so a row never changes once it is made.
 */
package com.zaldeto.arccustomerapp.model.personalReport;

/**
 * One personal record row as PersonalReportAdapter shows it (the row's accent colour is not shown).
 */
public class PersonalReportDO {
    private String totalRm;
    private String totalKg;
    private String bodyPart;
    private String date;
    private String message;
    private String exerciseName;

    /**
     * The arguments are stored without checks, so a null passes straight through to its getter.
     */
    public PersonalReportDO(String totalRm, String totalKg, String bodyPart, String date, String message, String exerciseName, String colour) {
        this.totalRm = totalRm;
        this.totalKg = totalKg;
        this.bodyPart = bodyPart;
        this.date = date;
        this.message = message;
        this.exerciseName = exerciseName;
    }

    public String getTotalRm() {
        return totalRm;
    }

    public String getTotalKg() {
        return totalKg;
    }

    public String getBodyPart() {
        return bodyPart;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public String getExerciseName() {
        return exerciseName;
    }
}
