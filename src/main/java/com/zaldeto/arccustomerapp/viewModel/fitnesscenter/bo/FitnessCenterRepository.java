/*
 * Sends the fitness-center API requests and hands each reply to its own Retrofit callback, which
 * posts events instead of returning a value. Every request method passes AppConstants.apiKey and
 * the "application/x-www-form-urlencoded" string, and most also pass the stored USER_ID
 * preference. Each then enqueues the call on the shared FCInterface service. The constructors
 * write the static appContext that the callbacks read when a reply arrives, so a repository must
 * exist before any request. The one created last sets the context for every reply still pending.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.MembershipListDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.interfaces.FCInterface;

public class FitnessCenterRepository {

    /**
     * Created once when the class loads, from the shared Retrofit instance, and reused by every
     * repository instance.
     */
    public static FCInterface service = RetrofitClient.getRetrofit().create(FCInterface.class);
    /**
     * Static and overwritten by each constructor. The callbacks read it for toasts and for the
     * class name that tags error events, so it must be set before any reply arrives.
     */
    public static Context appContext;
    /**
     * Per-instance tag. Of the callbacks shown, only ResponseTypeCallback uses it; the others take
     * the class name of appContext instead.
     */
    public String contextName;
    public FitnessCenterListener listener;

    public interface FitnessCenterListener {
        void onError5(String message);

        void onBatchListLoaded(BatchListDO batchList);

        void onMembershipsLoaded(MembershipListDO memberships);
    }

    public FitnessCenterRepository(Context context) {
        appContext = context;
        contextName = context.getClass().getName();
    }

    /**
     * Lets the caller choose the error-routing tag instead of the context's own class name, while
     * still replacing the shared appContext.
     */
    public FitnessCenterRepository(Context context, String contextName) {
        appContext = context;
        this.contextName = contextName;
    }

    public void getFitnessCenterInfo(boolean isReloadControl) {
        // Falls back to an empty string when no user is stored, whereas the other methods fall
        // back to "0".
        String userId = PrefsManager.getInstance().getString("USER_ID", "");
        service.getFitnessCenterInfo(AppConstants.apiKey, "application/x-www-form-urlencoded", userId).enqueue(new FCInfoCallback(this, isReloadControl));
    }

    public void getBatchList(String batchCategory) {
        service.getBatchList(AppConstants.apiKey, "application/x-www-form-urlencoded", batchCategory).enqueue(new BatchListCallback(this));
    }

    public void getFCMemberShipsCategory(String category, String membershipType) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        service.getFCMemberShipsCategory(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, category, membershipType).enqueue(new MembershipCategoryCallback(this));
    }
    public void getFCMemberShips(String category, String start, String limit) {
        service.getFCMemberShips(AppConstants.apiKey, "application/x-www-form-urlencoded", category, start,limit).enqueue(new MembershipListCallback(this));
    }

    public void autoCheckin(String centerId, String checkinType) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        // Sends the fixed code "1" with both AppConstants.centerId and the centerId argument. The
        // reply goes to CheckinStatusCallback, not to CheckinCallback as in checkin.
        String classCheckinCode = "1";
        service.autoCheckin(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, classCheckinCode, AppConstants.centerId, centerId, checkinType).enqueue(new CheckinStatusCallback(this));
    }

    public void checkin(String lat, String lng, String centerId, String floorId, String locationNote, String checkinType, String checkinCode) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        // Arguments are positional, so AppConstants.centerId goes between lat and lng and the
        // centerId parameter goes after lng; reordering them changes what the server receives.
        service.checkin(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, lat, AppConstants.centerId, lng, centerId, floorId, locationNote, checkinType, checkinCode).enqueue(new CheckinCallback(this));
    }

    public void checkout(String checkinId, String locationNote, String centerId) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        service.checkout(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, AppConstants.centerId, checkinId, locationNote, centerId).enqueue(new CheckoutCallback(this));
    }

    public void getTerms(String membershipType) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        service.getTerms(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, membershipType).enqueue(new TermsCallback(this));
    }

    public void acceptTerms(String termsId, String waverId) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        service.acceptTerms(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, termsId, waverId).enqueue(new BaseResponseCallback(this));
    }

    public void addSubscription(String membershipType, String startDate, String endDate, String charges, String discount, String taxAmount,
                                String baseAmount, String couponCode, String address_line1, String address_line2,
                                String city, String state, String phoneNo, String email) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        // Inserts the fixed value "OL" right after membershipType; the other thirteen strings are
        // passed unchanged in the order given.
        service.addSubscription(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, membershipType, "OL", startDate, endDate,
                charges, discount, taxAmount, baseAmount, couponCode, address_line1, address_line2,
                city, state, phoneNo, email).enqueue(new AddSubscriptionCallback(this));
    }

    public void getAllTrainers(String start, String limit, String trainerFilter) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        service.getAllTrainers(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, start, limit, trainerFilter).enqueue(new TrainersListCallback(this));
    }

    public void getFCOffer() {
        service.getFCOffer(AppConstants.apiKey, "application/x-www-form-urlencoded").enqueue(new OfferCallback(FitnessCenterRepository.this));
    }

    public void claimTrainerOffer(String offerId, String userAmount) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        service.claimTrainerOffer(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, offerId, userAmount).enqueue(new ClaimOfferCallback(FitnessCenterRepository.this));
    }
}
