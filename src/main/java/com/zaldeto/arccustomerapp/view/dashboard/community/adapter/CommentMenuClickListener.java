/*
 * Builds and shows the overflow menu for a reply shown under a comment. The tapped view's tag
 * gives the reply's index in the sub-comment adapter's list. The menu is anchored to the holder's
 * reply menu view and kept on the parent CommentsAdapter's popupMenu field. Its choices go to
 * SubCommentMenuItemClickListener, together with this listener, the tapped view and the index.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.community.PostCommentsListDO;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

public class CommentMenuClickListener implements View.OnClickListener {
	public final CommentsAdapter.SubCommentsAdapter adapter;
	public final CommentsAdapter.SubCommentsAdapter.SubCommentViewHolder holder;

	public CommentMenuClickListener(CommentsAdapter.SubCommentsAdapter adapter, CommentsAdapter.SubCommentsAdapter.SubCommentViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		int i = (int) view.getTag();
		PostCommentsListDO.AllComment.SubComment comment = adapter.subComments.get(i);
		// Each tap creates a new popup and replaces the one stored on the parent adapter, so that
		// field always holds the latest menu.
		adapter.commentsAdapter.popupMenu = new PopupMenu(adapter.context, holder.replyMenu);
		adapter.commentsAdapter.popupMenu.inflate(R.menu.post_menu);
		// The reply item is hidden for every reply in this list, whoever wrote it.
		adapter.commentsAdapter.popupMenu.getMenu().findItem(R.id.reply).setVisible(false);
		// Only the comment's own author may delete it; everyone else may report it
		if (PrefsManager.getInstance().getString("USER_ID", "0").equalsIgnoreCase(comment.getUserId())) {
			adapter.commentsAdapter.popupMenu.getMenu().findItem(R.id.delete).setVisible(true);
			adapter.commentsAdapter.popupMenu.getMenu().findItem(R.id.report).setVisible(false);
		} else {
			adapter.commentsAdapter.popupMenu.getMenu().findItem(R.id.delete).setVisible(false);
			adapter.commentsAdapter.popupMenu.getMenu().findItem(R.id.report).setVisible(true);
		}
		// The index read from the tag is passed on so the menu action acts on the same reply.
		adapter.commentsAdapter.popupMenu.setOnMenuItemClickListener(new SubCommentMenuItemClickListener(this, view, i));
		adapter.commentsAdapter.popupMenu.show();
	}
}
