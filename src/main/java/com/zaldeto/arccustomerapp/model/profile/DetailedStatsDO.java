/*
 * Holds a list of logged sessions that Gson fills from the "BodyPartSessionsLog" key. Each entry
 * carries its text, date, image and the ids that tie it to a check-in, body part and category, all
 * as Strings. The list is null, not empty, when the key is missing.
 */
package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The member's session log for a body part, category or workout type and period.
 */
public class DetailedStatsDO {
    /**
     * Getters return this list itself, so a caller that sorts or filters it changes the object's
     * own data.
     */
    @SerializedName("BodyPartSessionsLog")
    private List<BodyPartSessionsLog> bodyPartSessionsLog;

    public List<BodyPartSessionsLog> getBodyPartSessionsLog() {
        return bodyPartSessionsLog;
    }

    /** One logged session. */
    public static class BodyPartSessionsLog {
        @SerializedName("Description")
        private String description;

        /**
         * The log date is raw text with no parsing here; a caller that orders entries by date must
         * parse it first.
         */
        @SerializedName("LogDate")
        private String logDate;

        @SerializedName("Title")
        private String title;

        /**
         * The check-in id matches the CheckInId carried by BaseWorkoutDO and CheckoutDO only by
         * value; no link between the types is enforced.
         */
        @SerializedName("CheckedInId")
        private String checkedInId;

        @SerializedName("Type")
        private String type;

        /**
         * The body part id and category id are Strings and either may be null, depending on which
         * kind of session the entry logs.
         */
        @SerializedName("BodyPartId")
        private String bodyPartId;

        @SerializedName("Image")
        private String image;

        @SerializedName("CatId")
        private String catId;

        public String getDescription() {
            return description;
        }

        public String getLogDate() {
            return logDate;
        }

        public String getTitle() {
            return title;
        }

        public String getCheckedInId() {
            return checkedInId;
        }

        public String getType() {
            return type;
        }

        public String getBodyPartId() {
            return bodyPartId;
        }

        public String getImage() {
            return image;
        }

        public String getCatId() {
            return catId;
        }
    }
}
