/*
 * Binds a customer's past order lines to cards in a list. Each card shows only the fields its
 * order line has and hides the rest. It then resizes or hides the grouping layouts based on which
 * of their children ended up visible, so the field checks must run before the layout checks that
 * read them. Card, skip and modify taps go to separate listener objects, and each tapped view
 * carries the row position in its tag. Any exception while binding one card is logged and ends
 * that card's binding.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.ecommerce.CartList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;
import java.util.Date;

public class OrderHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, load images and read resources such as strings and colours.
     */
    public Context context;
    public ArrayList<CartList> cartLists;
    public OrderActionListener listener;

    public OrderHistoryAdapter(Context context, ArrayList<CartList> cartLists, OrderActionListener listener) {
        this.context = context;
        this.cartLists = cartLists;
        this.listener = listener;
    }

    public interface OrderActionListener {
    }

    @Override
    public int getItemCount() {
        return cartLists.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast selects the overload below that takes OrderViewHolder, because Java picks the
        // more specific parameter type, so this call does not recurse. Every holder comes from
        // onCreateViewHolder, so the cast holds.
        onBindViewHolder(((OrderViewHolder) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Rows are inflated against the parent for layout parameters but not attached, because
        // RecyclerView attaches them itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_history_list_raw, parent, false);
        return new OrderViewHolder(view);
    }

    public void onBindViewHolder(OrderViewHolder holder, int position) {
        try {
            CartList cartList = cartLists.get(position);

            // Skip/modify actions are only offered in one specific app build
            if (AppApplication.packageName.equals("com.example.partnerapp"))
                AppUtils.showViews(holder.skipModifyLayout);
            else
                AppUtils.hideViews(holder.skipModifyLayout);

            // An image URL that is null, empty or equal to the bare static-folder URL counts as
            // missing. In that case the placeholder drawable is set, which also replaces any image
            // left on a recycled card.
            if (cartList.getProductVariantImg() != null && !cartList.getProductVariantImg().equalsIgnoreCase("")
                    && !cartList.getProductVariantImg().equalsIgnoreCase("https://www.shop.example/static/")) {

                AppUtils.loadImageWithOption(context, holder.productImage, cartList.getProductVariantImg(), true);
            } else {
                holder.productImage.setImageResource(R.drawable.image_placeholder);
            }

            if (cartList.getProductName() != null && !cartList.getProductName().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.productName);
                holder.productName.setText(cartList.getProductName());
            } else {
                AppUtils.hideViews(holder.productName);
            }

            // When this string resource is "1", only the size name is shown; otherwise colour and
            // size are joined.
            if (context.getResources().getString(R.string.ECOMMERCE_FOOD_DELIVERY_APP).equalsIgnoreCase("1")) {
                if (cartList.getProductVariantSizeName() != null && !cartList.getProductVariantSizeName().equalsIgnoreCase("")) {
                    AppUtils.showViews(holder.productVariant);
                    holder.productVariant.setText(cartList.getProductVariantSizeName());
                } else {
                    AppUtils.hideViews(holder.productVariant);
                }
            } else {
                // Colour and size are joined with " , " when both exist, so colour Red and size M
                // give "Red , M". With only one, the text is that value alone; with neither, the
                // label is hidden.
                StringBuilder productVariants = new StringBuilder();
                if (cartList.getProductVariantColorName() != null && !cartList.getProductVariantColorName().equalsIgnoreCase("")) {
                    productVariants.append(cartList.getProductVariantColorName());
                }
                if (cartList.getProductVariantSizeName() != null && !cartList.getProductVariantSizeName().equalsIgnoreCase("")) {
                    if (productVariants.length() > 0) {
                        productVariants.append(" , " + cartList.getProductVariantSizeName());
                    } else {
                        productVariants.append(cartList.getProductVariantSizeName());
                    }
                }
                if (productVariants.length() > 0) {
                    AppUtils.showViews(holder.productVariant);
                    holder.productVariant.setText(productVariants);
                } else {
                    AppUtils.hideViews(holder.productVariant);
                }
            }

            if (cartList.getQuantity() != null && !cartList.getQuantity().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.productQuantity);
                holder.productQuantity.setText("Quantity : " + cartList.getQuantity());
            } else {
                AppUtils.hideViews(holder.productQuantity);
            }

            // The symbol is looked up from the order line's currency value and prefixed to the
            // total, so a symbol "$" and a total "250" show "$250".
            String currencySymbol = AppUtils.getCurrencySymbol(cartList.getCurrencyUnicode());
            if (cartList.getTotalPrice() != null && !cartList.getTotalPrice().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.price);
                holder.price.setText(currencySymbol + cartList.getTotalPrice());
            } else {
                AppUtils.hideViews(holder.price);
            }

            // Payment codes are compared case-insensitively. PI shows Paid in blue, PD shows
            // Pending in the error-toast colour, and CN and FL show Cancelled and Failed in red. A
            // null or any other code hides the label.
            if (cartList.getPaymentStatus() != null && cartList.getPaymentStatus().equalsIgnoreCase("PI")) {
                AppUtils.showViews(holder.paymentStatus);
                holder.paymentStatus.setText("Payment Status: Paid");
                holder.paymentStatus.setTextColor(context.getResources().getColor(R.color.blue));
            } else if (cartList.getPaymentStatus() != null && cartList.getPaymentStatus().equalsIgnoreCase("PD")) {
                AppUtils.showViews(holder.paymentStatus);
                holder.paymentStatus.setText("Payment Status: Pending");
                holder.paymentStatus.setTextColor(context.getResources().getColor(R.color.errorToast));
            } else if (cartList.getPaymentStatus() != null && cartList.getPaymentStatus().equalsIgnoreCase("CN")) {
                AppUtils.showViews(holder.paymentStatus);
                holder.paymentStatus.setText("Payment Status: Cancelled");
                holder.paymentStatus.setTextColor(context.getResources().getColor(R.color.red));
            } else if (cartList.getPaymentStatus() != null && cartList.getPaymentStatus().equalsIgnoreCase("FL")) {
                AppUtils.showViews(holder.paymentStatus);
                holder.paymentStatus.setText("Payment Status: Failed");
                holder.paymentStatus.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                AppUtils.hideViews(holder.paymentStatus);
            }

            // This reads visibility set just above, so it must stay after the price and payment
            // blocks. The price row hides only when both of its labels are hidden.
            if (holder.price.getVisibility() == View.VISIBLE || holder.paymentStatus.getVisibility() == View.VISIBLE) {
                AppUtils.showViews(holder.priceLayout);
            } else {
                AppUtils.hideViews(holder.priceLayout);
            }

            if (cartList.getProductStoreName() != null && !cartList.getProductStoreName().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.storeName);
                holder.storeName.setText(cartList.getProductStoreName());
            } else {
                AppUtils.hideViews(holder.storeName);
            }

            // The empty check matters because the capitalising step below takes the first
            // character, which needs a status of at least one character.
            if (cartList.getDeliveryStatus() != null && !cartList.getDeliveryStatus().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.deliveryStatus);
                // Only the first letter is upper case, so "DELIVERED" becomes "Delivered". The raw
                // value is still used for the colour checks below.
                String deliveryStatus = cartList.getDeliveryStatus().substring(0, 1).toUpperCase() + cartList.getDeliveryStatus().substring(1).toLowerCase();
                holder.deliveryStatus.setText("Delivery Status: " + deliveryStatus);
                // CANCEL and PENDING are shown in red, and every other non-empty status is shown
                // in blue.
                if (cartList.getDeliveryStatus() != null && cartList.getDeliveryStatus().equalsIgnoreCase("CANCEL")) {
                    holder.deliveryStatus.setTextColor(context.getResources().getColor(R.color.red));
                } else if (cartList.getDeliveryStatus() != null && cartList.getDeliveryStatus().equalsIgnoreCase("PENDING")) {
                    holder.deliveryStatus.setTextColor(context.getResources().getColor(R.color.red));
                } else
                    holder.deliveryStatus.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                AppUtils.hideViews(holder.deliveryStatus);
            }

            if (cartList.getOrderDate() != null && !cartList.getOrderDate().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.orderDate);
                holder.orderDate.setText("Ordered on " + cartList.getOrderDate());
            } else {
                AppUtils.hideViews(holder.orderDate);
            }

            if (cartList.getDeliveryDate() != null && !cartList.getDeliveryDate().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.deliveryDate);
                holder.deliveryDate.setText("Delivered on " + cartList.getDeliveryDate());
            } else {
                AppUtils.hideViews(holder.deliveryDate);
            }

            // With both dates, the row gets weight sum 1 and a divider between them. With one
            // date, the weight sum drops to 0.5 and the divider is hidden. With neither, the whole
            // row hides.
            if (holder.orderDate.getVisibility() == View.VISIBLE && holder.deliveryDate.getVisibility() == View.VISIBLE) {
                holder.deliveryLayout.setWeightSum(1);
                AppUtils.showViews(holder.deliveryLayout, holder.divider);
            } else if (holder.orderDate.getVisibility() == View.VISIBLE || holder.deliveryDate.getVisibility() == View.VISIBLE) {
                holder.deliveryLayout.setWeightSum(0.5f);
                AppUtils.showViews(holder.deliveryLayout);
                AppUtils.hideViews(holder.divider);
            } else {
                AppUtils.hideViews(holder.deliveryLayout);
            }

            // Once a delivery date is shown, no expected-delivery text is needed. Otherwise the
            // slot date, if any, is read as year-month-day and shown as day, short month name and
            // year.
            if (holder.deliveryDate.getVisibility() == View.VISIBLE) {
                AppUtils.hideViews(holder.deliveredText);
            } else if (cartList.getSlotDate() != null && !cartList.getSlotDate().equalsIgnoreCase("")) {
                Date parsedDate = AppUtils.parseDate(cartList.getSlotDate(), "yyyy-MM-dd");
                String expectedDate = AppUtils.formatDate(parsedDate, "dd MMM, yyyy");
                AppUtils.showViews(holder.deliveredText);
                // The sentence depends on which slot times exist. Both give "between start To
                // end", only a start gives "onwards start", only an end gives "before end", and
                // none gives just the date. For example, a start of 10:00 and an end of 12:00 give
                // "... between 10:00 To 12:00."
                if (cartList.getSlotStartTime() != null && !cartList.getSlotStartTime().equalsIgnoreCase("")
                        && cartList.getSlotEndTime() != null && !cartList.getSlotEndTime().equalsIgnoreCase("")) {
                    holder.deliveredText.setText("Delivery by " + expectedDate + " between " + cartList.getSlotStartTime() + " To " + cartList.getSlotEndTime() + ".");
                } else if (cartList.getSlotStartTime() != null && !cartList.getSlotStartTime().equalsIgnoreCase("")) {
                    holder.deliveredText.setText("Delivery by " + expectedDate + " onwards " + cartList.getSlotStartTime() + ".");
                } else if (cartList.getSlotEndTime() != null && !cartList.getSlotEndTime().equalsIgnoreCase("")) {
                    holder.deliveredText.setText("Delivery by " + expectedDate + " before " + cartList.getSlotEndTime() + ".");
                } else {
                    holder.deliveredText.setText("Delivery by " + expectedDate + ".");
                }
            } else {
                AppUtils.hideViews(holder.deliveredText);
            }


            // Each tap target stores this position as its tag and gets a new listener object
            // holding this adapter, so the order line can be found from the tapped view.
            holder.container.setTag(position);
            holder.container.setOnClickListener(new CartDetailsClickListener(this));

            holder.skipButton.setTag(position);
            holder.skipButton.setOnClickListener(new OrderSkipClickListener(this));

            holder.modifyButton.setTag(position);
            holder.modifyButton.setOnClickListener(new OrderModifyClickListener(this));

        } catch (Exception ex) {
            // The exception is logged and swallowed, so one failing order line leaves only its own
            // card partly bound while the list keeps working.
            AppLog.logError(ex.getLocalizedMessage());
        }
    }


    /**
     * Looks up the card's views once per inflated card, so binding only sets their values.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public CardView container;
        public ImageView productImage;
        public TextView productName, productVariant, productQuantity, price, paymentStatus, storeName, orderDate, deliveryDate, deliveryStatus, deliveredText, skipButton, modifyButton;
        public LinearLayout deliveryLayout, skipModifyLayout;
        public RelativeLayout priceLayout;
        public View divider;

        public OrderViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            productImage = itemView.findViewById(R.id.imgProduct);
            productName = itemView.findViewById(R.id.lblProductName);
            productVariant = itemView.findViewById(R.id.lblProductVariant);
            productQuantity = itemView.findViewById(R.id.lblProductQty);
            priceLayout = itemView.findViewById(R.id.lytPricePaymentStatus);
            price = itemView.findViewById(R.id.lblPrice);
            paymentStatus = itemView.findViewById(R.id.lblPaymentStatus);
            storeName = itemView.findViewById(R.id.lblStoreName);
            orderDate = itemView.findViewById(R.id.lblOrderDate);
            deliveryLayout = itemView.findViewById(R.id.lytOrderDelivery);
            divider = itemView.findViewById(R.id.div);
            deliveryDate = itemView.findViewById(R.id.lblDeliveryDate);
            deliveryStatus = itemView.findViewById(R.id.lblDeliveryStatus);
            deliveredText = itemView.findViewById(R.id.lblDelivered);
            skipModifyLayout = itemView.findViewById(R.id.linearSkipModify);
            skipButton = itemView.findViewById(R.id.lblSkip);
            modifyButton = itemView.findViewById(R.id.lblModify);
        }
    }
}
