/*
 * Opens a row's file link in an external app through a chooser.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaldeto.arccustomerapp.model.diary.Diary;

public class DiaryPdfListener implements View.OnClickListener {
    public final DiaryAdapter adapter;

    public DiaryPdfListener(DiaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos=(int) v.getTag();
        // The position comes from the tag set at bind; a missing or empty link does nothing.
        Diary diary =adapter.diaries.get(pos);
        if (diary.getPdfLink()!=null&&
                !diary.getPdfLink().equalsIgnoreCase("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String pdfLink= diary.getPdfLink();
            intent.setData(Uri.parse(pdfLink));
            Context context= adapter.context;
            // The chooser, titled "OPEN DOCUMENT", makes the user pick an app each time instead of
            // using a saved default.
            Intent chooser= Intent.createChooser(intent , "OPEN DOCUMENT");
            context.startActivity(chooser);
        }
    }
}
