/*
 * Shows a bottom sheet that lists batches in a RecyclerView and reports the chosen batch's id to a
 * host that implements BatchSelectListener. newInstance stores the batch list, the days flag and
 * the mode in static fields. onCreateView reads them to pick the list orientation and build the
 * adapter, which binds each card and wires its click listeners. A tap on a card or its join label
 * opens a confirm dialog, and a positive answer calls onBatchSelected and dismisses the sheet. The
 * mode string steers both layout and behaviour: empty gives a horizontal list, "checkIn" hides
 * images and join labels and lets any card be selected, and any other value gives a vertical list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class BatchSlotSheet extends BottomSheetDialogFragment {

    public TextView headingView;
    public RecyclerView slotList;
    /**
     * These static fields are shared by every instance and are overwritten on each newInstance
     * call, so a sheet always shows the values from the most recent call rather than the ones it
     * was created with.
     */
    public static List<BatchList> batchList;
    public static boolean showDays;
    /**
     * Holds the full display width in pixels, not the sheet's width; onCreateView fills it and
     * hands it to the adapter for sizing cards.
     */
    public int itemWidth;
    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the sheet is attached.
     */
    public BatchSelectListener selectListener;
    /**
     * Must not be null, because onCreateView and the adapter call equalsIgnoreCase on it directly.
     */
    public static String mode = "";

    public BatchSlotSheet() {
    }

    /**
     * The arguments go into static fields instead of a Bundle, and the returned fragment carries
     * no state of its own. Call this before showing the sheet so onCreateView sees the intended
     * list and mode.
     */
    public static BatchSlotSheet newInstance(ArrayList<BatchList> batches, boolean days, String note) {
        batchList = batches;
        showDays = days;
        mode = note;
        return new BatchSlotSheet();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            selectListener = (BatchSelectListener) fragment;
        } else {
            selectListener = (BatchSelectListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_select_slot_sheet,
                container, false);

        headingView = view.findViewById(R.id.txtScreenHeading);
        slotList = view.findViewById(R.id.slotRV);

        // Reads the metrics of the default display through the application context's window
        // service, so itemWidth is the whole screen width in pixels.
        final DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getActivity().getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        itemWidth = metrics.widthPixels;
        // An empty mode lays the cards out in a horizontal row. Any other mode, including
        // "checkIn", uses the default vertical LinearLayoutManager.
        if (mode.equalsIgnoreCase("")) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            slotList.setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            slotList.setLayoutManager(manager);
        }
        // Nested scrolling is turned off so the list does not pass its scroll to the enclosing
        // bottom sheet.
        slotList.setHasFixedSize(true);
        slotList.setNestedScrollingEnabled(false);
        // An empty list stands in for a null batchList so that getItemCount and binding have a
        // list to read.
        slotList.setAdapter(new BatchSlotAdapter(getContext(),
                batchList != null ? batchList : new ArrayList<BatchList>(), showDays, itemWidth, mode));

        AppUtils.setBoldFont(getContext(), headingView);
        headingView.setText("Select Batch");

        return view;
    }

    @Override
    public void onDetach() {
        selectListener = null;
        super.onDetach();
    }

    /**
     * Receives the id from getBatchId of the batch the user confirmed; the sheet dismisses itself
     * right after the call.
     */
    public interface BatchSelectListener {
        void onBatchSelected(String batchId);
    }

    /**
     * Binds each BatchList to a card and owns the click and confirm listeners. The fields copy the
     * sheet's values at construction time, so later newInstance calls do not change an adapter
     * that already exists.
     */
    public class BatchSlotAdapter extends RecyclerView.Adapter {

        public List<BatchList> batches;
        public boolean showDays;
        public Context context;
        public int itemWidth;
        public String mode;

        public BatchSlotAdapter(Context context, List<BatchList> list, boolean showDays, int width, String mode) {
            this.context = context;
            this.batches = list;
            this.showDays = showDays;
            this.itemWidth = width;
            this.mode = mode;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int type) {
            View convertView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_batch_slots_raw,
                            parent, false);
            return new SlotViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewholder,
                                     final int position) {
            SlotViewHolder holder = (SlotViewHolder) viewholder;
            try {
                BatchList list = batches.get(position);
                if (!mode.equalsIgnoreCase("checkIn")) {
                    // cards take 85% of the screen width when scrolled horizontally
                    int width = itemWidth - (itemWidth / 100) * 15;
                    // With a 1080-pixel display, itemWidth / 100 is 10 under integer division, so
                    // width is 1080 - 150 = 930. A lone batch keeps the card size from its layout;
                    // the new size and margins are applied only when there are two or more
                    // batches.
                    if (batches.size() > 1) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
                        // These margins are in pixels, not density-independent units.
                        params.setMargins(16, 16, 16, 16);
                        holder.cardContainer.setLayoutParams(params);
                    }
                }
                // Collects the batch name and any gender suffix into one styled label.
                SpannableStringBuilder text = new SpannableStringBuilder();
                if (!mode.equalsIgnoreCase("checkIn")) {
                    // The image is shown only when the URL is non-null, non-empty and not equal to
                    // the one fixed string compared here; in "checkIn" mode it is always hidden.
                    if (list.getBatchImage() != null && !list.getBatchImage().equalsIgnoreCase("") && !list.getBatchImage().equalsIgnoreCase("https://www.fitnessapp.example/static/")) {
                        AppUtils.showViews(holder.batchImage);
                        AppUtils.loadImage(context, holder.batchImage, list.getBatchImage());
                    } else {
                        AppUtils.hideViews(holder.batchImage);
                    }
                } else {
                    AppUtils.hideViews(holder.batchImage);
                }

                if (list.getBatchName() != null && !list.getBatchName().equalsIgnoreCase("")) {
                    text.append(list.getBatchName());
                    // The span starts at length minus the name's length so it covers just the text
                    // appended in the previous step.
                    text.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            text.length() - list.getBatchName().length(),
                            text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
                String genderType = "";
                // The gender suffix is skipped entirely when the app's package name equals the one
                // checked here. A value other than unisex, men or women appends an empty string,
                // which adds nothing.
                if (list.getGenderType() != null && !list.getGenderType().equalsIgnoreCase("") &&
                        !AppApplication.packageName.equals("com.example.coachapp")) {
                    if (list.getGenderType().equalsIgnoreCase("unisex")) {
                        genderType = " (Unisex)";
                    } else if (list.getGenderType().equalsIgnoreCase("men")) {
                        genderType = " (Only for Men)";
                    } else if (list.getGenderType().equalsIgnoreCase("women")) {
                        genderType = " (Only for Women)";
                    }
                    text.append(genderType);
                    text.setSpan(
                            new StyleSpan(Typeface.NORMAL),
                            text.length() - genderType.length(),
                            text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
                // The name view is hidden only when neither a name nor a gender suffix was added.
                if (text.length() > 0) {
                    AppUtils.showViews(holder.batchNameView);
                    holder.batchNameView.setText(text);
                } else {
                    AppUtils.hideViews(holder.batchNameView);
                }

                // With both times set the label reads "Time : 06:00 to 07:00". With only one set,
                // that single time is shown, and with neither the view is hidden.
                if (list.getStartTime() != null && !list.getStartTime().equalsIgnoreCase("") &&
                        list.getEndTime() != null && !list.getEndTime().equalsIgnoreCase("")) {
                    AppUtils.showViews(holder.batchTimeView);
                    holder.batchTimeView.setText("Time : " + list.getStartTime() + " to "
                            + list.getEndTime());

                } else if (list.getStartTime() != null && !list.getStartTime().equalsIgnoreCase("")) {
                    AppUtils.showViews(holder.batchTimeView);
                    holder.batchTimeView.setText("Time : " + list.getStartTime());

                } else if (list.getEndTime() != null && !list.getEndTime().equalsIgnoreCase("")) {
                    AppUtils.showViews(holder.batchTimeView);
                    holder.batchTimeView.setText("Time : " + list.getEndTime());

                } else {
                    AppUtils.hideViews(holder.batchTimeView);
                }

                // Booked is checked before full, so a batch flagged both ways shows the joined
                // message. Both flags count only when they equal "1"; otherwise the remaining
                // count is computed.
                if (list.getBatchBooked() != null && list.getBatchBooked().equalsIgnoreCase("1")) {
                    AppUtils.hideViews(holder.joinButton);
                    AppUtils.showViews(holder.remainingSlotView);
                    holder.remainingSlotView.setText("You have already joined this batch/slot");
                    holder.remainingSlotView.setTextColor(Color.parseColor("#42A5F5"));
                } else if (list.getBatchFull() != null && list.getBatchFull().equalsIgnoreCase("1")) {
                    AppUtils.hideViews(holder.joinButton);
                    AppUtils.showViews(holder.remainingSlotView);
                    holder.remainingSlotView.setText("This batch/slot is full");
                    holder.remainingSlotView.setTextColor(Color.parseColor("#e53935"));
                } else {
                    // Capacity "20" with "17" enrolled gives "3 slots remaining". "20" with "20"
                    // gives 0, which hides both the count and the join label. A null or
                    // non-numeric value throws NumberFormatException, which the catch below
                    // absorbs.
                    int remainingSlot = Integer.parseInt(list.getCapacity()) - Integer.parseInt(list.getTotalEnrolled());
                    if (remainingSlot > 0) {
                        AppUtils.showViews(holder.remainingSlotView, holder.joinButton);
                        holder.remainingSlotView.setText(String.valueOf(remainingSlot) + " slots remaining");
                        holder.remainingSlotView.setTextColor(Color.parseColor("#000000"));
                    } else {
                        AppUtils.hideViews(holder.remainingSlotView, holder.joinButton);
                    }
                }

                // This runs after the slot branch so it overrides whatever that branch showed for
                // the count.
                if (AppApplication.packageName.equals("com.example.coachapp")) {
                    AppUtils.hideViews(holder.remainingSlotView);
                }

                // Comes last so that, in "checkIn" mode, the join label stays hidden whichever
                // slot branch ran above.
                if (mode.equalsIgnoreCase("checkIn")) {
                    AppUtils.hideViews(holder.joinButton);
                }

                if (showDays) {
                    if (list.getDaysSelected() != null && !list.getDaysSelected().equalsIgnoreCase("")) {
                        AppUtils.showViews(holder.batchDaysView);
                        String days = list.getDaysSelected();
                        // Only these three exact comma lists are shortened, ignoring case. Any
                        // other list, such as "Monday,Wednesday", is shown as given after "Days:
                        // ".
                        if (days.equalsIgnoreCase("Monday,Tuesday,Wednesday,Thursday,Friday,Saturday,Sunday")) {
                            days = "Monday to Sunday";
                        }
                        if (days.equalsIgnoreCase("Monday,Tuesday,Wednesday,Thursday,Friday,Saturday")) {
                            days = "Monday to Saturday";
                        }
                        if (days.equalsIgnoreCase("Monday,Tuesday,Wednesday,Thursday,Friday,Sunday")) {
                            days = "Monday to Friday and Sunday";
                        }
                        holder.batchDaysView.setText("Days: " + days);
                    } else {
                        AppUtils.hideViews(holder.batchDaysView);
                    }
                    if (list.getServiceName() != null && !list.getServiceName().equalsIgnoreCase("")) {
                        AppUtils.showViews(holder.serviceNameView);
                        holder.serviceNameView.setText(list.getServiceName());
                    } else {
                        AppUtils.hideViews(holder.serviceNameView);
                    }
                } else {
                    // When showDays is false, days and service name are hidden even if the batch
                    // has them.
                    AppUtils.hideViews(holder.batchDaysView, holder.serviceNameView);
                }
                // The adapter position at bind time is stored as the tag, and the click listeners
                // read it back to find the batch. A new listener object is attached on every bind.
                holder.cardContainer.setTag(position);
                holder.cardContainer.setOnClickListener(new SlotClickListener(this));
                holder.joinButton.setTag(position);
                holder.joinButton.setOnClickListener(new JoinButtonClickListener(this));
            } catch (Exception ex) {
                // Any exception only gets logged. Every step after the failing one is skipped,
                // including attaching the click listeners, so that card keeps whatever views and
                // listeners it had from an earlier bind.
                AppLog.logError(ex.getLocalizedMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Throws if the adapter was built with a null list; onCreateView avoids this by
            // passing an empty list instead.
            return batches.size();
        }

        /**
         * Looks up the card's views once per holder, so rebinding reuses them without further
         * findViewById calls.
         */
        public class SlotViewHolder extends RecyclerView.ViewHolder {

            public CardView cardContainer;
            public TextView batchNameView, batchDaysView, batchTimeView,
                    remainingSlotView, serviceNameView, joinButton;
            public ImageView batchImage;

            public SlotViewHolder(View view) {
                super(view);

                cardContainer = view.findViewById(R.id.container);
                batchImage = view.findViewById(R.id.imgBatch);
                joinButton = view.findViewById(R.id.lblJoinBatch);
                batchNameView = view.findViewById(R.id.lblBatchName);
                batchTimeView = view.findViewById(R.id.lblBatchTime);
                batchDaysView = view.findViewById(R.id.lblBatchDays);
                serviceNameView = view.findViewById(R.id.lblService);
                remainingSlotView = view.findViewById(R.id.lblRemainingSlot);

                // Fonts are applied once when the holder is created, not on each bind.
                AppUtils.setSemiBoldFont(context, batchNameView);
                AppUtils.setRegularFont(context, batchTimeView, remainingSlotView);
            }

        }

        /**
         * Handles taps on the whole card. In "checkIn" mode any batch asks for selection.
         * Otherwise a dialog opens only when both the full and booked flags equal "0", so a null
         * or other value makes the tap do nothing.
         */
        public class SlotClickListener implements View.OnClickListener {
            public final BatchSlotAdapter adapter;

            public SlotClickListener(BatchSlotAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onClick(View view) {
                String msg = "";
                // The tag was set as an Integer in onBindViewHolder, and this cast unboxes it; a
                // view without that tag would throw here.
                int tag = (int) view.getTag();
                BatchList list = adapter.batches.get(tag);
                // A null batch name leaves msg empty, so the prompt reads "Are you sure you want
                // to select ?".
                if (adapter.mode.equalsIgnoreCase("checkIn")) {
                    if (list.getBatchName() != null) {
                        msg = list.getBatchName();
                    }
                    AppUtils.showConfirmDialog(BatchSlotSheet.this.getContext(), "Are you sure you want to select " +
                            msg + "?", "Alert", "Yes", "No", new SelectConfirmListener(this, list));
                } else if (list.getBatchFull() != null && list.getBatchFull().equalsIgnoreCase("0") &&
                        list.getBatchBooked() != null && list.getBatchBooked().equalsIgnoreCase("0")) {
                    if (list.getBatchName() != null) {
                        msg = list.getBatchName();
                    }
                    AppUtils.showConfirmDialog(BatchSlotSheet.this.getContext(), "Are you sure you want to join " +
                            msg + "?", "Alert", "Yes", "No", new JoinConfirmListener(this, list));
                }
            }
        }

        /**
         * Handles taps on the join label. It applies the same flag test as a card tap outside
         * "checkIn" mode, but it has no check-in branch.
         */
        public class JoinButtonClickListener implements View.OnClickListener {
            public final BatchSlotAdapter adapter;

            public JoinButtonClickListener(BatchSlotAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onClick(View view) {
                String msg = "";
                int tag = (int) view.getTag();
                BatchList list = adapter.batches.get(tag);
                // Both flags must be non-null and equal "0"; a batch whose flags are null shows a
                // count from capacity in the card, but tapping its join label opens no dialog.
                if (list.getBatchFull() != null && list.getBatchFull().equalsIgnoreCase("0") &&
                        list.getBatchBooked() != null && list.getBatchBooked().equalsIgnoreCase("0")) {
                    if (list.getBatchName() != null) {
                        msg = list.getBatchName();
                    }
                    AppUtils.showConfirmDialog(BatchSlotSheet.this.getContext(), "Are you sure you want to join " +
                            msg + "?", "Alert", "Yes", "No", new JoinButtonConfirmListener(this, list));
                }
            }
        }

        /**
         * Confirms a join that started from a card tap outside "checkIn" mode.
         */
        public class JoinConfirmListener implements DialogInterface.OnClickListener {
            public final SlotClickListener parent;
            public final BatchList batch;

            public JoinConfirmListener(SlotClickListener parent, BatchList batch) {
                this.parent = parent;
                this.batch = batch;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any other button leaves the sheet open and reports nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Reports the id before dismissing. selectListener is null once the sheet has
                    // detached, so this call needs the sheet to still be attached when the dialog
                    // answer arrives.
                    BatchSlotSheet.this.selectListener.onBatchSelected(batch.getBatchId());
                    BatchSlotSheet.this.dismiss();
                }
            }
        }

        /**
         * Confirms a selection that started from a card tap in "checkIn" mode; the batch id is
         * reported the same way as for a join.
         */
        public class SelectConfirmListener implements DialogInterface.OnClickListener {
            public final SlotClickListener parent;
            public final BatchList batch;

            public SelectConfirmListener(SlotClickListener parent, BatchList batch) {
                this.parent = parent;
                this.batch = batch;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only BUTTON_POSITIVE selects.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // As with a join, the id goes to the host and then the sheet dismisses itself,
                    // which in turn runs onDetach and clears selectListener.
                    BatchSlotSheet.this.selectListener.onBatchSelected(batch.getBatchId());
                    BatchSlotSheet.this.dismiss();
                }
            }
        }

        /**
         * Confirms a join that started from the join label rather than the card.
         */
        public class JoinButtonConfirmListener implements DialogInterface.OnClickListener {
            public final JoinButtonClickListener parent;
            public final BatchList batch;

            public JoinButtonConfirmListener(JoinButtonClickListener parent, BatchList batch) {
                this.parent = parent;
                this.batch = batch;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only BUTTON_POSITIVE joins. Other buttons do nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Same report-then-dismiss order as the other confirm listeners, so the host
                    // receives the id while the sheet is still attached.
                    BatchSlotSheet.this.selectListener.onBatchSelected(batch.getBatchId());
                    BatchSlotSheet.this.dismiss();
                }
            }
        }

    }
}
