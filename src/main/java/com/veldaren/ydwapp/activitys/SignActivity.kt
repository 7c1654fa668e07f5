/*
 * Loads the contract template for the class in the classId extra just to show its name. The tap on
 * tv_sign then sends orderId, classId and contractUserId, all taken from the intent, to
 * signContract. Because the template only supplies the title, a failed load is ignored and signing
 * still works.
 */
package com.veldaren.ydwapp.activitys

import android.view.View
import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.bean.RespContractBean
import com.veldaren.ydwapp.bean.RespStateBean
import com.veldaren.ydwapp.event.SignCloseEvent
import com.veldaren.ydwapp.utils.httpUtils.HttpUtils
import kotlinx.android.synthetic.main.activity_sign.*
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Signs the contract of the order (orderId, classId, contractUserId): shows the contract's name,
 * and 签署 has the server store the signature, then posts SignCloseEvent and finishes.
 */
class SignActivity : BaseActivity() {

    override fun getContentView(): Int = R.layout.activity_sign

    override fun initView() {
        setTitle("签署合同")
        isVisibleBack(true)
    }

    override fun initListener() {
        tv_sign.setOnClickListener(this)
    }

    override fun initData() {
        HttpUtils.getApiManager().getContractTemplateByPrimaryKey(intent.getStringExtra("classId")).enqueue(object : Callback<RespContractBean> {
            override fun onFailure(call: Call<RespContractBean>?, t: Throwable?) {
            }

            override fun onResponse(call: Call<RespContractBean>?, response: Response<RespContractBean>?) {
                // A null body, template or cname leaves the layout's own title; a found name is
                // wrapped in 《》.
                response?.body()?.contractTemplate?.cname?.let { tv_sign_title.text = "《$it》" }
            }
        })
    }

    /**
     * tv_sign is the only registered view, so each click sends a new signing request.
     */
    override fun onClick(v: View?) {
        val map = mapOf("orderId" to intent.getStringExtra("orderId"), "classId" to intent.getStringExtra("classId"),
            "contractUserId" to intent.getStringExtra("contractUserId"))
        HttpUtils.getApiManager().signContract(map).enqueue(object : Callback<RespStateBean> {
            override fun onFailure(call: Call<RespStateBean>?, t: Throwable?) {
                toast("签署失败")
            }

            override fun onResponse(call: Call<RespStateBean>?, response: Response<RespStateBean>?) {
                // Only code 1 counts as signed; a missing body or any other code shows 签署失败 and
                // leaves the screen open to try again.
                if (response?.body()?.code == 1) {
                    // Posted before finish so other screens hear of the signing.
                    EventBus.getDefault().post(SignCloseEvent())
                    finish()
                } else {
                    toast("签署失败")
                }
            }
        })
    }
}
