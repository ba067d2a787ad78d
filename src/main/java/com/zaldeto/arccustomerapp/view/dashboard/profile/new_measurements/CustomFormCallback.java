/*
 * Builds the measurement form on NewMeasurementMainActivity from the server's form description,
 * then arms the submit button. The response data is converted with Gson into
 * CustomMeasurementsFormDO and its fields are placed by their order value. Fields flagged "1" go
 * into measurementContainer with the unit in their label. Fields flagged "0" go into
 * upperContainer with the bare field name. Each row's edit and layout views are appended to
 * parallel lists on the activity, and pendingValues maps each field name to its API parameter
 * name. SubmitClickListener later reads those same lists and that map, so this response must be
 * handled before a submit can work.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.new_measurements;

import android.view.View;
import android.widget.Space;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.profile.CustomMeasurementsFormDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomFormCallback implements Callback<BaseResponseDO> 
{
    /**
     * The screen whose lists, maps and containers this callback fills. SubmitClickListener and
     * SubmitCallback reach it only through this field.
     */
    public final NewMeasurementMainActivity activity;
    
    @Override
    public void onFailure(final Call<BaseResponseDO> call, final Throwable t) {
        // A transport failure only logs, so no rows are built and the submit button is not shown
        // or wired here.
        System.out.println("JSON RESPONSE : ERROR");
    }
    
    @Override
    public void onResponse(final Call<BaseResponseDO> call, final Response<BaseResponseDO> response) {
        try {
            System.out.println("CUSTOM FORM RESPONSE : " + response.toString());
            // A null body or status throws here and is caught by the catch at the end, so an
            // unsuccessful HTTP reply only logs.
            if (response.body().getStatus().equals("success")) {
                final Gson gson = new Gson();
                // The data arrives as a generic object, so it is written back to JSON and parsed
                // again to obtain the typed form.
                final CustomMeasurementsFormDO customMeasurementsFormDO = gson.fromJson(gson.toJson(response.body().getData()), CustomMeasurementsFormDO.class);
                // j indexes the extra rows and k the measurement rows. get(j) and get(k) reach the
                // view just added only if both list pairs were empty when this response arrived.
                int j = 0;
                int k = 0;
                // Build the form fields in their configured order
                for (int i = 0; i < customMeasurementsFormDO.getMeasurementForm().size(); ++i) {
                    // For each position i, the whole list is scanned for entries whose order is i
                    // + 1. With orders [2, 1], i = 0 adds entry 1 and i = 1 adds entry 0. Orders
                    // outside 1..size never appear, and duplicate orders are added in list order.
                    for (int l = 0; l < customMeasurementsFormDO.getMeasurementForm().size(); ++l) {
                        // A null flag throws and aborts the remaining rows through the catch.
                        // Flags other than "1" and "0" are skipped.
                        if (i + 1 == customMeasurementsFormDO.getMeasurementForm().get(l).getOrder() && customMeasurementsFormDO.getMeasurementForm().get(l).getIsAdditionalInfo().equals("1")) {
                            System.out.println("EDIT TEXT : " + customMeasurementsFormDO.getMeasurementForm().get(l).getIsAdditionalInfo());
                            this.activity.inputEdits.add(new TextInputEditText(this.activity, null));
                            this.activity.inputLayouts.add(new TextInputLayout(this.activity, null));
                            // The label is the field name plus " in " plus heightUnit, for example
                            // "Waist" with "cm" gives "Waist in cm". SubmitClickListener strips
                            // this suffix to find the field again.
                            this.activity.addInputRow(this.activity.measurementContainer, customMeasurementsFormDO.getMeasurementForm().get(l).getFieldName() + " in " + NewMeasurementMainActivity.heightUnit, this.activity.inputEdits.get(k), new Space(this.activity), this.activity.inputLayouts.get(k), customMeasurementsFormDO.getMeasurementForm().get(l).getInputType());
                            // With no existing measurementKeys the field is left as created. With
                            // keys present, a missing key clears the text.
                            if (this.activity.measurementKeys != null) {
                                if (this.activity.measurementKeys.containsKey(customMeasurementsFormDO.getMeasurementForm().get(l).getAPIParamName())) {
                                    this.activity.inputEdits.get(k).setText(this.activity.measurementKeys.get(customMeasurementsFormDO.getMeasurementForm().get(l).getAPIParamName()));
                                }
                                else {
                                    this.activity.inputEdits.get(k).setText("");
                                }
                            }
                            // Keyed by display name, so two fields with the same name keep only
                            // the later API parameter name.
                            this.activity.pendingValues.put(customMeasurementsFormDO.getMeasurementForm().get(l).getFieldName(), customMeasurementsFormDO.getMeasurementForm().get(l).getAPIParamName());
                            ++k;
                            AppUtils.showViews(this.activity.defaultUnitsLayout, this.activity.measurementContainer);
                        }
                        else if (i + 1 == customMeasurementsFormDO.getMeasurementForm().get(l).getOrder() && customMeasurementsFormDO.getMeasurementForm().get(l).getIsAdditionalInfo().equals("0")) {
                            this.activity.extraEdits.add(new TextInputEditText(this.activity, null));
                            this.activity.extraLayouts.add(new TextInputLayout(this.activity, null));
                            this.activity.addInputRowAlt(this.activity.upperContainer, customMeasurementsFormDO.getMeasurementForm().get(l).getFieldName(), this.activity.extraEdits.get(j), new Space(this.activity), this.activity.extraLayouts.get(j), customMeasurementsFormDO.getMeasurementForm().get(l).getInputType());
                            // Unlike measurement rows, a missing key leaves the text untouched.
                            if (this.activity.measurementKeys != null && this.activity.measurementKeys.containsKey(customMeasurementsFormDO.getMeasurementForm().get(l).getAPIParamName())) {
                                this.activity.extraEdits.get(j).setText(this.activity.measurementKeys.get(customMeasurementsFormDO.getMeasurementForm().get(l).getAPIParamName()));
                            }
                            this.activity.pendingValues.put(customMeasurementsFormDO.getMeasurementForm().get(l).getFieldName(), customMeasurementsFormDO.getMeasurementForm().get(l).getAPIParamName());
                            ++j;
                            AppUtils.showViews(this.activity.upperContainer);
                        }
                    }
                }
                // For one specific application package, the unit radio group and the default-units
                // layout are hidden. INVISIBLE still reserves the group's space.
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.bms")) {
                    this.activity.findViewById(R.id.groupRadio).setVisibility(View.INVISIBLE);
                    AppUtils.hideViews(this.activity.defaultUnitsLayout);
                }
                else {
                    this.activity.findViewById(R.id.groupRadio).setVisibility(View.VISIBLE);
                }
                this.activity.submitButton.setVisibility(View.VISIBLE);
                // The listener gets this callback rather than the activity, and reaches the
                // activity through it.
                this.activity.submitButton.setOnClickListener(new SubmitClickListener(this));
            }
            else {
                System.out.println("JSON RESPONSE : ERROR");
            }
        }
        catch (Exception ex) {
            System.out.println(new StringBuilder("JSON RESPONSE : ERROR ").append(ex.getMessage()).toString());
        }
    }
    
    public CustomFormCallback(final NewMeasurementMainActivity activity) {
        this.activity = activity;
    }
}
