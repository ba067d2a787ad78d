/*
 * Shows a client's body-measurement records as a RecyclerView list, one row per ClientMeasurements
 * entry. onCreateViewHolder inflates a row and MeasurementViewHolder looks up all its views once;
 * onBindViewHolder then fills those views from the entry at the bound position. Along the way it
 * formats the record date, builds a height string from feet and inch parts, and converts
 * circumference values from centimetres to inches when the entry's unit is "in". The public
 * expandedPosition field decides which single row shows its detail section. Click handlers for the
 * edit, delete and more controls are built per bind with this adapter and the holder, so they can
 * reach the shared list, context and callback.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.profile.ClientsShowMeasurementDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

/**
 * RecyclerView adapter whose item count is the size of the measurements list. Binding reads that
 * list by position on every call, so a caller that changes the list must notify the adapter before
 * rows are rebound.
 */
public class MeasurementListAdapter extends RecyclerView.Adapter<MeasurementListAdapter.MeasurementViewHolder> {
    // 99999999 means no item is expanded
    public int expandedPosition = 99999999;
    /**
     * Used to inflate rows, load the weekly image and apply fonts in the holder, so it must be set
     * before the first row is created.
     */
    public Context context;
    /**
     * Held by reference, not copied: changes the caller makes to this list are what the adapter
     * binds next.
     */
    public ArrayList<ClientsShowMeasurementDO.ClientMeasurements> measurements;
    /**
     * Public and kept on the adapter; the click listeners built during binding receive the whole
     * adapter, so they can reach this callback through it.
     */
    public ItemActionCallback actionListener;
    public Intent intent;

    /**
     * The JSONArray argument is accepted but never stored, and the intent field is left unset
     * here.
     */
    public MeasurementListAdapter(Context context, ArrayList<ClientsShowMeasurementDO.ClientMeasurements> measurements, JSONArray arrayList, ItemActionCallback actionListener) {
        this.context = context;
        this.measurements = measurements;
        this.actionListener = actionListener;
    }

