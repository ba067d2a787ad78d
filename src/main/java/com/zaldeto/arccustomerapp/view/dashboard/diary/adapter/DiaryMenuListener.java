/*
 * Handles the edit and delete items of a diary row's popup menu. Edit opens AddDiaryActivity with
 * the Diary, and delete asks for confirmation and hands the answer to DeleteDiaryListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diary.Diary;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.diary.AddDiaryActivity;

public class DiaryMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final DiaryMoreListener holder;
    public final Diary diary;

    public DiaryMenuListener(DiaryMoreListener holder, Diary diary) {
        this.holder = holder;
        this.diary = diary;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.edit) {
            Intent intent = new Intent(holder.adapter.context, AddDiaryActivity.class);
            intent.putExtra("mode", "Edit");
            // Passing the Diary object itself as an extra requires it to be Serializable or
            // Parcelable; it travels alongside the "Edit" mode extra.
            intent.putExtra("diaryData", diary);
            holder.adapter.context.startActivity(intent);
        } else if (id == R.id.delete) {
            DiaryMenuListener menu= this;
            DiaryMoreListener holder= menu.holder;
            DiaryAdapter adapter= holder.adapter;
            Context context = adapter.context;
            String cnfmsg= context.getResources().getString(R.string.lbl_delete_diary_msg);
            // DeleteDiaryListener keeps this object so it can reach the diary and, through holder
            // and adapter, the list activity.
            DeleteDiaryListener listener= new DeleteDiaryListener(menu);
            AppUtils.showCancelableOptionDialog(context, cnfmsg, "Delete", "Yes", "No", listener, true, true);
        }
        // Returns false for every item, so the click is reported as not consumed.
        return false;
    }
}
