/*
 * Binds a list of batch records into cards, showing or hiding each field (image, name, time,
 * service, days, trainers, room, delete icon) depending on whether its data is present. When the
 * list holds more than one batch, each card gets a fixed width derived from parentWidth plus
 * margins; a lone batch keeps the layout's own size. The delete icon gets the row position as its
 * tag and a BatchLeaveClickListener built from this adapter and the bound batch. Any exception
 * during binding is logged, and the row keeps whatever it was showing before.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;

import java.util.List;

/**
 * Use this class for Batch slots adapter
 */

public class BatchSlotAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, load images and set fonts in the view holder, which reads it from the
     * enclosing adapter.
     */
    public Context context;
    public List<BatchList> batches;
    public ItemActionCallback callback;
    /**
     * Width that card widths are computed from, and only when more than one batch is listed.
     */
    public int parentWidth;

    public BatchSlotAdapter(Context context, List<BatchList> batches, ItemActionCallback callback,int parentWidth) {
        this.context = context;
        this.batches = batches;
        this.callback = callback;
        this.parentWidth = parentWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_book_batch_slots_raw, parent, false);
        return new BatchSlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder only ever creates BatchSlotViewHolder.
        BatchSlotViewHolder holder = (BatchSlotViewHolder) viewHolder;

        try {
            BatchList batchData = batches.get(position);


            // Integer division drops the remainder before scaling, so the card takes roughly 85%
            // of the width: for 1080, 1080/100 = 10, 10 * 15 = 150, giving 930; for 1099 the cut
            // is still 150, giving 949.
            int calculatedWidth  = parentWidth - (parentWidth/100 * 15);
            // With one batch the card's existing layout params are left untouched, so it uses the
            // size set in the row layout.
            if(batches.size() > 1)
            {
                int calculatedHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(calculatedWidth, calculatedHeight);

                // setMargins takes pixels, so this is 16 px on each side whatever the screen
                // density.
                containerParams.setMargins(16,16,16,16);
                holder.container.setLayoutParams(containerParams);

            }


            // The image is shown only when the URL is non-null, non-empty and not equal to one
            // fixed URL string; in every other case the view is hidden.
            if ((batchData.getBatchImage() != null) && (!batchData.getBatchImage().equalsIgnoreCase("")) && !batchData.getBatchImage().equalsIgnoreCase("https://www.yourdigitallift.com/static/")) {
                AppUtils.showViews(holder.batchImage);
                AppUtils.loadImage(context, holder.batchImage, batchData.getBatchImage());
            }
            else {
                AppUtils.hideViews(holder.batchImage);
            }

            //setting batch Name
            if ((batchData.getBatchName() != null) && (!batchData.getBatchName().equalsIgnoreCase(""))) {
                AppUtils.showViews(holder.batchName);
                holder.batchName.setText(batchData.getBatchName());
            } else {
                AppUtils.hideViews(holder.batchName);
            }

            //setting batch time
            if ((batchData.getStartTime() != null) && (!batchData.getStartTime().equalsIgnoreCase("")) && (batchData.getEndTime() != null) && (!batchData.getEndTime().equalsIgnoreCase(""))) {
                // Time text is chosen in order: both times give "start to end", for example "06:00
                // to 07:00"; only one gives that time alone; neither hides both the label and the
                // value.
                AppUtils.showViews(holder.timeLabel, holder.batchTime);
                holder.batchTime.setText(batchData.getStartTime() + " to " + batchData.getEndTime());
            } else if ((batchData.getStartTime() != null) && (!batchData.getStartTime().equalsIgnoreCase(""))) {
                AppUtils.showViews(holder.timeLabel, holder.batchTime);
                holder.batchTime.setText(batchData.getStartTime());
            } else if ((batchData.getEndTime() != null) && (!batchData.getEndTime().equalsIgnoreCase(""))) {
                AppUtils.showViews(holder.timeLabel, holder.batchTime);
                holder.batchTime.setText(batchData.getEndTime());
            } else {
                AppUtils.hideViews(holder.timeLabel, holder.batchTime);
            }

            //setting service name
            if ((batchData.getServiceName() != null) && (!batchData.getServiceName().equalsIgnoreCase(""))) {
                // The service label is hidden even when a service name is present, so only the
                // name itself shows.
                AppUtils.hideViews(holder.serviceLabel);
                AppUtils.showViews(holder.serviceName);
                holder.serviceName.setText(batchData.getServiceName());
            } else {
                AppUtils.hideViews(holder.serviceName, holder.serviceLabel);
            }

            // Runs after the branch above, so the service label ends up hidden for every row.
            AppUtils.hideViews(holder.serviceLabel);
            //setting batch days
            if ((batchData.getDaysSelected() != null) && (!batchData.getDaysSelected().equalsIgnoreCase(""))) {
                AppUtils.showViews(holder.daysSelected);
                String days = batchData.getDaysSelected();
                // Only these three exact comma lists, with no spaces and matched ignoring case,
                // are shortened; any other list, such as one with spaces after the commas, is
                // shown as received.
                if (days.equalsIgnoreCase("Monday,Tuesday,Wednesday,Thursday,Friday,Saturday,Sunday"))
                    days = "Monday to Sunday";
                if (days.equalsIgnoreCase("Monday,Tuesday,Wednesday,Thursday,Friday,Saturday"))
                    days = "Monday to Saturday";
                if (days.equalsIgnoreCase("Monday,Tuesday,Wednesday,Thursday,Friday,Sunday"))
                    days = "Monday to Friday and Sunday";
                holder.daysSelected.setText(days);
            } else {
                AppUtils.hideViews(holder.daysLabel, holder.daysSelected);
            }
            // setting conducted trainers
            if (batchData.getConductedBy() != null && batchData.getConductedBy().size() > 0) {
                // Trainer names are joined with " , ", and null or empty names are skipped; names
                // A, "" and B give "A , B".
                StringBuilder conductedBy = new StringBuilder();

                for (int j = 0; j < batchData.getConductedBy().size(); j++) {
                    if ((batchData.getConductedBy().get(j).getTrainerName() != null) && (!batchData.getConductedBy().get(j).getTrainerName().equalsIgnoreCase(""))) {

                        if (conductedBy.length() > 0)
                            conductedBy.append(" , " + batchData.getConductedBy().get(j).getTrainerName());
                        else
                            conductedBy.append(batchData.getConductedBy().get(j).getTrainerName());

                    }
                }
                // If every trainer name was blank, the label and value are hidden, just as for an
                // empty list.
                if (conductedBy.length() > 0) {
                    AppUtils.showViews(holder.conductedLabel, holder.conductedBy);
                    holder.conductedBy.setText(conductedBy.toString());
                } else {
                    AppUtils.hideViews(holder.conductedLabel, holder.conductedBy);
                }

            } else {
                AppUtils.hideViews(holder.conductedLabel, holder.conductedBy);
            }

            //setting batch room
            if (batchData.getRoomName() != null && !batchData.getRoomName().equalsIgnoreCase("") && !batchData.getRoomName().equalsIgnoreCase("None")) {
                AppUtils.showViews(holder.roomLabel, holder.roomName);
                holder.roomName.setText(batchData.getRoomName());
            } else {
                AppUtils.hideViews(holder.roomLabel, holder.roomName);
            }


            // The delete icon appears only when canDelete is the string "1"; null or any other
            // value hides it.
            if (batchData.getCanDelete() != null && batchData.getCanDelete().equalsIgnoreCase("1"))
            {
                AppUtils.showViews(holder.deleteButton);
            }
            else
            {
                AppUtils.hideViews(holder.deleteButton);
            }
            // The tag and listener are set even when the icon is hidden, and the tag holds the
            // position at the time of binding.
            holder.deleteButton.setTag(position);
            holder.deleteButton.setOnClickListener(new BatchLeaveClickListener(this, batchData));



        } catch (Exception e) {
            // Only the message is logged; fields not yet set for this row keep values from a
            // previous bind of the recycled view.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list as passed in, so changes to it show only after the adapter is notified.
        return batches.size();
    }

    /**
     * Non-static inner class so the constructor can reach the adapter's context for fonts.
     */
    public class BatchSlotViewHolder extends RecyclerView.ViewHolder {

        public CardView container;
        public ImageView batchImage, deleteButton;
        public TextView batchName, batchTime, serviceName, daysSelected, conductedBy, roomName, timeLabel, serviceLabel, daysLabel, conductedLabel, roomLabel;

        public BatchSlotViewHolder(View itemView) {
            super(itemView);


            container = itemView.findViewById(R.id.container);
            batchImage = itemView.findViewById(R.id.imgBatch);

            batchName = itemView.findViewById(R.id.lblBatchName);
            timeLabel = itemView.findViewById(R.id.lblTime);
            batchTime = itemView.findViewById(R.id.lblBatchTime);
            serviceLabel = itemView.findViewById(R.id.lblService);
            serviceName = itemView.findViewById(R.id.lblServiceName);
            daysLabel = itemView.findViewById(R.id.lblDays);
            daysSelected = itemView.findViewById(R.id.lblDaysSelected);
            conductedLabel = itemView.findViewById(R.id.lblConducted);
            conductedBy = itemView.findViewById(R.id.lblConductedBy);
            roomLabel = itemView.findViewById(R.id.lblRoom);
            roomName = itemView.findViewById(R.id.lblRoomName);
            deleteButton = itemView.findViewById(R.id.imgDelete);


            // Fonts are applied once when the holder is created, not on every bind.
            AppUtils.setSemiBoldFont(context, batchName);
            AppUtils.setRegularFont(context, batchTime, daysSelected, conductedBy, roomName);
            AppUtils.setLightFont(context, serviceName);

        }
    }


}
