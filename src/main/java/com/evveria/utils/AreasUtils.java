/*
 * Reads the bundled area.json asset and parses it with Gson into a list of states, returning null
 * if reading or parsing throws.
 */
package com.evveria.utils;

import android.content.Context;
import android.util.Log;

import com.evveria.api.area.model.State;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AreasUtils {
	private static final String TAG = AreasUtils.class.getSimpleName();
	
	public static List<State> getStates(Context context) {
		InputStream is = null;
		ByteArrayOutputStream bos = null;
		
		try {
			is = context.getAssets().open("area.json");
			bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			
			int len = -1;
			// Copies the asset in 4 KB chunks until read returns -1 at the end of the stream.
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			
			String jsonStr = new String(bos.toByteArray());
			Areas areas = GsonUtils.fromJson(jsonStr, Areas.class);
			
			return areas.states;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even after the return above, so both streams are closed on success and on
			// failure.
			try {
				if (is != null) {
					is.close();
				}
				if (bos != null) {
					bos.close();
				}
			} catch (IOException e) {
				Log.e(TAG, "getStates", e);
			}
		}
		
		return null;
	}
	
	/**
	 * Gson fills the states field from the top-level states key of the JSON.
	 */
	static class Areas {
		List<State> states;
	}
}
