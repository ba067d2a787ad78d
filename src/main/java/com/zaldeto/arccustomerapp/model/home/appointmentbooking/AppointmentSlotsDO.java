/*
 * Holds Gson's parse of a slots response: one weekday string and a list of slot records, with
 * every value kept as a String exactly as the server sent it. Gson fills the private fields by
 * reflection from the keys named in the annotations, so the class needs no constructor or setters,
 * and its getters only read. Any key missing from the JSON leaves its field null, the list
 * included, so callers test for null before iterating.
 */
package com.zaldeto.arccustomerapp.model.home.appointmentbooking;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A trainer's appointment slots on one date (trainer-appointment-slots/) and the weekdays the trainer takes appointments (IsAvailability, e.g. "monday,friday").
 */
public class AppointmentSlotsDO {
    /**
     * Kept as one string rather than a list, so testing for a weekday means searching the text or
     * splitting it on commas.
     */
    @SerializedName("IsAvailability")
    private String isAvailability;
    /**
     * Each element is one slot, not one date, and the list is null when the key is absent.
     */
    @SerializedName("SlotDates")
    private List<SlotsDO> slotDates;

    public String getIsAvailability() {
        return isAvailability;
    }

    public List<SlotsDO> getSlotDates() {
        return slotDates;
    }

    /**
     * One slot: its times, whether it is booked (by this member), its price ("FREE SLOT" or an amount) and the plan a paid slot is bought through.
     */
    public static class SlotsDO {
        @SerializedName("SlotId")
        private String slotId;
        @SerializedName("SlotStartTime")
        private String slotStartTime;
        @SerializedName("SlotEndTime")
        private String slotEndTime;
        /**
         * The stamps are strings, so ordering slots needs Long.parseLong first: compared as text,
         * "900" sorts after "1000".
         */
        @SerializedName("StartTimeStamp")
        private String startTimeStamp;
        @SerializedName("EndTimeStamp")
        private String endTimeStamp;
        /**
         * These flags are strings, not booleans, so a check compares text with a literal placed
         * first, which reads a missing key (null) as false instead of throwing.
         */
        @SerializedName("IsBooked")
        private String isBooked;
        @SerializedName("SelfBooked")
        private String selfBooked;
        @SerializedName("ShowBtnCancel")
        private String showBtnCancel;
        /**
         * Parsing this as a number throws on the free-slot text, so that case is checked before
         * any conversion.
         */
        @SerializedName("SlotPrice")
        private String slotPrice;
        @SerializedName("MembershipPlanId")
        private String membershipPlanId;
        @SerializedName("GoToPayment")
        private String goToPayment;
        @SerializedName("TrainerUserId")
        private String trainerUserId;
        @SerializedName("RecordId")
        private String recordId;

        public String getSlotId() {
            return slotId;
        }

        public String getSlotStartTime() {
            return slotStartTime;
        }

        public String getSlotEndTime() {
            return slotEndTime;
        }

        public String getStartTimeStamp() {
            return startTimeStamp;
        }

        public String getEndTimeStamp() {
            return endTimeStamp;
        }

        public String getIsBooked() {
            return isBooked;
        }

        public String getSelfBooked() {
            return selfBooked;
        }

        public String getShowBtnCancel() {
            return showBtnCancel;
        }

        public String getSlotPrice() {
            return slotPrice;
        }

        public String getMembershipPlanId() {
            return membershipPlanId;
        }

        public String getGoToPayment() {
            return goToPayment;
        }

        public String getTrainerUserId() {
            return trainerUserId;
        }

        public String getRecordId() {
            return recordId;
        }
    }
}
