/*
 * Shows a class's description in an alert when its control is tapped, finding the class by the row
 * index stored in the view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.view.View;

import com.zaldeto.arccustomerapp.model.classes.ClassList;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ShowDescriptionListener implements View.OnClickListener {
    public final ClassCardAdapter owner;

    public ShowDescriptionListener(ClassCardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final int i = (int) view.getTag();
        final ClassList cl = this.owner.classes.get(i);

        // Null, empty and whitespace-only descriptions produce no alert at all.
        if (cl.getDescription() != null && !cl.getDescription().equalsIgnoreCase("") && !cl.getDescription().trim().equalsIgnoreCase("")) {

            AppUtils.showAlert(this.owner.context, cl.getDescription(), "Description");
        }
    }
}
