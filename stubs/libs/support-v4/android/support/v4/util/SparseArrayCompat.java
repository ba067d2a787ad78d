// Stand-in for the Android support library's SparseArrayCompat (see view/ViewPager here): Android's SparseArray under
// the support name that Material CalendarView 1.4.3 keeps its day views in.
package android.support.v4.util;

public class SparseArrayCompat<E> extends android.util.SparseArray<E> {
}
