package com.zaldeto.arccustomerapp.view.newMember;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class NewMemberActivityTest extends ServerTestBase {

    /** A new member lands here from the dashboard; the centre's options open their screens. */
    @Test
    public void newMemberPageShowsTheCentresOptions() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("OG_USER_ID", "101");
        Intent landing = nextStarted(Robolectric.buildActivity(AppHomePageActitvity.class,
                new Intent().putExtra("CustomerUserType", "NEW")).setup().get());
        NewMemberActivity page = Robolectric.buildActivity(NewMemberActivity.class, landing).setup().get();
        waitForRequests("new-member-page/", 1);

        assertEquals("101", lastRequest("new-member-page/").field("CustomerUserId"));
        RecyclerView options = page.findViewById(R.id.featuresRV);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        View completeProfile = options.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Complete profile", ((TextView) completeProfile.findViewById(R.id.featureLbl)).getText().toString());

        completeProfile.findViewById(R.id.mainContainer).performClick();

        assertEquals(CompleteProfileActivity.class.getName(), className(nextStarted(page)));
    }
}
