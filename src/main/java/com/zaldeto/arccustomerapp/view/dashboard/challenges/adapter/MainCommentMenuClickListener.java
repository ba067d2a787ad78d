/*
 * Opens the options popup for a top-level comment row. It reads the row position from the tapped
 * view's tag and builds a PopupMenu anchored on the holder's menu button, storing it in the
 * adapter's shared popupMenu field. It shows delete or report depending on whether the stored user
 * id matches the comment's author. Item clicks then go to a MainCommentMenuListener that carries
 * the same view and position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.challenges.ChallengePostCommentDO;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

public class MainCommentMenuClickListener implements View.OnClickListener {

    public final PostCommentsAdapter adapter;
    public final PostCommentsAdapter.MainCommentHolder holder;

    public MainCommentMenuClickListener(PostCommentsAdapter adapter, PostCommentsAdapter.MainCommentHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The cast unboxes the Integer position that onBindViewHolder set on the menu button.
        int position = (int) v.getTag();
        ChallengePostCommentDO.AllComment comment = adapter.comments.get(position);

        adapter.popupMenu = new PopupMenu(adapter.context, holder.menuButton);
        adapter.popupMenu.inflate(R.menu.post_menu);

        // Own comments can be deleted, others' can be reported.
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        if (userId.equalsIgnoreCase(comment.getUserId())) {
            adapter.popupMenu.getMenu().findItem(R.id.delete).setVisible(true);
            adapter.popupMenu.getMenu().findItem(R.id.report).setVisible(false);
        } else {
            adapter.popupMenu.getMenu().findItem(R.id.delete).setVisible(false);
            adapter.popupMenu.getMenu().findItem(R.id.report).setVisible(true);
        }

        adapter.popupMenu.setOnMenuItemClickListener(new MainCommentMenuListener(this, v, position));
        adapter.popupMenu.show();
    }
}
