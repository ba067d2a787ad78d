/*
 * Lists the client's measurements with a value line, a record date and a delete icon. The type
 * string chooses how the value is written. The delete icon carries the row position.
 * DeleteClickListener and DeleteDialogListener use it to report that row's measurement ID back
 * through the listener after confirmation.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.CustomerWeightListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;

import java.util.ArrayList;

public class WeightAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Compared case-insensitively against "weight" and "bmi". Any other value leaves the value
     * text unset.
     */
    public String type;
    /**
     * Called by DeleteDialogListener with the measurement ID and "delete".
     */
    public ItemActionCallback listener;
    /**
     * DeleteDialogListener indexes this list with the tagged position.
     */
    public ArrayList<CustomerWeightListDO.ClientMeasurement> measurements;

    public WeightAdapter(Context context, ArrayList<CustomerWeightListDO.ClientMeasurement> clientMeasurements, String type, ItemActionCallback callback) {
        this.context = context;
        this.measurements = clientMeasurements;
        this.type = type;
        this.listener = callback;
    }

    @Override
    public int getItemCount() {
        return measurements.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        WeightViewHolder holder = (WeightViewHolder) viewHolder;
        try {
            if (type.equalsIgnoreCase("weight")) {
                if (measurements.get(position).getWeightKG() != null && !measurements.get(position).getWeightKG().equalsIgnoreCase("")) {
                    // For example, a value "72.5" is shown as "72.5 KG".
                    holder.weightText.setText(measurements.get(position).getWeightKG() + " KG");
                }
            } else if (type.equalsIgnoreCase("bmi")) {
                // This branch skips a null or empty value, as the weight branch does.
                if (measurements.get(position).getWeightKG() != null && !measurements.get(position).getWeightKG().equalsIgnoreCase("")) {
                    // Shown as-is, with no unit suffix.
                    holder.weightText.setText(measurements.get(position).getWeightKG());
                }
            }
            // The date view is hidden when the record date is null or empty.
            if (measurements.get(position).getRecordDate() != null && !measurements.get(position).getRecordDate().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.dateText);
                holder.dateText.setText(measurements.get(position).getRecordDate());
            } else {
                AppUtils.hideViews(holder.dateText);
            }

            // This tag is read only after the user confirms in the dialog.
            holder.deleteButton.setTag(position);
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this));

        } catch (Exception e) {
            // Bind errors are only logged, and the row can be left without a delete listener.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.weight_list_item, viewGroup, false);
        return new WeightViewHolder(itemView);
    }

    public class WeightViewHolder extends RecyclerView.ViewHolder {

        public TextView weightText;
        public TextView dateText;
        public ImageView deleteButton;

        public WeightViewHolder(View itemView) {
            super(itemView);
            weightText = itemView.findViewById(R.id.weightL);
            dateText = itemView.findViewById(R.id.logDateL);
            deleteButton = itemView.findViewById(R.id.imgDelete);
            // The bold font is applied to the value text once per holder, at creation.
            AppUtils.setBoldFont(context, weightText);
        }
    }
}
