/*
 * Shows live trainer sessions as cards, each with the trainer's picture and name, the topic, a
 * schedule line and a live indicator. Binding reads the session at the row's position, formats its
 * start time, and attaches a join listener and a trainer listener, tagging both views with the
 * position. The SessionActionListener passed in is kept in a public field; the adapter itself
 * never calls it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.LiveSessionDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.github.ybq.android.spinkit.SpinKitView;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveSessionAdapter extends RecyclerView.Adapter {

    //local variables....
    public List<LiveSessionDO> sessions;
    public Context context;
    /**
     * When true and there are several sessions, each card is narrowed to about 85% of parentWidth.
     */
    public boolean fitWidth;
    public int parentWidth;
    public SessionActionListener listener = null;


    /*constructor initialization*/
    public LiveSessionAdapter(Context context, List<LiveSessionDO> sessions, boolean fitWidth, int parentWidth, SessionActionListener listener) {
        this.sessions = sessions;
        this.context = context;
        this.fitWidth = fitWidth;
        this.parentWidth = parentWidth;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //inflating layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_session_list_item, parent, false);
        return new LiveSessionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast sits outside the try, so the catch below can always reset this holder's views.
        LiveSessionViewHolder mHolder = (LiveSessionViewHolder) holder;
        try {
            //set item width when more than one session is available
            if (fitWidth && sessions.size() > 1 && parentWidth != 0) {
                // Uses integer division. For example, parentWidth 1080 gives 1080/100 = 10, 10*15
                // = 150, width 930.
                int width = parentWidth - ((parentWidth / 100) * 15);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(16, 30, 16, 8);
                mHolder.container.setLayoutParams(params);
            }

            // Everything below runs inside the try. A failure here clears the schedule text and
            // click handlers and logs the message.
            LiveSessionDO sessionDO = sessions.get(position);

            //check for session is live or not, if live show animation
            if (sessionDO.getIsSessionActive() != null && sessionDO.getIsSessionActive().equals("1")) {
                AppUtils.showViews(mHolder.spinner, mHolder.joinNowLabel);
            } else {
                AppUtils.hideViews(mHolder.spinner, mHolder.joinNowLabel);
            }

            //loading trainer's image
            AppUtils.loadProfileImage(context, mHolder.trainerImage, sessionDO.getTrainerUserPic());

            // A null name part is joined in as the text "null".
            mHolder.trainerNameLabel.setText(sessionDO.getTrainerFirstName() + " " + sessionDO.getTrainerLastName());
            mHolder.topicText.setText("Topic: " + sessionDO.getSessionName());
            // A null session name throws here, which sends the bind to the catch.
            if (sessionDO.getSessionName().equals("")) {
                AppUtils.hideViews(mHolder.topicText);
            } else {
                AppUtils.showViews(mHolder.topicText);
            }
            //set time for session scheduled at
            if (sessionDO.getStartTimeStamp() != null && !sessionDO.getStartTimeStamp().equalsIgnoreCase("")) {
                // The start time is read as epoch milliseconds, and a non-numeric value makes
                // parseLong throw, so the catch blanks the schedule line. The pattern gives the
                // full month name, a two-digit day, the year and a 12-hour time with an AM/PM
                // marker, in the device's default locale and time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd yyyy, hh:mm aaa");
                long asf = Long.parseLong(sessionDO.getStartTimeStamp());
                Timestamp stamp = new Timestamp(asf);
                String formatted = formatter.format(new Date(stamp.getTime()));
                //set scheduled time
                mHolder.scheduleText.setText("Scheduled on " + (formatted != null ? formatted : sessionDO.getSessionTiming()));
            } else {
                //no timestamp, show the session timing as given
                mHolder.scheduleText.setText("Scheduled on " + sessionDO.getSessionTiming());
            }

            //click listener on button join now
            mHolder.joinNowLabel.setTag(position);
            // The join listener gets the session object as well as the adapter, while the trainer
            // listener below gets only the adapter.
            mHolder.joinNowLabel.setOnClickListener(new LiveSessionClickListener(this,sessionDO));


            //click listener on trainer layout
            mHolder.imageLayout.setTag(position);
            mHolder.imageLayout.setOnClickListener(new TrainerClickListener(this));

        } catch (Exception e) {
            // Clearing the listeners keeps a recycled card from acting on the session it showed
            // before.
            mHolder.scheduleText.setText("");
            mHolder.joinNowLabel.setOnClickListener(null);
            mHolder.imageLayout.setOnClickListener(null);
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    public class LiveSessionViewHolder extends RecyclerView.ViewHolder {
        public CardView container;
        public ImageView trainerImage;
        public TextView trainerNameLabel, joinNowLabel, topicText, scheduleText;
        public LinearLayout imageLayout;
        public SpinKitView spinner;

        /**
         * Looks up the card's views once per holder, so binding doesn't search the layout again.
         */
        public LiveSessionViewHolder(View v) {
            super(v);
            //initialize views from layout
            container = v.findViewById(R.id.container);
            LinearLayout liveLayout = v.findViewById(R.id.videoCallLayout);
            imageLayout = v.findViewById(R.id.imgLayout);
            joinNowLabel = v.findViewById(R.id.joinNowL);
            trainerNameLabel = v.findViewById(R.id.liveSessionTrainerNameL);
            trainerImage = v.findViewById(R.id.trainerImg);
            TextView organizedByLabel = v.findViewById(R.id.liveOrganizedByL);
            scheduleText = v.findViewById(R.id.scheduleTxt);
            topicText = v.findViewById(R.id.topicTxt);
            TextView sessionTitleLabel = v.findViewById(R.id.liveSessionTitleL);
            spinner = v.findViewById(R.id.liveSpinner);
        }
    }

    /**
     * Callback carrying nine string values for a session action, from the trainer and session ids
     * through call details to the screen and order number.
     */
    public interface SessionActionListener {
        void onSessionAction(String trainerId, String sessionId, String callType, String sessionName, String channelId, String callHandle, String sessionType, String screen, String orderNo);
    }

}
