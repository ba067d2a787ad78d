/*
 * Shows a dialog listing delivery slots for a subscription and hands the chosen slots back to the
 * hosting activity. Slot data and the selection list live in static fields that callers assign
 * before showing the dialog. The options go to DeliverySlotsAdapter together with the same
 * selection list. On submit or close, the selection is checked against the allowed count, passed
 * to the activity's onSubscriptionSelected, and the dialog is dismissed. The listener is resolved
 * on attach from the parent fragment or host context and cleared on detach.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSelectedStoreListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSlotDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.EcommerceSubscribeProductActivity;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter.DeliverySlotsAdapter;

import java.util.List;

public class DeliverySlotFilterSheet extends DialogFragment {

    public DeliverySlotSheetListener listener;
    public ImageView closeButton;
    public TextView headingText,emptyText;
    public RecyclerView slotList;
    public Button submitButton;
    /**
     * Slot options and the maximum selection count; read in onCreateView and in both click
     * handlers, so it must be set before the dialog is created.
     */
    public static SubscriptionSlotDO subscriptionSlot;
    /**
     * Selection list given to the adapter and later to the activity; when null or empty, the count
     * check is skipped and it is passed on unchanged.
     */
    public static List<SubscriptionSelectedStoreListDO.SubscriptionSelectedStoreList> selectedSlots;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment, when present, takes priority over the host context as listener;
        // whichever is used must implement DeliverySlotSheetListener or the cast throws
        // ClassCastException.
        Fragment parent = getParentFragment();
        if (parent != null) {
            listener = (DeliverySlotSheetListener) parent;
        } else {
            listener = (DeliverySlotSheetListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, which is why it sits in onCreate rather
        // than onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogBottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_delivery_filter_sheet, container, false);
        try {
            closeButton = view.findViewById(R.id.imgClose);
            headingText = view.findViewById(R.id.txtScreenHeading);
            slotList = (RecyclerView) view.findViewById(R.id.rvFilter);
            emptyText = (TextView) view.findViewById(R.id.lblNoFound);
            submitButton = (Button) view.findViewById(R.id.btnSubmit);

            headingText.setText("Select Delivery Slot");

            // A null or empty slot list shows the "no slot" message in place of the list.
            if(subscriptionSlot.getDeliverySlot()!=null && subscriptionSlot.getDeliverySlot().size()>0){
                AppUtils.hideViews(emptyText);
                AppUtils.showViews(slotList);
                // Set Adapter
                DeliverySlotsAdapter adapter = new DeliverySlotsAdapter(this.getContext(), subscriptionSlot.getDeliverySlot(),selectedSlots);
                slotList.setLayoutManager(new LinearLayoutManager(this.getContext()));
                slotList.setNestedScrollingEnabled(false);
                slotList.setHasFixedSize(true);
                slotList.setAdapter(adapter);
            }else{
                AppUtils.hideViews(slotList);
                AppUtils.showViews(emptyText);
                emptyText.setText("No delivery slot found.");
            }

            //START-EVENTS
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectedSlots!=null && selectedSlots.size()>0) {
                        // The limit defaults to 2 when the data gives none. With a limit string of
                        // "3", four selected slots show the error and keep the dialog open, while
                        // three pass.
                        int totalSlotSelected = 2;
                        if(subscriptionSlot.getTotalSlotSelect()!=null && !subscriptionSlot.getTotalSlotSelect().equalsIgnoreCase("")) {
                            totalSlotSelected = Integer.parseInt(subscriptionSlot.getTotalSlotSelect());
                        }
                        if(selectedSlots.size()>totalSlotSelected){
                            AppUtils.showErrorToast(getContext(),"Please select only "+String.valueOf(totalSlotSelected)+" delivery slots.");
                            return;
                        }
                    }
                    ((EcommerceSubscribeProductActivity) listener).onSubscriptionSelected(selectedSlots);
                    dismiss();
                }
            });
            // Closing runs the same limit check and callback as submit, so the close icon also
            // delivers the selection and is blocked while too many slots are chosen.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectedSlots!=null && selectedSlots.size()>0) {
                        int totalSlotSelected = 2;
                        if(subscriptionSlot.getTotalSlotSelect()!=null && !subscriptionSlot.getTotalSlotSelect().equalsIgnoreCase("")) {
                            totalSlotSelected = Integer.parseInt(subscriptionSlot.getTotalSlotSelect());
                        }
                        if(selectedSlots.size()>totalSlotSelected){
                            AppUtils.showErrorToast(getContext(),"Please select only "+String.valueOf(totalSlotSelected)+" delivery slots.");
                            return;
                        }
                    }
                    ((EcommerceSubscribeProductActivity) listener).onSubscriptionSelected(selectedSlots);
                    dismiss();
                }
            });
            //END-EVENTS

        } catch (Exception ex) {
            // Setup errors are logged rather than rethrown, and the inflated view is returned
            // either way.
            AppLog.logError(ex.getLocalizedMessage());
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Drops the host reference so the detached dialog no longer holds the activity or
        // fragment.
        listener = null;
        super.onDetach();
    }

    /**
     * Has no methods; hosts implement it so the attach-time cast succeeds, and the callback itself
     * is reached through the activity cast.
     */
    public interface DeliverySlotSheetListener {

    }
}
