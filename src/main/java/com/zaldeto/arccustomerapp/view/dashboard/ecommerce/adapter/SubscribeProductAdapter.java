/*
 * Fills subscription product rows using the same image, diet-type icon, name, category, variant
 * and discount rules as the cart list adapter. Every row gets a quantity label reset to "0.0". A
 * row tap goes to the inner holder, which acts only when something has assigned the public
 * listener field, since the constructor leaves it null. The holder then casts that listener to
 * EcommerceSubscribeProductActivity and reads the product from that activity's own adapter list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.Product;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.EcommerceSubscribeProductActivity;

import java.util.ArrayList;

public class SubscribeProductAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Product> products;
    /**
     * Created once from the context in the constructor and reused for every row inflation.
     */
    public LayoutInflater inflater;
    /**
     * Stays null until assigned from outside; while it is null, row taps do nothing.
     */
    public SubscribeProductListener listener;

    public SubscribeProductAdapter(Context context, ArrayList<Product> data) {
        inflater = LayoutInflater.from(context);
        this.products = data;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw.
        return products.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates SubscribeProductViewHolder
        // instances.
        SubscribeProductViewHolder holder = (SubscribeProductViewHolder) viewHolder;
        // This lookup sits outside the try, so an out-of-range position throws out of the bind
        // instead of being logged.
        final Product product = products.get(position);

        try {
            // A bare static base path means the product has no image of its own
            if (product.getProductImage() != null && !product.getProductImage().equalsIgnoreCase("") && !(product.getProductImage().equalsIgnoreCase("https://www.storefront.example/static/"))) {
                AppUtils.loadImage(context,holder.productImage,product.getProductImage());
            } else {
                holder.productImage.setImageResource(R.drawable.image_placeholder);
            }
            // "VEG", "NONVEG" and "VEGAN" map to icons ignoring case; any other value, an empty
            // value or null hides the icon.
            if (product.getProductType() != null && !product.getProductType().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.productTypeIcon);
                if (product.getProductType().equalsIgnoreCase("VEG")) {
                    holder.productTypeIcon.setImageResource(R.drawable.vegetarian_food_icon);
                } else if (product.getProductType().equalsIgnoreCase("NONVEG")) {
                    holder.productTypeIcon.setImageResource(R.drawable.non_vegetarian_food_icon);
                }else if (product.getProductType().equalsIgnoreCase("VEGAN")) {
                    holder.productTypeIcon.setImageResource(R.drawable.vegan_food_icon);
                } else {
                    AppUtils.hideViews(holder.productTypeIcon);
                }
            } else {
                AppUtils.hideViews(holder.productTypeIcon);
            }
            if (product.getProductName() != null && !product.getProductName().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.productName);
                holder.productName.setText(product.getProductName());
            } else {
                AppUtils.hideViews(holder.productName);
            }
            if (product.getProductCategoryName() != null && !product.getProductCategoryName().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.productCategory);
                holder.productCategory.setText(product.getProductCategoryName());
            } else {
                AppUtils.showViews(holder.productCategory);
            }
            // In food-delivery mode the size is shown whenever it is non-empty, whatever
            // showVariant says; this differs from the cart list adapter.
            if(context.getResources().getString(R.string.ECOMMERCE_FOOD_DELIVERY_APP).equalsIgnoreCase("1")){
                if(product.getSize() != null && !product.getSize().equalsIgnoreCase("")){
                    AppUtils.showViews(holder.productVariants);
                    holder.productVariants.setText(product.getSize());
                }else{
                    AppUtils.hideViews(holder.productVariants);
                }
            }else{
                if(product.getShowVariant() != null && product.getShowVariant().equalsIgnoreCase("1")){
                    // Example: color "Blue" and size "L" give "Blue , L", and an empty color with
                    // size "L" gives "L".
                    StringBuilder variants = new StringBuilder();
                    if(product.getColor()!=null && !product.getColor().equalsIgnoreCase("")){
                        variants.append(product.getColor());
                    }
                    if(product.getSize() !=null && !product.getSize().equalsIgnoreCase("")){
                        if(variants.length() > 0){
                            variants.append(" , " + product.getSize());
                        }else{
                            variants.append(product.getSize());
                        }
                    }
                    if(variants.length() > 0){
                        AppUtils.showViews(holder.productVariants);
                        holder.productVariants.setText(variants);
                    }else{
                        AppUtils.hideViews(holder.productVariants);
                    }
                }else{
                    AppUtils.hideViews(holder.productVariants);
                }
            }
            // Multi-select mode hides both category and variants; otherwise the category is shown
            // again and the variants keep their earlier state.
            if(context.getResources().getString(R.string.MULTIPLE_SUBSCRIPTIONS_SELECT).equalsIgnoreCase("1")){
                AppUtils.hideViews(holder.productCategory,holder.productVariants);
            }else{
                AppUtils.showViews(holder.productCategory);
            }

            // The symbol is derived from the product's currency unicode value and is placed in
            // front of both price texts.
            String currency = AppUtils.getCurrencySymbol(product.getCurrencyUnicode());
            String offer = product.getDiscount();
            // Discount null, "", "0" or "None" means there is no offer. Otherwise the discount is
            // the new price and the regular price the old one.
            if (offer != null && !offer.equals("") && !offer.equals("0") && !offer.equals("None")) {
                // Throws for a non-numeric price, which skips the rest of the binding
                Double.parseDouble(product.getPrice());
                // Example with symbol "$", discount "45" and price "60": the new price shows "$45"
                // and the old one "$60".
                holder.newPrice.setText(currency +offer);
                holder.oldPrice.setText(currency +product.getPrice());
            } else {
                Double.parseDouble(product.getPrice());
                holder.newPrice.setText(currency +product.getPrice());
                holder.oldPrice.setText("");
            }
            // The label is reset to "0.0" on every bind, so a rebound row never keeps an earlier
            // quantity.
            holder.quantityText.setText(String.valueOf(0.0));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.commerce_subscription_product_list_item, viewGroup, false);
        SubscribeProductViewHolder customHolder = new SubscribeProductViewHolder(view);
        return customHolder;
    }

    /**
     * An inner, non-static class, so the click handler can read the enclosing adapter's listener
     * field at tap time.
     */
    public class SubscribeProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView productImage, productTypeIcon;
        public TextView productName,productCategory,productVariants,newPrice,oldPrice,quantityText;
        public SubscribeProductViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.imgProduct);
            productTypeIcon = (ImageView) itemView.findViewById(R.id.imgProductType);
            productName = (TextView) itemView.findViewById(R.id.txtProductName);
            productCategory = (TextView) itemView.findViewById(R.id.lblCategory);
            productVariants = (TextView) itemView.findViewById(R.id.lblVariants);
            newPrice = (TextView) itemView.findViewById(R.id.txtNewPrice);
            oldPrice = (TextView) itemView.findViewById(R.id.txtOldPrice);
            quantityText = (TextView) itemView.findViewById(R.id.lblQty);
            // The holder itself is the row's click listener, set once at creation rather than on
            // each bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one assigned after the rows were bound is
            // still used.
            SubscribeProductListener listener = SubscribeProductAdapter.this.listener;
            if (listener != null) {
                int adapterPosition = getAdapterPosition();
                // NO_POSITION means the row is being removed or the data changed before layout, so
                // the tap is ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The listener must be this activity or the cast throws. The toast text uses the
                // product's string form, taken from the activity's productAdapter list at this
                // index rather than from this adapter.
                EcommerceSubscribeProductActivity activity = (EcommerceSubscribeProductActivity) listener;
                Toast.makeText(activity,
                        new StringBuilder("You clicked ").append(activity.productAdapter.products.get(adapterPosition))
                                .append(" on row number ").append(adapterPosition).toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Has no methods; it serves only as the type of the listener field.
     */
    public interface SubscribeProductListener {
    }
}
