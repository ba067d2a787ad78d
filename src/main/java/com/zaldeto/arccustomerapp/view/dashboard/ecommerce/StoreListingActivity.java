/*
 * Lists stores for the saved user. onCreate binds the views, makes this activity the repository's
 * listener, hides both the list and the empty label, then calls loadStoreList. loadStoreList shows
 * a wait dialog and queues a storeList request with a StoreListCallback built on the repository.
 * The answer reaches onStoreList, which shows either the store list or the no-store label, or
 * onError, whose RETRY action calls loadStoreList again. Both handlers dismiss the wait dialog
 * first.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ecommerce.AddressListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.CartListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.CategoryListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.OrderHistoryListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.OrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductDetailsDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductFilterDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.ProductPincodeVerification;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreInfoDO;
import com.zaldeto.arccustomerapp.model.ecommerce.StoreListDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionMakePaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionOrderPaymentDO;
import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSlotDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter.StoresAdapter;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.StoreListCallback;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.interfaces.EcommerceInterface;

import java.util.Objects;

//Activity for store listing
public class StoreListingActivity extends AppCompatActivity implements View.OnClickListener,
        EcommerceRepository.EcommerceListener {

    /**
     * Used as a threshold: a list size greater than this value means there is at least one store.
     */
    private final static int defaultIndex=0;
    /**
     * Set on each successful response and holds the last list shown.
     */
    public StoreListDO storeList;
    /**
     * Created in onCreate; loadStoreList needs it to be non-null before it sends anything.
     */
    public EcommerceRepository presenter;

    //region view declaration
    public RelativeLayout mainContainer;
    public ImageButton backButton;
    public RecyclerView storeRecycler;
    public TextView noStoreLabel;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below.
        setContentView(R.layout.activity_store_listing);
        try {
            //region views definition
            mainContainer=((RelativeLayout)findViewById(R.id.mainContainer));
            backButton=((ImageButton)findViewById(R.id.backBtn));
            TextView storeHeadingLabel=((TextView)findViewById(R.id.txtStoreListScreenHeading));
            // Shown only when a response comes back with no stores.
            noStoreLabel=((TextView)findViewById(R.id.lblNoFoundStore));
            storeRecycler=((RecyclerView)findViewById(R.id.rvStore));
            //endregion

            //region set click listeners
            backButton.setOnClickListener(this);
            //endregion

            //region set up repository and its listener
            presenter=new EcommerceRepository(StoreListingActivity.this);
            // The activity registers itself as the repository's listener; onStoreList and onError
            // are the handlers that act on a result.
            presenter.listener=StoreListingActivity.this;
            //endregion

            //region hide all details views
            AppUtils.hideViews(storeRecycler,noStoreLabel);
            //endregion

            loadStoreList();
        } catch (Exception e) {
            // A failure during setup is logged, and the load does not start.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void loadStoreList(){
        //region show progress and fire api
        AppUtils.showWaitDialog(StoreListingActivity.this);
        try {
            EcommerceRepository repository = presenter;
            // If presenter was never assigned, this throws; the catch logs it and no request is
            // sent.
            Objects.requireNonNull(repository);
            EcommerceInterface service = EcommerceRepository.ecommerceApi;
            // The user id falls back to "" when none is saved, unlike StoreInfoActivity, which
            // falls back to "0"; the request is queued, so this method returns before the answer
            // arrives.
            service.storeList(AppConstants.apiKey, "application/x-www-form-urlencoded",
                    PrefsManager.getInstance().getString("USER_ID", ""))
                    .enqueue(new StoreListCallback(repository));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        //endregion
    }

    /**
     * The listener interface requires every callback; this screen only uses onStoreList and
     * onError, so the rest are empty.
     */
    @Override
    public void onProductList(ProductListDO productListDO) {

    }

    @Override
    public void onProductListRefreshed(ProductListDO productListDO) {

    }

    @Override
    public void onPincodeVerified(ProductPincodeVerification verificationDO) {

    }

    //region ecommerce listener methods - store list loaded
    @Override
    public void onStoreList(StoreListDO storeList) {
        // Dismissed first, so the dialog closes even if filling the list throws.
        AppUtils.dismissProgress(StoreListingActivity.this);
        try {
            this.storeList=storeList;
            // A null list and an empty list both lead to the no-store label.
            if (storeList.getStoresList()!=null &&
                    storeList.getStoresList().size()>defaultIndex){
                //region load store list in adapter
                AppUtils.hideViews(noStoreLabel);
                AppUtils.showViews(storeRecycler);
                // A new adapter is built on every response, so a reload replaces the whole list.
                StoresAdapter adapter=new StoresAdapter(this, storeList.getStoresList());
                // The stores are shown in a single vertical, non-reversed column.
                storeRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                storeRecycler.setNestedScrollingEnabled(false);
                storeRecycler.setHasFixedSize(true);
                storeRecycler.setAdapter(adapter);
                //endregion
            }
            else{
                // The list is hidden before the label is shown, so only one of the two is ever
                // visible.
                AppUtils.hideViews(storeRecycler);
                AppUtils.showViews(noStoreLabel);
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    //endregion

    //region ecommerce listener methods
    @Override
    public void onStoreInfo(StoreInfoDO storeDO) {

    }
    //endregion

    //region ecommerce listener methods
    @Override
    public void onCategoriesLoaded(CategoryListDO categoryList) {

    }
    //endregion

    @Override
    public void onProductDetails(ProductDetailsDO productDetails) {

    }

    @Override
    public void onSubscriptionSlots(SubscriptionSlotDO subscriptionSlotDO) {

    }

    @Override
    public void onAddressList(AddressListDO addressList) {

    }

    @Override
    public void onAddAddressDone(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onDeleteAddressDone(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onProductFilters(ProductFilterDO productFilter) {

    }

    @Override
    public void onProductListByCategory(ProductListDO productListDO) {

    }

    @Override
    public void onCartList(CartListDO cartList) {

    }

    @Override
    public void onProductCartAdded(BaseResponseDO baseResponseDO) {

    }
    @Override
    public void onSubscriptionOrderCreated(SubscriptionOrderPaymentDO subscriptionOrderPaymentDO) {

    }

    @Override
    public void onSubscriptionOrderPaid(SubscriptionOrderPaymentDO subscriptionOrderPaymentDO) {

    }

    @Override
    public void onOrderPaid(OrderPaymentDO orderPaymentDO) {

    }

    @Override
    public void onCartCleared(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onSubscriptionCancelled(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onSkipOrderDone(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onSubscriptionPaymentMade(SubscriptionMakePaymentDO subscriptionMakePaymentDO) {

    }

    @Override
    public void onOrderHistory(OrderHistoryListDO orderHistory) {

    }

    @Override
    public void onPaymentStatus(PaymentStatusDO paymentStatus) {

    }

    //region ecommerce listener methods - load error, offers a retry
    @Override
    public void onError(String s) {
        AppUtils.dismissProgress(StoreListingActivity.this);
        try {
            // The message is fixed and the error text s is not shown; RETRY repeats the whole
            // load, wait dialog included.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadStoreList();
                        }
                    });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    //endregion

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener.
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
        }
    }
}
