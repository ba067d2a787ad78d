/*
 * Forwards a long click on a profile image to d's onAccountHeaderProfileImageListener, with the
 * profile read from the view's material_drawer_profile_header tag. The two modes differ only in
 * the boolean third argument: true for mode 0 and false for mode 1. The listener's answer is
 * returned, so false leaves the long click unconsumed. Unknown modes throw NullPointerException.
 */
package unnamed

import android.view.View
import com.mikepenz.materialdrawer.R
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import com.mikepenz.materialdrawer.widget.d

class ProfileImageLongClickListener(
    private val mode: Int,
    private val target: Any
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (mode) {
            0 -> {
                val eventResult: Boolean
                if ((target as d).onAccountHeaderProfileImageListener != null) {
                    // The tag is cast to a non-null IProfile only when a listener exists, so a
                    // missing tag throws only in that case.
                    eventResult = (target as d).onAccountHeaderProfileImageListener?.invoke(v, v.getTag(R.id.material_drawer_profile_header) as IProfile, true) ?: false
                    //if the event was consumed we are finished
                    if (eventResult) {
                        return eventResult
                    }
                }
                // Reached when there is no listener or the listener did not consume the event.
                return false
            }
            1 -> {
                val eventResult: Boolean
                if ((target as d).onAccountHeaderProfileImageListener != null) {
                    eventResult = (target as d).onAccountHeaderProfileImageListener?.invoke(v, v.getTag(R.id.material_drawer_profile_header) as IProfile, false) ?: false
                    //if the event was consumed we are finished
                    if (eventResult) {
                        return eventResult
                    }
                }
                return false
            }
            else -> throw NullPointerException()
        }
    }

}
