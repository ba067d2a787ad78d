/*
 * Holds the views of one add-to-cart product row. It looks each one up by id once, when the row is
 * created, so that binding can set them directly without searching the view tree again.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    public ImageView productImage, productTypeIcon;
    public TextView productName,productCategory,productVariants,newPrice,oldPrice,addButton,subscribeButton;
    public CheckBox subscribeSelect;

    public ProductViewHolder(View view) {
        super(view);
        CardView container = (CardView)view.findViewById(R.id.container);
        productImage = (ImageView) view.findViewById(R.id.imgProduct);
        productTypeIcon = (ImageView) view.findViewById(R.id.imgProductType);
        productName = (TextView) view.findViewById(R.id.txtProductName);
        productCategory = (TextView) view.findViewById(R.id.lblCategory);
        productVariants = (TextView) view.findViewById(R.id.lblVariants);
        newPrice = (TextView) view.findViewById(R.id.txtNewPrice);
        oldPrice = (TextView) view.findViewById(R.id.txtOldPrice);
        addButton = (TextView)view.findViewById(R.id.lblAdd);
        // The checkbox is made non-clickable, so it doesn't consume taps. A tap then falls through
        // to the row's own click handler, and the checked state changes only from code.
        subscribeSelect =  view.findViewById(R.id.productSubscribeSelect);
        subscribeSelect.setClickable(false);
        subscribeButton = (TextView)view.findViewById(R.id.lblSubscribe);
    }
}
