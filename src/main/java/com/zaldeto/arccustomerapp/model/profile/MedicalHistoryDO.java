/*
 * Holds the member's free-text notes and the list of medical-history entries, both read by Gson
 * from JSON. Each entry carries an id, a title, a description and a selection flag as text. A
 * missing key leaves its field null.
 */
package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The medical-history pointers the member can tick, with the member's notes.
 */
public class MedicalHistoryDO {
    @SerializedName("Notes")
    private String notes;

    /**
     * The list arrives null when the key is absent, so a screen should treat null as "no pointers"
     * before iterating.
     */
    @SerializedName("MedicalHistoryPointers")
    private List<MedicalHistoryPointer> medicalHistoryPointers;

    public String getNotes() {
        return notes;
    }

    public List<MedicalHistoryPointer> getMedicalHistoryPointers() {
        return medicalHistoryPointers;
    }

    /** One condition; IsSelected is "1" when the member has it. */
    public static class MedicalHistoryPointer {
        @SerializedName("Id")
        private String id;

        @SerializedName("Title")
        private String title;

        @SerializedName("Description")
        private String description;

        /**
         * Because the flag is a String, compare it with "1".equals(getIsSelected()), which also
         * yields false when the value is null.
         */
        @SerializedName("IsSelected")
        private String isSelected;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getIsSelected() {
            return isSelected;
        }
    }
}
