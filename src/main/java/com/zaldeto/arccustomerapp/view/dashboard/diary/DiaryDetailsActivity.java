/*
 * Shows one diary entry fetched by id, with its video thumbnail or image, name, upload date and
 * notes, and lets the user add a note, edit the entry or delete it. onCreate reads the diaryId
 * extra and calls loadDiaryDetails. Each request builds a fresh DiaryManager whose viewListener is
 * this activity, so replies come back through onDiaryLoaded, onDiaryNoteAdded, onNoteDeleted or
 * onError. The loaded Diary is kept in the diary field, and the click handlers and the notes list
 * read it from there. Each request shows the wait dialog first, and each of those callbacks
 * dismisses it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diary.Diary;
import com.zaldeto.arccustomerapp.model.diary.DiaryListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;
import com.zaldeto.arccustomerapp.viewModel.diary.bo.DeleteNoteCallback;
import com.zaldeto.arccustomerapp.viewModel.diary.bo.DiaryDetailsCallback;
import com.zaldeto.arccustomerapp.viewModel.diary.bo.DiaryManager;
import com.borjabravo.readmoretextview.ReadMoreTextView;

/**
 * One instance receives view clicks, DiaryManager results and notes submitted from
 * AddNoteBottomSheet, so all three paths share the diary and diaryId fields.
 */
public class DiaryDetailsActivity extends AppCompatActivity implements View.OnClickListener, DiaryManager.DiaryListener, AddNoteBottomSheet.NoteSubmitListener {

    //region Variables and Widget Declaration
    public Diary diary;
    /**
     * Stays empty when the launching intent has no usable diaryId, and loadDiaryDetails then sends
     * the empty id.
     */
    public String diaryId = "";
    //Widget declaration
    public RecyclerView notesRecyclerView;
    public LinearLayout mainContainer;
    public RelativeLayout diaryImageLayout;
    public TextView diaryNameText, uploadedText, noteButton;
    public ImageView diaryImage, playImage, moreButton;
    public ImageButton backButton;
    /**
     * Reused for both the video launch and the image launch in onClick, so it keeps only the most
     * recent intent.
     */
    public Intent launchIntent;
    //endregion

