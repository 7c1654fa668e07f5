/*
 * The main screen shows one of two panels, ll_home or ll_mine, and sets the shared title to match.
 * A panel is chosen by the two tabs or by a MainCheckItemEvent posted on EventBus from another
 * screen. The screen registers with EventBus in initView and unregisters in onDestroy, so such
 * events reach it only while it exists.
 */
package com.veldaren.ydwapp

import android.content.Intent
import android.view.View

import com.veldaren.ydwapp.activitys.AboutActivity
import com.veldaren.ydwapp.activitys.AccountLogoutActivity
import com.veldaren.ydwapp.activitys.BaseActivity
import com.veldaren.ydwapp.event.MainCheckItemEvent

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页. Item 0 is 首页 and item 1 is 我的, which leads to 关于我们 and 账号注销.
 */
class MainActivity : BaseActivity() {

    override fun getContentView(): Int = R.layout.activity_main

    override fun initView() {
        // Registered before the first checkItem, and only once, because BaseActivity runs initView
        // once per onCreate.
        EventBus.getDefault().register(this)
        checkItem(0)
    }

    override fun initListener() {
        tv_tab_home.setOnClickListener(this)
        tv_tab_mine.setOnClickListener(this)
        tv_about.setOnClickListener(this)
        tv_account_logout.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_tab_home -> checkItem(0)
            R.id.tv_tab_mine -> checkItem(1)
            R.id.tv_about -> startActivity(Intent(this, AboutActivity::class.java))
            R.id.tv_account_logout -> startActivity(Intent(this, AccountLogoutActivity::class.java))
        }
    }

    private fun checkItem(item: Int) {
        // Any item other than 0 gets the 我的 title, but ll_mine shows only for exactly 1, so item 2
        // would show that title with both panels hidden.
        setTitle(if (item == 0) "首页" else "我的")
        ll_home.visibility = if (item == 0) View.VISIBLE else View.GONE
        ll_mine.visibility = if (item == 1) View.VISIBLE else View.GONE
    }

    /**
     * MAIN delivers on the UI thread, so checkItem can touch views even when the event is posted
     * from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainCheckItemEvent(event: MainCheckItemEvent) {
        checkItem(event.item)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches a screen being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
