/*
 * Loads a text file from the app's assets into one string, reading it line by line. Line breaks
 * are dropped, so a file with lines "a" and "b" comes back as "ab". The reader is closed in the
 * finally block whether or not reading fails, and read errors are only printed.
 */
package com.example.testandroid.androidapp.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {

	public static String readAssetFile(Context context, String filePath) {
		BufferedReader reader = null;
		StringBuilder str = null;
		try {
			InputStream is = context.getAssets().open(filePath);
			reader = new BufferedReader(new InputStreamReader(is));
			String tempString = null;
			str = new StringBuilder();
			while ((tempString = reader.readLine()) != null) {
				str.append(tempString);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return str.toString();
	}

}
