/*
 * Holds the view that the water intake callbacks cast and update, plus a single Retrofit API proxy
 * shared through a static field built at class load. Callers set view themselves, and the
 * constructor ignores its context.
 */
package com.zaldeto.arccustomerapp.viewModel.waterintake.bo;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.waterIntake.WaterIntakeTrackerDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.viewModel.waterintake.interfaces.WaterIntakeInterface;

public class WaterIntakeService {

    public WaterIntakeView view;
    public static WaterIntakeInterface apiInterface = RetrofitClient.getRetrofit().create(WaterIntakeInterface.class);

    /**
     * WaterIntakeService constructor class.
     * @param context ActivityContext
     */
    public WaterIntakeService(Context context) {
    }

    /**
     * WaterIntakeView interface the supported views.
     */
    public interface WaterIntakeView {

        /**
         * WaterIntakeLoadCallback calls this with the parsed tracker after a "success" reply.
         */
        void showTracker(WaterIntakeTrackerDO trackerData);
    }
}
