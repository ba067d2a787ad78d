/*
 * Bottom sheet that lists goals from the static goalList for the user to pick. Tapping a row goes
 * through GoalItemClickListener, which sends the goal to the host activity, ticks the row and
 * closes the sheet; submit and cancel only close it. onAttach resolves the host, preferring a
 * parent fragment over the activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.GoalListDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class GoalListBottomSheet extends BottomSheetDialogFragment {
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * Must be set before the view is created, since the adapter uses it directly and getItemCount
     * calls size on it.
     */
    public static List<GoalListDO.GoalList> goalList;
    public View rootView;
    public Button submitButton, cancelButton;
    /**
     * Read by GoalItemClickListener, which casts it to GoalListsActivity.
     */
    public GoalListBottomSheetListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment, when present, is used even if the activity also implements the
        // listener. A host without the interface fails here with ClassCastException.
        Fragment parentFrag = getParentFragment();
        if (parentFrag != null) {
            listener = (GoalListBottomSheet.GoalListBottomSheetListener) parentFrag;
        } else {
            listener = (GoalListBottomSheet.GoalListBottomSheetListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Dropped so the sheet keeps no reference to the host after detach.
        listener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.app_bottom_recyclerview, container,
                false);
        RelativeLayout relativeLayout = rootView.findViewById(R.id.container);
        titleView = rootView.findViewById(R.id.titleTxt);
        recyclerView = rootView.findViewById(R.id.listRV);
        submitButton = rootView.findViewById(R.id.btnSubmit);
        cancelButton = rootView.findViewById(R.id.btnCancel);
        AppUtils.setBoldFont(getContext(), titleView, cancelButton, submitButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tapped row has already sent its goal; submit closes the sheet.
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel behaves the same as submit.
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter wraps goalList itself, not a copy.
        recyclerView.setAdapter(new GoalAdapter(goalList));
    }

    /**
     * RecyclerView adapter listing the goals to pick from.
     */
    public class GoalAdapter extends RecyclerView.Adapter {
        /**
         * Lets GoalItemClickListener reach the listener and dismiss the sheet, and gives the view
         * holder a context for fonts.
         */
        final GoalListBottomSheet fragment;
        public List<GoalListDO.GoalList> goals;

        public GoalAdapter(List<GoalListDO.GoalList> items) {
            this.fragment = GoalListBottomSheet.this;
            this.goals = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reuses the filter row layout, but only its title text view is filled.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.app_filter_layout_list_item, parent, false);
            return new GoalAdapter.GoalViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final GoalAdapter.GoalViewHolder holder = (GoalAdapter.GoalViewHolder) viewHolder;
            holder.nameText.setText(goals.get(position).getGoalName());
            // A fresh listener on each bind captures this row's position and holder, so a recycled
            // holder gets the position it is currently showing.
            holder.nameText.setOnClickListener(new GoalItemClickListener(this, position, holder));
        }

        @Override
        public int getItemCount() {
            return goals.size();
        }

        public class GoalViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;

            public GoalViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.text);
                AppUtils.setRegularFont(fragment.getContext(), nameText);
            }
        }
    }

    /**
     * Carries no methods; onAttach uses it only as the type the host must have.
     */
    public interface GoalListBottomSheetListener {
    }
}
