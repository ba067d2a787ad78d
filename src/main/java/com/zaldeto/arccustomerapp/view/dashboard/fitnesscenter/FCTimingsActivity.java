/*
 * Shows the fitness centre's opening times by day, with up to three sessions a day, from JSON
 * passed in the "data" intent extra. onCreate parses the extra with Gson into FCTimingDO items and
 * binds them through TimingsAdapter; with no extra, or a null parse result, the list gets no
 * adapter. Each row starts in a closed state and, on an open day, shows every session whose times
 * are present, with an icon for the allowed gender. No network or event-bus work happens here, so
 * everything shown comes from the launching screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCTimingDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class FCTimingsActivity extends AppCompatActivity {
    //region Variables
    public RecyclerView list;
    public List<FCTimingDO> timings;
    public ImageButton backButton;
    public TextView titleText;
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_fctimings);

        list = findViewById(R.id.list);
        LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
        titleText = findViewById(R.id.navBarTitle);
        backButton = findViewById(R.id.backBtn);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FCTimingsActivity.this.finish();
            }
        });

        AppUtils.setBoldFont(this, titleText);

        // Gson needs the TypeToken to keep the List<FCTimingDO> element type; with a plain List
        // class the type is erased and the elements come back as maps rather than FCTimingDO
        // objects.
        Gson galleryJson = new Gson();

        String timingsData = getIntent().getStringExtra("data");
        if (timingsData != null) {
            Type typelist = new com.google.gson.reflect.TypeToken<List<FCTimingDO>>() {
            }.getType();
            // fromJson can return null, for example when the JSON is the literal null, so the
            // result is checked before it is bound.
            timings = galleryJson.fromJson(timingsData, typelist);

            // Logs the parsed count, or "null" when parsing gave nothing.
            Log.d("Location Count", timings == null ? "null" : Integer.toString(timings.size()));

            if (timings != null) {
                LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                list.setLayoutManager(manager);

                // The activity is passed as the context that the view holders use to set fonts.
                TimingsAdapter adapter = new TimingsAdapter(timings, this);
                list.setAdapter(adapter);
            }
        } else{
            Log.d("Location Count","failed");
        }
    }

    public class TimingsAdapter extends RecyclerView.Adapter {
        public List<FCTimingDO> timings;
        public Context context;

        public TimingsAdapter(List<FCTimingDO> timings, Context context) {
            this.timings = timings;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.timing_row_item, parent, false);
            return new TimingsAdapter.TimingsViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TimingsAdapter.TimingsViewHolder h = (TimingsAdapter.TimingsViewHolder) holder;

            FCTimingDO data = timings.get(position);

            h.dayNameText.setText(data.getWorkingDays());

            // Every row is reset to a closed state with only the first text visible, because a
            // recycled holder may still show another day's slots.
            h.slot1Text.setText("Closed");
            AppUtils.showViews(h.slot1Text);
            AppUtils.hideViews(h.slot1Image, h.slot2Text,h.slot2Image,h.slot3Text,h.slot3Image);

            // Only the exact string "True" counts as open; any other value leaves the row showing
            // "Closed".
            if(data.getIsOpen().equals("True")) {
                h.slot1Text.setText(data.getSessionSlotFrom1() + " to " + data.getSessionSlotTo1());
                // When both times are empty the text is " to ", which trims to "to" and marks the
                // slot as unused; with from "06:00" and to "10:00" it reads "06:00 to 10:00" and
                // the slot shows.
                if (!h.slot1Text.getText().toString().trim().equals("to")) {
                    AppUtils.showViews(h.slot1Image);

                    // Only "men" and "women" select gendered icons; any other value shows the
                    // unisex icon.
                    if(data.getSessionAllowedGender1().equals("men")) {
                        h.slot1Image.setImageResource(R.drawable.male_white);
                    } else if(data.getSessionAllowedGender1().equals("women")) {
                        h.slot1Image.setImageResource(R.drawable.female_white);
                    } else {
                        h.slot1Image.setImageResource(R.drawable.unisex_white);
                    }

                } else {
                    // On an open day with an unused first slot the text is hidden, so neither
                    // "Closed" nor " to " remains visible.
                    AppUtils.hideViews(h.slot1Text);
                }

                // Slots two and three follow the same rule but start hidden from the reset above,
                // so an unused slot simply stays hidden.
                h.slot2Text.setText(data.getSessionSlotFrom2() + " to " + data.getSessionSlotTo2());
                if (!h.slot2Text.getText().toString().trim().equals("to")) {
                    AppUtils.showViews(h.slot2Text, h.slot2Image);
                    if(data.getSessionAllowedGender2().equals("men")) {
                        h.slot2Image.setImageResource(R.drawable.male_white);
                    } else if(data.getSessionAllowedGender2().equals("women")) {
                        h.slot2Image.setImageResource(R.drawable.female_white);
                    } else {
                        h.slot2Image.setImageResource(R.drawable.unisex_white);
                    }
                }

                h.slot3Text.setText(data.getSessionSlotFrom3() + " to " + data.getSessionSlotTo3());
                if (!h.slot3Text.getText().toString().trim().equals("to")) {
                    AppUtils.showViews(h.slot3Text, h.slot3Image);
                    if(data.getSessionAllowedGender3().equals("men")) {
                        h.slot3Image.setImageResource(R.drawable.male_white);
                    } else if(data.getSessionAllowedGender3().equals("women")) {
                        h.slot3Image.setImageResource(R.drawable.female_white);
                    } else {
                        h.slot3Image.setImageResource(R.drawable.unisex_white);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return timings.size();
        }

        public class TimingsViewHolder extends RecyclerView.ViewHolder {
            public TextView dayNameText,slot1Text,slot2Text,slot3Text;
            public ImageView slot1Image, slot2Image,slot3Image;

            /**
             * Fonts are set once per holder rather than on each bind, using the adapter's context.
             */
            public TimingsViewHolder(View itemView) {
                super(itemView);

                slot3Image = itemView.findViewById(R.id.slot3Img);
                slot3Text = itemView.findViewById(R.id.slot3);
                slot2Image = itemView.findViewById(R.id.slot2Img);
                slot2Text = itemView.findViewById(R.id.slot2);
                slot1Image = itemView.findViewById(R.id.slot1Img);
                slot1Text = itemView.findViewById(R.id.slot1);
                dayNameText = itemView.findViewById(R.id.dayName);

                // The context field of the enclosing adapter is used here, so the adapter must be
                // built with a context before any holder is created.
                AppUtils.setBoldFont(context, dayNameText);
                AppUtils.setRegularFont(context, slot1Text,slot2Text,slot3Text);
            }
        }
    }
}
