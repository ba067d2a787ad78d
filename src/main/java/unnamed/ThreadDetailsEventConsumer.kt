/*
 * Routes RxJava events to a ThreadDetailsActivity by mode. Mode 0 reloads data, and also reloads
 * buttons first when the event's user is the current user. Mode 1 passes the event's user to
 * update, and modes 2 and 3 only reload data.
 */
package unnamed

import io.reactivex.functions.Consumer
import sdk.chat.core.events.NetworkEvent
import sdk.chat.ui.activities.thread.details.ThreadDetailsActivity

class ThreadDetailsEventConsumer<T>(
    private val mode: Int,
    private val target: Any
) : Consumer<T> {

    override fun accept(t: T) {
        when (mode) {
            0 -> {
                // Buttons reload before data, and only for events about the current user.
                if ((t as NetworkEvent).user.isMe) {
                    (target as ThreadDetailsActivity).reloadButtons()
                }
                (target as ThreadDetailsActivity).reloadData()
            }
            1 -> (target as ThreadDetailsActivity).update((t as NetworkEvent).user)
            2,
            3 -> (target as ThreadDetailsActivity).reloadData()
            else -> throw NullPointerException()
        }
    }

}
