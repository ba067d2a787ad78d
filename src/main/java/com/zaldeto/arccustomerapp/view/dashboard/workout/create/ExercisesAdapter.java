/*
 * RecyclerView adapter for exercise search results. Each row shows the exercise name, its body
 * part and an add button whose icon shows whether the exercise is already added. Clicks go to an
 * ExerciseAddClickListener, which reads the row position from the button tag and reaches back into
 * this adapter for the exercise list and the listener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.create;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.create.ExercisesListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class ExercisesAdapter extends RecyclerView.Adapter <ExercisesAdapter.ExerciseViewHolder> {

    public Context context;
    /**
     * ExerciseAddClickListener reads this list directly through the public field, so its order
     * must match the positions stored in the button tags.
     */
    public List<ExercisesListDO.ExerciseList> exercises;
    /**
     * The interface declares no methods; ExerciseAddClickListener casts this field to
     * SearchExercisesActivity, so that is the listener it expects.
     */
    public ExerciseClickListener listener;

    public ExercisesAdapter(Context context,List<ExercisesListDO.ExerciseList> exercises,ExerciseClickListener listener){
        this.exercises = exercises;
        this.listener = listener;
        this.context = context;
    }

    public interface ExerciseClickListener{
    }

    @NonNull
    @Override
    public ExercisesAdapter.ExerciseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_exercise_list_item,parent,false);
        return new ExerciseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExercisesAdapter.ExerciseViewHolder holder, int position) {

        try{
            ExercisesListDO.ExerciseList exercise = exercises.get(position);

            holder.nameText.setText(exercise.getCustomerWorkoutExercise());
            holder.descriptionText.setText(exercise.getCustomerWorkoutExerciseBodyPart());

            // Stores the bound position for the click handler; a new handler is attached on each
            // bind, so a recycled row never keeps one tied to an old position.
            holder.addButton.setTag(position);
            holder.addButton.setOnClickListener(new ExerciseAddClickListener(this));

            // Only an isAdded of "1", in any letter case, shows the green check; null or any other
            // value shows the black plus icon.
            if (exercise.getIsAdded()!=null && exercise.getIsAdded().equalsIgnoreCase("1")){
                holder.addButton.setImageResource(R.drawable.checkin_success);
                holder.addButton.setColorFilter(ContextCompat.getColor(context, R.color.appGreen));
            }else{
                holder.addButton.setImageResource(R.drawable.plus_white);
                holder.addButton.setColorFilter(ContextCompat.getColor(context, R.color.black));
            }

        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    /**
     * A non-static inner class, so the constructor can use the adapter's context to apply fonts
     * once per created row rather than on every bind.
     */
    public class ExerciseViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText,descriptionText;
        public android.widget.ImageView addButton;
        public ExerciseViewHolder(@NonNull View itemView) {
            super(itemView);

            android.widget.LinearLayout mainContainer = itemView.findViewById(R.id.container);

            addButton = itemView.findViewById(R.id.btnAdd);
            descriptionText = itemView.findViewById(R.id.txtDesc);

            nameText = itemView.findViewById(R.id.txtName);

            AppUtils.setRegularFont(context,nameText);
            AppUtils.setLightFont(context,descriptionText);
        }
    }
}
