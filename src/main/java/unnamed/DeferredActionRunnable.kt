/*
 * Runs one of several deferred actions chosen by an integer mode against a single target object,
 * so one Runnable class can be posted for drawer, profile-header and player jobs alike. The mode
 * fixes how target is cast, so each caller must pair a mode with the matching target type or run
 * throws ClassCastException. Any mode outside 0 to 8 throws NullPointerException.
 */
package unnamed

import com.mikepenz.materialdrawer.widget.d
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.g
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i
import sdk.chat.ui.extras.MainDrawerActivity

class DeferredActionRunnable(
    private val mode: Int,
    private val target: Any
) : Runnable {

    override fun run() {
        when (mode) {
            // Both safe calls mean a missing sliderView or drawerLayout skips the call without
            // error.
            0 -> (target as d).sliderView?.drawerLayout?.d(false)
            // updateProfile runs first so headerView.r receives the refreshed profile, and the
            // background is updated last.
            7 -> {
                (target as MainDrawerActivity.ProfileUpdater).outer.updateProfile()
                (target as MainDrawerActivity.ProfileUpdater).outer.headerView.r((target as MainDrawerActivity.ProfileUpdater).outer.profile)
                (target as MainDrawerActivity.ProfileUpdater).outer.updateHeaderBackground()
            }
            // Same three steps as mode 7, reached through a ProfileRefresher target instead of a
            // ProfileUpdater.
            8 -> {
                (target as MainDrawerActivity.ProfileRefresher).outer.updateProfile()
                (target as MainDrawerActivity.ProfileRefresher).outer.headerView.r((target as MainDrawerActivity.ProfileRefresher).outer.profile)
                (target as MainDrawerActivity.ProfileRefresher).outer.updateHeaderBackground()
            }
            1 -> {
                // Every entry in listeners of b_3 receives the same instance value; modes 1 and 2
                // differ only in calling c or f.
                for (it in ((target as g).b_3 as i).listeners) {
                    it.c(((target as g).b_3 as i).instance)
                }
            }
            2 -> {
                for (it in ((target as g).b_3 as i).listeners) {
                    it.f(((target as g).b_3 as i).instance)
                }
            }
            3 -> {
                ((target as g).b_3 as i).a.invoke(((target as g).b_3 as i))
            }
            // Modes 4 and 5 call the loaded page's pauseVideo or playVideo JavaScript function
            // through loadUrl.
            4 -> (target as i).loadUrl("javascript:pauseVideo()")
            5 -> (target as i).loadUrl("javascript:playVideo()")
            6 -> (target as com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils.b).h(0f)
            else -> throw NullPointerException()
        }
    }

}
