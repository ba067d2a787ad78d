/*
 * Presents a dialog listing alternate meal items for one meal so the user can pick a replacement.
 * Every input comes through static fields that the caller must assign before the dialog's view is
 * created, and onViewCreated hands them to a MealItemAdapter together with a SheetCallback whose
 * done() dismisses the dialog. Because the fields are static, they are shared by every instance
 * and keep their values after the dialog closes.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.DietNavigator;
import com.zaldeto.arccustomerapp.view.dashboard.diet.adapters.MealItemAdapter;

import java.util.ArrayList;

public class AlternateFoodSheet extends DialogFragment {

	//data
	public static ArrayList<CustomerDietPlanDO.DietPlanDO.MealItem> mealItems;
	public static DietNavigator selectListener;
	public static String mealType;
	/**
	 * Passed to the adapter as the position of the item currently chosen in the meal.
	 */
	public static int selectedPosition;

	//UI references
	public TextView heading;
	public ImageView closeButton;
	public RecyclerView recyclerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.layout_alternate_food_sheet, container, false);
		heading = (TextView) view.findViewById(R.id.txtScreenHeading);
		closeButton = (ImageView) view.findViewById(R.id.imgClose);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

		AppUtils.setBoldFont(getContext(), heading);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try {
			// Selection goes through the static selectListener. The listener slot after
			// selectedPosition is null; the sheet closes once an alternate is logged.
			MealItemAdapter itemAdapter = new MealItemAdapter(getContext(), mealItems, mealType, selectListener, selectedPosition, null, new SheetCallback() {
				@Override
				public void done() {
					dismiss();
				}
			});
			// The adapter is attached before the layout manager; the list renders once both are in
			// place.
			recyclerView.setAdapter(itemAdapter);
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			recyclerView.setHasFixedSize(true);
			// Turning off nested scrolling lets the list scroll as part of the dialog's content.
			recyclerView.setNestedScrollingEnabled(false);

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
	 * Told when a row of the sheet has been acted on.
	 */
	public interface SheetCallback {
		void done();
	}
}
