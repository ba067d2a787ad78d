/*
 * Renders a list of scheduled programs with a name, a time range and a day list, and attaches a
 * ProgramClickListener to each card. Time text prefers the formatted start and end timestamps and
 * falls back to the plain start and end time strings when neither timestamp yields a value. Each
 * bind recomputes the shared static time fields, hides any label with no data, and tags the card
 * with its row position for the click listener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.course.Program;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class ProgramAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Program> programs;
    public ProgramAdapter.ProgramCallback callback;
    /**
     * Static, so shared by every ProgramAdapter instance; onBindViewHolder clears and refills both
     * on each bind.
     */
    public static String startTime = "";
    public static String endTime = "";

    /**
     * ProgramClickListener hands a joinable program's meeting link to the screen.
     */
    public interface ProgramCallback {
        void shareProgram(String link, String programId);
    }

    public ProgramAdapter(Context context, List<Program> programs, ProgramAdapter.ProgramCallback callback) {
        this.context = context;
        this.programs = programs;
        this.callback = callback;
    }

    public class ProgramViewHolder extends RecyclerView.ViewHolder {
        public CardView container;
        public TextView programName, programTime, programDays;

        public ProgramViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            LinearLayout linerMain = view.findViewById(R.id.linerMain);
            programName = view.findViewById(R.id.lblProgramName);
            programTime = view.findViewById(R.id.lblProgramTime);
            programDays = view.findViewById(R.id.lblProgramDays);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.program_list_raw, parent, false);
        return new ProgramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ProgramViewHolder programViewHolder = (ProgramViewHolder) holder;
        try {
            Program program = programs.get(position);

            if (program.getProgramName() != null && !program.getProgramName().equalsIgnoreCase("")) {
                AppUtils.showViews(programViewHolder.programName);
                programViewHolder.programName.setText(program.getProgramName());
            } else {
                AppUtils.hideViews(programViewHolder.programName);
            }

            // Cleared first so a program without timestamps does not show the previous row's
            // times.
            startTime = "";
            endTime = "";
            if (program.getStartTimeStamp() != null && !program.getStartTimeStamp().equalsIgnoreCase("")) {
                // formatTime output is null-checked below, so a null result is treated like a
                // missing timestamp.
                startTime = AppUtils.formatTime(program.getStartTimeStamp(), "hh:mm aa");
            }
            if (program.getEndTimeStamp() != null && !program.getEndTimeStamp().equalsIgnoreCase("")) {
                endTime = AppUtils.formatTime(program.getEndTimeStamp(), "hh:mm aa");
            }

            // Priority: both formatted timestamps give "start to end"; only the start gives the
            // start alone; only the end gives the end alone; with neither, the plain time strings
            // are tried in the same order.
            if (startTime == null || startTime.equalsIgnoreCase("") || endTime == null || endTime.equalsIgnoreCase("")) {
                if (startTime == null || startTime.equalsIgnoreCase("")) {
                    if (endTime == null || endTime.equalsIgnoreCase("")) {
                        // Reached only when neither timestamp produced a value. With plain start
                        // "07:00 PM" and no plain end, the label reads "Time : 07:00 PM"; with
                        // neither, it is hidden.
                        if (program.getProgramStartTime() == null || program.getProgramStartTime().equalsIgnoreCase("") || program.getProgramEndTime() == null || program.getProgramEndTime().equalsIgnoreCase("")) {
                            if (program.getProgramStartTime() == null || program.getProgramStartTime().equalsIgnoreCase("")) {
                                if (program.getProgramEndTime() == null || program.getProgramEndTime().equalsIgnoreCase("")) {
                                    AppUtils.hideViews(programViewHolder.programTime);
                                } else {
                                    AppUtils.showViews(programViewHolder.programTime);
                                    programViewHolder.programTime.setText("Time : " + program.getProgramEndTime());
                                }
                            } else {
                                AppUtils.showViews(programViewHolder.programTime);
                                programViewHolder.programTime.setText("Time : " + program.getProgramStartTime());
                            }
                        } else {
                            AppUtils.showViews(programViewHolder.programTime);
                            programViewHolder.programTime.setText("Time : " + program.getProgramStartTime() + " to " + program.getProgramEndTime());
                        }
                    } else {
                        AppUtils.showViews(programViewHolder.programTime);
                        programViewHolder.programTime.setText("Time : " + endTime);
                    }
                } else {
                    AppUtils.showViews(programViewHolder.programTime);
                    programViewHolder.programTime.setText("Time : " + startTime);
                }
            } else {
                AppUtils.showViews(programViewHolder.programTime);
                // With formatted start "09:00 AM" and end "10:00 AM" this shows "Time : 09:00 AM
                // to 10:00 AM".
                programViewHolder.programTime.setText("Time : " + startTime + " to " + endTime);
            }

            if (program.getProgramDays() != null && !program.getProgramDays().equalsIgnoreCase("")) {
                AppUtils.showViews(programViewHolder.programDays);
                String days = program.getProgramDays();
                // Only these exact comma-separated lists, with no spaces and ignoring case, are
                // shortened; any other list, such as "Monday,Wednesday", is shown as stored after
                // "Days : ".
                if (days.equalsIgnoreCase("Monday,Tuesday,Wednesday,Thursday,Friday,Saturday,Sunday")) {
                    days = "Monday to Sunday";
                }
                if (days.equalsIgnoreCase("Monday,Tuesday,Wednesday,Thursday,Friday,Saturday")) {
                    days = "Monday to Saturday";
                }
                if (days.equalsIgnoreCase("Monday,Tuesday,Wednesday,Thursday,Friday,Sunday")) {
                    days = "Monday to Friday and Sunday";
                }
                programViewHolder.programDays.setText("Days : " + days);
            } else {
                AppUtils.hideViews(programViewHolder.programDays);
            }

            // The card, not the inner layout, carries the tag and the click listener;
            // ProgramClickListener reads the position back from the tag.
            programViewHolder.container.setTag(position);
            programViewHolder.container.setOnClickListener(new ProgramClickListener(this));

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }


    }

    @Override
    public int getItemCount() {
        // One row per program in the list given to the constructor.
        return programs.size();
    }


}
