package com.galvimex.andfluminense.fragment.club.stadium;

import android.view.View;

import com.google.android.gms.location.LocationServices;

final class DirectionsClickListener implements View.OnClickListener {
    final StadiumDirectionsFragment fragment;

    DirectionsClickListener(StadiumDirectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A tap anywhere on the view asks for updates only when connected and Play services are
        // present; the dialog then waits for the first fix.
        if (fragment.mLocationClient.isConnected() && fragment.servicesConnected()) {
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(fragment.mLocationClient, fragment.mLocationRequest, fragment);
            fragment.mDialog.show();
        }
    }
}
