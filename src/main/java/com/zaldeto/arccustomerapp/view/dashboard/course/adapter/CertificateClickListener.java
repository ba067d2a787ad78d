/*
 * Shows a tapped exam-result certificate full screen by passing its URL to ZoomImageActivity,
 * taking the row from the position tag that CourseResultsAdapter sets during binding.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.course.CourseResultsListDO;
import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;

public class CertificateClickListener implements View.OnClickListener {

    public final CourseResultsAdapter owner;

    public CertificateClickListener(CourseResultsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        CourseResultsListDO.Result result = this.owner.results.get(position);
        Intent intent = new Intent(owner.context, ZoomImageActivity.class);
        // The URL is passed as stored on the result; the adapter only shows the image when the URL
        // is non-empty.
        intent.putExtra("url", result.getCertificateUrl());
        owner.context.startActivity(intent);

    }
}
