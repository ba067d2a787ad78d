/*
 * Provides a bottom sheet listing goal or speed choices, with labels for display and parallel
 * values that are reported on selection. The caller sets the static labels, values and sheetType
 * before showing it, and onAttach takes the listener from the parent fragment or the host
 * activity. Each row gets a GoalSpeedClickListener that reads the position tag, reports through
 * the owning sheet and dismisses it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class GoalSpeedSheet extends BottomSheetDialogFragment {

	//data
	public static ArrayList<String> values, labels;
	public static String sheetType;
	/**
	 * Set in onAttach and cleared in onDetach, so it is null while the sheet is detached.
	 */
	public GoalSpeedListener listener;

	//UI references
	public TextView heading;
	public RecyclerView list;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Fragment fragment = getParentFragment();
		if (fragment != null) {
			// The host must implement the empty GoalSpeedListener marker or the cast throws; the
			// choice itself is delivered through a cast to CalorieGoalActivity.
			listener = (GoalSpeedListener) fragment;
		} else {
			listener = (GoalSpeedListener) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.layout_goal_speed_sheet, container, false);
		ViewGroup sheetBackground = (ViewGroup) view.findViewById(R.id.container);
		heading = (TextView) view.findViewById(R.id.txtScreenHeading);
		list = (RecyclerView) view.findViewById(R.id.rvListItem);

		AppUtils.setBoldFont(getContext(), heading);
		return view;
	}

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Any sheetType other than "goal" or "speed" keeps the layout's default heading.
		if (sheetType.equalsIgnoreCase("goal")) {
			heading.setText("Select Goal");
		} else if (sheetType.equalsIgnoreCase("speed")) {
			heading.setText("Select Speed");
		}
		// With no labels the list gets no adapter and stays blank, so an empty-list binding is
		// never created.
		if (labels.size() > 0) {
			list.setLayoutManager(new LinearLayoutManager(getContext()));
			list.setHasFixedSize(false);
			list.setNestedScrollingEnabled(false);

			GoalSpeedAdapter subAdapter = new GoalSpeedAdapter(values, labels, sheetType);
			list.setAdapter(subAdapter);
		}
	}

	public class GoalSpeedAdapter extends RecyclerView.Adapter {

		public ArrayList<String> labels, values;
		public String sheetType;
		// the sheet that owns this adapter, used by the row click listener
		final GoalSpeedSheet sheet = GoalSpeedSheet.this;

		public GoalSpeedAdapter(ArrayList<String> values, ArrayList<String> labels, String sheetType) {
			this.values = values;
			this.labels = labels;
			this.sheetType = sheetType;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goal_list_speed_list_raw, parent, false);
			return new GoalSpeedViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			GoalSpeedViewHolder infoHolder = (GoalSpeedViewHolder) holder;
			try {
				infoHolder.nameView.setText(labels.get(position));

				infoHolder.container.setTag(position);
				// A new listener per bind holds a reference to this adapter, and the position is
				// read back from the tag at click time.
				infoHolder.container.setOnClickListener(new GoalSpeedClickListener(this));

			} catch (Exception e) {
				AppLog.logError(e.getLocalizedMessage());
			}
		}

		@Override
		public int getItemCount() {
			// Row count follows labels, so values must be at least as long or the click lookup
			// throws.
			return labels.size();
		}

		public class GoalSpeedViewHolder extends RecyclerView.ViewHolder {
			public TextView nameView;
			public LinearLayout container;

			public GoalSpeedViewHolder(View view) {
				super(view);
				container = (LinearLayout) view.findViewById(R.id.container);
				nameView = (TextView) view.findViewById(R.id.txtName);
				// Uses the outer sheet's context, available while the sheet is attached.
				AppUtils.setSemiBoldFont(getContext(), nameView);
			}
		}
	}

	public interface GoalSpeedListener {

	}
}
