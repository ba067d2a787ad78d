/*
 * Shows a bottom sheet where the user types a note for the diary in the static diary field, then
 * hands the note to a host callback. onAttach picks the listener and onCreateView relabels the
 * shared custom-option layout for notes. The submit handler checks the text, converts the diary
 * date to yyyy-MM-dd and passes the note with the diary's fields to NoteSubmitListener.submitNote
 * before dismissing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diary.Diary;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;

/**
 * Bottom sheet for adding note
 */
public class AddNoteBottomSheet extends BottomSheetDialogFragment {
    /**
     * Static, so one value is shared by every instance of the sheet; it must hold the target diary
     * before submit is tapped, because the submit handler reads its id, links and text fields from
     * here.
     */
    public static Diary diary;
    public TextView headingView, cancelView, submitView;
    public TextInputLayout inputLayout;
    public EditText noteInput;
    public NoteSubmitListener listener;

    /**
     * Takes the callback from the parent fragment when the sheet is nested in one, otherwise from
     * the host activity; whichever is chosen must implement NoteSubmitListener or the cast throws
     * ClassCastException during attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            listener = (NoteSubmitListener) parentFragment;
        } else {
            listener = (NoteSubmitListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_add_custom_option, container, false);
        try {
            headingView = view.findViewById(R.id.txtScreenHeading);
            inputLayout = view.findViewById(R.id.txtInputLayout);
            noteInput = view.findViewById(R.id.etOptionName);
            cancelView = view.findViewById(R.id.txtCancel);
            submitView = view.findViewById(R.id.txtSubmit);
            headingView.setText(getContext().getResources().getString(R.string.lbl_add_note));
            inputLayout.setHint(getContext().getResources().getString(R.string.lbl_enter_note));
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String actualDate;
                    // Diary dates arrive as dd-MM-yyyy and are reordered from day-month-year to
                    // year-month-day; a null or empty date, or one that fails to parse, falls back
                    // to today's date in the same yyyy-MM-dd format.
                    if (diary.getDate() != null && !diary.getDate().equalsIgnoreCase("")) {
                        try {
                            actualDate = AppUtils.formatDate(AppUtils.parseDate(diary.getDate(), "dd-MM-yyyy"), "yyyy-MM-dd");

                        } catch (Exception e) {
                            actualDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
                        }

                    } else {
                        actualDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");

                    }
                    // Text made only of whitespace counts as empty, so the field shows an error
                    // and the sheet stays open; the untrimmed text is what gets submitted.
                    if (noteInput.getText().toString().trim().equalsIgnoreCase("")) {
                        noteInput.setError("Enter valid note");
                    } else {
                        // Each nullable diary field is sent as an empty string instead of null,
                        // and the mode argument is always the literal 1; the sheet is dismissed
                        // only after the callback returns.
                        listener.submitNote(diary.getDiaryId() == null ? "" : diary.getDiaryId(), noteInput.getText().toString(), diary.getImageLink() == null ? "" : diary.getImageLink(), diary.getVideoLink() == null ? "" : diary.getVideoLink(), diary.getPdfLink() == null ? "" : diary.getPdfLink(), diary.getName() == null ? "" : diary.getName(), actualDate, "1", diary.getCheckInId() == null ? "" : diary.getCheckInId(), diary.getType() == null ? "" : diary.getType(), diary.getDietActivityRecall() == null ? "" : diary.getDietActivityRecall(), diary.getSignSymtoms() == null ? "" : diary.getSignSymtoms(), diary.getFoodAllowedOrNot() == null ? "" : diary.getFoodAllowedOrNot(), diary.getMedicalReport() == null ? "" : diary.getMedicalReport(), diary.getMiscellaneousNotes() == null ? "" : diary.getMiscellaneousNotes());
                        dismiss();
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            AppUtils.setBoldFont(getContext(), headingView, cancelView, submitView);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface NoteSubmitListener {
        void submitNote(String diaryId, String notes, String imageLink, String videoLink, String pdfLink, String title, String date, String mode, String checkInId, String diaryType, String dietActivityRecall, String signsSymtoms, String foodAllNotAllowed, String medicalReport, String miscellaneousNotes);
    }
}
