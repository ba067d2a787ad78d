/*
 * Declares two navigation callbacks: one opens a diet list for the given data, the other opens one
 * diet day by title and number.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.diet.DietList;

public interface DietNavigator {
    void openDietList(Context context, DietList data);
    void openDietDay(Context context, String dayTitle, int day);
}
