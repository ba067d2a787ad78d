/*
 * Loads a session feedback form for the stored user and shows each field as a list row whose
 * layout depends on the field's type: a rating bar, a tick row for the select and image types, or
 * a text input for every other type. Every bind gives the row widgets fresh listeners tied to the
 * row's current position. The request is queued in onCreate with a repository whose listener is
 * this activity, and onSessionFeedbackForm builds the adapter once the form arrives. The submit
 * button's click listener sends the form, and onSessionFeedbackSubmitted reports the outcome.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.ydlforms.ClientCustomFormHistory;
import com.zaldeto.arccustomerapp.model.ydlforms.FormBaseDO;
import com.zaldeto.arccustomerapp.model.ydlforms.ReferralNeedsDO;
import com.zaldeto.arccustomerapp.model.ydlforms.SessionFeedbackAnswerBaseDO;
import com.zaldeto.arccustomerapp.model.ydlforms.SessionFeedbackFormDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.SessionFeedbackFormCallback;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.service.YdlFormsRepository;
import com.zaldeto.arccustomerapp.viewModel.ydlforms.interfaces.YDLFormsInterface;

import java.util.List;

public class SessionFeedbackCustomFormActivity extends AppCompatActivity implements YdlFormsRepository.YdlFormsListener {

    //View definitions
    public RelativeLayout mainContainer;
    public TextView titleView;
    public ImageButton backButton;
    public RecyclerView formList;
    public Button submitButton;

    //Model definitions
    public SessionFeedbackFormDO feedbackForm;
    public SessionFeedbackAnswerBaseDO feedbackAnswer;

    //Form submission definitions
    public String checkInId = "", trainerUserId = "";

    /**
     * Adapter over the form's field list; positions index directly into formItems, and the view
     * types are the small codes from getItemViewType.
     */
    public class FormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        public List<SessionFeedbackFormDO.FormDataDO> formItems;

        public FormAdapter(Context context, List<SessionFeedbackFormDO.FormDataDO> formItems) {
            this.context = context;
            this.formItems = formItems;
        }

        /**
         * The second argument is the view type from getItemViewType, not a position: 2 gets the
         * rating row, 3 to 5 the tick row, and any other value the text input row.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            switch (position) {
                case 2:
                    return new RatingViewHolder(LayoutInflater.from(context).inflate(R.layout.rating_layout, viewGroup, false));
                case 5:
                case 4:
                case 3:
                    return new TickViewHolder(LayoutInflater.from(context).inflate(R.layout.yd_form_tick, viewGroup, false));
                default:
                    return new TextInputViewHolder(LayoutInflater.from(context).inflate(R.layout.ydl_form_text_input, viewGroup, false));
            }
        }

        /**
         * Binds a row by its view type. For a type 3 row, bindTickItem runs, then the rating block
         * and bindTextItem, whose casts fail and are logged, so only the tick binding takes
         * effect. A type 1 row goes straight to default and runs bindTextItem once.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder view, int position) {

            try {
                // Cases fall through; a binder given a holder of another type fails inside its own try block and is logged.
                switch (view.getItemViewType()) {
                    case 5:
                        bindTextItem(view, position);
                    case 4:
                        bindTextItem(view, position);
                    case 3:
                        bindTickItem(view, position);
                    case 2:
                        try {

                            RatingViewHolder viewHolder = (RatingViewHolder) view;
                            SessionFeedbackFormDO.FormDataDO formItem = formItems.get(position);
                            viewHolder.question.setText(formItem.getLabel());
                            // Clearing the listener first keeps setRating from firing a listener
                            // left on this holder from the row it last showed, which would report
                            // the value under another position.
                            viewHolder.ratingBar.setOnRatingBarChangeListener(null);
                            String rating = formItem.getValue();
                            // A null or empty value shows zero stars; a non-numeric value throws,
                            // and the catch below logs it.
                            viewHolder.ratingBar.setRating(rating == null || rating.isEmpty() ? 0f : Float.parseFloat(rating));
                            // The new listener captures this position, so a recycled holder
                            // reports to the row it now shows.
                            viewHolder.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, position));

                        } catch (Exception e) {
                            AppLog.logError(e.getLocalizedMessage());
                        }
                    default:
                        bindTextItem(view, position);
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        @Override
        public int getItemCount() {
            return formItems.size();
        }

        /**
         * Maps the field's type string to a view type, case-sensitively: "Rating" is 2,
         * "SINGLE_SELECT" 3, "MULTI_SELECT" 4, "IMAGE" 5, and any other string 1. For example,
         * "rating" in lower case falls to 1 and gets a text input row.
         */
        @Override
        public int getItemViewType(int position) {
            switch (formItems.get(position).getType()) {
                case "Rating":
                    return 2;
                case "SINGLE_SELECT":
                    return 3;
                case "MULTI_SELECT":
                    return 4;
                case "IMAGE":
                    return 5;
                default:
                    return 1;
            }
        }

        /**
         * Shows a field as chosen only when its value is exactly "1"; any other value, including
         * empty, is rewritten to "0" in the model, so after binding it holds one of two values. A
         * null value throws before that point and is logged, leaving the row partly bound.
         */
        public final void bindTickItem(RecyclerView.ViewHolder view, int position) {
            try {
                TickViewHolder viewHolder = (TickViewHolder) view;
                SessionFeedbackFormDO.FormDataDO formItem = formItems.get(position);
                viewHolder.title.setText(formItem.getLabel());
                if (formItem.getValue().equals("1")) {
                    viewHolder.icon.setImageResource(R.drawable.checkin_success);
                    viewHolder.icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
                } else {
                    formItem.setValue("0");
                    viewHolder.icon.setImageResource(R.drawable.circle_outline);
                    viewHolder.icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryDark)));
                }
                // The position is stored as the container's tag as well as inside the click
                // listener.
                viewHolder.container.setTag(position);
                viewHolder.container.setOnClickListener(new ChoiceToggleListener(this, position, viewHolder));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        /**
         * Swaps the row's text watcher. The old watcher is removed before setText, so filling in
         * this field's value does not reach a watcher built for another position. The new watcher
         * is added afterwards, so it sees only later edits.
         */
        public final void bindTextItem(RecyclerView.ViewHolder view, int position) {

            try {
                TextInputViewHolder viewHolder = (TextInputViewHolder) view;
                SessionFeedbackFormDO.FormDataDO formItem = formItems.get(position);
                viewHolder.title.setText(formItem.getLabel());
                if (viewHolder.watcher != null) viewHolder.input.removeTextChangedListener(viewHolder.watcher);
                viewHolder.input.setText(formItem.getValue());
                viewHolder.watcher = new FormTextWatcher(this, position);
                viewHolder.input.addTextChangedListener(viewHolder.watcher);
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }

        }

        /**
         * Row for select and image fields: a title, a status icon and a clickable container.
         */
        public class TickViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView icon;
            public RelativeLayout container;

            public TickViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.titleTxt);
                TextView description = view.findViewById(R.id.descriptionTxt);
                icon = view.findViewById(R.id.disclosureIndicator);
                container = view.findViewById(R.id.container);
            }
        }

        public class RatingViewHolder extends RecyclerView.ViewHolder {

            public TextView question;
            public RatingBar ratingBar;

            public RatingViewHolder(View view) {
                super(view);
                question = view.findViewById(R.id.txtQuestion);
                ratingBar = view.findViewById(R.id.rating);
            }
        }

        /**
         * Text row; watcher holds the listener currently attached, so the next bind can remove it.
         */
        public class TextInputViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public EditText input;
            public TextWatcher watcher;

            public TextInputViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.txtTitle);
                input = view.findViewById(R.id.edtInput);
            }
        }

    }

    /**
     * Reads the intent extras, finds the views, queues the form request and shows the wait dialog,
     * which onSessionFeedbackForm or onError closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_feedback_custom_form);
        // getStringExtra returns null when an extra is missing, and that null replaces the empty
        // defaults.
        checkInId = getIntent().getStringExtra("checkInId");
        trainerUserId = getIntent().getStringExtra("trainerUserId");

        try {
            mainContainer = (RelativeLayout) findViewById(R.id.mainContainer); // Main view container.
            titleView = findViewById(R.id.txtTitle);
            TextView compulsoryFieldLabel = findViewById(R.id.lblCompulsoryField);
            backButton = findViewById(R.id.backBtn);
            formList = findViewById(R.id.formRV);
            submitButton = findViewById(R.id.btnSubmit);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        backButton.setOnClickListener(new FinishOnClickListener(this));
        submitButton.setOnClickListener(new SubmitFormClickListener(this));

        YdlFormsRepository presenter = new YdlFormsRepository(this);
        YDLFormsInterface formsApi = YdlFormsRepository.service;
        // The form is fetched for the stored user id, or "0" when none is saved; the check-in and
        // trainer ids are not part of this request.
        formsApi.getSessionFeedbackForm(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"))
                .enqueue(new SessionFeedbackFormCallback(presenter));
        presenter.listener = this;
        AppUtils.showWaitDialog(this);
    }

    /**
     * Only closes the wait dialog; no retry is offered on this screen.
     */
    @Override
    public void onError(String methodName) {
        AppUtils.dismissProgress(this);
    }

    /**
     * Fills in the title, then builds the adapter from the delivered form.
     */
    @Override
    public void onSessionFeedbackForm(SessionFeedbackFormDO sessionFeedbackFormDO) {
        AppUtils.dismissProgress(this);

        feedbackForm = sessionFeedbackFormDO;
        // A null or empty title falls back to the default feedback title string.
        titleView.setText(feedbackForm.getTitle() == null || feedbackForm.getTitle().equals("") ?
            getResources().getString(R.string.lbl_give_session_feedback_title):
            feedbackForm.getTitle());

        // Walks the fields up to the first required one ("1", in any case) and sets the title's
        // margins to 12 pixels top and 16 bottom on each pass before it; if the first field is
        // required, the margins stay as laid out. The cast assumes the title sits inside a
        // LinearLayout.
        for(int i= 0; i<feedbackForm.getFormData().size(); i++) {
            if (feedbackForm.getFormData().get(i).getRequired().equalsIgnoreCase("1")) break;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            params.setMargins(0, 12, 0, 16);
            titleView.setLayoutParams(params);
        }

        // Not reversed.
        RecyclerView.LayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        formList.setLayoutManager(linearLayout);
        formList.setHasFixedSize(true);
        FormAdapter adapter = new FormAdapter(this, feedbackForm.getFormData());
        formList.setAdapter(adapter);
    }

    /**
     * On success, a thank-you toast shows and the screen closes; otherwise an error toast shows
     * and the form stays open for another try.
     */
    @Override
    public void onSessionFeedbackSubmitted(boolean isSubmitted) {
        AppUtils.dismissProgress(this);

        if (isSubmitted) {
            AppUtils.showInfoToast(this, "Thanks for your feedback!");
            finish();
        } else AppUtils.showErrorToast(this, "Something went wrong");

    }

    @Override
    public void onReferralSubmitted(BaseResponseDO response) {

    }

    @Override
    public void onReferralNeedsLoaded(ReferralNeedsDO response) {

    }

    @Override
    public void onCustomFormLoaded(FormBaseDO response) {

    }

    @Override
    public void onCustomFormSubmitted(boolean isSubmitted) {

    }

    @Override
    public void onCustomFormHistory(ClientCustomFormHistory response) {

    }
}
