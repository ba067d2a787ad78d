package com.zaldeto.arccustomerapp.view.dashboard.course;

public class AutoScrollTask implements Runnable {

        public final CourseHomeFragment owner;

        public AutoScrollTask(CourseHomeFragment owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.currentPage++;
            // The index wraps past the last ad. With 3 ads it runs 1, 2, 0, 1 and so on.
            if (owner.currentPage >= owner.advertisementList.getAdapter().getItemCount()) {
                owner.currentPage = 0; // Loop back to the first item
            }
            owner.pageIndicator.setSelection(owner.currentPage);
            owner.advertisementList.smoothScrollToPosition(owner.currentPage);
            // Post the next runnable with a delay to achieve auto sliding effect
            if(owner.autoScrollTask == null) {
                owner.autoScrollTask = new AutoScrollTask(owner);
            }
            owner.handler.postDelayed(owner.autoScrollTask, 5000); // Auto slide interval in milli seconds
        }
    }
