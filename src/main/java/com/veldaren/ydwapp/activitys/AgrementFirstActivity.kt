/*
 * Shows the agreement screen that leads to ExamTypeActivity. Two fixed character ranges of the
 * agreement string become clickable spans. The agree button requests camera, phone state, storage
 * and audio permissions. Both the granted and the denied callbacks open ExamTypeActivity and
 * finish this screen, so the user moves on either way.
 */
package com.veldaren.ydwapp.activitys

import android.Manifest
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View

import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.utils.MPermissionUtils
import com.veldaren.ydwapp.views.MyClickText

import kotlinx.android.synthetic.main.activity_agrement_first.*

class AgrementFirstActivity : BaseActivity() {
    override fun initView() {
        val agreeInfo = SpannableString(resources.getString(R.string.permisstion_agreement))
        // The offsets 58–68 and 69–79 are fixed character indexes into the string resource, so
        // they must change whenever that text changes. The two MyClickText instances get 0 and 1
        // respectively.
        agreeInfo.setSpan(MyClickText(this@AgrementFirstActivity, 0), 58, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreeInfo.setSpan(MyClickText(this@AgrementFirstActivity, 1), 69, 79, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        text_agreement.text = agreeInfo
        // Without LinkMovementMethod, the spans would receive no clicks.
        text_agreement.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initListener() {
        tv_agreement_click.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_agreement_click -> {
                MPermissionUtils.requestPermissionsResult(this@AgrementFirstActivity, 5,
                        arrayOf(Manifest.permission.CAMERA,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO),
                        object : MPermissionUtils.OnPermissionListener {
                            override fun onPermissionGranted() {
                                startActivity(Intent(this@AgrementFirstActivity, ExamTypeActivity::class.java))
                                finish()
                            }

                            override fun onPermissionDenied() {
                                startActivity(Intent(this@AgrementFirstActivity, ExamTypeActivity::class.java))
                                finish()
                            }
                        })
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are passed on to MPermissionUtils so that the listener given for request code 5
        // can be called.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun getContentView(): Int = R.layout.activity_agrement_first

    override fun initData() {
    }
}
