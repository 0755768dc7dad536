/*
 * Capacitor plugin with no methods of its own. It declares fine and coarse location under the
 * alias location for the inherited permission check and request calls.
 */
package com.zennonor.app;

import android.Manifest;

import com.getcapacitor.Plugin;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;

@CapacitorPlugin(
    name = "LocationPermission",
    permissions = @Permission(
        alias = "location",
        strings = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION }
    )
)
public class LocationPermissionPlugin extends Plugin {}
