/*
 * Shows a bottom sheet with a list of three fixed video qualities: High 720, Medium 480 and Low
 * 240. When a row is tapped, its value string goes to a VideoQualityListener chosen at attach
 * time, and the sheet closes. newInstance fills a static list shared by all sheets, and
 * onCreateView refills it if it is null. The adapter keeps a reference to its sheet, which the row
 * click listener uses to reach the listener and to dismiss the sheet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.home.VideoQualityDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoQualitySheet extends BottomSheetDialogFragment {

    public TextView titleView;
    public RecyclerView qualityList;
    /**
     * Static, so all sheets share it; each newInstance call replaces it with a new three-item
     * list.
     */
    public static List<VideoQualityDO> qualityOptions;
    public VideoQualityListener listener;

    public static VideoQualitySheet newInstance() {
        qualityOptions = new ArrayList<>();
        // Insertion order is row order, so position 0 is High and position 2 is Low.
        qualityOptions.add(new VideoQualityDO("High", "720"));
        qualityOptions.add(new VideoQualityDO("Medium", "480"));
        qualityOptions.add(new VideoQualityDO("Low", "240"));

        return new VideoQualitySheet();
    }

    public interface VideoQualityListener {
        void onQualitySelected(String selectedQuality);
    }

    // the listener is the parent fragment if there is one, otherwise the host activity
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent != null) {
            // The chosen parent or activity must implement VideoQualityListener, or this cast
            // throws ClassCastException during attach.
            listener = (VideoQualityListener) parent;
        } else {
            listener = (VideoQualityListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain txtScreenHeading for the title and slotRV for the list, which
        // the lines below look up.
        View view = inflater.inflate(R.layout.layout_select_slot_sheet, container, false);

        try {
            titleView = view.findViewById(R.id.txtScreenHeading);
            qualityList = view.findViewById(R.id.slotRV);
            qualityList.setLayoutManager(new LinearLayoutManager(getContext()));
            qualityList.setHasFixedSize(true);
            // With nested scrolling off, the short list does not scroll on its own inside the
            // sheet.
            qualityList.setNestedScrollingEnabled(false);
            // A sheet the system restores without newInstance finds no list, so it is filled here.
            if (qualityOptions == null) {
                newInstance();
            }
            qualityList.setAdapter(new VideoQualityAdapter(getContext(), qualityOptions));

            AppUtils.setBoldFont(getContext(), titleView);

            titleView.setText("Select Video Quality");
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
        return view;
    }

    /**
     * As an inner class it holds its enclosing sheet, exposed as the sheet field for
     * VideoQualityClickListener.
     */
    public class VideoQualityAdapter extends RecyclerView.Adapter<VideoQualityAdapter.VideoQualityViewHolder> {
        public Context context;
        public List<VideoQualityDO> qualities;
        final VideoQualitySheet sheet = VideoQualitySheet.this;

        public VideoQualityAdapter(Context context, List<VideoQualityDO> qualities) {
            this.context = context;
            this.qualities = qualities;
        }

        @Override
        public int getItemCount() {
            return qualities.size();
        }

        @Override
        public void onBindViewHolder(VideoQualityViewHolder holder, int position) {
            try {
                VideoQualityDO qualityDO = qualities.get(position);

                // For example, the Medium entry shows as "Medium - 480p".
                holder.qualityLabel.setText(qualityDO.getQualityLbl() + " - " + qualityDO.getQualityValue() + "p");

                // The position stored as the tag is what the click listener reads back; each bind
                // attaches a new listener for the current row.
                holder.container.setTag(position);

                holder.container.setOnClickListener(new VideoQualityClickListener(this));
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
        }

        @Override
        public VideoQualityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.video_quality_list, parent, false);
            return new VideoQualityViewHolder(v);
        }

        public class VideoQualityViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout container;
            public TextView qualityLabel;

            public VideoQualityViewHolder(View itemView) {
                super(itemView);

                container = itemView.findViewById(R.id.container);
                qualityLabel = itemView.findViewById(R.id.lblQuality);
                // The context here is the adapter's field, which is set in the constructor before
                // any holder is created.
                AppUtils.setSemiBoldFont(context, qualityLabel);
            }
        }
    }
}
