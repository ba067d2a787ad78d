/*
 * Click listener that ignores the clicked view and calls logScreenView on the CustomScreenFragment
 * given at construction.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
  public final CustomScreenFragment target;

  public ForwardingClickListener(CustomScreenFragment target) {
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    target.logScreenView();
  }
}
