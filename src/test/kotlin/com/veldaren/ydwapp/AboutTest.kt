/*
 * Robolectric tests of the about screen. With the stub server running, one test checks the title,
 * the version label and the page the WebView shows. It then checks that non-web link schemes leave
 * the app as ACTION_VIEW intents while a plain http link stays in the WebView. The other test
 * starts with no server and waits for the network-down toast.
 */
package com.veldaren.ydwapp

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView

import com.veldaren.ydwapp.activitys.AboutActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    /**
     * Builds the activity from an explicit intent, and setup takes it through create to resume and
     * makes it visible.
     */
    private fun start() = Robolectric.buildActivity(AboutActivity::class.java, Intent(App.instance, AboutActivity::class.java)).setup().get()

    /**
     * A minimal main-frame GET with a gesture and no headers, shaped like a tap on a link, so
     * shouldOverrideUrlLoading can be driven directly.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun showsVersionAndTheServersPageAndSendsLinksOut() {
        val server = startServer()
        try {
            val activity = start()
            assertEquals("关于我们", activity.findViewById<TextView>(R.id.tv_base_title).text.toString())
            assertEquals("易道课堂 V1.0.0", activity.findViewById<TextView>(R.id.tv_version).text.toString())
            val web = activity.findViewById<WebView>(R.id.web_about)
            // The page arrives asynchronously and is shown through loadDataWithBaseURL rather than
            // loadUrl, so the test waits for that call.
            waitUntil("the about page") { shadowOf(web).lastLoadDataWithBaseURL != null }
            assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("关于易道课堂"))

            for (link in listOf("tel:4000000000", "mailto:service@example.com", "geo:0,0", "smsto:10086")) {
                assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(link)))
                // nextStartedActivity removes the intent it returns, so each pass of the loop sees
                // only the intent its own link started.
                val sent = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, sent.action)
                assertEquals(link, sent.dataString)
            }
            // an ordinary link stays in the WebView
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request("http://127.0.0.1:8089/help"))
            // After the loop has taken every earlier intent, null here proves the http link
            // started nothing.
            assertEquals(null, shadowOf(activity).nextStartedActivity)
            assertEquals("http://127.0.0.1:8089/help", shadowOf(web).lastLoadedUrl)
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running for
            // later tests.
            server.stop()
        }
    }

    @Test
    fun noServerSaysTheNetworkIsDown() {
        start()
        // Without a server the page request fails, and the screen reports this with a toast
        // instead of showing a page.
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "网络已断开连接" }
    }
}
