/*
 * Shows a bottom sheet with a list of delivery-status strings so the host can filter its order
 * history. The static filterOptions list supplies the rows, and onAttach resolves the host as
 * DeliveryFilterListener. The inner DeliveryFilterAdapter binds each status to a row.
 * DeliveryFilterClickListener handles taps on those rows and reaches this sheet through the
 * adapter's sheet field. Unlike the address sheet there is no empty-state view, so an empty list
 * just shows no rows.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class DeliveryFilterSheet extends BottomSheetDialogFragment {

    /**
     * Static and shared by every instance. It must be set before the view is created, because the
     * adapter keeps this reference and getItemCount calls size() on it.
     */
    public static List<String> filterOptions;
    public ImageView closeButton;
    public RecyclerView recyclerView;

    /**
     * Set in onAttach and cleared in onDetach. DeliveryFilterListener declares no methods; the
     * click listener casts this field to OrderHistoryListActivity to reach the host's fields.
     */
    public DeliveryFilterListener listener;

    public interface DeliveryFilterListener {

    }

    /**
     * A parent fragment takes priority over the activity. Either one must implement
     * DeliveryFilterListener, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context parentContext) {

        super.onAttach(parentContext);
        final Fragment parentFrag = this.getParentFragment();
        if (parentFrag != null) {
            this.listener = (DeliveryFilterListener) parentFrag;
        } else {
            this.listener = (DeliveryFilterListener) parentContext;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_delivery_filter_sheet, container, false);
        try {
            closeButton = (ImageView) view.findViewById(R.id.imgClose);
            recyclerView = (RecyclerView) view.findViewById(R.id.rvFilter);

            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DeliveryFilterSheet.this.dismiss();
                }
            });

            DeliveryFilterAdapter deliveryFilterAdapter = new DeliveryFilterAdapter(getContext(), filterOptions);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(deliveryFilterAdapter);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return view;
    }

    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    /**
     * Maps the list of status strings to rows. Each row shows its string as-is and passes its
     * position to the click listener through the view tag.
     */
    public class DeliveryFilterAdapter extends RecyclerView.Adapter {

        // Owning sheet, reached by the item click listener class
        public final DeliveryFilterSheet sheet = DeliveryFilterSheet.this;
        public Context context;
        public List<String> options;

        public DeliveryFilterAdapter(Context context, List<String> options) {
            this.context = context;
            this.options = options;
        }

        public int getItemCount() {
            return this.options.size();
        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            DeliveryFilterViewHolder deliveryFilterViewHolder = (DeliveryFilterViewHolder) viewHolder;
            try {
                String status = this.options.get(position);
                deliveryFilterViewHolder.statusText.setText(status);
                // The position is autoboxed to an Integer tag, which DeliveryFilterClickListener
                // unboxes: a tap on the third row reads options.get(2).
                deliveryFilterViewHolder.container.setTag(position);
                deliveryFilterViewHolder.container.setOnClickListener(new DeliveryFilterClickListener(this));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DeliveryFilterViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_delivery_filter_list_raw, viewGroup, false));
        }

        public class DeliveryFilterViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout container;
            public TextView statusText;

            public DeliveryFilterViewHolder(View view) {
                super(view);
                this.container = (LinearLayout) view.findViewById(R.id.container);
                this.statusText = (TextView) view.findViewById(R.id.lblDeliveryStatus);
            }
        }
    }
}
