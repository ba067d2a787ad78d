/*
 * Lists pending personal-training session requests, each with accept and cancel buttons. Each bind
 * fills in title, description and request time, then attaches an AcceptClickListener and a
 * CancelClickListener that hold this adapter and the row position. Those listeners read requests
 * and listener from this adapter at click time. Accept reports at once, while cancel first goes
 * through a confirmation dialog. The ItemActionCallback receives the clicked view, the session id
 * and the action string ACCEPT or REJECT.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalTraining.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.personalTraining.RequestSessionListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;

import java.util.List;

public class RequestSessionAdapter extends RecyclerView.Adapter {

    //region DECLARATION
    public Context context;
    /**
     * Click listeners index into this list with the position saved at bind time, so any change to
     * the list must be followed by a rebind of the affected rows.
     */
    public List<RequestSessionListDO.PTRequest> requests;
    /**
     * Receives the ACCEPT and REJECT actions with a session id; it is read when a button is
     * clicked, not when the row is bound.
     */
    public ItemActionCallback listener;
    //endregion DECLARATION

    //region CONSTRUCTOR
    public RequestSessionAdapter(Context context, List<RequestSessionListDO.PTRequest> requests, ItemActionCallback listener) {
        this.context = context;
        this.requests = requests;
        this.listener = listener;
    }
    //endregion CONSTRUCTOR

    //region DEFAULT METHODS
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row layout is inflated unattached; RecyclerView adds it to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.ptsession_request_log_list_raw, viewGroup, false);
        return new RequestViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RequestViewHolder requestViewHolder = (RequestViewHolder) holder;
        try {
            RequestSessionListDO.PTRequest request = requests.get(position);
            // Title, description and time are each hidden when missing or empty after trimming.
            if (request.getTitle() != null && !request.getTitle().trim().equalsIgnoreCase("")) {
                // Visibility is set back to VISIBLE because a recycled holder may have been hidden
                // for an earlier row that had a blank title.
                requestViewHolder.titleText.setVisibility(View.VISIBLE);
                requestViewHolder.titleText.setText(request.getTitle());
            } else {
                AppUtils.hideViews(requestViewHolder.titleText);
            }
            if (request.getDescription() != null && !request.getDescription().trim().equalsIgnoreCase("")) {
                requestViewHolder.descriptionText.setVisibility(View.VISIBLE);
                requestViewHolder.descriptionText.setText(request.getDescription());
            } else {
                AppUtils.hideViews(requestViewHolder.descriptionText);
            }
            if (request.getRequestTime() != null && !request.getRequestTime().trim().equalsIgnoreCase("")) {
                requestViewHolder.timeText.setVisibility(View.VISIBLE);
                requestViewHolder.timeText.setText(request.getRequestTime());
            } else {
                AppUtils.hideViews(requestViewHolder.timeText);
            }

            // New listeners replace those from any earlier binding, so a recycled holder reports
            // the position of the row it now shows.
            requestViewHolder.acceptText.setOnClickListener(new AcceptClickListener(this, position));
            requestViewHolder.cancelText.setOnClickListener(new CancelClickListener(this, position));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
    //endregion DEFAULT METHODS

    //region VIEW HOLDER
    public class RequestViewHolder extends RecyclerView.ViewHolder {

        //region DECLARATION
        public TextView titleText, descriptionText, timeText, cancelText, acceptText;
        //endregion DECLARATION

        //region VIEW HOLDER
        public RequestViewHolder(@NonNull View itemView) {
            super(itemView);
            //region define views
            LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
            titleText = itemView.findViewById(R.id.txtTitle);
            descriptionText = itemView.findViewById(R.id.txtDescription);
            timeText = itemView.findViewById(R.id.txtTime);
            cancelText = itemView.findViewById(R.id.txtCancel);
            acceptText = itemView.findViewById(R.id.txtAccept);
            //endregion define views

            //region set fonts
            AppUtils.setBoldFont(context, titleText);
            AppUtils.setRegularFont(context, descriptionText);
            AppUtils.setSemiBoldFont(context, acceptText, cancelText);
            AppUtils.setLightFont(context, timeText);
            //endregion set fonts
        }
        //endregion VIEW HOLDER
    }
    //endregion VIEW HOLDER
}
