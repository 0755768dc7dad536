/*
 * Hosts the Capacitor bridge. It registers five native plugins, then creates a default
 * notification channel, asks for the exact-alarm and battery-optimization exemptions, and adjusts
 * the WebView. lastExactAlarmPermission carries the exact-alarm state from onCreate to each
 * onResume, so NativeAdhanScheduler reschedules alarms only when that permission turns from denied
 * to granted. onActivityResult also reschedules when the permission is granted after the settings
 * screen returns.
 */
package com.zennonor.app;

import notifications.NotificationChannels;

import ui.InsetsUtils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebView;

import com.capacitorjs.plugins.localnotifications.e_2;
import com.getcapacitor.BridgeActivity;

import webview.RenderProcessCrashListener;

public class MainActivity extends BridgeActivity {
    private static final int EXACT_ALARM_PERMISSION_REQUEST = 9001;
    private static final int BATTERY_OPTIMIZATION_REQUEST = 9002;
    private boolean lastExactAlarmPermission;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Plugins are registered before super.onCreate, which builds the bridge that loads them.
        registerPlugin(NativeAdhanPlugin.class);
        registerPlugin(AppAttestPlugin.class);
        registerPlugin(BatteryOptimizationPlugin.class);
        registerPlugin(LocationPermissionPlugin.class);
        registerPlugin(SettingsPlugin.class);
        super.onCreate(savedInstanceState);
        createDefaultNotificationChannel();
        // Below API 31 the flag stays false, and onResume's check is also false there, so no
        // reschedule follows.
        lastExactAlarmPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && canScheduleExactAlarms();
        requestExactAlarmPermission();
        requestBatteryOptimizationWhitelist();

        // The bridge's WebView may be null, and the setup that needs it is then skipped.
        WebView webView = getBridge().getWebView();
        if (webView != null) {
            webView.setMotionEventSplittingEnabled(true);
            installRenderProcessCrashHandler(webView);
            applyTopInsetToWebView(webView);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Uri data = intent.getData();
        if (data != null && "zennonor".equals(data.getScheme())) {
            // Links with the app scheme need no further native handling.
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescheduling only on a false-to-true change keeps ordinary resumes from redoing alarms;
        // for example, denied at create, granted in settings, then resumed triggers exactly one
        // reschedule.
        boolean nowCanScheduleExactAlarms = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && canScheduleExactAlarms();
        if (nowCanScheduleExactAlarms && !lastExactAlarmPermission) {
            NativeAdhanScheduler.rescheduleAlarms(this);
        }
        lastExactAlarmPermission = nowCanScheduleExactAlarms;
    }

    private void createDefaultNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannels.createDefault();
            e_2.C(channel);
            e_2.D(channel);
            e_2.z(channel);
            e_2.A(channel);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    private void requestBatteryOptimizationWhitelist() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Returns early when the package is already exempt, so the system prompt appears only
        // while optimizations still apply.
        if (powerManager == null || powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        try {
            startActivityForResult(intent, BATTERY_OPTIMIZATION_REQUEST);
        } catch (ActivityNotFoundException e) {
            Log.w("MainActivity", "Battery-optimization screen unavailable", e);
        }
    }

    private void requestExactAlarmPermission() {
        // Before API 31 exact alarms need no permission, so nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || canScheduleExactAlarms()) {
            return;
        }

        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
        try {
            // A device may have no activity for this settings action; the failure is logged and
            // startup continues.
            startActivityForResult(intent, EXACT_ALARM_PERMISSION_REQUEST);
        } catch (ActivityNotFoundException e) {
            Log.w("MainActivity", "Exact-alarm settings screen unavailable on this device", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EXACT_ALARM_PERMISSION_REQUEST) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && canScheduleExactAlarms()) {
                NativeAdhanScheduler.rescheduleAlarms(this);
            }
        }
    }

    private boolean canScheduleExactAlarms() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        return alarmManager != null && alarmManager.canScheduleExactAlarms();
    }

    private void installRenderProcessCrashHandler(WebView webView) {
        try {
            // Failures are caught as Throwable so the activity still starts without the listener.
            getBridge().addWebViewListener(
                new RenderProcessCrashListener(this)
            );
        } catch (Throwable error) {
            Log.w("MainActivity", "Could not install render process crash handler", error);
        }
    }

    private void applyTopInsetToWebView(View view) {
        // WindowInsets.Type, used below, needs API 30, so older versions keep the default layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }

        try {
            view.setOnApplyWindowInsetsListener(MainActivity::applyTopInsetToView);
            view.requestApplyInsets();
        } catch (Throwable error) {
            Log.w("MainActivity", "Could not apply top inset to WebView", error);
        }
    }

    private static WindowInsets applyTopInsetToView(View view, WindowInsets insets) {
        // The top margin follows the top inset of system bars and display cutout taken together,
        // and layout is requested again only when that value changes.
        android.graphics.Insets barsAndCutouts = insets.getInsets(
            WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout()
        );
        int topInset = barsAndCutouts.top;
        // The WebView's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (params != null && params.topMargin != topInset) {
            params.topMargin = topInset;
            view.setLayoutParams(params);
        }
        // The insets passed onward are produced by InsetsUtils.adjustTop using the same top value.
        return InsetsUtils.adjustTop(insets, topInset);
    }
}
