/*
 * Dispatches a view click to one of several handlers chosen by an integer mode, casting the stored
 * target to the type that mode expects. Modes 0 to 4 act on drawer targets, and modes 5 to 10 act
 * on a target of type a. Mode 8 may defer its work by posting a DeferredActionRunnable. A
 * mismatched target throws ClassCastException, and an unknown mode throws NullPointerException.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.R
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.mikepenz.materialdrawer.widget.d
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.i
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.a

class DrawerClickListener(
    private val mode: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            // Modes 0 and 1 behave the same. The clicked item is read from the view's
            // material_drawer_item tag, so the view must carry that tag or the cast fails.
            0 -> com.google.firebase.messaging.i.O1(target as MaterialDrawerSliderView, v.getTag(R.id.material_drawer_item) as IDrawerItem<*>, v, true)
            1 -> com.google.firebase.messaging.i.O1(target as MaterialDrawerSliderView, v.getTag(R.id.material_drawer_item) as IDrawerItem<*>, v, true)
            // Modes 2 and 3 differ only in the boolean passed to d.c.
            2 -> d.c(target as d, v, true)
            3 -> d.c(target as d, v, false)
            4 -> {
                // A missing listener counts as not consumed, so the fallback below still runs.
                val consumed = (target as d).onAccountHeaderSelectionViewClickListener?.invoke(v, v.getTag(R.id.material_drawer_profile_header) as IProfile) ?: false

                // p runs only when the arrow is visible and no listener consumed the click; the
                // non-null assertion requires accountSwitcherArrow to be set by now.
                if ((target as d).accountSwitcherArrow!!.visibility == View.VISIBLE && !consumed) {
                    (target as d).p()
                }
            }
            5 -> {
                val helper = (target as a).i2.e
                // Toggles on helper.a: it calls c when a is true and b otherwise.
                if (helper.a) {
                    helper.c()
                } else {
                    helper.b()
                }
            }
            6 -> {
                val menu = (target as a).a
                // The offset is twelve times the ayp_8dp dimension and is applied negatively to
                // both the x and y of the dropdown below.
                val offsetY = menu.c.resources.getDimensionPixelSize(com.pierfrancescosoffritti.androidyoutubeplayer.R.dimen.ayp_8dp) * 12

                val binding =
                    (menu.c.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(com.pierfrancescosoffritti.androidyoutubeplayer.R.layout.ayp_player_menu, null)

                val recyclerView: RecyclerView = binding.findViewById(com.pierfrancescosoffritti.androidyoutubeplayer.R.id.recycler_view)
                recyclerView.layoutManager = LinearLayoutManager(menu.c)
                recyclerView.adapter = com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.menu.defaultMenu.b(menu.c, menu.a)
                recyclerView.setHasFixedSize(true)

                // menu.b gets a new PopupWindow on every click, anchored to target.f.
                menu.b = PopupWindow(binding, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                menu.b!!.contentView = binding
                menu.b!!.isFocusable = true
                menu.b!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
                menu.b!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                menu.b!!.showAsDropDown(target.f, -offsetY, -offsetY)

                // An empty item list still shows the popup and only logs an error.
                if (menu.a.size == 0) Log.e(com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.menu.defaultMenu.a::class.java.name, "The menu is empty")
            }
            // Passes 0f when f2.c is true and 1f otherwise; for example, c true leads to h(0f).
            7 -> (target as a).f2.h(if (target.f2.c) {
                0f
            } else {
                1f
            })
            // When g2 is true, c() runs at once. Otherwise mode 5 of DeferredActionRunnable is
            // posted to j2.c, which later loads playVideo() on j2.
            8 -> if ((target as a).g2) {
                (target.j2 as i).c()
            } else {
                (target.j2 as i).c.post(DeferredActionRunnable(5, target.j2))
            }
            9 -> (target as a).d2.onClick(target.q)
            10 -> (target as a).e2.onClick(target.f)
            else -> throw NullPointerException()
        }
    }

}
