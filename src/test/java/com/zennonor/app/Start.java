/*
 * The start: MainActivity on the Android host (Robolectric), then each line of the file named by
 * -Dlines acted out (see README). Its name keeps it out of the normal test run; the tests drive
 * the app through it too.
 */
package com.zennonor.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.getcapacitor.MessageHandler;
import com.google.android.material.datepicker.*;
import com.google.android.material.timepicker.ClockFaceView;
import java.nio.file.*;
import java.security.KeyPairGenerator;
import java.util.*;
import keystore.AndroidKeyStoreStub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Start {
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller;
    MainActivity activity;
    int logs;

    @Test
    public void run() throws Exception {
        System.out.println(start());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("lines")))) {
            if (!line.isBlank()) System.out.println("> " + line + "\n" + line(line));
        }
    }

    /** Registers the keystore stand-in and the signing certificate, starts MainActivity, tells what start-up did. */
    String start() throws Exception {
        AndroidKeyStoreStub.install();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.signingInfo = new SigningInfo();
        byte[] certificate = AndroidKeyStoreStub.certificate(KeyPairGenerator.getInstance("EC").generateKeyPair(), null).getEncoded();
        shadowOf(info.signingInfo).setSignatures(new Signature[] { new Signature(certificate) });
        shadowOf(app.getPackageManager()).installPackage(info);
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0";
        org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(webView);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        StringBuilder out = new StringBuilder("plugins:");
        for (String id : new String[] { "NativeAdhan", "AppAttest", "BatteryOptimization", "LocationPermission", "Settings" }) {
            out.append(activity.getBridge().getPlugin(id) == null ? " (no " + id + ")" : " " + id);
        }
        NotificationChannel c = app.getSystemService(NotificationManager.class).getNotificationChannel("default");
        out.append("\nchannel: ").append(c == null ? "none" : c.getId() + ", importance " + c.getImportance() + ", \"" + c.getDescription()
                + "\", vibration " + c.shouldVibrate() + ", lights " + c.shouldShowLights() + ", lock screen " + c.getLockscreenVisibility());
        return out + host();
    }

    /** Acts out one line: a host event word, or a JSON message posted to the bridge as the page posts it. */
    String line(String line) throws Exception {
        String[] word = line.trim().split(" ", 2);
        WebView web = activity.getBridge().getWebView();
        String out = "";
        switch (word[0]) {
            case "resume" -> controller.pause().resume();
            case "grant-exact-alarms" -> ShadowAlarmManager.setCanScheduleExactAlarms(true);
            case "exempt" -> shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
            case "grant-location" -> {
                String[] location = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
                shadowOf(app).grantPermissions(location);
                var asked = shadowOf(activity).getLastRequestedPermission();
                if (asked != null) activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            }
            case "link" -> {
                controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(word[1])));
                out = "intent: " + activity.getIntent().getData();
            }
            case "renderer-gone" -> {
                web.loadUrl("about:blank");
                boolean handled = activity.getBridge().getWebViewClient().onRenderProcessGone(web, new RenderProcessGoneDetail() {
                    public boolean didCrash() { return true; }
                    public int rendererPriorityAtExit() { return 0; }
                });
                shadowOf(getMainLooper()).idle();
                out = "handled " + handled + ", activity alive " + !activity.isFinishing() + ", page " + shadowOf(web).getLastLoadedUrl();
            }
            case "fire-alarms" -> {
                ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
                for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) alarms.fireAlarm(alarm);
                shadowOf(getMainLooper()).idle();
                for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                    out += "notification on " + n.getChannelId() + ": " + n.extras.getString(Notification.EXTRA_TITLE) + "\n";
                }
            }
            case "pickers" -> out = pickers();
            default -> {
                String before = shadowOf(web).getLastEvaluatedJavascript();
                ((MessageHandler) shadowOf(web).getJavascriptInterface("androidBridge")).postMessage(line);
                for (int i = 0; i < 500 && Objects.equals(before, shadowOf(web).getLastEvaluatedJavascript()); i++) {
                    Thread.sleep(10);
                    shadowOf(getMainLooper()).idle();
                }
                out = "reply: " + shadowOf(web).getLastEvaluatedJavascript();
            }
        }
        shadowOf(getMainLooper()).idle();
        return out + host();
    }

    /** What the host saw since the last call: activities started and the app's log lines. */
    String host() {
        String out = "";
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) out += "\nstarted: " + i.getAction() + " " + i.getData();
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        for (; logs < items.size(); logs++) {
            if (List.of("MainActivity", "NativeAdhan", "AppAttest").contains(items.get(logs).tag)) out += "\nlog: " + items.get(logs).msg;
        }
        return out;
    }

    /** The picker pieces on a screen of their own: months pager, year grid and clock face. */
    String pickers() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout layout = new LinearLayout(screen);
        layout.setOrientation(LinearLayout.VERTICAL);
        ClockFaceView face = new ClockFaceView(screen, null);
        face.setValues(new String[] { "12", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" });
        layout.addView(face, 300, 300);
        X0.e_2 current = new X0.e_2(0xFFFFFFFF, 0xFF1565C0), other = new X0.e_2(0xFF000000, 0xFFFFFFFF);
        RecyclerView years = list(layout, new x_2(new k_2(new b_2(month(2024, 0), month(2028, 11), month(2026, 0)), new c_2(current, other))));
        RecyclerView months = list(layout, new r_2(screen, new b_2(month(2026, 0), month(2026, 5), month(2026, 0)), new r0.h_2() {}));
        screen.setContentView(layout);
        shadowOf(getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        try {
            new r_2(screen, new b_2(month(2026, 5), month(2026, 11), month(2026, 0)), null);
        } catch (IllegalArgumentException e) {
            out.append("range Jun-Dec 2026 opened at Jan refused: ").append(e.getMessage()).append('\n');
        }
        for (int i = 0; i < months.getChildCount(); i++) {
            q_2 page = (q_2) months.getChildViewHolder(months.getChildAt(i));
            out.append("page ").append(page.t.getText()).append(": ").append(page.u.a().days).append(" days, id ").append(page.getItemId()).append('\n');
        }
        for (int i = 0; i < years.getChildCount(); i++) {
            TextView year = (TextView) years.getChildAt(i);
            out.append("year ").append(year.getText()).append(": ").append(year.getContentDescription()).append('\n');
        }
        out.append("scroller: ").append(new t_2(screen).d(screen.getResources().getDisplayMetrics())).append(" ms per px at ")
                .append(screen.getResources().getDisplayMetrics().densityDpi).append(" dpi\n");
        face.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)));
        RectF bounds = new RectF(face.s.getBounds());
        out.append("face: ").append(bounds.width()).append('x').append(bounds.height()).append(", corner ").append(face.s.b.a.e.a(bounds))
                .append(", fill ").append(Integer.toHexString(face.s.b.c.getDefaultColor())).append(", label radius ").append(face.r).append('\n');
        for (int i = 0; i < face.x.size(); i++) {
            TextView label = face.x.get(i);
            AccessibilityNodeInfo info = label.createAccessibilityNodeInfo();
            AccessibilityNodeInfo after = info.getTraversalAfter();
            out.append("label ").append(label.getText()).append(" at ").append(Math.round(Math.hypot(centre(label, true) - 150, centre(label, false) - 150)))
                    .append(" from centre, item ").append(info.getCollectionItemInfo().getColumnIndex())
                    .append(", after ").append(after == null ? "none" : ((TextView) ReflectionHelpers.getField(shadowOf(after), "view")).getText()).append('\n');
        }
        for (int i = 0; i < 3; i++) face.addView(new TextView(screen));
        out.append("re-layouts queued after adding three labels: ").append(queued(face.q)).append('\n');
        face.x.get(3).performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null);
        for (int i = 0; i < face.x.size(); i++) if (face.x.get(i).isSelected()) out.append("selected: ").append(face.x.get(i).getText());
        return out.toString();
    }

    static n_2 month(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        return new n_2(calendar);
    }

    static RecyclerView list(LinearLayout layout, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(layout.getContext());
        list.setLayoutManager(new LinearLayoutManager(layout.getContext()));
        list.setAdapter(adapter);
        layout.addView(list, -1, 5000);
        return list;
    }

    static float centre(View view, boolean x) {
        return x ? (view.getLeft() + view.getRight()) / 2f : (view.getTop() + view.getBottom()) / 2f;
    }

    static int queued(Runnable runnable) {
        int count = 0;
        for (Message m = ReflectionHelpers.getField(getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() == runnable) count++;
        }
        return count;
    }
}
