/*
 * Opens the tapped lesson's PDF in the in-app web view, passing its address and a PDF content type
 * as extras.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.course.Lesson;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;

public class PdfClickListener implements View.OnClickListener {
    public final LessonAdapter adapter;

    public PdfClickListener(LessonAdapter lessonAdapter) {
        this.adapter = lessonAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // The tag is the row position set in LessonAdapter, used to look the lesson up in the
            // adapter's current list.
            Lesson lesson = this.adapter.lessons.get((Integer) view.getTag());
            Intent intent = new Intent(this.adapter.context, ArcWebViewActivity.class);
            // The extras are keyed "url" and "contentType"; the PDF address is passed as stored,
            // and any failure is logged.
            intent.putExtra("url", lesson.getLessonsPdf());
            intent.putExtra("contentType", "application/pdf");
            this.adapter.context.startActivity(intent);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
