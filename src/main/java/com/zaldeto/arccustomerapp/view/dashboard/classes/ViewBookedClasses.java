/*
 * Lists the user's booked classes, optionally limited by a date range and by a category id passed
 * in the launching intent. Each load goes through the ClassesBO presenter, which calls back
 * onClassListLoaded with the result or onError5 on failure. The result is appended to a list
 * shared with the inner adapter, which renders each booking as a card with a green "Booked" badge
 * and a time range. Every reload path, whether resuming, picking dates or clearing the filter,
 * must empty that list and reset the page counter before calling loadBookedClasses, because
 * results are appended.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.classes.BookedClassList;
import com.zaldeto.arccustomerapp.model.classes.CancelClassesDO;
import com.zaldeto.arccustomerapp.model.classes.ClassListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.bottomsheet.ClassFilterBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.bottomsheet.WorkoutReportBottomSheet;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ViewBookedClasses extends AppCompatActivity implements View.OnClickListener, ClassesBO.ClassesListener,
        WorkoutReportBottomSheet.DatesListener, ClassFilterBottomSheet.ClassesListener {

    public RecyclerView bookedClassesList;
    public TextView noDataLabel, titleLabel;
    public LinearLayout mainContainer;
    public ImageButton backButton;
    public TextView clearFilterLabel;
    public ImageView dateImage;
    public RelativeLayout filterContainer;
    public TextView filterDateLabel;
    public static final int DEFAULT_POSITION = 0;
    public ClassesBO presenter;
    public LinearLayoutManager layoutManager;
    public ClassListDO classListResponse;
    /**
     * Filter state sent with each request. Empty start and end mean no filter, and
     * loadBookedClasses then fills the start with today. categoryId is set once from the intent in
     * onCreate.
     */
    public String startDate = "", endDate = "", categoryId = "";

    public BookedClassesAdapter adapter;
    /**
     * The same list object is handed to the adapter, so every clear or addAll here must be
     * followed by notifyDataSetChanged to keep the RecyclerView consistent.
     */
    public ArrayList<BookedClassList> bookedClasses = new ArrayList<>();
    public NestedScrollView scrollView;
    public int pageIndex = 1;

    @Override
    public void onError5(String methodName) {
        try {
            if (methodName.equals("class-listing/")) {
                AppUtils.dismissProgress(this);
                AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadBookedClasses();
                    }
                });
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }

    @Override
    public void onAttendedClassAdded(BaseResponseDO classListDO) {

    }

    @Override
    public void onDatesSelected(String startDate, String endDate) {

        this.startDate = startDate;
        this.endDate = endDate;
        this.bookedClasses.clear();
        adapter.notifyDataSetChanged();
        this.pageIndex = 1;
        loadBookedClasses();

    }

    /**
     * Starts an asynchronous request whose answer arrives in onClassListLoaded or onError5. With
     * both dates empty, startDate becomes today in yyyy-MM-dd form and endDate stays empty, so
     * after this call startDate is never empty.
     */
    public final void loadBookedClasses() {
        try {

            if (this.startDate.equalsIgnoreCase("") && this.endDate.equalsIgnoreCase("")) {
                this.startDate = AppUtils.formatDate(new Date(), "yyyy-MM-dd");
            }

            // The wait dialog shown here is closed by onClassListLoaded or by onError5.
            AppUtils.showWaitDialog(this);
            presenter.getClassesList(this.startDate, this.endDate, AppUtils.getCurrentTimestamp(), categoryId);

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // The calendar icon opens ClassFilterBottomSheet, whose choice returns through
        // onDatesSelected. Clear empties both dates so the next load falls back to today and the
        // range label is hidden.
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.dateImg:
                ClassFilterBottomSheet newFragment = new ClassFilterBottomSheet();
                newFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.lblClear:
                this.startDate = "";
                this.endDate = "";
                this.bookedClasses.clear();
                adapter.notifyDataSetChanged();
                this.pageIndex = 1;
                loadBookedClasses();
                break;
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_view_booked_classes);

        try {

            scrollView = findViewById(R.id.scrollView);
            noDataLabel = findViewById(R.id.noDataLbl);
            titleLabel = findViewById(R.id.title);
            bookedClassesList = findViewById(R.id.bookedClassesRV);
            TextView titleLabel = findViewById(R.id.sessionLogLbl);
            backButton = findViewById(R.id.backBtn);
            mainContainer = findViewById(R.id.mainContainer);
            dateImage = findViewById(R.id.dateImg);
            filterContainer = findViewById(R.id.lyfFilter);
            filterDateLabel = findViewById(R.id.lblFilterDate);
            clearFilterLabel = findViewById(R.id.lblClear);

            backButton.setOnClickListener(this);
            clearFilterLabel.setOnClickListener(this);
            dateImage.setOnClickListener(this);

            // categoryId keeps its empty default unless the intent carries a non-empty extra.
            if (getIntent().getStringExtra("categoryId") != null && !getIntent().getStringExtra("categoryId").equalsIgnoreCase("")) {

                categoryId = getIntent().getStringExtra("categoryId");
            }

            this.presenter = new ClassesBO(this);
            // Registering this activity as the presenter's listener is what routes results to
            // onClassListLoaded and onError5.
            this.presenter.listener = this;
            // The filter bar and title stay hidden until the first response decides whether to
            // show them.
            AppUtils.hideViews(this.filterContainer, this.titleLabel);
            AppUtils.formatDate(new Date(), "yyyy-MM-dd");

            this.adapter = new BookedClassesAdapter(this, bookedClasses);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            bookedClassesList.setLayoutManager(layoutManager);
            bookedClassesList.setHasFixedSize(true);
            bookedClassesList.setAdapter(adapter);

            // Paging is watched on the outer NestedScrollView rather than on the RecyclerView,
            // using the layout manager's counts once the bottom is reached.
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nsv, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (nsv.getChildAt(nsv.getChildCount() - 1) != null) {
                        int firstVisible, visibleItemCount, totalItemCount;
                        // The bottom is reached when scrollY is at least the last child's height
                        // minus the viewport height. For example, a 3000 px child in an 1800 px
                        // viewport needs scrollY of 1200 or more; scrollY > oldScrollY limits this
                        // to downward scrolls.
                        if ((scrollY >= (nsv.getChildAt(nsv.getChildCount() - 1).getMeasuredHeight() - nsv.getMeasuredHeight()))
                                && scrollY > oldScrollY) {
                            visibleItemCount = layoutManager.getChildCount();
                            totalItemCount = layoutManager.getItemCount();
                            firstVisible = layoutManager.findFirstVisibleItemPosition();
                            if (totalItemCount <= -1) {
                                if ((firstVisible + visibleItemCount) >= totalItemCount) {
                                    pageIndex++;
                                    loadBookedClasses();
                                }
                            }
                        }
                    }
                }
            });

        } catch (Exception ex) {

            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        this.bookedClasses.clear();
        this.adapter.notifyDataSetChanged();
        this.pageIndex = 1;
        loadBookedClasses();

    }

    @Override
    public void onClassListLoaded(ClassListDO classListResponse) {
        AppUtils.dismissProgress(this);
        try {

            this.classListResponse = classListResponse;
            AppUtils.showViews(this.titleLabel);
            // The range label needs both dates, and endDate is only set through onDatesSelected,
            // so the default today-only load keeps the bar hidden. Dates are reformatted from
            // yyyy-MM-dd to dd MMM, yyyy.
            if (this.startDate != null && !this.startDate.equalsIgnoreCase("") && this.endDate != null && !this.endDate.equalsIgnoreCase("")) {
                AppUtils.showViews(this.filterContainer);
                String fromDate = AppUtils.formatDate(AppUtils.parseDate(this.startDate, "yyyy-MM-dd"), "dd MMM, yyyy");
                String toDate = AppUtils.formatDate(AppUtils.parseDate(this.endDate, "yyyy-MM-dd"), "dd MMM, yyyy");
                this.filterDateLabel.setText("Showing from " + fromDate + " to " + toDate);
            } else {
                AppUtils.hideViews(this.filterContainer);
            }

            // A null or empty booked list swaps the RecyclerView for the no-data label; otherwise
            // the rows are appended to the shared list.
            if (this.classListResponse.getBookedClassList() != null && this.classListResponse.getBookedClassList().size() > 0) {
                AppUtils.hideViews(this.noDataLabel);
                AppUtils.showViews(this.bookedClassesList);
                this.bookedClasses.addAll(classListResponse.getBookedClassList());
                this.adapter.notifyDataSetChanged();

            } else {
                AppUtils.hideViews(this.bookedClassesList);
                AppUtils.showViews(this.noDataLabel);
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onClassCancelled(CancelClassesDO cancelClassResponse) {

    }

    @Override
    public void onAttendedClassCancelled(BaseResponseDO classListResponse) {

    }

    /**
     * Binds each booked class to a card with a fixed green "Booked" badge, its date, its name and
     * a start–end time. The times are formatted from timestamp strings read as epoch milliseconds,
     * with the plain time texts as fallback.
     */
    public class BookedClassesAdapter extends RecyclerView.Adapter {
        public Timestamp startTimeStamp;
        public Timestamp endTimeStamp;
        public Date formattedStartTime;
        public Date formattedEndTime;
        public long LongStartTimeStamp;
        public long LongEndTimeStamp;
        // Kept between bindings: a row missing one timestamp reuses the last formatted value
        public String formattedStart = "";
        public String formattedEnd = "";
        public Context context;
        public ArrayList<BookedClassList> classes;

        public BookedClassesAdapter(Context context, ArrayList<BookedClassList> classes) {
            this.context = context;
            this.classes = classes;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because the RecyclerView attaches the row itself; passing the
            // parent still lets the row's layout params resolve.
            View bookedClassRaw = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_booked_appointment_slot_list_raw, parent, false);

            return new BookedClassViewHolder(bookedClassRaw);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            BookedClassViewHolder viewHolder = (BookedClassViewHolder) holder;

            try {

                BookedClassList bookedClassList = classes.get(position);

                AppUtils.hideViews(viewHolder.bookCancelLabel);

                if (bookedClassList.getClassDate() != null && !bookedClassList.getClassDate().equalsIgnoreCase("")) {
                    AppUtils.showViews(viewHolder.dateLabel);
                    viewHolder.dateLabel.setText(bookedClassList.getClassDate());

                } else {
                    AppUtils.hideViews(viewHolder.dateLabel);
                }

                if (bookedClassList.getClassName() != null && !bookedClassList.getClassName().equalsIgnoreCase("")) {
                    AppUtils.showViews(viewHolder.classNameLabel);
                    viewHolder.classNameLabel.setText(bookedClassList.getClassName());
                }

                viewHolder.statusLabel.setText("Booked");
                viewHolder.statusLabel.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.statusLabel.setBackgroundResource(R.drawable.rounded_corners);

                viewHolder.statusLabel.setPadding(20, 20, 20, 20);
                // The cast assumes rounded_corners inflates to a GradientDrawable. Any other
                // drawable type throws here, and the catch below logs it with the time label left
                // unset.
                GradientDrawable drawable = (GradientDrawable) viewHolder.statusLabel.getBackground();
                drawable.setColor(ContextCompat.getColor(context, R.color.green));
                AppUtils.hideViews(viewHolder.bookCancelLabel);

                // Formats in the device's default time zone and locale, so the same timestamp can
                // show different clock times on different devices.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");

                // With both timestamps present, each is parsed as epoch milliseconds and the two
                // are joined with "--", e.g. "10:00 AM--11:00 AM".
                if (bookedClassList.getStartTimeStamp() != null && !bookedClassList.getStartTimeStamp().equalsIgnoreCase("") &&
                        bookedClassList.getEndTimeStamp() != null && !bookedClassList.getEndTimeStamp().equalsIgnoreCase("")) {

                    // Non-numeric text makes Long.parseLong throw NumberFormatException. The catch
                    // at the end logs it, and the time label keeps whatever a recycled row showed
                    // before.
                    LongStartTimeStamp = Long.parseLong(bookedClassList.getStartTimeStamp());

                    startTimeStamp = new Timestamp(LongStartTimeStamp);

                    formattedStartTime = new Date(startTimeStamp.getTime());
                    formattedStart = sdf.format(formattedStartTime);

                    LongEndTimeStamp = Long.parseLong(bookedClassList.getEndTimeStamp());
                    endTimeStamp = new Timestamp(LongEndTimeStamp);
                    formattedEndTime = new Date(endTimeStamp.getTime());
                    formattedEnd = sdf.format(formattedEndTime);

                    String sTime = formattedStart;
                    String eTime = formattedEnd;

                    if (formattedStart == null) {
                        sTime = bookedClassList.getStartTime();
                    }

                    if (formattedEnd == null) {
                        eTime = bookedClassList.getEndTime();
                    }

                    viewHolder.timeLabel.setText(sTime + "--" + eTime);

                } else {

                    // Example for this branch: after a row showing "10:00 AM--11:00 AM", a row
                    // with only a start of 2:00 PM shows "2:00 PM--11:00 AM".
                    if (bookedClassList.getStartTimeStamp() != null && !bookedClassList.getStartTimeStamp().equalsIgnoreCase("")) {
                        LongStartTimeStamp = Long.parseLong(bookedClassList.getStartTimeStamp());
                        startTimeStamp = new Timestamp(LongStartTimeStamp);
                        formattedStartTime = new Date(startTimeStamp.getTime());
                        formattedStart = sdf.format(formattedStartTime);

                        String sTime = formattedStart;
                        String eTime = formattedEnd;

                        if (formattedStart == null) {
                            sTime = bookedClassList.getStartTime();
                        }

                        if (formattedEnd == null) {
                            eTime = bookedClassList.getEndTime();
                        }

                        viewHolder.timeLabel.setText(sTime + "--" + eTime);

                    } else {
                        // Mirror of the branch above: the end is formatted freshly, and the start
                        // comes from the last formatted value.
                        if (bookedClassList.getEndTimeStamp() != null && !bookedClassList.getEndTimeStamp().equalsIgnoreCase("")) {

                            LongEndTimeStamp = Long.parseLong(bookedClassList.getEndTimeStamp());
                            endTimeStamp = new Timestamp(LongEndTimeStamp);
                            formattedEndTime = new Date(endTimeStamp.getTime());
                            formattedEnd = sdf.format(formattedEndTime);

                            String sTime = formattedStart;
                            String eTime = formattedEnd;

                            if (formattedStart == null) {
                                sTime = bookedClassList.getStartTime();
                            }

                            if (formattedEnd == null) {
                                eTime = bookedClassList.getEndTime();
                            }

                            viewHolder.timeLabel.setText(sTime + "--" + eTime);

                        } else {
                            // With no timestamps, the raw texts are joined with " - " instead of
                            // "--", and a null text prints as "null".
                            viewHolder.timeLabel.setText(bookedClassList.getStartTime() + " - " + bookedClassList.getEndTime());
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        @Override
        public int getItemCount() {
            return classes.size();
        }

        /**
         * Looks up the row's labels once per inflated view, so binding a recycled row does not
         * search the view tree again.
         */
        public class BookedClassViewHolder extends RecyclerView.ViewHolder {

            public TextView dateLabel, timeLabel, statusLabel, bookCancelLabel, classNameLabel;

            public BookedClassViewHolder(View itemView) {

                super(itemView);

                CardView container = itemView.findViewById(R.id.container);
                LinearLayout subContainer = itemView.findViewById(R.id.subContainer);
                LinearLayout otherDetailsLayout = itemView.findViewById(R.id.lytOtherDetails);
                this.dateLabel = itemView.findViewById(R.id.lblDate);
                this.timeLabel = itemView.findViewById(R.id.lblTime);
                this.statusLabel = itemView.findViewById(R.id.lblBookedSlot);
                this.bookCancelLabel = itemView.findViewById(R.id.lblBookCancel);
                this.classNameLabel = itemView.findViewById(R.id.lblClassName);

            }
        }
    }
}
