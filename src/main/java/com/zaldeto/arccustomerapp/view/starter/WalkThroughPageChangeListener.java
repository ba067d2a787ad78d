/*
 * Keeps the walk-through activity's current page and page indicator in step with a ViewPager.
 */
package com.zaldeto.arccustomerapp.view.starter;

import android.animation.ArgbEvaluator;

import androidx.viewpager.widget.ViewPager;

public class WalkThroughPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ArgbEvaluator evaluator;
    public final int[] colors;
    public final AppWalkThroughActivity activity;

    public WalkThroughPageChangeListener(AppWalkThroughActivity activity, ArgbEvaluator evaluator, int[] colors) {
        this.activity = activity;
        this.evaluator = evaluator;
        this.colors = colors;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Blends colors[i] toward the next page's colour by offset v; for example, v of 0.5 on
        // page 0 gives the midpoint of colors[0] and colors[1]. On page 2 both ends are colors[2].
        int scrollingColor = (int) evaluator.evaluate(v, colors[i],
                colors[i == 2 ? i : i + 1]);
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        activity.pageIndicator.setSelection(position);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
