/*
 * Binds appointment rows for the appointments screen. Each row shows the purpose, a time range, an
 * optional to-do comment, a status badge and rescheduling notes, with colours chosen by status id.
 * Times come from epoch-millisecond timestamp strings when present, formatted as hh:mm aa, and
 * otherwise fall back to the raw start and end time strings. Edit and change taps go through
 * handleAppointmentAction, which acts only when the listener is set and either todayDate matches
 * the day the adapter was built or editing any time is enabled. In that case it stores the record
 * id on the listener, cast to AppointmentsActivity, and starts its session.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentsListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.AppointmentsActivity;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AppointmentsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<AppointmentsListDO.Appointment> appointments;
    public AppointmentListener listener;

    /**
     * Declares no methods. Callers cast the listener to AppointmentsActivity, so any other
     * implementation fails with ClassCastException on an edit, change or delete tap.
     */
    public interface AppointmentListener {
    }

    /**
     * Compared with datePattern in handleAppointmentAction, so it has to be in dd/MM/yyyy form to
     * ever match.
     */
    public String todayDate;
    /**
     * Holds the adapter's creation day in dd/MM/yyyy, computed once. An adapter kept past midnight
     * still compares against that earlier day.
     */
    public String datePattern = AppUtils.formatDate(new Date(), "dd/MM/yyyy");
    /**
     * These time fields are shared by all rows. A row that has only one timestamp shows the other
     * side from its own raw start or end time.
     */
    public String startTimeText = "";
    public String endTimeText = "";
    /**
     * These scratch values are overwritten on each bind and carry no per-row meaning afterwards.
     */
    public long startMillis;
    public long endMillis;
    public Timestamp startTimestamp;
    public Timestamp endTimestamp;
    public Date startDate;
    public Date endDate;

    public AppointmentsAdapter(Context context, ArrayList<AppointmentsListDO.Appointment> appointments, AppointmentListener listener, String todayDate) {
        this.context = context;
        this.appointments = appointments;
        this.listener = listener;
        this.todayDate = todayDate;
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AppointmentViewHolder appointmentViewHolder = (AppointmentViewHolder) holder;
        try {
            AppointmentsListDO.Appointment appointment = appointments.get(position);
            appointmentViewHolder.titleText.setText(appointment.getAppointmentPurpose());

            final String pattern = "hh:mm aa";
            // Formats in the device's default time zone and locale, so the same timestamp can show
            // a different clock time on another device.
            final SimpleDateFormat sdf = new SimpleDateFormat(pattern);

            // Both timestamps are parsed as epoch milliseconds; for a start of 3600000 and an end
            // of 7200000 in UTC the text reads 01:00 AM--02:00 AM. A non-numeric string throws
            // NumberFormatException, which is caught below, and the row keeps its previous timing
            // text.
            if (appointment.getStartTimeStamp() != null && !appointment.getStartTimeStamp().equalsIgnoreCase("") && appointment.getEndTimeStamp() != null && !appointment.getEndTimeStamp().equalsIgnoreCase("")) {
                startMillis = Long.parseLong(appointment.getStartTimeStamp());
                startTimestamp = new Timestamp(startMillis);
                startDate = new Date(startTimestamp.getTime());
                startTimeText = sdf.format(startDate);
                endMillis = Long.parseLong(appointment.getEndTimeStamp());
                endTimestamp = new Timestamp(endMillis);
                endDate = new Date(endTimestamp.getTime());
                endTimeText = sdf.format(endDate);
                String startText = startTimeText == null ? appointment.getAppointmentStartTime() : startTimeText;
                String endText = endTimeText == null ? appointment.getAppointmentEndTime() : endTimeText;
                appointmentViewHolder.timingText.setText(startText + "--" + endText);
            } else if (appointment.getStartTimeStamp() != null && !appointment.getStartTimeStamp().equalsIgnoreCase("")) {
                startMillis = Long.parseLong(appointment.getStartTimeStamp());
                startTimestamp = new Timestamp(startMillis);
                startDate = new Date(startTimestamp.getTime());
                startTimeText = sdf.format(startDate);
                String startText = startTimeText == null ? appointment.getAppointmentStartTime() : startTimeText;
                String endText = appointment.getAppointmentEndTime();
                appointmentViewHolder.timingText.setText(startText + "--" + endText);
            } else if (appointment.getEndTimeStamp() != null && !appointment.getEndTimeStamp().equalsIgnoreCase("")) {
                endMillis = Long.parseLong(appointment.getEndTimeStamp());
                endTimestamp = new Timestamp(endMillis);
                endDate = new Date(endTimestamp.getTime());
                endTimeText = sdf.format(endDate);
                String startText = appointment.getAppointmentStartTime();
                String endText = endTimeText == null ? appointment.getAppointmentEndTime() : endTimeText;
                appointmentViewHolder.timingText.setText(startText + "--" + endText);
            } else {
                // Neither timestamp: both raw times are joined with " - " instead of the "--" used
                // above.
                appointmentViewHolder.timingText.setText(appointment.getAppointmentStartTime() + " - " + appointment.getAppointmentEndTime());
            }

            // An empty to-do hides both the comment and its label. Otherwise both are shown, which
            // also undoes hiding left over on a recycled row.
            if (appointment.getToDoTask().equals("")) {
                AppUtils.hideViews(appointmentViewHolder.commentText, appointmentViewHolder.commentLabelText);
            } else {
                AppUtils.showViews(appointmentViewHolder.commentText, appointmentViewHolder.commentLabelText);
                appointmentViewHolder.commentText.setText(appointment.getToDoTask());
            }
            appointmentViewHolder.statusText.setText(appointment.getAppointmentStatus());
            // Resetting the background each bind and calling mutate gives this row its own
            // drawable, so the colour set below does not spread to other views sharing that
            // resource. The cast requires the drawable to be a GradientDrawable.
            appointmentViewHolder.statusText.setBackgroundResource(R.drawable.rounded_corners);
            appointmentViewHolder.statusText.setPadding(20, 10, 20, 10);
            GradientDrawable roundBackground = (GradientDrawable) appointmentViewHolder.statusText.getBackground().mutate();

            appointmentViewHolder.container.setBackgroundResource(R.drawable.rounded_border_white_background);
            // The same reset and mutate for the card border, whose stroke colour the status switch
            // sets.
            GradientDrawable container = (GradientDrawable) appointmentViewHolder.container.getBackground().mutate();
            // Shown first so a recycled row that hid them for an earlier status starts visible;
            // the status branches then hide them again where needed.
            AppUtils.showViews(appointmentViewHolder.changeText, appointmentViewHolder.editIcon);
            // Status ids are upper-cased, so matching ignores case. OPEN, NO_SHOW and any unknown
            // id keep edit and change visible, while CANCELLED, RESCHEDULED and ATTENDED hide
            // them. Each branch paints the strip, the badge and the 3-pixel border in one colour.
            switch (appointment.getStatusId().toUpperCase()) {
                case "OPEN":
                    appointmentViewHolder.colorView.setBackgroundColor(context.getResources().getColor(R.color.openColor));
                    roundBackground.setColor(context.getResources().getColor(R.color.openColor));
                    container.setStroke(3, context.getResources().getColor(R.color.openColor));
                    break;
                case "NO_SHOW":
                    appointmentViewHolder.colorView.setBackgroundColor(context.getResources().getColor(R.color.closeColor));
                    roundBackground.setColor(context.getResources().getColor(R.color.closeColor));
                    container.setStroke(3, context.getResources().getColor(R.color.closeColor));
                    break;
                case "CANCELLED":
                    appointmentViewHolder.colorView.setBackgroundColor(context.getResources().getColor(R.color.closeColor));
                    AppUtils.hideViews(appointmentViewHolder.changeText, appointmentViewHolder.editIcon);
                    roundBackground.setColor(context.getResources().getColor(R.color.closeColor));
                    container.setStroke(3, context.getResources().getColor(R.color.closeColor));
                    break;
                case "RESCHEDULED":
                    appointmentViewHolder.colorView.setBackgroundColor(context.getResources().getColor(R.color.appYellow));
                    AppUtils.hideViews(appointmentViewHolder.changeText, appointmentViewHolder.editIcon);
                    roundBackground.setColor(context.getResources().getColor(R.color.appYellow));
                    container.setStroke(3, context.getResources().getColor(R.color.appYellow));
                    break;
                case "ATTENDED":
                    appointmentViewHolder.colorView.setBackgroundColor(context.getResources().getColor(R.color.trainerIdentify));
                    AppUtils.hideViews(appointmentViewHolder.changeText, appointmentViewHolder.editIcon);
                    roundBackground.setColor(context.getResources().getColor(R.color.trainerIdentify));
                    container.setStroke(3, context.getResources().getColor(R.color.trainerIdentify));
                    break;
                default:
                    appointmentViewHolder.colorView.setBackgroundColor(context.getResources().getColor(R.color.gray));
                    roundBackground.setColor(context.getResources().getColor(R.color.gray));
                    container.setStroke(3, context.getResources().getColor(R.color.gray));
                    break;
            }

            // Each tag holds the row position, which the click listeners read back with an int
            // cast.
            appointmentViewHolder.editIcon.setTag(position);
            appointmentViewHolder.deleteIcon.setTag(position);
            appointmentViewHolder.clientText.setTag(position);
            appointmentViewHolder.changeText.setTag(position);
            appointmentViewHolder.startVideoText.setTag(position);
            // New listeners are attached on every bind; they read the position from the tag, not
            // from a captured value.
            appointmentViewHolder.editIcon.setOnClickListener(new EditClickListener(AppointmentsAdapter.this));
            appointmentViewHolder.changeText.setOnClickListener(new ChangeClickListener(AppointmentsAdapter.this));
            appointmentViewHolder.deleteIcon.setOnClickListener(new DeleteClickListener(AppointmentsAdapter.this));
            // An empty rescheduling text hides its line; a non-empty one is shown with a prefix.
            if (appointment.getRescheduledFrom().equals("")) {
                AppUtils.hideViews(appointmentViewHolder.rescheduledFromText);
            } else {
                AppUtils.showViews(appointmentViewHolder.rescheduledFromText);
                appointmentViewHolder.rescheduledFromText.setText("Rescheduled from: " + appointment.getRescheduledFrom());
            }
            if (appointment.getRescheduledTo().equals("")) {
                AppUtils.hideViews(appointmentViewHolder.rescheduledToText);
            } else {
                AppUtils.showViews(appointmentViewHolder.rescheduledToText);
                appointmentViewHolder.rescheduledToText.setText("Rescheduled to: " + appointment.getRescheduledTo());
            }
            // For one specific application package, the edit icon is hidden when todayDate equals
            // the current day in dd/MM/yyyy.
            if (AppApplication.packageName.equalsIgnoreCase("com.example.fitnessclient")) {
                if (AppUtils.formatDate(new Date(), "dd/MM/yyyy").equalsIgnoreCase(todayDate)) {
                    AppUtils.hideViews(appointmentViewHolder.editIcon);
                }
            }
            // The change text ends hidden on every row, whatever the status branch left.
            AppUtils.hideViews(appointmentViewHolder.changeText);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context, while binding takes its colours from the adapter's
        // context.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appointment_list_item, parent, false);
        AppointmentViewHolder appointmentViewHolder = new AppointmentViewHolder(view);
        return appointmentViewHolder;
    }

    /**
     * Caches the row's views once per holder so binding does not search the layout each time.
     */
    public class AppointmentViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView timingText;
        public TextView commentText;
        public ImageView deleteIcon;
        public ImageView editIcon;
        public TextView statusText;
        public TextView clientText;
        public TextView commentLabelText;
        public TextView rescheduledFromText;
        public TextView rescheduledToText;
        public TextView changeText;
        public TextView startVideoText;
        public View colorView;
        public LinearLayout container;

        public AppointmentViewHolder(View itemView) {
            super(itemView);
            LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
            changeText = itemView.findViewById(R.id.txtChange);
            statusText = itemView.findViewById(R.id.txtStatus);
            rescheduledFromText = itemView.findViewById(R.id.txtRescheduledFrom);
            rescheduledToText = itemView.findViewById(R.id.txtRescheduledTo);
            commentText = itemView.findViewById(R.id.txtComment);
            commentLabelText = itemView.findViewById(R.id.txtCommentL);
            clientText = itemView.findViewById(R.id.txtClient);
            TextView clientTextLabel = itemView.findViewById(R.id.txtClientL);
            timingText = itemView.findViewById(R.id.txtTiming);
            deleteIcon = itemView.findViewById(R.id.deleteAppointment);
            editIcon = itemView.findViewById(R.id.editAppointment);
            titleText = itemView.findViewById(R.id.txtTitle);
            startVideoText = itemView.findViewById(R.id.txtStartVideo);
            CardView horizontalCard = itemView.findViewById(R.id.horizontal);
            colorView = itemView.findViewById(R.id.colorView);
            container = itemView.findViewById(R.id.container);
        }
    }


    /**
     * Static helper shared by the edit and change listeners. Because && binds tighter than ||, the
     * action runs when the listener is set and either todayDate equals datePattern or
     * AppApplication.editAppointmentAnyTime is true. For example, with todayDate equal to the
     * creation day, the action runs whatever the flag says.
     */
    public static void handleAppointmentAction(AppointmentsAdapter adapter, int index) {

        AppointmentsListDO.Appointment appointment = adapter.appointments.get(index);

        if (adapter.listener != null && adapter.todayDate.equalsIgnoreCase(adapter.datePattern) || adapter.listener != null && AppApplication.editAppointmentAnyTime) {
            AppointmentsActivity activity = (AppointmentsActivity) adapter.listener;

            // A null or empty record id is stored as an empty string, so the activity never sees
            // null here.
            if (appointment.getRecordId() != null && !appointment.getRecordId().equalsIgnoreCase("")) {
                activity.selectedRecordId = appointment.getRecordId();
            } else {
                activity.selectedRecordId = "";
            }
            // The session call uses the activity's own selectedDate, not the appointment's date.
            activity.joinSession(activity.selectedDate);
        } else {
            // Otherwise the toast names the appointment's own date as the day it may be changed.
            AppUtils.showErrorToast(adapter.context, "You can change/modify this appointment only on " + appointment.getDate());
        }
    }
}
