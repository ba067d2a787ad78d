/*
 * Maps the appointments response with Gson: one top-level list whose elements each describe a day,
 * with every value a string taken by key from the JSON. Gson sets the private fields by
 * reflection, so the class offers only getters and never changes after parsing. The class can't
 * tell an absent key from one sent as null, because both read back as null.
 */
package com.zaldeto.arccustomerapp.model.home.appointmentbooking;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The member's appointments over a date range (view-booked-paid-appointment-slot/): one entry a day of the range, with its record when one is booked.
 */
public class AppointmentsListDO {
    /**
     * Null when the key is absent, so code that iterates the list checks for null first.
     */
    @SerializedName("Appointments")
    private List<Appointment> appointments;

    public List<Appointment> getAppointments() {
        return appointments;
    }

    /**
     * One day of the range: bookable (CanBook "1", no record), recorded (a RecordId) or missed; dates dd/MM/yyyy, stamps epoch ms.
     */
    public static class Appointment {
        @SerializedName("Date")
        private String date;
        /**
         * CanBook and RecordId together decide a day's state, and both are strings. A test such as
         * "1".equals(getCanBook()) puts the literal first, so a missing key reads as not bookable
         * instead of throwing.
         */
        @SerializedName("CanBook")
        private String canBook;
        @SerializedName("RecordId")
        private String recordId;
        @SerializedName("AppointmentPurpose")
        private String appointmentPurpose;
        @SerializedName("AppointmentStatus")
        private String appointmentStatus;
        /**
         * A status code and a status text both come from the server as separate keys, and nothing
         * here keeps them in step.
         */
        @SerializedName("StatusId")
        private String statusId;
        @SerializedName("ToDoTask")
        private String toDoTask;
        /**
         * These are filled only when the JSON carries their keys. Otherwise they read as null, so
         * display code must handle that.
         */
        @SerializedName("RescheduledFrom")
        private String rescheduledFrom;
        @SerializedName("RescheduledTo")
        private String rescheduledTo;
        /**
         * These are strings, so they are parsed with Long.parseLong before comparing: compared as
         * text, "999" sorts after "1000".
         */
        @SerializedName("StartTimeStamp")
        private String startTimeStamp;
        @SerializedName("EndTimeStamp")
        private String endTimeStamp;
        /**
         * The start and end times are held apart from the stamps, and nothing in this class ties
         * the two forms together.
         */
        @SerializedName("AppointmentStartTime")
        private String appointmentStartTime;
        @SerializedName("AppointmentEndTime")
        private String appointmentEndTime;
        @SerializedName("ShowBtnCancel")
        private String showBtnCancel;
        @SerializedName("TrainerUserId")
        private String trainerUserId;

        public String getDate() {
            return date;
        }

        public String getCanBook() {
            return canBook;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getAppointmentPurpose() {
            return appointmentPurpose;
        }

        public String getAppointmentStatus() {
            return appointmentStatus;
        }

        public String getStatusId() {
            return statusId;
        }

        public String getToDoTask() {
            return toDoTask;
        }

        public String getRescheduledFrom() {
            return rescheduledFrom;
        }

        public String getRescheduledTo() {
            return rescheduledTo;
        }

        public String getStartTimeStamp() {
            return startTimeStamp;
        }

        public String getEndTimeStamp() {
            return endTimeStamp;
        }

        public String getAppointmentStartTime() {
            return appointmentStartTime;
        }

        public String getAppointmentEndTime() {
            return appointmentEndTime;
        }

        public String getShowBtnCancel() {
            return showBtnCancel;
        }

        public String getTrainerUserId() {
            return trainerUserId;
        }
    }
}
