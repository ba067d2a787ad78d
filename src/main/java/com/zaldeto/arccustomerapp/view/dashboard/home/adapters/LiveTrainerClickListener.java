/*
 * Forwards a tap on a live trainer row to the adapter's callback with the tapped view and the
 * trainer's two ids, finding the trainer by the position stored in the view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;

public class LiveTrainerClickListener implements View.OnClickListener {

    public final com.zaldeto.arccustomerapp.view.dashboard.home.adapters.LiveTrainerAdapter adapter;

    public LiveTrainerClickListener(LiveTrainerAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        LiveTrainerDO liveTrainerDO = adapter.trainers.get(position);
        adapter.callback.onAction(v, liveTrainerDO.getTrainerId(), liveTrainerDO.getTrainerUserId());

    }
}
