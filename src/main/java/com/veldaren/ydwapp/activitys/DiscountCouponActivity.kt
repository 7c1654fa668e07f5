/*
 * Lists the vouchers usable for the course in the courseId extra, fetched with type 1, as a
 * single-choice list. It preselects the entry whose id equals the couponDetailsId extra. The list
 * always starts with a blank ListBean, so positions in the ListView and in items match one to one.
 */
package com.veldaren.ydwapp.activitys

import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.bean.RespCouponBean
import com.veldaren.ydwapp.utils.httpUtils.HttpUtils
import kotlinx.android.synthetic.main.activity_discount_coupon.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 选择优惠券: 不使用优惠券 first, then the course's usable vouchers; the chosen one is marked.
 * A tap returns it as result 104 ("coupon").
 */
class DiscountCouponActivity : BaseActivity() {
    private val items = mutableListOf(RespCouponBean.ListBean())//不使用优惠券: voucher is null

    override fun getContentView(): Int {
        return R.layout.activity_discount_coupon
    }

    override fun initView() {
        setTitle("选择优惠券")
        isVisibleBack(true)
    }

    override fun initListener() {
        // position indexes items directly because the adapter is built from items in the same
        // order; ListBean is Serializable, which lets putExtra carry it.
        lv_coupon.setOnItemClickListener { _, _, position, _ ->
            setResult(104, Intent().putExtra("coupon", items[position]))
            finish()
        }
    }

    override fun initData() {
        val map = mapOf("type" to "1", "productId" to intent.getStringExtra("courseId"))
        HttpUtils.apiManager.getUseVoucherList(map).enqueue(object : Callback<RespCouponBean> {
            override fun onResponse(call: Call<RespCouponBean>?, response: Response<RespCouponBean>?) {
                val body = response?.body()
                // A closing screen, a missing body or a code other than 1 leaves no adapter set,
                // so nothing is shown, not even the no-coupon row.
                if (isFinishing || body == null || body.code != 1) return
                // Appended after the placeholder, so server vouchers start at position 1.
                items.addAll(body.list)
                lv_coupon.adapter = ArrayAdapter(this@DiscountCouponActivity, android.R.layout.simple_list_item_single_choice,
                    items.map { if (it.voucher == null) "不使用优惠券" else "${it.voucher.name}  ${it.voucherAmt}" })
                // The placeholder's id is null, so a missing couponDetailsId matches position 0;
                // no match gives -1, which falls back to 0, the no-coupon row.
                val chosen = items.indexOfFirst { it.id == intent.getStringExtra("couponDetailsId") }
                lv_coupon.setItemChecked(if (chosen < 0) 0 else chosen, true)
            }

            override fun onFailure(call: Call<RespCouponBean>?, t: Throwable?) {
                toast("网络已断开连接")
            }
        })
    }

    override fun onClick(v: View?) {
    }
}
