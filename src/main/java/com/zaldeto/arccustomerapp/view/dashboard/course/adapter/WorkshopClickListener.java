/*
 * Opens a lesson's workshop URL through the system chooser, letting the user pick which app
 * handles the link.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaldeto.arccustomerapp.model.course.Lesson;
import com.zaldeto.arccustomerapp.utils.AppLog;

public class WorkshopClickListener implements View.OnClickListener {
    public final LessonAdapter adapter;

    public WorkshopClickListener(LessonAdapter lessonAdapter) {
        this.adapter = lessonAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            Lesson lesson = this.adapter.lessons.get((Integer) view.getTag());
            // A null or empty URL does nothing, even though LessonAdapter already hides the button
            // in that case.
            if (lesson.getWorkshopURL() != null && !lesson.getWorkshopURL().equalsIgnoreCase("")) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // The new-task flag is set on the view intent before it is wrapped in the chooser.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(lesson.getWorkshopURL()));
                // Failures, such as a stale row position, are caught and logged.
                this.adapter.context.startActivity(Intent.createChooser(intent, "Select App"));
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
