/*
 * Shows a horizontal row of selectable diet-plan days, each item pairing a day label with the day
 * of month taken from a "yyyy-MM-dd" string. The caller supplies two parallel lists plus the
 * currently selected date string, and the adapter styles the matching item as selected. A click on
 * an item's container goes to a ListItemClickListener built with this adapter, and the item's
 * position is stored as the container's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Item count comes from dates alone, so dayLabels must hold at least as many entries or binding
 * that position throws and is only logged.
 */
public class DietDateAdapter extends RecyclerView.Adapter {

	public Context context;
	public ArrayList<String> dayLabels;
	public ArrayList<String> dates;
	/**
	 * Compared case-insensitively with each entry of dates, so it must use the same "yyyy-MM-dd"
	 * text for any item to show as selected.
	 */
	public String selectedDate;
	public DateSelectListener listener;

	public DietDateAdapter(Context context, ArrayList<String> dayLabels, ArrayList<String> dates, String selectedDate, DateSelectListener listener) {
		this.context = context;
		this.dayLabels = dayLabels;
		this.dates = dates;
		this.selectedDate = selectedDate;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return dates.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DietDateAdapter.DateViewHolder itemRowHolder = (DietDateAdapter.DateViewHolder) holder;
		try {
			itemRowHolder.dayLabel.setText(dayLabels.get(position));
			// Only the day of month is displayed, via the deprecated Date.getDate(), so a string
			// ending in "-07" shows "7" with no leading zero.
			Date date = AppUtils.parseDate(dates.get(position), "yyyy-MM-dd");
			itemRowHolder.dateLabel.setText(date.getDate() + "");
			// Both branches set font, colour, background and padding because view holders are
			// recycled; skipping any of these would leave a previously selected item's styling on
			// an unselected one.
			if (selectedDate.equalsIgnoreCase(dates.get(position))) {
				AppUtils.setSemiBoldFont(context, itemRowHolder.dateLabel);
				itemRowHolder.dateLabel.setTextColor(context.getResources().getColor(R.color.white));
				itemRowHolder.dateLabel.setBackgroundResource(R.drawable.rounded_corners);
				itemRowHolder.dateLabel.setPadding(20, 20, 20, 20);

				// The cast only works while rounded_corners is a shape drawable; any other
				// drawable type throws here, and the catch below logs it and leaves the fill
				// colour unset.
				GradientDrawable gradientDrawable = (GradientDrawable) itemRowHolder.dateLabel.getBackground();
				gradientDrawable.setColor(context.getResources().getColor(R.color.colorPrimary));
			} else {
				AppUtils.setRegularFont(context, itemRowHolder.dateLabel);
				itemRowHolder.dateLabel.setTextColor(context.getResources().getColor(R.color.black));
				itemRowHolder.dateLabel.setBackgroundResource(R.drawable.rounded_corners);
				itemRowHolder.dateLabel.setPadding(20, 20, 20, 20);

				GradientDrawable gradientDrawable = (GradientDrawable) itemRowHolder.dateLabel.getBackground();
				gradientDrawable.setColor(context.getResources().getColor(R.color.white));
			}

			// The position is stored as the tag so a single listener class can tell which item was
			// tapped.
			itemRowHolder.container.setTag(position);
			itemRowHolder.container.setOnClickListener(new ListItemClickListener(this));
		} catch (Exception e) {
			AppLog.logError(e.getLocalizedMessage());
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.layout_weekly_diet_plan_date_list_raw, parent, false);
		return new DietDateAdapter.DateViewHolder(v);
	}

	public interface DateSelectListener {
		void onDateSelected(String selectedDate);
	}

	public class DateViewHolder extends RecyclerView.ViewHolder {
		public TextView dayLabel, dateLabel;
		public LinearLayout container;

		public DateViewHolder(View view) {
			super(view);

			container = (LinearLayout) view.findViewById(R.id.container);
			dayLabel = (TextView) view.findViewById(R.id.lblDays);
			dateLabel = (TextView) view.findViewById(R.id.lblDate);
		}
	}
}
