/*
 * Runs once an uploaded diary media file has a download URI and turns that URI into a saved diary
 * or challenge entry. It detaches the add button's click handler, closes the progress dialog and
 * stores the URI as the video, image or PDF link on AddDiaryActivity's diary. Then it posts a
 * challenge entry when the launching intent carries a screenType, or else sends the full diary
 * through DiaryManager.addDiary. Failures are logged, and those outside the addDiary call are also
 * shown as a toast.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.net.Uri;
import android.util.Log;

import com.zaldeto.arccustomerapp.model.diary.Diary;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.diary.bo.DiaryManager;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Listener for the download URL of the uploaded diary media
 */
public class DiaryUploadSuccessListener implements OnSuccessListener<Uri> {
    public final AddDiaryActivity.UploadHolder holder;

    public DiaryUploadSuccessListener(final AddDiaryActivity.UploadHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(final Uri resultPath) {
        // Clearing the listener stops a second tap from submitting again while the save request
        // runs.
        holder.getActivity().addButton.setOnClickListener(null);
        AppUtils.dismissProgress(holder.getActivity());
        final String path = resultPath.toString();
        Log.d("", "file path:  " + path);
        final AddDiaryActivity activity = holder.getActivity();
        try {
            // Created on demand so a diary that was not passed in still has an object to carry the
            // links.
            if (activity.diary == null) {
                activity.diary = new Diary();
            }
            // The link slot is chosen by precedence: a non-empty videoPath wins, then a non-empty
            // imagePath, else the URI is taken as a PDF. Both paths must be non-null, with empty
            // meaning unset; with videoPath and imagePath both set, only the video link is stored.
            if (!activity.videoPath.equalsIgnoreCase("")) {
                activity.diary.setVideoLink(path);
            } else if (!activity.imagePath.equalsIgnoreCase("")) {
                activity.diary.setImageLink(path);
            } else {
                activity.diary.setPdfLink(path);
            }
            // A non-empty screenType extra marks a challenge post, which sends only the image and
            // video links, title, duration and post type.
            if (activity.getIntent().getStringExtra("screenType") != null
                    && !activity.getIntent().getStringExtra("screenType").equalsIgnoreCase("")) {
                activity.postChallengeEntry(activity.challengeId, activity.challengeTaskId, activity.diary.getImageLink(),
                        activity.diary.getVideoLink(), activity.titleInput.getText().toString(), activity.videoDuration,
                        activity.postType);
            } else {
                final String diaryId = activity.diaryId;
                final String imageLink = activity.diary.getImageLink();
                final String videoLink = activity.diary.getVideoLink();
                final String pdfLink = activity.diary.getPdfLink();
                final String title = activity.titleInput.getText().toString();
                final String notes = activity.notesInput.getText().toString();
                final String diaryType = activity.diaryType;
                final String diaryDate = activity.diaryDate;
                final String checkInId = activity.checkInId;
                final String dietActivityRecall = activity.dietActivityRecall;
                final String signSymptoms = activity.signSymptoms;
                final String foodAllowedOrNot = activity.foodAllowedOrNot;
                final String medicalReport = activity.medicalReport;
                final String miscellaneousNotes = activity.miscellaneousNotes;
                final String additionalNotes = activity.additionalNotes;
                try {
                    AppUtils.showWaitDialog(activity);
                    final DiaryManager diaryManager = new DiaryManager(activity);
                    // The activity is set as the view listener, so the add result comes back to
                    // it; the current time is passed alongside the diary date.
                    diaryManager.viewListener = activity;
                    diaryManager.addDiary(diaryId, imageLink, videoLink, pdfLink, title, notes, diaryDate,
                            AppUtils.getCurrentTime(), checkInId, diaryType, dietActivityRecall, signSymptoms,
                            foodAllowedOrNot, medicalReport, miscellaneousNotes, additionalNotes);
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
            AppUtils.showErrorToast(activity, e.getLocalizedMessage());
        }
    }
}
