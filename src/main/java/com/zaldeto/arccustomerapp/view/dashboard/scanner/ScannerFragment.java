/*
 * Hosts the camera code scanner and drives a member check-in from a decoded code. A decode hands
 * off to ScanResultTask on the UI thread. That task may load batches (answered by
 * onBatchListLoaded), which may show a batch sheet (answered by onBatchSelected), and either path
 * may show a temperature sheet (answered by onTemperatureEntered); all of these lead to
 * performCheckin. The fields scanCode, selectedBatchId, bodyTemperature, challengeId and taskId
 * collect the request values along the way. The check-in reply arrives through EventBus, which is
 * registered only between onStart and onStop, and its redirect link picks the next screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.scanner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchList;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.CheckinDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.MembershipListDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.bottomSheet.BodyTemperatureBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDetailsActivity;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.Result;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScannerFragment extends Fragment implements FitnessCenterRepository.FitnessCenterListener, BatchSlotSheet.BatchSelectListener, BodyTemperatureBottomSheet.TemperatureListener {
	public ScannerListener hostListener;
	public CodeScanner scannerController;
	/**
	 * These start as empty strings so performCheckin can send them even when a step was skipped;
	 * challengeId and taskId are filled from the arguments in onCreateView.
	 */
	public String scanCode = "", bodyTemperature = "", selectedBatchId = "", challengeId = "", taskId = "";
	public RelativeLayout topLayout;

	@Override
	public void onError5(String errorMsg) {

	}

	@Override
	public void onBatchListLoaded(BatchListDO batchListBO) {
		// Closes the wait dialog opened by ScanResultTask before anything else, so it is gone even
		// if the code below throws.
		AppUtils.dismissProgress(getContext());
		try {
			PrefsManager mProgramsList = PrefsManager.getInstance();
			String genderId = mProgramsList.getString("USER_GENDER", "");
			if (genderId.equalsIgnoreCase("male")) {
			} else if (genderId.equalsIgnoreCase("female")) {
			}
			// A non-empty list lets the user pick a slot through BatchSlotSheet, which reports
			// back to onBatchSelected. A null or empty list clears the batch id and continues the
			// same way ScanResultTask does when batches are off.
			if (batchListBO.getBatchList() != null && batchListBO.getBatchList().size() > 0) {
				ArrayList<BatchList> batchList = new ArrayList<>();
				batchList.addAll(batchListBO.getBatchList());
				BatchSlotSheet.newInstance(batchList, false, "checkIn").show(getChildFragmentManager(), "");
			} else if (AppApplication.showAddBodyTemperatureBottomSheet) {
				selectedBatchId = "";
				showTemperatureSheet();
			} else {
				selectedBatchId = "";
				performCheckin();
			}
		} catch (Exception e) {
			AppLog.logError(e.getLocalizedMessage());
		}
	}

	@Override
	public void onMembershipsLoaded(MembershipListDO membershipListBO) {

	}

	@Override
	public void onBatchSelected(String slot) {
		// Kept so that performCheckin sends it as the batch id.
		selectedBatchId = slot;
		// This step is gated by the string resource, not by AppApplication.showAddBodyTemperatureBottomSheet.
		// Only "1", in any case, shows the temperature sheet.
		if (getResources().getString(R.string.SHOW_ADD_BODY_TEMPERATURE_BOTTOM_SHEET).equalsIgnoreCase("1")) {
			showTemperatureSheet();
		} else {
			performCheckin();
		}
	}

	@Override
	public void onTemperatureEntered(String temperature) {
		// Stored so that performCheckin sends it with the other request values.
		bodyTemperature = temperature;
		performCheckin();
	}

	/**
	 * Sends the check-in with the collected fields, today's date formatted as yyyy-MM-dd in the
	 * default time zone, and the current timestamp. Nothing is returned here; the wait dialog
	 * stays up until a subscriber below dismisses it.
	 */
	public final void performCheckin(){
		String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getActivity());
		fitnessCenterRepository.checkin(scanCode, selectedBatchId, AppUtils.getCurrentTimestamp(),
				currentDate, bodyTemperature, challengeId, taskId);
		AppUtils.showWaitDialog(getActivity());
	}

    public interface ScannerListener {
    }

	/**
	 * Shown on the parent fragment manager with cancelling disabled, so back presses and taps
	 * outside do not dismiss it.
	 */
	public void showTemperatureSheet() {
		BodyTemperatureBottomSheet bodyTemperatureBottomSheet = new BodyTemperatureBottomSheet();
		bodyTemperatureBottomSheet.setCancelable(false);
		bodyTemperatureBottomSheet.show(getParentFragmentManager(), "");
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement ScannerListener, and any other host fails at attach time.
		// onSuccessEvent later casts this same host to AppHomePageActitvity.
		if (context instanceof ScannerListener) {
			hostListener = (ScannerListener) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater
			                         inflater, ViewGroup container, Bundle
			                         savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scanner, container, false);
		topLayout = view.findViewById(R.id.topLayout);
		CodeScannerView mScannerView;
		mScannerView = view.findViewById(R.id.scanner_view);
		// The arguments bundle must be present; a missing or empty challengeId or taskId leaves
		// the field as an empty string.
		if (getArguments().getString("challengeId") != null && !getArguments().getString("challengeId").equalsIgnoreCase("")) {
			challengeId = getArguments().getString("challengeId");
		}

		if (getArguments().getString("taskId") != null && !getArguments().getString("taskId").equalsIgnoreCase("")) {
			taskId = getArguments().getString("taskId");
		}

		CodeScannerView scannerView = view.findViewById(R.id.scanner_view);
		// The scanner is bound to the activity and this view. Decode results may arrive off the
		// main thread, so onDecoded posts a ScanResultTask to the UI thread.
		scannerController = new CodeScanner(getActivity(), scannerView);
		scannerController.startPreview();
		scannerController.setDecodeCallback(new DecodeCallback() {
			@Override
			public void onDecoded(final Result result) {
				getActivity().runOnUiThread(new ScanResultTask(ScannerFragment.this, result));
			}
		});


		// Tapping the scanner view restarts the preview, for example after a code has been
		// decoded.
		scannerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scannerController.startPreview();
			}
		});

		try {

			// Asks for the camera permission. CameraPermissionListener restarts the preview on a
			// grant or shows the rationale on a denial, and the denied dialog offers a shortcut to
			// Settings.
			PermissionListener permissionListener = new CameraPermissionListener(this);
			TedPermission.Builder permissionHandler = TedPermission.with(getActivity());
			permissionHandler.setPermissionListener(permissionListener);
			permissionHandler.setDeniedTitle("Permission denied");
			permissionHandler.setDeniedMessage("If you reject this permission,you will be unable to use this service\n\nPlease turn on permissions in Settings");
			permissionHandler.setGotoSettingButtonText("Go To Settings");
			permissionHandler.setPermissions(new String[]{Manifest.permission.CAMERA});
			permissionHandler.check();
		} catch (Exception ex) {


		}


		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// Frees the camera when the view goes away; an exception is logged so that teardown
			// continues.
			scannerController.releaseResources();
		} catch (Exception e) {
			AppLog.logError(e.getLocalizedMessage());
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the fragment stops holding the detached host.
		hostListener = null;
	}


	@Subscribe
	public void onErrorEvent(ErrorResponse errorResponse) {
		// Handles any ErrorResponse posted while the fragment is started by closing the wait
		// dialog and showing a generic message.
		AppUtils.dismissProgress(getActivity());
		AppUtils.showSnackbar(topLayout, "Something went wrong!. Try again.", Snackbar.LENGTH_LONG);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration spans onStart to onStop, so events posted while the fragment is stopped are
		// not delivered here.
		EventBus.getDefault().register(this);

	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onSuccessEvent(CheckinDO checkinDO) {
		AppUtils.dismissProgress(getActivity());
		// Stored in AppApplication before routing, whichever redirect follows.
		AppApplication.checkInId = checkinDO.getCheckedInId();
		// Upper-casing makes the match case-insensitive: for example, "checkin" becomes CHECKIN
		// and switches the home tab. Any unmatched value opens the blog URL in ArcWebViewActivity.
		switch (checkinDO.getRedirectLink().toUpperCase()) {
			case "EXERCISES":
				Intent exercisesIntent = new Intent(getActivity(), ExercisesActivity.class);
				exercisesIntent.putExtra("bodyPartId", checkinDO.getScanBodyPartId());
				exercisesIntent.putExtra("makeSilentCall", false);
				exercisesIntent.putExtra("checkInID", checkinDO.getCheckedInId());
				exercisesIntent.putExtra("title", checkinDO.getTodaysBodyPartWorkout());
				startActivity(exercisesIntent);
				break;

			case "PERSONALIZE":
				Intent intent = new Intent();
				// Only sets a result on the host activity and starts no other screen.
				getActivity().setResult(45, intent);
				break;

			case "CHECKIN":
				AppApplication.isCheckedIn = true;
				AppApplication.lastUpdate = new Date();
				((AppHomePageActitvity) hostListener).bottomNavigationView.setSelectedItemId(R.id.home);
				break;


			case "SUBSCRIPTION":
				Intent subscriptionsIntent = new Intent(getActivity(), UserSubscriptionsActivity.class);
				startActivity(subscriptionsIntent);
				break;

			case "SINGLE_EXERCISE":

				Intent exerciseDetailsIntent = new Intent(getActivity(), WorkoutDetailsActivity.class);
				exerciseDetailsIntent.putExtra("excerciseId", checkinDO.getScanBodyPartId());
				startActivity(exerciseDetailsIntent);
				break;


			default:

				Intent webViewIntent = new Intent(getActivity(), ArcWebViewActivity.class);
				webViewIntent.putExtra("url", checkinDO.getBlogWebURL());
				startActivity(webViewIntent);

		}
	}
}
