package com.zxing.decoding;

import android.util.Base64;

public class Base64Utils {
	/** Base64 of the data, on one line. */
	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}
}
