package com.veldaren.ydwapp.activitys

import android.content.Intent
import android.view.View
import com.alipay.sdk.app.PayTask
import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.event.PayCloseEvent
import kotlinx.android.synthetic.main.activity_order_pay.*
import org.greenrobot.eventbus.EventBus

/**
 * 订单支付: pays the order through Alipay. Not paid: says so and stays. Paid: PayCloseEvent, the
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

    override fun onClick(v: View?) {
        val orderInfo = "out_trade_no=${intent.getStringExtra("spocOrderNumber")}&total_amount=${intent.getStringExtra("price")}"
        //支付宝要求在子线程调起支付
        Thread {
            val status = PayTask(this).payV2(orderInfo, true)["resultStatus"]
            runOnUiThread { payResult(status) }
        }.start()
    }

    private fun payResult(status: String?) {
        if (status != "9000") {
            toast("支付未完成")
            return
        }
        EventBus.getDefault().post(PayCloseEvent())
        if (intent.getStringExtra("existContract") == "1") {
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
