/*
 * Plays one lesson video, lists the other lessons of its chapter, and reports viewing progress and
 * watch time to the server. Lesson data arrives through the launching intent; the intent's play
 * path, title and resume point start playback, and the chapter list is fetched, with the matching
 * row marked. When the intent's type is not zero, a one-second tick adds speed-scaled play time
 * and a one-minute task sends that total and resets it. On pause, lesson switch, completion and
 * exit, the current position is posted both to the server and on the EventBus. The exit path sends
 * a last report and stops both timers before the players are released.
 */
package com.veldaren.ydwapp.activitys

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView

import cn.jzvd.JZMediaManager
import cn.jzvd.JZUserAction
import cn.jzvd.JZUserActionStd
import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import com.veldaren.ydwapp.App
import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.adapter.baseAdapter.BaseRecyclerAdapter
import com.veldaren.ydwapp.adapter.baseAdapter.SmartViewHolder
import com.veldaren.ydwapp.bean.CourseLessonBean
import com.veldaren.ydwapp.bean.RespStateBean
import com.veldaren.ydwapp.bean.RespSurveyBean
import com.veldaren.ydwapp.event.MyCourseRefreshEvent
import com.veldaren.ydwapp.event.VideoPostitonEvent
import com.veldaren.ydwapp.fragments.BottomDownLoadDialogFragment
import com.veldaren.ydwapp.live.view.CustomWaitDialog
import com.veldaren.ydwapp.utils.ToastUtil
import com.veldaren.ydwapp.utils.ToolUtils
import com.veldaren.ydwapp.utils.httpUtils.HttpUtils
import com.veldaren.ydwapp.views.ChooseBookMarkWindow
import com.veldaren.ydwapp.views.ChooseQaWindow
import com.veldaren.ydwapp.views.JZMediaIjkplayer

import java.math.BigDecimal
import java.text.DecimalFormat

