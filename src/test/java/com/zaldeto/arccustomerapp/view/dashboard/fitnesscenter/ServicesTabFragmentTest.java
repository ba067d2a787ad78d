/*
 * Walks a member from the home page's notification ticker to the trainers of one service. The API
 * key, user id and notification flag are set before the home activity is built, because its
 * home-page request only goes out once setup runs. The flow then moves through the
 * ServicesTabFragment list and into the started TrainersListActivity. Waits, layout and intent
 * capture come from ServerTestBase.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ServicesTabFragmentTest extends ServerTestBase {

    /**
     * The home's notification links to the services tab, which this menu does not hold; the tab
     * lists the categories, and a tap opens the trainers of that service's categories.
     */
    @Test
    public void aServiceOpensItsTrainers() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        AppApplication.showHomeNotification = true;
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        // Blocks until one home-page request has been answered, so the ticker already holds the
        // notification when it is read.
        waitForRequests("home-page/", 1);
        ViewGroup ticker = host.findViewById(R.id.tickerView);
        assertEquals("New yoga batch from Monday 7 am", ((TextView) ticker.getChildAt(1)).getText().toString());
        ticker.getChildAt(1).performClick();
        assertTrue(host.currentFragment instanceof ServicesTabFragment);
        assertEquals("Services", host.currentTabName);

        // The list is read from fitnessCenterFragment's view after the tab switch. layOut gives it
        // a size so that view holders exist for findViewHolderForAdapterPosition.
        RecyclerView services = host.fitnessCenterFragment.getView().findViewById(R.id.activitiesRV);
        layOut(services);
        assertEquals(12, services.getAdapter().getItemCount());
        // Yoga, the first service, stands for several categories: its trainers are those of any of them
        services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();

        // Other activities can be started before the trainers list, so started intents are drained
        // until one names TrainersListActivity. If none does, trainers ends up null and the
        // getStringExtra below throws.
        Intent trainers = nextStarted(host);
        while (trainers != null && !TrainersListActivity.class.getName().equals(className(trainers))) {
            trainers = nextStarted(host);
        }
        // The categories behind the service travel as one comma-joined string in filterValue, and
        // the service name travels in filterId.
        assertEquals("2,5,76,67", trainers.getStringExtra("filterValue"));
        assertEquals("Yoga", trainers.getStringExtra("filterId"));
        // Robolectric records the intent without starting it, so the trainers screen is built by
        // hand from the captured intent.
        View page = Robolectric.buildActivity(TrainersListActivity.class, trainers).setup().get().getWindow().getDecorView();
        waitForRequests("fitness-center-trainers/", 1);
        layOut(page);
        String shown = text(page);
        // The message is the whole page text, so a failing check shows what was actually on
        // screen.
        assertTrue(shown, shown.contains("Meera Nair") && shown.contains("Arjun Sen") && !shown.contains("Dev Malhotra"));
    }
}
