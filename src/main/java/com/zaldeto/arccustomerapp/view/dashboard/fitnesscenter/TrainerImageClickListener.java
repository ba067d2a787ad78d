/*
 * Opens the tapped certificate image in ZoomImageActivity. The certificate is found by the
 * position in the view's tag, and its image URL is passed as url.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;

public class TrainerImageClickListener implements View.OnClickListener {
    public final TrainerProfileActivity.CertAdapter trainerHolder;

    public TrainerImageClickListener(TrainerProfileActivity.CertAdapter certAdapter) {
        this.trainerHolder = certAdapter;
    }

    @Override
    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        // An empty image string makes the tap do nothing, while a null image would throw here.
        if (!this.trainerHolder.certs.get(intValue).getImage().equals("")) {
            Intent intent = new Intent(this.trainerHolder.context, ZoomImageActivity.class);
            intent.putExtra("url", this.trainerHolder.certs.get(intValue).getImage());
            this.trainerHolder.context.startActivity(intent);
        }
    }
}
