/*
 * Shows the first account-deletion screen with a title and a grey back icon. A tap on the confirm
 * button opens AccountLogoutSureActivity. It keeps no state and loads no data.
 */
package com.veldaren.ydwapp.activitys

import android.content.Intent
import android.view.View

import com.veldaren.ydwapp.R

import kotlinx.android.synthetic.main.activity_account_logout.*

class AccountLogoutActivity : BaseActivity() {

    override fun initView() {
        setTitle("账号注销")
        isVisibleBack(true, R.drawable.icon_back_grey)
    }
    override fun initListener() {
        tv_sure.setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_sure -> {
                startActivity(Intent(this@AccountLogoutActivity,AccountLogoutSureActivity::class.java))
            }
        }
    }

    override fun getContentView(): Int = R.layout.activity_account_logout
    override fun initData() {
    }

}
