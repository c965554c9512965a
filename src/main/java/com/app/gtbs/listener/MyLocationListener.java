/*
 * Single-method callback that delivers an Android Location object to its implementer.
 */
package com.app.gtbs.listener;

import android.location.Location;

public interface MyLocationListener {
    public void recievedLocation(Location location);
}
