/*
 * Binds a list of courses into cards, each showing an image, name, level, category, duration and a
 * purchase area that holds a validity line, a free badge or a price. Which details appear is
 * decided per row from the course's fields, the purchaseMode and itemKind strings, the hideDetails
 * flag, resource string flags and application-wide settings. An itemWidth above zero narrows the
 * cards when there are several courses and keeps names to one line, which is how
 * DanceCategoryAdapter uses it for its nested lists. Each bound card gets its position as tag and
 * a CourseClickListener built on this adapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.course.CourseList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

public class CourseListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<CourseList> courses;
    /**
     * "1" shows courses by validity only. "0" chooses between validity, free badge and price for
     * each course. Any other value, including null, hides the badge and validity line.
     */
    public String purchaseMode;
    /**
     * "1" labels free items with the workshop prefix string; anything else, including null, uses
     * the course prefix string.
     */
    public String itemKind;
    /**
     * Zero, the default from the shorter constructor, leaves card width and name line count as
     * inflated.
     */
    public int itemWidth = 0;
    /**
     * When false, level, category and validity show whenever their data exists; when true, each
     * shows only if its HIDE_COURSE_WORKSHOP_* resource string is "0". Duration follows the same
     * rule, except that for two specific application packages it needs that flag to be "0" either
     * way.
     */
    public boolean hideDetails;

    public CourseListAdapter(Context context, ArrayList<CourseList> courses, String purchaseMode, String itemKind, boolean hideDetails) {
        this.context = context;
        this.courses = courses;
        this.purchaseMode = purchaseMode;
        this.itemKind = itemKind;
        this.hideDetails = hideDetails;
    }
    public CourseListAdapter(Context context, ArrayList<CourseList> courses, String purchaseMode, int itemWidth, String itemKind, boolean hideDetails) {
        this.context = context;
        this.courses = courses;
        this.purchaseMode = purchaseMode;
        this.itemWidth = itemWidth;
        this.itemKind = itemKind;
        this.hideDetails = hideDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.course_list_raw, parent, false);

        return new CourseViewHolder(v);
    }

    /**
     * Finds each view and applies the app fonts once per holder, so binding only has to set
     * content and visibility.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {

        public CardView container;
        public ImageView courseImage;
        public TextView courseName, duration, level, category, freePaidLabel, validityLabel, discountedPrice, originalPrice;
        public LinearLayout priceLayout;

        public CourseViewHolder(final View itemView) {
            super(itemView);
            this.container = (CardView) itemView.findViewById(R.id.container);
            this.courseImage = (ImageView) itemView.findViewById(R.id.courseImg);
            this.courseName = (TextView) itemView.findViewById(R.id.lblCourseName);
            this.duration = (TextView) itemView.findViewById(R.id.lblDuration);
            this.level = (TextView) itemView.findViewById(R.id.lblLevel);
            this.category = (TextView) itemView.findViewById(R.id.lblCategory);
            this.freePaidLabel = (TextView) itemView.findViewById(R.id.lblFreePaid);
            this.validityLabel = (TextView) itemView.findViewById(R.id.lblValidity);

            this.priceLayout = (LinearLayout) itemView.findViewById(R.id.priceLayout);
            this.discountedPrice = (TextView) itemView.findViewById(R.id.txtDiscountedPrice);
            this.originalPrice = (TextView) itemView.findViewById(R.id.txtOriginalPrice);

            AppUtils.setSemiBoldFont(context, this.freePaidLabel, this.discountedPrice);
            AppUtils.setRegularFont(context, this.courseName, this.originalPrice, this.validityLabel);
            AppUtils.setBoldFont(context, this.level, this.category, this.duration);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        // The cast holds because onCreateViewHolder only ever creates CourseViewHolder.
        final CourseViewHolder holder = (CourseViewHolder) holder1;
        // Any exception while binding is only logged, and it skips the rest of this row's binding,
        // including the tag and click listener set at the end.
        try {
            CourseList course = courses.get(position);
            // Width adjustment needs both more than one course and a positive itemWidth; a single
            // course keeps the inflated card size.
            if (courses.size() > 1) {
                // Integer division truncates first: itemWidth 1000 gives 1000 - 10*15 = 850, while
                // 250 gives 250 - 2*15 = 220. The margins are 16 pixels on every side.
                if (itemWidth > 0) {
                    // With several courses each card takes about 85% of the given width
                    holder.container.setLayoutParams(new FrameLayout.LayoutParams(itemWidth - ((itemWidth / 100) * 15), FrameLayout.LayoutParams.WRAP_CONTENT));
                    ((FrameLayout.LayoutParams) holder.container.getLayoutParams()).setMargins(16, 16, 16, 16);
                }
            }
            // A ".gif" match is case-insensitive and can sit anywhere in the URL, so "a.GIF?x=1"
            // goes through loadProfileBitmap. A missing URL sets the placeholder, so a recycled
            // card doesn't keep an earlier image.
            if (course.getCourseImage() != null && !course.getCourseImage().equalsIgnoreCase("")) {
                if (course.getCourseImage().toLowerCase().contains(".gif")) {
                    AppUtils.loadProfileBitmap(context, holder.courseImage, course.getCourseImage());
                } else {
                    AppUtils.loadImageWithOption(context, holder.courseImage, course.getCourseImage(), true);
                }
            } else {
                holder.courseImage.setImageResource(R.drawable.image_placeholder);
            }

            // Each text field is either filled or hidden when its value is null or empty, so a
            // recycled card doesn't show another course's text.
            if (course.getCourseName() != null && !course.getCourseName().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.courseName);
                holder.courseName.setText(course.getCourseName());
            } else {
                AppUtils.hideViews(holder.courseName);
            }
            // Computed once per row; only the paid price lines below use it.
            String currencySymbol = AppUtils.getCurrencySymbol(course.getCurrencyUnicode());

            if (context.getResources().getString(R.string.HIDE_COURSE_WORKSHOP_LEVEL).equalsIgnoreCase("0") || !hideDetails) {
                if (course.getCourseLevel() != null && !course.getCourseLevel().equalsIgnoreCase("")) {
                    AppUtils.showViews(holder.level);
                    holder.level.setText("" + course.getCourseLevel());
                } else {
                    AppUtils.hideViews(holder.level);
                }
            } else {
                AppUtils.hideViews(holder.level);

            }
            // Applied after the flag check, so for this one application package the level is
            // hidden whatever the flags or data.
            if (AppApplication.packageName.equalsIgnoreCase("com.example.firstclient")) {
                AppUtils.hideViews(holder.level);
            }

            if (context.getResources().getString(R.string.HIDE_COURSE_WORKSHOP_CATEGORY).equalsIgnoreCase("0") || !hideDetails) {
                if (course.getCourseCategory() != null && !course.getCourseCategory().equalsIgnoreCase("")) {
                    AppUtils.showViews(holder.category);
                    holder.category.setText("" + course.getCourseCategory());
                } else {
                    AppUtils.hideViews(holder.category);
                }
            } else {
                AppUtils.hideViews(holder.category);

            }
            // Unlike level and category, the non-"0" branch here also excludes two application
            // packages, so for them duration shows only when the flag is "0".
            if (context.getResources().getString(R.string.HIDE_COURSE_WORKSHOP_TIME).equalsIgnoreCase("0") || (!hideDetails && !AppApplication.packageName.equalsIgnoreCase("com.example.secondclient") && !AppApplication.packageName.equalsIgnoreCase("com.example.thirdclient"))) {
                // Both value and unit are needed; for example "6" and "weeks" give "6 weeks".
                if (course.getDuration() != null && !course.getDuration().equalsIgnoreCase("") && course.getDurationUnit() != null && !course.getDurationUnit().equalsIgnoreCase("")) {
                    AppUtils.showViews(holder.duration);
                    holder.duration.setText(course.getDuration() + " " + course.getDurationUnit() + "");
                } else {
                    AppUtils.hideViews(holder.duration);
                }
            } else {
                AppUtils.hideViews(holder.duration);

            }

            // In mode "1", validity takes the place of price and free badge for every course.
            if (this.purchaseMode != null && this.purchaseMode.equalsIgnoreCase("1")) {

                if (context.getResources().getString(R.string.HIDE_COURSE_WORKSHOP_VALIDITY).equalsIgnoreCase("0") || !hideDetails) {
                    // An empty validity string reads as lifetime validity, and a non-empty one is
                    // shown after "Valid till". A null value hides the badge and validity line.
                    if (course.getBuyCourseValidity() != null && course.getBuyCourseValidity().equalsIgnoreCase("")) {
                        AppUtils.hideViews(holder.priceLayout, holder.freePaidLabel);
                        AppUtils.showViews(holder.validityLabel);
                        holder.validityLabel.setText("Lifetime Validity");
                        holder.validityLabel.setTextColor(Color.parseColor("#007AFF"));
                    } else if (course.getBuyCourseValidity() != null && !course.getBuyCourseValidity().equalsIgnoreCase("")) {
                        AppUtils.hideViews(holder.priceLayout, holder.freePaidLabel);
                        AppUtils.showViews(holder.validityLabel);
                        holder.validityLabel.setText("Valid till " + course.getBuyCourseValidity());
                        holder.validityLabel.setTextColor(Color.parseColor("#007AFF"));
                    } else {
                        AppUtils.hideViews(holder.freePaidLabel, holder.validityLabel);
                    }
                } else {
                    AppUtils.hideViews(holder.freePaidLabel, holder.validityLabel);

                }

            } else if (this.purchaseMode != null && this.purchaseMode.equalsIgnoreCase("0")) {
                // In mode "0", a course with buyCourse "1" follows the same validity rules as mode
                // "1"; other courses are shown by their course type.
                if (course.getBuyCourse() != null && course.getBuyCourse().equalsIgnoreCase("1")) {
                    if (context.getResources().getString(R.string.HIDE_COURSE_WORKSHOP_VALIDITY).equalsIgnoreCase("0") || !hideDetails) {
                        if (course.getBuyCourseValidity() != null && course.getBuyCourseValidity().equalsIgnoreCase("")) {
                            AppUtils.hideViews(holder.priceLayout, holder.freePaidLabel);
                            AppUtils.showViews(holder.validityLabel);
                            holder.validityLabel.setText("Lifetime Validity");
                            holder.validityLabel.setTextColor(Color.parseColor("#007AFF"));
                        } else if (course.getBuyCourseValidity() != null && !course.getBuyCourseValidity().equalsIgnoreCase("")) {
                            AppUtils.hideViews(holder.priceLayout, holder.freePaidLabel);
                            AppUtils.showViews(holder.validityLabel);
                            holder.validityLabel.setText("Valid till " + course.getBuyCourseValidity());
                            holder.validityLabel.setTextColor(Color.parseColor("#007AFF"));
                        } else {
                            AppUtils.hideViews(holder.freePaidLabel, holder.validityLabel);
                        }
                    } else {
                        AppUtils.hideViews(holder.freePaidLabel, holder.validityLabel);
                    }

                } else {
                    if (context.getResources().getString(R.string.HIDE_COURSE_WORKSHOP_VALIDITY).equalsIgnoreCase("0") || !hideDetails) {
                        // "FRE" courses get a badge reading "Free " plus the workshop or course
                        // prefix string, on a rounded background whose tint is set in code.
                        if (course.getCourseType() != null && course.getCourseType().equalsIgnoreCase("FRE")) {
                            AppUtils.hideViews(holder.priceLayout, holder.validityLabel);
                            AppUtils.showViews(holder.freePaidLabel);
                            if (this.itemKind != null && this.itemKind.equalsIgnoreCase("1")) {
                                holder.freePaidLabel.setText("Free " + context.getResources().getString(R.string.workshop_prefix));
                            } else {
                                holder.freePaidLabel.setText("Free " + context.getResources().getString(R.string.course_prefix));

                            }
                            holder.freePaidLabel.setBackgroundResource(R.drawable.rounded_corners);
                            holder.freePaidLabel.setPadding(20, 20, 20, 20);
                            // The cast needs rounded_corners to inflate as a GradientDrawable;
                            // otherwise the ClassCastException is caught and logged by the outer
                            // handler.
                            GradientDrawable drawable = (GradientDrawable) holder.freePaidLabel.getBackground();
                            drawable.setColor(Color.parseColor("#42A5F5"));
                            holder.freePaidLabel.setTextColor(Color.parseColor("#FFFFFF"));

                        } else if (course.getCourseType() != null && course.getCourseType().equalsIgnoreCase("PAD")) {
                            AppUtils.hideViews(holder.freePaidLabel, holder.validityLabel);

                            // With both amounts, the discounted one becomes the main price and the
                            // full amount shows beside it. For example, "499" and "999" show "499"
                            // as the main price and "999" next to it, each after the currency
                            // symbol. With only the full amount, it becomes the main price and the
                            // second view is hidden.
                            if (course.getCourseDiscountedAmt() != null && !course.getCourseDiscountedAmt().equalsIgnoreCase("")
                                    && course.getCourseAmount() != null && !course.getCourseAmount().equalsIgnoreCase("")) {
                                AppUtils.showViews(holder.priceLayout, holder.originalPrice);
                                holder.discountedPrice.setText(currencySymbol + course.getCourseDiscountedAmt());
                                holder.originalPrice.setText(currencySymbol + course.getCourseAmount());
                            } else if (course.getCourseAmount() != null && !course.getCourseAmount().equalsIgnoreCase("")) {
                                AppUtils.showViews(holder.priceLayout);
                                AppUtils.hideViews(holder.originalPrice);
                                holder.discountedPrice.setText(currencySymbol + course.getCourseAmount());
                            } else {
                                AppUtils.hideViews(holder.priceLayout, holder.validityLabel);

                            }
                        }
                    } else {
                        AppUtils.hideViews(holder.freePaidLabel, holder.priceLayout, holder.validityLabel);

                    }

                }
            } else {
                // Any other purchaseMode, including null, hides the badge and validity line.
                AppUtils.hideViews(holder.freePaidLabel, holder.validityLabel);
            }

            // Checked last, so this application-wide setting overrides every branch above and
            // hides all purchase information.
            if (AppApplication.hidePriceDetails) {
                AppUtils.hideViews(holder.priceLayout, holder.validityLabel, holder.freePaidLabel);
            }
            // The tag carries the position for the click listener attached next; a new listener
            // object is created on every bind.
            holder.container.setTag(position);
            holder.container.setOnClickListener(new CourseClickListener(this));
            // A positive itemWidth marks a width-adjusted list, where names are kept to one line.
            if (itemWidth > 0) {
                holder.courseName.setMaxLines(1);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        // courses must be non-null; its size is the row count.
        return courses.size();
    }


}
