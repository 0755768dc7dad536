/*
 * Exposes two Capacitor methods under the name AppAttest. status reports the SDK level, whether
 * the Google Play services package is installed, the package name and a hex SHA-256 digest of the
 * signing certificate. attest generates an EC signing key in the Android keystore, bound to the
 * caller's challenge, and returns that key's certificate chain along with the same package
 * details. Every attest call generates a new key under the one fixed alias.
 */
package com.zennonor.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;

import org.json.JSONArray;

@CapacitorPlugin(name = "AppAttest")
public class AppAttestPlugin extends Plugin {
    private static final String TAG = "AppAttest";

    private static final String ALIAS = "noor_app_attest_v1";

    /**
     * Detects Google Play services only by whether its package is installed; NameNotFoundException
     * means it is absent.
     */
    private boolean hasGooglePlayServices() {
        try {
            getContext().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    private String signatureDigest() {
        try {
            PackageManager pm = getContext().getPackageManager();
            byte[] raw;
            // From API 28 the first entry of the signing-certificate history is hashed; older
            // versions hash the first entry of the signatures array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo pi =
                        pm.getPackageInfo(getContext().getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                raw = pi.signingInfo.getSigningCertificateHistory()[0].toByteArray();
            } else {
                PackageInfo pi = pm.getPackageInfo(getContext().getPackageName(), PackageManager.GET_SIGNATURES);
                raw = pi.signatures[0].toByteArray();
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(raw);
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits, giving 64 characters; any failure is
            // logged and yields an empty string instead of an exception.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            Log.w(TAG, "Cannot read signing certificate", e);
            return "";
        }
    }

    @PluginMethod
    public void status(PluginCall call) {
        JSObject result = new JSObject();
        result.put("supported", true);
        result.put("sdk", Build.VERSION.SDK_INT);
        result.put("hasGms", hasGooglePlayServices());
        result.put("packageName", getContext().getPackageName());
        result.put("signatureDigest", signatureDigest());
        call.resolve(result);
    }

    @PluginMethod
    public void attest(PluginCall call) {
        String challenge = call.getString("challenge");
        if (challenge == null || challenge.isEmpty()) {
            call.reject("challenge is required");
            return;
        }

        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
            // The challenge's UTF-8 bytes are set as the attestation challenge, so they appear in
            // the new key's attestation certificate.
            KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
                    ALIAS,
                    KeyProperties.PURPOSE_SIGN
            )
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setAttestationChallenge(challenge.getBytes(StandardCharsets.UTF_8))
                    .build();

            generator.initialize(spec);
            generator.generateKeyPair();

            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The keystore must be loaded, with null parameters for AndroidKeyStore, before the
            // chain can be read.
            keyStore.load(null);
            Certificate[] chain = keyStore.getCertificateChain(ALIAS);

            if (chain == null || chain.length == 0) {
                call.reject("No attestation certificate chain available on this device");
                return;
            }

            // Each certificate's encoded bytes are Base64-encoded without line breaks, kept in the
            // keystore's chain order.
            JSONArray encodedChain = new JSArray();
            for (Certificate cert : chain) {
                encodedChain.put(Base64.encodeToString(cert.getEncoded(), Base64.NO_WRAP));
            }

            JSObject result = new JSObject();
            result.put("chain", encodedChain);
            result.put("packageName", getContext().getPackageName());
            result.put("signatureDigest", signatureDigest());
            result.put("hasGms", hasGooglePlayServices());
            call.resolve(result);
        } catch (Exception e) {
            Log.e(TAG, "Attestation failed", e);
            call.reject("Attestation failed: " + e.getMessage());
        }
    }
}
