/*
 * Opens TotalCheckInsActivity for the tapped row of the session count list. It passes the row's
 * category id and sends its title twice, as "title" and as "displayName". The row index comes from
 * the view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.profile.SessionStatsDO;
import com.zaldeto.arccustomerapp.view.dashboard.home.TotalCheckInsActivity;

public class SessionStatsClickListener implements View.OnClickListener {
    public final ProfileStatisticsActivity.SessionCountAdapter holder;

    public SessionStatsClickListener(ProfileStatisticsActivity.SessionCountAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final int position = (int) v.getTag();

        SessionStatsDO ssdo = holder.sessions.get(position);

        Intent intent = new Intent(holder.context, TotalCheckInsActivity.class);
        intent.putExtra("title", ssdo.getTitle());
        intent.putExtra("catId", ssdo.getCategoryId());

        // A row with an empty category id opens nothing, and the intent built above is dropped. A
        // null category id makes equals throw here.
        if (ssdo.getCategoryId().equals(""))
            return;

        intent.putExtra("displayName", ssdo.getTitle());
        holder.activity.startActivity(intent);
    }
}
