/*
 * Opens the terms and privacy page in the in-app web view when a task row's terms button is
 * tapped. The same page opens for every row.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;

public class TermsClickListener implements View.OnClickListener {

    public final TodayTaskAdapter adapter;

    public TermsClickListener(TodayTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // The tapped view and its tag are ignored, so this listener needs no row position.
        final Intent intent = new Intent(adapter.context, ArcWebViewActivity.class);
        intent.putExtra("url", AppConstants.termsUrl);
        intent.putExtra("title", "Terms and Privacy Policy");
        adapter.context.startActivity(intent);
    }
}
