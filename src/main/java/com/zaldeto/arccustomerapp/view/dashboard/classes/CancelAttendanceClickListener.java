/*
 * Opens a cancelable confirmation dialog when a cancel-attendance control is tapped. The tapped
 * class is handed to ConfirmCancelAttendanceListener, which does the actual cancellation on a
 * positive press.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.classes.ClassList;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class CancelAttendanceClickListener implements View.OnClickListener {
    public final ClassListAdapter adapter;

    public CancelAttendanceClickListener(ClassListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold the row position as an Integer, set when the row is bound; it
        // indexes adapter.classes.
        final int position = (Integer) v.getTag();

        final ClassList classItem = adapter.classes.get(position);

        String msg = "Are you sure about cancelling your attendance for this "+adapter.context.getResources().getString(R.string.class_prefix)+"?";
        AppUtils.showCancelableOptionDialog(
                adapter.context,
                msg,
                "Alert",
                "Ok",
                "Cancel",
                new ConfirmCancelAttendanceListener(this, classItem),
                true,
                true
        );
    }
}
