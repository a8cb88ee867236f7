package com.welsatix.app.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a JSON file shipped in the app's assets (e.g. "province.json", the province and city
 * list of the birthplace picker).
 */
public class GetJsonDataUtil {

    /**
     * The whole text of assets/fileName, read as UTF-8; "" when it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = null;
        try {
            AssetManager assets = context.getAssets();
            reader = new BufferedReader(new InputStreamReader(assets.open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return text.toString();
    }
}
