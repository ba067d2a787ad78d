/*
 * Binds Product entries to product list rows showing an image, name, category and a new/old price
 * pair. onBindViewHolder reads the item at a position, tags the row container with that position
 * and attaches a ProductClickListener. That listener reads the tag back and looks the product up
 * in the public products list to open its details. An exception during a bind is logged, and the
 * row is left as far as it got.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.Product;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    public Context context;
    /**
     * Held by reference and indexed by ProductClickListener, so its order must match the bound
     * rows.
     */
    public ArrayList<Product> products;

    public ProductAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products=products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        try {
            Product item = products.get(position);

            /*Product Image*/
            if(item.getProductImage() != null && ! item.getProductImage().equalsIgnoreCase("") && ! item.getProductImage().equalsIgnoreCase("https://www.storefront.example/static/")){
                // The bare static base path counts as no image, like null or empty, and falls back
                // to the placeholder, which also overwrites a recycled row's image.
                AppUtils.loadImage(context,holder.productImage,item.getProductImage());
            } else {
                holder.productImage.setImageResource(R.drawable.image_placeholder);
            }

            /*Product Name*/
            if(item.getProductName() != null && ! item.getProductName().equalsIgnoreCase("")){
                AppUtils.showViews(holder.productNameText);
                holder.productNameText.setText(item.getProductName());
            } else{
                AppUtils.hideViews(holder.productNameText);
            }

            /*Category Name*/
            if(item.getProductCategoryName() != null && ! item.getProductCategoryName().equalsIgnoreCase("")){
                AppUtils.showViews(holder.categoryText);
                holder.categoryText.setText(item.getProductCategoryName());
            } else{
                // A missing category keeps the view visible but blank, whereas a missing name is
                // hidden.
                AppUtils.showViews(holder.categoryText);
                holder.categoryText.setText("");
            }

            String currencyUnicode=item.getCurrencyUnicode();
            // The symbol from AppUtils.getCurrencySymbol prefixes both the new and the old price.
            String currency=AppUtils.getCurrencySymbol(currencyUnicode);

            /*New Price*/
            /*Old Price*/
            String discount=item.getDiscount();
            // Null, empty, "0" and "None" mean no discount. Otherwise the discount is the price to
            // show: price "500" with discount "450" shows 450 as new and 500 as old.
            if(discount == null || discount.equals("") || discount.equals("0") || discount.equals("None")){
                holder.newPriceText.setText(currency + item.getPrice());
                // The old price is cleared explicitly because a recycled row may still show the
                // old price of a discounted item.
                holder.oldPriceText.setText("");
            }
            else {
                holder.newPriceText.setText(currency+discount);
                holder.oldPriceText.setText(currency+item.getPrice());
            }

            // ProductClickListener reads this position tag, and a new listener is created on each
            // bind.
            holder.container.setTag(position);
            holder.container.setOnClickListener(new ProductClickListener(this));

        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that RecyclerView adds the row itself.
        View rawView = LayoutInflater.from(context).inflate(R.layout.layout_commerce_product_list_raw,
                parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(rawView);
        return viewHolder;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{

        public ImageView productImage;
        public TextView productNameText;
        public TextView categoryText;
        public TextView newPriceText;
        public TextView oldPriceText;
        public LinearLayout container;

        public ProductViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout)itemView.findViewById(R.id.container);
            productImage = (ImageView) itemView.findViewById(R.id.imgProduct);
            productNameText = (TextView) itemView.findViewById(R.id.txtProductName);
            categoryText = (TextView) itemView.findViewById(R.id.lblCategory);
            newPriceText = (TextView) itemView.findViewById(R.id.txtNewPrice);
            oldPriceText = (TextView) itemView.findViewById(R.id.txtOldPrice);
        }
    }
}
