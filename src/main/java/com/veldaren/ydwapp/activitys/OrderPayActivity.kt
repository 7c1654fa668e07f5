/*
 * Shows the order's title, number and price from the intent extras. A tap on tv_pay passes the
 * order number and price to PayService.pay on a new thread, and the boolean result is handled back
 * on the main thread.
 */
package com.veldaren.ydwapp.activitys

import android.content.Intent
import android.view.View
import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.event.PayCloseEvent
import kotlinx.android.synthetic.main.activity_order_pay.*
import org.greenrobot.eventbus.EventBus
import payment.PayService

/**
 * 订单支付: pays the order through the payment service. Not paid: says so and stays. Paid: PayCloseEvent, the
 * contract details when the course has a contract, and this screen finishes.
 */
class OrderPayActivity : BaseActivity() {

    override fun getContentView(): Int {
        return R.layout.activity_order_pay
    }

    override fun initView() {
        setTitle("订单支付")
        isVisibleBack(true)
    }

    override fun initListener() {
        tv_pay.setOnClickListener(this)
    }

    override fun initData() {
        tv_title.text = intent.getStringExtra("title")
        tv_orderNumber.text = "订单号：${intent.getStringExtra("spocOrderNumber")}"
        tv_price.text = "￥${intent.getStringExtra("price")}"
    }

    /**
     * tv_pay is the only registered view, so any click starts a payment.
     */
    override fun onClick(v: View?) {
        // The payment service is called off the main thread.
        Thread {
            val paid = PayService.pay(intent.getStringExtra("spocOrderNumber"), intent.getStringExtra("price"))
            // payResult touches views and starts activities, so it must run on the UI thread.
            runOnUiThread { payResult(paid) }
        }.start()
    }

    private fun payResult(paid: Boolean) {
        if (!paid) {
            toast("支付未完成")
            return
        }
        // Posted before this screen finishes, so subscribers learn of the payment first.
        EventBus.getDefault().post(PayCloseEvent())
        // Compared as a string: only exactly "1" opens the contract screen, and any other value or
        // a missing extra skips it.
        if (intent.getStringExtra("existContract") == "1") {
            // classId, orderId and price are passed on unchanged from this screen's own extras.
            startActivity(
                Intent(this, PaySuccessAgreementActivity::class.java)
                    .putExtra("classId", intent.getStringExtra("classId"))
                    .putExtra("orderId", intent.getStringExtra("orderId"))
                    .putExtra("price", intent.getStringExtra("price"))
            )
        }
        finish()
    }
}
