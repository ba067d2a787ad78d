/*
 * Lists new-member options in a RecyclerView. Each row shows its action's image and name, has its
 * loading spinner hidden, and has its container tagged with the position.
 * NewMemberOptionClickListener reads that tag and uses the public actions, context and intent
 * fields to launch the matching screen.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.newMember.ActionsDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.List;

public class NewMemberOptionsAdapter extends RecyclerView.Adapter {
    public List<ActionsDO> actions;
    /**
     * Written by NewMemberOptionClickListener on each tap; it holds the most recently launched
     * intent.
     */
    public Intent intent;
    /**
     * Used both to inflate rows and, by the click listener, to start activities.
     */
    public Context context;

    public NewMemberOptionsAdapter(Context context, List<ActionsDO> actions) {
        this.context = context;
        this.actions = actions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.new_member_options_item, parent, false);
        return new NewMemberOptionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Throws if the actions list is null.
        return actions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewMemberOptionViewHolder viewHolder = (NewMemberOptionViewHolder) holder;

        // Hidden on every bind, so a recycled row never shows a spinner.
        AppUtils.hideViews(viewHolder.spinner);

        ActionsDO actionsDO = actions.get(position);

        AppUtils.loadImage(context, viewHolder.iconView, actionsDO.getImg());
        viewHolder.labelView.setText(actionsDO.getName());

        // The click listener reads this tag back as an index into actions.
        viewHolder.container.setTag(position);
        viewHolder.container.setOnClickListener(new NewMemberOptionClickListener(this));
    }

    public class NewMemberOptionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView iconView;
        public SpinKitView spinner;
        public TextView labelView;

        public NewMemberOptionViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.mainContainer);
            iconView = itemView.findViewById(R.id.featureImg);
            spinner = itemView.findViewById(R.id.notificationFeatureImg);
            labelView = itemView.findViewById(R.id.featureLbl);

            // Applied once per created holder, using the adapter's context.
            AppUtils.setRegularFont(context, labelView);
        }
    }
}
