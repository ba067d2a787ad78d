/*
 * Shows a mixed list of offers and redeemable products, one card per item, where each item's type
 * decides which of two inner layouts is visible. Binding hides both, then fills either the offer
 * part (image and optional button text) or the product part. The product part holds an image,
 * name, description, food-type icon, stock or order status, coin prices and a nested horizontal
 * list of extra details. screenType changes the product part: redeemList shows order status
 * instead of stock, and offerList shows only the coin price. Every card's container gets its
 * position as tag and an OfferClickListener that follows the item's link.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.OfferProductList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter.ProductExtraDetailsAdapter;

import java.util.List;

public class OfferListAdapter extends RecyclerView.Adapter
{
    // Variable Declaration

    public List<OfferProductList> offers;
    public Context context;
    /**
     * Compared case-insensitively against redeemList and offerList; any other value gets stock
     * counts and discount pricing, and a null value makes each product bind throw, which the catch
     * block logs.
     */
    public String screenType;


    public class OfferViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout offerLayout,productLayout;
        public ImageView offerImage,productImage,productTypeImage;
        public TextView buttonText,productName,productDescription,newPrice,oldPrice,stockCount,redeemText;
        public RecyclerView extraDetailsList;
        public CardView container;

        public OfferViewHolder(View view)
        {
            super(view);

            container = (CardView) view.findViewById(R.id.container);
            offerLayout = (LinearLayout) view.findViewById(R.id.linearOffer);
            offerImage = (ImageView) view.findViewById(R.id.offersImg);
            buttonText = (TextView) view.findViewById(R.id.buttonTxt);

            productLayout = (LinearLayout) view.findViewById(R.id.linearProduct);
            productImage = (ImageView) view.findViewById(R.id.productImg);
            LinearLayout productDetailsLayout = (LinearLayout) view.findViewById(R.id.linearProductDetails);
            productName = (TextView) view.findViewById(R.id.txtProdName);
            productTypeImage = (ImageView) view.findViewById(R.id.productTypeImg);
            productDescription = (TextView) view.findViewById(R.id.txtProdDesc);
            RelativeLayout priceLayout = (RelativeLayout) view.findViewById(R.id.relativePrice);
            oldPrice = (TextView) view.findViewById(R.id.txtOldPrice);
            newPrice = (TextView) view.findViewById(R.id.txtNewPrice);
            stockCount = (TextView) view.findViewById(R.id.txtStockCount);
            extraDetailsList = (RecyclerView) view.findViewById(R.id.rvExtraDetails);
            redeemText = (TextView) view.findViewById(R.id.txtRedeem);
            // The holder is an inner class, so it reads the adapter's context to set the fonts;
            // the layout must contain every id looked up above.
            AppUtils.setSemiBoldFont(context,buttonText,newPrice);
            AppUtils.setBoldFont(context,productName,redeemText);
            AppUtils.setRegularFont(context,productDescription,stockCount);
            AppUtils.setLightFont(context,oldPrice);
        }
    }

    public OfferListAdapter(Context context, List<OfferProductList> offers, String screenType)
    {
        this.context = context;
        this.offers = offers;
        this.screenType = screenType;
    }

    @Override
    public int getItemCount()
    {
        return offers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with the adapter's context rather than the parent's; every item uses the same
        // offers_list_raw layout.
        View itemView = LayoutInflater.from(context).inflate(R.layout.offers_list_raw, parent, false);
        return new OfferViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        OfferViewHolder viewHolder = (OfferViewHolder) holder;
        try
        {
            // Both parts are hidden first because a recycled holder may still show the part from
            // its previous item; exactly one is shown again below.
            AppUtils.hideViews(viewHolder.offerLayout,viewHolder.productLayout);

            OfferProductList offersList = offers.get(position);

            // Only a type equal to OFFER, ignoring case, gets the offer part; every other type,
            // including unknown ones, is shown as a product, and a null type throws and is logged
            // by the catch block.
            if (offersList.getType().equalsIgnoreCase("OFFER"))
            {
                AppUtils.showViews(viewHolder.offerLayout);
                if (offersList.getImage() != null && !offersList.getImage().equalsIgnoreCase(""))
                {
                    AppUtils.loadImage(context, viewHolder.offerImage, offersList.getImage());
                }
                // The button label is shown only for non-empty text and hidden otherwise, so a
                // reused holder does not keep an old label.
                if (offersList.getButtonText() != null && !offersList.getButtonText().equalsIgnoreCase(""))
                {
                    AppUtils.showViews(viewHolder.buttonText);
                    viewHolder.buttonText.setText(offersList.getButtonText());
                }
                else
                {
                    AppUtils.hideViews(viewHolder.buttonText);
                }
            }
            else
            {
                AppUtils.showViews(viewHolder.productLayout);
                if (offersList.getImage() != null && !offersList.getImage().equalsIgnoreCase(""))
                {
                    AppUtils.loadImage(context, viewHolder.productImage, offersList.getImage());
                }
                if (offersList.getName() != null && !offersList.getName().equalsIgnoreCase(""))
                {
                    viewHolder.productName.setText(offersList.getName());
                }
                else
                {
                    viewHolder.productName.setText("");
                }
                if (offersList.getDescription() != null && !offersList.getDescription().equalsIgnoreCase(""))
                {
                    AppUtils.showViews(viewHolder.productDescription);
                    viewHolder.productDescription.setText(offersList.getDescription());
                }
                else
                {
                    AppUtils.hideViews(viewHolder.productDescription);
                }

                // Matching is exact and case-sensitive: VEG, NONVEG and VEGAN pick their icons,
                // while NOTAPPLICABLE, any other value and null hide the icon, so "veg" in lower
                // case is hidden.
                if (offersList.getProductType() != null)
                {
                    AppUtils.showViews(viewHolder.productTypeImage);
                    switch (offersList.getProductType())
                    {
                        case "VEG":
                            viewHolder.productTypeImage.setImageResource(R.drawable.vegetarian_food_icon);
                            break;
                        case "NONVEG":
                            viewHolder.productTypeImage.setImageResource(R.drawable.non_vegetarian_food_icon);
                            break;
                        case "VEGAN":
                            viewHolder.productTypeImage.setImageResource(R.drawable.vegan_food_icon);
                            break;
                        case "NOTAPPLICABLE":
                            AppUtils.hideViews(viewHolder.productTypeImage);
                            break;
                        default:
                            AppUtils.hideViews(viewHolder.productTypeImage);
                            break;
                    }
                }
                else
                {
                    AppUtils.hideViews(viewHolder.productTypeImage);
                }

                // In the redeem list the stock count is never shown; a non-empty order status
                // appears on a gray label, otherwise the label is hidden.
                if (screenType.equalsIgnoreCase("redeemList"))
                {
                    AppUtils.hideViews(viewHolder.stockCount);

                    if (offersList.getOrderStatus() != null && !offersList.getOrderStatus().equalsIgnoreCase(""))
                    {
                        AppUtils.showViews(viewHolder.redeemText);
                        viewHolder.redeemText.setBackgroundColor(context.getResources().getColor(R.color.gray));
                        viewHolder.redeemText.setText(offersList.getOrderStatus());
                    }
                    else
                    {
                        AppUtils.hideViews(viewHolder.stockCount,viewHolder.redeemText);
                    }

                }
                else
                {
                    // Stock uses three bands: exactly "0" shows Out of Stock in red, any other
                    // number up to 5 shows its value in red, so "3" gives "3 in Stock", and larger
                    // numbers such as "12" show in green.
                    if (offersList.getStockCount() != null && !offersList.getStockCount().equalsIgnoreCase(""))
                    {
                        AppUtils.showViews(viewHolder.stockCount);
                        // Only the exact text "0" is caught here; other text goes to
                        // Integer.parseInt after trimming, which throws for non-integers such as
                        // "5.0", and the catch block then logs it and skips the rest of the bind,
                        // including the click listener.
                        if (offersList.getStockCount().equalsIgnoreCase("0"))
                        {
                            viewHolder.stockCount.setTextColor(context.getResources().getColor(R.color.red));
                            viewHolder.stockCount.setText("Out of Stock");
                        }
                        else if (Integer.parseInt(offersList.getStockCount().trim()) <= 5)
                        {
                            viewHolder.stockCount.setTextColor(context.getResources().getColor(R.color.red));
                            viewHolder.stockCount.setText(offersList.getStockCount() + " in Stock");
                        }
                        else
                        {
                            viewHolder.stockCount.setTextColor(context.getResources().getColor(R.color.green));
                            viewHolder.stockCount.setText(offersList.getStockCount() + " in Stock");
                        }
                    }
                    else
                    {
                        AppUtils.hideViews(viewHolder.stockCount);
                    }
                }
                // The offer list shows only the coin price and hides the old price; this check is
                // independent of the redeemList one, so redeem lists use the discount branch.
                if (screenType.equalsIgnoreCase("offerList"))
                {
                    AppUtils.hideViews(viewHolder.oldPrice);
                    AppUtils.showViews(viewHolder.newPrice);
                    viewHolder.newPrice.setText(offersList.getCoins());
                }
                else
                {
                    String discountCoins = offersList.getDiscountCoins();
                    // A discount counts only when it is not empty, "0.00" or "None". Discount "80"
                    // with coins "100" shows 80 as the new price and 100 as the old one, while
                    // "0.00" shows just 100. A null discount throws and is logged by the catch
                    // block.
                    if (!discountCoins.equals("") && !discountCoins.equals("0.00") && !discountCoins.equals("None"))
                    {
                        viewHolder.newPrice.setText(discountCoins);
                        viewHolder.oldPrice.setVisibility(View.VISIBLE);
                        viewHolder.oldPrice.setText(offersList.getCoins());
                    }
                    else
                    {
                        viewHolder.newPrice.setText(offersList.getCoins());
                        viewHolder.oldPrice.setVisibility(View.GONE);
                    }
                }

                if (offersList.getExtraDetails() == null || offersList.getExtraDetails().size() == 0)
                {
                    AppUtils.hideViews(viewHolder.extraDetailsList);
                }
                else
                {
                    AppUtils.showViews(viewHolder.extraDetailsList);
                    // A new horizontal LinearLayoutManager and ProductExtraDetailsAdapter are
                    // created on each bind, and nested scrolling is turned off so the inner list
                    // does not take part in the outer list's scrolling.
                    viewHolder.extraDetailsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    viewHolder.extraDetailsList.setHasFixedSize(true);
                    viewHolder.extraDetailsList.setNestedScrollingEnabled(false);
                    viewHolder.extraDetailsList.setAdapter(new ProductExtraDetailsAdapter(context, offersList.getExtraDetails()));
                }
            }
            // Runs for both offers and products, so every card is clickable; OfferClickListener
            // reads the position back from this tag.
            viewHolder.container.setTag(position);
            viewHolder.container.setOnClickListener(new OfferClickListener(this));
        }
        catch (Exception e)
        {
            // Any exception is only logged with its message, so a bad item leaves its card partly
            // bound instead of stopping the list.
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
