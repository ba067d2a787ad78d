/*
 * Shows the edit/delete popup menu for a diary row, anchored to that row's more button. The chosen
 * item goes to a DiaryMenuListener that holds this listener and the row's Diary.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary.adapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diary.Diary;

public class DiaryMoreListener implements View.OnClickListener {
    public final DiaryAdapter adapter;
    /**
     * The holder captured at bind time, used only as the popup's anchor.
     */
    public final DiaryAdapter.DiaryViewHolder viewHolder;

    public DiaryMoreListener(DiaryAdapter adapter, DiaryAdapter.DiaryViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        int pos= (int) v.getTag();
        Diary diary= adapter.diaries.get(pos);
        // Rows without a diary id get no menu, since the delete request sends that id.
        if (diary.getDiaryId()!=null&&!diary.getDiaryId().equalsIgnoreCase("")) {
            DiaryAdapter adapter= this.adapter;
            DiaryAdapter.DiaryViewHolder viewHolder= this.viewHolder;
            Context context = adapter.context;
            View buttonRef= viewHolder.moreButton;
            PopupMenu popup = new PopupMenu(context, buttonRef);
            popup.inflate(R.menu.custom_option_menu);
            popup.setOnMenuItemClickListener(new DiaryMenuListener(this, diary));
            popup.show();
        }
    }
}
