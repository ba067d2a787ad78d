/*
 * Opens the options popup for a reply row. The reply's position comes from the tapped view's tag
 * and indexes the sub-adapter's subComments. The PopupMenu is anchored on the holder's reply menu
 * button and stored in the outer adapter's shared popupMenu field. The reply item is hidden, and
 * delete or report is shown depending on whether the stored user id matches the reply's author;
 * item clicks then go to a SubCommentMenuListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.challenges.ChallengePostCommentDO;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

public class SubCommentMenuClickListener implements View.OnClickListener {

    public final PostCommentsAdapter.SubCommentsAdapter subAdapter;
    public final PostCommentsAdapter.SubCommentsAdapter.SubCommentHolder holder;

    public SubCommentMenuClickListener(PostCommentsAdapter.SubCommentsAdapter subAdapter,
                                       PostCommentsAdapter.SubCommentsAdapter.SubCommentHolder holder) {
        this.subAdapter = subAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        ChallengePostCommentDO.AllComment.SubComment comment = subAdapter.subComments.get(position);

        subAdapter.postAdapter.popupMenu = new PopupMenu(subAdapter.context, holder.replyMenuButton);
        subAdapter.postAdapter.popupMenu.inflate(R.menu.post_menu);
        // Hiding reply matches SubCommentMenuListener, which acts only on delete and report.
        subAdapter.postAdapter.popupMenu.getMenu().findItem(R.id.reply).setVisible(false);

        // Own replies can be deleted, others' can be reported.
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        // With no stored id, the default "0" is compared case-insensitively, so only a reply whose
        // userId is "0" would show delete.
        if (userId.equalsIgnoreCase(comment.getUserId())) {
            subAdapter.postAdapter.popupMenu.getMenu().findItem(R.id.delete).setVisible(true);
            subAdapter.postAdapter.popupMenu.getMenu().findItem(R.id.report).setVisible(false);
        } else {
            subAdapter.postAdapter.popupMenu.getMenu().findItem(R.id.delete).setVisible(false);
            subAdapter.postAdapter.popupMenu.getMenu().findItem(R.id.report).setVisible(true);
        }

        subAdapter.postAdapter.popupMenu.setOnMenuItemClickListener(new SubCommentMenuListener(this, v, position));
        subAdapter.postAdapter.popupMenu.show();
    }
}
