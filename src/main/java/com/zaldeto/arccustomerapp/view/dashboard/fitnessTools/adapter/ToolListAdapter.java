/*
 * Lists fitness tool titles in a RecyclerView, giving each row an icon chosen by its title and a
 * click listener. The constructor's profile strings are not used for display; they are stored so
 * ToolItemClickListener can copy them into the launched tool's intent. Rows tag their container
 * with their position, which the listener reads back to find the title.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class ToolListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Profile values stay as strings and are forwarded unchanged, with no parsing here.
     */
    public String age;
    public String gender;
    public String weightKg;
    public String height;
    public String waist;
    public List<String> items;
    public Context context;

    public ToolListAdapter(List<String> items, Context context, String age, String gender, String weightKg, String height, String waist) {
        this.items = items;
        this.context = context;
        this.gender = gender;
        this.age = age;
        this.weightKg = weightKg;
        this.height = height;
        this.waist = waist;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ToolViewHolder.
        final ToolViewHolder toolViewHolder = (ToolViewHolder) holder;
        try {
            toolViewHolder.title.setText(items.get(position));
            // Several tools share the calorie icon, and BMR and RMR share one; a title not listed
            // leaves the icon as it was.
            switch (items.get(position)) {
                case "Calorie Intake":
                case "Macros Calculator":
                case "Body Fat":
                case "Ideal Weight":
                case "Lean Body Mass":
                case "TDEE":
                    AppUtils.loadResourceImage(context, toolViewHolder.icon, R.drawable.calorie_calculator);
                    break;
                case "Body Mass Index (BMI)":
                    AppUtils.loadResourceImage(context, toolViewHolder.icon, R.drawable.bmi_icon);
                    break;
                case "Basal Metabolic Rate (BMR)":
                case "Resting Metabolic Rate (RMR)":
                    AppUtils.loadResourceImage(context, toolViewHolder.icon, R.drawable.bmr_icon);
                    break;
            }

            toolViewHolder.container.setTag(position);
            // A fresh listener is created per bind and reads the title only when tapped.
            toolViewHolder.container.setOnClickListener(new ToolItemClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fitnesstools_list_raw, parent, false);
        return new ToolViewHolder(view);
    }

    /**
     * An inner, non-static class so the constructor can use the adapter's context to apply the
     * regular font.
     */
    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView icon;
        public TextView title;

        public ToolViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            icon = (ImageView) itemView.findViewById(R.id.fitnessToolsImg);
            title = (TextView) itemView.findViewById(R.id.txtFitnessToolsTitle);
            AppUtils.setRegularFont(context, title);
        }
    }
}
