// Stand-in for the Android support library's PagerAdapter (see ViewPager here): androidx's PagerAdapter under the
// support name that Material CalendarView 1.4.3 extends.
package android.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
