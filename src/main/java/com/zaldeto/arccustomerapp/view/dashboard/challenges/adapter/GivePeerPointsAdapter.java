/*
 * Binds a list of customers to RecyclerView rows that show a profile picture, a name and a points
 * badge. Each bind reads one Customer by position and picks a remote image or the default icon. It
 * then fills in the name and styles the badge: green with "+points" when points are present, or a
 * "Give Points" button otherwise. The badge carries its row position as a tag and a
 * GivePointClickListener built on this adapter, so a click can be mapped back into the customers
 * list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.challenges.Customer;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;

import java.util.ArrayList;

public class GivePeerPointsAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Customer> customers;
    public ItemActionCallback listener;

    public GivePeerPointsAdapter(Context context,
                                 ArrayList<Customer> customers,
                                 String likedId,
                                 String unlikeId,
                                 ItemActionCallback listener) {
        this.context = context;
        this.customers = customers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared customers list directly, so code that changes that list
        // must notify the adapter itself.
        return customers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PeerCustomerHolder.
        PeerCustomerHolder customerHolder = (PeerCustomerHolder) holder;

        // Any exception while binding is logged and swallowed, and the rest of this row's setup,
        // including its tag and click listener, is skipped.
        try {
            final Customer customer = customers.get(position);

            // The bare static path stands for a missing picture, so the default icon is shown.
            if (customer.getCustomerProfilePic() != null && !customer.getCustomerProfilePic().equalsIgnoreCase("")) {
                if (customer.getCustomerProfilePic().equalsIgnoreCase("https://www.app-server.example/static/")) {
                    AppUtils.loadResourceImage(context, customerHolder.profileImage, R.drawable.ic_user_color);
                } else {
                    AppUtils.loadProfileImage(context, customerHolder.profileImage, customer.getCustomerProfilePic());
                }
            } else {
                AppUtils.loadResourceImage(context, customerHolder.profileImage, R.drawable.ic_user_color);
            }

            // A null or empty name is set to "" explicitly, so a reused holder does not keep the
            // name of a customer it showed earlier.
            if (customer.getCustomerName() != null && !customer.getCustomerName().equalsIgnoreCase("")) {
                customerHolder.nameText.setText(customer.getCustomerName());
            } else {
                customerHolder.nameText.setText("");
            }

            // For example, a totalPoints of "5" shows "+5" on the green background, while null or
            // "" shows "Give Points" on the primary background. Both branches set the background,
            // so a reused holder never keeps the other style.
            if (customer.getTotalPoints() != null && !customer.getTotalPoints().equalsIgnoreCase("")) {
                customerHolder.pointsText.setText("+" + customer.getTotalPoints());
                customerHolder.pointsText.setBackground(context.getDrawable(R.drawable.rounded_green_bg));
            } else {
                customerHolder.pointsText.setText("Give Points");
                customerHolder.pointsText.setBackground(context.getDrawable(R.drawable.rounded_primary_background));
            }

            // The tag is how the click listener finds the tapped customer. It is reset on every
            // bind because holders are reused across positions.
            customerHolder.pointsText.setTag(position);
            customerHolder.pointsText.setOnClickListener(new GivePointClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.give_peer_points_list_raw, parent, false);
        return new PeerCustomerHolder(view);
    }

    /**
     * Holds the views of one give_peer_points_list_raw row, looked up once when the holder is
     * created.
     */
    public class PeerCustomerHolder extends RecyclerView.ViewHolder {

        public ImageView profileImage;

        public TextView nameText, pointsText;

        public PeerCustomerHolder(View itemView) {
            super(itemView);

            LinearLayout layoutLL = itemView.findViewById(R.id.container);
            profileImage = itemView.findViewById(R.id.profileImg);
            nameText = itemView.findViewById(R.id.nameTxt);
            pointsText = itemView.findViewById(R.id.tvPoints);
        }
    }

}
