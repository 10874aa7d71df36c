/*
 * Persists cookies per host as their string forms in a private preferences file, merging new ones
 * over stored ones by name.
 */
package com.welvano.budan.api

import android.content.Context
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps the cookies of each host in the app's preferences, so they outlive the process.
 */
class CookiesManager(context: Context) : CookieJar {
    private val sp = context.getSharedPreferences("sp_file_cookies", Context.MODE_PRIVATE)

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Stored a=1 and b=2 plus a new b=3 give a=1 and b=3; reading through loadForRequest first
        // also drops expired cookies from the saved set.
        val kept = loadForRequest(url).filter { old -> cookies.none { it.name == old.name } } + cookies
        sp.edit().putStringSet(url.host, kept.map { it.toString() }.toSet()).apply()
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> =
        sp.getStringSet(url.host, null).orEmpty().mapNotNull { Cookie.parse(url, it) }
            .filter { it.expiresAt > System.currentTimeMillis() }
}
