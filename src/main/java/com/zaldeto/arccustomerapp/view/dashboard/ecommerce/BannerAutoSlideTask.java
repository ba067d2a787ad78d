/*
 * Advances an EcommerceHomeFragment's banner list by one item, moves its page indicator to match,
 * and posts the fragment's stored runnable on the fragment's handler five seconds later, so each
 * run schedules the next.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import androidx.recyclerview.widget.RecyclerView;

public class BannerAutoSlideTask implements Runnable{
    public final EcommerceHomeFragment slider;

    public BannerAutoSlideTask(EcommerceHomeFragment slider){
        this.slider = slider;
    }

    @Override
    public void run() {
        slider.currentBannerPosition++;
        RecyclerView.Adapter adapter=slider.advertisementList.getAdapter();
        // With three banners, position 2 becomes 3, which is not below the count, so it wraps back
        // to 0.
        if(slider.currentBannerPosition >= adapter.getItemCount()){
            slider.currentBannerPosition = 0;
        }
        slider.pageIndicator.setSelection(slider.currentBannerPosition);
        slider.advertisementList.smoothScrollToPosition(slider.currentBannerPosition);

        if(slider.autoScrollRunnable == null){
            slider.autoScrollRunnable = new BannerAutoSlideTask(slider);
        }
        int SLIDER_INTERVAL = 5000;
        slider.handler.postDelayed(slider.autoScrollRunnable, SLIDER_INTERVAL);
    }
}
