/*
 * Shows each customer goal as a bolded goal name with a "Logged On" date line below it. Binding
 * reads the goal list by position. Rows whose goal name is empty show blank text.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.CustomerGoalListDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

/**
 * Has no click handling; rows are display only.
 */
public class GoalAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Holds the caller's list itself, so changes to that list show up here only after the adapter
     * is told to refresh.
     */
    public ArrayList<CustomerGoalListDO.CustomerGoalList> goals;

    public GoalAdapter(Context context, ArrayList<CustomerGoalListDO.CustomerGoalList> customerGoalLists) {
        this.context = context;
        this.goals = customerGoalLists;
    }

    @Override
    public int getItemCount() {
        return goals.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        GoalViewHolder holder = (GoalViewHolder) viewHolder;
        // Rows with an empty goal name get both texts cleared. The goal name must not be null,
        // because this bind has no catch.
        if(!this.goals.get(position).getGoalName().equalsIgnoreCase("")){
            holder.goalText.setText(this.goals.get(position).getGoalName());
            // The record date is shown as given after the prefix; a null date prints as "null".
            holder.dateText.setText("Logged On "+this.goals.get(position).getRecordDate());
        } else {
            // Row views are recycled, so both texts must be cleared here or a previous goal's name
            // and date would stay visible.
            holder.goalText.setText("");
            holder.dateText.setText("");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.goal_list_item, viewGroup, false);
        return new GoalViewHolder(itemView);
    }

    /**
     * This class is not static, so it can use the outer adapter's context for the font call.
     */
    public class GoalViewHolder extends RecyclerView.ViewHolder {

        public TextView goalText;
        public TextView dateText;

        public GoalViewHolder(View itemView) {
            super(itemView);
            goalText = itemView.findViewById(R.id.goalL);
            dateText = itemView.findViewById(R.id.logDateL);
            // The bold font is applied once per holder at creation, not on each bind.
            AppUtils.setBoldFont(context, goalText);
        }
    }
}
