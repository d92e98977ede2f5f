package com.yeahlead.lib_mmkv.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's private lib_mmkv: a key-value store over SharedPreferences.
 * Missing keys read as "", 0, 0L and false.
 */
public class MMKVManager {
    private static final MMKVManager INSTANCE = new MMKVManager();
    private SharedPreferences mPrefs;

    public static MMKVManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mPrefs = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    public int getInt(String key) {
        return mPrefs.getInt(key, 0);
    }

    public long getLong(String key) {
        return mPrefs.getLong(key, 0L);
    }

    public boolean getBoolean(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }
}
