/*
 * Offers a full-screen dialog list of options: diet categories for the two food-category keys, or
 * body parts for "bodyPart". newInstance stores the key and the category data in static fields,
 * onAttach finds the listener in the parent fragment or the host activity, and onViewCreated turns
 * the chosen source into three parallel lists (names, ids, self flags) for an OptionsListAdapter.
 * When an option is picked, the adapter's DietNavigator forwards the id, name and flag to
 * CategoryPickListener.onCategorySelected and then closes the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.DietCategoryDO;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.model.workout.BaseWorkoutDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.DietNavigator;
import com.zaldeto.arccustomerapp.view.dashboard.diet.adapters.OptionsListAdapter;

import java.util.ArrayList;

public class CategoryPickerSheet extends DialogFragment {

	//data
	public static DietCategoryDO categories;
	/**
	 * newInstance does not set this, so a caller using the "bodyPart" key must assign it
	 * separately before the view is created.
	 */
	public static BaseWorkoutDO workout;
	public CategoryPickListener listener;
	public static String sourceKey;
	/**
	 * names, ids and selfFlags are filled in step, so index i in each describes the same option.
	 */
	public ArrayList<String> names = new ArrayList<>();
	public ArrayList<String> ids = new ArrayList<>();
	public ArrayList<String> selfFlags = new ArrayList<>();
	public OptionsListAdapter adapter;

	//UI references
	public TextView heading;
	public ImageView closeButton;
	public RecyclerView list;

	/**
	 * Statics are written before the fragment exists because onViewCreated reads them instead of
	 * fragment arguments; a second call replaces the values seen by any open instance.
	 */
	public static CategoryPickerSheet newInstance(String sourceKey, DietCategoryDO categories) {
		CategoryPickerSheet.sourceKey = sourceKey;
		CategoryPickerSheet.categories = categories;
		return new CategoryPickerSheet();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Fragment fragment = getParentFragment();
		if (fragment != null) {
			// A parent fragment takes precedence over the activity; whichever is used must
			// implement CategoryPickListener or the cast throws ClassCastException during attach.
			listener = (CategoryPickerSheet.CategoryPickListener) fragment;
		} else {
			listener = (CategoryPickerSheet.CategoryPickListener) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogSample);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.layout_show_goal_level, container, false);
		heading = (TextView) view.findViewById(R.id.txtScreenHeading);
		closeButton = (ImageView) view.findViewById(R.id.imgClose);
		list = (RecyclerView) view.findViewById(R.id.recyclerView);

		AppUtils.setBoldFont(getContext(), heading);

		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			// The lists are cleared first so that recreating the view does not append a second
			// copy of every option.
			names.clear();
			ids.clear();
			selfFlags.clear();
			// The two category keys fill the lists the same way and differ only in the key passed
			// on; an unrecognised key leaves all three lists empty and the dialog shows no rows.
			if (sourceKey.equalsIgnoreCase("filterFoodCategory")) {
				heading.setText("Select Category");
				if (categories.getDietCategory() != null) {
					for (int i = 0; i < categories.getDietCategory().size(); i++) {
						names.add(categories.getDietCategory().get(i).getDietCategoryName());
						ids.add(categories.getDietCategory().get(i).getDietCategoryId());
						selfFlags.add(categories.getDietCategory().get(i).getIsSelf());
					}
				}
			} else if (sourceKey.equalsIgnoreCase("addFoodCategory")) {
				heading.setText("Select Category");
				if (categories.getDietCategory() != null) {
					for (int i = 0; i < categories.getDietCategory().size(); i++) {
						names.add(categories.getDietCategory().get(i).getDietCategoryName());
						ids.add(categories.getDietCategory().get(i).getDietCategoryId());
						selfFlags.add(categories.getDietCategory().get(i).getIsSelf());
					}
				}
			} else if (sourceKey.equalsIgnoreCase("bodyPart")) {
				heading.setText("Select Bodypart");
				if (workout.getBodyParts() != null) {
					for (int i = 0; i < workout.getBodyParts().size(); i++) {
						names.add(workout.getBodyParts().get(i).getBodyPartName());
						ids.add(workout.getBodyParts().get(i).getBodyPartId());
						// Body parts carry no self flag of their own, so "0" keeps selfFlags the
						// same length as names and ids.
						selfFlags.add("0");
					}
				}
			}
			adapter = new OptionsListAdapter(getContext(), names, ids, sourceKey, selfFlags, new DietNavigator() {

				@Override
				public void onOptionSelected(Context context, String selectedId, String selectedName, String sourceKey, String selfFlag, String userId, String mealItemId, int screenOpenCount, int openedScreenCount) {
					// The static sourceKey is forwarded rather than the callback's own argument,
					// so the listener always receives the key this dialog was opened with.
					listener.onCategorySelected(selectedId, selectedName, CategoryPickerSheet.sourceKey, selfFlag, openedScreenCount);
					dismiss();
				}

				@Override
				public void openLogFood(Context context, String mealName, String screenHeading, String sourceKey, String screenName, String quantity, String sourceType, String mealItemId, String calorie, String protein, String carbTotal, String fat, boolean isFrequent, int screenOpenCount, int openedScreenCount) {

				}

				@Override
				public void deleteFoodLog(Context context, String sourceKey, int screenOpenCount, int openedScreenCount) {

				}

				@Override
				public void openDietDetails(Context context, String userId, DietList diet) {

				}
			});
			list.setLayoutManager(new LinearLayoutManager(getContext()));
			list.setHasFixedSize(true);
			list.setNestedScrollingEnabled(false);
			list.setAdapter(adapter);

			adapter.notifyDataSetChanged();

			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		} catch (Exception e) {
			AppLog.logError(e.getLocalizedMessage());
		}
	}

	/**
	 * Implemented by whichever parent fragment or activity hosts the dialog.
	 */
	public interface CategoryPickListener {

		void onCategorySelected(String selectedId, String selectedName, String sourceKey, String selfFlag, int openedScreenCount);
	}
}
