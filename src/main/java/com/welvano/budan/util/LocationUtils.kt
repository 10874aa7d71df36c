package com.welvano.budan.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.blankj.utilcode.util.Utils

/**
 * Location from Android's LocationManager, through the best enabled provider. The caller holds the
 * location permission. One listener at a time: registering again replaces the previous one.
 */
object LocationUtils {

    interface OnLocationChangeListener {
        fun getLastKnownLocation(location: Location?)

        fun onLocationChanged(location: Location?)

        fun onStatusChanged(provider: String?, status: Int, extras: Bundle?)
    }

    private var mListener: LocationListener? = null

    /**
     * Hands over the provider's last known location at once, then each update. False when no
     * provider is enabled.
     */
    @SuppressLint("MissingPermission")
    fun register(minTime: Long, minDistance: Long, listener: OnLocationChangeListener): Boolean {
        val manager = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val provider = manager.getBestProvider(Criteria(), true) ?: return false
        mListener?.let { manager.removeUpdates(it) }
        listener.getLastKnownLocation(manager.getLastKnownLocation(provider))
        mListener = object : LocationListener {
            override fun onLocationChanged(location: Location) = listener.onLocationChanged(location)

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) =
                listener.onStatusChanged(provider, status, extras)
        }
        manager.requestLocationUpdates(provider, minTime, minDistance.toFloat(), mListener!!)
        return true
    }
}
