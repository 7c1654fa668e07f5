/*
 * Collects a receiver's name, phone and detailed address and sends them to saveAddress. On success
 * it posts a CloseAddressEvent holding those three values plus the id the server gave the new
 * address, then closes. Any other reply shows 保存失败 and the screen stays open.
 */
package com.veldaren.ydwapp.activitys

import android.view.View
import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.bean.RespDefaultAddressBean
import com.veldaren.ydwapp.event.CloseAddressEvent
import com.veldaren.ydwapp.utils.httpUtils.HttpUtils
import kotlinx.android.synthetic.main.activity_increase_address.*
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 新增收货地址: saves the address and posts it as CloseAddressEvent.
 */
class IncreaseAddressActivity : BaseActivity() {

    override fun getContentView(): Int {
        return R.layout.activity_increase_address
    }

    override fun initView() {
        setTitle("新增收货地址")
        isVisibleBack(true)
    }

    override fun initListener() {
        tv_save.setOnClickListener(this)
    }

    override fun initData() {
    }

    /**
     * tv_save is the only view registered, so every click here is a save attempt.
     */
    override fun onClick(v: View?) {
        // Inputs are trimmed, so a field of only spaces counts as empty.
        val name = et_name.text.toString().trim()
        val phone = et_phone.text.toString().trim()
        val address = et_address.text.toString().trim()
        // Checked in order: only the first empty field is reported, and save runs only when all
        // three are filled.
        when {
            name.isEmpty() -> toast("请输入收货人")
            phone.isEmpty() -> toast("请输入手机号")
            address.isEmpty() -> toast("请输入详细地址")
            else -> save(name, phone, address)
        }
    }

    private fun save(name: String, phone: String, address: String) {
        val map = mapOf("name" to name, "phone" to phone, "addressMsg" to address)
        HttpUtils.apiManager.saveAddress(map).enqueue(object : Callback<RespDefaultAddressBean> {
            override fun onResponse(call: Call<RespDefaultAddressBean>?, response: Response<RespDefaultAddressBean>?) {
                val body = response?.body()
                // A screen that is already closing gets neither the event nor the toast.
                if (isFinishing) return
                if (body != null && body.code == 1) {
                    // The event carries the local trimmed inputs rather than values echoed by the
                    // server; only the id comes from obj.
                    EventBus.getDefault().post(CloseAddressEvent(name, phone, address, body.obj.id))
                    finish()
                } else {
                    toast("保存失败")
                }
            }

            override fun onFailure(call: Call<RespDefaultAddressBean>?, t: Throwable?) {
                toast("网络已断开连接")
            }
        })
    }
}
