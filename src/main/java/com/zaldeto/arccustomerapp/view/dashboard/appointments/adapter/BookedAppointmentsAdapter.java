/*
 * Binds a list of booked appointments to rows showing the date, a fixed Booked badge, a time
 * range, and a Cancel button when the server allows it. Times come from millisecond timestamps
 * formatted as hh:mm aa; any side whose timestamp is missing falls back to the raw start or end
 * string. The Cancel button's tag carries the row position, which DeleteAppointmentClickListener
 * reads back together with the public appointments list and callback. The date, timestamp and
 * formatted-string fields are scratch space shared by all binds.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentsListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BookedAppointmentsAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<AppointmentsListDO.Appointment> appointments;
    public BookedAppointmentsCallback callback;
    /**
     * Each bind overwrites these, so they only hold values from the most recently bound row.
     */
    public Date startDate, endDate;
    public Timestamp startTimestamp, endTimestamp;
    public long startMillis, endMillis;
    public String formattedStart = "", formattedEnd = "";
    /**
     * Declares no methods. DeleteAppointmentClickListener ignores taps when it is null and
     * otherwise casts it to ViewBookedAppointmentSlotsActivity.
     */
    public interface BookedAppointmentsCallback {

    }
    public BookedAppointmentsAdapter(Context context, ArrayList<AppointmentsListDO.Appointment> appointments, BookedAppointmentsCallback callback) {
        this.context = context;
        this.appointments = appointments;
        this.callback = callback;
    }
    @Override
    public int getItemCount() {
        return appointments.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only creates BookedAppointmentViewHolder
        // instances.
        BookedAppointmentViewHolder appointmentHolder = (BookedAppointmentViewHolder) holder;
        // A NumberFormatException from a non-numeric timestamp, or any other error, is logged and
        // leaves the row partly bound.
        try {
            AppointmentsListDO.Appointment appointment = appointments.get(position);
            if (appointment.getDate() != null && !appointment.getDate().equals("")) {
                AppUtils.showViews(appointmentHolder.dateLabel);
                appointmentHolder.dateLabel.setText(appointment.getDate());
            } else {
                AppUtils.hideViews(appointmentHolder.dateLabel);
            }
            // Every row is already booked, so the badge is always white Booked text on a
            // primary-coloured fill. Padding follows the background so the drawable's own padding
            // does not replace it.
            appointmentHolder.bookedLabel.setText("Booked");
            appointmentHolder.bookedLabel.setTextColor(Color.parseColor("#FFFFFF"));
            appointmentHolder.bookedLabel.setBackgroundResource(R.drawable.rounded_corners);
            appointmentHolder.bookedLabel.setPadding(20, 20, 20, 20);
            GradientDrawable drawable = (GradientDrawable) appointmentHolder.bookedLabel.getBackground();
            drawable.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            if (appointment.getShowBtnCancel() != null && appointment.getShowBtnCancel().equalsIgnoreCase("1")) {
                AppUtils.showViews(appointmentHolder.cancelButton);
            } else {
                AppUtils.hideViews(appointmentHolder.cancelButton);
            }
            // A new formatter is created per bind and formats in the device's default time zone
            // and locale.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
            // There are four cases: both timestamps, start only, end only, or neither. For
            // example, timestamps formatting to 09:00 AM and 10:00 AM give 09:00 AM--10:00 AM.
            if (appointment.getStartTimeStamp() != null && !appointment.getStartTimeStamp().equalsIgnoreCase("") && appointment.getEndTimeStamp() != null && !appointment.getEndTimeStamp().equalsIgnoreCase("")) {
                // Timestamps are epoch milliseconds. The Timestamp and Date wrap the same value,
                // so the result equals formatting startMillis directly.
                startMillis = Long.parseLong(appointment.getStartTimeStamp());
                startTimestamp = new Timestamp(startMillis);
                startDate = new Date(startTimestamp.getTime());
                formattedStart = sdf.format(startDate);
                endMillis = Long.parseLong(appointment.getEndTimeStamp());
                endTimestamp = new Timestamp(endMillis);
                endDate = new Date(endTimestamp.getTime());
                formattedEnd = sdf.format(endDate);
                String stringDate1 = formattedStart;
                // SimpleDateFormat.format does not return null, so in this branch the raw fallback
                // never applies. It only matters in the one-sided branches below, which set the
                // missing side to null.
                if (stringDate1 == null) {
                    stringDate1 = appointment.getAppointmentStartTime();
                }
                String stringDate2 = formattedEnd;
                if (stringDate2 == null) {
                    stringDate2 = appointment.getAppointmentEndTime();
                }
                appointmentHolder.timeLabel.setText(stringDate1 + "--" + stringDate2);
            } else if (appointment.getStartTimeStamp() != null && !appointment.getStartTimeStamp().equalsIgnoreCase("")) {
                startMillis = Long.parseLong(appointment.getStartTimeStamp());
                startTimestamp = new Timestamp(startMillis);
                startDate = new Date(startTimestamp.getTime());
                formattedStart = sdf.format(startDate);
                // Setting this to null makes the fallback below use appointmentEndTime, so the
                // label is the formatted start, then --, then the raw end string.
                formattedEnd = null;
                String stringDate1 = formattedStart;
                if (stringDate1 == null) {
                    stringDate1 = appointment.getAppointmentStartTime();
                }
                String stringDate2 = formattedEnd;
                if (stringDate2 == null) {
                    stringDate2 = appointment.getAppointmentEndTime();
                }
                appointmentHolder.timeLabel.setText(stringDate1 + "--" + stringDate2);
            } else if (appointment.getEndTimeStamp() != null && !appointment.getEndTimeStamp().equalsIgnoreCase("")) {
                endMillis = Long.parseLong(appointment.getEndTimeStamp());
                endTimestamp = new Timestamp(endMillis);
                endDate = new Date(endTimestamp.getTime());
                formattedEnd = sdf.format(endDate);
                // This mirrors the start-only case: the raw appointmentStartTime appears before
                // the formatted end.
                formattedStart = null;
                String stringDate1 = formattedStart;
                if (stringDate1 == null) {
                    stringDate1 = appointment.getAppointmentStartTime();
                }
                String stringDate2 = formattedEnd;
                if (stringDate2 == null) {
                    stringDate2 = appointment.getAppointmentEndTime();
                }
                appointmentHolder.timeLabel.setText(stringDate1 + "--" + stringDate2);
            } else {
                // With no timestamps, the raw strings are joined with " - " rather than the "--"
                // used above.
                appointmentHolder.timeLabel.setText(appointment.getAppointmentStartTime() + " - " + appointment.getAppointmentEndTime());
            }
            // The position tag is read back by DeleteAppointmentClickListener to find the
            // appointment; a new listener is attached on every bind.
            appointmentHolder.cancelButton.setTag(position);
            appointmentHolder.cancelButton.setOnClickListener(new DeleteAppointmentClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_booked_appointment_slot_list_raw, parent, false);
        return new BookedAppointmentViewHolder(itemView);
    }
    public class BookedAppointmentViewHolder extends RecyclerView.ViewHolder {

        public TextView dateLabel;

        public TextView timeLabel;

        public TextView bookedLabel;

        public TextView cancelButton;

        /**
         * Caches the four labels the bind updates.
         */
        public BookedAppointmentViewHolder(View itemView) {
            super(itemView);
            CardView container = itemView.findViewById(R.id.container);
            LinearLayout subContainer = itemView.findViewById(R.id.subContainer);
            LinearLayout lytOtherDetails = itemView.findViewById(R.id.lytOtherDetails);
            dateLabel = itemView.findViewById(R.id.lblDate);
            timeLabel = itemView.findViewById(R.id.lblTime);
            bookedLabel = itemView.findViewById(R.id.lblBookedSlot);
            cancelButton = itemView.findViewById(R.id.lblBookCancel);
        }
    }
}
