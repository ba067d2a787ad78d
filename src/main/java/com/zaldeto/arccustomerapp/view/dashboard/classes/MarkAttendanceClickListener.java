/*
 * Reports attendance for a tapped row to the adapter's listener. The class is found by the Integer
 * position stored in the view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.view.View;

import com.zaldeto.arccustomerapp.model.classes.ClassList;

public class MarkAttendanceClickListener implements View.OnClickListener {
    public final ClassListAdapter adapter;

    public MarkAttendanceClickListener(ClassListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final int position = (Integer) view.getTag();

        ClassList classItem = adapter.classes.get(position);
        // Only a class whose showCancelAttended is "0" is marked; for "1", null or any other value
        // the tap does nothing.
        if (classItem.getShowCancelAttended() != null && classItem.getShowCancelAttended().equalsIgnoreCase("0")) {

            if (classItem.getClassDate() != null && !classItem.getClassDate().equalsIgnoreCase("")) {
                adapter.customerId = classItem.getClassDate();
            }

            adapter.listener.onAttendanceMarked(classItem.getClassId(), adapter.customerId);
        }
    }
}
