/*
 * Binds diet plans into cards, one per plan, each showing a colored strip, an optional date line
 * and a PDF label. The planStatus string sets the mode for the whole list. "UpcomingPlans", in any
 * letter case, gives a green strip and a start-date line; any other value gives a red strip and an
 * assigned-date line. Each bind tags the PDF label with its position and attaches a
 * DietPlanPdfClickListener. That listener reads the tag back on tap and looks the plan up in this
 * adapter's items list, so items must still match the bound rows when a tap happens.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

public class DietPlanListAdapter extends RecyclerView.Adapter {
    /**
     * DietPlanPdfClickListener reads these public fields directly: items to find the tapped plan
     * and context to launch the chooser.
     */
    public Context context;
    public ArrayList<CustomerDietPlanDO.DietPlanDO> items;
    public String planStatus;

    public DietPlanListAdapter(Context context, ArrayList<CustomerDietPlanDO.DietPlanDO> items, String planStatus) {
        this.context = context;
        this.items = items;
        this.planStatus = planStatus;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only DietPlanViewHolder instances.
        DietPlanViewHolder rawHolder = (DietPlanViewHolder) holder;
        // Any exception while binding is logged and dropped, so the row may be left partly bound.
        try {
            CustomerDietPlanDO.DietPlanDO model = this.items.get(position);
            // A null or empty URL shows a plain message, and the tap handler makes the same check
            // and does nothing for such plans.
            if (model.getPdfUrl() == null || model.getPdfUrl().equals("")) {
                rawHolder.pdfText.setText("No PDF available");
            } else {
                rawHolder.pdfText.setText(this.context.getResources().getString(R.string.lbl_plan_pdf));
                // Underlined, so the label reads as a link.
                rawHolder.pdfText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                rawHolder.pdfText.setTextColor(this.context.getColor(R.color.blue));
            }
            // The builder is local to this bind and is filled by at most one of the branches
            // below.
            SpannableStringBuilder str = new SpannableStringBuilder();
            if (this.planStatus.equalsIgnoreCase("UpcomingPlans")) {
                rawHolder.colorView.setBackgroundColor(this.context.getColor(R.color.green_light));
                // In upcoming mode, a null or empty date hides the line instead of showing the
                // prefix alone.
                if (this.items.get(position).getAssignedDate() == null || this.items.get(position).getAssignedDate().equalsIgnoreCase("")) {
                    AppUtils.hideViews(rawHolder.dateText);
                } else {
                    AppUtils.showViews(rawHolder.dateText);
                    str.append("Plan will start on: ");
                    str.append(this.items.get(position).getAssignedDate());
                    // Only the date is bold: "Plan will start on: " is 20 chars, so a 10-char date
                    // spans 20 to 30.
                    str.setSpan(new StyleSpan(Typeface.BOLD), str.length() - this.items.get(position).getAssignedDate().length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rawHolder.dateText.setText(str);
                }
            } else {
                rawHolder.colorView.setBackgroundColor(this.context.getColor(R.color.red_light));
                // This negated test mirrors the upcoming branch: the line shows only for a
                // non-empty date.
                if (!(this.items.get(position).getAssignedDate() == null || this.items.get(position).getAssignedDate().equalsIgnoreCase(""))) {
                    AppUtils.showViews(rawHolder.dateText);
                    str.append("Plan was assigned on: ");
                    str.append(this.items.get(position).getAssignedDate());
                    // The prefix here is 22 chars, so a 10-char date is bolded from 22 to 32.
                    str.setSpan(new StyleSpan(Typeface.BOLD), str.length() - this.items.get(position).getAssignedDate().length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rawHolder.dateText.setText(str);
                } else {
                    AppUtils.hideViews(rawHolder.dateText);
                }
            }
            // The tag holds the position at bind time, and the listener reads it back on tap to
            // index items.
            rawHolder.pdfText.setTag(position);
            // A new listener is created on each bind, and it holds only this adapter, not the row.
            rawHolder.pdfText.setOnClickListener(new DietPlanPdfClickListener(DietPlanListAdapter.this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView add the row itself, while parent still
        // supplies the layout params.
        View rawView = LayoutInflater.from(this.context).inflate(R.layout.view_upcoming_expired_diet_plan_list_raw, parent, false);
        return new DietPlanViewHolder(rawView);
    }

    /**
     * Holds the three views that binding writes to, so findViewById runs once per inflated row.
     */
    public class DietPlanViewHolder extends RecyclerView.ViewHolder {
        public View colorView;
        public TextView dateText;
        public TextView pdfText;

        public DietPlanViewHolder(View view) {
            super(view);
            CardView container = (CardView) view.findViewById(R.id.container);
            this.colorView = view.findViewById(R.id.colorView);
            LinearLayout subContainer = (LinearLayout) view.findViewById(R.id.subContainer);
            this.dateText = (TextView) view.findViewById(R.id.lblDate);
            this.pdfText = (TextView) view.findViewById(R.id.lblPlanPdf);
        }
    }
}
