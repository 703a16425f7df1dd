/*
 * Provides the helpers for the share protocol and for thumbnails. A file's head travels as a
 * 4-byte big-endian length, written by getByteArrayFromInt and read back by getIntFormByteArray,
 * followed by the UTF-8 JSON that createPackageHead builds from a FileHead. loadImageFromUrl reads
 * an image's size in one pass and decodes it in a second pass, at a power-of-two reduction.
 */
package com.renvavo.sharefile;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.renvavo.sharefile.model.FileHead;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

/*
 * 传输协议与缩略图的工具方法
 */
public class Utils {
	private static final String TAG = "sharefile.Utils";

	/**
	 * 文件头长度：4 字节，高位在前；与 getIntFormByteArray 成对使用
	 */
	public static byte[] getByteArrayFromInt(int value) {
		return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
	}

	public static int getIntFormByteArray(byte[] bytes) {
		// Masking each byte with 0xff stops sign extension: the bytes {0, 0, 1, 0x80} give 256 +
		// 128 = 384, not a negative number. The array must hold at least 4 bytes.
		return (bytes[0] & 0xff) << 24 | (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8 | (bytes[3] & 0xff);
	}

	/**
	 * 文件头：UTF-8 的 JSON，含 name、size、type、devicesName（ReceiverThread 按这些键读取）
	 */
	public static byte[] createPackageHead(FileHead fileHead) {
		try {
			JSONObject head = new JSONObject();
			head.put("name", fileHead.getName());
			head.put("size", fileHead.getSize());
			head.put("type", fileHead.getType());
			head.put("devicesName", fileHead.getDevicesName());
			return head.toString().getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 读取图片并按目标宽高缩小采样，失败时返回 null
	 */
	public static Bitmap loadImageFromUrl(Uri uri, int width, int height, ContentResolver resolver) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decode(uri, resolver, options);
			int sample = 1;
			// The sample doubles while halving once more still leaves both sides at least the
			// target size. For a 4000x3000 image and a 500x500 target, the sample goes 1, 2, 4 and
			// stops, because 4000/8 = 500 but 3000/8 = 375 < 500. A target width or height of zero
			// or less keeps sample 1.
			while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
					&& options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			return decode(uri, resolver, options);
		} catch (IOException e) {
			Log.w(TAG, "loadImageFromUrl " + uri + ": " + e);
			return null;
		}
	}

	/**
	 * Each call opens a new stream, because the bounds pass has used up the first one; the finally
	 * block closes it even when decoding throws.
	 */
	private static Bitmap decode(Uri uri, ContentResolver resolver, BitmapFactory.Options options) throws IOException {
		InputStream in = resolver.openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}
}
