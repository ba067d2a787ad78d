/*
 * Handles a tap on a product row's cart control. If a pincode is saved under PRODUCT_CART_PINCODE,
 * it records the row's product on the hosting CommerceProductListActivity and asks that activity's
 * presenter to verify the pincode for that store, product and variant. With no pincode saved, it
 * only shows an error toast. The adapter's actionListener is cast to that activity, so it must be
 * one.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.Product;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CommerceProductListActivity;

public class ProductCartClickListener implements View.OnClickListener {

    public final ProductCartListAdapter adapter;

    public ProductCartClickListener(ProductCartListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        Product product = adapter.products.get(position);
        // An empty saved value, which is also the default when nothing is stored, counts as no
        // pincode.
        if (!PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", "").equalsIgnoreCase("")) {
            String storeId = product.getStoreId();
            String productId = product.getProductId();
            String productVarientId = product.getProductVarientId();
            String cartId = product.getCartId();
            CommerceProductListActivity activity = (CommerceProductListActivity) adapter.actionListener;
            try {
                // The pending fields are filled before the request, and the request reads
                // productId and variantId back from the activity. The quantity is always 1.
                activity.productId = productId;
                activity.variantId = productVarientId;
                activity.pendingQuantity = "1";
                activity.pendingCartId = cartId;
                try {
                    // If showing the dialog or sending the request fails, the error is logged and
                    // nothing more happens.
                    AppUtils.showWaitDialog(activity);
                    activity.presenter.verifyPincode(storeId, activity.productId,
                            activity.variantId,
                            PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", ""));
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        } else {
            AppUtils.showErrorToast(adapter.context, "Enter valid pincode");
        }
    }

}
