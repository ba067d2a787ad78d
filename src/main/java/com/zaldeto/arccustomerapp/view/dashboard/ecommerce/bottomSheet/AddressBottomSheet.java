/*
 * Shows a bottom sheet that lists a caller-supplied set of addresses and routes the user's choices
 * back to the host fragment or activity through AddressSelectedListener. newInstance stores the
 * list and source screen in static fields, onAttach resolves the listener, and onCreateView builds
 * either an empty-state message or a RecyclerView backed by the inner AddressAdapter. Row taps are
 * handled by AddressItemClickListener and overflow-icon taps by AddressMoreClickListener; both
 * reach this sheet and its listener through the adapter's sheet field. newInstance must run before
 * the sheet's view is created, because the view reads the static list and source.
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
import com.zaldeto.arccustomerapp.model.ecommerce.AddressDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class AddressBottomSheet extends BottomSheetDialogFragment {

    /**
     * Static, so every instance shares it and it outlives any one sheet; the last newInstance call
     * sets it for all of them.
     */
    public static List<AddressDO> addresses;
    /**
     * Compared with "AddSubscription" by the adapter and by the row click listener. That value
     * hides each row's process icon and lets a row be chosen without the pincode check. It
     * defaults to empty so those equals calls do not see null unless a caller passes null.
     */
    public static String sourceScreen = "";
    /**
     * Set in onAttach and cleared in onDetach, so the click listener classes that call it expect
     * the sheet to still be attached.
     */
    public AddressSelectedListener listener;

    public TextView noDataText;
    public ImageView closeImage;
    public TextView addAddressText;
    public RecyclerView addressList;

    /**
     * Callbacks the host must implement. Every call made from this package is followed by
     * dismissing the sheet, and delete is reached only after the user confirms a dialog.
     */
    public interface AddressSelectedListener {
        public void onAddressSelected(String addressId, String fullAddress);

        public void onAddressDelete(String addressId);

        public void onEditAddress(AddressDO addressDO);

        public void onAddAddressClick();
    }

    /**
     * Only stores its arguments in the static fields and returns a fresh sheet; nothing goes into
     * the fragment arguments. A null or empty list makes the sheet show its no-data text.
     */
    public static AddressBottomSheet newInstance(List<AddressDO> list, String source) {
        addresses = list;
        sourceScreen = source;
        return new AddressBottomSheet();
    }

    /**
     * A parent fragment, when present, takes priority over the host activity as the listener.
     * Whichever it is must implement AddressSelectedListener, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            listener = (AddressSelectedListener) parentFragment;
        } else {
            listener = (AddressSelectedListener) context;
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.layout_address_list_sheet, viewGroup, false);
        try {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.mainContainer);
            TextView textView = (TextView) view.findViewById(R.id.txtScreenHeading);
            this.closeImage = (ImageView) view.findViewById(R.id.imgClose);
            this.noDataText = (TextView) view.findViewById(R.id.txtNoData);
            this.addressList = (RecyclerView) view.findViewById(R.id.rvAddress);
            this.addAddressText = (TextView) view.findViewById(R.id.txtAddAddress);
            // Reads the static list once. A null or empty list leads to the no-data text;
            // otherwise the adapter stores a reference to this same list object.
            List<AddressDO> list = addresses;
            if (list == null || list.size() <= 0) {
                AppUtils.hideViews(this.addressList);
                AppUtils.showViews(this.noDataText);
            } else {
                AppUtils.hideViews(this.noDataText);
                AppUtils.showViews(this.addressList);
                AddressAdapter addressAdapter = new AddressAdapter(getContext(), addresses);
                this.addressList.setLayoutManager(new LinearLayoutManager(getContext()));
                this.addressList.setNestedScrollingEnabled(false);
                this.addressList.setHasFixedSize(true);
                this.addressList.setAdapter(addressAdapter);
            }
            this.addAddressText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AddressBottomSheet.this.listener.onAddAddressClick();
                    AddressBottomSheet.this.dismiss();
                }
            });
            this.closeImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AddressBottomSheet.this.dismiss();
                }
            });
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
     * Binds each AddressDO to a row and attaches the click listeners. It keeps its own reference
     * to the list passed in, and item clicks index into that list.
     */
    public class AddressAdapter extends RecyclerView.Adapter {

        // Owning sheet, reached by the item click listener classes
        public final AddressBottomSheet sheet = AddressBottomSheet.this;
        public Context context;
        public List<AddressDO> addresses;

        public AddressAdapter(Context context, List<AddressDO> list) {
            this.context = context;
            this.addresses = list;
        }

        public int getItemCount() {
            return this.addresses.size();
        }

        /**
         * Each of name, mobile number and full address is hidden when null or empty and otherwise
         * shown with its text. Showing the view explicitly matters because a recycled row may have
         * been hidden for an earlier address.
         */
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) viewHolder;
            try {
                AddressDO addressDO = this.addresses.get(position);
                if (addressDO.getContactName() == null || addressDO.getContactName().equalsIgnoreCase("")) {
                    AppUtils.hideViews(addressViewHolder.nameText);
                } else {
                    AppUtils.showViews(addressViewHolder.nameText);
                    addressViewHolder.nameText.setText(addressDO.getContactName());
                }
                if (addressDO.getContactMobileNo() == null || addressDO.getContactMobileNo().equalsIgnoreCase("")) {
                    AppUtils.hideViews(addressViewHolder.contactText);
                } else {
                    AppUtils.showViews(addressViewHolder.contactText);
                    addressViewHolder.contactText.setText(addressDO.getContactMobileNo());
                }
                if (addressDO.getFullAddress() == null || addressDO.getFullAddress().equalsIgnoreCase("")) {
                    AppUtils.hideViews(addressViewHolder.addressText);
                } else {
                    AppUtils.showViews(addressViewHolder.addressText);
                    addressViewHolder.addressText.setText(addressDO.getFullAddress());
                }
                if (AddressBottomSheet.sourceScreen.equals("AddSubscription")) {
                    AppUtils.hideViews(addressViewHolder.processImage);
                }
                // The position is stored as the view tag so one listener class can serve any row:
                // the row bound at position 2 gets tag 2, and a tap there reads addresses.get(2)
                // from the adapter.
                addressViewHolder.moreImage.setTag(Integer.valueOf(position));
                addressViewHolder.moreImage.setOnClickListener(new AddressMoreClickListener(this, addressViewHolder));
                addressViewHolder.container.setTag(Integer.valueOf(position));
                addressViewHolder.container.setOnClickListener(new AddressItemClickListener(this));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new AddressViewHolder(LayoutInflater.from(this.context).inflate(R.layout.address_list_raw, viewGroup, false));
        }

        public class AddressViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout container;
            public ImageView processImage;
            public ImageView moreImage;
            public TextView nameText;
            public TextView contactText;
            public ReadMoreTextView addressText;

            public AddressViewHolder(View view) {
                super(view);
                this.container = (LinearLayout) view.findViewById(R.id.container);
                this.processImage = (ImageView) view.findViewById(R.id.imgProcess);
                this.moreImage = (ImageView) view.findViewById(R.id.imgMore);
                this.nameText = (TextView) view.findViewById(R.id.lblPersonName);
                this.contactText = (TextView) view.findViewById(R.id.lblContactNo);
                this.addressText = (ReadMoreTextView) view.findViewById(R.id.lblAddress);
            }
        }
    }
}
