/*
 * Shared helpers. stubServer gives each test the API server in its starting state. waitUntil polls
 * the main looper for up to 800 rounds of 25 ms, about 20 seconds, before failing.
 */
package com.ralvemex.xiximovie

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer

/** The stub API server, started once per JVM and reset to its data file before each test. */
fun stubServer(): ApiServer {
    val server = ApiServer.ensureRunning() ?: error("another process holds the stub server's port")
    server.reset()
    return server
}

/** Runs the main looper until [done] holds; network answers arrive on other threads meanwhile. */
fun waitUntil(what: String, done: () -> Boolean) {
    repeat(800) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
    fail("timed out waiting for $what")
}
