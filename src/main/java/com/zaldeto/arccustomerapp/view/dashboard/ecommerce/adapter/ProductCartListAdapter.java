/*
 * Fills add-to-cart product rows from a shared product list. It shows the image, diet-type icon,
 * name, category, variants and prices, and wires the row and its add and subscribe buttons to
 * click listeners. Which views appear depends on two string resources, ECOMMERCE_FOOD_DELIVERY_APP
 * and MULTIPLE_SUBSCRIPTIONS_SELECT, each switched on by the value "1", and on the app-wide
 * subscribe flag. Binding runs in a fixed order, and later steps override the visibility that
 * earlier ones set.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.ecommerce.Product;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

public class ProductCartListAdapter extends RecyclerView.Adapter {


    /**
     * Held by reference and read by position and size, so any change to it needs the usual
     * RecyclerView notify call before the rows reflect it.
     */
    public ArrayList<Product> products;
    /**
     * ProductActionListener declares no methods, so this reference carries no callbacks of its
     * own.
     */
    public ProductActionListener actionListener;
    /**
     * Stored for selection callbacks; this class never calls it, but it does pass itself to the
     * row click listener.
     */
    public ProductListItemListener listItemListener;
    public Context context;

    public ProductCartListAdapter(Context context, ArrayList<Product> products, ProductActionListener listener, ProductListItemListener itemListener) {
        this.context = context;
        this.products = products;
        this.actionListener = listener;
        this.listItemListener = itemListener;

    }

    @Override
    public int getItemCount() {
        // A null list makes this throw.
        return products.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ProductViewHolder instances.
        ProductViewHolder holder = (ProductViewHolder) viewHolder;

        // Any exception is logged and stops the rest of the binding, so on a recycled holder the
        // later views keep whatever the previous row set.
        try {
            final Product product = products.get(position);
            // A bare static base path means the product has no image of its own
            if (product.getProductImage() != null && !product.getProductImage().equalsIgnoreCase("") && !(product.getProductImage().equalsIgnoreCase("https://www.storefront.example/static/"))) {
                AppUtils.loadImage(context, holder.productImage, product.getProductImage());
            } else {
                holder.productImage.setImageResource(R.drawable.image_placeholder);
            }

            if (holder instanceof  ProductViewHolder) {
                final Product product1 = products.get(position);
                // The whole row becomes a click target handled by ProductCheckClickListener, which
                // receives this adapter, the holder and the row's product.
                ProductCheckClickListener checkListener = new ProductCheckClickListener(this, holder, product1);
                holder.itemView.setOnClickListener(checkListener);
            }

            // "VEG", "NONVEG" and "VEGAN" each map to their own icon, matched ignoring case; any
            // other value, an empty value or null hides the icon.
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
                // The text is blanked rather than left alone, so a recycled row doesn't keep the
                // previous row's category.
                AppUtils.showViews(holder.productCategory);
                holder.productCategory.setText("");
            }
            // Food-delivery mode shows only the size, and only when showVariant is "1"; otherwise
            // color and size are combined.
            if(context.getResources().getString(R.string.ECOMMERCE_FOOD_DELIVERY_APP).equalsIgnoreCase("1")){
                if(product.getShowVariant() !=null && product.getShowVariant().equalsIgnoreCase("1")){
                    if(product.getSize() != null && !product.getSize().equalsIgnoreCase("")){
                        AppUtils.showViews(holder.productVariants);
                        holder.productVariants.setText(product.getSize());
                    }else{
                        AppUtils.hideViews(holder.productVariants);
                    }
                }else{
                    AppUtils.hideViews(holder.productVariants);
                }
            }else{
                if(product.getShowVariant() !=null && product.getShowVariant().equalsIgnoreCase("1")){
                    // Example: color "Red" and size "M" give "Red , M", size alone gives "M", and
                    // neither of them hides the view.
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
            // This runs after the variant and category blocks and overrides them. In multi-select
            // mode both views are hidden. Otherwise the category is shown again and the variant
            // view keeps what the block above set.
            if(context.getResources().getString(R.string.MULTIPLE_SUBSCRIPTIONS_SELECT).equalsIgnoreCase("1")){
                AppUtils.hideViews(holder.productCategory,holder.productVariants);
            }else{
                AppUtils.showViews(holder.productCategory);
            }

            String currency = AppUtils.getCurrencySymbol(product.getCurrencyUnicode());
            // Discount "", "0" or "None" means there is no offer. Otherwise the discount is shown
            // as the new price and the regular price as the old one. A null discount is treated as
            // no offer.
            String offer = product.getDiscount();
            if (offer != null && !offer.equals("") && !offer.equals("0") && !offer.equals("None")) {
                // Example with symbol "$", discount "80" and price "100": the new price shows
                // "$80" and the old one "$100"; with discount "0" the new price shows "$100" and
                // the old one is blank.
                holder.newPrice.setText(currency +offer);
                holder.oldPrice.setText(currency +product.getPrice());
            } else {
                holder.newPrice.setText(currency +product.getPrice());
                holder.oldPrice.setText("");
            }
            // The subscribe button appears only when the app-wide flag is on and multi-select mode
            // is off; compareTo returning 0 is an exact, case-sensitive match.
            if(AppApplication.showEcommerceSubscribe){
                if(context.getResources().getString(R.string.MULTIPLE_SUBSCRIPTIONS_SELECT).compareTo("1")==0){
                    AppUtils.hideViews(holder.subscribeButton);
                } else{
                    AppUtils.showViews(holder.subscribeButton);
                }
            }else {
                AppUtils.hideViews(holder.subscribeButton);
            }
            // The checkbox takes the button's place, and it is visible exactly when multi-select
            // mode is on.
            if(context.getResources().getString(R.string.MULTIPLE_SUBSCRIPTIONS_SELECT).compareTo("1")==0){
                AppUtils.showViews(holder.subscribeSelect);
            }else{
                AppUtils.hideViews(holder.subscribeSelect);
            }

            // The position is written into the tag on every bind, so after recycling the tag
            // always matches the row now shown, and each bind creates fresh listener instances.
            holder.addButton.setTag(position);
            holder.addButton.setOnClickListener(new ProductCartClickListener(this));
            holder.subscribeButton.setTag(position);
            holder.subscribeButton.setOnClickListener(new ProductSubscribeClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View rowView = LayoutInflater.from(context).inflate(R.layout.layout_ecommerce_product_add_cart_list_raw, viewGroup, false);
        ProductViewHolder rcv = new ProductViewHolder(rowView);
        return rcv;
    }

    /**
     * Has no methods; it serves only as the type of the action listener reference.
     */
    public interface ProductActionListener {

    }

    /**
     * Implementers are told which product was selected or removed.
     */
    public interface ProductListItemListener {
        void onItemSelected(Product product);

        void onItemRemoved(Product product);
    }
}
