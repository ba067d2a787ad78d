/*
 * Shows a dialog listing trainers from the static trainers list, which must be set before
 * onViewCreated runs. onAttach resolves a TrainersSelectionListener from the parent fragment or
 * the host context, and onDetach clears it. onViewCreated attaches a TrainersAdapter. Each row
 * shows a name and a photo and carries a SessionFeedbackClickListener that opens the feedback form
 * through the CheckoutActivity host.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class TrainersBottomSheet extends DialogFragment {


    /**
     * Static and shared by every instance; if it is null, the adapter's getItemCount throws.
     */
    public static List<LiveTrainerDO> trainers;
    public TrainersSelectionListener listener;

    public RecyclerView trainersList;

    /**
     * Has no methods; only the cast in onAttach depends on the host implementing it.
     */
    public interface TrainersSelectionListener {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment parent = getParentFragment();

        // A parent fragment is preferred over the context; either cast throws ClassCastException
        // when the host does not implement the interface.
        if (parent != null)
            listener = (TrainersSelectionListener) parent;
        else
            listener = (TrainersSelectionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trainers_bottom_sheet_list_raw, container, false);

        // Assigned here because onViewCreated, which runs next, uses it without a null check.
        trainersList = view.findViewById(R.id.list);

        TextView titleLabel = view.findViewById(R.id.titleTxt);

        return view;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // onCreateView has already run, so trainersList is set; a layout without R.id.list would
        // leave it null and throw here.
        trainersList.setLayoutManager(new LinearLayoutManager(getContext()));
        TrainersAdapter adapter = new TrainersAdapter(trainers);
        trainersList.setAdapter(adapter);

    }

    public class TrainersAdapter extends RecyclerView.Adapter {
        public List<LiveTrainerDO> trainers;
        /**
         * Gives SessionFeedbackClickListener access to the sheet's listener and to dismiss().
         */
        public final TrainersBottomSheet sheet = TrainersBottomSheet.this;

        public TrainersAdapter(List<LiveTrainerDO> trainers) {
            this.trainers = trainers;
        }

        @Override
        public int getItemCount() {
            // Throws a NullPointerException when the static list was never set.
            return trainers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TrainerViewHolder viewHolder = (TrainerViewHolder) holder;

            viewHolder.nameLabel.setText(trainers.get(position).getTrainerName());

            // Fall back to the default avatar when no real profile picture is set
            if (trainers.get(position).getTrainerProfilePic() == null || trainers.get(position).getTrainerProfilePic().equalsIgnoreCase("")
                    || trainers.get(position).getTrainerProfilePic().equalsIgnoreCase("https://www.gym-portal.example/static/")) {
                // The default avatar covers a null, empty or bare-base-URL picture; any other
                // value is loaded as a remote image.
                AppUtils.loadResourceImage(getContext(), viewHolder.photoView, R.drawable.ic_user_color);
            } else {
                AppUtils.loadProfileImage(getContext(), viewHolder.photoView, trainers.get(position).getTrainerProfilePic());
            }

            viewHolder.container.setTag(position);
            // The position is passed in directly, and the click listener uses it to pick the
            // trainer.
            viewHolder.container.setOnClickListener(new SessionFeedbackClickListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_trainers_list_item, parent, false);
            return new TrainerViewHolder(view);
        }

        public class TrainerViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public TextView nameLabel;
            public ImageView photoView;

            public TrainerViewHolder(View itemView) {
                super(itemView);

                container = itemView.findViewById(R.id.container);
                nameLabel = itemView.findViewById(R.id.trainerName);
                photoView = itemView.findViewById(R.id.trainerImg);

                // getContext() here is the enclosing fragment's context; the font is applied once
                // per created holder, not on every bind.
                AppUtils.setRegularFont(getContext(), nameLabel);
            }
        }
    }
}
