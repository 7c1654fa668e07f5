/*
 * Lets the user confirm an exam type; tv_exam_sure opens the main screen and closes this one.
 */
package com.veldaren.ydwapp.activitys

import android.content.Intent
import android.view.View

import com.veldaren.ydwapp.MainActivity
import com.veldaren.ydwapp.R

import kotlinx.android.synthetic.main.activity_exam_type.*

class ExamTypeActivity : BaseActivity() {

    override fun getContentView(): Int = R.layout.activity_exam_type

    override fun initView() {
        setTitle("选择考试类型")
    }

    override fun initListener() {
        tv_exam_sure.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_exam_sure -> {
                startActivity(Intent(this, MainActivity::class.java))
                // finish removes this screen from the back stack, so pressing back in MainActivity
                // does not come back here.
                finish()
            }
        }
    }
}
