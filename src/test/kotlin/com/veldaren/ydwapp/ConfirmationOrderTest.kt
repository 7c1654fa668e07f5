/*
 * Robolectric tests of the order confirmation screen, run against a stub server and signed in
 * before each test. They check how discount codes, vouchers, a minimum payment, group-buy
 * quantities and a sale countdown combine into the total at the bottom. They also cover the
 * address that material type 2 requires and the pay step that follows. The helpers start screens
 * from intents, wait out the screen's tap guard, and drive the list pickers through a real
 * activity result.
 */
package com.veldaren.ydwapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import payment.PayService
import com.veldaren.ydwapp.activitys.ConfirmationOrderActivity
import com.veldaren.ydwapp.activitys.IncreaseAddressActivity
import com.veldaren.ydwapp.activitys.OrderPayActivity
import com.veldaren.ydwapp.activitys.PaySuccessAgreementActivity
import com.veldaren.ydwapp.bean.RespCouponBean
import com.veldaren.ydwapp.bean.RespCouponCodeBean
import com.veldaren.ydwapp.event.CouponCodeEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.CourseApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfirmationOrderTest {
    private lateinit var server: CourseApiServer

    @Before
    fun setUp() {
        server = startServer()
        signIn("token-li")
    }

    @After
    fun tearDown() {
        server.stop()
        // PayService keeps its paid flag across tests, so it is turned back off here; otherwise
        // later orders would pass payment.
        PayService.setPaid(false)
    }

    /**
     * The defaults describe a plain single purchase: buyType 0, material type 1, no minimum
     * payment and no countdown. A timer above zero also sets a seckill id.
     */
    private fun open(course: String, price: String, buyType: String = "0", material: String = "1", minPay: Double = 0.0,
                     timer: Long = 0, nowPrice: String = "") =
        Robolectric.buildActivity(ConfirmationOrderActivity::class.java, Intent(App.instance, ConfirmationOrderActivity::class.java)
            .putExtra("courseId", course).putExtra("buyType", buyType).putExtra("title", "课程").putExtra("buyNum", "5")
            .putExtra("price", price).putExtra("materialType", material).putExtra("minPay", minPay).putExtra("existContract", "1")
            .putExtra("activitySeckillId", if (timer > 0) "s1" else "").putExtra("nowPrice", nowPrice).putExtra("type", 0)
            .putExtra("timerLimted", timer)).setup().get()

    private fun <T : Activity> start(c: Class<T>, i: Intent) = Robolectric.buildActivity(c, i).setup().get()
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    // the screen ignores a tap within 500 ms of the one before
    private fun click(a: Activity, id: Int) {
        Thread.sleep(600)
        a.findViewById<View>(id).performClick()
    }
    private fun toast(s: String) = waitUntil(s) { ShadowToast.getTextOfLatestToast() == s }

    // picks row `row` of the started list screen and hands its result back
    private fun pick(a: Activity, list: Int, row: Int) {
        val started = shadowOf(a).nextStartedActivityForResult
        // The picker class is read from the started intent, so one helper serves every list
        // screen.
        val picker = start(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent)
        val lv = picker.findViewById<ListView>(list)
        // The list is filled asynchronously, so the helper waits for an adapter before clicking a
        // row.
        waitUntil("list") { lv.adapter != null }
        lv.performItemClick(null, row, 0)
        // The two activities are built separately, so the picker's result is handed back by hand
        // with the original request code.
        shadowOf(a).callOnActivityResult(started.requestCode, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun codeAndVoucherPriceTheOrderWhichIsPaid() {
        val a = open("101", "100")
        // Both labels are filled from the server, so the test waits until the coupon count and the
        // contract title have arrived.
        waitUntil("labels") { text(a, R.id.tv_coupon) == "2张可用优惠券" && text(a, R.id.tv_Agreement) == "《易道课堂培训协议》" }
        click(a, R.id.tv_Agreement)
        assertEquals("http://127.0.0.1:8089/files/contract_101.pdf", shadowOf(a).nextStartedActivity.getStringExtra("url_path"))
        click(a, R.id.rl_discountCode)
        // Idling the main looper lets the dialog fragment's pending transaction run, so the
        // fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = a.supportFragmentManager.findFragmentByTag("custom")!!
        dialog.view!!.findViewById<EditText>(R.id.et_code).setText("NOPE")
        dialog.view!!.findViewById<View>(R.id.tv_sure).performClick()
        toast("优惠码无效")
        // CASH30 takes 30 off 100, leaving 70, and on success the dialog removes itself.
        dialog.view!!.findViewById<EditText>(R.id.et_code).setText("CASH30")
        dialog.view!!.findViewById<View>(R.id.tv_sure).performClick()
        waitUntil("code") { !dialog.isAdded && text(a, R.id.tv_realPriceBottom) == "￥70.00" }
        click(a, R.id.rl_discountCoupon)
        // Row 1 of the voucher list takes the total from 70 to 60, and the hint shows the 40 saved
        // in all.
        pick(a, R.id.lv_coupon, 1)
        assertEquals("￥60.00", text(a, R.id.tv_realPriceBottom))
        assertEquals("已优惠￥40.00", text(a, R.id.tv_hint))
        click(a, R.id.tv_pay)
        // Placing the order finishes this screen and starts the pay screen with the final price as
        // a two-decimal string.
        waitUntil("order") { a.isFinishing }
        val payIntent = shadowOf(a).nextStartedActivity
        assertEquals("60.00", payIntent.getStringExtra("price"))
        val pay = start(OrderPayActivity::class.java, payIntent)
        pay.findViewById<View>(R.id.tv_pay).performClick()
        // While the stub reports the order unpaid, the pay screen stays open. After setPaid(true)
        // it finishes and moves on to the agreement screen with the course id.
        toast("支付未完成")
        assertFalse(pay.isFinishing)
        PayService.setPaid(true)
        pay.findViewById<View>(R.id.tv_pay).performClick()
        waitUntil("paid") { pay.isFinishing }
        val next = shadowOf(pay).nextStartedActivity
        assertEquals(PaySuccessAgreementActivity::class.java.name, next.component!!.className)
        assertEquals("101", next.getStringExtra("classId"))
    }

    @Test
    fun addressIsRequiredChosenOrAdded() {
        // Material type 2 needs a shipping address. The first user's default address is shown
        // first, and row 1 of the list replaces it.
        val a = open("101", "100", material = "2")
        waitUntil("default") { text(a, R.id.tv_address) == "地址：广东省深圳市南山区科技园1号" }
        click(a, R.id.rl_address)
        pick(a, R.id.lv_address, 1)
        assertEquals("地址：北京市海淀区中关村2号", text(a, R.id.tv_address))

        // A user with no address is refused at pay and then adds one; the new address and
        // recipient appear on the order screen as typed.
        signIn("token-wang")
        val b = open("101", "100", material = "2")
        click(b, R.id.tv_pay)
        toast("请先添加收货地址")
        click(b, R.id.rl_address)
        val add = start(IncreaseAddressActivity::class.java, shadowOf(b).nextStartedActivity)
        // Saving with empty fields is refused, and the recipient is asked for first.
        add.findViewById<View>(R.id.tv_save).performClick()
        toast("请输入收货人")
        add.findViewById<EditText>(R.id.et_name).setText("王芳")
        add.findViewById<EditText>(R.id.et_phone).setText("13800000002")
        add.findViewById<EditText>(R.id.et_address).setText("西湖路3号")
        add.findViewById<View>(R.id.tv_save).performClick()
        waitUntil("saved") { add.isFinishing }
        assertEquals("地址：西湖路3号", text(b, R.id.tv_address))
        assertEquals("收货人：王芳", text(b, R.id.tv_userName))
    }

    @Test
    fun groupBuyOrdersEachCopyForAPhone() {
        val a = open("102", "50", buyType = "1")
        // A group buy starts at two copies, so 2 × 50 shows ￥100.0. The plus button, child 2 of
        // the amount view, makes it 3 × 50 = ￥150.0.
        assertEquals("￥100.0", text(a, R.id.tv_realPriceBottom))
        (a.findViewById<ViewGroup>(R.id.amount_view).getChildAt(2)).performClick()
        assertEquals("￥150.0", text(a, R.id.tv_realPriceBottom))
        click(a, R.id.tv_pay)
        // The first tap shows a popup for phone numbers; closing it must hide the popup without
        // placing an order.
        var pop = shadowOf(App.instance).latestPopupWindow
        pop.contentView.findViewById<View>(R.id.im_pop_closes).performClick()
        assertFalse(pop.isShowing)
        click(a, R.id.tv_pay)
        pop = shadowOf(App.instance).latestPopupWindow
        pop.contentView.findViewById<View>(R.id.tv_pop_sure).performClick()
        // Every copy needs a phone number, so confirming with none asks for the first one.
        assertEquals("请填写第1份的手机号", ShadowToast.getTextOfLatestToast())
        val phones = pop.contentView.findViewById<ViewGroup>(R.id.ll_phones)
        // Each copy has its own input, three here, and the server receives the numbers joined by
        // commas in copy order.
        for (i in 0 until phones.childCount) (phones.getChildAt(i) as EditText).setText("1390000000$i")
        pop.contentView.findViewById<View>(R.id.tv_pop_sure).performClick()
        waitUntil("order") { a.isFinishing }
        assertEquals("150.00", shadowOf(a).nextStartedActivity.getStringExtra("price"))
        assertEquals("13900000000,13900000001,13900000002", server.list("orders")[0].asJsonObject["phones"].asString)
    }

    @Test
    fun groupBuyKeepsTheCodeThroughQuantityAndCountdown() {
        // Sale price 40 with a one-second countdown, and 50 after it. A type 1 code of 30 gives 2
        // × 40 − 30 = 50, and a third copy gives 3 × 40 − 30 = 90.
        val a = open("102", "40", buyType = "1", timer = 1000, nowPrice = "50")
        val plus = a.findViewById<ViewGroup>(R.id.amount_view).getChildAt(2)
        EventBus.getDefault().post(code("1", "30"))
        assertEquals("￥50.00", text(a, R.id.tv_realPriceBottom))
        plus.performClick()
        assertEquals("￥90.00", text(a, R.id.tv_realPriceBottom))
        // the sale ends: 3 × 50 − 30, and a further copy is at 50 as well
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Once the countdown ends, the unit price shows nowPrice, without decimals.
        assertEquals("￥50", text(a, R.id.tv_price))
        assertEquals("￥120.00", text(a, R.id.tv_realPriceBottom))
        plus.performClick()
        // 4 × 50 − 30 = 170, so the code stays applied through both the quantity change and the
        // price change.
        assertEquals("￥170.00", text(a, R.id.tv_realPriceBottom))
    }

    /**
     * Posting a CouponCodeEvent with 1 and a bean applies a code of that type and amount; posting
     * 0 with null removes the code, as the tests below show.
     */
    private fun code(type: String, amt: String) = CouponCodeEvent(1, RespCouponCodeBean.CouponBean().apply {
        couponDetailsId = "c"; this.type = type; couponAmt = amt })

    /**
     * Delivers a voucher straight to the screen as an activity result with request code 103 and
     * result code 104, without opening the list.
     */
    private fun voucher(a: Activity, type: String, amt: String) = shadowOf(a).callOnActivityResult(103, 104,
        Intent().putExtra("coupon", RespCouponBean.ListBean().apply {
            id = "v"; voucherAmt = amt; voucher = RespCouponBean.VoucherBean().also { it.type = type } }))

    @Test
    fun codesVouchersFloorAndMinPay() {
        val a = open("101", "100")
        val bus = EventBus.getDefault()
        // Type 2 is a discount rate: 8.5 gives 85% of 100 = 85, and the label shows the 15 saved
        // along with the rate.
        bus.post(code("2", "8.5"))
        assertEquals("￥85.00", text(a, R.id.tv_realPriceBottom))
        assertEquals("—￥15.00：8.5折", text(a, R.id.tv_code))
        // The voucher applies to the already discounted price: a type 2 voucher of 9 gives 85 ×
        // 0.9 = 76.50, with 23.50 saved in all.
        voucher(a, "2", "9")
        assertEquals("￥76.50", text(a, R.id.tv_realPriceBottom))
        assertEquals("已优惠￥23.50", text(a, R.id.tv_hint))
        // Code 0 with no bean clears the code, and the empty ListBean below clears the voucher,
        // which brings the total back to the full 100.
        bus.post(CouponCodeEvent(0, null))
        // 不使用优惠券: a ListBean without a voucher
        shadowOf(a).callOnActivityResult(103, 104, Intent().putExtra("coupon", RespCouponBean.ListBean()))
        assertEquals("￥100.00", text(a, R.id.tv_realPriceBottom))
        assertEquals("已优惠￥0.00", text(a, R.id.tv_hint))
        // Type 1 takes off a fixed amount: 100 − 10 = 90.
        voucher(a, "1", "10")
        assertEquals("￥90.00", text(a, R.id.tv_realPriceBottom))
        // A code larger than what is left cannot take the price to zero or below: 90 − 120 is held
        // at 0.01, with 99.99 saved.
        bus.post(code("1", "120"))
        assertEquals("￥0.01", text(a, R.id.tv_realPriceBottom))
        assertEquals("已优惠￥99.99", text(a, R.id.tv_hint))

        // minPay is a floor as well: 100 − 30 = 70 is raised to 80, and clearing the code restores
        // 100.
        val b = open("101", "100", minPay = 80.0)
        bus.post(code("1", "30"))
        assertEquals("￥80.00", text(b, R.id.tv_realPriceBottom))
        assertEquals("已优惠￥20.00", text(b, R.id.tv_hint))
        bus.post(CouponCodeEvent(0, null))
        assertEquals("￥100.00", text(b, R.id.tv_realPriceBottom))
    }

    @Test
    fun countdownEndFallsBackToNowPrice() {
        // With a nowPrice, the end of the countdown replaces the sale price 60 with 80 in both the
        // unit price and the total, and the order is placed at 80.
        val a = open("103", "60", timer = 1000, nowPrice = "80")
        assertEquals("￥60", text(a, R.id.tv_price))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("￥80", text(a, R.id.tv_price))
        assertEquals("￥80.00", text(a, R.id.tv_realPriceBottom))
        click(a, R.id.tv_pay)
        waitUntil("order") { a.isFinishing }
        assertEquals("80.00", shadowOf(a).nextStartedActivity.getStringExtra("price"))

        // without a nowPrice the sale price stays
        val b = open("103", "60", timer = 1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A code posted after the countdown still applies to the kept sale price: 60 − 10 = 50.
        EventBus.getDefault().post(code("1", "10"))
        assertEquals("￥60", text(b, R.id.tv_price))
        assertEquals("￥50.00", text(b, R.id.tv_realPriceBottom))
    }
}
