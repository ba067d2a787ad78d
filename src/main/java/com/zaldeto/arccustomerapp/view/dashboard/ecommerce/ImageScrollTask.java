/*
 * Advances the product image carousel by one position every five seconds, wrapping past the last
 * image to the first, then reposts itself through the activity's handler.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

/**
 * Task class used to automatic scroll in recyclerview.
 */
public class ImageScrollTask implements Runnable {
	public final CommerceProductDetailsActivity activity;

	public ImageScrollTask(CommerceProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.currentPosition++;
		// With three images, position 2 becomes 3, which equals the count and wraps to 0.
		if (activity.currentPosition >= activity.productImageList.getAdapter().getItemCount()) {
			activity.currentPosition = 0;
		}

		activity.pageIndicator.setSelection(activity.currentPosition);
		activity.productImageList.smoothScrollToPosition(activity.currentPosition);

		// Schedule the next automatic scroll.
		if(activity.scrollRunnable == null)
			activity.scrollRunnable = new ImageScrollTask(activity);

		activity.handler.postDelayed(activity.scrollRunnable, 5000);
	}
}
