/*
 * Parses a raw JSON resource into one JSONObject while the object is constructed, so a bad
 * resource fails at once rather than on later use.
 */
package com.calteto.syrifen_kernel.toggles;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The app's global toggles, read from a raw JSON resource.
 */
public class GlobalAppToggle {
    private final JSONObject toggles;

    public GlobalAppToggle(Context context, int resource) {
        try (InputStream input = context.getResources().openRawResource(resource)) {
            // The \A delimiter matches only at the start of the input, so next() returns the
            // entire stream as a single token for the parser.
            toggles = new JSONObject(new Scanner(input).useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            // A read or parse error becomes an unchecked IllegalStateException that keeps the
            // cause, so the constructor declares no checked exceptions.
            throw new IllegalStateException("Unreadable toggles", e);
        }
    }
}
