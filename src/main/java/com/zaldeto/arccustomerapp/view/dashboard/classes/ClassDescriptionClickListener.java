/*
 * Shows a row's class description in an alert when its info control is tapped. The Integer
 * position stored in the view's tag is used to find the class in adapter.classes.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.view.View;

import com.zaldeto.arccustomerapp.model.classes.ClassList;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ClassDescriptionClickListener implements View.OnClickListener {
    public final ClassListAdapter adapter;

    public ClassDescriptionClickListener(ClassListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final int position = (Integer) view.getTag();

        ClassList classItem = adapter.classes.get(position);
        // A null, empty or whitespace-only description shows nothing, so the tap is ignored.
        if (classItem.getDescription() != null && !classItem.getDescription().equalsIgnoreCase("")) {
            if (!classItem.getDescription().trim().equalsIgnoreCase("")) {
                AppUtils.showAlert(
                        adapter.context,
                        classItem.getDescription(),
                        "Description"
                );
            }
        }
    }
}
