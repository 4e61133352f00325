/*
 * Opens the home screen from the given splash activity and then finishes that activity, in that
 * order.
 */
package com.galvimex.andfluminense;

import com.galvimex.andfluminense.phone.HomeActivity;

final class SplashFinisher implements Runnable {
  final SplashActivity activity;

  SplashFinisher(SplashActivity activity) {
    this.activity = activity;
  }

  @Override public final void run() {
    HomeActivity.launch(activity);
    activity.finish();
  }
}
