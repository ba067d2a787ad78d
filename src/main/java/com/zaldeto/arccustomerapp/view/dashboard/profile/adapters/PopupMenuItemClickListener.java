/*
 * Acts on the edit and delete items of a measurement row's popup menu. Edit builds the form intent
 * in the adapter's shared intent field. For the gym brand app this is OTMeasurementActivity with
 * an empty key map; otherwise it is NewMeasurementMainActivity with a map of every field of the
 * row's measurement. Delete opens a confirmation dialog whose ConfirmDeleteListener later reads
 * this listener's parent and anchor to send the delete action.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.model.profile.ClientsShowMeasurementDO;
import com.zaldeto.arccustomerapp.view.dashboard.bleedFit.OTMeasurementActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.new_measurements.NewMeasurementMainActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ShowPopupMenuClickListener parent;
    public final int position;
    public final View anchor;

    public PopupMenuItemClickListener(ShowPopupMenuClickListener parent, final int position, final View anchor) {
        this.parent = parent;
        this.position = position;
        this.anchor = anchor;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The map stays empty on the gym brand path, so that screen receives MEASUREMENT_KEYS as
        // an empty map.
        HashMap<String, String> map = new HashMap<>();

        switch (item.getItemId()) {
            case R.id.edit:
                if (AppApplication.isGymBrandApp) {
                    parent.adapter.intent = new Intent(parent.adapter.context, OTMeasurementActivity.class);
                } else {
                    ClientsShowMeasurementDO.ClientMeasurements cm = parent.adapter.measurements.get(position);
                    Gson gsonObj = new Gson();
                    String jsonStr = gsonObj.toJson(cm);

                    try {
                        // Gson writes field names as the JSON keys, and org.json's getString turns
                        // number and boolean values into text.
                        JSONObject object = new JSONObject(jsonStr);
                        System.out.println("JORDAN POJO : " + object);
                        for (int i = 0; i < object.length(); i++) {
                            try {
                                // If the serialized JSON has no "MeasurementId" key, getString
                                // throws. The inner catch only prints the error, so the map stays
                                // empty and the form still opens.
                                if (object.getString("MeasurementId").equals(parent.adapter.measurements.get(position).getMeasurementId())) {
                                    // Collect every field of the measurement JSON object into the map
                                    Iterator<String> iterator = object.keys();
                                    while (iterator.hasNext()) {
                                        String key = iterator.next();
                                        map.put(key, object.getString(key));
                                    }
                                }
                            } catch (JSONException e) {
                                System.out.println("JSON RESPONSE : ERROR " + e.getMessage());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    parent.adapter.intent = new Intent(parent.adapter.context, NewMeasurementMainActivity.class);
                }

                // MEASUREMENT_LIST carries the measurement object itself, while MEASUREMENT_KEYS
                // carries the string map built above.
                parent.adapter.intent.putExtra("MEASUREMENT_LIST", parent.adapter.measurements.get(position));
                parent.adapter.intent.putExtra("MEASUREMENT_KEYS", map);
                // Unlike the edit button's listener, this path sends no measurementId or
                // measurementData extras.
                parent.adapter.intent.putExtra("measureDate", parent.holder.measuredDateText.getText());
                parent.adapter.intent.putExtra("mode", "editMeasurement");
                parent.adapter.context.startActivity(parent.adapter.intent);
                break;
            case R.id.delete:
                // The confirmation listener is given this object so that it can reach the adapter,
                // holder and anchor view after the menu closes.
                AppUtils.showConfirmDialog(parent.adapter.context, "Are you sure you want to Delete this Record?", "Delete", "Yes", "No", new ConfirmDeleteListener(this));
                break;
        }

        // false is returned for both items and for any id the switch does not handle.
        return false;
    }
}
