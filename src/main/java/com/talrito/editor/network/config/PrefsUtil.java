/*
 * Wraps SharedPreferences reads and writes, opening the named file in private mode (0) through
 * CollegeApplication.b() on every call. The runtime type of the default or of the value picks the
 * typed getter or putter. putPref saves asynchronously through ApplyCompat when it can, while
 * putStringCommit always writes synchronously.
 */
package com.talrito.editor.network.config;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.talrito.editor.CollegeApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtil {
    /**
     * The default's type chooses the getter, so "" reads a String and 0 reads an int. A stored
     * value of a different type makes the Android getter throw ClassCastException. Any other
     * default, null included, returns null without reading.
     */
    public static Object getPref(String prefName, String key, Object defaultVal) {
        SharedPreferences sp = CollegeApplication.b().getSharedPreferences(prefName, 0);
        if (defaultVal instanceof String) {
            return sp.getString(key, (String) defaultVal);
        }
        if (defaultVal instanceof Integer) {
            return Integer.valueOf(sp.getInt(key, ((Integer) defaultVal).intValue()));
        }
        if (defaultVal instanceof Boolean) {
            return Boolean.valueOf(sp.getBoolean(key, ((Boolean) defaultVal).booleanValue()));
        }
        if (defaultVal instanceof Float) {
            return Float.valueOf(sp.getFloat(key, ((Float) defaultVal).floatValue()));
        }
        if (defaultVal instanceof Long) {
            return Long.valueOf(sp.getLong(key, ((Long) defaultVal).longValue()));
        }
        return null;
    }

    public static String getStringPref(String prefName, String key, String defaultVal) {
        return CollegeApplication.b().getSharedPreferences(prefName, 0).getString(key, defaultVal);
    }

    /**
     * Other types, such as AppBean, are saved as their toString() text, so value must not be null.
     */
    public static void putPref(String prefName, String key, Object value) {
        Editor editor = CollegeApplication.b().getSharedPreferences(prefName, 0).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Long) value).longValue());
        } else {
            editor.putString(key, value.toString());
        }
        ApplyCompat.applyEditor(editor);
    }

    /**
     * Unlike putPref, this blocks until the write is done.
     */
    public static void putStringCommit(String prefName, String key, String value) {
        Editor editor = CollegeApplication.b().getSharedPreferences(prefName, 0).edit();
        editor.putString(key, value);
        editor.commit();
    }

    // Calls Editor.apply() through reflection when present, otherwise falls back to commit()
    private static class ApplyCompat {
        /**
         * Looked up once when the class loads; null means Editor has no apply() method.
         */
        private static final Method applyMethod = lookupApplyMethod();

        private static Method lookupApplyMethod() {
            try {
                return Editor.class.getMethod("apply", new Class[0]);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        /**
         * Any reflection failure falls back to commit(), so the edit is still saved, only
         * synchronously.
         */
        public static void applyEditor(Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor, new Object[0]);
                } else {
                    editor.commit();
                }
            } catch (IllegalArgumentException e) {
                editor.commit();
            } catch (IllegalAccessException e2) {
                editor.commit();
            } catch (InvocationTargetException e3) {
                editor.commit();
            }
        }
    }
}
