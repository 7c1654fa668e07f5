/*
 * Fetches the user's addresses from getAddrList and shows each one as name and phone above the
 * full address. The tapped one goes back to the caller as name, phone, address and id extras.
 */
package com.veldaren.ydwapp.activitys

import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.bean.RespDefaultAddressBean
import com.veldaren.ydwapp.utils.httpUtils.HttpUtils
import kotlinx.android.synthetic.main.activity_shipping_address.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 收货地址: the user's addresses; a tap returns the address as result 102.
 */
class ShippingAddressActivity : BaseActivity() {
    /**
     * Starts empty and is replaced as a whole on a good reply; click positions index into it
     * because the adapter is built from it in the same order.
     */
    private var list: List<RespDefaultAddressBean.AddressBean> = listOf()

    override fun getContentView(): Int {
        return R.layout.activity_shipping_address
    }

    override fun initView() {
        setTitle("收货地址")
        isVisibleBack(true)
    }

    override fun initListener() {
        lv_address.setOnItemClickListener { _, _, position, _ ->
            val item = list[position]
            // The address extra is the same combined string the row shows, not the raw provCity
            // and addressMsg.
            setResult(102, Intent().putExtra("name", item.name).putExtra("phone", item.phone)
                .putExtra("address", address(item)).putExtra("id", item.id))
            finish()
        }
    }

    override fun initData() {
        HttpUtils.apiManager.getAddrList().enqueue(object : Callback<RespDefaultAddressBean> {
            override fun onResponse(call: Call<RespDefaultAddressBean>?, response: Response<RespDefaultAddressBean>?) {
                val body = response?.body()
                // A closing screen, no body or a code other than 1 leaves the list empty and sets
                // no adapter.
                if (isFinishing || body == null || body.code != 1) return
                list = body.list
                lv_address.adapter = ArrayAdapter(this@ShippingAddressActivity, android.R.layout.simple_list_item_1,
                    list.map { "${it.name}  ${it.phone}\n${address(it)}" })
            }

            override fun onFailure(call: Call<RespDefaultAddressBean>?, t: Throwable?) {
                toast("网络已断开连接")
            }
        })
    }

    //省市去掉分隔符再接详细地址
    private fun address(item: RespDefaultAddressBean.AddressBean): String {
        // For example, provCity "广东|深圳" with addressMsg "中山路1号" gives "广东深圳中山路1号"; a null provCity
        // adds nothing.
        return (item.provCity ?: "").replace("|", "").replace(",", "") + item.addressMsg
    }

    override fun onClick(v: View?) {
    }
}
