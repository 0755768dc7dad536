/* Each feature through the start (Start), then the branches the features rest on. */
package com.zennonor.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Insets;
import android.os.PowerManager;
import android.view.*;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.android.material.datepicker.*;
import com.google.android.material.timepicker.ClockFaceView;
import java.io.ByteArrayInputStream;
import java.security.cert.*;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * A fresh harness per test; its app field is the Robolectric application that the shadows below
   * act on.
   */
  final Start host = new Start();

  /**
   * Wraps a plugin call in the bridge's JSON message, with System.nanoTime as a fresh callbackId;
   * options must already be JSON text.
   */
  String post(String plugin, String method, String options) throws Exception {
    return host.line("{\"callbackId\":\"" + System.nanoTime() + "\",\"pluginId\":\"" + plugin + "\",\"methodName\":\"" + method + "\",\"options\":" + options + "}");
  }

  /**
   * Checks each part on its own, so the order of parts is not tested; a failure prints the whole
   * output.
   */
  static void has(String out, String... parts) {
    for (String part : parts) assertTrue(out, out.contains(part));
  }

  @Test
  public void startUp() throws Exception {
    // Expects all five plugins, and the default channel with importance 4 plus the helper-set
    // description, vibration, lights and visibility 1. Both settings screens must also start,
    // since nothing is granted yet.
    has(host.start(), "plugins: NativeAdhan AppAttest BatteryOptimization LocationPermission Settings",
        "channel: default, importance 4, Adhan alarms, vibration true, lights true, lock screen 1",
        "IGNORE_BATTERY_OPTIMIZATIONS package:com.zennonor.app", "REQUEST_SCHEDULE_EXACT_ALARM");
  }

  @Test
  public void startUpAsksNothingWhenGrantedAndExempt() throws Exception {
    ShadowAlarmManager.setCanScheduleExactAlarms(true);
    shadowOf(host.app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations("com.zennonor.app", true);
    assertFalse(host.start().contains("started:"));
  }

  @Test
  public void startUpGoesOnWithoutSettingsScreens() throws Exception {
    // checkActivities(true) makes starting an unresolvable intent throw. start is expected to log
    // each failure and go on.
    shadowOf(host.app).checkActivities(true);
    has(host.start(), "log: Exact-alarm settings screen unavailable", "log: Battery-optimization screen unavailable");
  }

  @Test
  public void exactAlarmsGrantedLater() throws Exception {
    host.start();
    // Without exact-alarm permission the time is kept but no alarm is set.
    has(post("NativeAdhan", "schedule", "{\"times\":[{\"id\":1,\"time\":4102444800000}]}"), "\"scheduled\":0");
    host.line("grant-exact-alarms");
    // Expects the first resume after the grant to set the kept alarm and the next resume to set
    // none.
    has(host.line("resume"), "exact alarms set: 1");
    assertFalse(host.line("resume").contains("alarms set"));
    host.controller.get().onActivityResult(9001, Activity.RESULT_OK, null);
    has(host.host(), "exact alarms set: 1");
  }

  @Test
  public void deepLink() throws Exception {
    host.start();
    has(host.line("link zennonor://prayer/fajr"), "intent: zennonor://prayer/fajr");
  }

  @Test
  public void webView() throws Exception {
    host.start();
    has(host.line("renderer-gone"), "handled true, alive true, page https://localhost");
    WebView web = host.controller.get().getBridge().getWebView();
    assertTrue(web.isMotionEventSplittingEnabled());
    // A 48-pixel status-bar inset must become a 48-pixel top margin and be consumed from the
    // insets passed on.
    WindowInsets passed = web.dispatchApplyWindowInsets(new WindowInsets.Builder().setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 48, 0, 0)).build());
    assertEquals(48, ((ViewGroup.MarginLayoutParams) web.getLayoutParams()).topMargin);
    assertEquals(0, passed.getInsets(WindowInsets.Type.statusBars()).top);
  }

  @Test
  public void status() throws Exception {
    host.start();
    assertTrue(post("AppAttest", "status", "{}").matches(".*\"sdk\":35,\"hasGms\":false,\"packageName\":\"com.zennonor.app\",\"signatureDigest\":\"[0-9a-f]{64}\".*"));
  }

  @Test
  public void attest() throws Exception {
    host.start();
    // Two attestations of one challenge: the first certificate of each chain must carry the
    // challenge in the given extension, and the two public keys must differ.
    X509Certificate first = chain(post("AppAttest", "attest", "{\"challenge\":\"abc\"}")), second = chain(post("AppAttest", "attest", "{\"challenge\":\"abc\"}"));
    has(new String(first.getExtensionValue("1.3.6.1.4.1.11129.2.1.17")), "abc");
    assertNotEquals(first.getPublicKey(), second.getPublicKey());
    has(post("AppAttest", "attest", "{}"), "challenge is required");
    has(post("AppAttest", "attest", "{\"challenge\":\"\"}"), "challenge is required");
  }

  static X509Certificate chain(String reply) throws Exception {
    // Takes the first string of the chain array, turns escaped slashes back into /, and decodes
    // the Base64 DER.
    byte[] der = Base64.getDecoder().decode(reply.replaceAll(".*\"chain\":\\[\"([^\"]+)\".*", "$1").replace("\\/", "/"));
    return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
  }

  @Test
  public void adhanAlarmsSkipPastTimes() throws Exception {
    ShadowAlarmManager.setCanScheduleExactAlarms(true);
    host.start();
    // The two large times count as ahead of now and time 1 as past, so two alarms are set.
    has(post("NativeAdhan", "schedule", "{\"times\":[{\"id\":1,\"title\":\"Fajr\",\"time\":4102444800000},{\"id\":2,\"title\":\"Dhuhr\",\"time\":4102466400000},{\"id\":3,\"time\":1}]}"), "\"scheduled\":2");
    // Each fired alarm must post one notification on the default channel, titled from its stored
    // title.
    assertEquals("notification on default: Fajr\nnotification on default: Dhuhr\n", host.line("fire-alarms"));
  }

  @Test
  public void batteryOptimization() throws Exception {
    host.start();
    has(post("BatteryOptimization", "isExempt", "{}"), "\"exempt\":false");
    // isExempt stays false after requestExemption, which only opens the screen, until the exempt
    // line marks the package.
    has(post("BatteryOptimization", "requestExemption", "{}"), "IGNORE_BATTERY_OPTIMIZATIONS package:com.zennonor.app");
    host.line("exempt");
    has(post("BatteryOptimization", "isExempt", "{}"), "\"exempt\":true");
  }

  @Test
  public void locationPermission() throws Exception {
    host.start();
    // Location starts at prompt. grant-location grants both permissions and replays the pending
    // result, which must report granted.
    has(post("LocationPermission", "checkPermissions", "{}"), "\"location\":\"prompt\"");
    post("LocationPermission", "requestPermissions", "{}");
    has(host.line("grant-location"), "\"location\":\"granted\"");
  }

  @Test
  public void settings() throws Exception {
    host.start();
    has(post("Settings", "open", "{}"), "APPLICATION_DETAILS_SETTINGS package:com.zennonor.app");
  }

  @Test
  public void pickers() {
    // Expected picker output: month pages with day counts, year descriptions, the face's size,
    // corner, fill and radius, each label's distance, column and predecessor, and the clicked
    // label.
    has(host.pickers(), "scroller: 0.625", "page January 2026: 31 days, id 1767225600000\npage February 2026: 28 days, id 1769904000000",
        "page June 2026: 30 days", "year 2026: Navigate to current year", "year 2027: Navigate to year", "face 300.0, corner 150.0, fill ffffffff, radius 122",
        "label 3 at 123, item 3, after 2", "label 12 at 122, item 0, after none", "selected: 3");
  }

  @Test
  public void monthsPagerRefusesBadRange() {
    for (int first : new int[] { 5, 0 }) {
      // Two bad ranges: first page June after the opened January, then opened September after the
      // last page July. Each needs its own message.
      Exception e = assertThrows(IllegalArgumentException.class, () -> new r_2(null, new b_2(Start.month(2026, first), Start.month(2026, 6), Start.month(2026, first > 0 ? 0 : 8)), null));
      has(e.getMessage(), first > 0 ? "firstPage cannot be after currentPage" : "currentPage cannot be after lastPage");
    }
  }

  @Test
  public void clockFaceSizingWaitsUntilShownSkipsUnchangedRadiusAndBatchesRelayouts() {
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    int[] layouts = { 0 };
    ClockFaceView face = new ClockFaceView(screen, null) {
      @Override
      public void f() {
        layouts[0]++;
      }
    };
    // Before the face is shown, the pre-draw pass must let drawing go on and leave r at 0.
    assertTrue(new com.google.android.material.timepicker.b_2(face).onPreDraw());
    assertEquals(0, face.r);
    screen.setContentView(face, new ViewGroup.LayoutParams(300, 300));
    shadowOf(getMainLooper()).idle();
    assertEquals(122, face.t.m);
    face.t.m = 0;
    // With the size unchanged, another pre-draw must leave the zeroed m alone.
    new com.google.android.material.timepicker.b_2(face).onPreDraw();
    assertEquals(0, face.t.m);
    layouts[0] = 0;
    // Three added children must lead to exactly one f call after the looper idles.
    for (int i = 0; i < 3; i++) face.addView(new TextView(screen));
    shadowOf(getMainLooper()).idle();
    assertEquals(1, layouts[0]);
  }
}
