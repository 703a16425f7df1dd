package com.renvavo.mifi.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

import speedup.id.R;

/**
 * The QR scanner of the home's Scan tile. Camera preview frames go one at a time to a decode
 * thread; a Wi-Fi QR code (WIFI:S:ssid;T:WPA|WEP|nopass;P:password;;) is joined through
 * WifiManager and the screen returns RESULT_OK to the home. Any other frame asks for the next one.
 */
public class ScanActivityCapture extends BaseActivity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {
	Camera mCamera;
	private HandlerThread mDecodeThread;
	private Handler mDecodeHandler;

	/** The UI side: decode results, and the requests for the next preview frame. */
	private final Handler mScanHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == R.id.decode_succeeded) {
				String[] wifi = parseWifi((String) msg.obj);
				if (wifi != null && joinWifi(wifi[0], wifi[1], wifi[2])) {
					sendEmptyMessage(R.id.return_scan_result);
				} else {
					showToast(R.string.IDS_plugin_setting_qrcode_invalid_URL);
					sendEmptyMessage(R.id.restart_preview);
				}
			} else if (msg.what == R.id.decode_failed || msg.what == R.id.restart_preview) {
				if (mCamera != null) {
					mCamera.setOneShotPreviewCallback(ScanActivityCapture.this);
				}
			} else if (msg.what == R.id.return_scan_result) {
				setResult(RESULT_OK);
				finish();
			}
		}
	};

	@Override
	protected void initView() {
		setContentView(R.layout.speedup_scan_capture);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
		mDecodeThread = new HandlerThread("decode");
		mDecodeThread.start();
		mDecodeHandler = new Handler(mDecodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == R.id.decode) {
					String text = decode((byte[]) msg.obj, msg.arg1, msg.arg2);
					if (text != null) {
						mScanHandler.obtainMessage(R.id.decode_succeeded, text).sendToTarget();
					} else {
						mScanHandler.sendEmptyMessage(R.id.decode_failed);
					}
				} else if (msg.what == R.id.quit) {
					getLooper().quit();
				}
			}
		};
	}

	@Override
	protected void initComplete() {
	}

	@Override
	protected void onDestroy() {
		mDecodeHandler.sendEmptyMessage(R.id.quit);
		mScanHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Without the camera permission the screen asks for it and starts again once granted.
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
			return;
		}
		try {
			mCamera = Camera.open();
			mCamera.setPreviewDisplay(holder);
			mCamera.startPreview();
			mScanHandler.sendEmptyMessage(R.id.restart_preview);
		} catch (Exception e) {
			showToast(R.string.IDS_plugin_setting_qrcode_camera_broken);
			finish();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			recreate();
		} else {
			showToast(R.string.IDS_plugin_setting_qrcode_camera_broken);
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		mDecodeHandler.obtainMessage(R.id.decode, size.width, size.height, data).sendToTarget();
	}

	/** The text of a QR code in the luminance (Y) plane of a preview frame, or null. */
	private static String decode(byte[] data, int width, int height) {
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
				width, height, false);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return null;
		}
	}

	/**
	 * The SSID, type (WPA, WEP or nopass) and password of a Wi-Fi QR code, or null for other text or
	 * one without an SSID. Fields end at an unescaped ';'; a backslash escapes the next character.
	 */
	static String[] parseWifi(String text) {
		if (text == null || !text.startsWith("WIFI:")) {
			return null;
		}
		String[] wifi = { null, "nopass", "" };
		StringBuilder field = new StringBuilder();
		for (int i = 5; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length()) {
				field.append(text.charAt(++i));
			} else if (c != ';') {
				field.append(c);
			} else {
				String f = field.toString();
				int key = f.startsWith("S:") ? 0 : f.startsWith("T:") ? 1 : f.startsWith("P:") ? 2 : -1;
				if (key >= 0) {
					wifi[key] = f.substring(2);
				}
				field.setLength(0);
			}
		}
		return wifi[0] == null || wifi[0].isEmpty() ? null : wifi;
	}

	/**
	 * Asks the system to join the network: as a suggestion from Android 10 on (which has no WEP),
	 * as a configured and enabled network before.
	 */
	private boolean joinWifi(String ssid, String type, String password) {
		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			WifiNetworkSuggestion.Builder builder = new WifiNetworkSuggestion.Builder();
			try {
				builder.setSsid(ssid);
				if ("WPA".equals(type)) {
					builder.setWpa2Passphrase(password);
				} else if (!"nopass".equals(type)) {
					return false;
				}
				return wifiManager.addNetworkSuggestions(Collections.singletonList(builder.build()))
						== WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS;
			} catch (IllegalArgumentException e) {
				// an SSID or passphrase the system refuses (such as a passphrase under 8 characters)
				return false;
			}
		}
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		if ("WPA".equals(type)) {
			config.preSharedKey = "\"" + password + "\"";
		} else {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			if ("WEP".equals(type)) {
				config.wepKeys[0] = "\"" + password + "\"";
			}
		}
		int netId = wifiManager.addNetwork(config);
		return netId != -1 && wifiManager.enableNetwork(netId, true);
	}
}
