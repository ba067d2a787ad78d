/*
 * Shows one store's details. onCreate binds the views, makes this activity the repository's
 * listener, takes the store id from the intent, hides every detail section and calls
 * loadStoreInfo. loadStoreInfo shows a wait dialog and queues a storeInfo request with a
 * StoreInfoCallback built on the repository. The answer comes back through onStoreInfo, which
 * shows each section only when its data is non-empty, or through onError, whose RETRY action runs
 * loadStoreInfo again. onStoreInfo also fills storeInfo and contactNumbers, which the mail and
 * call clicks in onClick read later.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter.SocialLinksAdapter;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.EcommerceRepository;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.bo.StoreInfoCallback;
import com.zaldeto.arccustomerapp.viewModel.ecommerce.interfaces.EcommerceInterface;
import com.borjabravo.readmoretextview.ReadMoreTextView;

import java.util.ArrayList;
import java.util.Objects;

//Activity for store information
public class StoreInfoActivity extends AppCompatActivity implements View.OnClickListener,
        EcommerceRepository.EcommerceListener {

    /**
     * Used as a threshold: a length or size greater than this value means "non-empty".
     */
    private final static int defaultIndex=0;
    /**
     * Stays "" when the intent has no usable storeId extra, and is sent as is in the request.
     */
    public String storeId="";
    /**
     * Null until onStoreInfo runs; the mail click reads it, and the mail layout is hidden until
     * that same call shows it.
     */
    public StoreInfoDO storeInfo;
    public EcommerceRepository presenter;
    /**
     * Rebuilt on each onStoreInfo with the mobile number first and the landline second; the call
     * dialog lists them in this order.
     */
    public ArrayList<String> contactNumbers=new ArrayList<>();

    //region view declaration
    public LinearLayout mainContainer;
    public ImageButton backButton;
    /**
     * The dividers are shown and hidden together with the sections they separate.
     */
    public View addressDivider,contactEmailDivider,socialLinkDivider;
    public TextView addressLabel,storeNameLabel,tagLineLabel,mailButton,callButton,socialLabel;
    public ReadMoreTextView descriptionView;
    public ImageView logoImage;
    public LinearLayout callLayout,mailLayout;
    public RecyclerView socialLinkRecycler;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_info);
        // Any exception during setup is logged, and the steps after it, including the load, are
        // skipped.
        try {
            //region views definition
            mainContainer=((LinearLayout)findViewById(R.id.mainContainer));
            backButton=((ImageButton)findViewById(R.id.backBtn));
            NestedScrollView scrollView=((NestedScrollView)findViewById(R.id.scrollView));
            logoImage=((ImageView)findViewById(R.id.imgGymLogo));
            storeNameLabel=((TextView)findViewById(R.id.lblStoreName));
            tagLineLabel=((TextView)findViewById(R.id.lblStoreTagLine));
            descriptionView=((com.borjabravo.readmoretextview.ReadMoreTextView)findViewById(R.id.lblDescription));
            addressDivider=(findViewById(R.id.divAddress));
            addressLabel=((TextView)findViewById(R.id.lblAddress));
            contactEmailDivider=(findViewById(R.id.divContactEmail));
            callLayout=((LinearLayout)findViewById(R.id.callLayout));
            ImageView callImg=((ImageView)findViewById(R.id.callImg));
            callButton=((TextView)findViewById(R.id.btnCall));
            mailLayout=((LinearLayout)findViewById(R.id.mailLayout));
            ImageView mailImg=((ImageView)findViewById(R.id.mailImg));
            mailButton=((TextView)findViewById(R.id.btnMail));
            socialLinkDivider=(findViewById(R.id.divSocialLink));
            socialLabel=((TextView)findViewById(R.id.lblSocial));
            socialLinkRecycler=((RecyclerView)findViewById(R.id.socialLinkRv));
            //endregion

            //region set click listeners
            backButton.setOnClickListener(this);
            // Both layouts route to onClick, which tells them apart by view id.
            callLayout.setOnClickListener(this);
            mailLayout.setOnClickListener(this);
            //endregion

            //region set up repository and its listener
            presenter=new EcommerceRepository(StoreInfoActivity.this);
            // The activity registers itself as the repository's listener; onStoreInfo and onError
            // below are the only handlers here that act on a result.
            presenter.listener=StoreInfoActivity.this;
            //endregion

            //region get Data
            if (getIntent().getStringExtra("storeId")!=null &&
                    !getIntent().getStringExtra("storeId").equalsIgnoreCase("")) {
                // Only replaced when the extra is present and non-empty; otherwise the default ""
                // is kept.
                storeId=(getIntent().getStringExtra("storeId"));
            }
            //endregion

            //region hide all details views
            AppUtils.hideViews(storeNameLabel,descriptionView,addressDivider,tagLineLabel,addressLabel,
                    contactEmailDivider,callLayout,mailLayout);
            // Everything starts hidden so that no empty section shows before the response;
            // onStoreInfo then decides each one.
            AppUtils.hideViews(socialLinkDivider,socialLabel,socialLinkRecycler);
            //endregion

            loadStoreInfo();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Also called from the RETRY action of the error snackbar. The wait dialog shown here is
     * dismissed by onStoreInfo or onError.
     */
    public final void loadStoreInfo(){
        //region show progress and fire api
        AppUtils.showWaitDialog(StoreInfoActivity.this);
        try {
            EcommerceRepository repository = presenter;
            // If setup failed before presenter was assigned, this throws; the catch below logs it
            // and no request is sent.
            Objects.requireNonNull(repository);
            // The service is read from a static field of EcommerceRepository, not from the
            // instance.
            EcommerceInterface service = EcommerceRepository.ecommerceApi;
            // The user id comes from preferences, with "0" when none is saved; the request is
            // queued, so this method returns before the response arrives.
            service.storeInfo(AppConstants.apiKey, "application/x-www-form-urlencoded",
                    PrefsManager.getInstance().getString("USER_ID", "0"), storeId)
                    .enqueue(new StoreInfoCallback(repository));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        //endregion
    }

    /**
     * The listener interface requires every callback; this screen only uses onStoreInfo and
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

    //region ecommerce listener methods
    @Override
    public void onStoreList(StoreListDO storeList) {

    }
    //endregion

    //region ecommerce listener methods - store info loaded
    @Override
    public void onStoreInfo(StoreInfoDO store) {
        // Dismissed before the views are filled, so the dialog closes even if filling them throws.
        AppUtils.dismissProgress(StoreInfoActivity.this);
        try {
            storeInfo =store;
            //region show or hide store logo
            if (store.getStoreLogo()!=null &&
                    !store.getStoreLogo().equalsIgnoreCase("") &&
                    !store.getStoreLogo().equalsIgnoreCase("https://www.app-server.example/static/")) {
                // A logo value equal to the fixed static-folder address in the condition is
                // treated the same as no logo.
                AppUtils.showViews(logoImage);
                AppUtils.loadImage(StoreInfoActivity.this,logoImage, store.getStoreLogo());
            }
            else{
                AppUtils.hideViews(logoImage);
            }
            //endregion
            //region show or hide store name
            if (store.getStoreName()!=null &&
                    !store.getStoreName().equalsIgnoreCase("")) {
                // Name, tag line and description follow one rule: shown with their value when
                // non-null and non-empty, hidden otherwise.
                AppUtils.showViews(storeNameLabel);
                storeNameLabel.setText(store.getStoreName());
            }
            else{
                AppUtils.hideViews(storeNameLabel);
            }
            //endregion
            //region show or hide tag line
            if (store.getTagLine()!=null &&
                    !store.getTagLine().equalsIgnoreCase("")) {
                AppUtils.showViews(tagLineLabel);
                tagLineLabel.setText(store.getTagLine());
            }
            else{
                AppUtils.hideViews(tagLineLabel);
            }
            //endregion
            //region show or hide store description
            if (store.getStoreDescription()!=null &&
                    !store.getStoreDescription().equalsIgnoreCase("")) {
                AppUtils.showViews(descriptionView);
                descriptionView.setText(store.getStoreDescription());
            }
            else{
                AppUtils.hideViews(descriptionView);
            }
            //endregion
            //region show or hide address
            if (store.getFullAddress()!=null &&
                    !store.getFullAddress().equalsIgnoreCase("")) {
                // The divider is decided here; the label's text is overwritten further down with
                // an "Address : " prefix.
                AppUtils.showViews(addressDivider, addressLabel);
                addressLabel.setText(store.getFullAddress());
            }
            else{
                AppUtils.hideViews(addressDivider, addressLabel);
            }
            //endregion
            contactNumbers.clear();
            //region show or hide contact layout
            StringBuilder stringBuilder=new StringBuilder();
            // Example: mobile "A" and landline "B" give the text "A\nB" and contactNumbers [A, B];
            // a landline alone gives just "B".
            if (store.getStoreContactNo()!=null &&
                    !store.getStoreContactNo().equalsIgnoreCase("")) {
                stringBuilder.append(store.getStoreContactNo());
                contactNumbers.add(store.getStoreContactNo());
            }

            if (store.getStoreLandlineNo()!=null &&
                    !store.getStoreLandlineNo().equalsIgnoreCase("")) {
                // A line break is added only when a number is already there, so a single number
                // has no leading break.
                if (stringBuilder.length() > defaultIndex) {
                    stringBuilder.append("\n" + store.getStoreLandlineNo());
                }
                else {
                    stringBuilder.append(store.getStoreLandlineNo());
                }
                contactNumbers.add(store.getStoreLandlineNo());
            }
            // The call layout appears when at least one number was found.
            if (stringBuilder.length() > defaultIndex) {
                AppUtils.showViews(callLayout);
                callButton.setText(stringBuilder);
            }
            else{
                AppUtils.hideViews(callLayout);
            }
            if (store.getStoreEmail()!=null &&
                    !store.getStoreEmail().equalsIgnoreCase("")) {
                AppUtils.showViews(mailLayout);
                mailButton.setText(store.getStoreEmail());
            }
            else{
                AppUtils.hideViews(mailLayout);
            }

            // Relies on the visibilities set just above, so this check has to stay after both the
            // call and the mail blocks.
            if(callLayout.getVisibility()==View.VISIBLE || mailLayout.getVisibility()==View.VISIBLE) {
                AppUtils.showViews(contactEmailDivider);
            }else {
                AppUtils.hideViews(contactEmailDivider);
            }

            if (store.getFullAddress()!=null &&
                    !store.getFullAddress().equalsIgnoreCase("")) {
                AppUtils.showViews(addressLabel);
                // Runs after the earlier address block, so the shown text always carries the
                // "Address : " prefix.
                addressLabel.setText("Address : "+store.getFullAddress());
            }
            else{
                AppUtils.hideViews(addressLabel);
            }

            //endregion
            //region show social links
            if (store.getSocialLinks()!=null &&
                    store.getSocialLinks().size()>defaultIndex) {

                // Links appear in a three-column grid, so five links fill one row of three and a
                // second row of two.
                AppUtils.showViews(socialLinkDivider,socialLabel,socialLinkRecycler);
                SocialLinksAdapter adapter=new SocialLinksAdapter(this,store.getSocialLinks());
                socialLinkRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                // Nested scrolling is turned off on the list.
                socialLinkRecycler.setNestedScrollingEnabled(false);
                socialLinkRecycler.setHasFixedSize(true);
                socialLinkRecycler.setAdapter(adapter);
            }else {
                AppUtils.hideViews(socialLinkDivider,socialLabel,socialLinkRecycler);
            }
            //endregion
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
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
        // The error text s is not shown; the message is fixed, and RETRY sends the same request
        // again with a new wait dialog.
        AppUtils.dismissProgress(StoreInfoActivity.this);
        try {
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        loadStoreInfo();
                        }
                    });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    //endregion

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.callLayout:
                //region show contact no.s for call
                AlertDialog.Builder builder = new AlertDialog.Builder(StoreInfoActivity.this);
                builder.setTitle("Contact No");
                // The array is built at click time, so dialog item which matches contactNumbers
                // index which.
                final String[] phoneNumbers = contactNumbers.toArray(new String[contactNumbers.size()]);
                builder.setItems(phoneNumbers, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers[which]));
                        startActivity(intent);
                    }
                });
                builder.show();
                //endregion
                break;
            case R.id.mailLayout:
                //region show mail app
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                // SENDTO with a bare mailto: URI narrows the targets to mail apps, and the address
                // goes in EXTRA_EMAIL as a one-item array.
                mailIntent.setData(Uri.parse("mailto:"));
                mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{storeInfo.getStoreEmail()});
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, "From: " + getResources().getString(R.string.app_name));
                startActivity(Intent.createChooser(mailIntent, "Send mail"));
                //endregion
                break;
        }
    }
}
