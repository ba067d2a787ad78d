/*
 * The outer class holds no state. Its nested StoreSlotsDetails records, for one store, the slot
 * picked there, copying the id, date, day and times that a Slot carries so they can be read or
 * changed on their own.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

/**
 * Holder of the slot a member picked for each store of the cart.
 */
public class StoreSlotsListDO {

    public static class StoreSlotsDetails {
        private String storeId;
        private String slotId;
        private String slotDate;
        private String slotDay;
        private String slotStartTime;
        private String slotEndTime;

        /**
         * All six parameters are strings taken in declaration order. Swapping slotDate and slotDay
         * compiles without error, so match the argument order to the Slot getters.
         */
        public StoreSlotsDetails(String storeId, String slotId, String slotDate, String slotDay,
                                 String slotStartTime, String slotEndTime) {
            this.storeId = storeId;
            this.slotId = slotId;
            this.slotDate = slotDate;
            this.slotDay = slotDay;
            this.slotStartTime = slotStartTime;
            this.slotEndTime = slotEndTime;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getSlotId() {
            return slotId;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

        public String getSlotDate() {
            return slotDate;
        }

        public void setSlotDate(String slotDate) {
            this.slotDate = slotDate;
        }

        public String getSlotDay() {
            return slotDay;
        }

        public void setSlotDay(String slotDay) {
            this.slotDay = slotDay;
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
