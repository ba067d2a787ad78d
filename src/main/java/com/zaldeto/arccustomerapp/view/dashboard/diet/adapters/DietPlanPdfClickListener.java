/*
 * Opens a diet plan's PDF when its label is tapped. The position comes from the view's tag, set by
 * DietPlanListAdapter at bind time, and the plan is read from that adapter's items list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;

public class DietPlanPdfClickListener implements View.OnClickListener {
    public final DietPlanListAdapter adapter;

    public DietPlanPdfClickListener(DietPlanListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        CustomerDietPlanDO.DietPlanDO pdfList = this.adapter.items.get(position);
        // Plans with a null or empty URL are ignored, matching the plain label the adapter shows
        // for them.
        if (pdfList.getPdfUrl() != null && !pdfList.getPdfUrl().equals("")) {
            Intent browserIntent = new Intent("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse(pdfList.getPdfUrl()));
            // A chooser titled with the plan-PDF label wraps the VIEW intent, so the user picks
            // which app opens the URL.
            this.adapter.context.startActivity(Intent.createChooser(browserIntent, this.adapter.context.getResources().getString(R.string.lbl_plan_pdf)));
        }
    }
}
