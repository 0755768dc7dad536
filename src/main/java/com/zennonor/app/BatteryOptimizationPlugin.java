/*
 * Capacitor plugin. isExempt resolves {exempt} from PowerManager for this package.
 * requestExemption opens the system request screen and resolves at once without waiting for the
 * user's answer, so callers check isExempt later.
 */
package com.zennonor.app;

import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "BatteryOptimization")
public class BatteryOptimizationPlugin extends Plugin {
    @PluginMethod
    public void isExempt(PluginCall call) {
        PowerManager powerManager = getContext().getSystemService(PowerManager.class);
        JSObject result = new JSObject();
        result.put("exempt", powerManager.isIgnoringBatteryOptimizations(getContext().getPackageName()));
        call.resolve(result);
    }

    @PluginMethod
    public void requestExemption(PluginCall call) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The screen needs a package: URI naming this app; if no activity handles it,
        // startActivity throws before resolve.
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        getActivity().startActivity(intent);
        call.resolve();
    }
}
