/*
 * Handles clicks for two unrelated cases chosen by mode. Mode 0 finds the clicked row of a
 * FastAdapter list from view tags on the payload view holder. It offers the click to each adapter
 * extension in turn and falls back to the adapter's onClickListener. Mode 1 opens a YouTube watch
 * link for the video id in payload at the current seek bar position. Unknown modes throw
 * NullPointerException.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapterExtension
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.R
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.a

class MultiClickListener(
    private val mode: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // A holder without the adapter tag is ignored without error.
                val fastAdapter = (payload as RecyclerView.ViewHolder).itemView.getTag(R.id.fastadapter_item_adapter) as? FastAdapter<IItem<*>>
                    ?: return
                val position = fastAdapter.getHolderAdapterPosition(payload)
                // NO_POSITION means the holder has no adapter position, so the click is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    val item = payload.itemView.getTag(R.id.fastadapter_item) as? IItem<*>
                        ?: return
                    target as ClickEventHook<*>
                    val fastItem = fastAdapter.getAdapter(position)
                        ?: return
                    // the first extension that consumes the click stops the dispatch
                    for (eventHook in fastAdapter.extensions) {
                        if ((eventHook as IAdapterExtension<IItem<*>>).onClick(v, position, fastAdapter, item)) return
                    }
                    // Runs only when no extension returned true; a missing listener makes the
                    // click do nothing.
                    fastAdapter.onClickListener?.invoke(v, fastItem, item, position)
                }
            }
            1 -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=" + (payload as String) + "#t=" + (target as a).c2.seekBar.progress)
                )
                try {
                    target.h.context.startActivity(intent)
                } catch (e: Exception) {
                    Log.e(target.javaClass.simpleName, e.message ?: "Can't open url to YouTube")
                }
            }
            else -> throw NullPointerException()
        }
    }

}
