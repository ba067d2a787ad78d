/*
 * Binds notification cards for a RecyclerView, one card per Notifications entry, all from a single
 * layout. Each bind sets the background from the entry's colour code, then lets one of two
 * resource switches, chosen by the primary flag, replace it with a fixed colour. It loads the icon
 * from the entry's address or falls back to a default, sets the text, and tags the card with its
 * position. A NotificationClickListener reads that tag together with this adapter's list, context
 * and callback.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.Notifications;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ResultCallback;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.VH> {
    public Context context;
    public List<Notifications> notifications;
    /**
     * Receives tab-style links from NotificationClickListener, which hands them here instead of
     * opening them as deep links.
     */
    public ResultCallback clickListener;
    /**
     * Chooses which resource switch may override the card colour: the notification one when true,
     * the action item one when false.
     */
    public boolean primary;

    public NotificationAdapter(Context context, List<Notifications> notifications, int theme , ResultCallback clickListener, boolean primary) {
        this.context = context;
        this.notifications = notifications;
        this.clickListener = clickListener;
        this.primary = primary;
    }

    @Override
    public NotificationAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        itemView = LayoutInflater.from(context).inflate(R.layout.home_notification_list_raw, parent, false);
        NotificationAdapter.VH viewHolder = new NotificationAdapter.VH(itemView);
        return viewHolder;
    }

    public class VH extends RecyclerView.ViewHolder {
        public ImageView icon;
        public CardView container;
        public LinearLayout mainLayout;
        public TextView text;

        public VH(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            mainLayout = itemView.findViewById(R.id.linearMain);
            icon = itemView.findViewById(R.id.notificationImg);
            text = itemView.findViewById(R.id.txtNotification);
            // The regular font is applied once when the row is created, so rebinding does not
            // repeat it.
            AppUtils.setRegularFont(context, text);
        }
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.VH holder, final int position)
    {
        try {
            final Notifications note = notifications.get(position);
            // Color.parseColor accepts forms such as "#RRGGBB". A null or unparsable code throws,
            // and the catch below then skips the icon, text and click listener for this card.
            if(!note.getColorCode().equalsIgnoreCase("")) {
                holder.mainLayout.setBackgroundColor(Color.parseColor(note.getColorCode()));
            }else{
                holder.mainLayout.setBackgroundColor(Color.parseColor("#000000"));
            }
            // Runs after the per-item colour, so when the chosen resource string is "1" the fixed
            // colour overrides the entry's own.
            if(primary) {
                if (context.getResources().getString(R.string.NOTIFICATION_PRIMARY_BG).equalsIgnoreCase("1")) {
                    holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.notification_bg_color));
                }
            }else{
                if (context.getResources().getString(R.string.ACTION_ITEM_PRIMARY_BG).equalsIgnoreCase("1")) {
                    holder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.notification_bg_color));
                }
            }
            if(note.getIcon()!=null && !note.getIcon().equalsIgnoreCase("")){
                AppUtils.loadImage(context, holder.icon,note.getIcon());
            }else {
                holder.icon.setImageResource(R.drawable.notification_icon);
            }
            holder.text.setText(note.getText());
            // Only when the running package name equals this app's own package id are the two
            // short texts replaced. The match ignores case, so "free diet" also becomes the longer
            // diet caption.
            if(AppApplication.packageName.equalsIgnoreCase("com.zaldeto.arccustomerapp")) {
                if (note.getText().equalsIgnoreCase("Free workout")) {
                    holder.text.setText("Get A Free Workout Plan");
                }
                if (note.getText().equalsIgnoreCase("Free diet")) {
                    holder.text.setText("Get A Free Diet Plan");
                }
            }
            // The click listener finds this entry through the position stored in the tag, so the
            // tag has to be reset on every bind.
            holder.container.setTag(position);
            holder.container.setOnClickListener(new NotificationClickListener(this));
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount()
    {
        return notifications.size();
    }
}
