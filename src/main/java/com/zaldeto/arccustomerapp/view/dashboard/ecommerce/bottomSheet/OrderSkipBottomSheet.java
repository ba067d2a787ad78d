/*
 * Builds a bottom sheet that either collects a skip date or a free-text change request for one
 * order, and on submit sends it through EcommerceRepository.skipModifyOrder with the host activity
 * as the repository's listener. The mode comes from the static sheetMode, so the host has to set
 * it before the sheet creates its view. skipDate and skipDay start empty and are fields the date
 * picker's listener can reach through DatePickerOwner. A skip is refused while skipDate is empty,
 * and a modify request is refused while the trimmed text is empty.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.OrderHistoryListActivity;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

/**
 * Skips one delivery of an order (sheetMode "SKIP": a date picked with DatePickerListener) or asks
 * for a change to it ("MODIFY": a text), for the order the host screen stored as selectedOption
 * (order id) and selectedValue (product id). The answer reaches the host's onSkipOrderDone.
 */
public class OrderSkipBottomSheet extends BottomSheetDialogFragment {

    /**
     * Static, so one value is shared by every instance and stays set for the next sheet until the
     * host changes it.
     */
    public static String sheetMode = "SKIP";
    public String skipDate = "";
    public String skipDay = "";
    public TextView activityLabel;
    public EditText disputeText;

    /**
     * The screen that opens this sheet; it is also the repository's listener.
     */
    public interface OrderSkipHost {
    }

    /**
     * Hands the sheet to the date picker's listener.
     */
    public static class DatePickerOwner {
        public final OrderSkipBottomSheet sheet;

        public DatePickerOwner(OrderSkipBottomSheet sheet) {
            this.sheet = sheet;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_order_skip_sheet, container, false);
        // Compared case-insensitively; any value other than "SKIP" puts the sheet in modify mode.
        final boolean skip = "SKIP".equalsIgnoreCase(sheetMode);
        ((TextView) view.findViewById(R.id.txtScreenHeading)).setText(skip ? "Skip delivery" : "Modify order");
        activityLabel = view.findViewById(R.id.lblSelectDate);
        disputeText = view.findViewById(R.id.etDisputeText);
        // Only the input for the current mode stays visible.
        if (skip) {
            AppUtils.hideViews(disputeText);
        } else {
            AppUtils.hideViews(activityLabel);
        }
        activityLabel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // The same Calendar gives both the listener and the picker's initial date, which
                // is the current day.
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerListener(new DatePickerOwner(OrderSkipBottomSheet.this), calendar),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is the current moment, so earlier days cannot be picked.
                dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                dialog.show();
            }
        });
        view.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (skip && skipDate.isEmpty()) {
                    AppUtils.showErrorToast(getActivity(), "Select the date to skip");
                } else if (!skip && disputeText.getText().toString().trim().isEmpty()) {
                    disputeText.setError("Enter what should change");
                } else {
                    // The sheet must be opened from OrderHistoryListActivity; with any other
                    // activity this cast throws ClassCastException.
                    OrderHistoryListActivity host = (OrderHistoryListActivity) getActivity();
                    EcommerceRepository repository = new EcommerceRepository(host);
                    repository.listener = host;
                    AppUtils.showViews(host.loadingView);
                    // The text, skipDate and skipDay are sent in both modes; the field that
                    // belongs to the other mode goes with whatever value it holds.
                    repository.skipModifyOrder(host.selectedOption, host.selectedValue, disputeText.getText().toString().trim(),
                            sheetMode, AppUtils.getCurrentTimestamp(), skipDate, skipDay);
                    // The sheet closes as soon as the request starts; the host's loading view
                    // stays on until the host handles the answer.
                    dismiss();
                }
            }
        });
        return view;
    }
}
