/*
 * Binds a list of CartList entries to cart rows in a RecyclerView. onCreateViewHolder inflates
 * each row, CartViewHolder looks up its views once, and onBindViewHolder fills in the image, name,
 * category, quantity, variant and price for the item at a position. Each clickable view gets the
 * row position as its tag plus a new listener object that holds this adapter. Those listeners read
 * the tag back to index into the public items list, so items must keep the order the rows were
 * bound in. A binding error is caught and logged for that row alone.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.ecommerce.CartList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    /**
     * Used for inflation, image loading and resource lookup, and by the click listeners to start
     * activities.
     */
    public Context context;
    /**
     * The constructor keeps the caller's list by reference, and the listeners index into this same
     * list.
     */
    public List<CartList> items;
    public CartActionListener listener;

    public CartAdapter(Context context, List<CartList> items, CartActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public interface CartActionListener {

    }

    @Override
    public int getItemCount() {
        // Row count follows the list's current size, so changes to the shared list appear once the
        // caller notifies the adapter.
        return items.size();
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        // Any exception while binding is logged and swallowed. The row then keeps whatever was set
        // before the failure, which can include values from a recycled row.
        try {

            CartList item = items.get(position);

            /*Product Image*/
            if (item.getProductVariantImg() != null && !item.getProductVariantImg().equalsIgnoreCase("") && !item.getProductVariantImg().equalsIgnoreCase("https://www.storefront.example/static/")) {
                // An image loads only when its address is non-null, non-empty and not just the
                // bare static base path. Anything else shows the placeholder, which also replaces
                // a recycled row's previous image.
                AppUtils.loadImage(context, holder.productImage, item.getProductVariantImg());
            } else {
                holder.productImage.setImageResource(R.drawable.image_placeholder);
            }

            /*Product Name*/
            if (item.getProductName() != null && !item.getProductName().equalsIgnoreCase("") ) {
                // Each show/hide pair sets visibility in both directions because holders are
                // reused: a view hidden for an earlier item must be shown again.
                AppUtils.showViews(holder.productNameText);
                holder.productNameText.setText(item.getProductName());
            } else {
                AppUtils.hideViews(holder.productNameText);
            }

            /*Category Name*/
            if (item.getProductCategoryName() != null && !item.getProductCategoryName().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.categoryText);
                holder.categoryText.setText(item.getProductCategoryName());
            } else {
                AppUtils.hideViews(holder.categoryText);
            }

            /*Quantity*/
            if(item.getQuantity() != null && ! item.getQuantity().equalsIgnoreCase("")){
                holder.quantityText.setText(item.getQuantity());
            } else {
                // A null or empty quantity is displayed as 1.
                holder.quantityText.setText("1");
            }

            // for Food delivery app
            if(context.getResources().getString(R.string.ECOMMERCE_FOOD_DELIVERY_APP).equalsIgnoreCase("1")){
                /*Product Variant Name*/
                if(item.getProductVariantSizeName() != null && ! item.getProductVariantSizeName().equalsIgnoreCase("")){
                    // This branch runs when the ECOMMERCE_FOOD_DELIVERY_APP string resource equals
                    // "1". Only the size name is used here, passed together with the quantity
                    // through AppUtils.formatWeightTotal.
                    AppUtils.showViews(holder.variantText);
                    holder.variantText.setText(item.getProductVariantSizeName());
                    holder.variantText.setText(AppUtils.formatWeightTotal(item.getProductVariantSizeName(),item.getQuantity()));
                } else {
                    AppUtils.hideViews(holder.variantText);
                }
            } else {
                /*Product Variant Color Name*/
                StringBuilder sb = new StringBuilder();
                // Outside food-delivery mode, color and size are joined on one line. Color "Red"
                // with size "XL" gives "Red , XL", and either one alone appears without the
                // separator.
                if(item.getProductVariantColorName() != null && ! item.getProductVariantColorName().equalsIgnoreCase("")){
                    sb.append(item.getProductVariantColorName());
                }

                /*Product Variant Size Name*/
                if(item.getProductVariantSizeName() != null && ! item.getProductVariantSizeName().equalsIgnoreCase("")){
                    if(sb.length() > 0){
                        // Only under one specific application package name does the size go
                        // through AppUtils.formatWeightTotal with the quantity; every other
                        // package shows the raw size name.
                        if(AppApplication.packageName.equalsIgnoreCase("com.example.partnerstore")){
                            sb.append(" , " + AppUtils.formatWeightTotal(item.getProductVariantSizeName(),item.getQuantity()));
                        } else {
                            sb.append(" , " + item.getProductVariantSizeName());
                        }
                    } else {
                        if(AppApplication.packageName.equalsIgnoreCase("com.example.partnerstore")){
                            sb.append(AppUtils.formatWeightTotal(item.getProductVariantSizeName(),item.getQuantity()));
                        } else {
                            sb.append(item.getProductVariantSizeName());
                        }
                    }
                }

                // With neither color nor size present, the builder stays empty and the view is
                // hidden.
                if(sb.length() > 0){
                    AppUtils.showViews(holder.variantText);
                    holder.variantText.setText(sb);
                } else {
                    AppUtils.hideViews(holder.variantText);
                }
            }

            String currencyUnicode=item.getCurrencyUnicode();
            // The symbol comes from the item's unicode field via AppUtils.getCurrencySymbol and is
            // prefixed to the total. A symbol "$" and a total "250" show "$250".
            String currency= AppUtils.getCurrencySymbol(currencyUnicode);

            if(item.getTotalPrice() != null && ! item.getTotalPrice().equalsIgnoreCase("")){
                AppUtils.showViews(holder.priceText);
                holder.priceText.setText(currency+item.getTotalPrice());
            } else {
                AppUtils.hideViews(holder.priceText);
            }


            // Positions are stored as view tags and read back by each listener, and a new listener
            // instance is attached on every bind.
            holder.deleteButton.setTag(position);
            holder.deleteButton.setOnClickListener(new CartDeleteClickListener(this));

            holder.quantityMinusButton.setTag(position);
            // The quantity listeners also receive the holder, which gives them direct access to
            // this row's views.
            holder.quantityMinusButton.setOnClickListener(new CartQuantityDecrementListener(this,holder));

            holder.quantityPlusButton.setTag(position);
            holder.quantityPlusButton.setOnClickListener(new CartQuantityIncrementListener(this,holder));

            holder.container.setTag(position);
            holder.container.setOnClickListener(new CartProductClickListener(this));

        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and attachToRoot false, because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_cart_list_raw, parent, false);
        CartViewHolder viewHolder = new CartViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Caches the view lookups for one row. The quantity layout lookup is held only in a local
     * variable, not kept as a field.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;
        public TextView productNameText;
        public TextView categoryText;
        public TextView quantityMinusButton;
        public TextView quantityPlusButton;
        public TextView quantityText;
        public TextView priceText;
        public ImageView deleteButton;
        public CardView container;
        public TextView variantText;

        public CartViewHolder(View itemView) {
            super(itemView);

            container = (CardView) itemView.findViewById(R.id.container);
            productImage = (ImageView) itemView.findViewById(R.id.imgProduct);
            productNameText = (TextView) itemView.findViewById(R.id.lblProductName);
            categoryText = (TextView) itemView.findViewById(R.id.lblProductCategory);
            LinearLayout quantityLayout = (LinearLayout) itemView.findViewById(R.id.lytQty);
            quantityMinusButton = (TextView) itemView.findViewById(R.id.imgPoductQtyMinus);
            quantityPlusButton = (TextView) itemView.findViewById(R.id.imgPoductQtyPlus);
            quantityText = (TextView) itemView.findViewById(R.id.lblQty);
            priceText = (TextView) itemView.findViewById(R.id.lblPrice);
            deleteButton = (ImageView) itemView.findViewById(R.id.imgDelete);
            variantText = (TextView)itemView.findViewById(R.id.lblProductVariant);
        }
    }
}
