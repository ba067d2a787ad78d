/*
 * Lists subscription categories for a trainer and category and lets the user pick one. onCreate
 * reads the intent extras and calls loadSubscriptionCategories, which shows progress and asks
 * FitnessCenterRepository for the data. The reply comes back over EventBus, either as a list to
 * onSuccessEvent or as an ErrorResponse to onErrorEvent, and the activity is registered for those
 * events only between onStart and onStop. The isLoading flag ties a reply to a pending request,
 * and the error path offers a retry that starts the same request again.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionCategoryActivity extends AppCompatActivity {

    public TextView navBarTitle;
    public RecyclerView recyclerView;
    public ImageButton backButton;
    public TextView emptyText;
    public RelativeLayout mainContainer;

    /**
     * Replaced in onCreate by the raw trainerId extra, so it becomes null when that extra is
     * missing, unlike categoryId and type, which keep "" in that case.
     */
    public String trainerId = "";

    public List<SubscriptionCategoryDO> subscriptionCategories = new ArrayList<>();
    public static final int DEFAULT_POSITION = 0;
    public boolean isFromSignUp = false;
    public String categoryId = "";
    /**
     * Set only by loadSubscriptionCategories and cleared by either reply, so a list event that
     * arrives with no request pending is ignored.
     */
    public boolean isLoading = false;
    /**
     * Passed on to each adapter built in onSuccessEvent.
     */
    public String type = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_category);

        try {
            mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
            emptyText = (TextView) findViewById(R.id.emptyText);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            navBarTitle = (TextView) findViewById(R.id.navBarTitle);
            ImageView titleImg = (ImageView) findViewById(R.id.titleImg);
            LinearLayout navBarLayout = (LinearLayout) findViewById(R.id.navBarLayout);
            backButton = (ImageButton) findViewById(R.id.backBtn);

            trainerId = getIntent().getStringExtra("trainerId");
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubscriptionCategoryActivity.this.finish();
                }
            });

            isFromSignUp = getIntent().getBooleanExtra("isFromSignUp", false);
            // If both extras are present, the title extra below wins over "Services" because it is
            // applied later.
            if (getIntent().getBooleanExtra("isFromFCInfo", false)) {
                navBarTitle.setText("Services");
            }
            if (getIntent().getStringExtra("title") != null) {
                navBarTitle.setText(getIntent().getStringExtra("title"));
            }

            if (getIntent().getStringExtra("categoryId") != null) {
                categoryId = getIntent().getStringExtra("categoryId");
            }
            if (getIntent().getStringExtra("type") != null) {
                type = getIntent().getStringExtra("type");
            }
            loadSubscriptionCategories();
            AppUtils.setBoldFont(this, navBarTitle);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress still showing from a load that never got a reply.
        AppUtils.dismissProgress(SubscriptionCategoryActivity.this);
    }

    /**
     * Called from onCreate and from the error snackbar's retry. The flag is set before the request
     * so that the reply's onSuccessEvent passes its isLoading check.
     */
    public final void loadSubscriptionCategories() {
        isLoading = true;
        AppUtils.showProgress(SubscriptionCategoryActivity.this, "Please wait...", Boolean.TRUE);
        FitnessCenterRepository fitnessCenterDO = new FitnessCenterRepository(this);
        fitnessCenterDO.getFCMemberShipsCategory(trainerId, categoryId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the screen closes even after it has loaded, unless it was
        // opened from sign-up.
        if (AppApplication.restrictScreenshot  && !isFromSignUp) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop so the activity gets no events while stopped and is
        // not left registered after it goes away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner class, so it can use the enclosing activity as its activity field.
     */
    public class SubscriptionCategoryAdapter extends RecyclerView.Adapter {

        public List<SubscriptionCategoryDO> categories;
        public SubscriptionCategoryActivity activity = SubscriptionCategoryActivity.this;
        public Context context;
        public String type;

        public SubscriptionCategoryAdapter(List<SubscriptionCategoryDO> data, Context con, String type) {
            categories = data;
            context = con;
            this.type = type;
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.other_fitness_category_list_item,
                    parent,
                    false);
            CategoryViewHolder viewHolder = new CategoryViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            // A bind failure, such as a null title, is logged and leaves that row with whatever
            // was set before the failure.
            try {
                //Image
                AppUtils.loadImage(context, viewHolder.image, categories.get(position).getImage());
                String title = categories.get(position).getTitle();
                // Every "(" gets a line break before it, so "Yoga (Morning)" shows as "Yoga" over
                // "(Morning)".
                if(title.contains("(")) {
                    title = title.replace("(", "\n(");
                }
                viewHolder.title.setText(title);
                // The card's tag holds the row position, and a new CategoryClickListener built on
                // this adapter is attached on each bind.
                viewHolder.container.setTag(position);
                viewHolder.container.setOnClickListener(new CategoryClickListener(this));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            public ImageView image;
            public TextView title;
            public CardView container;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image);
                container = (CardView) itemView.findViewById(R.id.container);
                title = (TextView) itemView.findViewById(R.id.title);
                // Uses the adapter's context, which is the activity passed in onSuccessEvent.
                AppUtils.setBoldFont(context, title);
            }
        }
    }

    /**
     * EventBus picks handlers by the posted object's class, so this runs for any posted List. The
     * isLoading check limits it to a reply to this screen's own request.
     */
    @Subscribe
    public void onSuccessEvent(List<SubscriptionCategoryDO> subscriptionCategoryDOs) {
        if (isLoading) {
            isLoading = false;
            AppUtils.dismissProgress(SubscriptionCategoryActivity.this);
            try {
                // A null list throws and is logged, and the list views stay as they were, with
                // progress already dismissed. An empty one shows the empty text.
                if (subscriptionCategoryDOs.size() > 0) {
                    SubscriptionCategoryDO subscriptionCategoryDO = subscriptionCategoryDOs.get(0);
                    subscriptionCategories = subscriptionCategoryDOs;
                } else {
                    subscriptionCategories = subscriptionCategoryDOs;
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
                return;
            }
            // On each successful reply a fresh vertical layout manager and adapter replace the old
            // ones, with nested scrolling off. An empty list hides the recycler and shows the
            // empty text.
            if (subscriptionCategories.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(SubscriptionCategoryActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(new SubscriptionCategoryAdapter(subscriptionCategories, SubscriptionCategoryActivity.this, type));
                AppUtils.hideViews(emptyText);
                AppUtils.showViews(recyclerView);
            } else {
                AppUtils.hideViews(recyclerView);
                AppUtils.showViews(emptyText);
            }
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Only errors whose class name equals this activity's are handled, so errors meant for
        // other screens pass by. Retry sets isLoading again and shows progress before the new
        // request.
        if (errorResponse.getClassName().equals(getClass().getName())) {
            isLoading = false;
            AppUtils.dismissProgress(SubscriptionCategoryActivity.this);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadSubscriptionCategories();
                        }
                    });
        }
    }
}
