/*
 * Opens the community profile screen for the winner row that was tapped, passing that client's
 * user id and user type as the "profileUserId" and "profileUserType" extras.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

public class CommunityClientClickListener implements View.OnClickListener {

    public final CommunityWinnerAdapter adapter;

    public CommunityClientClickListener(CommunityWinnerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer row index that CommunityWinnerAdapter sets during binding;
        // it indexes the adapter's clients list.
        int pos = (int) v.getTag();
        CommunityClientListDO.AllClient client = adapter.clients.get(pos);
        Intent intent = new Intent(adapter.context, CommunityProfileActivity.class);
        intent.putExtra("profileUserId", client.getClientUserId());
        intent.putExtra("profileUserType", client.getUserType());
        adapter.context.startActivity(intent);
    }
}
