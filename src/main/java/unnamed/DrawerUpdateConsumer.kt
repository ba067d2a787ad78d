/*
 * Reacts to an RxJava emission by updating the private-thread entry in the activity's slider
 * drawer. Both modes look up the R.id.slider view and pass privateThreadItem.a_3, plus the emitted
 * value cast to d, to F2. They differ only in the holder type of target, and any other mode throws
 * NullPointerException.
 */
package unnamed

import com.mikepenz.materialdrawer.holder.d
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import io.reactivex.functions.Consumer
import sdk.chat.ui.extras.MainDrawerActivity
import sdk.chat.ui.extras.R

class DrawerUpdateConsumer<T>(
    private val mode: Int,
    private val target: Any
) : Consumer<T> {

    override fun accept(it: T) {
        when (mode) {
            0 -> {
                val item = it as d
                // The view is looked up on every emission, so the slider must be present in the
                // current layout when a value arrives.
                val view = (target as MainDrawerActivity.PrivateThreadBadgeUpdater).outer.findViewById(R.id.slider) as MaterialDrawerSliderView
                com.google.firebase.messaging.i.F2(view, (target.outer.privateThreadItem.a_3), item)
            }
            1 -> {
                val item = it as d
                val view = (target as MainDrawerActivity.PrivateThreadBadgeRefresher).outer.findViewById(R.id.slider) as MaterialDrawerSliderView
                com.google.firebase.messaging.i.F2(view, (target.outer.privateThreadItem.a_3), item)
            }
            else -> throw NullPointerException()
        }
    }

}
