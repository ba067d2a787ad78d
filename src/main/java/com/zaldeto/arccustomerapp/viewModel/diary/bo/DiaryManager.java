/*
 * Sends diary writes to the server and routes their results back through listener fields. Callers
 * set viewListener, and optionally noteListener, then call addNote or addDiary. Each of these
 * enqueues the same addDiaryNote request on a static Retrofit interface with an
 * AddDiaryNoteCallback, which reads the listeners when the answer arrives, so they must be set by
 * then. Both methods send the API key, a form-encoded content type and the user id stored in
 * preferences.
 */
package com.zaldeto.arccustomerapp.viewModel.diary.bo;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.diary.Diary;
import com.zaldeto.arccustomerapp.model.diary.DiaryListDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.diary.interfaces.DiaryInterface;

public class DiaryManager {

    /**
     * Receives the results of the diary callbacks; onError gets a fixed key naming the failed
     * request, such as "diary-details/" or "deleteNote".
     */
    public interface DiaryListener {
        void onDiaryNoteAdded(BaseResponseDO data);

        void onNoteDeleted(BaseResponseDO data);

        void onDiaryLoaded(Diary diary);

        void onError(String forInterface);

        void onDiaryListLoaded(DiaryListDO diaryListDO);
    }

    /**
     * AddDiaryNoteCallback calls this on success, after viewListener, and skips it while the field
     * is null.
     */
    public interface DiaryNoteListener {
        void onNoteSaved(BaseResponseDO baseResponseDO);
    }

    public DiaryListener viewListener;
    public DiaryNoteListener noteListener;
    /**
     * Created once when the class loads and shared by all instances, so every manager uses the
     * same Retrofit-built service.
     */
    public static DiaryInterface diaryInterface = RetrofitClient.getRetrofit().create(DiaryInterface.class);

    public DiaryManager(Context context) {

    }

    public void addNote(String pp_age, String pp_bust, String pp_bodyWeight, String pp_bodyFat, String pp_fatMass, String pp_cm, String pp_date,
                 String pp_diet_quality, String pp_exercises_adherence, String pp_meal_score,
                 String pp_diet_notes, String pp_exnotes_notes, String pp_workout_quality, String listId, String tagArray, String imgArray) {

        // The user id falls back to "0" when no USER_ID preference is stored. The two empty
        // strings fill request positions this method has no values for.
        diaryInterface.addDiaryNote(AppConstants.apiKey,
                "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"),
                pp_age, pp_bust, pp_bodyWeight, pp_bodyFat, pp_fatMass, pp_cm, pp_date,
                pp_diet_quality, pp_exercises_adherence, pp_meal_score, "",
                "", pp_diet_notes, pp_exnotes_notes, pp_workout_quality,
                listId, tagArray, imgArray).enqueue(new AddDiaryNoteCallback(this));
    }

    /**
     * Adds an entry, or changes the entry diaryId, through the same call as a note but without its
     * mode; the answer reaches viewListener.onDiaryNoteAdded.
     */
    public void addDiary(String diaryId, String imageLink, String videoLink, String pdfLink, String title, String notes, String diaryDate,
                         String time, String checkInId, String diaryType, String dietActivityRecall, String signSymptoms,
                         String foodAllowedOrNot, String medicalReport, String miscellaneousNotes, String additionalNotes) {
        diaryInterface.addDiaryNote(AppConstants.apiKey,
                "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"),
                diaryId, imageLink, videoLink, pdfLink, title, notes, diaryDate, AppUtils.getCurrentTimestamp(), "",
                checkInId, time, additionalNotes, diaryType, dietActivityRecall, signSymptoms, foodAllowedOrNot,
                medicalReport, miscellaneousNotes).enqueue(new AddDiaryNoteCallback(this));
    }
}
