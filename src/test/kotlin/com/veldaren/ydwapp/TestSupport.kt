/*
 * Helpers shared by these Robolectric tests: startServer brings up the course API server on its
 * fixed port, signIn puts a user token where the app reads it, and waitUntil pumps the main looper
 * until an asynchronous answer lands. Tests call startServer and signIn in setup, before any
 * activity is built.
 */
package com.veldaren.ydwapp

import android.os.Looper

import classcool_enterprise.zhixing.com.classcool_enterprise.utils.SPUtils

import com.google.gson.Gson
import com.veldaren.ydwapp.bean.UserInfoBean

import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

import stubserver.CourseApiServer

/**
 * The course API stand-in on its own data, fresh for each test (stop it in @After). The port is
 * the app's base_url port; while another test run holds it, this waits for it.
 */
fun startServer(): CourseApiServer {
    // Retries a busy port every 100 ms for up to two minutes, then rethrows the bind error.
    val end = System.currentTimeMillis() + 120000
    while (true) {
        try {
            return CourseApiServer("stubs/server/data.json").start(CourseApiServer.PORT)
        } catch (e: java.net.BindException) {
            if (System.currentTimeMillis() > end) throw e
            Thread.sleep(100)
        }
    }
}

/** Signs the user with this token in, as the sign-in does: saved as JSON under jswApp/userInfo. */
fun signIn(token: String) {
    val user = UserInfoBean()
    user.token = token
    // Both the saved preference and the in-memory user are set, so code reading either one finds
    // the token.
    SPUtils.setStringPreferences(App.instance, "jswApp", "userInfo", Gson().toJson(user))
    App.instance.userInfo = user
}

/** Runs the main looper until the condition holds (answers come back from the server thread). */
fun waitUntil(what: String, condition: () -> Boolean) {
    // Gives up after 10 s of polling every 20 ms; the final assertion checks once more and fails
    // with the message.
    val end = System.currentTimeMillis() + 10000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    assertTrue("timed out waiting for $what", condition())
}
