/*
 * Robolectric tests of account deletion, with a stub server started before and stopped after each
 * test. The first test walks from the mine tab through the two confirmation screens. It checks
 * that an incomplete statement is refused and that the full one deletes the user on the server. It
 * then checks that logout clears the session and saved values and that every screen returns to the
 * home screen's first item. The second test uses a token the server refuses and checks that the
 * screen keeps its normal state and that back only closes it.
 */
package com.veldaren.ydwapp

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import classcool_enterprise.zhixing.com.classcool_enterprise.utils.SPUtils

import com.veldaren.ydwapp.activitys.AccountLogoutActivity
import com.veldaren.ydwapp.activitys.AccountLogoutSureActivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountLogoutTest {
    private lateinit var server: stubserver.CourseApiServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun <T : android.app.Activity> start(c: Class<T>) = Robolectric.buildActivity(c, Intent(App.instance, c)).setup().get()

    @Test
    fun deletesTheAccountAndLogsOut() {
        signIn("token-li")
        // A saved reminder value, so the test can show that logout clears it along with the user
        // info.
        SPUtils.setStringPreferences(App.instance, "jswApp", "courseRemind", "101")
        val main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.tv_tab_mine).performClick()
        main.findViewById<View>(R.id.tv_account_logout).performClick()
        // The mine tab's button only starts the next screen, so the test builds each following
        // screen itself from the class it expects.
        assertEquals(AccountLogoutActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val step1 = start(AccountLogoutActivity::class.java)
        step1.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals(AccountLogoutSureActivity::class.java.name, shadowOf(step1).nextStartedActivity.component!!.className)

        val sure = start(AccountLogoutSureActivity::class.java)
        // A statement missing its last word is refused with a toast, and no request is made.
        sure.findViewById<EditText>(R.id.tv_title_input).setText("我已了解风险并确定注销易道课堂")
        sure.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("请正确输入注销申明", ShadowToast.getTextOfLatestToast())

        // The full statement is accepted even with spaces around it, so the input is trimmed
        // before it is compared.
        sure.findViewById<EditText>(R.id.tv_title_input).setText("  我已了解风险并确定注销易道课堂账户 ")
        sure.findViewById<View>(R.id.tv_sure).performClick()
        // The deletion is asynchronous, so the test waits until the success group replaces the
        // normal group and the button becomes a back button.
        waitUntil("deletion") { sure.findViewById<View>(R.id.groupSucces).visibility == View.VISIBLE }
        assertEquals(View.GONE, sure.findViewById<View>(R.id.groupNomar).visibility)
        assertEquals("返回", sure.findViewById<TextView>(R.id.tv_sure).text.toString())
        // The user record stays on the server with a deleted field added, so the first entry is
        // checked for that field.
        assertTrue(server.list("users")[0].asJsonObject.has("deleted"))

        Thread.sleep(600)
        sure.findViewById<View>(R.id.tv_sure).performClick()
        assertNull(App.instance.userInfo)
        // With null as the default, an empty string here shows that logout overwrote both saved
        // values rather than leaving them.
        assertEquals("", SPUtils.getStringPreferences(App.instance, "jswApp", "userInfo", null))
        assertEquals("", SPUtils.getStringPreferences(App.instance, "jswApp", "courseRemind", null))
        val home = shadowOf(sure).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(sure.isFinishing)
        // MainCheckItemEvent(0) brought the home back to its first item, and the other screens finish
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_home).visibility)
        assertTrue(main.isFinishing && step1.isFinishing)
        // A fresh home screen also opens on its first item, so the reset does not depend on the
        // old instance.
        assertEquals(View.VISIBLE, start(MainActivity::class.java).findViewById<View>(R.id.ll_home).visibility)
    }

    @Test
    fun refusedDeletionSaysSoAndBackOnlyLeaves() {
        // A token the stub server refuses, so the delete request fails.
        signIn("token-unknown")
        val sure = start(AccountLogoutSureActivity::class.java)
        sure.findViewById<EditText>(R.id.tv_title_input).setText("我已了解风险并确定注销易道课堂账户")
        sure.findViewById<View>(R.id.tv_sure).performClick()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "注销失败" }
        assertEquals(View.VISIBLE, sure.findViewById<View>(R.id.groupNomar).visibility)

        // a key that no view takes goes its ordinary way
        sure.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        assertFalse(sure.isFinishing)
        // nothing was deleted, so back leaves the screen with the user still signed in
        sure.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The up event completes the back press begun by the down event, because the activity acts
        // on back at key up.
        sure.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(sure.isFinishing)
        assertEquals("token-unknown", App.instance.userInfo!!.token)
        // No screen is started, unlike the successful path, which opens the home screen.
        assertNull(shadowOf(sure).nextStartedActivity)
    }
}
