/* The start (see README): MainActivity on Robolectric's Android host, then each line of -Dlines acted out. */
package com.zennonor.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.*;
import android.net.Uri;
import android.os.PowerManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.getcapacitor.MessageHandler;
import com.google.android.material.datepicker.*;
import com.google.android.material.timepicker.ClockFaceView;
import java.nio.file.*;
import java.security.KeyPairGenerator;
import java.util.*;
import keystore.AndroidKeyStoreStub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Start {
  /**
   * The Robolectric test application that the shadows act on.
   */
  final Application app = RuntimeEnvironment.getApplication();
  ActivityController<MainActivity> controller;
  /**
   * How many log entries host() has already passed, so each entry is reported once.
   */
  int logs;

  @Test
  public void run() throws Exception {
    System.out.println(start());
    // Echoes each line of the file named by the lines property with its result; with the property
    // unset, the run fails.
    for (String line : Files.readAllLines(Paths.get(System.getProperty("lines")))) System.out.println("> " + line + "\n" + line(line));
  }

  String start() throws Exception {
    AndroidKeyStoreStub.install();
    PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0), webView = new PackageInfo();
    // Gives the installed package one signing certificate over a fresh EC key pair, so each start
    // has a different signature.
    info.signingInfo = new SigningInfo();
    byte[] certificate = AndroidKeyStoreStub.certificate(KeyPairGenerator.getInstance("EC").generateKeyPair(), null).getEncoded();
    shadowOf(info.signingInfo).setSignatures(new Signature[] { new Signature(certificate) });
    shadowOf(app.getPackageManager()).installPackage(info);
    webView.packageName = "com.google.android.webview";
    webView.versionName = "120.0";
    ShadowWebView.setCurrentWebViewPackage(webView);
    // setup() creates, starts, resumes and shows the activity, so the bridge and its plugins exist
    // by now.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    String out = "plugins:";
    // Plugins the bridge lacks simply drop out of the list.
    for (String id : List.of("NativeAdhan", "AppAttest", "BatteryOptimization", "LocationPermission", "Settings")) {
      if (controller.get().getBridge().getPlugin(id) != null) out += " " + id;
    }
    // Reads back the registered default channel. If none was created, c is null and the next line
    // throws.
    NotificationChannel c = app.getSystemService(NotificationManager.class).getNotificationChannel("default");
    return out + "\nchannel: " + c.getId() + ", importance " + c.getImportance() + ", " + c.getDescription() + ", vibration "
        + c.shouldVibrate() + ", lights " + c.shouldShowLights() + ", lock screen " + c.getLockscreenVisibility() + host();
  }

  String line(String line) throws Exception {
    String[] word = line.split(" ", 2);
    MainActivity activity = controller.get();
    WebView web = activity.getBridge().getWebView();
    // before holds the last script the WebView ran; a change later means the bridge replied.
    String out = "", before = shadowOf(web).getLastEvaluatedJavascript();
    switch (word[0]) {
      // Pauses then resumes, so onResume runs again.
      case "resume" -> controller.pause().resume();
      case "grant-exact-alarms" -> ShadowAlarmManager.setCanScheduleExactAlarms(true);
      case "exempt" -> shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
      case "grant-location" -> {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        var asked = shadowOf(activity).getLastRequestedPermission();
        // Replays the last request's result with every entry 0, which is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
      }
      case "link" -> {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(word[1])));
        out = "intent: " + activity.getIntent().getData();
      }
      case "renderer-gone" -> {
        // Loads about:blank first, so the URL on record after the idle shows whether the page was
        // loaded again; detail is null.
        web.loadUrl("about:blank");
        boolean handled = activity.getBridge().getWebViewClient().onRenderProcessGone(web, null);
        shadowOf(getMainLooper()).idle();
        out = "handled " + handled + ", alive " + !activity.isFinishing() + ", page " + shadowOf(web).getLastLoadedUrl();
      }
      case "fire-alarms" -> {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Fires each scheduled alarm's broadcast; the idle below lets the receiver post before
        // notifications are read.
        for (var alarm : alarms.getScheduledAlarms()) alarms.fireAlarm(alarm);
        shadowOf(getMainLooper()).idle();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
          out += "notification on " + n.getChannelId() + ": " + n.extras.getString(Notification.EXTRA_TITLE) + "\n";
        }
      }
      case "pickers" -> out = pickers();
      // Other lines are raw bridge messages, posted to the androidBridge interface.
      default -> {
        ((MessageHandler) shadowOf(web).getJavascriptInterface("androidBridge")).postMessage(line);
        // Waits up to 500 rounds of 10 ms, about 5 s, for a newly evaluated script, idling the
        // looper each round so the bridge can answer.
        for (int i = 0; i < 500 && Objects.equals(before, shadowOf(web).getLastEvaluatedJavascript()); i++) {
          Thread.sleep(10);
          shadowOf(getMainLooper()).idle();
        }
      }
    }
    shadowOf(getMainLooper()).idle();
    String reply = shadowOf(web).getLastEvaluatedJavascript();
    // A reply is added only when the evaluated script changed; host() appends what happened
    // meanwhile.
    return out + (Objects.equals(before, reply) ? "" : "reply: " + reply) + host();
  }

  String host() {
    String out = "";
    // Takes started intents until none are left, so each is reported once.
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) out += "\nstarted: " + i.getAction() + " " + i.getData();
    for (List<ShadowLog.LogItem> items = ShadowLog.getLogs(); logs < items.size(); logs++) {
      // Only MainActivity and NativeAdhan logs are printed, but logs still advances past every
      // entry.
      if (List.of("MainActivity", "NativeAdhan").contains(items.get(logs).tag)) out += "\nlog: " + items.get(logs).msg;
    }
    return out;
  }

  String pickers() {
    // A plain activity hosts the pickers, apart from the bridge activity.
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    LinearLayout layout = new LinearLayout(screen);
    layout.setOrientation(LinearLayout.VERTICAL);
    ClockFaceView face = new ClockFaceView(screen, null);
    // Twelve labels with index 0 being 12, so 12 sits at the top and 3 a quarter turn on.
    face.setValues("12 1 2 3 4 5 6 7 8 9 10 11".split(" "));
    layout.addView(face, 300, 300);
    int now = v_2.b().get(Calendar.YEAR);
    c_2 styles = new c_2(new X0.e_2(Color.WHITE, Color.BLUE), new X0.e_2(Color.BLACK, Color.WHITE));
    // Years run from last year to next and open at this year, taken from the UTC date.
    RecyclerView years = list(layout, new x_2(new k_2(new b_2(month(now - 1, 0), month(now + 1, 0), month(now, 0)), styles)));
    // Months run from January to June 2026 and open at January.
    RecyclerView months = list(layout, new r_2(screen, new b_2(month(2026, 0), month(2026, 5), month(2026, 0)), new r0.h_2() {}));
    screen.setContentView(layout);
    shadowOf(getMainLooper()).idle();
    String out = "scroller: " + new t_2(screen).d(screen.getResources().getDisplayMetrics()) + " ms/px\n";
    for (int i = 0; i < months.getChildCount(); i++) {
      q_2 page = (q_2) months.getChildViewHolder(months.getChildAt(i));
      // Only laid-out pages are reported; the 5000-pixel list height gives room for more pages.
      out += "page " + page.t.getText() + ": " + page.u.a().days + " days, id " + page.getItemId() + "\n";
    }
    for (int i = 0; i < years.getChildCount(); i++) {
      TextView year = (TextView) years.getChildAt(i);
      out += "year " + year.getText() + ": " + year.getContentDescription() + "\n";
    }
    face.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
    RectF bounds = new RectF(face.s.getBounds());
    out += "face " + bounds.width() + ", corner " + face.s.b.a.e.a(bounds) + ", fill " + Integer.toHexString(face.s.b.c.getDefaultColor())
        + ", radius " + face.r + "\n";
    for (int i = 0; i < face.x.size(); i++) {
      TextView label = face.x.get(i);
      // The first label has no traversal predecessor; for the rest, the shadow's view field gives
      // the label before it.
      AccessibilityNodeInfo info = label.createAccessibilityNodeInfo();
      // Distance from the label's centre to the face's centre at (150, 150), rounded.
      out += "label " + label.getText() + " at " + Math.round(Math.hypot(label.getX() + label.getWidth() / 2f - 150, label.getY() + label.getHeight() / 2f - 150))
          + ", item " + info.getCollectionItemInfo().getColumnIndex() + ", after "
          + (i == 0 ? "none" : ((TextView) ReflectionHelpers.getField(shadowOf(info.getTraversalAfter()), "view")).getText()) + "\n";
    }
    // A click on the label at index 3, whose text is 3, is expected to leave it selected.
    face.x.get(3).performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null);
    for (int i = 0; i < face.x.size(); i++) if (face.x.get(i).isSelected()) out += "selected: " + face.x.get(i).getText();
    return out;
  }

  /**
   * month is 0-based as in Calendar, so month(2026, 0) is January 2026; n_2 moves it to day 1 in
   * UTC.
   */
  static n_2 month(int year, int month) {
    Calendar calendar = Calendar.getInstance();
    calendar.set(year, month, 1);
    return new n_2(calendar);
  }

  static RecyclerView list(LinearLayout layout, RecyclerView.Adapter<?> adapter) {
    RecyclerView list = new RecyclerView(layout.getContext());
    list.setLayoutManager(new LinearLayoutManager(layout.getContext()));
    list.setAdapter(adapter);
    // Width -1 is MATCH_PARENT; the 5000-pixel height gives room for many rows.
    layout.addView(list, -1, 5000);
    return list;
  }
}
