/*
 * Loads the bundled area.json asset through the application context, reads it fully into memory in
 * 4 KB chunks and parses it as a JSON array.
 */
package com.sylatia.revenue.data.localfile;

import com.sylatia.revenue.AppContext;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads the province/city/district list shipped in assets/area.json.
 */
public class AreaBiz {

    public static JSONArray getAreaData() {
        try (InputStream in = AppContext.getInstance().getAssets().open("area.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Any failure to open, read, decode or parse yields an empty array, so callers never
            // receive null.
            return new JSONArray(out.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }
}
