package com.welvano.budan

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test's application is created, points the app's budan.api.url and budan.photo.url
 * settings at the stub server of this test's Robolectric sandbox (each sandbox loads the app, and
 * the server, anew).
 */
class TestServerPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        System.setProperty("budan.api.url", TestServer.server.baseUrl())
        System.setProperty("budan.photo.url", TestServer.server.baseUrl() + "photo/")
    }
}
