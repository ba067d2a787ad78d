package com.zaldeto.arccustomerapp.view.dashboard.course;

/**
 * The lessons screen as the listener of its section and lesson rows: LessonSelectListener plays a
 * tapped lesson in this activity.
 */
public class LessonsActivityCallback implements CourseListener {
    public final LessonsActivity activity;

    public LessonsActivityCallback(LessonsActivity activity) {
        this.activity = activity;
    }
}
