/*
 * Holds Gson's parse of a measurement page: a list of records plus a total count, each under the
 * key its annotation names. Comparing the list's size with the parsed total shows what remains;
 * for example, 10 rows against "25" leaves 15 more to fetch. Both the outer class and the record
 * class are Serializable, so a page or a single record can travel in an Intent or Bundle. Every
 * measurement value is a string, so numbers arrive as text and a missing key reads as null.
 */
package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the member's recorded measurements and their total count.
 */
public class ClientsShowMeasurementDO implements Serializable {
    /**
     * The field is declared as ArrayList, not List, so its type is itself Serializable. Gson
     * builds an ArrayList for it, and the field stays null when the key is absent.
     */
    @SerializedName("ClientMeasurements")
    private ArrayList<ClientMeasurements> clientMeasurementsArrayList;

    /**
     * The total is text, so it needs Integer.parseInt before it can be compared with the list
     * size, and parsing throws on null or blank text.
     */
    @SerializedName("TotalCount")
    private String totalCount;

    public ArrayList<ClientMeasurements> getClientMeasurementsArrayList() {
        return clientMeasurementsArrayList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    /** One recorded measurement. */
    public static class ClientMeasurements implements Serializable {
        @SerializedName("MeasurementId")
        private String measurementId;

        /**
         * The date is stored as text, so sorting records by it compares characters, not dates.
         */
        @SerializedName("RecordDate")
        private String recordDate;

        @SerializedName("RecordedBy")
        private String recordedBy;

        /**
         * Height is split into two strings. Combining them needs both parsed first: "5" and "9"
         * give 5×12+9 = 69 inches, while joining them as text would give "59".
         */
        @SerializedName("HeightFeet")
        private String heightFeet;

        @SerializedName("HeightInch")
        private String heightInch;

        @SerializedName("WeightKG")
        private String weightKG;

        @SerializedName("HeartRate")
        private String heartRate;

        @SerializedName("BodyFat")
        private String bodyFat;

        /**
         * Blood pressure is a single string, so Integer.parseInt would throw on a value such as
         * "120/80"; the parts must be split apart before any numeric use.
         */
        @SerializedName("BloodPressure")
        private String bloodPressure;

        /**
         * Both values arrive from the server, and this class computes neither of them.
         */
        @SerializedName("BMI")
        private String bMI;

        @SerializedName("BMR")
        private String bMR;

        @SerializedName("VisceralFat")
        private String visceralFat;

        @SerializedName("SubCutaneousFat")
        private String subCutaneousFat;

        @SerializedName("BodyMetabolicAge")
        private String bodyMetabolicAge;

        @SerializedName("MuscleMass")
        private String muscleMass;

        /**
         * The unit is one string per record, and nothing here ties it to any other field or
         * converts values by it.
         */
        @SerializedName("MeasureUnit")
        private String measureUnit;

        /**
         * Each body measurement is its own string field, so a missing one reads as null, not as
         * zero.
         */
        @SerializedName("Bust")
        private String bust;

        @SerializedName("Chest")
        private String chest;

        @SerializedName("Waist")
        private String waist;

        @SerializedName("Hips")
        private String hips;

        @SerializedName("Midway")
        private String midway;

        @SerializedName("Thighs")
        private String thighs;

        @SerializedName("Knees")
        private String knees;

        @SerializedName("Calves")
        private String calves;

        @SerializedName("UpperArm")
        private String upperArm;

        @SerializedName("Forearm")
        private String forearm;

        @SerializedName("Neck")
        private String neck;

        @SerializedName("Shoulder")
        private String shoulder;

        @SerializedName("Wrist")
        private String wrist;

        @SerializedName("UpperAbdomen")
        private String upperAbdomen;

        @SerializedName("LowerAbdomen")
        private String lowerAbdomen;

        @SerializedName("DeviationNote")
        private String deviationNote;

        /**
         * Each image field is null when its key is absent, so a record can carry fewer than three
         * pictures.
         */
        @SerializedName("WeeklyImage")
        private String weeklyImage;

        @SerializedName("ImageTwo")
        private String imageTwo;

        @SerializedName("ImageThree")
        private String imageThree;

        /**
         * This is text, so comparing it with a string literal placed first keeps a missing key
         * from throwing and reads it as not allowed.
         */
        @SerializedName("IsAllowed")
        private String isAllowed;

        public String getMeasurementId() {
            return measurementId;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public String getRecordedBy() {
            return recordedBy;
        }

        public String getHeightFeet() {
            return heightFeet;
        }

        public String getHeightInch() {
            return heightInch;
        }

        public String getWeightKG() {
            return weightKG;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public String getBodyFat() {
            return bodyFat;
        }

        public String getBloodPressure() {
            return bloodPressure;
        }

        public String getbMI() {
            return bMI;
        }

        public String getbMR() {
            return bMR;
        }

        public String getVisceralFat() {
            return visceralFat;
        }

        public String getSubCutaneousFat() {
            return subCutaneousFat;
        }

        public String getBodyMetabolicAge() {
            return bodyMetabolicAge;
        }

        public String getMuscleMass() {
            return muscleMass;
        }

        public String getMeasureUnit() {
            return measureUnit;
        }

        public String getBust() {
            return bust;
        }

        public String getChest() {
            return chest;
        }

        public String getWaist() {
            return waist;
        }

        public String getHips() {
            return hips;
        }

        public String getMidway() {
            return midway;
        }

        public String getThighs() {
            return thighs;
        }

        public String getKnees() {
            return knees;
        }

        public String getCalves() {
            return calves;
        }

        public String getUpperArm() {
            return upperArm;
        }

        public String getForearm() {
            return forearm;
        }

        public String getNeck() {
            return neck;
        }

        public String getShoulder() {
            return shoulder;
        }

        public String getWrist() {
            return wrist;
        }

        public String getUpperAbdomen() {
            return upperAbdomen;
        }

        public String getLowerAbdomen() {
            return lowerAbdomen;
        }

        public String getDeviationNote() {
            return deviationNote;
        }

        public String getWeeklyImage() {
            return weeklyImage;
        }

        public String getImageTwo() {
            return imageTwo;
        }

        public String getImageThree() {
            return imageThree;
        }

        public String getIsAllowed() {
            return isAllowed;
        }
    }
}
