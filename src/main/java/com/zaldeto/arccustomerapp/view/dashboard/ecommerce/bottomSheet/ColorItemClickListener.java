/*
 * Handles a tap on a colour row in the variant sheet. It reads the row's position from the view
 * tag and takes that colour's variant id. It stores the id on the host product-details activity,
 * asks the activity to reload, then closes the sheet. A wait dialog is shown first, and the sheet
 * is dismissed even if the reload throws.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet;

import android.view.View;

import com.zaldeto.arccustomerapp.model.ecommerce.ColorVarient;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.CommerceProductDetailsActivity;

import java.util.Objects;

public class ColorItemClickListener implements View.OnClickListener {

    public final VariantFilterSheet.ColorAdapter adapter;

    public ColorItemClickListener(VariantFilterSheet.ColorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        ColorVarient obj =  adapter.colors.get(position);
        VariantFilterSheet.VariantSheetListener listener = adapter.sheet.listener;
        String variantId = obj.getVarientId();
        // The sheet's listener is its host, which must be a CommerceProductDetailsActivity for
        // this cast to succeed.
        CommerceProductDetailsActivity activity = (CommerceProductDetailsActivity) listener;
        Objects.requireNonNull(activity);
        AppUtils.showWaitDialog(activity);
        try {
            activity.productVariantId = variantId;
            activity.loadProductDetails();
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
        adapter.sheet.dismiss();
    }
}
