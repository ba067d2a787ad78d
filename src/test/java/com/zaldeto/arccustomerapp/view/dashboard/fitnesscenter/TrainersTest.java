package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class TrainersTest extends ServerTestBase {

    @Before
    public void signedInAtRiverside() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putBoolean("IS_USER_LOGGED_IN", true);
        // the centre's info as the start left it (a centre without a cover picture)
        AppApplication.fcInfo = new FCInfoDO();
    }

    private static Intent link(String type, String id, String id2) {
        return AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), type, id, id2, "", null, "");
    }

    /** The TRAINERS_LIST link with a category: only that category's trainers, and the filter says so. */
    @Test
    public void trainersOfACategory() {
        TrainersListActivity screen = Robolectric.buildActivity(TrainersListActivity.class, link("TRAINERS_LIST", "", "2")).setup().get();
        waitForRequests("fitness-center-trainers/", 1);

        assertEquals("2", lastRequest("fitness-center-trainers/").field("CategoryId"));
        View page = screen.getWindow().getDecorView();
        layOut(page);
        String shown = text(page);
        assertTrue(shown, shown.contains("Kavya Iyer") && shown.contains("Showing only Running trainers"));
        assertFalse(shown, shown.contains("Vikram Rao"));
    }

    /** Offline trainers: a city picked from the city menu reloads the list for that city. */
    @Test
    public void aPickedCityFiltersTheOfflineTrainers() {
        Intent offline = new Intent(ApplicationProvider.getApplicationContext(), TrainersListActivity.class).putExtra("type", "Offline");
        TrainersListActivity screen = Robolectric.buildActivity(TrainersListActivity.class, offline).setup().get();
        waitForRequests("fitness-center-trainers/", 1);

        screen.onContextItemSelected(new RoboMenu(screen).add(1, 0, 1, "Riverside"));
        waitForRequests("fitness-center-trainers/", 2);
        assertEquals("Riverside", lastRequest("fitness-center-trainers/").field("CityName"));
    }

    private TrainerProfileActivity profile(String trainerId) {
        TrainerProfileActivity screen = Robolectric.buildActivity(TrainerProfileActivity.class, link("TRAINER_PROFILE", trainerId, "")).setup().get();
        waitForRequests("fitness-center-trainer-profile/", 1);
        return screen;
    }

    /** The trainer's age and gender are shown under the name. */
    @Test
    public void theTrainersAgeAndGenderAreShown() {
        TrainerProfileActivity screen = profile("61");
        assertEquals(View.VISIBLE, screen.ageGenderTxt.getVisibility());
        assertEquals("34 Yrs Male", screen.ageGenderTxt.getText().toString());
    }

    /** A geocoder that finds any address at one place and notes the thread it was asked on. */
    @Implements(Geocoder.class)
    public static class RecordingGeocoder {
        static volatile Thread askedOn;

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            askedOn = Thread.currentThread();
            Address place = new Address(Locale.US);
            place.setLatitude(12.97);
            place.setLongitude(77.59);
            return Collections.singletonList(place);
        }
    }

    /** The trainer's address is looked up off the main thread; tapping it opens the map at the place found. */
    @Test
    @Config(shadows = RecordingGeocoder.class)
    public void theAddressIsLookedUpOffTheMainThread() {
        // a centre whose checklist shows the trainers' addresses
        AppApplication.showTrainerAddress = true;
        TrainerProfileActivity screen = profile("61");
        waitFor("the address lookup", () -> !screen.mapLocation.isEmpty());

        assertNotSame(Looper.getMainLooper().getThread(), RecordingGeocoder.askedOn);
        screen.addressCard.performClick();
        assertEquals("http://maps.google.com/maps?q=loc:12.97,77.59", nextStarted(screen).getDataString());
    }

    /** The member rates the trainer: the stand-in gets the member's stars and the average is reloaded. */
    @Test
    public void aMembersRatingIsPostedAndTheAverageReloads() {
        TrainerProfileActivity screen = profile("61");
        assertEquals(4.0f, screen.ratingBar.getRating(), 0.01f);

        screen.addRatingBtn.performClick();
        screen.addRatingBar.setRating(2);
        screen.submitBtn.performClick();
        waitForRequests("add-trainer-rating/", 1);
        waitForRequests("fitness-center-trainer-profile/", 2);

        assertEquals("2.0", lastRequest("add-trainer-rating/").field("Rating"));
        assertEquals(2, Store.where("trainer_ratings", "TrainerId", "61").size());
        assertEquals(3.0f, screen.ratingBar.getRating(), 0.01f);
        assertEquals("2 Customers have rated this trainer", screen.ratingInfoTxt.getText().toString());
        assertEquals(View.GONE, screen.addRatingCard.getVisibility());
    }

    /** Submitting without stars sends nothing; the rating card closes all the same. */
    @Test
    public void noStarsNoRating() {
        TrainerProfileActivity screen = profile("61");
        screen.addRatingBtn.performClick();
        screen.submitBtn.performClick();

        assertEquals(0, requests("add-trainer-rating/"));
        assertEquals(View.GONE, screen.addRatingCard.getVisibility());
    }

    /** The trainer's offer is claimed for the member, and the card goes away. */
    @Test
    public void aMemberClaimsTheTrainersOffer() {
        TrainerProfileActivity screen = profile("61");
        assertEquals(View.VISIBLE, screen.offerCard.getVisibility());
        screen.offerBtn.performClick();
        waitForRequests("fitness-center-trainer-offer/", 1);

        assertEquals("TO61", Store.first("offer_claims", "TrainerId", "61").get("OfferId"));
        assertEquals(View.GONE, screen.offerCard.getVisibility());
        assertTrue(latestDialogText(), latestDialogText().contains("the trainer will call you"));
    }

    /** Browsing a trainer's plans offers only the batches with room; choosing one opens the plans with it. */
    @Test
    public void browsingOffersTheOpenBatchesOnly() {
        TrainerProfileActivity screen = profile("61");
        screen.buyMembershipCard.performClick();
        waitForRequests("batch-listing/", 1);
        assertEquals("6101", lastRequest("batch-listing/").field("TrainerUserId"));

        BatchSlotSheet sheet = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BatchSlotSheet) {
                sheet = (BatchSlotSheet) fragment;
            }
        }
        layOut(sheet.getView());
        String shown = text(sheet.getView());
        assertTrue(shown, shown.contains("Morning strength"));
        assertFalse(shown, shown.contains("Evening strength"));

        screen.onBatchSelected("B1");
        Intent plans = nextStarted(screen);
        assertEquals("61", plans.getStringExtra("trainerId"));
        assertEquals("B1", plans.getStringExtra("batchId"));
    }

    /** A trainer's transformations, from the profile: only that trainer's clients, each with its details. */
    @Test
    public void aTrainersTransformations() {
        TrainerProfileActivity screen = profile("61");
        screen.testimonialsBtn.performClick();
        Intent testimonials = nextStarted(screen);

        ClientTestimonials list = Robolectric.buildActivity(ClientTestimonials.class, testimonials).setup().get();
        waitForRequests("fitness-center-clients/", 1);
        layOut(list.testimonialsList);
        String shown = text(list.testimonialsList);
        assertTrue(shown, shown.contains("Meera lost 12 kg"));
        assertFalse(shown, shown.contains("Arjun"));

        // the card opens the transformation's details, whose trainer leads back to the profile
        list.testimonialsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.promoLayout).performClick();
        Intent details = nextStarted(list);
        assertEquals(TransformationDetailsActivity.class.getName(), className(details));
        TransformationDetailsActivity transformation = Robolectric.buildActivity(TransformationDetailsActivity.class, details).setup().get();
        transformation.trainerDetailsLayout.performClick();
        assertEquals("61", nextStarted(transformation).getStringExtra("TrainerId"));
    }
}
