/*
 * Provides a bottom sheet used either to add or rename a meal with its time, or, in note mode, to
 * add a note to a meal. The caller fills the static fields first; onViewCreated shows them and
 * wires the time picker, submit and cancel actions. Submission requires the host listener to be a
 * DietPlanActivity, from which it reads the plan id, selected date and day id before sending a
 * form-encoded request through DietService. The sheet dismisses as soon as the request is queued,
 * without waiting for the response.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.AddMealNoteCallback;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.ChangeMealInfoCallback;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

public class MealInfoSheet extends BottomSheetDialogFragment {

	//data
	public static String mealId, mealName, mealTime;
	public MealInfoListener listener;
	/**
	 * When true, the name field is reused for the note text and the time field is hidden.
	 */
	public static boolean noteMode = false;
	public static String mealNote;

	//UI references
	public TextView titleView, cancelButton, submitButton;
	public EditText mealNameField, timeField;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Fragment fragment = getParentFragment();
		if (fragment != null) {
			// The host must implement MealInfoListener; submission also casts it to
			// DietPlanActivity, so only that activity works as a host.
			listener = (MealInfoListener) fragment;
		} else {
			listener = (MealInfoListener) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.layout_change_meal_info, container, false);
		titleView = (TextView) view.findViewById(R.id.txtScreenHeading);
		mealNameField = (EditText) view.findViewById(R.id.etMealName);
		timeField = (EditText) view.findViewById(R.id.etTime);
		cancelButton = (TextView) view.findViewById(R.id.txtCancel);
		submitButton = (TextView) view.findViewById(R.id.txtSubmit);

		AppUtils.setBoldFont(getContext(), titleView, cancelButton, submitButton);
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
		try {
			// An empty mealId selects the "Add meal" title; a null mealId throws and is only
			// logged.
			if (mealId.equals("")) {
				titleView.setText("Add meal");
			} else {
				titleView.setText("Change meal info");
			}
			if (mealName != null && !mealName.equalsIgnoreCase("")) {
				mealNameField.setText(mealName);
			}

			if (mealTime != null && !mealTime.equalsIgnoreCase("")) {
				timeField.setText(mealTime);
			}

			// Runs after the defaults above, so note mode overrides the title and name text set
			// earlier.
			if (noteMode) {
				titleView.setText("Add note");
				mealNameField.setText(mealNote);
				mealNameField.setHint("Enter note");
				AppUtils.hideViews(timeField);
			}

			timeField.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Calendar mcurrentTime = Calendar.getInstance();
					int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
					int minute = mcurrentTime.get(Calendar.MINUTE);
					// The dialog starts at the current time in 12-hour mode, and TimePickerHandler
					// writes the chosen time into timeField.
					TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), new TimePickerHandler(MealInfoSheet.this), hour, minute, false);
					mTimePicker.show();
				}
			});

			submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!noteMode) {
						// Length is checked on the trimmed text, so " a " fails while "ab" passes;
						// the text sent is untrimmed.
						if (mealNameField.getText().toString().trim().length() >= 2) {
							if (!timeField.getText().toString().equalsIgnoreCase("")) {
								String newMealName = mealNameField.getText().toString();
								String newMealTime = timeField.getText().toString();
								DietPlanActivity activity = (DietPlanActivity) listener;
								AppUtils.showWaitDialog(activity);
								DietService dietService = new DietService(activity);
								dietService.listener = activity;
								String dietPlanId = activity.dietPlanId;
								String dietPlanDate = activity.selectedDate;
								String dietPlanType = activity.dayId;
								// "0" is used as the user id when none has been stored.
								String userId = PrefsManager.getInstance().getString("USER_ID", "0");
								DietService.dietApi.changeMealInfo(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, mealId, newMealName, newMealTime, dietPlanId, dietPlanDate, dietPlanType,
										"1").enqueue(new ChangeMealInfoCallback(dietService));
								// The sheet closes right after queueing; ChangeMealInfoCallback
								// handles the response with the DietService that has the activity
								// as its listener.
								dismiss();
							} else {
								timeField.setError("Select a valid time");
							}
						} else {
							mealNameField.setError("Enter a valid meal name");
						}
					} else {
						if (mealNameField.getText().toString().trim().length() >= 2) {
							String note = mealNameField.getText().toString();
							DietPlanActivity activity = (DietPlanActivity) listener;
							AppUtils.showWaitDialog(activity);
							DietService dietService = new DietService(activity);
							dietService.listener = activity;
							String dietPlanId = activity.dietPlanId;
							String dietPlanDate = activity.selectedDate;
							String currentDate = AppUtils.getCurrentDate();
							String dietPlanType = activity.dayId;
							String userId = PrefsManager.getInstance().getString("USER_ID", "0");
							// The note request sends the static mealName and mealTime rather than
							// the field contents, plus today's date next to the plan date.
							DietService.dietApi.addNote(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, mealId, mealName, mealTime, dietPlanId, dietPlanDate, currentDate, dietPlanType, note)
									.enqueue(new AddMealNoteCallback(dietService));
							dismiss();
						} else {
							mealNameField.setError("Enter a valid note");
						}
					}
				}
			});
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		} catch (Exception e) {
			AppLog.logError(e.getLocalizedMessage());
		}
	}

	public interface MealInfoListener {
	}
}
