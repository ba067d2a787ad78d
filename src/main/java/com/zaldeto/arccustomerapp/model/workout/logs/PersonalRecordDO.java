/*
 * Gson fills this with one page of personal records plus the overall count. Each RecordsDO keeps
 * its values, date and message as strings exactly as received. No parsing or sorting happens here,
 * so callers format and order the entries themselves.
 */
package com.zaldeto.arccustomerapp.model.workout.logs;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of personal records.
 */
public class PersonalRecordDO {
    /**
     * Null, not empty, when "Records" is missing from the JSON, because no initializer is set.
     */
    @SerializedName("Records")
    private List<RecordsDO> records;
    /**
     * Text holding the count across all pages, which callers parse; it is not the length of
     * records.
     */
    @SerializedName("TotalCount")
    private String totalCount;

    public List<RecordsDO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDO> records) {
        this.records = records;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One personal record.
     */
    public static class RecordsDO {
        /**
         * The record values, body part, date and message are all kept as raw strings from their
         * own keys. Formatting, such as turning the date into a display form, is left to the
         * reader.
         */
        @SerializedName("TotalRm")
        private String totalRm;
        @SerializedName("TotalKg")
        private String totalKg;
        @SerializedName("BodyPart")
        private String bodyPart;
        /**
         * Unparsed, so its format is whatever the server sends.
         */
        @SerializedName("Date")
        private String date;
        @SerializedName("Message")
        private String message;
        @SerializedName("ExerciseName")
        private String exerciseName;

        public String getTotalRm() {
            return totalRm;
        }

        public void setTotalRm(String totalRm) {
            this.totalRm = totalRm;
        }

        public String getTotalKg() {
            return totalKg;
        }

        public void setTotalKg(String totalKg) {
            this.totalKg = totalKg;
        }

        public String getBodyPart() {
            return bodyPart;
        }

        public void setBodyPart(String bodyPart) {
            this.bodyPart = bodyPart;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getExerciseName() {
            return exerciseName;
        }

        public void setExerciseName(String exerciseName) {
            this.exerciseName = exerciseName;
        }
    }
}
