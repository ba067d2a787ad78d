/*
 * The outer class carries nothing. Its static nested SubscriptionSelectedStoreList keeps, for each
 * week day, the chosen slot's id and time range, with setters so a pick can be overwritten in
 * place.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

/**
 * Holder of the delivery slot a member picked for each week day of a subscription.
 */
public class SubscriptionSelectedStoreListDO {

    public static class SubscriptionSelectedStoreList {
        private String slotDay;
        private String slotId;
        private String slotStartTime;
        private String slotEndTime;

        /**
         * Takes day, id, start and end in that order. Unlike StoreSlotsDetails, it has no store id
         * or date field.
         */
        public SubscriptionSelectedStoreList(String slotDay, String slotId, String slotStartTime, String slotEndTime) {
            this.slotDay = slotDay;
            this.slotId = slotId;
            this.slotStartTime = slotStartTime;
            this.slotEndTime = slotEndTime;
        }

        public String getSlotDay() {
            return slotDay;
        }

        public void setSlotDay(String slotDay) {
            this.slotDay = slotDay;
        }

        public String getSlotId() {
            return slotId;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

        public String getSlotStartTime() {
            return slotStartTime;
        }

        public void setSlotStartTime(String slotStartTime) {
            this.slotStartTime = slotStartTime;
        }

        public String getSlotEndTime() {
            return slotEndTime;
        }

        public void setSlotEndTime(String slotEndTime) {
            this.slotEndTime = slotEndTime;
        }
    }
}
