package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.ecommerce.AddressListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.CartListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.CategoryListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.OrderHistoryListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.OrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductDetailsDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductFilterDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductPincodeVerification;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreInfoDO;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionMakePaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionOrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSlotDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.general.PauseDateRangeDialog;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.RescheduleOrdersCallback;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.interfaces.EcommerceInterface;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.rd.PageIndicatorView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.temporal.ChronoUnit;

public class OrderHistoryCalenderActivity extends AppCompatActivity implements EcommerceRepository.EcommerceListener, PauseDateRangeDialog.DateRangeListener {

    public Calendar calendar = Calendar.getInstance();
    public String startDate = "";
    public String endDate = "";
    public String orderType = "";
    public String orderStatus = "";
    public String searchKeyword = "";
    public String orderDate = "";
    public String sortOrder = "";


    public String slotDate = "";
    public ArrayList<CalendarDay> calendarDays = new ArrayList<>();
    public MaterialCalendarView calendarView;
    public int pageNumber = 1;
    public EcommerceRepository presenter = new EcommerceRepository(this);

    public ImageButton backButtonImg;
    public ImageView infoImage;
    public Button rescheduleButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings when the app
        // restricts them.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_p_s_order_history_list);
        // Any failure while wiring views is only logged. Listeners after the failing step are then
        // not attached.
        try {
            LinearLayout mainContainer = findViewById(R.id.mainContainer);
            infoImage = findViewById(R.id.infoImg);
            calendarView = findViewById(R.id.calendarView);
            RelativeLayout horizontalSponsoredFeedLayout = findViewById(R.id.horizontalSponsoredFeedLayout);
            PageIndicatorView pageIndicator = findViewById(R.id.pageIndicator);
            RecyclerView horizontalRV = findViewById(R.id.horizontalRV);
            TextView navHeading = findViewById(R.id.navBarTitle);
            ImageView navTitleImg = findViewById(R.id.titleImg);
            RelativeLayout navBarLayout = findViewById(R.id.navBarLayout);
            backButtonImg = findViewById(R.id.backBtn);
            TextView navTitle = findViewById(R.id.navTitleTxt);

            rescheduleButton = (Button) findViewById(R.id.rescheduleOrders);
            rescheduleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PauseDateRangeDialog pauseDialog = new PauseDateRangeDialog();
                    pauseDialog.show(getSupportFragmentManager(), "");
                }
            });

            backButtonImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            infoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog dialog = new Dialog(OrderHistoryCalenderActivity.this, android.R.style.Theme_Translucent);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setContentView(R.layout.color_code_dialog_layout);

                    TextView mTxtMissedWOLabel = dialog.findViewById(R.id.workoutMissedInfoL);
                    TextView mTxtRecordedWOLabel = dialog.findViewById(R.id.workoutRecordedInfoL);
                    View mMissedBgView = dialog.findViewById(R.id.missedWOBg);


                    View dialogContainer = dialog.findViewById(R.id.dailogContainer);
                    TextView infoLbl = dialog.findViewById(R.id.infoL);
                    dialogContainer.setOnClickListener(new DismissDialogClickListener(OrderHistoryCalenderActivity.this, dialog));
                    mTxtRecordedWOLabel.setText(getResources().getString(R.string.lbl_order_logged));

                    // Only the order-logged legend applies on this screen, so the missed-workout
                    // label and its colour swatch are hidden.
                    AppUtils.hideViews(mTxtMissedWOLabel, mMissedBgView);

                    AppUtils.setSemiBoldFont(OrderHistoryCalenderActivity.this, mTxtRecordedWOLabel);
                    AppUtils.setSemiBoldFont(OrderHistoryCalenderActivity.this, infoLbl);

                    dialog.show();
                }
            });


            calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

                    // The date's yyyy-MM-dd text is what java.sql.Date.valueOf accepts.
                    java.sql.Date sqlDate = java.sql.Date.valueOf(AppUtils.formatDate(date.getDate(), "yyyy-MM-dd"));
                    String selectedDate = AppUtils.formatDate(sqlDate, "yyyy-MM-dd");
                    AppUtils.formatDate(sqlDate, "dd MMM yyyy");
                    // Only one of slotDate and orderDate is updated for each tap, depending on the
                    // flag. The other keeps its earlier value and is still passed as an extra.
                    // Both are cleared once the list is opened, so the loadOrders call in
                    // onResume is not limited to this day when this screen comes back.
                    if (AppApplication.showSlotDateWiseOrderHistory) {
                        slotDate = selectedDate;
                    } else {
                        orderDate = selectedDate;
                    }

                    Intent myIntent = new Intent(OrderHistoryCalenderActivity.this, OrderHistoryListActivity.class);
                    myIntent.putExtra("orderDate", orderDate);
                    myIntent.putExtra("slotDate", slotDate);

                    startActivity(myIntent);
                    slotDate = "";
                    orderDate = "";
                }
            });
            // Formatting and then parsing with a date-only pattern gives today at midnight. Only
            // the date part is used.
            Date today = AppUtils.parseDate(AppUtils.formatDate(new Date(),
                    "yyyy-MM-dd"), "yyyy-MM-dd");
            calendar.setTime(today);
            // Passes false because onResume, which always follows onCreate, already calls
            // loadOrders. Passing true would send a second request on first display.
            updateCalendarMonth(false);
            calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
                @Override
                public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                    // CalendarDay and Calendar both count months from 0.
                    calendar.set(Calendar.MONTH, date.getMonth());
                    calendar.set(Calendar.YEAR, date.getYear());
                    updateCalendarMonth(true);
                }
            });

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so marked days refresh after the list or reschedule
        // screens close.
        loadOrders();
    }

    @Override
    public void onDateRangeSelected(String startDate, String endDate, boolean isSameDate) {

        // get Days count between two dates


        DateTimeFormatter formatter = new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter();

        // Both strings must be exactly yyyy-MM-dd. Any other form throws DateTimeParseException,
        // which nothing here catches.
        LocalDate startDay = LocalDate.parse(startDate, formatter);
        LocalDate endDay = LocalDate.parse(endDate, formatter);
        long diff = ChronoUnit.DAYS.between(startDay, endDay);
        // ChronoUnit.DAYS.between leaves out the end day, so one is added to count both ends. From
        // the 3rd to the 5th of a month, between gives 2 and 3 days are sent.
        long number_of_days = ++diff;
        System.out.println("Alex Days: " + number_of_days);

        EcommerceRepository mInitPatientHomeRepository;

        mInitPatientHomeRepository = this.presenter;
        mInitPatientHomeRepository.listener = this;
        System.out.println("INSIDE RESCHEDULE API");
        EcommerceInterface ecommerceService = EcommerceRepository.ecommerceApi;
        String appKey = AppConstants.apiKey;
        String contentType = "application/x-www-form-urlencoded";
        String userID = PrefsManager.getInstance().getString("USER_ID", "");

        // The inclusive day count goes out as an int, next to the raw start and end strings. The
        // result arrives through RescheduleOrdersCallback on the repository whose listener was
        // just set to this activity.
        ecommerceService.rescheduleOrders(appKey, contentType, userID, startDate, (int) number_of_days, endDate, AppUtils.getCurrentTimestamp())
                .enqueue(new RescheduleOrdersCallback(mInitPatientHomeRepository));

        // Shows the raw start and end strings once the request has been queued, before any reply.
        Toast.makeText(OrderHistoryCalenderActivity.this, startDate + " " + endDate, Toast.LENGTH_SHORT).show();
    }


    public final void loadOrders() {
        presenter.listener = this;
        presenter.loadOrderHistory(orderType, pageNumber, orderStatus, searchKeyword, orderDate, AppUtils.getCurrentTimestamp(), sortOrder, slotDate);
        // The wait dialog opens after the request is queued. It is closed in onOrderHistory.
        AppUtils.showWaitDialog(OrderHistoryCalenderActivity.this);
    }

    @Override
    public void onProductFilters(ProductFilterDO response) {

    }

    @Override
    public void onProductList(ProductListDO response) {

    }

    @Override
    public void onCategoriesLoaded(CategoryListDO response) {

    }

    @Override
    public void onProductListByCategory(ProductListDO response) {

    }

    @Override
    public void onProductListRefreshed(ProductListDO response) {

    }

    @Override
    public void onStoreList(StoreListDO response) {

    }

    @Override
    public void onAddAddressDone(BaseResponseDO response) {

    }

    @Override
    public void onAddressList(AddressListDO response) {

    }

    @Override
    public void onDeleteAddressDone(BaseResponseDO response) {

    }

    @Override
    public void onStoreInfo(StoreInfoDO response) {

    }

    @Override
    public void onPincodeVerified(ProductPincodeVerification response) {

    }

    @Override
    public void onProductDetails(ProductDetailsDO response) {

    }

    @Override
    public void onProductCartAdded(BaseResponseDO response) {

    }

    @Override
    public void onCartList(CartListDO response) {

    }

    @Override
    public void onOrderPaid(OrderPaymentDO response) {

    }

    /**
     * Rebuilds the set of marked days from the response. Each entry is turned into a CalendarDay
     * on the slot date or the order date, depending on showSlotDateWiseOrderHistory.
     */
    @Override
    public void onOrderHistory(OrderHistoryListDO response) {

        AppUtils.dismissProgress(this);
        try {
            // Cleared first so that days from a previously loaded month or filter are not marked
            // again.
            calendarDays.clear();
            // This is declared outside the loop. An entry whose slot date is null, empty or
            // unparsable keeps the date parsed for the entry before it.
            Date parsedDate = null;
            for (int i = 0; i < response.getOrderHistory().size(); i++) {
                System.out.println("RESP ORDER HISTORY SIZE : " + response.getOrderHistory().size());
                System.out.println("RESP ORDER SLOT DATE : " + response.getOrderHistory().get(i).getSlotDate());
                System.out.println("RESP ORDER HISTORY DATE : " + response.getOrderHistory().get(i).getOrderDate());


                DateFormat originalFormat = null;
                DateFormat targetFormat = null;
                if (AppApplication.showSlotDateWiseOrderHistory) {
                    // Slot dates arrive as yyyy-MM-dd and order dates as dd MMM yyyy. Both are
                    // normalised to yyyy-MM-dd below.
                    originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                    targetFormat = new SimpleDateFormat("yyyy-MM-dd");
                    if (response.getOrderHistory().get(i).getSlotDate() != null && !response.getOrderHistory().get(i).getSlotDate().isEmpty()) {
                        try {
                            parsedDate = originalFormat.parse(response.getOrderHistory().get(i).getSlotDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    originalFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                    targetFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        parsedDate = originalFormat.parse(response.getOrderHistory().get(i).getOrderDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                if (parsedDate == null) {
                    continue;
                }
                String formattedDate = targetFormat.format(parsedDate);
                // The format and parse round trip drops any time of day, so only year, month and
                // day reach the CalendarDay.
                Date tomatch = AppUtils.parseDate(formattedDate, "yyyy-MM-dd");
                CalendarDay calendarDay = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Calendar matchedDate = Calendar.getInstance();
                    matchedDate.setTime(tomatch);
                    int matchedYear = matchedDate.get(Calendar.YEAR);
                    // Calendar.MONTH and CalendarDay.from both count months from 0.
                    int matchedMonth = matchedDate.get(Calendar.MONTH);
                    int matchedDay = matchedDate.get(Calendar.DAY_OF_MONTH);
                    calendarDay = CalendarDay.from(matchedYear, matchedMonth, matchedDay);
                }
                calendarDays.add(calendarDay);
                calendarView.addDecorator(new CalendarDayDecorator(calendarDays, OrderHistoryCalenderActivity.this, R.color.white));

            }

            AppUtils.dismissProgress(this);

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());

        }
    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO response) {

    }

    @Override
    public void onSubscriptionCancelled(BaseResponseDO response) {

    }

    @Override
    public void onSkipOrderDone(BaseResponseDO response) {

    }

    @Override
    public void onCartCleared(BaseResponseDO response) {

    }

    @Override
    public void onPaymentStatus(PaymentStatusDO response) {

    }

    @Override
    public void onError(String errorCode) {
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO response) {

    }

    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO response) {

    }

    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO response) {

    }


    /**
     * Recomputes startDate and endDate for the month held in calendar. When isLoad is true it also
     * requests the order history again.
     */
    public final void updateCalendarMonth(boolean isLoad) {
        try {
            calendarView.removeDecorators();
            // The day is moved to the first of the month before the last day is read, so both
            // bounds fall in the same month. For February of a non-leap year, startDate ends in
            // -02-01 and endDate in -02-28. The calendar is left on the month's last day.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            startDate = AppUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            endDate = AppUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            if (isLoad) {
                loadOrders();
            }
            AppLog.logError("Calendar Date2 " + startDate + "--" + endDate);

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Marks each day in its set with white text and the recorded-day drawable.
     */
    public class CalendarDayDecorator implements DayViewDecorator {

        public final Drawable drawable;
        public final HashSet<CalendarDay> dates;


        public CalendarDayDecorator(Collection<CalendarDay> dates, Context context, int color) {
            // The days are copied into a HashSet. Later changes to calendarDays do not alter an
            // existing decorator, and lookups in shouldDecorate are constant time.
            this.dates = new HashSet<>(dates);
            this.drawable = ContextCompat.getDrawable(context, R.drawable.recorded_wo_calendar_day);
            ContextCompat.getDrawable(context, R.drawable.calendar_selected_day);

        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new ForegroundColorSpan(Color.WHITE));
            view.setBackgroundDrawable(this.drawable);
        }
    }
}
