/*
 * Binds a list of diary entries to cards, each showing one media preview, the author name, an
 * upload date and a nested list of notes. The preview is chosen in order: video, then image, then
 * file. Binding tags each clickable view with its row position and attaches a fresh listener
 * object that holds this adapter. Those listeners read the position back from the tag to find the
 * Diary in diaries. The nested NotesAdapter renders a diary's notes and attaches avatar and name
 * listeners that open a profile screen, and a failure inside either bind is caught and only
 * logged.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diary.Diary;
import com.zaldeto.arccustomerapp.model.diary.Notes;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.borjabravo.readmoretextview.ReadMoreTextView;

import java.util.ArrayList;

public class DiaryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Diary> diaries;
    /**
     * Scratch value rewritten on every bind, so it holds only the date of the row bound most
     * recently and means something only within one onBindViewHolder call.
     */
    public String lastUploadDate = "";
    /**
     * Typed only by the empty interface, but the delete and note listeners cast it to
     * DiaryListActivity, so callers must pass that activity.
     */
    public OnDiaryActionListener listener;

    public DiaryAdapter(Context context, ArrayList<Diary> diaries, OnDiaryActionListener listener) {
        this.context = context;
        this.diaries = diaries;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come from onCreateViewHolder below, so this cast always succeeds.
        DiaryViewHolder viewHolder = (DiaryViewHolder) holder;
        try {
            Diary diary = diaries.get(position);
            // Each branch sets the visibility of the media views it touches because a recycled
            // holder may still show the previous row's layout; a video link wins over an image
            // link, which wins over a file link.
            if (diary.getVideoLink() != null && !diary.getVideoLink().equalsIgnoreCase("")) {
                AppUtils.showViews(viewHolder.imageLayout, viewHolder.playIcon, viewHolder.diaryImage);
                AppUtils.hideViews(viewHolder.fileLayout);
                if (diary.getVideoLink().equalsIgnoreCase("^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+")) {
                    String youtube = AppUtils.getYoutubeThumbnail(diary.getVideoLink());
                    AppUtils.loadImage(context, viewHolder.diaryImage, youtube);
                } else if (diary.getVideoLink().matches("^((?:https?:)?\\/\\/)?((?:www|m)\\.)?((?:youtube\\.com|youtu.be))(\\/(?:[\\w\\-]+\\?v=|embed\\/|v\\/)?)([\\w\\-]+)(\\S+)?$")) {
                    String youtube = AppUtils.getYoutubeThumbnail(diary.getVideoLink());
                    AppUtils.loadImage(context, viewHolder.diaryImage, youtube);
                } else {
                    // Any other video link is handed to the image loader unchanged.
                    AppUtils.loadImage(context, viewHolder.diaryImage, diary.getVideoLink());
                }
            } else if (diary.getImageLink() != null && !diary.getImageLink().equalsIgnoreCase("")) {
                AppUtils.hideViews(viewHolder.playIcon, viewHolder.fileLayout);
                AppUtils.showViews(viewHolder.imageLayout, viewHolder.diaryImage);
                AppUtils.loadImage(context, viewHolder.diaryImage, diary.getImageLink());
            } else if (diary.getPdfLink() != null && !diary.getPdfLink().equalsIgnoreCase("")) {
                AppUtils.hideViews(viewHolder.playIcon, viewHolder.imageLayout, viewHolder.diaryImage);
                AppUtils.showViews(viewHolder.fileLayout);
                // The icon is picked by substring, not by extension: a link ending in .docx gets
                // file_icon, while a link containing .pdf anywhere, even mid-path, gets pdf_icon.
                if (diary.getPdfLink().contains(".pdf")) {
                    viewHolder.fileIcon.setImageResource(R.drawable.pdf_icon);
                } else {
                    viewHolder.fileIcon.setImageResource(R.drawable.file_icon);
                }
                // OR-ing keeps the existing paint flags and adds the underline, so the label reads
                // as a link.
                viewHolder.fileName.setPaintFlags(viewHolder.fileName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                viewHolder.fileName.setText("View File");
            } else {
                // Only the two container layouts are hidden here; the inner image and play icon
                // keep whatever visibility they last had.
                AppUtils.hideViews(viewHolder.imageLayout, viewHolder.fileLayout);
            }
            if (diary.getName() != null && !diary.getName().equalsIgnoreCase("")) {
                AppUtils.showViews(viewHolder.nameText);
                viewHolder.nameText.setText(diary.getName());
            } else {
                AppUtils.hideViews(viewHolder.nameText);
            }
            // The upload label prefers the timestamp formatted as day, short month name and
            // four-digit year, falls back to the raw date string, and is hidden when both are
            // empty.
            if (diary.getTimeStamp() != null && !diary.getTimeStamp().equalsIgnoreCase("")) {
                lastUploadDate = AppUtils.formatTimestamp(diary.getTimeStamp(), "dd MMM yyyy");
            } else {
                lastUploadDate = "";
            }
            // The null check covers a formatter that returns null; that case and an empty result
            // both fall through to getDate.
            if (lastUploadDate != null && !lastUploadDate.equalsIgnoreCase("")) {
                AppUtils.showViews(viewHolder.uploadedText);
                viewHolder.uploadedText.setText("Uploaded on " + lastUploadDate);
            } else if (diary.getDate() != null && !diary.getDate().equalsIgnoreCase("")) {
                AppUtils.showViews(viewHolder.uploadedText);
                viewHolder.uploadedText.setText("Uploaded on " + diary.getDate());
            } else {
                AppUtils.hideViews(viewHolder.uploadedText);
            }
            // A new layout manager and NotesAdapter are built on every bind, so the nested list
            // always shows this row's diary; nested scrolling is off so the outer list scrolls it
            // as a whole.
            if (diary.getNotes() != null && diary.getNotes().size() > 0) {
                AppUtils.showViews(viewHolder.notesList);
                viewHolder.notesList.setLayoutManager(new LinearLayoutManager(context));
                viewHolder.notesList.setNestedScrollingEnabled(false);
                viewHolder.notesList.setHasFixedSize(true);
                NotesAdapter notesAdapter= new NotesAdapter(context, diary , position);
                viewHolder.notesList.setAdapter(notesAdapter
                );
            } else {
                AppUtils.hideViews(viewHolder.notesList);
            }
            // The listeners read these tags back with an int cast, so each tag must be an Integer;
            // they are reset on every bind so a recycled view points at its new row.
            viewHolder.moreButton.setTag(position);
            viewHolder.moreButton.setOnClickListener(new DiaryMoreListener(this, viewHolder));
            viewHolder.imageLayout.setTag(position);
            viewHolder.imageLayout.setOnClickListener(new DiaryMediaListener(this));
            viewHolder.fileLayout.setTag(position);
            viewHolder.fileLayout.setOnClickListener(new DiaryPdfListener(this));
            viewHolder.noteText.setTag(position);
            viewHolder.noteText.setOnClickListener(new DiaryInfoListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.diary_list_raw, parent, false);
        return new DiaryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return diaries.size();
    }

    /**
     * Caches the card's child views once per inflated layout, so binds avoid repeated lookups.
     */
    public class DiaryViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout imageLayout;
        public ImageView diaryImage, playIcon;
        public TextView nameText, uploadedText, noteText;
        public RecyclerView notesList;
        public ImageView moreButton,fileIcon;
        public LinearLayout fileLayout;
        public TextView fileName;

        public DiaryViewHolder(View itemView) {
            super(itemView);
            CardView container = itemView.findViewById(R.id.container);
            imageLayout = itemView.findViewById(R.id.layoutDiaryImg);
            diaryImage = itemView.findViewById(R.id.imgDiary);
            playIcon = itemView.findViewById(R.id.imgPlay);
            nameText = itemView.findViewById(R.id.lblDiaryName);
            uploadedText = itemView.findViewById(R.id.lblUploaded);
            notesList = itemView.findViewById(R.id.rvNotes);
            noteText = itemView.findViewById(R.id.lblNote);
            moreButton = itemView.findViewById(R.id.imgMore);
            fileLayout=itemView.findViewById(R.id.fileLayout);
            fileIcon=itemView.findViewById(R.id.fileImg);
            fileName=itemView.findViewById(R.id.lblFile);
        }
    }

    public interface OnDiaryActionListener {
    }

    /**
     * Renders one diary's notes; DiaryAdapter creates it only when getNotes() is non-null and
     * non-empty, which getItemCount relies on.
     */
    public class NotesAdapter extends RecyclerView.Adapter {
        public Context context;
        /**
         * Shared by the avatar and name listeners, which overwrite it with each profile intent
         * they launch.
         */
        public Intent intent;
        public Diary diary;

        public NotesAdapter(Context context, Diary diaries, int pos) {
            this.context = context;
            this.diary = diaries;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.diary_note_list_raw, parent, false);
            return new NoteViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NoteViewHolder viewHolder = (NoteViewHolder) holder;
            try {
                // A note with empty text hides its whole container, yet the avatar and name
                // listeners below are still attached.
                if (diary.getNotes().get(position).getNote() != null && !diary.getNotes().get(position).getNote().equalsIgnoreCase("")) {
                    AppUtils.showViews(viewHolder.container, viewHolder.noteText);
                    // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices use the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        viewHolder.noteText.setText(Html.fromHtml(diary.getNotes().get(position).getNote(), Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        viewHolder.noteText.setText(Html.fromHtml(diary.getNotes().get(position).getNote()));
                    }
                    // the bare media folder URL stands for a missing profile picture
                    if (diary.getNotes().get(position).getUserProfielPic() != null && !diary.getNotes().get(position).getUserProfielPic().equalsIgnoreCase("") && !diary.getNotes().get(position).getUserProfielPic().equalsIgnoreCase("https://media.example/static/")) {
                        AppUtils.showViews(viewHolder.userImage);
                        AppUtils.loadProfileImage(context, viewHolder.userImage, diary.getNotes().get(position).getUserProfielPic());
                    } else {
                        AppUtils.showViews(viewHolder.userImage);
                        viewHolder.userImage.setImageResource(R.drawable.ic_user_color);
                    }
                    // An empty name is written as an empty string, so a recycled holder does not
                    // keep the previous note's name.
                    if (diary.getNotes().get(position).getUserName() != null && !diary.getNotes().get(position).getUserName().equalsIgnoreCase("")) {
                        AppUtils.showViews(viewHolder.userName);
                        viewHolder.userName.setText(diary.getNotes().get(position).getUserName());
                    } else {
                        AppUtils.showViews(viewHolder.userName);
                        viewHolder.userName.setText("");
                    }
                } else {
                    AppUtils.hideViews(viewHolder.container);
                }
                // The listeners capture the position at bind time and read the note from diary
                // only when clicked.
                viewHolder.userImage.setOnClickListener(new NoteAvatarListener(this, position));
                viewHolder.userName.setOnClickListener(new NoteNameListener(this, position));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        @Override
        public int getItemCount() {
            return diary.getNotes().size();
        }

        public class NoteViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public ImageView userImage;
            public TextView userName;
            public View divider;
            public ReadMoreTextView noteText;

            public NoteViewHolder(View itemView) {
                super(itemView);

                container = itemView.findViewById(R.id.container);
                userImage = itemView.findViewById(R.id.imgUser);
                userName = itemView.findViewById(R.id.lblUserName);
                noteText = itemView.findViewById(R.id.lblNote);
                divider = itemView.findViewById(R.id.div);
            }
        }
    }
}
