/*
 * Exercises TeacherActivity, AssistantActivity and StudentActivity through their views and their
 * room object. open grants the chosen permissions and fixes the rationale answer before the
 * activity is built. click asserts that a listener took the click and then runs the main looper,
 * and lines lays out the chat list to read its rows. The permission test walks each request code
 * through grant, permanent denial and the rationale dialog; the other tests cover chat, pages,
 * drawing, video layers and the student's actions.
 */
package com.veldaren.ydwapp.cclive.activity

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView

import com.veldaren.ydwapp.App
import com.veldaren.ydwapp.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.time.Duration

/**
 * Camera and microphone, requested by the teacher and assistant screens.
 */
private val AV = arrayOf(CAMERA, RECORD_AUDIO)
/**
 * What the student screen requests: the two above plus both storage permissions.
 */
private val ALL = AV + arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
/**
 * The toast expected when a denial comes with no rationale due.
 */
private val NEVER = "请在系统设置中允许相机、麦克风等权限"

@RunWith(RobolectricTestRunner::class)
class LiveClassTest {
    /**
     * With nothing granted the activity opens with its permissions denied; the rationale answer is
     * set for all four permissions.
     */
    private fun <T : Activity> open(c: Class<T>, vararg granted: String, rationale: Boolean = false): T {
        shadowOf(App.instance).grantPermissions(*granted)
        ALL.forEach { shadowOf(App.instance.packageManager).setShouldShowRequestPermissionRationale(it, rationale) }
        return Robolectric.buildActivity(c, Intent(App.instance, c)).setup().get()
    }

    // ButterKnife takes no click until the main looper has run after the last one
    private fun click(v: View) {
        // performClick returns true only when a click listener handled the click.
        assertTrue(v.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickId(a: Activity, id: Int) = click(a.findViewById(id))

    private fun lines(a: LiveBaseActivity): List<String> {
        // The list is never laid out on screen, so it is measured and laid out at 400 × 800 to
        // create its rows before they are read.
        a.mChatList.measure(0, 0)
        a.mChatList.layout(0, 0, 400, 800)
        return (0 until a.mChatList.childCount).map { (a.mChatList.getChildAt(it) as TextView).text.toString() }
    }

    private fun pick(a: Activity, uri: String) {
        // Requires that the screen started a GET_CONTENT picker; the picked URI gets an empty
        // stream so the screen can open it, and the result comes back as RESULT_OK.
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        shadowOf(a.contentResolver).registerInputStream(Uri.parse(uri), ByteArrayInputStream(ByteArray(0)))
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(uri)))
    }

    @Test
    fun teacherHoldsAClass() {
        val a = open(TeacherActivity::class.java, *AV)
        assertNotNull(a.mPreview)
        // Granted camera and microphone start selected.
        assertTrue(a.mMic.isSelected && a.mCamera.isSelected)
        clickId(a, R.id.id_teacher_start)
        assertEquals(GONE, a.mStartLayout.visibility)
        assertEquals(VISIBLE, a.mStopLayout.visibility)
        click(a.mRecorderImage)
        assertEquals(VISIBLE, a.mFrameRecorderImage.visibility)
        click(a.mTeacherChatButton)
        assertEquals(VISIBLE, a.mChatLayout.visibility)
        a.mChatInput.setText(" 大家好 ")
        // Input is trimmed and prefixed with the role; input of only spaces adds no line.
        clickId(a, R.id.id_teacher_chat_send)
        a.mChatInput.setText("   ")
        clickId(a, R.id.id_teacher_chat_send)
        assertEquals(listOf("老师：大家好"), lines(a))
        clickId(a, R.id.id_teacher_stop)
        assertEquals(VISIBLE, a.mStartLayout.visibility)
        assertEquals(GONE, a.mStopLayout.visibility)
        clickId(a, R.id.id_teacher_close)
        assertTrue(a.isFinishing)
    }

    @Test
    fun assistantTurnsUploadedPages() {
        val a = open(AssistantActivity::class.java, *AV)
        click(a.mMoreBtn)
        assertEquals(VISIBLE, a.mBlurView.visibility)
        click(a.mBlurDoc)
        assertEquals(GONE, a.mBlurView.visibility)
        assertEquals(VISIBLE, a.mPageChangeLayout.visibility)
        // The document view starts with a single page.
        assertEquals("1/1", a.mDocIndex.text)
        for (i in 2..3) {
            click(a.mBlurUpdateImg)
            // Each picked image adds a page and shows it, so two uploads end on 3/3.
            pick(a, "content://photos/page$i")
        }
        assertEquals("3/3", a.mDocIndex.text)
        click(a.mDocForward)
        // Forward on the last page stays put, and back stops at page 1 however often it is
        // clicked.
        assertEquals("3/3", a.mDocIndex.text)
        repeat(3) { click(a.mDocBack) }
        assertEquals("1/3", a.mDocIndex.text)
    }

