package com.mirimex.framework;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Key/value data passed between the game, the facades and the plugins. Values keep their own type;
 * the typed getters convert stored strings, so "5" reads as 5 and "true" as true.
 */
public class CustomData {
    private final Map<String, Object> data = new HashMap<>();

    public CustomData() {
    }

    /**
     * A null map gives empty data.
     */
    public CustomData(Map<String, String> map) {
        if (map != null) {
            data.putAll(map);
        }
    }

    /**
     * Copies the top-level values as they are (String, Number, Boolean, JSONObject ...).
     */
    public CustomData(JSONObject json) {
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.put(key, json.opt(key));
            }
        }
    }

    /**
     * A null value is stored too, so contains(key) is true afterwards.
     */
    public void put(String key, Object value) {
        data.put(key, value);
    }

    public Object get(String key) {
        return data.get(key);
    }

    public boolean contains(String key) {
        return data.containsKey(key);
    }

    /**
     * Null when the key is missing or its value is null; otherwise the value's string form.
     */
    public String getString(String key) {
        Object value = data.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * Null when the key is missing; a string that is no number throws NumberFormatException.
     */
    public Integer getInteger(String key) {
        Object value = data.get(key);
        if (value == null || value instanceof Integer) {
            return (Integer) value;
        }
        return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
    }

    public Float getFloat(String key) {
        Object value = data.get(key);
        if (value == null || value instanceof Float) {
            return (Float) value;
        }
        return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(value.toString().trim());
    }

    /**
     * False when the key is missing; a string is true only for "true", ignoring case.
     */
    public boolean getBoolean(String key) {
        Object value = data.get(key);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getString(key));
    }

    /**
     * Nested CustomData becomes a JSON object; values JSON cannot hold (beans) are written as their
     * string form.
     */
    public String toJSONString() {
        return toJSON().toString();
    }

    private JSONObject toJSON() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object value = entry.getValue();
            Object wrapped = value instanceof CustomData ? ((CustomData) value).toJSON() : JSONObject.wrap(value);
            try {
                json.put(entry.getKey(), wrapped != null ? wrapped : value.toString());
            } catch (JSONException e) {
                // Only a non-finite number lands here; that key is left out.
                e.printStackTrace();
            }
        }
        return json;
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
