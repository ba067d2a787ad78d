/*
 * Shows community members as rows of name and profile picture, using the home_member_list_item
 * layout for every row. Each bind tags the row container with its position and attaches a
 * ClientClickListener, which reads the adapter's clients and context to open that member's
 * profile.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter
{
    // Variable Declaration

    public List<CommunityClientListDO.AllClient> clients;
    /**
     * ClientClickListener reads clients and context from here, so the list must keep the same
     * order the rows were bound with.
     */
    public Context context;

    public class MemberViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameText;
        public ImageView image;
        public LinearLayout container;

        public MemberViewHolder(View view)
        {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.name);
            this.image = (ImageView) view.findViewById(R.id.img);
            this.container = (LinearLayout) view.findViewById(R.id.container);
            // Inner class, so the font call uses the adapter's context.
            AppUtils.setRegularFont(context,nameText);
        }
    }

    public MemberListAdapter(Context context, List<CommunityClientListDO.AllClient> clients)
    {
        this.clients = clients;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        // clients must not be null, since its size is read directly.
        return clients.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_member_list_item, parent, false);
        return new MemberViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        MemberViewHolder viewHolder = (MemberViewHolder) holder;
        try
        {
            CommunityClientListDO.AllClient client = clients.get(position);
            viewHolder.nameText.setText(client.getClientName());
            AppUtils.loadProfileImage(context, viewHolder.image, client.getClientProfilePic());

            viewHolder.container.setTag(position);
            viewHolder.container.setOnClickListener(new ClientClickListener(this));
        }
        catch (Exception e)
        {
            // Errors while binding are only logged with their message; if one occurs before the
            // tag is set, the row keeps its previous tag and listener.
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
