/*
 * Handles the certificate download button. For a row with a non-empty certificate URL, it hands
 * the URL to the exam results activity. It then either saves the image or asks for permission
 * first, depending on the activity's permissionGranted flag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.course.CourseResultsListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.view.dashboard.course.ViewExamResultsActivity;

public class CertificateDownloadClickListener implements View.OnClickListener {

    public final CourseResultsAdapter owner;

    public CertificateDownloadClickListener(CourseResultsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        CourseResultsListDO.Result result = this.owner.results.get(position);

        // Rows with a null or empty URL do nothing; the adapter hides the button for them anyway.
        if (result.getCertificateUrl() != null && !result.getCertificateUrl().equalsIgnoreCase("")) {
            CourseResultsAdapter.ResultActionListener listener = this.owner.listener;
            String certificateUrl = result.getCertificateUrl();
            // The listener is always the exam results screen
            ViewExamResultsActivity activity = (ViewExamResultsActivity) listener;
            // Stored before branching so the activity holds the URL even when only the permission
            // request runs.
            activity.imageUrl = certificateUrl;
            try {
                if (activity.permissionGranted) {
                    activity.saveImage(certificateUrl);
                } else {
                    activity.permission();
                }
            } catch (Exception e) {
                AppLog.logDebug(e.getLocalizedMessage());
            }
        }
    }
}
