/*
 * Gets one high-accuracy location fix after the user taps the view, then opens a maps directions
 * link from that fix to the stadium address in a viewing activity. The location client is built in
 * onCreate, connected in onStart and disconnected in onStop. DirectionsClickListener requests
 * updates and shows mDialog. The first onLocationChanged removes the updates, closes the dialog
 * and launches the link. Closing the dialog by any route also removes the updates, and a
 * permission grant replays the tap.
 */
package com.galvimex.andfluminense.fragment.club.stadium;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.galvimex.andfluminense.R;
import com.galvimex.andfluminense.bo.Stadium;

/**
 * Stadium directions fragment
 */
public class StadiumDirectionsFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Bundle key for the stadium; the history and info fragments each keep their own copy of the
     * same string.
     */
    private static final String EXTRA_STADIUM = "extra_stadium";
    /**
     * Both intervals are 10,000 ms, so updates arrive no faster than the requested rate.
     */
    private static final int UPDATE_INTERVAL = 10 * 1000;
    private static final int FASTEST_UPDATE_INTERVAL = 10 * 1000;

    /**
     * The stadium goes into the fragment arguments, where the framework keeps it when the fragment
     * is recreated.
     */
    public static StadiumDirectionsFragment newInstance(Stadium stadium) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_STADIUM, stadium);
        final StadiumDirectionsFragment fragment = new StadiumDirectionsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Package-private so the click and dismiss listeners in this package can use the dialog,
     * client and request directly.
     */
    ProgressDialog mDialog;
    GoogleApiClient mLocationClient;
    LocationRequest mLocationRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is its own connection and failure callback; the client is only built here
        // and is not connected until onStart.
        mLocationClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();

        // Create the LocationRequest object
        mLocationRequest = LocationRequest.create();
        // Use high accuracy
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Set the update interval to 10 seconds
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        // Set the fastest update interval to 10 seconds
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stadium_directions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dismiss listener fires on both dismiss and cancel, so every way the dialog can close
        // also stops location updates.
        mDialog = new ProgressDialog(getActivity());
        mDialog.setMessage(getString(R.string.stadium_directions_waiting_dialog_message));
        mDialog.setOnDismissListener(new DirectionsDismissListener(this));

        // The whole root view acts as the button that starts a directions lookup.
        view.setOnClickListener(new DirectionsClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because the click listener requests a single
        // permission. An empty result array, as from an interrupted request, does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Replaying the click sends the now-permitted request without a second tap.
            getView().performClick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connect the client.
        mLocationClient.connect();
    }

    @Override
    public void onStop() {
        // Updates must be removed before disconnect, because removeLocationsUpdate acts only while
        // the client is connected; in the reverse order the removal would be skipped.
        removeLocationsUpdate();
        if (mDialog.isShowing()) {
            mDialog.cancel();
        }
        mLocationClient.disconnect();
        super.onStop();
    }

    /**
     * Called from onStop, onLocationChanged and the dialog's dismiss listener, so it may run twice
     * in a row; the connection check makes extra calls do nothing.
     */
    final void removeLocationsUpdate() {
        if (mLocationClient.isConnected() && servicesConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, this);
        }
    }

    /**
     * Updates are requested only on a tap, not on connect; a tap before the client connects does
     * nothing.
     */
    @Override
    public void onConnected(Bundle bundle) {
        /* no-op */
    }

    @Override
    public void onConnectionSuspended(int cause) {
        /* no-op */
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only a toast is shown; no resolution is tried, so later taps keep failing the
        // isConnected check.
        Toast.makeText(getActivity(), R.string.cant_connect_to_google_play_services, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Removing updates on the first fix makes each tap a one-shot lookup. The cancel below
        // triggers the dismiss listener, which removes them again harmlessly.
        removeLocationsUpdate();
        if (mDialog.isShowing()) {
            mDialog.cancel();
        }
        getDirections(location);
    }

    private void getDirections(Location location) {
        // The stadium is read back from the arguments set in newInstance; only its address is used
        // as the destination.
        final String url = getUrl(location, ((Stadium) getArguments().getParcelable(EXTRA_STADIUM)).address);
        final Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Builds a maps directions link from the current position to the stadium, e.g.
     * saddr=-22.9,-43.2 and daddr set to the address text, URL-encoded.
     */
    private String getUrl(Location location, String address) {
        StringBuffer urlString = new StringBuffer();
        urlString.append("http://maps.google.com/maps?f=d&hl=en");
        urlString.append("&saddr=");//from
        urlString.append(Double.toString(location.getLatitude()));
        urlString.append(",");
        urlString.append(Double.toString(location.getLongitude()));
        urlString.append("&daddr=");//to
        urlString.append(Uri.encode(address));
        urlString.append("&ie=UTF8&0&om=0&output=kml");
        return urlString.toString();
    }

    /**
     * Returns true only for SUCCESS. For any other code it shows the library's error dialog when
     * one is returned, which can be null, and reports false. Because it is also called from
     * removeLocationsUpdate, that dialog can appear during onStop or on dialog dismissal as well.
     */
    final boolean servicesConnected() {
        // Check that Google Play services is available
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        // If Google Play services is available
        if (ConnectionResult.SUCCESS == resultCode) {
            return true;
        } else {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(), 0);
            if (dialog != null) {
                dialog.show();
            }
            return false;
        }
    }
}
