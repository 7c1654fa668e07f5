/*
 * Drives JzPlayerListActivity against the local course API server: the lesson list, playback,
 * switching lessons, bookmarks, downloads, the survey, and the reports the screen posts on leaving
 * or every minute. Each test signs a user in and opens the screen through start with fixed extras
 * for class 101. It then advances the main looper with idle, so positions and played time grow by
 * exact seconds. Results are read back through server.list, so a value such as "12 15 2" is the
 * lesson id, the position in seconds and the record type as the screen reported them.
 */
package com.veldaren.ydwapp

import android.app.DownloadManager
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.jzvd.JZMediaManager
import cn.jzvd.Jzvd

import com.google.gson.JsonObject
import com.veldaren.ydwapp.activitys.JzPlayerListActivity
import com.veldaren.ydwapp.activitys.SurveyActivity
import com.veldaren.ydwapp.views.MyJzvdStd

import com.sun.net.httpserver.HttpServer

import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

import stubserver.CourseApiServer

@RunWith(RobolectricTestRunner::class)
class JzPlayerListTest {
    /**
     * Reassigned in the second test after the servers are swapped, so tearDown always stops
     * whichever server holds the port.
     */
    private lateinit var server: CourseApiServer

    @Before
    fun setUp() {
        server = startServer()
        signIn("token-li")
        // every lesson URL is a 10-minute video to the media player
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600000, 0) }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Opens the screen on lesson courseId with a saved position of 5000 ms, which is why playback
     * later starts at second 5, and waits for the three lesson rows the server lists.
     */
    private fun start(courseId: Int): JzPlayerListActivity {
        val a = Robolectric.buildActivity(JzPlayerListActivity::class.java, Intent(App.instance, JzPlayerListActivity::class.java)
                .putExtra("type", 1).putExtra("courseId", courseId).putExtra("classId", "101").putExtra("chaptersId", "ch1")
                .putExtra("play_path", "http://127.0.0.1:8089/files/lesson$courseId.mp4").putExtra("courseIds", "101")
                .putExtra("record", 5000L).putExtra("title", "第$courseId").putExtra("courseName", "精讲班")).setup().get()
        waitUntil("the lesson list") { rows(a).childCount == 3 }
        return a
    }

    private fun rows(a: JzPlayerListActivity) = a.findViewById<RecyclerView>(R.id.rv_lessonVideo)
    private fun player(a: JzPlayerListActivity) = a.findViewById<MyJzvdStd>(R.id.video_player_lesson)
    private fun status(a: JzPlayerListActivity, i: Int) = rows(a).getChildAt(i).findViewById<TextView>(R.id.tv_video_status).text.toString()
    /**
     * Gives null when the row's image has no drawable, and null never equals the plain icon's id,
     * so marks counts an empty image as marked.
     */
    private fun icon(a: JzPlayerListActivity, i: Int, id: Int) = rows(a).getChildAt(i).findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId }
    /** Which rows show the playing mark (loaded by Glide) instead of the plain play icon. */
    private fun marks(a: JzPlayerListActivity) = (0..2).map { icon(a, it, R.id.image_video_play) != R.drawable.icon_list_video_play }
    /**
     * The most recent object the server stored under that kind.
     */
    private fun last(kind: String) = server.list(kind).last().asJsonObject
    /**
     * Moves the main looper's clock, so the player's position and the screen's timers advance by
     * these seconds without real waiting.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The surface arrives (Robolectric draws none): the media interface prepares the lesson, which plays from the given second. */
    private fun play(a: JzPlayerListActivity, from: Long) {
        // The listener is called directly with a new SurfaceTexture; the wait compares whole
        // seconds, so a saved 5000 ms matches from = 5.
        JZMediaManager.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 16, 9)
        waitUntil("playing from $from s") { player(a).currentState == Jzvd.CURRENT_STATE_PLAYING && player(a).currentPositionWhenPlaying / 1000 == from }
    }

    @Test
    fun listsPlaysSwitchesBookmarksAsksSurveyAndReports() {
        val a = start(12)
        // The popup shown on opening; its confirm button starts SurveyActivity, which the test
        // then builds from the recorded intent.
        val qa = shadowOf(App.instance).latestPopupWindow
        qa.contentView.findViewById<View>(R.id.btn_sure).performClick()
        val survey = Robolectric.buildActivity(SurveyActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        waitUntil("the survey") { survey.findViewById<TextView>(R.id.tv_survey_question).text == "本讲内容是否清楚？" }
        // Rows are lessons 11, 12 and 13: row 0 shows its saved 150 of 600 s as 25.00%, and row 1,
        // the lesson being played, carries the mark.
        assertEquals(listOf("看至25.00%", "", ""), (0..2).map { status(a, it) })
        assertEquals(listOf(false, true, false), marks(a))

        play(a, 5)
        idle(10)
        // After 10 s of playback from second 5, switching to row 0 reports lesson 12 at 5 + 10 =
        // 15 s with type 2 and records lesson 11 as the user's current lesson.
        rows(a).getChildAt(0).performClick()
        waitUntil("the switch") { server.list("lesperiodUsers").size() == 1 && server.list("lesperiodRecords").size() == 2 }
        assertEquals("12 15 2", last("lesperiodRecords").let { "${it["lesperiodId"].asString} ${it["record"].asString} ${it["type"].asString}" })
        assertEquals("11", last("lesperiodUsers")["corsLesperiodId"].asString)
        // Lesson 11 resumes from its saved 150 s.
        play(a, 150)
        assertEquals("http://127.0.0.1:8089/files/lesson11.mp4", JZMediaManager.getCurrentUrl())
        waitUntil("the new mark") { marks(a) == listOf(true, false, false) }

        a.findViewById<View>(R.id.tv_book_mark).performClick()
        val book = shadowOf(App.instance).latestPopupWindow.contentView
        // A name of only spaces is refused with a toast and nothing is sent.
        book.findViewById<EditText>(R.id.et_book_mark).setText("  ")
        book.findViewById<View>(R.id.btn_sure).performClick()
        assertEquals("请输入书签名称", ShadowToast.getTextOfLatestToast())
        book.findViewById<EditText>(R.id.et_book_mark).setText("合同要点")
        book.findViewById<View>(R.id.btn_sure).performClick()
        waitUntil("the bookmark") { server.list("courseTags").size() == 1 }
        assertEquals("合同要点 11", last("courseTags").let { "${it["tagName"].asString} ${it["videoId"].asString}" })

        a.findViewById<View>(R.id.tv_down_load).performClick()
        // The download sheet is a fragment tagged downCourse whose root view is the list; its row
        // 2 is lesson 13, which becomes a DownloadManager request for that file's URL.
        waitUntil("the download sheet") { (a.supportFragmentManager.findFragmentByTag("downCourse")?.view as RecyclerView?)?.childCount == 3 }
        (a.supportFragmentManager.findFragmentByTag("downCourse")!!.view as RecyclerView).getChildAt(2).performClick()
        val request = shadowOf(a.getSystemService(DownloadManager::class.java)).getRequest(0)
        assertEquals("http://127.0.0.1:8089/files/lesson13.mp4", shadowOf(request).uri.toString())
        assertEquals("已加入下载：第三讲 进度控制", ShadowToast.getTextOfLatestToast())

        idle(5)
        // Leaving sends three reports: lesson 11 at 150 + 5 = 155 s, the total played time and a
        // course tag log.
        player(a).backButton.performClick()
        waitUntil("the reports") { server.list("classTimes").size() == 1 && server.list("lesperiodRecords").size() == 3 && server.list("courseTagLogs").size() == 1 }
        assertEquals("11 155 2", last("lesperiodRecords").let { "${it["lesperiodId"].asString} ${it["record"].asString} ${it["type"].asString}" })
        // played 10 s of lesson 12 and 5 s of lesson 11
        assertEquals("15", last("classTimes")["len"].asString)
        assertTrue(a.isFinishing)
    }

    @Test
    fun aLessonNotInTheListOrAFailedSurveyKeepsThePlayerUp() {
        // Lesson 99 is not among the rows, so none is marked until one is clicked.
        val a = start(99)
        assertEquals(listOf(false, false, false), marks(a))
        rows(a).getChildAt(0).performClick()
        waitUntil("the switch") { server.list("lesperiodUsers").size() == 1 && marks(a) == listOf(true, false, false) }

        // a server answering every call with an HTTP error
        server.stop()
        val answered = AtomicInteger()
        // Binds the course API port so the rebuilt screen reaches this server; each request gets
        // status 500 with no body, and answered counts them.
        val broken = HttpServer.create(InetSocketAddress("127.0.0.1", CourseApiServer.PORT), 0)
        broken.createContext("/") { it.sendResponseHeaders(500, -1); it.close(); answered.incrementAndGet() }
        broken.start()
        try {
            val b = Robolectric.buildActivity(JzPlayerListActivity::class.java, a.intent).setup().get()
            // The screen makes two requests on opening and shows the failure toast once they have
            // failed.
            waitUntil("both answers") { answered.get() == 2 && ShadowToast.getTextOfLatestToast() == "获取失败" }
            // Gives late callbacks time to land before checking that the screen neither closed nor
            // opened its popup.
            Thread.sleep(200)
            idle(1)
            assertTrue(!b.isFinishing && shadowOf(App.instance).latestPopupWindow == null)
        } finally {
            broken.stop(0)
            // Restarted so the following tearDown has a running server to stop.
            server = startServer()
        }
    }

    @Test
    fun rowStatusFollowsRecordAndItsType() {
        // Stored before the screen opens: lesson 12 at 0 s and lesson 13 at 900 s, both of type 1.
        for ((lesson, record, type) in listOf(Triple("12", "0", "1"), Triple("13", "900", "1"))) {
            val r = JsonObject()
            r.addProperty("userId", "u1"); r.addProperty("lesperiodId", lesson); r.addProperty("record", record); r.addProperty("type", type)
            server.list("lesperiodRecords").add(r)
        }
        val a = start(11)
        // 150 of 600 s; 0 s; 900 of 900 s
        assertEquals(listOf("看至25.00%", "", ""), (0..2).map { status(a, it) })
        // Lesson 11, shown with a percentage, keeps the grey sign; the two lessons with type 1
        // records show blue and no status text.
        assertEquals(listOf(R.drawable.icon_video_sign_grey, R.drawable.icon_video_sign_blue, R.drawable.icon_video_sign_blue),
                (0..2).map { icon(a, it, R.id.image_video_sign) })
    }

    @Test
    fun playedTimeFollowsTheSpeedLabel() {
        val a = start(11)
        play(a, 5)
        val speed = player(a).tv_speed
        // The first click shows 1.5x and the second 1x; the reported played time is scaled by the
        // label in force.
        speed.performClick()
        assertEquals("1.5x", speed.text)
        idle(10)
        speed.performClick()
        assertEquals("1x", speed.text)
        idle(4)
        player(a).backButton.performClick()
        // 10 s at 1.5x and 4 s at 1x
        waitUntil("the played time") { server.list("classTimes").size() == 1 }
        // 10 × 1.5 + 4 × 1 = 15 + 4 = 19 s.
        assertEquals("19", last("classTimes")["len"].asString)
    }

    @Test
    fun aRejectedTokenStopsTheMinuteReport() {
        val a = start(11)
        play(a, 5)
        // Sixty seconds of looper time trigger one played-time report.
        idle(60)
        waitUntil("the first minute") { server.list("classTimes").size() == 1 }
        val user = server.list("users")[0].asJsonObject
        // The server rejects the token of a user flagged deleted.
        user.addProperty("deleted", true)
        idle(60)
        // the second minute is answered 401; then the user is valid again
        val t = System.currentTimeMillis() + 1000
        // The request runs on another thread, so a real second is let pass while the looper keeps
        // being idled.
        waitUntil("the 401 answer") { System.currentTimeMillis() > t }
        user.remove("deleted")
        idle(60)
        val t2 = System.currentTimeMillis() + 1000
        waitUntil("no third report") { System.currentTimeMillis() > t2 }
        // Only the first report arrived: after the rejected one the screen sent no more, even once
        // the user was valid again.
        assertEquals(1, server.list("classTimes").size())
    }
}
