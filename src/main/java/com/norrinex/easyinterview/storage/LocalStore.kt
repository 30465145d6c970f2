/*
 * Wraps one private SharedPreferences file with typed getters and setters, plus a capped list of
 * sessions kept as one JSON array string. Writes use apply, so they are saved asynchronously.
 */
package com.norrinex.easyinterview.storage

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

class LocalStore(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("easyinterview", Context.MODE_PRIVATE)

    fun getString(key: String, default: String? = null): String? = prefs.getString(key, default)
    fun setString(key: String, value: String) { prefs.edit().putString(key, value).apply() }
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)
    fun setBoolean(key: String, value: Boolean) { prefs.edit().putBoolean(key, value).apply() }
    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)
    fun setInt(key: String, value: Int) { prefs.edit().putInt(key, value).apply() }

    /**
     * Returns an empty array when nothing is stored or the stored text is not valid JSON.
     */
    fun getSessions(): JSONArray {
        val raw = prefs.getString("sessions", "[]") ?: "[]"
        return try { JSONArray(raw) } catch (e: Exception) { JSONArray() }
    }

    /**
     * Puts the new session first and keeps at most 99 older entries, newest first; with 100
     * already stored, the oldest is dropped.
     */
    fun saveSession(session: JSONObject) {
        val sessions = getSessions()
        val updated = JSONArray().apply {
            put(session)
            for (i in 0 until minOf(sessions.length(), 99)) put(sessions.getJSONObject(i))
        }
        prefs.edit().putString("sessions", updated.toString()).apply()
    }

    fun clearSessions() { prefs.edit().remove("sessions").apply() }
}
