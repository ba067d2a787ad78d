/*
 * Full-screen dialog that lists appointment slots, one row per entry of the static slots list,
 * each labelled with its start and end time and a booked marker. On attach it binds its listener
 * to the parent fragment if there is one, otherwise to the host context. The list adapter is built
 * in onCreateView from whatever slots holds at that moment, so slots must be assigned before the
 * dialog is shown. Row taps go to SlotClickListener, with the row position kept as the view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class SlotSelectSheetFragment extends DialogFragment {
    public String startTimeText = "";
    public String endTimeText = "";
    /**
     * Static, so it is shared by every instance and outlives any one dialog. A null list would
     * fail in getItemCount.
     */
    public static List<AppointmentSlotsDO.SlotsDO> slots;
    public SlotSelectListener listener;
    public RecyclerView slotRecyclerView;
    public TextView headingView;

    /**
     * The chosen host must implement SlotSelectListener, otherwise the cast throws
     * ClassCastException during attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            listener = (SlotSelectListener) parentFragment;
        } else {
            listener = (SlotSelectListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme alone decides the look. This runs in onCreate because the style must be set
        // before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogSample);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_select_slot_sheet, container, false);
        headingView = rootView.findViewById(R.id.txtScreenHeading);
        slotRecyclerView = rootView.findViewById(R.id.slotRV);
        slotRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip relaying itself out.
        slotRecyclerView.setHasFixedSize(true);
        slotRecyclerView.setNestedScrollingEnabled(false);
        SlotAdapter slotAdapter = new SlotAdapter(getContext(), slots);
        slotRecyclerView.setAdapter(slotAdapter);
        AppUtils.setBoldFont(getContext(), headingView);
        headingView.setText("Select a slot");
        return rootView;
    }

    /**
     * Clearing the listener drops the reference to the host, which may be destroyed after detach.
     */
    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    /**
     * Declares no methods; it only marks which host may hold this dialog.
     */
    public interface SlotSelectListener {
    }


    /**
     * Holds the list reference passed in, so assigning a new list to the static slots later does
     * not change what this adapter shows.
     */
    public class SlotAdapter extends RecyclerView.Adapter {
        public final SlotSelectSheetFragment fragment = SlotSelectSheetFragment.this;
        public Context context;
        public List<AppointmentSlotsDO.SlotsDO> slots;

        public SlotAdapter(Context context, List<AppointmentSlotsDO.SlotsDO> slots) {
            this.context = context;
            this.slots = slots;
        }

        @Override
        public int getItemCount() {
            return slots.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SlotViewHolder slotViewHolder = (SlotViewHolder) holder;
            try {
                AppointmentSlotsDO.SlotsDO slotsDO = slots.get(position);
                String isBookedValue = "";
                // Only an isBooked value of exactly "1" adds the " (Booked)" suffix; null or any
                // other value leaves the label plain.
                if (slotsDO.getIsBooked() != null && slotsDO.getIsBooked().equals("1")) {
                    isBookedValue = " (Booked)";
                }

                // The time texts are fields on the fragment, not per row. They are cleared first
                // so a row without a timestamp does not keep the previously bound row's text.
                startTimeText = "";
                endTimeText = "";
                if (slotsDO.getStartTimeStamp() != null && !slotsDO.getStartTimeStamp().equalsIgnoreCase("")) {
                    startTimeText = AppUtils.formatTime(slotsDO.getStartTimeStamp(), "hh:mm aa");
                }
                if (slotsDO.getEndTimeStamp() != null && !slotsDO.getEndTimeStamp().equalsIgnoreCase("")) {
                    endTimeText = AppUtils.formatTime(slotsDO.getEndTimeStamp(), "hh:mm aa");
                }
                // Formatted times are used only when both are non-empty. For example, a start
                // timestamp with no end timestamp falls back to the raw getSlotStartTime and
                // getSlotEndTime strings, shown as "<start> to <end>".
                if (startTimeText != null && !startTimeText.equalsIgnoreCase("") && endTimeText != null && !endTimeText.equalsIgnoreCase("")) {
                    AppUtils.showViews(slotViewHolder.titleView);
                    slotViewHolder.titleView.setText(startTimeText + " " + "to" + " " + endTimeText + isBookedValue);
                } else {
                    slotViewHolder.titleView.setText(slotsDO.getSlotStartTime() + " " + "to" + " " + slotsDO.getSlotEndTime() + isBookedValue);
                }
                // The position tag lets the click listener find which slot was tapped.
                slotViewHolder.titleView.setTag(position);

                slotViewHolder.titleView.setOnClickListener(new SlotClickListener(this));
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the context given to the adapter rather than the parent's.
            View view = LayoutInflater.from(context).inflate(R.layout.appointment_slot_select_item, parent, false);
            SlotViewHolder slotViewHolder = new SlotViewHolder(view);
            return slotViewHolder;
        }

        public class SlotViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;

            public SlotViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txtTitle);
            }
        }

    }
}