    @Test
    fun studentTakesPart() {
        val a = open(StudentActivity::class.java, *ALL)
        click(a.mChatBtn)
        assertEquals(VISIBLE, a.mChatLayout.visibility)
        a.mChatInput.setText("老师好")
        clickId(a, R.id.id_student_chat_send)
        assertEquals(listOf("学生：老师好"), lines(a))
        // The mic request button and the hand-up button each change their text when toggled.
        click(a.mLianmaiStyle)
        assertEquals("取消连麦", a.mLianmaiStyle.text)
        click(a.mHandup)
        assertEquals("放下", a.mHandup.text)
        clickId(a, R.id.id_student_send_flower)
        assertEquals(VISIBLE, a.mAnimaReward.visibility)
        // The reward shows the count of flowers sent and disappears within two seconds of looper
        // time.
        assertEquals("送出第1朵鲜花", a.mAnimaText.text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(GONE, a.mAnimaReward.visibility)
    }

    /** Each dispatcher: asked, granted, never ask again, rationale allowed and refused, a plain denial. */
    @Test
    fun permissionBranches() {
        // Each case gives the activity, its request code and a check that the guarded action ran.
        // Teacher and assistant ask when they open; the student asks only when chatting (4) or
        // requesting the mic (5).
        val cases = listOf<Triple<Class<out LiveBaseActivity>, Int, (LiveBaseActivity) -> Boolean>>(
            Triple(TeacherActivity::class.java, 6) { (it as LivePushActivity).mPreview != null },
            Triple(AssistantActivity::class.java, 0) { (it as LivePushActivity).mPreview != null },
            Triple(StudentActivity::class.java, 4) { it.mChatLayout.visibility == VISIBLE },
            Triple(StudentActivity::class.java, 5) { it.room.isMaiRequested })
        for ((c, code, done) in cases) {
            // Codes 6 and 0 need no call, since the request was already made when the activity
            // opened.
            val ask: (LiveBaseActivity) -> Unit = { if (code == 4) it.chat() else if (code == 5) (it as StudentActivity).requestMai() }
            val perms = if (c == StudentActivity::class.java) ALL else AV
            val a = open(c)
            ask(a)
            assertEquals(code, shadowOf(a).lastRequestedPermission.requestCode)
            assertEquals(perms.toList(), shadowOf(a).lastRequestedPermission.requestedPermissions.toList())
            assertFalse(done(a))
            // Granting every permission runs the guarded action.
            a.onRequestPermissionsResult(code, perms, IntArray(perms.size) { PERMISSION_GRANTED })
            assertTrue(done(a))

            val b = open(c)
            ask(b)
            // A denial with no rationale due counts as never-ask-again and gives the NEVER toast.
            b.onRequestPermissionsResult(code, perms, IntArray(perms.size) { PERMISSION_DENIED })
            assertEquals(NEVER, ShadowToast.getTextOfLatestToast())
            assertFalse(done(b))

            for (allow in listOf(true, false)) {
                // With a rationale due, a dialog is shown instead of a request; its positive
                // button makes the request and the negative one makes none.
                val r = open(c, rationale = true)
                ask(r)
                assertNull(shadowOf(r).lastRequestedPermission)
                click(ShadowAlertDialog.getLatestAlertDialog().getButton(if (allow) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE))
                assertEquals(allow, shadowOf(r).lastRequestedPermission != null)
                if (allow) {
                    ShadowToast.reset()
                    // A denial after the rationale shows no toast and leaves the action undone.
                    r.onRequestPermissionsResult(code, perms, IntArray(perms.size) { PERMISSION_DENIED })
                    assertEquals(0, ShadowToast.shownToastCount())
                    assertFalse(done(r))
                }
            }
        }
    }

    /** Mic and camera, the blur menu's actions, drawing and the chat's picture. */
    @Test
    fun pushClicks() {
        val a = open(AssistantActivity::class.java, *AV)
        click(a.mMic)
        click(a.mCamera)
        // Turning both off unselects the buttons and clears the room's mic and camera flags.
        assertFalse(a.mMic.isSelected || a.mCamera.isSelected || a.room.isMic || a.room.isCamera)
        click(a.mMic)
        assertTrue(a.mMic.isSelected && a.room.isMic)
        click(a.mFollow)
        assertTrue(a.mFollow.isSelected)
        click(a.mVideoController)
        assertEquals(GONE, a.mPreview.visibility)
        // Each blur-menu action shows its own toast and closes the menu.
        for ((v, said) in listOf(a.mBlurNamed to "已发起点名", a.mBlurLayout to "平铺模式", a.mSwitchSpeak to "自由连麦")) {
            click(a.mMoreBtn)
            click(v)
            assertEquals(said, ShadowToast.getTextOfLatestToast())
            assertEquals(GONE, a.mBlurView.visibility)
        }
        assertTrue(a.room.isRollCall)
        click(a.mBlurSetting)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).nextStartedActivity.action)
        click(a.mMoreBtn)
        clickId(a, R.id.id_assistant_blur_clickable)
        assertEquals(GONE, a.mBlurView.visibility)

