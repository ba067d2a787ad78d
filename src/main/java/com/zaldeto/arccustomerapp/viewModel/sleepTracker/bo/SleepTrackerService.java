/*
 * Holds the view that the sleep tracker callbacks cast and update, plus one Retrofit API proxy
 * that every instance shares through a static field built at class load. Callers assign view
 * directly, and the constructor ignores its context.
 */
package com.zaldeto.arccustomerapp.viewModel.sleepTracker.bo;

import android.content.Context;

import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.viewModel.sleepTracker.interfaces.SleepTrackerInterface;

public class SleepTrackerService {

    public SleepTrackerView view;
    public static SleepTrackerInterface sleepTrackerInterface = RetrofitClient.getRetrofit().create(SleepTrackerInterface.class);

    /**
     * SleepTrackerService constructor class.
     * @param context ActivityContext
     */
    public SleepTrackerService(Context context) {
    }

    /**
     * SleepTrackerView interface the supported views.
     */
    public interface SleepTrackerView {

    }
}
