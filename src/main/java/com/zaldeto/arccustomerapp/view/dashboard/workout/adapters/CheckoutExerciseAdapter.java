/*
 * Feeds a RecyclerView with one row per CheckoutExerciseDO in the list given at construction.
 * onCreateViewHolder inflates the checkout_exercise_list_raw layout into a
 * CheckoutExerciseViewHolder. onBindViewHolder then fills that holder's two text views, showing
 * each only when its value is non-empty. It also tags the row container with its position and
 * attaches a CheckoutExerciseClickListener built with this adapter. The list is kept by reference,
 * so its current size is what getItemCount reports.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.CheckoutExerciseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

/**
 * Adapter for the checkout exercise list
 */
public class CheckoutExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used by onCreateViewHolder to get the LayoutInflater and by each view holder to set its
     * fonts.
     */
    public Context context;
    public Intent intent;
    /**
     * Read directly by getItemCount and onBindViewHolder, so a null list throws in getItemCount.
     */
    public List<CheckoutExerciseDO> exercises;

    public CheckoutExerciseAdapter(Context context, List<CheckoutExerciseDO> exercises) {
        this.context = context;
        this.exercises = exercises;
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The cast holds because onCreateViewHolder only ever returns a
        // CheckoutExerciseViewHolder.
        final CheckoutExerciseViewHolder holder = (CheckoutExerciseViewHolder) h;
        try {
            final CheckoutExerciseDO exercise = exercises.get(position);

            // Holders are recycled, so both views are hidden first; without this, a row with an
            // empty field would keep the text and visibility from an earlier row.
            AppUtils.hideViews(holder.exerciseName, holder.totalSet);

            // A null or empty name leaves the view hidden; equalsIgnoreCase("") matches only the
            // empty string.
            if(exercise.getExerciseName() != null && !exercise.getExerciseName().equalsIgnoreCase("")){
                AppUtils.showViews(holder.exerciseName);
                holder.exerciseName.setText(exercise.getExerciseName());
            }

            if(exercise.getBestSet() != null && !exercise.getBestSet().equalsIgnoreCase("")){
                AppUtils.showViews(holder.totalSet);
                holder.totalSet.setText(exercise.getBestSet());
            }

            //Row click listener
            holder.container.setTag(position);
            // The listener reads the position tag set just above to find the clicked row; a new
            // listener is made on every bind.
            holder.container.setOnClickListener(new CheckoutExerciseClickListener(this));

        } catch (Exception e) {
            // Any exception while binding is only logged, so the row can be left partly filled.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.checkout_exercise_list_raw, parent, false);
        return new CheckoutExerciseViewHolder(view);
    }

    /**
     * ViewHolder for checkout exercise
     */
    public class CheckoutExerciseViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView exerciseName;
        public TextView totalSet;

        public CheckoutExerciseViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            exerciseName = view.findViewById(R.id.txtExerciseName);
            totalSet = view.findViewById(R.id.txtTotalSet);
            // Fonts are set once per holder when it is created, not on each bind; the adapter's
            // context is reachable here because the holder is an inner class.
            AppUtils.setRegularFont(context, exerciseName, totalSet);
        }
    }
}