        click(a.mClassMsg)
        // The class list dialog holds only the assistant.
        assertEquals(listOf("助教"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() })
        click(a.mDrawPaint)
        // Item 1 of the paint dialog sets blue.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals(Color.BLUE, a.room.paintColor)
        click(a.mDrawTBC)
        assertEquals(GONE, a.mDrawLayout.visibility)
        // Two strokes with one undone leave 1, and a newly added page has none; after going back,
        // clear leaves 0.
        repeat(2) { a.room.draw() }
        clickId(a, R.id.id_assistant_draw_undo)
        assertEquals(1, a.room.strokes)
        a.room.addPage("content://photos/p2")
        assertEquals(0, a.room.strokes)
        click(a.mDocBack)
        clickId(a, R.id.id_assistant_draw_clear)
        assertEquals(0, a.room.strokes)

        click(a.mAssistantChatButton)
        clickId(a, R.id.id_assistant_chat_open_img)
        pick(a, "content://photos/photo")
        // A picked picture appears in chat as the role plus an image marker, and clicking that
        // line opens the full-size image layer.
        assertEquals(listOf("助教：[图片]"), lines(a))
        click(a.mChatList.getChildAt(0))
        assertEquals(VISIBLE, a.mChatImageLayout.visibility)
        click(a.mChatImageLayout)
        assertEquals(GONE, a.mChatImageLayout.visibility)
        click(a.mClickDismissChatLayout)
        assertEquals(GONE, a.mChatLayout.visibility)

        // A teacher opened without permissions ignores the mic toggle, so the mic stays
        // unselected.
        val denied = open(TeacherActivity::class.java)
        click(denied.mMic)
        click(denied.mVideoController)
        assertFalse(denied.mMic.isSelected)
    }

    /** What the room sends the student (pages, strokes, a shared screen), and the video layers. */
    @Test
    fun studentClicks() {
        val a = open(StudentActivity::class.java, *ALL)
        // With a second page added, two backs show the first of the two pages.
        a.room.addPage("content://photos/p2")
        click(a.mDocBack)
        click(a.mDocBack)
        assertEquals("1/2", a.mDocIndex.text)
        repeat(2) { a.room.draw() }
        clickId(a, R.id.id_student_draw_undo)
        assertEquals(1, a.room.strokes)
        click(a.mDrawClear)
        assertEquals(0, a.room.strokes)
        // A screen shared from the room opens its container, which its exit button closes.
        a.room.shareScreen(true)
        assertEquals(VISIBLE, a.mShareScreenContainer.visibility)
        click(a.mShareScreenExit)
        assertEquals(GONE, a.mShareScreenContainer.visibility)
        // The video button opens the remote video layer.
        click(a.mVideoController)
        assertEquals(VISIBLE, a.mRemoteVideoContainer.visibility)
        click(a.mRemoteVideoExit)
        assertEquals(GONE, a.mRemoteVideoContainer.visibility)
        click(a.mLianmaiStyle)
        // A second click withdraws the mic request and brings back the first label.
        click(a.mLianmaiStyle)
        assertEquals("申请连麦", a.mLianmaiStyle.text)
        clickId(a, R.id.id_student_close)
        assertTrue(a.isFinishing)
    }
}
