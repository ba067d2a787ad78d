/*
 * Opens a challenge when its banner card is tapped. The card's tag gives the position in the
 * adapter's list. The app-wide isPTTabAllowed flag, read on every click, picks
 * ChallengeBoardActivity when true and ChallengesDetailsActivity otherwise. Both targets receive
 * the same challengeId and showTabLayout extras, and the built intent is kept in the adapter's
 * intent field.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.Challenge;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengeBoardActivity;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengesDetailsActivity;

public class ChallengeItemClickListener implements View.OnClickListener {
   public final ChallengeImagesAdapter adapter;


    public ChallengeItemClickListener(ChallengeImagesAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View view) {

        int pos = (int) view.getTag();
        Challenge ch = adapter.challenges.get(pos);

        if (AppApplication.isPTTabAllowed) {
            adapter.intent = new Intent(adapter.context, ChallengeBoardActivity.class);
           adapter.intent.putExtra("challengeId", ch.getChallengeId());
            adapter.intent.putExtra("showTabLayout", ch.getShowTabLayout());
            adapter.context.startActivity(adapter.intent);
        }else {
            adapter.intent = new Intent(adapter.context, ChallengesDetailsActivity.class);
            adapter.intent.putExtra("challengeId", ch.getChallengeId());
            adapter.intent.putExtra("showTabLayout", ch.getShowTabLayout());
            adapter.context.startActivity(adapter.intent);
        }

    }
}
