/*
 * Shows settings titles as rows of a RecyclerView, each with an icon picked from the title and
 * from AppApplication.isBrandedApp. Each row's container carries its position as a tag and gets a
 * SettingsItemClickListener that reads items, context and emailAddresses back from this adapter.
 * The static logout method resets preferences and, for universal, default-package or multi-center
 * builds, clears the session and restores the default API key. It then opens ArcSignIn and
 * finishes the hosting activity, so context must be an Activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.utils.SessionUtils;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * Row titles in display order; a row's position in this list is the tag the click listener
     * uses to look its title up again, and each title must match a switch case exactly
     * (case-sensitive) to get its own icon or action.
     */
    public List<String> items;
    /**
     * Used to start every screen and dialog, and cast to Activity by logout and by the listener's
     * Refresh App case, so it must be the hosting Activity rather than an application context.
     */
    public Context context;
    /**
     * Read only by the click listener's Contact case: more than one entry shows a chooser dialog,
     * otherwise the first entry is used.
     */
    public List<String> emailAddresses;

    /**
     * The lists are stored by reference, so later changes to them show up here once the adapter is
     * notified.
     */
    public SettingsAdapter(List<String> items, Context context, SettingsFragment.OnFragmentInteractionListener mListener, List<String> emailAddresses) {
        this.items = items;
        this.context = context;
        this.emailAddresses = emailAddresses;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder in this class only ever returns
        // SettingViewHolder.
        SettingViewHolder viewHolder = (SettingViewHolder) holder;
        // Any exception while binding is logged and the row is left as far as it got, rather than
        // crashing the list.
        try {
            viewHolder.titleText.setText(items.get(position));

            // String switch compares with equals, so a title differing in case or spelling falls
            // to default. Example: "Logout" gives new_logout_icon when isBrandedApp is true and
            // chevron_right_gray when false; in non-branded builds every title ends up with the
            // chevron.
            switch (items.get(position)) {
                case "Order History":
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    break;
                case "Meals Order History":
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    break;
                case "My Workout Plan":
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    break;
                case "My Diet Plan":
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    break;
                case "Body Measurements":
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    break;
                case "View My Trainer":
                case "View My Instructor":
                case "View My Coach":
                case "View My Professional":
                case "View My Wellness Coach":
                    // Only branded builds get a dedicated icon for these titles; others keep the
                    // plain chevron.
                    if (AppApplication.isBrandedApp) {
                        viewHolder.iconView.setImageResource(R.drawable.notification_icon);
                    } else {
                        viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    }
                    break;
                case "Notifications":
                    if (AppApplication.isBrandedApp) {
                        viewHolder.iconView.setImageResource(R.drawable.notification_icon);
                    } else {
                        viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    }
                    break;
                case "My Subscriptions":
                case "My Champion Subscriptions":
                case "My Services":
                    if (AppApplication.isBrandedApp) {
                        viewHolder.iconView.setImageResource(R.drawable.transparent_memership_icon);
                    } else {
                        viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    }
                    break;
                case "Wellness Profile":
                case "Medical History":
                case "Acting Details":
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    break;
                case "Contact Us":
                case "Contact":
                    if (AppApplication.isBrandedApp) {
                        viewHolder.iconView.setImageResource(R.drawable.new_contactus_icon);
                    } else {
                        viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    }
                    break;
                case "Feedback or Complaints":
                case "Write Us":
                    if (AppApplication.isBrandedApp) {
                        viewHolder.iconView.setImageResource(R.drawable.new_writeus_icon);
                    } else {
                        viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    }
                    break;
                case "About Us":
                    if (AppApplication.isBrandedApp) {
                        viewHolder.iconView.setImageResource(R.drawable.new_aboutus_icon);
                    } else {
                        viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    }
                    break;
                case "View My Profile":
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    break;
                case "Logout":
                    if (AppApplication.isBrandedApp) {
                        viewHolder.iconView.setImageResource(R.drawable.new_logout_icon);
                    } else {
                        viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    }
                    break;
                case "Refresh App":
                    if (AppApplication.isBrandedApp) {
                        viewHolder.iconView.setImageResource(R.drawable.new_refresh_icon);
                    } else {
                        viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    }
                    break;
                case "Share this App":
                    if (AppApplication.isBrandedApp) {
                        viewHolder.iconView.setImageResource(R.drawable.share_icon);
                    } else {
                        viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    }
                    break;
                case "Review this App":
                    if (AppApplication.isBrandedApp) {
                        viewHolder.iconView.setImageResource(R.drawable.review_icon);
                    } else {
                        viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    }
                    break;
                case "Change Password":
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    break;
                case "Notices":
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    break;
                case "FAQs":
                case "Studio Etiquttes":
                case "Rules":
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    break;
                case "Fitness Center Info":
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    break;
                case "My Courses":
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    break;
                case "My Timeline":
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
                    break;
                // Titles without a case here, such as "Change Trainer", which the listener does
                // handle, get the chevron.
                default:
                    viewHolder.iconView.setImageResource(R.drawable.chevron_right_gray);
            }
            // The tag is rewritten on every bind because rows are recycled; without it a reused
            // container would report the position it had before scrolling.
            viewHolder.container.setTag(position);
            // Drops any click listener left on the recycled icon view; taps are handled only on
            // the container.
            viewHolder.iconView.setOnClickListener(null);
            // A fresh listener per bind shares this adapter, so it reads the list and context as
            // they are at tap time.
            viewHolder.container.setOnClickListener(new SettingsItemClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Static and taking the adapter so callers without an adapter instance can still log out
     * through its context.
     */
    public static void logout(SettingsAdapter adapter) {
        // Progress is dismissed before navigating away so no dialog stays attached to the activity
        // being finished.
        AppUtils.dismissProgress(adapter.context);
        PrefsManager prefsManager = PrefsManager.getInstance();
        // Preferences are reset before the API key is written below, so the restored key survives
        // the reset.
        prefsManager.resetPreferences();
        // Multi-center logins fall back to the default API key
        if (AppApplication.isUniversalApp || AppApplication.packageName.equals("com.zaldeto.arccustomerapp")
                || adapter.context.getResources().getString(R.string.IS_MULTI_FC_LOGIN).equals("1")) {
            SessionUtils.clearSession();
            // The default key is written both to preferences under "APP_API_KEY" and to
            // AppConstants.apiKey so both hold the same value.
            String ydlApiKey = adapter.context.getResources().getString(R.string.YDL_API_KEY);
            PrefsManager.getInstance().putString("APP_API_KEY", ydlApiKey);
            AppConstants.apiKey = ydlApiKey;
        }
        Intent i = new Intent(adapter.context, ArcSignIn.class);
        i.putExtra("isSignIn", true);
        // After sign-in is started the hosting activity is finished; the cast throws
        // ClassCastException if context is not an Activity.
        adapter.context.startActivity(i);
        ((Activity) adapter.context).finish();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only to supply layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_list_item,
                parent, false);
        return new SettingViewHolder(view);
    }

    /**
     * Non-static inner class so its constructor can reach the adapter's context for the font.
     */
    public class SettingViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView titleText;
        public ImageView iconView;

        public SettingViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in settings_list_item; container is the view that receives the
            // tag and click listener.
            container =  itemView.findViewById(R.id.container);
            titleText = itemView.findViewById(R.id.txtTitle);
            iconView = itemView.findViewById(R.id.img);
            AppUtils.setRegularFont(context, titleText);
        }
    }
}