    public final void loadDiaryDetails() {
        //region Show wait dialog
        AppUtils.showWaitDialog(this);
        //endregion
        //region Load diary details
        DiaryManager diaryManager = new DiaryManager(this);
        // viewListener must be set before enqueueing, because DiaryDetailsCallback is built on
        // this manager and hands its result to the manager's listener.
        diaryManager.viewListener = this;
        // The user id comes from preferences, with "0" when none is stored, and is sent
        // form-encoded with the app API key and the current diaryId.
        DiaryManager.diaryInterface.diaryDetails(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), diaryId)
                .enqueue(new DiaryDetailsCallback(diaryManager));
        //endregion
    }

    /**
     * Receives the fields entered in the note sheet and forwards them to DiaryManager.addNote,
     * shown behind the wait dialog; onDiaryNoteAdded then reloads this diary.
     */
    @Override
    public void submitNote(String comments, String noteId, String force, String conclusions, String newHabits, String otherNotes, String sessionDate, String useSmartphone, String whichSmartphoneValue, String smartphoneIssues, String felt, String occasions, String purchase, String points, String images) {
        //region Show wait dialog
        AppUtils.showWaitDialog(this);
        //endregion
        //region Add note
        DiaryManager diaryManager = new DiaryManager(this);
        diaryManager.viewListener = this;
        // addNote takes its arguments in a different order from this method. noteId moves after
        // otherNotes, and the current timestamp goes in after sessionDate.
        diaryManager.addNote(comments, force, conclusions, newHabits, otherNotes, noteId, sessionDate, AppUtils.getCurrentTimestamp(), useSmartphone, whichSmartphoneValue, smartphoneIssues, felt, occasions, purchase, points, images);
        //endregion
    }

    //region Listener methods
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                //region Handle back button click
                finish();
                //endregion
                break;
            // The menu opens only after a diary with a non-empty id has loaded, so before that a
            // tap on this button does nothing.
            case R.id.imgMore:
                //region Handle More button click
                if (diary != null && diary.getDiaryId() != null && !diary.getDiaryId().equalsIgnoreCase("")) {
                    //region Show popup for Edit and Delete options
                    PopupMenu popup = new PopupMenu(DiaryDetailsActivity.this, moreButton);
                    popup.inflate(R.menu.custom_option_menu);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.edit:
                                    //region Open edit screen
                                    Intent editIntent = new Intent(DiaryDetailsActivity.this, AddDiaryActivity.class);
                                    editIntent.putExtra("mode", "Edit");
                                    // The whole loaded Diary goes as an extra, with mode "Edit",
                                    // so AddDiaryActivity receives the current values.
                                    editIntent.putExtra("diaryData", diary);
                                    startActivity(editIntent);
                                    //endregion
                                    break;
                                case R.id.delete:
                                    //region Ask user for deleting diary entry
                                    AppUtils.showCancelableOptionDialog(DiaryDetailsActivity.this, getResources().getString(R.string.lbl_delete_diary_msg), "Delete", "Yes", "No", new DeleteConfirmListener(new DeleteDialogHolder()), true, true);
                                    //endregion
                                    break;
                            }
                            // Returning false marks the menu click as not consumed, and the chosen
                            // action has already started by this point.
                            return false;
                        }
                    });
                    popup.show();
                    //endregion
                }
                //endregion
                break;
            // A video link takes priority over an image. A non-empty video opens in the web view,
            // otherwise a non-empty image opens zoomable, and with neither the tap does nothing.
            case R.id.layoutDiaryImg:
                //region Open video in webview or image zoom
                if (diary.getVideoLink() != null && !diary.getVideoLink().equalsIgnoreCase("")) {
                    launchIntent = new Intent(this, ArcWebViewActivity.class);
                    launchIntent.putExtra("url", diary.getVideoLink());
                    startActivity(launchIntent);
                } else {
                    if (diary.getImageLink() != null && !diary.getImageLink().equalsIgnoreCase("")) {
                        launchIntent = new Intent(this, ZoomImageActivity.class);
                        launchIntent.putExtra("url", diary.getImageLink());
                        startActivity(launchIntent);
                    }
                }
                //endregion
                break;
            case R.id.lblNote:
                //region Open Add Note bottomsheet
                AddNoteBottomSheet.diary = diary;
                AddNoteBottomSheet sheet = new AddNoteBottomSheet();
                sheet.show(getSupportFragmentManager(), "");
                //endregion
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_details);
        // Any exception while binding views or reading extras is logged, and the screen stays up
        // with no data instead of crashing.
        try {
            //region Initialize widgets
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            diaryImageLayout = findViewById(R.id.layoutDiaryImg);
            diaryImage = findViewById(R.id.imgDiary);
            playImage = findViewById(R.id.imgPlay);
            LinearLayout diaryLayout = findViewById(R.id.lytDiary);
            diaryNameText = findViewById(R.id.lblDiaryName);
            uploadedText = findViewById(R.id.lblUploaded);
            moreButton = findViewById(R.id.imgMore);
            notesRecyclerView = findViewById(R.id.rvNotes);
            noteButton = findViewById(R.id.lblNote);
            //endregion
            //region Setup event listener
            backButton.setOnClickListener(this);
            diaryImageLayout.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            noteButton.setOnClickListener(this);
            //endregion
            //region load diary details
            if (getIntent().getStringExtra("diaryId") != null && !getIntent().getStringExtra("diaryId").equalsIgnoreCase("")) {
                diaryId = getIntent().getStringExtra("diaryId");
            }
            // Loading starts only after the listeners are set. mainContainer must already be
            // bound, because onError anchors its snackbar to it.
            loadDiaryDetails();
            //endregion
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * The wait dialog is dismissed before any binding, so it closes even if binding throws. The
     * image area follows a fixed priority: a video link with the play overlay, else an image link
     * without it, else the whole area hidden.
     */
    @Override
    public void onDiaryLoaded(final Diary _diary) {
        //region Dismiss wait dialog
        AppUtils.dismissProgress(this);
        //endregion
        try {
            //region Display loaded diary data
            diary = _diary;
            //region Check for videolink then image link and display
            if (diary.getVideoLink() != null && !diary.getVideoLink().equalsIgnoreCase("")) {
                //region Set Video thumbnail
                AppUtils.showViews(diaryImageLayout, playImage, diaryImage);
                if (diary.getVideoLink().equalsIgnoreCase("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+")) {
                    String thumbnailUrl = AppUtils.getYoutubeThumbnail(diary.getVideoLink());
                    AppUtils.loadImage(this, diaryImage, thumbnailUrl);
                } else if (diary.getVideoLink().matches("^((?:https?:)?\\/\\/)?((?:www|m)\\.)?((?:youtube\\.com|youtu.be))(\\/(?:[\\w\\-]+\\?v=|embed\\/|v\\/)?)([\\w\\-]+)(\\S+)?$")) {
                    String thumbnailUrl = AppUtils.getYoutubeThumbnail(diary.getVideoLink());
                    AppUtils.loadImage(this, diaryImage, thumbnailUrl);
                } else {
                    AppUtils.loadImage(this, diaryImage, diary.getVideoLink());
                }
                //endregion
            } else if (diary.getImageLink() != null && !diary.getImageLink().equalsIgnoreCase("")) {
                //region Set image to imageview
                AppUtils.hideViews(playImage);
                AppUtils.showViews(diaryImageLayout, diaryImage);
                AppUtils.loadImage(this, diaryImage, diary.getImageLink());
                //endregion
            } else {
                // With neither link the image container is hidden, so its click case in onClick
                // cannot fire.
                AppUtils.hideViews(diaryImageLayout);
            }
            //endregion
            //region Display diary name
            if (diary.getName() != null && !diary.getName().equalsIgnoreCase("")) {
                AppUtils.showViews(diaryNameText);
                diaryNameText.setText(diary.getName());
            } else {
                AppUtils.hideViews(diaryNameText);
            }
            //endregion
            //region Display uploaded date
            String dateText = "";
            // The upload line prefers the timestamp formatted as "dd MMM yyyy". If that is absent
            // or formats to null or empty, the raw date string is used, and with neither value the
            // line is hidden.
            if (diary.getTimeStamp() != null && !diary.getTimeStamp().equalsIgnoreCase("")) {
                dateText = AppUtils.formatTimestamp(diary.getTimeStamp(), "dd MMM yyyy");
            }
            if (dateText != null && !dateText.equalsIgnoreCase("")) {
                AppUtils.showViews(uploadedText);
                uploadedText.setText("Uploaded on " + dateText);
            } else {
                if (diary.getDate() != null && !diary.getDate().equalsIgnoreCase("")) {
                    AppUtils.showViews(uploadedText);
                    uploadedText.setText("Uploaded on " + diary.getDate());
                } else {
                    AppUtils.hideViews(uploadedText);
                }
            }
            //endregion
            //region Display notes
            if (diary.getNotes() != null && diary.getNotes().size() > 0) {
                AppUtils.showViews(notesRecyclerView);
                notesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                // With nested scrolling off, the notes list does not scroll on its own and moves
                // with its parent layout instead.
                notesRecyclerView.setNestedScrollingEnabled(false);
                notesRecyclerView.setHasFixedSize(true);
                NotesAdapter notesAdapter = new NotesAdapter(this, diary);
                notesRecyclerView.setAdapter(notesAdapter);
            } else {
                AppUtils.hideViews(notesRecyclerView);
            }
            //endregion
            //endregion
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * The message chooses the retry action: "deleteNote" repeats deleteDiary, and any other
     * message repeats loadDiaryDetails. The snackbar shows the same text in both cases.
     */
    @Override
    public void onError(final String message) {
        //region Dismiss wait dialog
        AppUtils.dismissProgress(this);
        //endregion
        try {
            //region Show error message
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (message.equalsIgnoreCase("deleteNote")) {
                        deleteDiary(DiaryDetailsActivity.this);
                    } else {
                        loadDiaryDetails();
                    }
                }
            });
            //endregion
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Static, so it needs only an activity reference. It deletes the whole diary by
     * activity.diaryId, and DeleteNoteCallback reports to that activity as the manager's
     * viewListener.
     */
    public static void deleteDiary(DiaryDetailsActivity activity) {
        //region Show wait dialog
        AppUtils.showWaitDialog(activity);
        //endregion
        //region Call API for delete diary
        DiaryManager diaryManager = new DiaryManager(activity);
        diaryManager.viewListener = activity;
        DiaryManager.diaryInterface.deleteDairy(AppConstants.apiKey, "application/x-www-form-urlencoded", activity.diaryId)
                .enqueue(new DeleteNoteCallback(diaryManager));
        //endregion
    }

    @Override
    public void onDiaryNoteAdded(BaseResponseDO data) {
        //region Dismiss wait dialog
        AppUtils.dismissProgress(this);
        //endregion
        try {
            //region Show success message and reload diary details
            AppUtils.showInfoToast(this, getResources().getString(R.string.lbl_successfully_note));
            // Fetching the diary again rebuilds the notes adapter, so the new note appears in the
            // list.
            loadDiaryDetails();
            //endregion
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onNoteDeleted(BaseResponseDO data) {
        //region Dismiss wait dialog
        AppUtils.dismissProgress(this);
        //endregion
        try {
            //region Show success message and close screen
            AppUtils.showInfoToast(this, getResources().getString(R.string.lbl_delete_diary));
            // The screen closes because the diary it was showing has been deleted.
            finish();
            //endregion
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Intentionally empty here, because this screen shows a single diary and never requests a
     * list.
     */
    @Override
    public void onDiaryListLoaded(DiaryListDO data) {
        //doesn't require
    }
    //endregion

    /** Hands the delete confirmation this screen. */
    public class DeleteDialogHolder {
        public DiaryDetailsActivity getActivity() {
            return DiaryDetailsActivity.this;
        }
    }

    //region Recyclerview adapter class
    public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {
        public Intent intent;
        public Context context;
        /**
         * Keeps its own reference to the Diary passed to the constructor, so it keeps showing that
         * copy until a new adapter replaces it.
         */
        public Diary diary;

        public NotesAdapter(final Context appContext, Diary diary) {
            context = appContext;
            this.diary = diary;
        }

        @NonNull
        @Override
        public NoteViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            // Rows are inflated without being attached, because RecyclerView attaches them itself.
            final View view = LayoutInflater.from(context).inflate(R.layout.diary_note_list_raw, parent, false);
            return new NoteViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NoteViewHolder holder, final int position) {
            // Exceptions are logged per row, so one bad note leaves its row partly bound instead
            // of crashing the list.
            try {
                //region Display note information
                //region Display note
                if (diary.getNotes().get(position).getNote() != null && !diary.getNotes().get(position).getNote().equalsIgnoreCase("")) {
                    AppUtils.showViews(holder.container, holder.noteText);
                    // Html.FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices
                    // use the one-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.noteText.setText(Html.fromHtml(diary.getNotes().get(position).getNote(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        holder.noteText.setText(Html.fromHtml(diary.getNotes().get(position).getNote()));
                    }
                    //region Display user image
                    if (diary.getNotes().get(position).getUserProfielPic() != null && !diary.getNotes().get(position).getUserProfielPic().equalsIgnoreCase("") && !diary.getNotes().get(position).getUserProfielPic().equalsIgnoreCase("https://www.fitness-portal.example/static/")) {
                        AppUtils.showViews(holder.userImage);
                        AppUtils.loadProfileImage(context, holder.userImage, diary.getNotes().get(position).getUserProfielPic());
                    } else {
                        AppUtils.showViews(holder.userImage);
                        holder.userImage.setImageResource(R.drawable.ic_user_color);
                    }
                    //endregion
                    //region Display user name
                    if (diary.getNotes().get(position).getUserName() != null && !diary.getNotes().get(position).getUserName().equalsIgnoreCase("")) {
                        AppUtils.showViews(holder.userNameText);
                        holder.userNameText.setText(diary.getNotes().get(position).getUserName());
                    } else {
                        AppUtils.showViews(holder.userNameText);
                        // The text is cleared rather than the view hidden, because recycled rows
                        // would otherwise keep the name from an earlier note.
                        holder.userNameText.setText("");
                    }
                    //endregion
                } else {
                    AppUtils.hideViews(holder.container);
                }
                //endregion
                //region Setup event listener
                holder.userImage.setOnClickListener(new NoteProfileClickListener(this, position));
                holder.userNameText.setOnClickListener(new NoteAuthorProfileClickListener(this, position));
                holder.editButton.setOnClickListener(new EditDiaryClickListener(this));
                //endregion
                //endregion
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
        }

        @Override
        public int getItemCount() {
            // Reads the notes list directly, and the activity attaches this adapter only when that
            // list is non-empty.
            return diary.getNotes().size();
        }

        //region Recyclerview viewholder class
        public class NoteViewHolder extends RecyclerView.ViewHolder {
            //region Variables and Widget Declaration
            public LinearLayout container;
            public ImageView userImage;
            public TextView userNameText;
            public ReadMoreTextView noteText;
            public ImageView editButton;
            public View divider;
            //endregion

            public NoteViewHolder(final View itemView) {
                // Child views are looked up once per holder and reused each time a row is bound.
                super(itemView);
                //region Initialize widgets
                container = itemView.findViewById(R.id.container);
                userImage = itemView.findViewById(R.id.imgUser);
                userNameText = itemView.findViewById(R.id.lblUserName);
                noteText = itemView.findViewById(R.id.lblNote);
                editButton = itemView.findViewById(R.id.imgEdit);
                divider = itemView.findViewById(R.id.div);
                //endregion
            }
        }
        //endregion
    }
    //endregion
}
