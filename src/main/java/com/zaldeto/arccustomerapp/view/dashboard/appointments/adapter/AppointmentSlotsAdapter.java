/*
 * Binds a list of appointment slots to rows showing a time range, a Book or Booked button, an
 * optional Cancel button and a price badge. Each bind stores the row position in the button tags.
 * It also attaches a BookSlotClickListener and a CancelSlotClickListener, which keep this adapter
 * and read its public slots, context and callback fields. BookSlotClickListener writes the clicked
 * slot's formatted times back into clickedStartTime and clickedEndTime. The callback has to be a
 * BookAppointmentsActivity, because the cancel confirmation casts it to that type.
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
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class AppointmentSlotsAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<AppointmentSlotsDO.SlotsDO> slots;
    public SlotsCallback callback;
    /**
     * startTimeLabel and endTimeLabel are scratch values shared by every bind and reset at the
     * start of each one. clickedStartTime and clickedEndTime are written only by
     * BookSlotClickListener when a Book button is tapped.
     */
    public String label, clickedStartTime = "", clickedEndTime = "", startTimeLabel = "", endTimeLabel = "", slotDate = "";
    /**
     * Declares no methods, but BookSlotConfirmListener casts the stored instance to
     * BookAppointmentsActivity, so the object passed in must be one.
     */
    public interface SlotsCallback {

    }

    public AppointmentSlotsAdapter(Context context, List<AppointmentSlotsDO.SlotsDO> slots, SlotsCallback callback, String label, String slotDate) {
        this.context = context;
        this.slots = slots;
        this.callback = callback;
        this.label = label;
        this.slotDate = slotDate;
    }
    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list reference, so the count reflects that list as it is
        // now; a null list throws here.
        return slots.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates SlotViewHolder instances.
        SlotViewHolder slotHolder = (SlotViewHolder) holder;
        // Any exception is logged and the rest of the row is left as it was, possibly still
        // showing values from a recycled row. One example is a ClassCastException from a
        // background that is not a GradientDrawable.
        try {
            AppointmentSlotsDO.SlotsDO slot = slots.get(position);
            // Cancel starts hidden so a recycled row never keeps an earlier slot's Cancel button;
            // only the self-booked branch below shows it again.
            AppUtils.hideViews(slotHolder.cancelButton);
            // These are reset because the labels are fields shared across rows; otherwise a slot
            // without a timestamp would reuse the previous row's formatted time.
            startTimeLabel = "";
            endTimeLabel = "";
            if (slot.getStartTimeStamp() != null && !slot.getStartTimeStamp().equalsIgnoreCase("")) {
                startTimeLabel = AppUtils.formatTime(slot.getStartTimeStamp(), "hh:mm aa");
            }
            if (slot.getEndTimeStamp() != null && !slot.getEndTimeStamp().equalsIgnoreCase("")) {
                endTimeLabel = AppUtils.formatTime(slot.getEndTimeStamp(), "hh:mm aa");
            }
            // Both formatted times must be non-empty to be used, giving text such as 10:00 AM to
            // 11:00 AM. Otherwise the raw slotStartTime and slotEndTime strings are joined with
            // the same " to ".
            if (startTimeLabel != null && !startTimeLabel.equalsIgnoreCase("")
                    && endTimeLabel != null && !endTimeLabel.equalsIgnoreCase("")) {
                AppUtils.showViews(slotHolder.timeLabel);
                slotHolder.timeLabel.setText(startTimeLabel + " to " + endTimeLabel);
            } else {
                slotHolder.timeLabel.setText(slot.getSlotStartTime() + " to " + slot.getSlotEndTime());
            }
            // A slot with isBooked "1" gets a filled Booked button. Cancel appears only when the
            // slot is self-booked and showBtnCancel is also "1".
            if (slot.getIsBooked() != null && slot.getIsBooked().equalsIgnoreCase("1")) {
                AppUtils.hideViews(slotHolder.cancelButton);
                AppUtils.showViews(slotHolder.bookButton);
                slotHolder.bookButton.setText("Booked");
                if (slot.getSelfBooked() != null && slot.getSelfBooked().equalsIgnoreCase("1")) {
                    if (slot.getShowBtnCancel() != null && slot.getShowBtnCancel().equalsIgnoreCase("1")) {
                        AppUtils.showViews(slotHolder.cancelButton);
                        slotHolder.cancelButton.setText("Cancel");
                    } else {
                        AppUtils.hideViews(slotHolder.cancelButton);
                    }
                } else {
                    AppUtils.hideViews(slotHolder.cancelButton);
                    slotHolder.bookButton.setText("Booked");
                }
                // Padding comes after the background because assigning a background resource
                // applies the drawable's own padding. The fill is then set on the drawable just
                // assigned, which must be a shape drawable for the cast to succeed.
                slotHolder.bookButton.setTextColor(context.getResources().getColor(R.color.white));
                slotHolder.bookButton.setBackgroundResource(R.drawable.rounded_primary_border_white_background);
                slotHolder.bookButton.setPadding(20, 20, 20, 20);
                GradientDrawable drawable = (GradientDrawable) slotHolder.bookButton.getBackground();
                drawable.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                // An unbooked slot gets the inverse look, primary-coloured text on a white fill,
                // using the same shape resource.
                slotHolder.bookButton.setText("Book");
                slotHolder.bookButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                slotHolder.bookButton.setBackgroundResource(R.drawable.rounded_primary_border_white_background);
                slotHolder.bookButton.setPadding(20, 20, 20, 20);
                GradientDrawable drawable = (GradientDrawable) slotHolder.bookButton.getBackground();
                drawable.setColor(ContextCompat.getColor(context, R.color.white));
            }
            // A null or empty price hides the badge. "FREE SLOT" in any letter case shows a green
            // FREE badge, and any other value gets a blue badge, so a price of 250 reads Rs. 250.
            if (slot.getSlotPrice() != null && !slot.getSlotPrice().equalsIgnoreCase("")) {
                AppUtils.showViews(slotHolder.priceLabel);
                slotHolder.priceLabel.setBackgroundResource(R.drawable.rounded_corners);
                slotHolder.priceLabel.setPadding(12, 12, 12, 12);
                if (slot.getSlotPrice().equalsIgnoreCase("FREE SLOT")) {
                    GradientDrawable drawable = (GradientDrawable) slotHolder.priceLabel.getBackground();
                    drawable.setColor(Color.parseColor("#479721"));
                    slotHolder.priceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    slotHolder.priceLabel.setText("FREE");
                } else {
                    GradientDrawable drawable = (GradientDrawable) slotHolder.priceLabel.getBackground();
                    drawable.setColor(Color.parseColor("#2768B1"));
                    slotHolder.priceLabel.setTextColor(Color.parseColor("#FFFFFF"));
                    slotHolder.priceLabel.setText("Rs. " + slot.getSlotPrice());
                }
            } else {
                AppUtils.hideViews(slotHolder.priceLabel);
            }
            // Each tag holds the position at bind time, and the click listeners read it back to
            // index slots. The list therefore must not change without the adapter rebinding its
            // rows. A fresh listener object is attached on every bind.
            slotHolder.bookButton.setTag(position);
            slotHolder.bookButton.setOnClickListener(new BookSlotClickListener(this));
            slotHolder.cancelButton.setTag(position);
            slotHolder.cancelButton.setOnClickListener(new CancelSlotClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context.
        View itemView = LayoutInflater.from(context).inflate(R.layout.appointment_slots_list_raw, parent, false);
        return new SlotViewHolder(itemView);
    }
    /**
     * Looks up the row's four labels once, so each bind only updates them.
     */
    public class SlotViewHolder extends RecyclerView.ViewHolder {

        public TextView timeLabel;

        public TextView bookButton;

        public TextView cancelButton;

        public TextView priceLabel;

        public SlotViewHolder(View itemView) {
            super(itemView);

            CardView container = itemView.findViewById(R.id.container);
            LinearLayout subContainer = itemView.findViewById(R.id.subContainer);
            LinearLayout lytOtherDetails = itemView.findViewById(R.id.lytOtherDetails);
            timeLabel = itemView.findViewById(R.id.lblTime);
            bookButton = itemView.findViewById(R.id.lblBookSlot);
            cancelButton = itemView.findViewById(R.id.lblBookCancel);
            priceLabel = itemView.findViewById(R.id.lblFreePaid);
        }
    }
}
