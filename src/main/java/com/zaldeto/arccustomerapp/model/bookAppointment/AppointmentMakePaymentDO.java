package com.zaldeto.arccustomerapp.model.bookAppointment;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a paid appointment slot (make-paid-appointment-slot/), with the members
 * its callers read so far.
 */
public class AppointmentMakePaymentDO {

    @SerializedName("PaymentStatus")
    private String paymentStatus;

    public String getPaymentStatus() {
        return paymentStatus;
    }
}
