/*
 * Bottom sheet that lists either colour or size variants of a product so the user can switch to
 * another variant. Callers set the static variantType and variant lists before showing it.
 * onCreateView picks ColorAdapter when variantType is "first", ignoring case, and SizeAdapter
 * otherwise. Each row's click listener receives its adapter, reaches the sheet through the
 * adapter's sheet field and the host through the sheet's listener, so the host must stay attached
 * while rows are tapped.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.ColorVarient;
import com.zaldeto.arccustomerapp.model.ecommerce.SizeVarient;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class VariantFilterSheet extends BottomSheetDialogFragment {

    public VariantSheetListener listener;
    public ImageView closeButton;
    public TextView headingText,noFoundText;
    public RecyclerView variantList;
    /**
     * Colour options shown when variantType is "first"; must be non-null then, since the adapter
     * reads its size.
     */
    public static List<ColorVarient> colorVariants;
    /**
     * Size options shown for any other variantType; must be non-null in that case.
     */
    public static List<SizeVarient> sizeVariants;
    /**
     * "first" in any letter case selects colours; null or any other value selects sizes.
     */
    public static String variantType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment is preferred over the host context; whichever is used must implement
        // VariantSheetListener or the cast throws.
        Fragment parent = getParentFragment();
        if (parent != null) {
            listener = (VariantSheetListener) parent;
        } else {
            listener = (VariantSheetListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the delivery-slot filter layout, taking only the heading, close button, list and
        // empty-text views from it.
        View view = inflater.inflate(R.layout.layout_delivery_filter_sheet, container, false);
        try {
            headingText = view.findViewById(R.id.txtScreenHeading);
            closeButton = view.findViewById(R.id.imgClose);
            variantList = (RecyclerView) view.findViewById(R.id.rvFilter);
            noFoundText = (TextView) view.findViewById(R.id.lblNoFound);
            // The empty-text view is hidden here and shown nowhere in this sheet, so an empty
            // variant list appears as a blank list.
            AppUtils.hideViews(noFoundText);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            headingText.setText("Select variants");
            // The null check guards equalsIgnoreCase; e.g. "FIRST" gives colours, while null or
            // "second" fall to sizes.
            if(variantType!=null && variantType.equalsIgnoreCase("first")){
                ColorAdapter colorAdapter = new ColorAdapter(this.getContext(), colorVariants);
                variantList.setLayoutManager(new LinearLayoutManager(this.getContext()));
                variantList.setNestedScrollingEnabled(false);
                variantList.setHasFixedSize(true);
                variantList.setAdapter(colorAdapter);
            }else{
                SizeAdapter sizeAdapter = new SizeAdapter(this.getContext(), sizeVariants);
                variantList.setLayoutManager(new LinearLayoutManager(this.getContext()));
                variantList.setNestedScrollingEnabled(false);
                variantList.setHasFixedSize(true);
                variantList.setAdapter(sizeAdapter);
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
        return view;
    }

    /**
     * Declared as an inner class so each adapter carries its sheet, which ColorItemClickListener
     * uses to reach the host and to dismiss.
     */
    public class ColorAdapter extends RecyclerView.Adapter {
        public Context context;

        public List<ColorVarient> colors;

        // Owning sheet, used by the item click listener
        public VariantFilterSheet sheet = VariantFilterSheet.this;
        public ColorAdapter(Context context, List<ColorVarient> colorList) {
            this.context = context;
            colors = colorList;
        }

        @Override
        public int getItemCount() {
            // The list is the static colorVariants passed in directly, so it must not be null when
            // the list is laid out.
            return colors.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ColorViewHolder viewHolder = (ColorViewHolder) holder;
            try {
                ColorVarient model = colors.get(position);
                // The selection tick is hidden on every bind because this sheet marks no current
                // choice; recycled rows therefore never keep a tick.
                AppUtils.hideViews(viewHolder.selectedIcon);
                // A null or blank colour name hides the label, leaving an empty but still
                // clickable row.
                if(model.getColor()!=null && !model.getColor().equalsIgnoreCase("")){
                    AppUtils.showViews(viewHolder.label);
                    viewHolder.label.setText(model.getColor());
                }else{
                    AppUtils.hideViews(viewHolder.label);
                }
                // The position stored as the tag is what the click listener reads back to find the
                // variant. Resetting it on each bind makes recycled rows point at their new item.
                viewHolder.container.setTag(position);
                // A new listener is created on each bind; it holds only this adapter.
                viewHolder.container.setOnClickListener(new ColorItemClickListener(this));
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Colour and size rows share the delivery-slot row layout, using its container, label
            // and tick views.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_delivery_filter_list_raw, parent, false);
            return new ColorViewHolder(view);
        }

        public class ColorViewHolder extends RecyclerView.ViewHolder {
            public TextView label;
            public ImageView selectedIcon;
            public LinearLayout container;
            public ColorViewHolder(@NonNull View itemView) {
                super(itemView);
                container = (LinearLayout) itemView.findViewById(R.id.container);
                label = (TextView) itemView.findViewById(R.id.lblDeliveryStatus);
                selectedIcon = (ImageView) itemView.findViewById(R.id.imgSelected);
            }
        }
    }

    /**
     * Mirrors ColorAdapter for size variants, binding getSize() as the label and
     * SizeItemClickListener on each row.
     */
    public class SizeAdapter extends RecyclerView.Adapter {
        public Context context;

        public List<SizeVarient> sizes;

        // Owning sheet, used by the item click listener
        public VariantFilterSheet sheet = VariantFilterSheet.this;
        public SizeAdapter(Context context, List<SizeVarient> sizeList) {
            this.context = context;
            sizes = sizeList;
        }

        @Override
        public int getItemCount() {
            // Reads the static sizeVariants passed in directly, which must be non-null when this
            // adapter is used.
            return sizes.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SizeViewHolder viewHolder = (SizeViewHolder) holder;
            try {
                SizeVarient model = sizes.get(position);
                AppUtils.hideViews(viewHolder.selectedIcon);
                // A null or blank size hides the label but keeps the row clickable.
                if(model.getSize()!=null && !model.getSize().equalsIgnoreCase("")){
                    AppUtils.showViews(viewHolder.label);
                    viewHolder.label.setText(model.getSize());
                }else{
                    AppUtils.hideViews(viewHolder.label);
                }
                // The position tag is refreshed on each bind so SizeItemClickListener resolves the
                // item now shown in a recycled row.
                viewHolder.container.setTag(position);
                viewHolder.container.setOnClickListener(new SizeItemClickListener(this));
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_delivery_filter_list_raw, parent, false);
            return new SizeViewHolder(view);
        }

        public class SizeViewHolder extends RecyclerView.ViewHolder {
            public TextView label;
            public ImageView selectedIcon;
            public LinearLayout container;
            public SizeViewHolder(@NonNull View itemView) {
                super(itemView);
                container = (LinearLayout) itemView.findViewById(R.id.container);
                label = (TextView) itemView.findViewById(R.id.lblDeliveryStatus);
                selectedIcon = (ImageView) itemView.findViewById(R.id.imgSelected);
            }
        }
    }

    @Override
    public void onDetach() {
        // Once cleared, a row click that still arrives would hand null to the listener's cast and
        // then fail its requireNonNull check.
        listener = null;
        super.onDetach();
    }

    /**
     * Has no methods; the host implements it only so the attach-time cast succeeds, and the click
     * listeners cast it to the product-details activity.
     */
    public interface VariantSheetListener {

    }
}
