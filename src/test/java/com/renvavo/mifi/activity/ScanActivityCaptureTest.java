/*
 * Tests the home screen's Scan tile under Robolectric, plus the Wi-Fi payload parser on its own.
 * The StandInRouter rule supplies the session and opens the activities. The capture test needs its
 * steps in order: log in, open home, click the tile, grant the camera permission, open the scanner
 * with the intent home started, then create its preview surface by hand so the camera starts. Only
 * after that are synthetic NV21 frames carrying a QR code pushed through the camera's preview
 * callback. A frame with a plain URL must leave the scanner open, and a WIFI: frame must join that
 * network and finish with an OK result.
 */
package com.renvavo.mifi.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renvavo.mifi.StandInRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import speedup.id.R;

/** The home's Scan tile: a Wi-Fi QR code in front of the camera joins that network. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityCaptureTest {
	@Rule
	public StandInRouter stand = new StandInRouter();

	/** A preview frame (NV21, as the camera gives it) showing the QR code of the text. */
	private static byte[] frame(Camera camera, String text) throws Exception {
		// The frame takes the camera's own preview size, so the scanner reads it with the
		// dimensions it expects.
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 is a full-size luminance plane followed by a half-size interleaved chroma plane,
		// hence width*height*3/2 bytes; a 640x480 preview gives 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Filling with 255 makes the whole luminance plane white, which gives the code a light
		// background to stand out from.
		Arrays.fill(frame, (byte) 255);
		// QRCodeWriter returns a 200x200 matrix that already includes its own white margin around
		// the modules.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		for (int y = 0; y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				if (code.get(x, y)) {
					// Only the luminance plane is written: each dark module becomes 0, shifted by
					// 20 pixels right and down, so module (x, y) lands at (y+20)*width + x+20;
					// module (0,0) sits at 20*width+20. The preview must be at least 220 pixels
					// wide, or rows wrap into each other.
					frame[(y + 20) * size.width + x + 20] = 0;
				}
			}
		}
		return frame;
	}

	@Test
	public void wifiQrCodeJoinsTheNetworkAndReturnsHome() throws Exception {
		// A session is needed first: without one, home finishes and starts the login screen
		// instead.
		stand.login();
		MainActivity home = StartAndLoginTest.openHome(stand);
		HomeTest.tile(home, 3).performClick();
		// Home starts the scanner for a result, so the intent comes from the for-result queue and
		// is reused later to hand that result back.
		Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
		// The permission is granted before the scanner opens, so the camera is available once the
		// surface appears.
		shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		ScanActivityCapture scanner = stand.open(ScanActivityCapture.class, scan);
		SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
		// Robolectric has no real surface, so calling each registered callback's surfaceCreated
		// takes the place of the surface appearing, which is what makes the scanner open the
		// camera.
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// Idling the main looper runs whatever the scanner posted while starting, so the preview
		// is running before the assertion.
		shadowOf(Looper.getMainLooper()).idle();
		Camera camera = scanner.mCamera;
		assertTrue(shadowOf(camera).isPreviewing());

		// a QR code that names no Wi-Fi network: the scanner says so and goes on
		shadowOf(camera).invokePreviewCallback(frame(camera, "https://www.telkomsel.com"));
		String invalid = scanner.getString(R.string.IDS_plugin_setting_qrcode_invalid_URL);
		// waitFor polls instead of asserting once, since the toast only shows after the frame has
		// been decoded.
		StandInRouter.waitFor(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
		// The scanner stays open, so the next frame can be fed to the same camera.
		assertFalse(scanner.isFinishing());

		shadowOf(camera).invokePreviewCallback(frame(camera, "WIFI:S:Stand-in MiFi;T:WPA;P:secret123;;"));
		// Finishing is the sign that the join has been done.
		StandInRouter.waitFor(scanner::isFinishing);
		WifiManager wifi = (WifiManager) scanner.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		List<WifiNetworkSuggestion> joined = wifi.getNetworkSuggestions();
		// Exactly one suggestion, carrying the SSID and passphrase from the payload's S and P
		// fields.
		assertEquals(1, joined.size());
		assertEquals("Stand-in MiFi", joined.get(0).getSsid());
		assertEquals("secret123", joined.get(0).getPassphrase());
		assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

		// back on the home, the OK result sets it waiting for the new connection; Back does not
		shadowOf(home).receiveResult(scan, Activity.RESULT_OK, null);
		assertTrue(home.isConnecting);
		shadowOf(home).receiveResult(scan, Activity.RESULT_CANCELED, null);
		// The cancelled result clears the flag again, so it follows the latest result and not only
		// the first.
		assertFalse(home.isConnecting);
	}

	@Test
	public void wifiQrPayloadRules() {
		// The parser returns SSID, security type and password, in that order.
		assertArrayEquals(new String[] { "Stand-in MiFi", "WPA", "pass" },
				ScanActivityCapture.parseWifi("WIFI:S:Stand-in MiFi;T:WPA;P:pass;;"));
		// any order; a backslash escapes ; : and \ ; no password for an open network
		assertArrayEquals(new String[] { "a;b:c\\", "WEP", "x;y" },
				ScanActivityCapture.parseWifi("WIFI:T:WEP;P:x\\;y;S:a\\;b\\:c\\\\;;"));
		// With no T or P field the type comes back as nopass and the password as an empty string.
		assertArrayEquals(new String[] { "Open", "nopass", "" }, ScanActivityCapture.parseWifi("WIFI:S:Open;;"));
		// Without an S field there is no network to join, and the result is null.
		assertNull(ScanActivityCapture.parseWifi("WIFI:T:WPA;P:pass;;"));
		// Text not in WIFI: form is null as well, the case the capture test answers with the
		// invalid-URL toast.
		assertNull(ScanActivityCapture.parseWifi("https://www.telkomsel.com"));
	}
}
