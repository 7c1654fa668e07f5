/*
 * Robolectric tests that launch the first screen the way the launcher does. They check the two
 * agreement links in the consent text and the permission request made when the user agrees.
 * Whether the five permissions are denied or already granted, agreeing leads on to the exam type
 * screen. On the granted path the test goes on through that screen's confirm button to a home
 * screen that shows its home page rather than the mine page.
 */
package com.veldaren.ydwapp

import android.Manifest
import android.content.pm.PackageManager
import android.text.Spanned
import android.view.View
import android.widget.TextView

import com.veldaren.ydwapp.activitys.AgrementFirstActivity
import com.veldaren.ydwapp.activitys.ExamTypeActivity
import com.veldaren.ydwapp.activitys.PdfActivity
import com.veldaren.ydwapp.views.MyClickText

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app from its launcher: the agreement, its two links, the permissions, on to the home screen. */
@RunWith(RobolectricTestRunner::class)
class AgrementFirstTest {
    private fun launch(): AgrementFirstActivity {
        // The launch intent comes from the package manager, so the test also checks that this
        // activity is the launcher entry.
        val launcher = App.instance.packageManager.getLaunchIntentForPackage(App.instance.packageName)!!
        assertEquals(AgrementFirstActivity::class.java.name, launcher.component!!.className)
        return Robolectric.buildActivity(AgrementFirstActivity::class.java, launcher).setup().get()
    }

    @Test
    fun linksOpenTheirAgreementsAndDeniedPermissionsStillGoOn() {
        val activity = launch()
        val text = activity.findViewById<TextView>(R.id.text_agreement).text as Spanned
        val titles = listOf("易道课堂用户协议", "易道课堂隐私政策")
        // The links sit at fixed offsets: 58 to 68 and 69 to 79. Each is ten characters, a title
        // inside book-title marks, with one character between the two.
        for ((i, range) in listOf(58 to 68, 69 to 79).withIndex()) {
            // getSpans returns every span that overlaps the range, so the one starting exactly at
            // range.first is chosen, and single fails if there are none or several.
            val span = text.getSpans(range.first, range.second, MyClickText::class.java).single { text.getSpanStart(it) == range.first }
            assertEquals(range.second, text.getSpanEnd(span))
            assertEquals("《${titles[i]}》", text.substring(range.first, range.second))
            // Calling onClick directly checks the intent the span builds, with no touch on the
            // TextView needed.
            span.onClick(activity.findViewById(R.id.text_agreement))
            val pdf = shadowOf(activity).nextStartedActivity
            assertEquals(PdfActivity::class.java.name, pdf.component!!.className)
            assertEquals(titles[i], pdf.getStringExtra("title"))
        }

        activity.findViewById<View>(R.id.tv_agreement_click).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        // The same code and permission list are fed back below, with every entry denied.
        assertEquals(5, asked.requestCode)
        assertEquals(5, asked.requestedPermissions.size)
        // Denying all five permissions still leads on to the next screen and finishes this one, so
        // the permissions never block the way in.
        activity.onRequestPermissionsResult(5, asked.requestedPermissions, IntArray(5) { PackageManager.PERMISSION_DENIED })
        assertEquals(ExamTypeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun grantedPermissionsGoOnToTheHomeScreen() {
        // With all five granted beforehand, the click leads straight on, with no permission result
        // to feed back.
        shadowOf(App.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        val activity = launch()
        activity.findViewById<View>(R.id.tv_agreement_click).performClick()
        val exam = shadowOf(activity).nextStartedActivity
        assertEquals(ExamTypeActivity::class.java.name, exam.component!!.className)

        val examType = Robolectric.buildActivity(ExamTypeActivity::class.java, exam).setup().get()
        examType.findViewById<View>(R.id.tv_exam_sure).performClick()
        // The home screen is built from the very intent the exam type screen started.
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(examType).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ll_home).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.ll_mine).visibility)
    }
}
