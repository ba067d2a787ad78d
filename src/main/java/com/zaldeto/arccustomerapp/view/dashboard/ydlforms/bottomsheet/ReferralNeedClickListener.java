/*
 * Handles a tap on one row of the referral-needs list. It reads the row index from the view's tag,
 * looks up that entry in the adapter's data, and acts only when both the id and the title are
 * non-empty. It then writes them onto the GiveReferralActivity host reached through the sheet's
 * listener, updates that activity's needs label, and dismisses the sheet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms.bottomsheet;

import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ydlforms.GiveReferralNeedList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.view.dashboard.ydlforms.GiveReferralActivity;

import java.util.Objects;

public class ReferralNeedClickListener implements View.OnClickListener {

    public final ReferralNeedsBottomSheet.ReferralNeedsAdapter adapter;

    public ReferralNeedClickListener(ReferralNeedsBottomSheet.ReferralNeedsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The tag is the adapter position stored in onBindViewHolder; unboxing throws if the tag
        // is null or not an Integer.
        int position = (int) v.getTag();
        GiveReferralNeedList data = adapter.referralNeeds.getGiveReferralNeedList().get(position);

        // A row with a null or empty id or title is ignored, and the sheet stays open.
        if (data.getReferralNeedId() != null && !data.getReferralNeedId().equalsIgnoreCase("")
                && data.getReferralNeedTitle() != null && !data.getReferralNeedTitle().equalsIgnoreCase("")) {
            ReferralNeedsBottomSheet.ReferralNeedsSelectionListener listener = adapter.sheet.listener;
            String referralNeedId = data.getReferralNeedId();
            String referralNeedTitle = data.getReferralNeedTitle();

            // The host is expected to be the GiveReferralActivity; hand the chosen need back to it
            GiveReferralActivity activity = (GiveReferralActivity) listener;
            // The listener is null once the sheet is detached, so the cast yields null and this
            // throws a NullPointerException before any field is touched.
            Objects.requireNonNull(activity);
            try {
                activity.selectedNeedId = referralNeedId;
                activity.selectedNeedTitle = referralNeedTitle;
                if (referralNeedTitle != null && !referralNeedTitle.equalsIgnoreCase("")) {
                    activity.selectNeedsView.setText(activity.selectedNeedTitle);
                } else {
                    activity.selectNeedsView.setText(activity.getResources().getString(R.string.lbl_referral_select_needs));
                }
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
            // Dismissal happens only after a valid selection; a failure inside the try block is
            // logged and still dismisses.
            adapter.sheet.dismiss();
        }

    }
}
