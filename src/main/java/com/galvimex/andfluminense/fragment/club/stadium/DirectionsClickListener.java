package com.galvimex.andfluminense.fragment.club.stadium;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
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
        // present; the dialog then waits for the first fix. Without the permission it is asked
        // for first, and a grant comes back here.
        if (ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        } else if (fragment.mLocationClient.isConnected() && fragment.servicesConnected()) {
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(fragment.mLocationClient, fragment.mLocationRequest, fragment);
            fragment.mDialog.show();
        }
    }
}
