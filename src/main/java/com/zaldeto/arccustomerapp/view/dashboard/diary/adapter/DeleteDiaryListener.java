/*
 * Handles the answer to the delete-diary confirmation dialog. On the positive button it walks from
 * the menu listener through the row listener and adapter to the list activity, records the diary
 * id there, shows a wait dialog and enqueues the delete request with a DeleteNoteCallback. Any
 * other button only dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary.adapter;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.diary.DiaryListActivity;
import com.zaldeto.arccustomerapp.viewModel.diary.bo.DeleteNoteCallback;
import com.zaldeto.arccustomerapp.viewModel.diary.bo.DiaryManager;

public class DeleteDiaryListener implements DialogInterface.OnClickListener {
    public final DiaryMenuListener menuListener;

    public DeleteDiaryListener(DiaryMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            DiaryMenuListener menu= menuListener;
            DiaryAdapter adapter= menu.holder.adapter;
            // The adapter's listener must be a DiaryListActivity; every cast below throws
            // ClassCastException otherwise.
            DiaryAdapter.OnDiaryActionListener listener = adapter.listener;
            String diaryId= menu.diary.getDiaryId();
            ((DiaryListActivity) listener).pendingDiaryId = diaryId;
            AppUtils.showWaitDialog(((DiaryListActivity) listener));
            DiaryManager manager = new DiaryManager(((DiaryListActivity) listener));
            manager.viewListener = ((DiaryListActivity) listener);
            // The id sent is read back from the activity field just set, so it equals diaryId.
            String diaryData= ((DiaryListActivity) listener).pendingDiaryId;
            manager.diaryInterface.deleteDairy(AppConstants.apiKey, "application/x-www-form-urlencoded", diaryData).enqueue(new DeleteNoteCallback(manager));
        } else {
            dialog.dismiss();
        }
    }
}
