/*
 * Binds ClassList items into class cards for a RecyclerView, deciding from each item's string
 * flags what the card shows: image, name, time, optional date, remaining slots, trainers, a
 * booking button and attendance state. Binding writes back into the model, because the
 * remaining-slot count is stored with setPendingSlots and then read later in the same bind by the
 * booking and attendance sections, so that step has to stay before them. Each clickable view is
 * tagged with its adapter position and given a new listener that holds this adapter and reads its
 * public fields, such as classes, context, listener and confirmMessage. User actions leave through
 * ClassActionListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.classes.ClassList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.LiveTrainerAdapter;

import java.util.Date;
import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ClassViewHolder> {
    /**
     * Row data. Click listeners index it with the position tag set at bind time, so changing it
     * without rebinding makes the tags point at other items.
     */
    public List<ClassList> classes;
    /**
     * Receives the actions that the row listeners forward, such as cancelBooking.
     */
    public ClassActionListener listener;
    public Context context;
    public Intent intent;
    /**
     * Passed as the third argument of cancelBooking; CancelBookingDialogListener can reassign it
     * just before that call.
     */
    public String customerId;
    /**
     * Zero means no override. A positive value fixes the card width in lists of two or more items
     * and limits class names to one line.
     */
    public int columnWidth = 0;
    /**
     * Only a first gate: a date also needs AppApplication.displayDate and a non-empty class date.
     */
    public boolean showDate = false;
    /**
     * Text for the booking confirmation dialog, rewritten by ClassListBookClickListener on each
     * tap.
     */
    public String confirmMessage = "";

    /**
     * Leaves columnWidth at 0 and showDate false, so cards keep their layout width, names can wrap
     * and no date is shown.
     */
    public ClassListAdapter(Context context, List<ClassList> classes, ClassActionListener listener, String customerId) {
        this.context = context;
        this.classes = classes;
        this.listener = listener;
        this.customerId = customerId;
        this.showDate = false;
    }

    /**
     * Used where cards sit side by side at a given column width and where rows may show the class
     * date.
     */
    public ClassListAdapter(Context context, List<ClassList> classes, ClassActionListener listener, String customerId, int columnWidth, boolean showDate) {
        this.context = context;
        this.classes = classes;
        this.listener = listener;
        this.customerId = customerId;
        this.columnWidth = columnWidth;
        this.showDate = showDate;
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    public void onBindViewHolder(final ClassViewHolder holder, int position) {
        // Any other exception that escapes the steps below is only logged. The rest of this row then
        // keeps whatever an earlier binding of the recycled views left.
        try {
            ClassList classData = classes.get(position);

            // The width is overridden only with two or more items, so a single card keeps its
            // layout width even when columnWidth is set.
            if (classes.size() > 1) {
                if (columnWidth > 0) {
                    int width = columnWidth;
                    //check 15 percentage value of width & substract
                    int deductWidth = (width / 100) * 15;
                    // Integer division runs before the multiply: a width of 350 gives 350 / 100 =
                    // 3, times 15 is 45, so the card is 305 wide. Widths under 100 lose nothing.
                    int containerWidth = width - deductWidth;

                    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(containerWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins takes raw pixels, so these margins do not scale with screen
                    // density.
                    containerParams.setMargins(16, 16, 16, 16);
                    holder.container.setLayoutParams(containerParams);
                }
            }

            // Rows are recycled, so the attendance block starts hidden and is shown again only by
            // the attendance checks near the end.
            AppUtils.hideViews(holder.attendLayout);

            // Find and set class image
            if (classData.getClassImage() != null && !classData.getClassImage().equalsIgnoreCase("") && !classData.getClassImage().equalsIgnoreCase("https://www.media.example/static/")) {
                // An image is loaded only when the URL is non-empty and differs from the fixed
                // base URL tested above; otherwise the image view is hidden.
                AppUtils.showViews(holder.classImage);
                AppUtils.loadImageWithOption(context, holder.classImage, classData.getClassImage(), true);
            } else
                AppUtils.hideViews(holder.classImage);

            //find and set class name
            if (classData.getClassName() != null && !classData.getClassName().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.classNameText);
                holder.classNameText.setText(classData.getClassName());

                if (columnWidth > 0) {
                    // columnWidth is fixed for the whole adapter, so every row of a column list
                    // gets the same one-line limit.
                    holder.classNameText.setMaxLines(1);
                }
            } else
                AppUtils.hideViews(holder.classNameText);

            //find and set time
            String classStartTime = "";
            String classEndTime = "";

            // Timestamps go through AppUtils.formatTime into hh:mm aa; a null or empty timestamp
            // leaves its string empty.
            if (classData.getStartTimeStamp() != null && !classData.getStartTimeStamp().equalsIgnoreCase(""))
                classStartTime = AppUtils.formatTime(classData.getStartTimeStamp(), "hh:mm aa");
            if (classData.getEndTimeStamp() != null && !classData.getEndTimeStamp().equalsIgnoreCase(""))
                classEndTime = AppUtils.formatTime(classData.getEndTimeStamp(), "hh:mm aa");

            // Both formatted times give "start to end", and one alone is shown by itself. Only
            // when both are empty are the raw getStartTime and getEndTime strings tried in the
            // same order, and the time view is hidden only when all four are empty.
            if (classStartTime != null && !classStartTime.equalsIgnoreCase("") && classEndTime != null && !classEndTime.equalsIgnoreCase("")) {
                AppUtils.showViews(holder.timeText);
                holder.timeText.setText(classStartTime + " to " + classEndTime);
            } else if (classStartTime != null && !classStartTime.equalsIgnoreCase("")) {
                AppUtils.showViews(holder.timeText);
                holder.timeText.setText(classStartTime);
            } else if (classEndTime != null && !classEndTime.equalsIgnoreCase("")) {
                AppUtils.showViews(holder.timeText);
                holder.timeText.setText(classEndTime);
            } else {
                if (classData.getStartTime() != null && !classData.getStartTime().equalsIgnoreCase("") && (classData.getEndTime() != null && !classData.getEndTime().equalsIgnoreCase(""))) {
                    AppUtils.showViews(holder.timeText);
                    holder.timeText.setText(classData.getStartTime() + " to " + classData.getEndTime());
                } else if (classData.getStartTime() != null && !classData.getStartTime().equalsIgnoreCase("")) {
                    AppUtils.showViews(holder.timeText);
                    holder.timeText.setText(classData.getStartTime());
                } else if (classData.getEndTime() != null && !classData.getEndTime().equalsIgnoreCase("")) {
                    AppUtils.showViews(holder.timeText);
                    holder.timeText.setText(classData.getEndTime());
                } else
                    AppUtils.hideViews(holder.timeText);
            }

            //find and set date
            if (showDate) {
                // The date shows only when this adapter's showDate and the app-wide
                // AppApplication.displayDate are both true and the item has a class date, which is
                // parsed as yyyy-MM-dd and shown as dd MMM, yyyy.
                if (AppApplication.displayDate) {
                    if (classData.getClassDate() != null && !classData.getClassDate().equalsIgnoreCase("")) {
                        Date cDate = AppUtils.parseDate(classData.getClassDate(), "yyyy-MM-dd");
                        String finalDate = AppUtils.formatDate(cDate, "dd MMM, yyyy");
                        AppUtils.showViews(holder.dateText);
                        holder.dateText.setText(finalDate);
                    } else
                        AppUtils.hideViews(holder.dateText);
                } else
                    AppUtils.hideViews(holder.dateText);

            } else
                AppUtils.hideViews(holder.dateText);

            //find and set pending slots
            if (classData.getTotalCapacity() != null && !classData.getTotalCapacity().equalsIgnoreCase("") && classData.getTotalEnrolled() != null && !classData.getTotalEnrolled().equalsIgnoreCase("")
                    && AppUtils.isNumeric(classData.getTotalCapacity()) && AppUtils.isNumeric(classData.getTotalEnrolled())) {
                int remainingSlots;
                // Both counts were checked above to be plain integers.
                // Example: capacity 20 with 17 enrolled shows "3 slots remaining". With 20 or more
                // enrolled, 0 is stored.
                int totalCapacity = Integer.parseInt(classData.getTotalCapacity());
                int totalEnrolled = Integer.parseInt(classData.getTotalEnrolled());

                //show pending slots only if slots are not full
                if (totalEnrolled < totalCapacity) {
                    // Slot text appears only while places remain, on a rounded background tinted
                    // colorPrimaryLight.
                    AppUtils.showViews(holder.pendingSlotsText);
                    remainingSlots = totalCapacity - totalEnrolled;
                    holder.pendingSlotsText.setText(String.valueOf(remainingSlots) + " slots remaining");

                    //Set background
                    holder.pendingSlotsText.setBackgroundResource(R.drawable.rounded_corners);
                    holder.pendingSlotsText.setPadding(20, 20, 20, 20);
                    // The cast needs the rounded_corners background to be a GradientDrawable; if
                    // it is not, the ClassCastException ends this bind in the catch below. The
                    // same holds for each cast of this kind further down.
                    GradientDrawable drawable = (GradientDrawable) holder.pendingSlotsText.getBackground();
                    int primaryColor = ContextCompat.getColor(context, R.color.colorPrimaryLight);
                    drawable.setColor(primaryColor);
                } else {
                    AppUtils.hideViews(holder.pendingSlotsText);
                    remainingSlots = 0;
                }

                // The count is stored on the model because the booking branch, the attendance
                // branch and ClassListBookClickListener all read getPendingSlots. When either
                // count is missing or not numeric nothing is stored, so those readers see whatever
                // value the model already held.
                classData.setPendingSlots(remainingSlots);

            } else
                AppUtils.hideViews(holder.pendingSlotsText);

            //find and set trainer data
            if (classData.getTrainer() != null && classData.getTrainer().size() > 0) {

                AppUtils.showViews(holder.conductedByLayout);

                // A new LiveTrainerAdapter is built on every bind, laying the item's trainers out
                // in a horizontal row.
                holder.trainerRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.trainerRecyclerView.setHasFixedSize(true);
                holder.trainerRecyclerView.setNestedScrollingEnabled(false);
                boolean isModal = false;
                String entityName = "";
                EmptyItemClickListener emptyItemClickListener = new EmptyItemClickListener(this);
                LiveTrainerAdapter adapter = new LiveTrainerAdapter(context, classData.getTrainer(), isModal, entityName, emptyItemClickListener);
                holder.trainerRecyclerView.setAdapter(adapter);
            } else
                AppUtils.hideViews(holder.conductedByLayout);

            //If class booked already show lbl as "Booked" or (if class canceled also display lbl as"Canceled") and with corresponding bg color & text color

            if ((classData.getIsBooked() != null && classData.getIsBooked().equalsIgnoreCase("1")) || (classData.getCanBook() != null && classData.getCanBook().equalsIgnoreCase("0"))) {
                // Booked items, and items whose canBook is "0", replace the slot text with a
                // status label: "Cancelled" on light grey with black text when isCanceled is "1",
                // otherwise "Booked" on colorPrimary with white text. The cancel button appears
                // only when showCancel is "1".
                AppUtils.hideViews(holder.pendingSlotsText);
                AppUtils.showViews(holder.joinCancelLayout, holder.joinButton);

                if (classData.getIsCanceled() != null && classData.getIsCanceled().equalsIgnoreCase("1"))
                    holder.joinButton.setText("Cancelled");
                else
                    holder.joinButton.setText("Booked");

                //Set background
                holder.joinButton.setBackgroundResource(R.drawable.rounded_corners);
                holder.joinButton.setPadding(20, 20, 20, 20);
                GradientDrawable drawable = (GradientDrawable) holder.joinButton.getBackground();

                if (classData.getIsCanceled() != null && classData.getIsCanceled().equalsIgnoreCase("1")) {
                    int lightGrayColor = ContextCompat.getColor(context, R.color.lightBgGray);
                    drawable.setColor(lightGrayColor);
                    holder.joinButton.setTextColor(Color.parseColor("#000000"));   //black
                } else {
                    int primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
                    drawable.setColor(primaryColor);
                    holder.joinButton.setTextColor(Color.parseColor("#FFFFFF"));
                }

                // Find and check user can cancel the class or not
                if (classData.getShowCancel() != null && classData.getShowCancel().equalsIgnoreCase("1"))
                    AppUtils.showViews(holder.cancelButton);
                else
                    AppUtils.hideViews(holder.cancelButton);
            } else {
                // This branch holds unbooked items whose canBook is not "0". With slots left,
                // "Book Now" shows only when canBook is "1", otherwise the whole button area is
                // hidden. With pendingSlots exactly 0 the full-class label shows, and a negative
                // count hides the area.
                if (classData.getPendingSlots() > 0) {

                    if ((classData.getCanBook() != null && classData.getCanBook().equalsIgnoreCase("1"))) {
                        AppUtils.hideViews(holder.cancelButton);
                        AppUtils.showViews(holder.joinCancelLayout, holder.joinButton);
                        holder.joinButton.setText("Book Now");
                        holder.joinButton.setTextColor(Color.parseColor("#FFFFFF"));

                        //Set background
                        holder.joinButton.setBackgroundResource(R.drawable.rounded_corners);
                        holder.joinButton.setPadding(20, 20, 20, 20);
                        GradientDrawable drawable = (GradientDrawable) holder.joinButton.getBackground();
                        int primaryDarkColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                        drawable.setColor(primaryDarkColor);
                    } else
                        AppUtils.hideViews(holder.joinCancelLayout);

                } else if (classData.getPendingSlots() == 0) {
                    // The full-class label uses the same button and dark background as Book Now,
                    // so it still takes taps. Outside limited booking mode,
                    // ClassListBookClickListener ignores them because pendingSlots is not above 0.
                    AppUtils.hideViews(holder.cancelButton);
                    AppUtils.showViews(holder.joinCancelLayout, holder.joinButton);

                    holder.joinButton.setText(context.getResources().getString(R.string.class_full));
                    holder.joinButton.setTextColor(Color.parseColor("#FFFFFF"));

                    //Set background
                    holder.joinButton.setBackgroundResource(R.drawable.rounded_corners);
                    holder.joinButton.setPadding(20, 20, 20, 20);
                    GradientDrawable drawable = (GradientDrawable) holder.joinButton.getBackground();
                    int primaryDarkColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                    drawable.setColor(primaryDarkColor);
                } else
                    AppUtils.hideViews(holder.joinCancelLayout);
            }

            //check can show book class or not
            if (classData.getShowBook() != null && classData.getShowBook().equalsIgnoreCase("0"))
                AppUtils.hideViews(holder.joinButton);

            //find and set description
            if (classData.getDescription() != null && !classData.getDescription().equalsIgnoreCase("")) {
                // A description made only of whitespace still hides the info icon.
                if (!classData.getDescription().trim().equalsIgnoreCase(""))
                    AppUtils.showViews(holder.infoIcon);
                else
                    AppUtils.hideViews(holder.infoIcon);
            } else
                AppUtils.hideViews(holder.infoIcon);

            // This runs after the showBook check may have hidden joinButton. The panel follows
            // only joinCancelLayout and infoIcon, so it stays visible while joinCancelLayout is
            // visible even with no button inside.
            if (holder.joinCancelLayout.getVisibility() == View.VISIBLE || holder.infoIcon.getVisibility() == View.VISIBLE)
                AppUtils.showViews(holder.otherDetailsLayout);
            else
                AppUtils.hideViews(holder.otherDetailsLayout);

            // Attendance Data
            if (classData.getShowAttended() != null && classData.getShowAttended().equalsIgnoreCase("1")) {

                // With showAttended "1", a showCancelAttended of "1" shows the attending label
                // with the delete icon and hides the slot text.
                if (classData.getShowCancelAttended() != null && classData.getShowCancelAttended().equalsIgnoreCase("1")) {
                    AppUtils.hideViews(holder.pendingSlotsText);
                    AppUtils.showViews(holder.attendLayout, holder.attendDeleteIcon);
                    holder.attendText.setText(context.getResources().getString(R.string.attending_class));
                    holder.attendText.setTextColor(context.getResources().getColor(R.color.white));
                    AppUtils.setRegularFont(context, holder.attendText);
                } else {
                    // Otherwise remaining slots decide. Above 0 shows the tappable prompt beside
                    // the slot text. At 0 or below, the attend block is hidden and
                    // pendingSlotsText is reused for the unable message, in black on white with no
                    // padding.
                    if (classData.getPendingSlots() > 0) {
                        // user can mark
                        AppUtils.showViews(holder.attendLayout, holder.pendingSlotsText);
                        AppUtils.hideViews(holder.attendDeleteIcon);
                        holder.attendText.setText(context.getResources().getString(R.string.click_here_attend_class));
                        holder.attendText.setTextColor(context.getResources().getColor(R.color.white));
                        AppUtils.setSemiBoldFont(context, holder.attendText);

                    } else {
                        // user cannot
                        AppUtils.hideViews(holder.attendLayout);
                        AppUtils.setRegularFont(context, holder.pendingSlotsText);
                        holder.pendingSlotsText.setText(context.getResources().getString(R.string.unable_attend_class));
                        AppUtils.showViews(holder.pendingSlotsText);
                        holder.pendingSlotsText.setTextColor(context.getResources().getColor(R.color.black));
                        holder.pendingSlotsText.setBackgroundResource(R.drawable.rounded_corners);
                        holder.pendingSlotsText.setPadding(0, 0, 0, 0);
                        GradientDrawable drawable = (GradientDrawable) holder.pendingSlotsText.getBackground();
                        int primaryDarkColor = ContextCompat.getColor(context, R.color.white);
                        drawable.setColor(primaryDarkColor);
                    }
                }
            } else
                AppUtils.hideViews(holder.attendLayout);

            // user already have attended this particular class
            if (classData.getIsAttended() != null && classData.getIsAttended().equalsIgnoreCase("1")) {
                //Show lbl.
                AppUtils.showViews(holder.attendLayout);
                // isAttended "1" overrides the attendance state set above, whether or not
                // showAttended is "1", and hides the delete icon.
                AppUtils.hideViews(holder.attendDeleteIcon);
                holder.attendText.setText(context.getResources().getString(R.string.attendance_marked_for_class));
                holder.attendText.setTextColor(context.getResources().getColor(R.color.white));
                AppUtils.setRegularFont(context, holder.attendText);
            }

            //Set background
            holder.attendText.setBackgroundResource(R.drawable.rounded_corners);
            // The attend label is restyled on every bind, whether visible or not, so recycled rows
            // always get the colorPrimary background.
            holder.attendText.setPadding(20, 20, 20, 20);
            GradientDrawable drawable = (GradientDrawable) holder.attendText.getBackground();
            drawable.setColor(Color.parseColor(context.getResources().getString(R.color.colorPrimary)));

            //bind click events
            holder.attendText.setTag(position);
            holder.attendText.setOnClickListener(new MarkAttendanceClickListener(this));
            holder.attendDeleteIcon.setTag(position);
            holder.attendDeleteIcon.setOnClickListener(new CancelAttendanceClickListener(this));
            holder.infoIcon.setTag(position);
            holder.infoIcon.setOnClickListener(new ClassDescriptionClickListener(this));
            holder.joinButton.setTag(position);                                         //Book class click listener
            holder.joinButton.setOnClickListener(new ClassListBookClickListener(this));
            holder.cancelButton.setTag(position);                                       //Cancel Booking click listener
            holder.cancelButton.setOnClickListener(new ClassListCancelClickListener(this));

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and without attaching to the parent, as RecyclerView
        // requires of a new row.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_class_list_raw, parent, false);
        return new ClassViewHolder(v);
    }


    /**
     * Callbacks through which the row listeners hand user actions to the screen hosting the list;
     * cancelBooking is called from CancelBookingDialogListener after the user confirms.
     */
    public interface ClassActionListener {
        void onAttendanceMarked(String classId, String subscriptionId);

        void onAttendanceDeleted(String classId, String subscriptionId);

        void onBookingChanged(String classId, String corpId, boolean isBooking, String type);

        void cancelBooking(String classId, String subscriptionId, String customerId);
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {
        public CardView container;
        public LinearLayout otherDetailsLayout;
        public ImageView classImage, infoIcon;

        public TextView classNameText, timeText, dateText, pendingSlotsText;
        public LinearLayout conductedByLayout;

        public RecyclerView trainerRecyclerView;

        public LinearLayout joinCancelLayout;
        public TextView joinButton, cancelButton;

        public RelativeLayout attendLayout;
        public TextView attendText;
        public ImageView attendDeleteIcon;

        /**
         * Looks up each child view once, so later binds do not search the row again.
         */
        public ClassViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            LinearLayout subContainer = itemView.findViewById(R.id.subContainer);
            otherDetailsLayout = itemView.findViewById(R.id.lytOtherDetails);
            classImage = itemView.findViewById(R.id.classImage);
            classNameText = itemView.findViewById(R.id.lblClassName);
            infoIcon = itemView.findViewById(R.id.imgInfo);
            timeText = itemView.findViewById(R.id.lblTime);
            dateText = itemView.findViewById(R.id.lblDate);
            pendingSlotsText = itemView.findViewById(R.id.lblPendingSlots);

            conductedByLayout = itemView.findViewById(R.id.lytConductedBy);
            TextView conductedByLabel = itemView.findViewById(R.id.lblConductedBy);

            trainerRecyclerView = itemView.findViewById(R.id.rvTrainer);

            joinCancelLayout = itemView.findViewById(R.id.lytJoinCancel);
            joinButton = itemView.findViewById(R.id.lblJoinBatch);
            cancelButton = itemView.findViewById(R.id.lblCancel);

            attendLayout = itemView.findViewById(R.id.lytAttendClass);
            attendText = itemView.findViewById(R.id.lblAttend);
            attendDeleteIcon = itemView.findViewById(R.id.imgAttendDelete);
        }
    }
}
