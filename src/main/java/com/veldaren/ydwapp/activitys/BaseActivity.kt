/*
 * Base class for the app's screens. It builds the shared frame from activity_base, puts the
 * subclass layout into fl_base_content, and registers the screen with AppManager for its whole
 * lifetime. It then hands over to the subclass hooks. It also gives screens helpers for the title,
 * the back icon and short toasts.
 */
package com.veldaren.ydwapp.activitys

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.gyf.barlibrary.ImmersionBar
import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.utils.AppManager
import com.veldaren.ydwapp.utils.ToastUtil

/**
 * Every screen: a title bar with a back icon that finishes, and the screen's own layout below it.
 * onCreate runs initImmersionBar, initView, initListener and initData in that order.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {
    protected var mImmersionBar: ImmersionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // inflate with a root attaches the subclass layout to the frame, so subclass views exist
        // only from here on; getContentView is called before any other subclass hook.
        layoutInflater.inflate(getContentView(), findViewById<FrameLayout>(R.id.fl_base_content))
        findViewById<View>(R.id.iv_base_back).setOnClickListener { finish() }
        // Paired with removeActivity in onDestroy.
        AppManager.getInstance().addActivity(this)
        initImmersionBar()
        initView()
        initListener()
        initData()
    }

    /**
     * open so a screen can set up the status bar differently; the instance is kept so that
     * onDestroy can destroy it.
     */
    open fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.init()
    }

    abstract fun getContentView(): Int
    abstract fun initView()
    abstract fun initListener()
    abstract fun initData()

    /**
     * Writes tv_base_title in the shared frame; for a String argument Kotlin picks this overload
     * over Activity.setTitle(CharSequence).
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_base_title).text = title
    }

    /**
     * The icon is set even when it is being hidden; callers that pass only visible get
     * icon_back_grey.
     */
    fun isVisibleBack(visible: Boolean, resId: Int = R.drawable.icon_back_grey) {
        val back = findViewById<ImageView>(R.id.iv_base_back)
        back.setImageResource(resId)
        back.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun toast(msg: String) {
        ToastUtil.showShort(this, msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A subclass whose initImmersionBar leaves mImmersionBar null skips this call.
        mImmersionBar?.destroy()
        AppManager.getInstance().removeActivity(this)
    }
}
