/*
 * Wraps a HashMap: null keys and values are allowed, get returns null for a key never put, and put
 * overwrites. There is no synchronization.
 */
package com.evveria.app.message;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory hand-off of objects between screens, keyed by name; a value stays until replaced.
 */
public class Messager {
    private final Map<String, Object> mValues = new HashMap<>();

    public void put(String key, Object value) {
        mValues.put(key, value);
    }

    public Object get(String key) {
        return mValues.get(key);
    }
}
