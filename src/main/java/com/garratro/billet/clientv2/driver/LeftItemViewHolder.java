/*
 * Marks the accounts page, which has a minus button at the left, as its own holder type.
 */
package com.garratro.billet.clientv2.driver;

import android.view.View;

import androidx.annotation.NonNull;

class LeftItemViewHolder extends TripsAdapter.TripViewHolder {
  public LeftItemViewHolder(@NonNull View packageRoot) {
    super(packageRoot);
  }
}
