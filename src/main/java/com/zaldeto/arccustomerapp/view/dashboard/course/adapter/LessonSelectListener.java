/*
 * Starts playback of a tapped lesson by writing the section index, the lesson index and a playback
 * flag into the lessons activity reached through the adapter's callback, then asking it to play.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Context;
import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.view.dashboard.course.CourseListener;
import com.zaldeto.arccustomerapp.view.dashboard.course.LessonsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.course.LessonsActivityCallback;

public class LessonSelectListener implements View.OnClickListener {
    public final LessonAdapter adapter;

    public LessonSelectListener(LessonAdapter lessonAdapter) {
        this.adapter = lessonAdapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // The tag is the row position set in LessonAdapter.onBindViewHolder, so it indexes the
            // adapter's lesson list.
            int lessonPosition = (Integer) view.getTag();
            CourseListener courseListener = this.adapter.callback;
            Context context = this.adapter.context;
            // The adapter's position field holds the section index, not the tapped row.
            int i = this.adapter.position;
            // Hands the chosen section and lesson to the activity and starts playback
            LessonsActivity lessonsActivity = ((LessonsActivityCallback)courseListener).activity;
            // All three fields are assigned before playNextLesson is called. If the callback is
            // not a LessonsActivityCallback the cast throws, and the exception is logged with
            // nothing started.
            lessonsActivity.playbackStarted = true;
            lessonsActivity.sectionIndex = i;
            lessonsActivity.lessonIndex = lessonPosition;
            lessonsActivity.playNextLesson();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
