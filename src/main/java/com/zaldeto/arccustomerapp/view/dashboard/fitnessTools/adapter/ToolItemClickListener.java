/*
 * Turns a tap on a fitness tool row into the screen for that tool. The row's position, stored as
 * the view tag by ToolListAdapter, indexes the adapter's titles, and the title picks the target
 * activity and the extras, most of which are the profile strings held by the adapter. ToolActivity
 * entries differ only in their TOOL_TYPE number, with Body Fat adding the waist.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.diet.CalorieGoalActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.MacrosCalculatorActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.ToolActivity;

public class ToolItemClickListener implements View.OnClickListener {
    public final ToolListAdapter adapter;

    public ToolItemClickListener(ToolListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position that onBindViewHolder set on the row container before
        // attaching this listener.
        int position = (Integer) v.getTag();
        // Titles must match the case labels character for character, the same strings
        // ToolListAdapter uses to pick icons.
        String title = adapter.items.get(position);

        Intent intent = null;

        switch (title) {
            // Macros Calculator is the only entry sending no profile values, just screenType
            // "calculator".
            case "Macros Calculator":
                intent = new Intent(adapter.context, MacrosCalculatorActivity.class);
                intent.putExtra("screenType", "calculator");
                break;

            // Calorie Intake goes to CalorieGoalActivity in "calculate" mode with saveApiCall
            // false, carrying the same four profile values as the tool screens.
            case "Calorie Intake":
                intent = new Intent(adapter.context, CalorieGoalActivity.class);
                intent.putExtra("saveApiCall", false);
                intent.putExtra("screenType", "calculate");
                intent.putExtra("age", adapter.age);
                intent.putExtra("gender", adapter.gender);
                intent.putExtra("weightKg", adapter.weightKg);
                intent.putExtra("height", adapter.height);
                break;

            // Each ToolActivity case sends a TOOL_TYPE: BMI 1, BMR 2, Ideal Weight 4, Body Fat 5,
            // Lean Body Mass 6, RMR 7, TDEE 8; type 3 is started from ToolLaunchListener instead.
            case "Body Mass Index (BMI)":
                intent = new Intent(adapter.context, ToolActivity.class);
                intent.putExtra("TOOL_TYPE", 1);
                intent.putExtra("age", adapter.age);
                intent.putExtra("gender", adapter.gender);
                intent.putExtra("weightKg", adapter.weightKg);
                intent.putExtra("height", adapter.height);
                break;

            // Body Fat is the only case that also passes waist, which the other tools do not
            // receive.
            case "Body Fat":
                intent = new Intent(adapter.context, ToolActivity.class);
                intent.putExtra("TOOL_TYPE", 5);
                intent.putExtra("age", adapter.age);
                intent.putExtra("gender", adapter.gender);
                intent.putExtra("weightKg", adapter.weightKg);
                intent.putExtra("height", adapter.height);
                intent.putExtra("waist", adapter.waist);
                break;

            case "Basal Metabolic Rate (BMR)":
                intent = new Intent(adapter.context, ToolActivity.class);
                intent.putExtra("TOOL_TYPE", 2);
                intent.putExtra("age", adapter.age);
                intent.putExtra("gender", adapter.gender);
                intent.putExtra("weightKg", adapter.weightKg);
                intent.putExtra("height", adapter.height);
                break;

            case "Lean Body Mass":
                intent = new Intent(adapter.context, ToolActivity.class);
                intent.putExtra("TOOL_TYPE", 6);
                intent.putExtra("age", adapter.age);
                intent.putExtra("gender", adapter.gender);
                intent.putExtra("weightKg", adapter.weightKg);
                intent.putExtra("height", adapter.height);
                break;

            case "Ideal Weight":
                intent = new Intent(adapter.context, ToolActivity.class);
                intent.putExtra("TOOL_TYPE", 4);
                intent.putExtra("age", adapter.age);
                intent.putExtra("gender", adapter.gender);
                intent.putExtra("weightKg", adapter.weightKg);
                intent.putExtra("height", adapter.height);
                break;

            case "Resting Metabolic Rate (RMR)":
                intent = new Intent(adapter.context, ToolActivity.class);
                intent.putExtra("TOOL_TYPE", 7);
                intent.putExtra("age", adapter.age);
                intent.putExtra("gender", adapter.gender);
                intent.putExtra("weightKg", adapter.weightKg);
                intent.putExtra("height", adapter.height);
                break;

            case "TDEE":
                intent = new Intent(adapter.context, ToolActivity.class);
                intent.putExtra("TOOL_TYPE", 8);
                intent.putExtra("age", adapter.age);
                intent.putExtra("gender", adapter.gender);
                intent.putExtra("weightKg", adapter.weightKg);
                intent.putExtra("height", adapter.height);
                break;

        }

        // Starts from the adapter's context, so the new screen is launched by whatever context
        // built the list.
        adapter.context.startActivity(intent);
    }
}
