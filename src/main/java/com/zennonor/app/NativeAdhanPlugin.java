/*
 * Capacitor plugin: schedule hands the times array to NativeAdhanScheduler.schedule and resolves
 * {scheduled}, the number of exact alarms that call set.
 */
package com.zennonor.app;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "NativeAdhan")
public class NativeAdhanPlugin extends Plugin {
    @PluginMethod
    public void schedule(PluginCall call) {
        JSObject result = new JSObject();
        result.put("scheduled", NativeAdhanScheduler.schedule(getContext(), call.getArray("times")));
        call.resolve(result);
    }
}
