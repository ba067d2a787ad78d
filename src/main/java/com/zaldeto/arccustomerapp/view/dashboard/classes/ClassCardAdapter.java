/*
 * Binds a list of ClassList items into cards showing an image, name, time, optional date,
 * remaining slots, an info icon and book/cancel buttons. Views are shown or hidden branch by
 * branch on every bind because RecyclerView reuses holders. Each bind writes the computed pending
 * slot count back into the item before the button logic reads it. Row positions are stored as view
 * tags so the click listeners created per bind can find their item in classes. The startTimeText
 * and endTimeText fields are shared scratch values that every bind overwrites.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.classes.ClassList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

/**
 * Adapter for the class card list with book, cancel and description actions.
 */
public class ClassCardAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ClassList> classes;
    public ClassActionListener listener;
    /**
     * Width in pixels used for horizontal cards. At 0, the first constructor's default, the card's
     * layout params and the name's line limit are left untouched.
     */
    public int itemWidth = 0;
    /**
     * The date is shown only when this flag and AppApplication.displayDate are both true.
     */
    public boolean showDate = false;
    public String placeholder = "";
    /**
     * Per-bind scratch values, reset at the start of the time step so one row's times never carry
     * into the next.
     */
    public String startTimeText = "";
    public String endTimeText = "";
    public String title;

    /**
     * Callback the host supplies for book and cancel actions on a card, keyed by class id and
     * membership id.
     */
    public interface ClassActionListener {
        void onBookClick(String classId, String membershipId);
        void onCancelClick(String classId, String membershipId);
    }

    /**
     * Leaves itemWidth at 0, so cards keep their inflated width and names are not limited to one
     * line.
     */
    public ClassCardAdapter(Context context, List<ClassList> classes, ClassActionListener listener, String title) {
        this.context = context;
        this.classes = classes;
        this.listener = listener;
        this.title = title;
        this.showDate = false;
    }

    public ClassCardAdapter(Context context, List<ClassList> classes, ClassActionListener listener, String title, int itemWidth, boolean showDate) {
        this.context = context;
        this.classes = classes;
        this.listener = listener;
        this.title = title;
        this.itemWidth = itemWidth;
        this.showDate = showDate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates without attaching to parent, because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.benefit_class_list_raw, parent, false);
        return new ClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type and holders come from onCreateViewHolder, so the cast to
        // ClassViewHolder holds.
        ClassViewHolder classViewHolder = (ClassViewHolder) holder;

        // Any exception while binding is logged, and the remaining steps for this row are skipped,
        // including attaching the click listeners.
        try {
            final ClassList classList = classes.get(position);

            // Set dynamic width for horizontal scroll and handle margins
            if (classes.size() > 1 && itemWidth > 0) {
                // Calculate width to show about 85% of item (approx 15% peek)
                int targetWidth = itemWidth - itemWidth / 100 * 15;
                // Resizing applies only when there is more than one card and itemWidth is
                // positive. With itemWidth 1000, 1000/100 is 10, so targetWidth is 1000 - 150 =
                // 850. Because integer division drops the remainder, 1050 also subtracts 150 and
                // gives 900.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixel values, not scaled for density.
                params.setMargins(16, 16, 16, 16); // Add margins to separate cards
                classViewHolder.card.setLayoutParams(params);
            }

            // Class Image
            if (classList.getClassImage() != null && !classList.getClassImage().equalsIgnoreCase("") &&
                    !classList.getClassImage().equalsIgnoreCase("https://www.media-host.example/static/")){
                // Reached only for a non-empty image URL that is not equal, ignoring case, to a
                // fixed base URL; that base URL is treated as having no image.
                AppUtils.showViews(classViewHolder.classImage);
                AppUtils.loadImageWithOption(context, classViewHolder.classImage,
                        classList.getClassImage(), Boolean.TRUE);
            } else {
                AppUtils.hideViews(classViewHolder.classImage);
            }

            // Class Name
            if (classList.getClassName() != null && !classList.getClassName().equalsIgnoreCase("")) {
                AppUtils.showViews(classViewHolder.classNameText);
                classViewHolder.classNameText.setText(classList.getClassName());
                if (itemWidth > 0) {
                    classViewHolder.classNameText.setMaxLines(1); // Single line in fixed-width mode
                }
            } else {
                AppUtils.hideViews(classViewHolder.classNameText);
            }

            // Time
            startTimeText = "";
            endTimeText = "";
            if (classList.getStartTimeStamp() != null && !classList.getStartTimeStamp().equalsIgnoreCase("")) {
                startTimeText = AppUtils.formatTime(classList.getStartTimeStamp(), "hh:mm aa");
            }
            if (classList.getEndTimeStamp() != null && !classList.getEndTimeStamp().equalsIgnoreCase("")) {
                endTimeText = AppUtils.formatTime(classList.getEndTimeStamp(), "hh:mm aa");
            }

            // Display order is both formatted times joined by " to ", then either formatted time
            // alone, then the raw getStartTime/getEndTime strings in the same order; otherwise the
            // view is hidden. The raw strings are used only when neither timestamp produced text.
            // So a class with only a start timestamp shows just that time, even if a raw end time
            // exists.
            if (startTimeText != null && !startTimeText.equalsIgnoreCase("") &&
                    endTimeText != null && !endTimeText.equalsIgnoreCase("")) {
                AppUtils.showViews(classViewHolder.timeText);
                classViewHolder.timeText.setText(startTimeText + " to " + endTimeText);
            } else if (startTimeText != null && !startTimeText.equalsIgnoreCase("")) {
                AppUtils.showViews(classViewHolder.timeText);
                classViewHolder.timeText.setText(startTimeText);
            } else if (endTimeText != null && !endTimeText.equalsIgnoreCase("")) {
                AppUtils.showViews(classViewHolder.timeText);
                classViewHolder.timeText.setText(endTimeText);
            } else if (classList.getStartTime() != null && !classList.getStartTime().equalsIgnoreCase("") &&
                    classList.getEndTime() != null && !classList.getEndTime().equalsIgnoreCase("")) {
                AppUtils.showViews(classViewHolder.timeText);
                classViewHolder.timeText.setText(classList.getStartTime() + " to " + classList.getEndTime());
            } else if (classList.getStartTime() != null && !classList.getStartTime().equalsIgnoreCase("")) {
                AppUtils.showViews(classViewHolder.timeText);
                classViewHolder.timeText.setText(classList.getStartTime());
            } else if (classList.getEndTime() != null && !classList.getEndTime().equalsIgnoreCase("")) {
                AppUtils.showViews(classViewHolder.timeText);
                classViewHolder.timeText.setText(classList.getEndTime());
            } else {
                AppUtils.hideViews(classViewHolder.timeText);
            }

            // Date - show if flag is set
            if (showDate && AppApplication.displayDate) {
                if (classList.getClassDate() != null && !classList.getClassDate().equalsIgnoreCase("")) {
                    // The class date must be in yyyy-MM-dd form; it is reformatted as day, short
                    // month name and year.
                    String formattedDate = AppUtils.formatDate(AppUtils.parseDate(classList.getClassDate(), "yyyy-MM-dd"), "dd MMM, yyyy");
                    AppUtils.showViews(classViewHolder.dateText);
                    classViewHolder.dateText.setText(formattedDate);
                } else {
                    AppUtils.hideViews(classViewHolder.dateText);
                }
            } else {
                AppUtils.hideViews(classViewHolder.dateText);
            }

            // Pending Slots
            if (classList.getTotalCapacity() != null && !classList.getTotalCapacity().equalsIgnoreCase("") &&
                    classList.getTotalEnrolled() != null && !classList.getTotalEnrolled().equalsIgnoreCase("") &&
                    AppUtils.isNumeric(classList.getTotalCapacity()) && AppUtils.isNumeric(classList.getTotalEnrolled())) {
                // Both counts pass isNumeric before this point, which keeps Integer.parseInt from
                // receiving non-numeric text.
                int totalCapacity = Integer.parseInt(classList.getTotalCapacity());
                int totalEnrolled = Integer.parseInt(classList.getTotalEnrolled());
                int pendingSlots = 0;
                // With capacity 20 and 15 enrolled, pendingSlots is 5 and "5 slots remaining"
                // appears. With 20 or more enrolled the label is hidden and pendingSlots stays 0.
                if (totalEnrolled < totalCapacity) {
                    pendingSlots = totalCapacity - totalEnrolled;
                    classViewHolder.pendingSlotsText.setText(String.valueOf(pendingSlots) + " slots remaining");
                    AppUtils.showViews(classViewHolder.pendingSlotsText);
                    classViewHolder.pendingSlotsText.setBackgroundResource(R.drawable.rounded_corners);
                    classViewHolder.pendingSlotsText.setPadding(20, 20, 20, 20);
                    // The background is cast to GradientDrawable, so rounded_corners has to
                    // inflate to a shape drawable; its color is then set in place.
                    GradientDrawable linearGradient = (GradientDrawable) classViewHolder.pendingSlotsText.getBackground();
                    linearGradient.setColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
                } else {
                    AppUtils.hideViews(classViewHolder.pendingSlotsText);
                }
                // Storing the count on the item lets the book logic below read it. When the counts
                // are missing or non-numeric this step is skipped, and the item keeps whatever
                // pending-slot value it already had.
                classList.setPendingSlots(pendingSlots);
            } else {
                AppUtils.hideViews(classViewHolder.pendingSlotsText);
            }

            // Info Icon
            if (classList.getDescription() != null && !classList.getDescription().equalsIgnoreCase("")) {
                // A description made only of whitespace hides the icon.
                if (!classList.getDescription().trim().equalsIgnoreCase("")) {
                    AppUtils.showViews(classViewHolder.infoIcon);
                } else {
                    AppUtils.hideViews(classViewHolder.infoIcon);
                }
            } else {
                AppUtils.hideViews(classViewHolder.infoIcon);
            }

            // Book/Cancel Button Logic
            if (classList.getShowBook() != null && classList.getShowBook().equalsIgnoreCase("1")) {
                // With showBook "1", a showCancelAttended of "1" means an existing booking. The
                // join button reads Booked on green, and the cancel button is shown.
                if (classList.getShowCancelAttended() != null && classList.getShowCancelAttended().equalsIgnoreCase("1")) {
                    AppUtils.showViews(classViewHolder.joinButton);
                    if (classList.getShowCancelAttended() != null && classList.getShowCancelAttended().equalsIgnoreCase("1")) {
                        AppUtils.showViews(classViewHolder.cancelButton);
                    } else {
                        AppUtils.hideViews(classViewHolder.cancelButton);
                    }
                    classViewHolder.joinButton.setText("Booked");
                    classViewHolder.joinButton.setBackgroundResource(R.drawable.rounded_corners);
                    classViewHolder.joinButton.setPadding(20, 20, 20, 20);
                    GradientDrawable linearGradient = (GradientDrawable) classViewHolder.joinButton.getBackground();
                    linearGradient.setColor(ContextCompat.getColor(context, R.color.green));
                } else if (classList.getPendingSlots() > 0) {
                    AppUtils.showViews(classViewHolder.pendingSlotsText);
                    classViewHolder.joinButton.setText("Book Now");
                    AppUtils.hideViews(classViewHolder.cancelButton);
                    classViewHolder.joinButton.setTextColor(Color.parseColor("#FFFFFF"));
                    classViewHolder.joinButton.setBackgroundResource(R.drawable.rounded_corners);
                    classViewHolder.joinButton.setPadding(20, 20, 20, 20);
                    GradientDrawable linearGradient = (GradientDrawable) classViewHolder.joinButton.getBackground();
                    linearGradient.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                } else {
                    // No slots left: the join button reads Class is Full, and the slots label is
                    // reused to show the unable-to-attend message in black on white with zero
                    // padding.
                    AppUtils.setRegularFont(context, classViewHolder.pendingSlotsText);
                    classViewHolder.joinButton.setText("Class is Full");
                    AppUtils.hideViews(classViewHolder.cancelButton);
                    classViewHolder.pendingSlotsText.setText(context.getResources().getString(R.string.unable_attend_class));
                    AppUtils.showViews(classViewHolder.pendingSlotsText);
                    classViewHolder.pendingSlotsText.setTextColor(context.getResources().getColor(R.color.black));
                    classViewHolder.pendingSlotsText.setBackgroundResource(R.drawable.rounded_corners);
                    classViewHolder.pendingSlotsText.setPadding(0, 0, 0, 0);
                    GradientDrawable linearGradient = (GradientDrawable) classViewHolder.pendingSlotsText.getBackground();
                    linearGradient.setColor(ContextCompat.getColor(context, R.color.white));
                }
            } else {
                // Without showBook "1", the join, cancel and slots views are all hidden. The
                // attendance check below can still show the join and cancel buttons again.
                AppUtils.hideViews(classViewHolder.joinButton, classViewHolder.cancelButton, classViewHolder.pendingSlotsText);
            }

            // Attendance Mark
            if (classList.getIsAttended() != null && classList.getIsAttended().equalsIgnoreCase("1")) {
                AppUtils.showViews(classViewHolder.joinButton);
                if (classList.getShowCancelAttended() != null && classList.getShowCancelAttended().equalsIgnoreCase("1")) {
                    AppUtils.showViews(classViewHolder.cancelButton);
                } else {
                    AppUtils.hideViews(classViewHolder.cancelButton);
                }
                classViewHolder.joinButton.setText("Booked");
                classViewHolder.joinButton.setBackgroundResource(R.drawable.rounded_corners);
                classViewHolder.joinButton.setPadding(20, 20, 20, 20);
                GradientDrawable linearGradient = (GradientDrawable) classViewHolder.joinButton.getBackground();
                linearGradient.setColor(ContextCompat.getColor(context, R.color.green));
            }

            // Click listeners
            classViewHolder.infoIcon.setTag(position);
            classViewHolder.infoIcon.setOnClickListener(new ShowDescriptionListener(this));

            classViewHolder.joinButton.setTag(position);
            // The join listener also receives the holder itself.
            classViewHolder.joinButton.setOnClickListener(new BookClassClickListener(this, classViewHolder));

            classViewHolder.cancelButton.setTag(position);
            classViewHolder.cancelButton.setOnClickListener(new CancelBookingClickListener(this));

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        // classes must be non-null; its size is the row count.
        return classes.size();
    }

    /**
     * Caches the card's child views once per holder, so binding avoids repeated findViewById
     * lookups.
     */
    public class ClassViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView classImage;
        public TextView classNameText;
        public TextView dateText;
        public TextView timeText;
        public TextView pendingSlotsText;
        public ImageView infoIcon;
        public TextView joinButton;
        public TextView cancelButton;

        public ClassViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.container);
            LinearLayout subContainer = view.findViewById(R.id.subContainer);
            LinearLayout lytOtherDetails = view.findViewById(R.id.lytOtherDetails);
            classImage = view.findViewById(R.id.classImage);
            classNameText = view.findViewById(R.id.lblClassName);
            infoIcon = view.findViewById(R.id.imgInfo);
            timeText = view.findViewById(R.id.lblTime);
            dateText = view.findViewById(R.id.lblDate);
            pendingSlotsText = view.findViewById(R.id.lblPendingSlots);
            LinearLayout lytJoinCancel = view.findViewById(R.id.lytJoinCancel);
            joinButton = view.findViewById(R.id.lblJoinBatch);
            cancelButton = view.findViewById(R.id.lblCancel);
        }
    }
}
