/*
 * Marks the trips page, which has a plus button at the right, as its own holder type.
 */
package com.garratro.billet.clientv2.driver;

import android.view.View;

import androidx.annotation.NonNull;

class RightItemViewHolder extends TripsAdapter.TripViewHolder {
  public RightItemViewHolder(@NonNull View packageRoot) {
    super(packageRoot);
  }
}