    /**
     * Inflates with the parent passed and attachToRoot set to false, so the row gets the parent's
     * layout params while RecyclerView stays responsible for attaching it.
     */
    @NonNull
    @Override
    public MeasurementViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.client_show_measurement_list, viewGroup, false);

        return new MeasurementViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MeasurementViewHolder measurementViewHolder, @SuppressLint("RecyclerView") final int i) {
        measurementViewHolder.measuredIdText.setText(measurements.get(i).getMeasurementId());

        try {
            // Each branch sets visibility explicitly so a recycled holder does not keep the
            // previous row's state. A null getRecordedBy hides the view.
            if (measurements.get(i).getRecordedBy() != null) {
                if (!measurements.get(i).getRecordedBy().trim().equalsIgnoreCase("")) {
                    measurementViewHolder.recordedByText.setVisibility(View.VISIBLE);
                    measurementViewHolder.recordedByText.setText("Recorded By: " + measurements.get(i).getRecordedBy());
                } else {
                    measurementViewHolder.recordedByText.setVisibility(View.GONE);
                }
            } else {
                measurementViewHolder.recordedByText.setVisibility(View.GONE);
            }
            // SimpleDateFormat objects are created on each bind. The output pattern uses the short
            // month name in the device's default locale, so a day/month/year string comes out as
            // day, abbreviated month, year.
            DateFormat dateFormat=new SimpleDateFormat("dd/MM/yyyy");
            DateFormat outputFormat=new SimpleDateFormat("dd MMM yyyy");
            Date date = null;
            try {
                date = dateFormat.parse(measurements.get(i).getRecordDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // If parsing failed, date is still null here and the record date is shown as
            // received.
            String outputText = date != null ? outputFormat.format(date) : measurements.get(i).getRecordDate();

            measurementViewHolder.measuredDateText.setText(outputText);
            // Builds height as feet, a dot, then inches, with "--" marking a missing part. For
            // example, feet "5" and inch "7" give "5.7". Feet "5" with inch "" or "--" give "5.0".
            // Both parts "--" give "--". Feet "--" with inch "7" skip the first three branches and
            // give "0.7". A null part throws and is handled by the outer catch.
            if (!measurements.get(i).getHeightFeet().equalsIgnoreCase("") && !measurements.get(i).getHeightInch().equalsIgnoreCase("") &&
                    !measurements.get(i).getHeightFeet().equalsIgnoreCase("--") && !measurements.get(i).getHeightInch().equalsIgnoreCase("--")) {
                measurementViewHolder.heightText.setText(measurements.get(i).getHeightFeet() + "." + measurements.get(i).getHeightInch());
            } else if (measurements.get(i).getHeightFeet().equalsIgnoreCase("--") && measurements.get(i).getHeightInch().equalsIgnoreCase("--")) {
                measurementViewHolder.heightText.setText("--");
            } else if (!measurements.get(i).getHeightFeet().equalsIgnoreCase("") && !measurements.get(i).getHeightFeet().equalsIgnoreCase("--")) {
                measurementViewHolder.heightText.setText(measurements.get(i).getHeightFeet() + ".0");
            } else {
                measurementViewHolder.heightText.setText("0." + measurements.get(i).getHeightInch());
            }

            // The note is shown only when it is non-null, non-empty and not the "--" placeholder.
            // In every other case it is hidden, so a recycled row never keeps another record's
            // note.
            if ((measurements.get(i).getDeviationNote() != null) && !measurements.get(i).getDeviationNote().equalsIgnoreCase("") && !measurements.get(i).getDeviationNote().equalsIgnoreCase("--")) {
                AppUtils.showViews(measurementViewHolder.noteText);
                measurementViewHolder.noteText.setText(measurements.get(i).getDeviationNote());
            } else {
                AppUtils.hideViews(measurementViewHolder.noteText);
            }

            // The image view is hidden when the URL is null, empty, "--", or exactly the bare
            // static base address with no file name. Only a URL that passes all four checks is
            // loaded and shown.
            if ((measurements.get(i).getWeeklyImage() != null) && !measurements.get(i).getWeeklyImage().equalsIgnoreCase("") &&
                    !measurements.get(i).getWeeklyImage().equalsIgnoreCase("https://www.studio.example/static/") &&
                    !measurements.get(i).getWeeklyImage().equalsIgnoreCase("--")) {

                AppUtils.showViews(measurementViewHolder.weeklyImage);
                AppUtils.loadImageWithOption(context, measurementViewHolder.weeklyImage, measurements.get(i).getWeeklyImage(), Boolean.TRUE);
            } else {
                AppUtils.hideViews(measurementViewHolder.weeklyImage);
            }

            // These values are shown as received, with no "--" or empty handling. A null value
            // passed to setText shows as empty text.
            measurementViewHolder.weightText.setText(measurements.get(i).getWeightKG());
            measurementViewHolder.heartRateText.setText(measurements.get(i).getHeartRate());
            measurementViewHolder.bodyFatText.setText(measurements.get(i).getBodyFat());
            measurementViewHolder.bloodPressureText.setText(measurements.get(i).getBloodPressure());
            measurementViewHolder.bmiText.setText(measurements.get(i).getbMI());
            measurementViewHolder.bmrText.setText(measurements.get(i).getbMR());
            measurementViewHolder.visceralFatText.setText(measurements.get(i).getVisceralFat());
            measurementViewHolder.subCutaneousFatText.setText(measurements.get(i).getSubCutaneousFat());
            measurementViewHolder.bodyMetabolicAgeText.setText(measurements.get(i).getBodyMetabolicAge());
            measurementViewHolder.muscleMassText.setText(measurements.get(i).getMuscleMass());


            // The unit check is case-insensitive, so "in" and "IN" both select inches. A null unit
            // or any other value falls to the centimetre branch, which shows the stored numbers
            // unchanged. The inch branch converts each number, which means stored values are
            // treated as centimetres.
            if ((measurements.get(i).getMeasureUnit() != null) && measurements.get(i).getMeasureUnit().equalsIgnoreCase("in")) {

                measurementViewHolder.bustLabel.setText("Bust in inches");
                measurementViewHolder.chestLabel.setText("Chest in inches");
                measurementViewHolder.waistLabel.setText("Waist in inches");
                measurementViewHolder.hipsLabel.setText("Hips in inches");
                measurementViewHolder.midwayLabel.setText("Midway in inches");
                measurementViewHolder.thighsLabel.setText("Thighs in inches");
                measurementViewHolder.kneesLabel.setText("Knees in inches");
                measurementViewHolder.calvesLabel.setText("Calves in inches");
                measurementViewHolder.upperArmLabel.setText("Upper Arm in inches");
                measurementViewHolder.foreArmLabel.setText("Fore Arm in inches");
                measurementViewHolder.neckLabel.setText("Neck in inches");
                measurementViewHolder.shoulderLabel.setText("Shoulder in inches");
                measurementViewHolder.wristLabel.setText("Wrist in inches");
                measurementViewHolder.upperAbdomenLabel.setText("Upper Abdomen in inches");
                measurementViewHolder.lowerAbdomenLabel.setText("Lower Abdomen in inches");

                // Each field keeps the "--" placeholder as is and converts anything else. For
                // example, bust "90" becomes 90 × 0.393701 = 35.43309, shown as "35.43". A
                // non-numeric value other than "--" shows as "". A null field throws here and ends
                // in the outer catch, skipping the rest of the bind.
                if (!measurements.get(i).getBust().equalsIgnoreCase("--")) {
                    measurementViewHolder.bustText.setText(cmToInches(measurements.get(i).getBust()));
                } else {
                    measurementViewHolder.bustText.setText(measurements.get(i).getBust());
                }
                if (!measurements.get(i).getChest().equalsIgnoreCase("--")) {
                    measurementViewHolder.chestText.setText(cmToInches(measurements.get(i).getChest()));
                } else {
                    measurementViewHolder.chestText.setText(measurements.get(i).getChest());
                }
                if (!measurements.get(i).getWaist().equalsIgnoreCase("--")) {
                    measurementViewHolder.waistText.setText(cmToInches(measurements.get(i).getWaist()));
                } else {
                    measurementViewHolder.waistText.setText(measurements.get(i).getWaist());
                }
                if (!measurements.get(i).getHips().equalsIgnoreCase("--")) {
                    measurementViewHolder.hipsText.setText(cmToInches(measurements.get(i).getHips()));
                } else {
                    measurementViewHolder.hipsText.setText(measurements.get(i).getHips());
                }
                if (!measurements.get(i).getMidway().equalsIgnoreCase("--")) {
                    measurementViewHolder.midwayText.setText(cmToInches(measurements.get(i).getMidway()));
                } else {
                    measurementViewHolder.midwayText.setText(measurements.get(i).getMidway());
                }
                if (!measurements.get(i).getThighs().equalsIgnoreCase("--")) {
                    measurementViewHolder.thighsText.setText(cmToInches(measurements.get(i).getThighs()));
                } else {
                    measurementViewHolder.thighsText.setText(measurements.get(i).getThighs());
                }
                if (!measurements.get(i).getKnees().equalsIgnoreCase("--")) {
                    measurementViewHolder.kneesText.setText(cmToInches(measurements.get(i).getKnees()));
                } else {
                    measurementViewHolder.kneesText.setText(measurements.get(i).getKnees());
                }
                if (!measurements.get(i).getCalves().equalsIgnoreCase("--")) {
                    measurementViewHolder.calvesText.setText(cmToInches(measurements.get(i).getCalves()));
                } else {
                    measurementViewHolder.calvesText.setText(measurements.get(i).getCalves());
                }
                if (!measurements.get(i).getUpperArm().equalsIgnoreCase("--")) {
                    measurementViewHolder.upperArmText.setText(cmToInches(measurements.get(i).getUpperArm()));
                } else {
                    measurementViewHolder.upperArmText.setText(measurements.get(i).getUpperArm());
                }
                if (!measurements.get(i).getForearm().equalsIgnoreCase("--")) {
                    measurementViewHolder.foreArmText.setText(cmToInches(measurements.get(i).getForearm()));
                } else {
                    measurementViewHolder.foreArmText.setText(measurements.get(i).getForearm());
                }
                if (!measurements.get(i).getNeck().equalsIgnoreCase("--")) {
                    measurementViewHolder.neckText.setText(cmToInches(measurements.get(i).getNeck()));
                } else {
                    measurementViewHolder.neckText.setText(measurements.get(i).getNeck());
                }
                if (!measurements.get(i).getShoulder().equalsIgnoreCase("--")) {
                    measurementViewHolder.shoulderText.setText(cmToInches(measurements.get(i).getShoulder()));
                } else {
                    measurementViewHolder.shoulderText.setText(measurements.get(i).getShoulder());
                }
                if (!measurements.get(i).getWrist().equalsIgnoreCase("--")) {
                    measurementViewHolder.wristText.setText(cmToInches(measurements.get(i).getWrist()));
                } else {
                    measurementViewHolder.wristText.setText(measurements.get(i).getWrist());
                }
                if (!measurements.get(i).getUpperAbdomen().equalsIgnoreCase("--")) {
                    measurementViewHolder.upperAbdomenText.setText(cmToInches(measurements.get(i).getUpperAbdomen()));
                } else {
                    measurementViewHolder.upperAbdomenText.setText(measurements.get(i).getUpperAbdomen());
                }
                if (!measurements.get(i).getLowerAbdomen().equalsIgnoreCase("--")) {
                    measurementViewHolder.lowerAbdomenText.setText(cmToInches(measurements.get(i).getLowerAbdomen()));
                } else {
                    measurementViewHolder.lowerAbdomenText.setText(measurements.get(i).getLowerAbdomen());
                }
            } else {
                // Labels are reset on this branch as well, because a recycled holder may still
                // carry inch labels from an earlier row.
                measurementViewHolder.bustLabel.setText("Bust in cm");
                measurementViewHolder.chestLabel.setText("Chest in cm");
                measurementViewHolder.waistLabel.setText("Waist in cm");
                measurementViewHolder.hipsLabel.setText("Hips in cm");
                measurementViewHolder.midwayLabel.setText("Midway in cm");
                measurementViewHolder.thighsLabel.setText("Thighs in cm");
                measurementViewHolder.kneesLabel.setText("Knees in cm");
                measurementViewHolder.calvesLabel.setText("Calves in cm");
                measurementViewHolder.upperArmLabel.setText("Upper Arm in cm");
                measurementViewHolder.foreArmLabel.setText("Fore Arm in cm");
                measurementViewHolder.neckLabel.setText("Neck in cm");
                measurementViewHolder.shoulderLabel.setText("Shoulder in cm");
                measurementViewHolder.wristLabel.setText("Wrist in cm");
                measurementViewHolder.upperAbdomenLabel.setText("Upper Abdomen in cm");
                measurementViewHolder.lowerAbdomenLabel.setText("Lower Abdomen in cm");

                measurementViewHolder.bustText.setText(measurements.get(i).getBust());
                measurementViewHolder.chestText.setText(measurements.get(i).getChest());
                measurementViewHolder.waistText.setText(measurements.get(i).getWaist());
                measurementViewHolder.hipsText.setText(measurements.get(i).getHips());
                measurementViewHolder.midwayText.setText(measurements.get(i).getMidway());
                measurementViewHolder.thighsText.setText(measurements.get(i).getThighs());
                measurementViewHolder.kneesText.setText(measurements.get(i).getKnees());
                measurementViewHolder.calvesText.setText(measurements.get(i).getCalves());
                measurementViewHolder.upperArmText.setText(measurements.get(i).getUpperArm());
                measurementViewHolder.foreArmText.setText(measurements.get(i).getForearm());
                measurementViewHolder.neckText.setText(measurements.get(i).getNeck());
                measurementViewHolder.shoulderText.setText(measurements.get(i).getShoulder());
                measurementViewHolder.wristText.setText(measurements.get(i).getWrist());
                measurementViewHolder.upperAbdomenText.setText(measurements.get(i).getUpperAbdomen());
                measurementViewHolder.lowerAbdomenText.setText(measurements.get(i).getLowerAbdomen());
            }

            // The edit/delete layout is shown only when the trimmed flag equals "1". A null flag
            // throws and is handled by the outer catch.
            if (measurements.get(i).getIsAllowed().trim().equalsIgnoreCase("1")) {
                measurementViewHolder.editDeleteLayout.setVisibility(View.VISIBLE);
            } else {
                measurementViewHolder.editDeleteLayout.setVisibility(View.GONE);
            }

            // The position is written as the view's tag on every bind, so a recycled view never
            // carries the position of the row it showed before.
            measurementViewHolder.dateLayout.setTag(i);
            measurementViewHolder.dateLayout.setOnClickListener(new ToggleClickListener(this, measurementViewHolder));

            // Only the row whose position equals expandedPosition shows its main layout with the
            // up chevron. With the 99999999 sentinel no real position matches, so every row is
            // collapsed.
            if (expandedPosition == i) {
                measurementViewHolder.statusImage.setImageResource(R.drawable.chevron_up_black1);
                AppUtils.showViews(measurementViewHolder.mainLayout);

            } else {
                measurementViewHolder.statusImage.setImageResource(R.drawable.chevron_down_black1);
                AppUtils.hideViews(measurementViewHolder.mainLayout);

            }

            // When the app-wide flag is set, the edit control is hidden for this row. This block
            // has no branch that shows it again.
            if (AppApplication.disableMeasurementEdit){
                AppUtils.hideViews(measurementViewHolder.editText);
            }

            // The edit and more controls get fresh listeners and tags on each bind. The delete
            // control gets a listener but no tag in this method.
            measurementViewHolder.editText.setTag(i);
            measurementViewHolder.editText.setOnClickListener(new EditMeasurementClickListener(this, measurementViewHolder));

            measurementViewHolder.deleteText.setOnClickListener(new DeleteClickListener(this, measurementViewHolder));

            // Because these run after the toggle setup above, the bound row ends with its chevron
            // hidden and no click listener on the date row. Whether the main layout shows still
            // depends only on expandedPosition.
            AppUtils.hideViews(measurementViewHolder.statusImage);
            measurementViewHolder.dateLayout.setOnClickListener(null);

            // Uses the same "1" rule as the edit/delete layout, so the more control and that
            // layout are always shown or hidden together.
            if (measurements.get(i).getIsAllowed().trim().equalsIgnoreCase("1")) {
                AppUtils.showViews(measurementViewHolder.moreImage);
            } else {
                AppUtils.hideViews(measurementViewHolder.moreImage);
            }

            measurementViewHolder.moreImage.setTag(i);
            measurementViewHolder.moreImage.setOnClickListener(new ShowPopupMenuClickListener(this, measurementViewHolder));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
            AppUtils.hideViews(measurementViewHolder.mainLayout);
            AppUtils.hideViews(measurementViewHolder.moreImage);
            measurementViewHolder.editDeleteLayout.setVisibility(View.GONE);
            measurementViewHolder.editText.setOnClickListener(null);
            measurementViewHolder.deleteText.setOnClickListener(null);
            measurementViewHolder.moreImage.setOnClickListener(null);
            measurementViewHolder.dateLayout.setOnClickListener(null);
        }

    }

    /**
     * Returns the converted value as text, or "" when the input cannot be parsed. A null input
     * also returns "", since parseDouble throws on null and the empty catch swallows it.
     */
    public String cmToInches(String cm) {
        String result = "";
        try {
            // parseDouble accepts decimals such as "90.5"; a value that is not a number throws
            // and the method returns "". For "100" the result is 100 × 0.393701 = 39.3701,
            // shown as "39.37".
            Double inches = Double.parseDouble(cm) * 0.393701;
            // "##.##" rounds to at most two decimals and drops trailing zeros, using
            // DecimalFormat's default half-even rounding. For example, 10 cm gives 3.93701, shown
            // as "3.94", and 254 cm gives 100.000054, shown as "100". The integer digits are not
            // limited to two.
            DecimalFormat df = new DecimalFormat("##.##");
            result = String.valueOf(df.format(inches));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * One row per list entry. An empty list shows no rows, and a null list would throw here.
     */
    @Override
    public int getItemCount() {
        return measurements.size();
    }

    /**
     * Holds every view a row binds, so findViewById runs once per holder rather than once per
     * bind. It is an inner class so that it can read the adapter's context.
     */
    public class MeasurementViewHolder extends RecyclerView.ViewHolder {
        public TextView measuredIdText, measuredDateText, recordedByText, heightText, weightText,
                heartRateText, waistText, foreArmText, upperArmText, midwayText, bustText,
                bodyFatText, kneesText, bloodPressureText, calvesText, chestText, thighsText,
                hipsText, neckText, shoulderText, wristText, lowerAbdomenText, upperAbdomenText,
                bmiText, bmrText, visceralFatText, subCutaneousFatText, bodyMetabolicAgeText,
                muscleMassText, editText, deleteText, bustLabel, chestLabel, waistLabel, hipsLabel,
                midwayLabel, thighsLabel, kneesLabel, calvesLabel, upperArmLabel, foreArmLabel,
                neckLabel, shoulderLabel, wristLabel, upperAbdomenLabel, lowerAbdomenLabel,
                noteText;

        public ImageView statusImage, weeklyImage, moreImage;

        public LinearLayout dateLayout, mainLayout, editDeleteLayout;

        /**
         * Each lookup must match an id in the row layout inflated by onCreateViewHolder; a missing
         * id leaves that field null and makes later binds throw. The layout sections looked up
         * into local variables are not kept on the holder.
         */
        public MeasurementViewHolder(@NonNull View itemView) {
            super(itemView);

            measuredIdText = itemView.findViewById(R.id.txtMeasuredId);
            dateLayout = itemView.findViewById(R.id.linearDate);
            measuredDateText = itemView.findViewById(R.id.txtMeasuredDate);
            statusImage = itemView.findViewById(R.id.imgStatus);
            recordedByText = itemView.findViewById(R.id.txtReordName);
            mainLayout = itemView.findViewById(R.id.linearMain);
            heightText = itemView.findViewById(R.id.txtClientHeight);
            weightText = itemView.findViewById(R.id.txtClientWeight);
            heartRateText = itemView.findViewById(R.id.txtHeartRate);
            waistText = itemView.findViewById(R.id.txtWaist);
            foreArmText = itemView.findViewById(R.id.txtForeArm);
            upperArmText = itemView.findViewById(R.id.txtUpperArm);
            midwayText = itemView.findViewById(R.id.txtMidway);
            bustText = itemView.findViewById(R.id.txtBust);
            bodyFatText = itemView.findViewById(R.id.txtBodyFat);
            kneesText = itemView.findViewById(R.id.txtKnees);
            bloodPressureText = itemView.findViewById(R.id.txtBloodPressure);
            calvesText = itemView.findViewById(R.id.txtCalves);
            chestText = itemView.findViewById(R.id.txtChest);
            thighsText = itemView.findViewById(R.id.txtThighs);
            hipsText = itemView.findViewById(R.id.txtHips);
            neckText = itemView.findViewById(R.id.txtNeck);
            shoulderText = itemView.findViewById(R.id.txtShoulder);
            wristText = itemView.findViewById(R.id.txtWrist);
            lowerAbdomenText = itemView.findViewById(R.id.txtLowerAbdomen);
            upperAbdomenText = itemView.findViewById(R.id.txtUpperAbdomen);
            bmiText = itemView.findViewById(R.id.txtBmi);
            bmrText = itemView.findViewById(R.id.txtBmr);
            visceralFatText = itemView.findViewById(R.id.txtVisceral);
            subCutaneousFatText = itemView.findViewById(R.id.txtSubCutaneous);
            bodyMetabolicAgeText = itemView.findViewById(R.id.txtBma);
            muscleMassText = itemView.findViewById(R.id.txtMuscleMass);
            editDeleteLayout = itemView.findViewById(R.id.linearEditDelete);
            editText = itemView.findViewById(R.id.txtEditMeasurement);
            deleteText = itemView.findViewById(R.id.txtDelete);
            bustLabel = itemView.findViewById(R.id.lblBust);
            chestLabel = itemView.findViewById(R.id.lblChest);
            waistLabel = itemView.findViewById(R.id.lblWaist);
            hipsLabel = itemView.findViewById(R.id.lblHips);
            midwayLabel = itemView.findViewById(R.id.lblMidway);
            thighsLabel = itemView.findViewById(R.id.lblThighs);
            kneesLabel = itemView.findViewById(R.id.lblKnees);
            calvesLabel = itemView.findViewById(R.id.lblCalves);
            upperArmLabel = itemView.findViewById(R.id.lblUpperArm);
            foreArmLabel = itemView.findViewById(R.id.lblForeArm);
            neckLabel = itemView.findViewById(R.id.lblNeck);
            shoulderLabel = itemView.findViewById(R.id.lblShoulder);
            wristLabel = itemView.findViewById(R.id.lblWrist);
            upperAbdomenLabel = itemView.findViewById(R.id.lblUpperAbdomen);
            lowerAbdomenLabel = itemView.findViewById(R.id.lblLowerAbdomen);
            weeklyImage = itemView.findViewById(R.id.weeklyImg);
            noteText = itemView.findViewById(R.id.txtNote);
            LinearLayout mesHeightWeightHeart = itemView.findViewById(R.id.lytHeightWeightHeart);
            LinearLayout mesFatBPBmi = itemView.findViewById(R.id.lytFatBpBmi);
            LinearLayout mesBmrViscerals = itemView.findViewById(R.id.lytBmrVisceralCutaneous);
            LinearLayout mesBmaMassBust = itemView.findViewById(R.id.lytBmaMassBust);
            LinearLayout mesChestWaistHips = itemView.findViewById(R.id.lytChestWaistHips);
            LinearLayout mesMidwayThighsKnees = itemView.findViewById(R.id.lytMidwayThighsKnees);
            LinearLayout mesCalvingUpperFore = itemView.findViewById(R.id.lytCalvesUpperFore);
            LinearLayout mesNeckShouldersWritst = itemView.findViewById(R.id.lytNeckShoulderWrist);
            LinearLayout mesUpperLower = itemView.findViewById(R.id.lytUpperLower);
            moreImage = itemView.findViewById(R.id.imgMore);

            // Fonts are applied once when the holder is created, not on each bind, so recycled
            // holders keep them.
            AppUtils.setBoldFont(MeasurementListAdapter.this.context, measuredDateText, editText, deleteText);
            AppUtils.setRegularFont(MeasurementListAdapter.this.context, noteText);

        }
    }
}
