/*
 * Opens the measurement form in edit mode for the tapped row: OTMeasurementActivity when
 * AppApplication.isGymBrandApp is set, and NewMeasurementMainActivity otherwise. The intent is
 * kept in the adapter's shared intent field, which PopupMenuItemClickListener also overwrites.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.view.dashboard.bleedFit.OTMeasurementActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.new_measurements.NewMeasurementMainActivity;

import java.util.HashMap;

public class EditMeasurementClickListener implements View.OnClickListener {
    public final MeasurementListAdapter adapter;
    public final MeasurementListAdapter.MeasurementViewHolder holder;

    public EditMeasurementClickListener(MeasurementListAdapter adapter, MeasurementListAdapter.MeasurementViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The row index comes from the view's tag, set when the row was bound.
        final int position = (int) view.getTag();

        if (AppApplication.isGymBrandApp) {
            adapter.intent = new Intent(adapter.context, OTMeasurementActivity.class);
        } else {
            adapter.intent = new Intent(adapter.context, NewMeasurementMainActivity.class);
        }
        // measurementId and measureDate are sent as CharSequence, copied from the row's text views
        // rather than from the measurement object.
        adapter.intent.putExtra("measurementId", holder.measuredIdText.getText());
        adapter.intent.putExtra("measureDate", holder.measuredDateText.getText());
        // The same measurement object goes out under two keys, "measurementData" and
        // "MEASUREMENT_LIST".
        adapter.intent.putExtra("measurementData", adapter.measurements.get(position));
        adapter.intent.putExtra("MEASUREMENT_LIST", adapter.measurements.get(position));
        // The form fills its fields from the measurement's values by name, as the row's menu sends them.
        Gson gson = new Gson();
        // The measurement is serialized to JSON and read back as a map keyed by its serialized
        // field names. Numbers and booleans come back as text, but a field holding a nested object
        // or list would make fromJson throw.
        HashMap<String, String> keys = gson.fromJson(gson.toJson(adapter.measurements.get(position)), new TypeToken<HashMap<String, String>>() {}.getType());
        adapter.intent.putExtra("MEASUREMENT_KEYS", keys);
        // The form receives mode "editMeasurement" together with the field map.
        adapter.intent.putExtra("mode", "editMeasurement");
        adapter.context.startActivity(adapter.intent);
    }
}