import kotlinx.android.synthetic.main.activity_jz_player_list.*

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JzPlayerListActivity : BaseActivity(), AdapterView.OnItemClickListener {

  /**
   * Runs the one-minute watch-time report; its callbacks are removed when the server answers 401
   * or 403, or when the player is finished.
   */
  private var handler: Handler? = Handler()

  /**
   * Id of the lesson now playing; it is sent as the lesson id in every progress report and changes
   * when another row is chosen.
   */
  private var courseId: Int = 0
  private var classId: String = ""
  private var startTime: String = ""
  private var source: String = ""
  private var titles: String = ""
  private var chaptersId: String = ""
  /**
   * Course id string sent with bookmarks, separate from courseId, which holds the lesson id.
   */
  private var courseIds: String = ""
  private var courseName: String = ""


  /**
   * Resume position in milliseconds, handed to the player as its seek-in-advance point.
   */
  private var duration: Long = 0
  private var adapter: BaseRecyclerAdapter<CourseLessonBean.CourseLessonList.RowsBean>? = null
  private val list = ArrayList<CourseLessonBean.CourseLessonList.RowsBean>()
  /**
   * Index of the highlighted row in list; -1 means no row is selected, which getOrNull turns into
   * a no-op.
   */
  private var mCurrentPos = -1

  private var runnable: Runnable? = null
  /**
   * Read from the intent; any value other than 0 turns on watch-time counting and reporting, and
   * the default is 0.
   */
  private var type = 0
  private var qaPopWindow: ChooseQaWindow? = null
  private var hasSurvey = false
  private val timerHandler = Handler()
  private var timerRunnable: Runnable? = null
  /**
   * Milliseconds of playback, scaled by speed, gathered since the last one-minute report.
   */
  private var playTime: Long = 0
  private var popBook: ChooseBookMarkWindow? = null
  private var customeDialog: CustomWaitDialog? = null
  /**
   * Set on auto-completion so that a later lesson switch or exit does not also send the
   * interrupted ("2") record; changePlayLocalSource clears it again.
   */
  private var isPlayend = false  //是否播放完毕

  override fun getContentView(): Int {
    return R.layout.activity_jz_player_list
  }

  override fun initImmersionBar() {
    super.initImmersionBar()
    mImmersionBar?.statusBarDarkFont(true)?.statusBarColor(R.color.color_ff4e00)?.init()
  }

  override fun initView() {
    customeDialog = CustomWaitDialog(this, false)
    if (intent.hasExtra("type")) {
      type = intent.getIntExtra("type", 0)
      courseId = intent.getIntExtra("courseId", 0)
      classId = intent.getStringExtra("classId")
      chaptersId = intent.getStringExtra("chaptersId")
      source = intent.getStringExtra("play_path")
      courseIds = intent.getStringExtra("courseIds")
      duration = intent.getLongExtra("record", 0)
      titles = intent.getStringExtra("title")
      courseName = intent.getStringExtra("courseName")
      startTime = ToolUtils.getTodayDateTime()
      // Both timers start only for a non-zero type; otherwise timerRunnable stays null and
      // finishPlayer sends no reports.
      if (type != 0) {
        initTimer()
        timerHandler.postDelayed(timerRunnable, 1000)
        handler?.postDelayed(runnable, 1000 * 60)
      }
    }
    video_player_lesson.widthRatio = 16
    video_player_lesson.heightRatio = 9
    // These orientation settings are static on Jzvd, so they hold for every player; onPause
    // switches the full-screen one to SENSOR.
    Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    video_player_lesson.thumbImageView.scaleType = ImageView.ScaleType.FIT_XY;
    Jzvd.setMediaInterface(JZMediaIjkplayer())
    Jzvd.setJzUserAction(MyUserActionStd())
    // Playback starts from the intent's path, title and resume point before the chapter list has
    // loaded.
    changePlayLocalSource(source, titles, duration)
    getVideoData()
    rv_lessonVideo.layoutManager = LinearLayoutManager(this)
    adapter = object : BaseRecyclerAdapter<CourseLessonBean.CourseLessonList.RowsBean>(list, R.layout.item_list_video, this) {
      override fun onBindViewHolder(holder: SmartViewHolder?, model: CourseLessonBean.CourseLessonList.RowsBean?, position: Int) {

        if (model?.isChoose == true) {
          Glide.with(this@JzPlayerListActivity).load(R.mipmap.icon_video_play_li).into(holder?.findViewById<View>(R.id.image_video_play) as ImageView)
        } else {
          holder?.image(R.id.image_video_play, R.drawable.icon_list_video_play)
        }
        holder?.text(R.id.tv_name, model?.title ?: "")
        if (!TextUtils.isEmpty(model?.record)) {
          // record is in seconds and duration in minutes, so the label appears only while watched
          // time is less than the full length.
          if (model?.record!!.toDouble() < model.duration * 60) {
            val min = BigDecimal(model.duration).multiply(BigDecimal(60)).toInt()
            // Worked example: duration 10 and record "300" give min = 600 and proper = 0.5, shown
            // as 50.00%; a ratio of 0 or above 1 leaves the label empty.
            val proper = BigDecimal(model.record).divide(BigDecimal(min), 4, BigDecimal.ROUND_HALF_UP).toDouble()
            if (proper == 0.0) {
              holder?.text(R.id.tv_video_status, "")
            } else if (proper > 1) {
              holder?.text(R.id.tv_video_status, "")
            } else {
              val format = DecimalFormat("0.00")
              val p = format.format(BigDecimal(proper).multiply(BigDecimal(100)).toDouble())
              holder?.text(R.id.tv_video_status, "看至" + p + "%")
            }
          } else {
            holder?.text(R.id.tv_video_status, "")
          }
        } else {
          holder?.text(R.id.tv_video_status, "")
        }
        when {
          model?.recordType == "1" -> {
            holder?.image(R.id.image_video_sign, R.drawable.icon_video_sign_blue)
          }
          model?.recordType == "2" -> {
            holder?.image(R.id.image_video_sign, R.drawable.icon_video_sign_grey)
          }
        }
      }
    }
    rv_lessonVideo.adapter = adapter
    tv_book_mark.setOnClickListener(this)
    tv_down_load.setOnClickListener(this)
  }

  /**
   * The back button finishes the player before the activity closes, so onDestroy's second
   * finishPlayer call finds timerRunnable null and sends no reports again.
   */
  override fun initListener() {
    video_player_lesson.backButton.setOnClickListener {
      finishPlayer()
      this@JzPlayerListActivity.finish()
    }
    // Each layout change of the full-screen button sets the window to full screen.
    video_player_lesson.fullscreenButton.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
      window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

  }

  /**
   * Asks whether this lesson has a survey; a response code of 1 opens the survey prompt, and
   * failures are ignored.
   */
  override fun initData() {
    val params = HashMap<String, String>()
    params["courselesId"] = "$courseId"
    HttpUtils
            .getApiManager()
            .getSurveyByCourselesId(params)
            .enqueue(object : Callback<RespSurveyBean> {
              override fun onResponse(call: Call<RespSurveyBean>, response: Response<RespSurveyBean>) {
                if (this@JzPlayerListActivity.isFinishing) return
                if (response.body()?.code == 1) {
                  hasSurvey = true
                  qaPop()
                }
              }

              override fun onFailure(call: Call<RespSurveyBean>, t: Throwable) {
                if (this@JzPlayerListActivity.isFinishing) return
              }
            })
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.tv_book_mark -> {
        showBook()
      }
      R.id.tv_down_load -> {
        val downFragment = BottomDownLoadDialogFragment()
        val bundle = Bundle()
        bundle.putString("chaptersId", chaptersId)
        bundle.putString("classId", classId)
        bundle.putString("classUrl", "")
        bundle.putString("classTitle", courseName)
        downFragment.arguments = bundle
        downFragment.show(supportFragmentManager, "downCourse")
      }
    }
  }

  /**
   * The minute task and the one-second tick work as a pair: the tick adds to playTime and the task
   * drains it. Example: with the speed label "1.5x", each second of playback adds 1500 ms.
   */
  private fun initTimer() {
    runnable = Runnable {
      putData(playTime)
      playTime = 0
      // The minute task reschedules itself, so it keeps running until removeCallbacks is called.
      handler?.postDelayed(runnable, 1000 * 60)
    }
    if (timerRunnable == null) {
      timerRunnable = Runnable {
        // When the media manager is null the tick does not repost itself, so counting stops.
        if (JZMediaManager.jzMediaManager != null) {
          if (JZMediaManager.isPlaying()) {
            playTime += (video_player_lesson.tv_speed.text.toString().replace("x", "").toFloat() * 1000).toLong()
          }
          timerHandler.postDelayed(timerRunnable, 1000)
        }
      }
    }
  }

  /**
   * The confirm button opens SurveyActivity with the lesson id as a string and clears hasSurvey;
   * cancel only closes the window.
   */
  private fun qaPop() {
    qaPopWindow = ChooseQaWindow(this, View.OnClickListener {
      when (it.id) {
        com.sobot.chat.R.id.btn_cancel -> {
          qaPopWindow?.dismiss()
        }
        R.id.btn_sure -> {
          startActivity(Intent(this, SurveyActivity::class.java).putExtra("courseId", courseId.toString()))
          hasSurvey = false
          qaPopWindow?.dismiss()
        }
      }
    })
    qaPopWindow?.showAtLocation(jz_play, Gravity.CENTER, 0, 0)
  }

  private fun changePlayLocalSource(url: String, title: String, time: Long) {
    isPlayend = false
    video_player_lesson.setUp(url, title, Jzvd.SCREEN_WINDOW_NORMAL)
    Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
    // The seek target must be set after setUp and before startVideo, so that playback begins at
    // the resume point.
    video_player_lesson.seekToInAdvance = time
    video_player_lesson.startVideo()
    video_player_lesson.backButton.visibility = View.VISIBLE
    video_player_lesson.replayTextView.setMaxLines(1)
  }

  /**
   * Fetches every lesson in the chapter. It runs at start-up and again after each switch, so the
   * progress labels show the latest server records.
   */
  private fun getVideoData() {
    val body = HttpUtils.getBody(mutableMapOf("chaptersId" to chaptersId))
    HttpUtils.getApiManager().getAllCorsByChaptersId(body).enqueue(object : Callback<CourseLessonBean.CourseLessonList> {
      override fun onFailure(call: Call<CourseLessonBean.CourseLessonList>?, t: Throwable?) {
        ToastUtil.showShort(this@JzPlayerListActivity, "获取失败")
      }

      override fun onResponse(call: Call<CourseLessonBean.CourseLessonList>?,
                              response: Response<CourseLessonBean.CourseLessonList>?) {
        val body = response?.body()
        if (body != null && body.code == 1) {
          success(body.rows)
        } else {
          ToastUtil.showShort(this@JzPlayerListActivity, "获取失败")
        }
      }
    })
  }

  /**
   * The selected row is found by comparing ids with courseId. If no id matches, mCurrentPos keeps
   * its earlier value.
   */
  private fun success(data: List<CourseLessonBean.CourseLessonList.RowsBean>) {
    list.clear()
    if (data.isNotEmpty()) {
      list.addAll(data)
      list.forEachIndexed { index, rowsBean ->
        if (courseId == rowsBean.id) {
          mCurrentPos = index
        }
      }
      list.getOrNull(mCurrentPos)?.isChoose = true
      adapter?.refresh(list)
    }
  }

  /**
   * Choosing the row that is already playing does nothing.
   */
  override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    if (mCurrentPos == position) {
      return
    }
    // The record for the old lesson is sent first, because putTimeData reads courseId and the
    // player position, and both change below.
    if (!isPlayend) {
      putTimeData("2")
    }
    list.getOrNull(mCurrentPos)?.isChoose = false
    list[position].isChoose = true
    source = list[position].videoUrl
    titles = list[position].title
    courseId = list[position].id
    // Here the row's record is taken as seconds and turned into milliseconds, e.g. "120.5" becomes
    // 120500.
    duration = if (TextUtils.isEmpty(list[position].record)) 0 else (list[position].record.toDouble() * 1000).toLong()
    // Registers the new lesson with the server; any response, even an error body, posts
    // MyCourseRefreshEvent, while a failure does nothing.
    insertCorsLesperiodUser(courseId.toString())
    changePlayLocalSource(source, titles, duration)
    getVideoData()
    mCurrentPos = position
  }

  private fun insertCorsLesperiodUser(corsLesperiodId: String) {
    val body = HttpUtils.getBody(mutableMapOf("corsLesperiodId" to corsLesperiodId, "type" to "2"))
    HttpUtils.getApiManager().insertCorsLesperiodUser(body).enqueue(object : Callback<RespStateBean> {
      override fun onFailure(call: Call<RespStateBean>?, t: Throwable?) {

      }

      override fun onResponse(call: Call<RespStateBean>?, response: Response<RespStateBean>?) {
        EventBus.getDefault().post(MyCourseRefreshEvent())
      }
    })
  }

  /**
   * inputStr is captured by the watcher and read by the confirm button, so the text saved is the
   * last text typed. Blank or whitespace-only names are refused with a toast.
   */
  private fun showBook() {
    var inputStr = ""
    popBook = ChooseBookMarkWindow(this, object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        inputStr = s.toString()
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        inputStr = s.toString()
      }
    }, View.OnClickListener {
      when (it.id) {
        com.sobot.chat.R.id.btn_cancel -> {
          popBook?.dismiss()
        }
        R.id.btn_sure -> {
          if (TextUtils.isEmpty(inputStr.trim())) {
            ToastUtil.showShort(this@JzPlayerListActivity, "请输入书签名称")
            return@OnClickListener
          }
          saveCourseTag(inputStr)
          popBook?.dismiss()
        }
      }
    })

    popBook?.showAtLocation(jz_play, Gravity.CENTER, 0, 0)
  }

  /**
   * Saves a bookmark at the current position, sent in whole seconds (95400 ms becomes "95"). The
   * wait dialog is dismissed in both callbacks.
   */
  private fun saveCourseTag(tagName: String) {
    customeDialog?.show()
    val currentPositionWhenPlaying = video_player_lesson?.currentPositionWhenPlaying!!

    val map = mutableMapOf("chapterId" to chaptersId,
            "classId" to classId,
            "courseId" to courseIds,
            "courseName" to courseName,
            "periodsName" to titles,
            "tagName" to tagName,
            "videoDuration" to "${currentPositionWhenPlaying / 1000}",
            "videoId" to courseId.toString(),
            "videoUrl" to source)

    HttpUtils.getApiManager().saveCourseTag(map).enqueue(object : Callback<RespStateBean> {
      override fun onFailure(call: Call<RespStateBean>?, t: Throwable?) {
        customeDialog?.dismiss()
        ToastUtil.showShort(this@JzPlayerListActivity, "书签保存失败")
      }

      override fun onResponse(call: Call<RespStateBean>?, response: Response<RespStateBean>?) {
        val body = response?.body()
        customeDialog?.dismiss()
        if (body != null && body.code == 1) {
          ToastUtil.showShort(this@JzPlayerListActivity, "书签保存成功")
        } else {
          // If there is no body, the toast is given a null message.
          ToastUtil.showShort(this@JzPlayerListActivity, body?.msg)
        }
      }
    })
  }

  /**
   * Sends the time gathered since the last report, in seconds, together with the start time taken
   * in initView; a zero total sends nothing.
   */
  private fun putData(time: Long) {
    if (time == 0L) {
      return
    }
    val map = HashMap<String, String>()
    map["token"] = App.instance.userInfo!!.token
    map["classId"] = "${classId}"
    map["courseLesperiodId"] = "$courseId"
    map["startTime"] = "${startTime}"
    map["len"] = "${time / 1000}"
    map["device"] = "1"
    HttpUtils
            .getApiManager()
            .countClassTime(map)
            .enqueue(object : Callback<RespStateBean> {
              override fun onResponse(call: Call<RespStateBean>, response: Response<RespStateBean>?) {
                if (this@JzPlayerListActivity.isFinishing) return

                if (response?.body() != null) {
                  val respStateBean = response.body()
                  // A 401 or 403 answer stops further minute reports; the one-second tick keeps
                  // counting.
                  if (respStateBean.code == 401 || respStateBean.code == 403) {
                    if (handler != null && runnable != null) {
                      handler?.removeCallbacks(runnable)
                    }
                  }
                }
              }

              override fun onFailure(call: Call<RespStateBean>, t: Throwable) {
                if (this@JzPlayerListActivity.isFinishing) return
              }
            })
  }

  /**
   * type "1" marks completion and "2" an interrupted session. A position of zero sends nothing,
   * and the position is also posted on the EventBus before the request goes out.
   */
  private fun putTimeData(type: String) {

    val currentPositionWhenPlaying = video_player_lesson?.currentPositionWhenPlaying
    if (currentPositionWhenPlaying == 0L) {
      return
    }
    EventBus.getDefault().post(VideoPostitonEvent(currentPositionWhenPlaying!! / 1000L))
    val map = HashMap<String, String>()
    map["token"] = App.instance.userInfo!!.token
    map["lesperiodId"] = "$courseId"
    map["record"] = "${currentPositionWhenPlaying / 1000}"
    map["type"] = type
    // The callback posts the position read above, because the player may have moved on or been
    // released by the time it runs.
    HttpUtils.getApiManager().saveLesperiodRecord(map).enqueue(object : Callback<RespStateBean> {
      override fun onFailure(call: Call<RespStateBean>, t: Throwable) {
        if (this@JzPlayerListActivity.isFinishing) {
          // The request map is logged only when the activity is finishing, and the token is
          // filtered out first.
          Logger.e(map.filterKeys { it != "token" }.toString())
          return
        }
      }

      override fun onResponse(call: Call<RespStateBean>, response: Response<RespStateBean>?) {
        if (this@JzPlayerListActivity.isFinishing) return
        EventBus.getDefault().post(VideoPostitonEvent(currentPositionWhenPlaying / 1000L))
        if (response?.body() != null) {
          val respStateBean = response.body()
          if (respStateBean.code == 401 || respStateBean.code == 403) {
            if (handler != null && runnable != null) {
              handler?.removeCallbacks(runnable)
            }
          }
        }
      }

    })
  }

  //点播添加标签日志
  private fun putTimeDataLog() {

    val currentPositionWhenPlaying = video_player_lesson?.currentPositionWhenPlaying
    if (currentPositionWhenPlaying == 0L) {
      return
    }
    EventBus.getDefault().post(VideoPostitonEvent(currentPositionWhenPlaying!! / 1000L))

    // Sends the same fields as a bookmark, but with an empty tag name and tagType "1", as a
    // viewing-log entry.
    val map = mutableMapOf("chapterId" to chaptersId,
            "classId" to classId,
            "courseId" to courseIds,
            "courseName" to courseName,
            "periodsName" to titles,
            "tagName" to "",
            "videoDuration" to "${currentPositionWhenPlaying / 1000}",
            "videoId" to courseId.toString(),
            "videoUrl" to source,
            "tagType"  to "1")

    HttpUtils.getApiManager().saveCourseTagLog(map).enqueue(object : Callback<RespStateBean> {
      override fun onFailure(call: Call<RespStateBean>, t: Throwable) {
        if (this@JzPlayerListActivity.isFinishing) {
          return
        }
      }

      override fun onResponse(call: Call<RespStateBean>, response: Response<RespStateBean>?) {
        if (this@JzPlayerListActivity.isFinishing) return
        EventBus.getDefault().post(VideoPostitonEvent(currentPositionWhenPlaying / 1000L))
        if (response?.body() != null) {
          val respStateBean = response.body()
          if (respStateBean.code == 401 || respStateBean.code == 403) {
            if (handler != null && runnable != null) {
              handler?.removeCallbacks(runnable)
            }
          }
        }
      }

    })
  }

  /**
   * If the back button already ran finishPlayer, this call only repeats the cleanup, since
   * timerRunnable is null.
   */
  override fun onDestroy() {
    super.onDestroy()
    finishPlayer()
    EventBus.getDefault().unregister(this)
  }

  override fun onBackPressed() {
    // When the player consumes the back press, the activity stays open and nothing is reported.
    if (Jzvd.backPress()) {
      return
    }
    finishPlayer()
    super.onBackPressed()
  }

  /**
   * The reports read the player position, so they are sent before Jzvd.releaseAllVideos.
   * timerRunnable acts as a guard, so the reports go out at most once per activity.
   */
  private fun finishPlayer() {
    if (timerRunnable != null) {
      putData(playTime)
      if (!isPlayend) {
        putTimeData("2")
      }
      putTimeDataLog()
    }
    playTime = 0
    if (timerRunnable != null) {
      timerHandler.removeCallbacks(timerRunnable)
      timerRunnable = null
    }

    // The minute task is removed here too, so no report can run after the player is gone.
    if (handler != null && runnable != null) {
      handler?.removeCallbacks(runnable)
    }

    Jzvd.releaseAllVideos()
    setResult(Activity.RESULT_OK)
  }

  override fun onPause() {
    super.onPause()
    // This sends an interrupted record even after completion, because isPlayend is not checked
    // here.
    putTimeData("2")
    Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
  }

  override fun onResume() {
    super.onResume()
  }

  /**
   * Reacts only to auto-completion: it sends the completed record and the log entry, then sets
   * isPlayend.
   */
  inner class MyUserActionStd : JZUserActionStd {
    override fun onEvent(type: Int, url: Any, screen: Int, vararg objects: Any) {
      when (type) {
        JZUserAction.ON_AUTO_COMPLETE -> {
          putTimeData("1")
          putTimeDataLog()
          isPlayend = true
        }
      }
    }
  }
}
