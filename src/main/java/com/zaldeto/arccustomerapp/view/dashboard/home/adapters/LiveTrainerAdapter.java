/*
 * Shows a list or grid of live trainers, each with a name, a picture and an optional buy-now
 * label. gridMode sets the layout once per adapter through the view type. Each bind fills the row
 * from the trainer at that position and uses a resource flag to choose how the picture is loaded.
 * It sets the label's visibility from login state, another resource flag and screenType. Tapping
 * the label or the row hands the adapter to LiveTrainerClickListener or
 * TrainerProfileClickListener, with the row position stored in the tapped view's tag.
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
import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import java.util.List;

public class LiveTrainerAdapter extends RecyclerView.Adapter
{
    // Variable Declaration

    public List<LiveTrainerDO> trainers;
    public Context context;
    /**
     * Only the first constructor sets whiteText and only the second sets gridMode; the field each
     * one skips keeps its false default.
     */
    public boolean whiteText = false;
    public String screenType = "";
    public ItemActionCallback callback;
    public boolean gridMode = false;

    // ViewHolder Class

    public class LiveTrainerViewHolder extends RecyclerView.ViewHolder
    {
        public TextView trainerNameText, buyNowLabel;
        public ImageView trainerImage;
        public LinearLayout container;

        public LiveTrainerViewHolder(View view)
        {
            super(view);
            // Both the grid and list layouts must contain these four ids, since one holder class
            // serves both.
            this.buyNowLabel = (TextView) view.findViewById(R.id.lblBuyNow);
            this.trainerNameText = (TextView) view.findViewById(R.id.txtTrainerName);
            this.trainerImage = (ImageView) view.findViewById(R.id.trainerImg);
            this.container = (LinearLayout) view.findViewById(R.id.container);
            AppUtils.setRegularFont(context,trainerNameText);
        }
    }

    // Constructor

    public LiveTrainerAdapter(Context context, List<LiveTrainerDO> trainers, boolean whiteText, String screenType, ItemActionCallback callback)
    {
        this.trainers = trainers;
        this.context = context;
        this.whiteText = whiteText;
        this.screenType = screenType;
        this.callback = callback;
    }

    public LiveTrainerAdapter(Context context, List<LiveTrainerDO> trainers, String screenType, ItemActionCallback callback, boolean gridMode)
    {
        this.trainers = trainers;
        this.context = context;
        this.screenType = screenType;
        this.callback = callback;
        this.gridMode = gridMode;
    }

    @Override
    public int getItemCount()
    {
        return trainers.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // View type 1 means grid and 2 means list; every row in one adapter gets the same type,
        // since it depends only on gridMode.
        if(this.gridMode) return 1;
        else return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if(viewType == 1)
        {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_live_trainer_item, parent, false);
            return new LiveTrainerAdapter.LiveTrainerViewHolder(itemView);
        }
        else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_trainer_item, parent, false);
            return new LiveTrainerAdapter.LiveTrainerViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        LiveTrainerViewHolder viewHolder = (LiveTrainerViewHolder) holder;
        try
        {
            LiveTrainerDO trainer = this.trainers.get(position);
            viewHolder.trainerNameText.setText(trainer.getTrainerName());
            // A null or empty picture or the bare static folder URL all mean there is no picture,
            // so the default user icon is shown.
            if (trainer.getTrainerProfilePic() == null || trainer.getTrainerProfilePic().trim().equalsIgnoreCase("") || trainer.getTrainerProfilePic().trim().equalsIgnoreCase("https://www.trainerhub.example/static/"))
            {
                AppUtils.loadResourceImage(context, viewHolder.trainerImage, R.drawable.ic_user_color);
            }
            else
            {
                // The resource string SHOW_SQUARE_IMG_TRAINER_LIST equal to "1", ignoring case,
                // selects AppUtils.loadImage; any other value uses loadProfileImage.
                if (context.getResources().getString(R.string.SHOW_SQUARE_IMG_TRAINER_LIST).equalsIgnoreCase("1"))
                {
                    AppUtils.loadImage(context, viewHolder.trainerImage, trainer.getTrainerProfilePic());
                }
                else
                {
                    AppUtils.loadProfileImage(context, viewHolder.trainerImage, trainer.getTrainerProfilePic());
                }
            }

            // The text turns white only when whiteText is true; no other colour is set here when
            // it is false.
            if(this.whiteText)
            {
                viewHolder.trainerNameText.setTextColor(context.getResources().getColor(R.color.white));
            }

            // The label shows only when the user is logged in, SHOW_BUY_NOW_TRAINER_LIST is "1"
            // and screenType equals trainerList ignoring case; a logged-in user on any other
            // screen type sees it hidden.
            if (!PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false))
            {
                AppUtils.hideViews(viewHolder.buyNowLabel);
            }
            else
            {
                if(context.getResources().getString(R.string.SHOW_BUY_NOW_TRAINER_LIST).equalsIgnoreCase("1") && screenType.equalsIgnoreCase("trainerList"))
                {
                    AppUtils.showViews(viewHolder.buyNowLabel);
                }
                else
                {
                    AppUtils.hideViews(viewHolder.buyNowLabel);
                }
            }

            // Tags are reset on each bind because holders are reused for other positions, and a
            // fresh listener holding this adapter is attached each time.
            viewHolder.buyNowLabel.setTag(position);
            viewHolder.buyNowLabel.setOnClickListener(new LiveTrainerClickListener(this));

            viewHolder.container.setTag(position);
            viewHolder.container.setOnClickListener(new TrainerProfileClickListener(this));
        }
        catch (Exception e)
        {
            // Any exception while binding is only logged with its message, so the row stays partly
            // bound instead of crashing the list.
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
