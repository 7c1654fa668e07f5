/*
 * Tests the contract screen opened after payment. It fills the signer's name and ID number from
 * saved details, links to the contract PDF and hides the submit button while the keyboard is up.
 * It checks the form with a fixed order of toasts, saves the contract user on the server and
 * passes its id to SignActivity, whose signing closes both screens. Every test starts from open,
 * which waits for the server's answers before touching the form; IdcardValidator's 18- and
 * 15-digit rules are tested on their own.
 */
package com.veldaren.ydwapp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView

import com.veldaren.ydwapp.activitys.PaySuccessAgreementActivity
import com.veldaren.ydwapp.activitys.PdfActivity
import com.veldaren.ydwapp.activitys.SignActivity
import com.veldaren.ydwapp.utils.IdcardValidator

import java.time.Duration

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
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowToast

import stubserver.CourseApiServer

@RunWith(RobolectricTestRunner::class)
class PaySuccessAgreementTest {
    private lateinit var server: CourseApiServer

    @Before
    fun setUp() {
        server = startServer()
        signIn("token-li")
    }

    @After
    fun tearDown() = server.stop()

    /** The screen as OrderPayActivity opens it, once the saved details and the contract title are in. */
    private fun open(): PaySuccessAgreementActivity {
        // The screen reads these class, order and price extras; the contract and the saved record
        // on the server belong to class 101 and order o1.
        val intent = Intent(App.instance, PaySuccessAgreementActivity::class.java)
            .putExtra("classId", "101").putExtra("orderId", "o1").putExtra("price", "100")
        val activity = Robolectric.buildActivity(PaySuccessAgreementActivity::class.java, intent).setup().get()
        // The details and the contract title arrive in separate answers, so both are waited for.
        waitUntil("the saved details and the contract") {
            activity.text(R.id.et_name) == "李明" && activity.text(R.id.tv_Agreement) == "《易道课堂培训协议》"
        }
        return activity
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun PaySuccessAgreementActivity.text(id: Int) = window.decorView.text(id)
    private fun PaySuccessAgreementActivity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun savedDetailsAreSignedAndBothScreensClose() {
        val activity = open()
        assertEquals("110105199003071239", activity.text(R.id.et_number))
        activity.click(R.id.tv_Agreement)
        val pdf = shadowOf(activity).nextStartedActivity
        assertEquals(PdfActivity::class.java.name, pdf.component!!.className)
        assertEquals("http://127.0.0.1:8089/files/contract_101.pdf", pdf.getStringExtra("url_path"))

        // a visible frame a quarter shorter than the window is the keyboard
        val submit = activity.findViewById<View>(R.id.tv_write_agreement)
        // A 200 px display makes the visible frame far shorter than the window, which the screen
        // treats as the keyboard being open.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(200)
        activity.window.decorView.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, submit.visibility)
        // Restoring the display to the decor view's height makes the frame full again and brings
        // the button back.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(activity.window.decorView.height)
        activity.window.decorView.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, submit.visibility)

        // Ticks the agreement box, without which submitting is refused.
        activity.click(R.id.cb_order)
        activity.click(R.id.tv_write_agreement)
        waitUntil("SignActivity") { shadowOf(activity).peekNextStartedActivity() != null }
        // This is the server's own entry, so its signed field later reflects the signing.
        val saved = server.list("contractUsers").last().asJsonObject
        assertEquals("o1", saved["orderId"].asString)
        val sign = shadowOf(activity).nextStartedActivity
        assertEquals(saved["id"].asString, sign.getStringExtra("contractUserId"))

        val signActivity = Robolectric.buildActivity(SignActivity::class.java, sign).setup().get()
        signActivity.findViewById<View>(R.id.tv_sign).performClick()
        // Signing finishes SignActivity and the contract screen as well.
        waitUntil("both screens closed") { signActivity.isFinishing && activity.isFinishing }
        assertTrue(saved["signed"].asBoolean)
    }

    @Test
    fun eachCheckSaysItsToastAndOnlyIdCardsAreValidated() {
        val activity = open()
        fun submitSays(name: String, number: String, toast: String) {
            activity.findViewById<EditText>(R.id.et_name).setText(name)
            activity.findViewById<EditText>(R.id.et_number).setText(number)
            activity.click(R.id.tv_write_agreement)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        val badName = "请正确输入真实姓名"
        // The name is checked first: blank, one character and sixteen characters all give the same
        // toast.
        submitSays("  ", "110105199003071239", badName)
        submitSays("李", "110105199003071239", badName)
        submitSays("李".repeat(16), "110105199003071239", badName)
        submitSays("李明", " ", "证件号码不能为空")
        // Fifteen characters pass the name check, so the wrong check digit reaches the number
        // check.
        submitSays("李".repeat(15), "110105199003071238", "请正确输入证件号码")
        // A valid name and number still stop at the agreement toast because the box is unticked,
        // so nothing is started.
        submitSays("李明", "110105199003071239", "请先同意协议，以确保您能正常享受班型服务")
        assertNull(shadowOf(activity).peekNextStartedActivity())

        // the wheel on 护照: 取消 keeps 身份证 and its check, 完成 takes 护照, whose number is not checked as an ID number
        fun wheelOnPassport(button: Int) {
            activity.click(R.id.ll_type)
            // Lets the popup window appear before it is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val window = shadowOf(App.instance).latestPopupWindow.contentView
            // The wheel is moved to index 1, the passport entry, by invoking NumberPicker's
            // private setValueInternal with true as its second argument.
            NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
                .apply { isAccessible = true }.invoke(window.findViewById<NumberPicker>(R.id.np_card_type), 1, true)
            window.findViewById<View>(button).performClick()
        }
        wheelOnPassport(R.id.tv_cancel)
        assertEquals("身份证", activity.text(R.id.tv_type))
        // With the ID card type kept, a passport-style number fails the ID check.
        submitSays("李明", "E12345678", "请正确输入证件号码")
        wheelOnPassport(R.id.tv_complete)
        assertEquals("护照", activity.text(R.id.tv_type))
        activity.click(R.id.cb_order)
        activity.findViewById<EditText>(R.id.et_number).setText("E12345678")
        activity.click(R.id.tv_write_agreement)
        waitUntil("SignActivity") { shadowOf(activity).peekNextStartedActivity() != null }
        // The passport type is stored as "2" on the saved contract user.
        assertEquals("2", server.list("contractUsers").last().asJsonObject["type"].asString)
    }

    @Test
    fun idcardValidatorRules() {
        val v = IdcardValidator()
        // Valid cases: a correct check digit, upper- and lower-case X, a leap day of 2000, and a
        // 15-digit number.
        for (ok in listOf("110105199003071239", "11010519900307128X", "11010519900307128x", "320102200002290013", "110105900307123"))
            assertTrue(ok, v.isValidatedAllIdcard(ok))
        // wrong check character, unknown region, 29 Feb of 1999, month 13, the future, bad 15-digit date, lengths, letters
        for (bad in listOf("110105199003071238", "990105199003071232", "320102199902290013", "110105199013071232",
                "110105209912311232", "110105901307123", "11010519900307123", "1101051990030712390", "11010519900307A239"))
            assertFalse(bad, v.isValidatedAllIdcard(bad))
    }
}
