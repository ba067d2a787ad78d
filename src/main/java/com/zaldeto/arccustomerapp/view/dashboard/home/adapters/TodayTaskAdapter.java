/*
 * Binds the day's checklist entries to rows, each with an optional image, title, subtitle and log
 * icon. The log icon is tinted by the entry's logged flag. An entry whose link is STEPS also shows
 * the terms button. If the G_FIT_IS_ON preference is true, its description is replaced with a
 * styled step count against the target. Otherwise the log icon is hidden and the enable label is
 * shown. Every row gets its position as the tag on the container and on the enable label, and it
 * gets three click listeners.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import java.util.List;

public class TodayTaskAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<HomePageDO.DailyCheckList> items;
    /**
     * The single step count shown on every STEPS row; it is fixed when the adapter is constructed.
     */
    public int steps;
    /**
     * Public, so the click listeners created in onBindViewHolder can reach it through the adapter.
     */
    public ItemActionCallback listener = null;

    public TodayTaskAdapter(Context context, List<HomePageDO.DailyCheckList> measurements, int steps, ItemActionCallback listener) {
        this.context = context;
        this.items = measurements;
        this.steps = steps;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        TaskViewHolder holder = (TaskViewHolder) viewHolder;
        try {
            HomePageDO.DailyCheckList dailyCheckList = items.get(position);

            // The image is shown only when the address is non-empty and is not exactly this bare
            // base address, which would name no file.
            if (dailyCheckList.getImage() != null && !dailyCheckList.getImage().equalsIgnoreCase("") && !dailyCheckList.getImage().equalsIgnoreCase("https://www.static-assets.example/static/")) {
                AppUtils.showViews(holder.taskImage);
                AppUtils.loadImage(context, holder.taskImage, dailyCheckList.getImage());
            } else {
                AppUtils.hideViews(holder.taskImage);
            }
            if (dailyCheckList.getTitle() != null && !dailyCheckList.getTitle().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.titleText);
                String title = "";
                // Only under this package name is the fitness form title shown with a different
                // wording; every other title passes through unchanged.
                if (AppApplication.packageName.equalsIgnoreCase("com.ydl.universaldiet")) {
                    if (dailyCheckList.getTitle().equalsIgnoreCase("Fill your fitness form")) {
                        title = "Clinical history form";
                        holder.titleText.setText(title);
                    } else {
                        holder.titleText.setText(dailyCheckList.getTitle());
                    }
                } else {
                    holder.titleText.setText(dailyCheckList.getTitle());
                }
            } else {
                AppUtils.hideViews(holder.titleText);
            }
            // The subtitle set here is overwritten below for STEPS rows when the preference is on.
            if (dailyCheckList.getSubTitle() != null && !dailyCheckList.getSubTitle().equalsIgnoreCase("")) {
                holder.descriptionText.setText(dailyCheckList.getSubTitle());
                AppUtils.showViews(holder.descriptionText);
            } else {
                AppUtils.hideViews(holder.descriptionText);
            }

            // Both branches hide the enable label and show the log icon. They differ only in the
            // tint: green when the logged flag is "1", gray for any other value or null.
            if (dailyCheckList.getIsLogged() != null && dailyCheckList.getIsLogged().equalsIgnoreCase("1")) {
                AppUtils.hideViews(holder.enableLabel);
                AppUtils.showViews(holder.logLayout, holder.logImage);
                holder.logImage.setColorFilter(ContextCompat.getColor(context, R.color.appGreen));
            } else {
                AppUtils.hideViews(holder.enableLabel);
                AppUtils.showViews(holder.logLayout, holder.logImage);
                holder.logImage.setColorFilter(ContextCompat.getColor(context, R.color.gray));
            }

            if (dailyCheckList.getLink() != null && !dailyCheckList.getLink().equalsIgnoreCase("")) {

                // The check is case-insensitive, so "steps" also matches.
                if (dailyCheckList.getLink().toUpperCase().equalsIgnoreCase("STEPS")) {
                    String text = "";
                    try {
                        // Only STEPS rows make the terms button visible.
                        AppUtils.showViews(holder.termsButton);
                        SpannableStringBuilder spannable = new SpannableStringBuilder();
                        // The same StyleSpan instance is attached to both the count part and the
                        // target part.
                        StyleSpan bss = new StyleSpan(Typeface.BOLD);
                        // The preference defaults to false. When it is false, the row instead
                        // shows the enable label, whose listener is set below.
                        if (PrefsManager.getInstance().getBoolean("G_FIT_IS_ON", false)) {
                            AppUtils.hideViews(holder.enableLabel);
                            // Both branches build the same spans. For steps = 0, String.valueOf
                            // gives "0" too, so the output matches.
                            if (steps == 0) {
                                text = "0";
                                SpannableString s = new SpannableString(text);
                                s.setSpan(new RelativeSizeSpan(2f), 0, s.length(), 0);
                                s.setSpan(bss, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.track_activity_desc_color)), 0, s.length(), 0);
                                spannable.append(s);
                            } else {
                                text = String.valueOf(steps);
                                SpannableString s = new SpannableString(text);
                                s.setSpan(new RelativeSizeSpan(2f), 0, s.length(), 0);
                                s.setSpan(bss, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.track_activity_desc_color)), 0, s.length(), 0);
                                spannable.append(s);
                            }
                            // For example, with 4500 steps and target "10000" the text reads "4500
                            // / 10000 Steps": the first two parts are bold at double size, and the
                            // count is in its own color.
                            if (dailyCheckList.getTargetValue() != null && !dailyCheckList.getTargetValue().equalsIgnoreCase("")) {
                                text = " / " + dailyCheckList.getTargetValue();
                                SpannableString s = new SpannableString(text);
                                s.setSpan(new RelativeSizeSpan(2f), 0, s.length(), 0);
                                s.setSpan(bss, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), 0, s.length(), 0);
                                spannable.append(s);
                            }
                            // This suffix stays at normal size and weight.
                            text = " " + "Steps";
                            SpannableString s = new SpannableString(text);
                            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), 0, s.length(), 0);
                            spannable.append(s);

                            holder.descriptionText.setText(spannable, TextView.BufferType.SPANNABLE);
                            // The builder always ends with " Steps" here, so its length is at
                            // least six.
                            if (spannable.length() > 0) {
                                AppUtils.showViews(holder.descriptionText);
                            } else {
                                AppUtils.hideViews(holder.descriptionText);
                            }
                        } else {
                            // The enable label is shown here after being hidden above; this is the
                            // only place a row shows it.
                            AppUtils.hideViews(holder.logImage);
                            AppUtils.showViews(holder.enableLabel);
                        }
                    } catch (Exception e) {
                        // A failure inside the steps block is only logged, and binding continues
                        // to the tags and listeners below.
                        AppLog.logError(e.getLocalizedMessage());
                    }
                }
            }
            // The container and enable label carry the position tag, which their listeners read to
            // find the entry.
            holder.container.setTag(position);
            holder.container.setOnClickListener(new HomeLinkWithManualClickListener(this));

            holder.enableLabel.setTag(position);
            holder.enableLabel.setOnClickListener(new HomeLinkClickListener(this));

            // The terms button gets no tag because TermsClickListener does not use a position.
            holder.termsButton.setOnClickListener(new TermsClickListener(this));


        } catch (Exception e) {
            // Any other bind error is logged, and the row may be left without its tags and
            // listeners.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.today_task_list_raw, viewGroup, false);
        return new TaskViewHolder(itemView);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container, logLayout;
        public ImageView taskImage;
        public TextView titleText;
        public TextView descriptionText;
        public TextView enableLabel;
        public ImageView logImage;
        public TextView termsButton;

        public TaskViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            taskImage = itemView.findViewById(R.id.imgTask);
            LinearLayout weightMainLayout = itemView.findViewById(R.id.detailLayout);
            titleText = itemView.findViewById(R.id.titleLbl);
            descriptionText = itemView.findViewById(R.id.descriptionLbl);
            logLayout = itemView.findViewById(R.id.logLyt);
            enableLabel = itemView.findViewById(R.id.lblEnable);
            logImage = itemView.findViewById(R.id.logImg);
            termsButton = itemView.findViewById(R.id.btnTerms);
            // OR-ing in the flag keeps any paint flags the view already had.
            termsButton.setPaintFlags(termsButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            AppUtils.setRegularFont(context, titleText, descriptionText);
        }
    }
}
