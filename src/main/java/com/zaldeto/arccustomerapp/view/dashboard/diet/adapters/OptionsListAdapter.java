/*
 * RecyclerView adapter that lists text options; tapping a row sends its option, its matching value
 * and the current selection to a DietNavigator. Options, values and flags are parallel lists
 * indexed by position, and the item count comes from options alone. Binding errors are logged
 * rather than thrown.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.DietNavigator;

import java.util.ArrayList;

public class OptionsListAdapter extends RecyclerView.Adapter<OptionsListAdapter.OptionViewHolder> {

    public Context context;
    public ArrayList<String> options;
    public ArrayList<String> values;
    public String selectedValue;
    /**
     * Parallel to options; an entry equal to "1", ignoring case, takes the show branch below.
     */
    public ArrayList<String> flags;
    public DietNavigator listener;

    public OptionsListAdapter(Context context, ArrayList<String> options, ArrayList<String> values, String selectedValue, ArrayList<String> optionsToShowDropDownFlag, DietNavigator dietNavigator) {
        this.context = context;
        this.options = options;
        this.values = values;
        this.selectedValue = selectedValue;
        this.flags = optionsToShowDropDownFlag;
        this.listener = dietNavigator;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View classList = LayoutInflater.from(context).inflate(R.layout.custom_options_list_raw, parent, false);
        return new OptionViewHolder(classList);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        try {
            // Flags must be at least as long as options; a missing entry throws, is caught below,
            // and leaves the row without a click listener.
            holder.titleView.setText(options.get(position));
            if (flags.get(position).equalsIgnoreCase("1")) {
                AppUtils.showViews(holder.moreIcon);
            } else {
                AppUtils.hideViews(holder.moreIcon);
            }
            holder.moreIcon.setVisibility(View.GONE); // Hidden regardless of the flag above

            // The position is stored as the tag so OptionClickListener can find the row's option
            // and value; a fresh listener is attached on each bind.
            holder.titleView.setTag(position);
            holder.titleView.setOnClickListener(new OptionClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView moreIcon;

        public OptionViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.txtValue);
            this.moreIcon = (ImageView) view.findViewById(R.id.moreImg);
            // The regular font is applied once per holder, not on every bind.
            AppUtils.setRegularFont(OptionsListAdapter.this.context, this.titleView);
        }
    }
}
