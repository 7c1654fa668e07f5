/*
 * Shows an order confirmation screen for one course, reading the course details from the launching
 * Intent and then fetching the default address, the usable voucher count and the contract template
 * through Retrofit. Prices live in shared fields: coursePrice is the list price (or the group
 * total), realPrice is the price after a discount code, and allPrice is the final price after a
 * voucher and the minPay floor. CalculationPrice and CalculationPriceTuan recompute these fields
 * whenever a code, voucher, quantity or countdown end changes them. Codes arrive as
 * CouponCodeEvent on the EventBus, and vouchers and edited addresses arrive through
 * onActivityResult. Paying either saves the order and opens OrderPayActivity or, for a group buy,
 * opens ChooseBuyPhoneWindow.
 */
package com.veldaren.ydwapp.activitys

import android.content.Intent
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import com.veldaren.ydwapp.App
import com.veldaren.ydwapp.Glide.GlideImageLoader
import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.bean.RespContractBean
import com.veldaren.ydwapp.bean.RespCouponBean
import com.veldaren.ydwapp.bean.RespCouponCodeBean
import com.veldaren.ydwapp.bean.RespDefaultAddressBean
import com.veldaren.ydwapp.bean.RespSaveOrderBean
import com.veldaren.ydwapp.event.CloseAddressEvent
import com.veldaren.ydwapp.event.ConfirmationEvent
import com.veldaren.ydwapp.event.CouponCodeEvent
import com.veldaren.ydwapp.event.PayCloseEvent
import com.veldaren.ydwapp.fragments.CouponCodeFragment
import com.veldaren.ydwapp.utils.ButtonUtils
import com.veldaren.ydwapp.utils.ToastUtil
import com.veldaren.ydwapp.utils.ToolUtils
import com.veldaren.ydwapp.utils.httpUtils.HttpUtils
import com.veldaren.ydwapp.views.AmountView
import com.veldaren.ydwapp.views.ChooseBuyPhoneWindow
import java.math.BigDecimal
import java.net.ConnectException
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_confirmation_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 确认订单界面
 */
class ConfirmationOrderActivity : BaseActivity() {
    /**
     * Sent as relationId in saveOrder and as productId in getData, and used as the key for the
     * contract lookup; it stays empty unless initData finds the courseId extra.
     */
    private var courseId: String = ""//课程id
    private var coursePrice: String = ""//课程的前价
    /**
     * This is the value shown at the bottom after every discount and after the minPay floor.
     */
    private var allPrice = 0.0//用优惠券支付的金额
    /**
     * This is the output of the code stage and the input of the voucher stage in both calculators.
     */
    private var realPrice = 0.0//用优惠码支付的金额
    /**
     * "0" means no address is known: pay is blocked for physical goods, and the address row opens
     * IncreaseAddressActivity instead of ShippingAddressActivity.
     */
    private var addressId = "0"//地址id
    /**
     * Set from codeBean by the calculators and reset to "0" by CalculationPrice when codeType is
     * 0; it is sent as-is to saveOrder and to the group-buy window.
     */
    private var couponDetailsId = "0"//优惠码id
    /**
     * Set in onActivityResult to the chosen voucher's id, or to "0" when the returned entry
     * carries no voucher.
     */
    private var voucherDetailsId = "0"//优惠券id
    /**
     * The value 1 hides both the code row and the voucher row.
     */
    private var type = 0
    private var usable_count = 0//优惠券-可用数量
    /**
     * Together with codeBean, this decides whether the group-buy amount listener only shows the
     * plain total or reruns CalculationPriceTuan.
     */
    private var havaVoucher = 0//是否使用了优惠券
    private var couponInfo: RespCouponBean.ListBean? = null//优惠券信息
    private var couponType = 0// 1有券 0无券
    /**
     * A floor applied after all discounts, e.g. a discounted 0.01 with minPay 1.0 is shown as
     * 1.00.
     */
    private var minPay = 0.0//课程最少支付额
    /**
     * Cancelled in onDestroy, so onFinish cannot run against a destroyed screen.
     */
    var timer: CountDownTimer? = null
    private var timerLimted = 0
    /**
     * The value "2" shows the address row, triggers getAddressData and makes an address required
     * before paying.
     */
    private var materialType = "1"//1无实物，2有实物
    /**
     * Forwarded unchanged to ChooseBuyPhoneWindow and to OrderPayActivity.
     */
    private var existContract = "1"
    private var contractPath = ""//合同文件路径
    private var contractName = "协议"//合同文件名称
    /**
     * Starts at 2 for a group buy, follows the amount view, and is passed to showUpCourse and to
     * the countdown's total.
     */
    private var countNum = 0//购买数量
    /**
     * When non-empty, saveOrder adds it to the request; the countdown's end clears it.
     */
    private var activitySeckillId = ""
    /**
     * The value "1" selects the group-buy flow: the quantity row, CalculationPriceTuan and the
     * popup instead of a direct saveOrder.
     */
    private var buyType = ""
    /**
     * The value 0 makes CalculationPrice drop any code and reset couponDetailsId; 1 makes it apply
     * codeBean.
     */
    private var codeType = 0
    private var codeBean: RespCouponCodeBean.CouponBean? = null//优惠码
    /**
     * The unit price that applies once the countdown ends.
     */
    private var nowPrice = ""
    /**
     * Kept so that a second pay tap while the window is showing does nothing.
     */
    private var popWindow: ChooseBuyPhoneWindow? = null

    override fun getContentView(): Int {
        return R.layout.activity_confirmation_order
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Sets a dark status bar font over the color resource and applies it through the base
        // class's immersion bar, if it exists.
        mImmersionBar?.statusBarDarkFont(true)?.statusBarColor(R.color.color_ff4e00)?.init()
    }

    override fun initView() {
        // Registration has to happen before a code or address event can arrive; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this)
        setTitle("订单确认")
        isVisibleBack(true)
    }

    override fun initListener() {
        // Every clickable row routes to onClick, which tells them apart by view id.
        rl_discountCode.setOnClickListener(this)
        rl_discountCoupon.setOnClickListener(this)
        rl_address.setOnClickListener(this)
        tv_pay.setOnClickListener(this)
        tv_Agreement.setOnClickListener(this)
    }

    override fun initData() {
        // Everything is gated on the courseId extra; without it no views are filled and no request
        // is sent.
        if (intent.hasExtra("courseId")) {
            buyType = intent.getStringExtra("buyType")
            courseId = intent.getStringExtra("courseId")
            GlideImageLoader().displayImage(this, intent.getStringExtra("imgUrl"), iv_courseImg)
            tv_courseTitle.text = ToolUtils.fromHtml(intent.getStringExtra("title"))//把字符串当作html文本处理.
            tv_buyNum.text = "购买人数：" + intent.getStringExtra("buyNum")
            if (intent.hasExtra("price")) {
                coursePrice = intent.getStringExtra("price")
                // An empty price leaves realPrice and allPrice at 0.0 and the price labels unset.
                if (coursePrice.isNotEmpty()) {
                    realPrice = coursePrice.toDouble()
                    allPrice = coursePrice.toDouble()
                    tv_price.text = "￥$coursePrice"
                    tv_realPriceBottom.text = "￥$coursePrice"
                }

            }
            if (intent.hasExtra("materialType")) {
                materialType = intent.getStringExtra("materialType")
            }
            if (intent.hasExtra("minPay")) {
                // Read as a Double extra with 0.00 as the default, so only a positive value ever
                // raises the total.
                minPay = intent.getDoubleExtra("minPay", 0.00)
            }
            if (intent.hasExtra("existContract")) {
                existContract = intent.getStringExtra("existContract")
            }
            if (intent.hasExtra("activitySeckillId")) {
                activitySeckillId = intent.getStringExtra("activitySeckillId")
            }
            if(intent.hasExtra("nowPrice")){
                nowPrice = intent.getStringExtra("nowPrice")
            }
            // Keeps the unit price. For a group buy coursePrice is overwritten with the total just
            // below, and the amount listener must multiply the unit price, not the running total.
            // The countdown's end sets it to nowPrice.
            var courseMoney = coursePrice
            // Worked example: price "49.5" gives 49.5 × 2 = 99.0, shown as "￥99.0", with realPrice
            // 99.0 and coursePrice "99.0"; allPrice keeps the unit price until a calculator runs.
            if (buyType == "1") {//是拼团要显示购买数量选择
                rl_discountNum.visibility = View.VISIBLE
                //拼团默认购买两份，每份的钱是一样的
                var bg1 = BigDecimal(courseMoney)
                var bg2 = BigDecimal(2)//拼团，默认购买两份
                val doubleValue = bg1.multiply(bg2).toDouble()
                tv_realPriceBottom.text = "￥$doubleValue"
                amount_view.setGoods_storage(9999)
                countNum = 2
                realPrice = doubleValue
                coursePrice = realPrice.toString()
                amount_view.setOnAmountChangeListener(object :
                    AmountView.OnAmountChangeListener {
                    override fun onAmountChange(view: View?, amount: Int) {
                        // Without a voucher or code, only the plain total is shown and stored.
                        // Otherwise the total is recomputed and all discounts are reapplied through
                        // CalculationPriceTuan.
                        if (havaVoucher == 0 && codeBean == null) {//没有选优惠券的时候
                            // This reassigns the outer bg1 and bg2 captured by the listener; only
                            // their values at this point matter.
                            bg1 = BigDecimal(courseMoney)
                            bg2 = BigDecimal(amount)
                            val multiply = bg1.multiply(bg2)
                            val doubleValue = multiply.toDouble()
                            tv_realPriceBottom.text = "￥$doubleValue"
                            realPrice = doubleValue
                            coursePrice = realPrice.toString()
                            Logger.e("allPrice:" + DecimalFormat("0.00").format(allPrice) + "\nrealPrice:" + realPrice + "\n coursePrice:" + coursePrice)
                        } else {
                            bg1 = BigDecimal(courseMoney)
                            bg2 = BigDecimal(amount)
                            val multiply = bg1.multiply(bg2)
                            val doubleValue = multiply.toDouble()
                            realPrice = doubleValue
                            coursePrice = realPrice.toString()
                            CalculationPriceTuan()
                        }
                        // Updated after the recalculation; CalculationPriceTuan does not read
                        // countNum, so the order here does not change the price.
                        countNum = amount
                    }
                })
            } else {
                rl_discountNum.visibility = View.GONE
            }
            // The address request runs only for physical goods.
            if (materialType == "2") {//物品
                rl_address.visibility = View.VISIBLE
                getAddressData()
            } else {
                rl_address.visibility = View.GONE
            }
            // These two requests, and getAddressData above, run concurrently; each callback
            // returns early if the screen is finishing.
            getData()
            getContractTemplateByPrimaryKey()
            if (intent.hasExtra("type")) {
                type = intent.getIntExtra("type", 0)
                // A type of 1 hides both discount rows, so no code or voucher can be chosen and
                // the prices stay as set above.
                if (type == 1) {//没有优惠券也没有优惠码
                    rl_discountCode.visibility = View.GONE
                    rl_discountCoupon.visibility = View.GONE
                }
            }
            // The countdown is created only for a positive duration in milliseconds; it ticks each
            // second, but only its end has any effect.
            if (intent.hasExtra("timerLimted") && intent.getLongExtra("timerLimted", 0) > 0) {
                timer = object : CountDownTimer(
                    intent.getLongExtra("timerLimted", 0),
                    1000
                ) {
                    //结束的时候回回调此函数
                    override fun onFinish() {
                        // When the countdown ends, the unit price falls back to nowPrice, and for a
                        // group buy coursePrice becomes nowPrice × countNum. activitySeckillId is
                        // cleared so that saveOrder stops sending the flash-sale id. Nothing changes
                        // if nowPrice is empty.
                        if (nowPrice.isNotEmpty()) {
                            courseMoney = nowPrice
                            // Example: nowPrice "59" and countNum 3 give coursePrice "177.0";
                            // outside a group buy it becomes "59".
                            coursePrice = if (buyType == "1") BigDecimal(nowPrice).multiply(BigDecimal(countNum)).toDouble().toString() else nowPrice
                            realPrice = coursePrice.toDouble()
                            allPrice = coursePrice.toDouble()
                            tv_price.text = "￥$nowPrice"
                            tv_realPriceBottom.text = "￥$coursePrice"
                            // This reapplies the current code and voucher to the new base price
                            // through the same calculator used for single purchases.
                            CalculationPrice()
                            activitySeckillId = ""
                        }
                    }

                    /**
                     * 间隔毫秒
                     * 每间隔一秒会回调方法
                     * @param millisUntilFinished 剩余时间
                     */
                    override fun onTick(millisUntilFinished: Long) {

                    }
                }
                timer!!.start()
            }
        }
    }

    /**
     * 点击
     */
    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped before any branch runs, including the pay button.
        if (ButtonUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            //优惠码
            R.id.rl_discountCode -> {
                // The sheet is keyed by courseId; its choice comes back through onCouponCodeEvent,
                // not as a return value.
                val mCouponCodeFragment: CouponCodeFragment =
                    CouponCodeFragment().newInstance(courseId)
                mCouponCodeFragment.show(supportFragmentManager, "custom")
            }
            //优惠券
            R.id.rl_discountCoupon -> {
                val intent = Intent(this, DiscountCouponActivity::class.java)
                intent.putExtra("courseId", courseId)
                // The current voucher id is passed along; the choice returns in onActivityResult
                // under request 103 with result 104.
                intent.putExtra("couponDetailsId", voucherDetailsId)
                startActivityForResult(intent, 103)
            }
            //收货地址
            R.id.rl_address -> {
                // The new-address screen is started without a request code, so onActivityResult
                // never sees it.
                if (addressId == "0") {
                    startActivity(Intent(this, IncreaseAddressActivity::class.java))
                } else {
                    startActivityForResult(
                        Intent(this, ShippingAddressActivity::class.java).putExtra(
                            "editAddress", true
                        ).putExtra("from", 1), 101
                    )
                }
            }
            // 协议
            R.id.tv_Agreement -> {
                startActivity(
                    Intent(this, PdfActivity::class.java)
                        .putExtra("url_path", contractPath)
                        .putExtra("title", contractName)
                )
            }
            //立即支付
            R.id.tv_pay -> {
                // A physical product needs an address before either the group-buy or the direct
                // payment path.
                if (materialType == "2" && addressId == "0") {
                    ToastUtil.showShort(this, "请先添加收货地址")
                } else if (buyType == "1") {
                    // The group-buy path does not call saveOrder here; it hands the quantity and
                    // the discount ids to the popup.
                    showUpCourse(countNum)
                } else {
                    //先保存订单
                    tv_pay.isEnabled = false
                    saveOrder()
                    MobclickAgent.onEvent(this, "Pay")
                }
            }
        }
    }

    private fun showUpCourse(countNum: Int) {
        // If a window is already showing, nothing happens; otherwise a new one replaces any old
        // reference.
        if (popWindow != null ) {
            if (popWindow!!.isShowing) return
        }
        popWindow =  ChooseBuyPhoneWindow(
            this,
            countNum,
            courseId,
            addressId,
            couponDetailsId,
            voucherDetailsId,
            activitySeckillId,
            existContract,
            intent.getStringExtra("title"),
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Only the close control is handled here; other clicks inside the window are
                    // left to the window itself.
                    if (v.id == R.id.im_pop_closes) {
                        if (popWindow != null) popWindow!!.dismiss()
                    }
                }
            })
        if (popWindow != null) popWindow!!.showAtLocation(
            ll_parent, Gravity.BOTTOM, 0, 0
        )
    }


    /**
     * 获取收件人信息
     */
    fun getAddressData() {
        // The token is null when no user info is loaded, which is why the map allows null values.
        val map: MutableMap<String, String?> = mutableMapOf(
            "token" to App.instance.userInfo?.token//用户token
        )
        HttpUtils.apiManager.getDefaultAddrList(map).enqueue(object :
            Callback<RespDefaultAddressBean> {
            override fun onResponse(
                call: Call<RespDefaultAddressBean>?,
                response: Response<RespDefaultAddressBean>?
            ) {
                if (isFinishing) return
                val body = response?.body()
                // Only code 1 counts as success; any other body, or no body, shows the no-address
                // placeholder and leaves addressId unchanged.
                if (body != null && body.code == 1) {
                    tv_no_address.visibility = View.GONE
                    rl_address_msg.visibility = View.VISIBLE
                    if (body.obj != null) {
                        if (body.obj.provCity != null && body.obj.provCity.isNotEmpty()) {
                            // The separators are stripped and the rest is joined to addressMsg,
                            // e.g. "A|B,C" and "12 Road" become "地址：ABC12 Road".
                            val replace = body.obj.provCity.replace("|", "").replace(",", "")
                            tv_address.text = "地址：$replace${body.obj.addressMsg}"
                        } else if (body.obj.addressMsg != null) {
                            tv_address.text = "地址：${body.obj.addressMsg}"
                        }
                        if (body.obj.name != null) {
                            tv_userName.text = "收货人：${body.obj.name}"
                        }
                        if (body.obj.phone != null) {
                            tv_phone.text = body.obj.phone
                        }
                        // A missing id keeps or resets addressId to "0", so paying for physical
                        // goods stays blocked.
                        if (body.obj.id != null) {
                            addressId = body.obj.id
                        } else {
                            addressId = "0"
                        }
                    }

                } else {
                    tv_no_address.visibility = View.VISIBLE
                    rl_address_msg.visibility = View.INVISIBLE
                }
            }

            override fun onFailure(call: Call<RespDefaultAddressBean>?, t: Throwable?) {
                if (isFinishing) return
                // Only a lost connection shows a toast; other failures leave the screen as it is.
                if (t is ConnectException) {
                    ToastUtil.showShort(this@ConfirmationOrderActivity, "网络已断开连接")
                }
            }
        })
    }

    /**
     * 选择收货地址、优惠券回传
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            // The address is taken from the result extras, and addressId is overwritten only when
            // an id is present.
            if (requestCode == 101 && resultCode == 102) {
                tv_userName.text = "收货人：${data.getStringExtra("name")}"
                tv_phone.text = data.getStringExtra("phone")
                tv_address.text = "地址：${data.getStringExtra("address")}"
                if (data.getStringExtra("id") != null) {
                    addressId = data.getStringExtra("id")
                }
                tv_no_address.visibility = View.GONE
                rl_address_msg.visibility = View.VISIBLE
            }
            if (requestCode == 103 && resultCode == 104) {
                // An entry whose voucher is null means "no voucher": both ids reset, and
                // CalculationPrice later shows "不使用优惠券".
                couponInfo = data.getSerializableExtra("coupon") as RespCouponBean.ListBean
                if (couponInfo!!.voucher != null) {
                    havaVoucher = 1
                    couponType = 1
                    voucherDetailsId = couponInfo!!.id
                } else {
                    havaVoucher = 0
                    couponType = 0
                    voucherDetailsId = "0"
                }
                // This runs the single-purchase calculator even during a group buy, on the current
                // coursePrice total.
                CalculationPrice()
            }
        }

    }

    /**
     * 获取优惠券数量
     */
    private fun getData() {
        // Only the usable count label depends on this response; no price changes.
        val map: MutableMap<String, String?> = mutableMapOf(
            "type" to "1",
            "productId" to courseId//课程id
        )
        HttpUtils.apiManager.getUseVoucherList(map).enqueue(object : Callback<RespCouponBean> {
            override fun onResponse(
                call: Call<RespCouponBean>?,
                response: Response<RespCouponBean>?
            ) {
                if (isFinishing) return
                val body = response?.body()
                // A response code other than 1 leaves the label with whatever text it had before.
                if (body != null && body.code == 1) {
                    usable_count = body.usable_count
                    if (usable_count > 0) {
                        tv_coupon.text = "${usable_count}张可用优惠券"
                    } else {
                        tv_coupon.text = "无可用优惠券"
                    }
                }
            }

            override fun onFailure(call: Call<RespCouponBean>?, t: Throwable?) {
                if (isFinishing) return
                if (t is ConnectException) {
                    ToastUtil.showShort(this@ConfirmationOrderActivity, "网络已断开连接")
                }
            }
        })
    }

    /**
     * 生成订单
     */
    fun saveOrder() {
        var map: MutableMap<String, String?> = mutableMapOf(
            "relationId" to courseId,//课程id
            "addressId" to addressId,//地址id
            "sourceType" to "5",
            "couponDetailsId" to couponDetailsId,//优惠码id,没有传0
            "voucherDetailsId" to voucherDetailsId,//优惠券id,没有传0
            "orderType" to "1"
        )
        // The map is rebuilt rather than extended, with the same fields plus the flash-sale id.
        if (this.activitySeckillId.isNotEmpty()){
            map = mutableMapOf(
                "relationId" to courseId,//课程id
                "addressId" to addressId,//地址id
                "sourceType" to "5",
                "couponDetailsId" to couponDetailsId,//优惠码id,没有传0
                "voucherDetailsId" to voucherDetailsId,//优惠券id,没有传0
                "activitySeckillId" to activitySeckillId,//秒杀活动id
                "orderType" to "1"
            )
        }

        HttpUtils.apiManager.saveOrder(map).enqueue(object : Callback<RespSaveOrderBean> {
            override fun onResponse(
                call: Call<RespSaveOrderBean>?,
                response: Response<RespSaveOrderBean>?
            ) {
                if (isFinishing) return
                val body = response?.body()
                // The next screen receives the server's payAmt as the price, not the locally
                // computed allPrice.
                if (body != null && body.code == 1) {
                    val intent = Intent(this@ConfirmationOrderActivity, OrderPayActivity::class.java)
                        .putExtra("orderId", body.result.id)
                        .putExtra("price", body.result.payAmt)
                        .putExtra("spocOrderNumber",body.result.spocOrderNumber)
                        .putExtra("classId",courseId)
                        .putExtra("existContract",existContract)
                        .putExtra("title",this@ConfirmationOrderActivity.intent.getStringExtra("title"))
                    startActivity(intent)
                    // ConfirmationEvent is posted before finish so other subscribers can react
                    // while this screen closes.
                    EventBus.getDefault().post(ConfirmationEvent())
                    finish()
                } else {
                    // A rejected save re-enables the pay button so the user can retry.
                    tv_pay.isEnabled = true
                    ToastUtil.showShort(this@ConfirmationOrderActivity, "保存失败")
                }
            }

            override fun onFailure(call: Call<RespSaveOrderBean>?, t: Throwable?) {
                if (isFinishing) return
                tv_pay.isEnabled = true
                if (t is ConnectException) {
                    ToastUtil.showShort(this@ConfirmationOrderActivity, "网络已断开连接")
                }
            }
        })
    }

    /**
     * 获取合同信息
     */
    fun getContractTemplateByPrimaryKey() {
        HttpUtils.apiManager.getContractTemplateByPrimaryKey(courseId)
            .enqueue(object : Callback<RespContractBean> {
                override fun onResponse(
                    call: Call<RespContractBean>?,
                    response: Response<RespContractBean>?
                ) {
                    if (isFinishing) return
                    val body = response?.body()
                    if (body != null && body.code == 1) {
                        // The name and path change only when cname is present; otherwise the
                        // agreement opens with the default name and an empty path.
                        if (body.contractTemplate != null) {
                            if (body.contractTemplate.cname != null) {
                                tv_Agreement.text = "《${body.contractTemplate.cname}》"
                                contractName = body.contractTemplate.cname
                                contractPath = body.contractTemplate.path
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<RespContractBean>?, t: Throwable?) {
                    if (isFinishing) return
                    // A failed contract request also re-enables the pay button.
                    tv_pay.isEnabled = true
                    if (t is ConnectException) {
                        ToastUtil.showShort(this@ConfirmationOrderActivity, "网络已断开连接")
                    }
                }
            })
    }

    override fun onDestroy() {
        // Unregistering and cancelling the timer come before super so that no event or countdown
        // callback reaches this screen after destruction.
        EventBus.getDefault().unregister(this)
        if (timer != null) {
            timer!!.cancel()
        }
        super.onDestroy()
    }

    /**
     * 支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayCloseEvent(event: PayCloseEvent) {
        // Closing the payment flow also closes this confirmation screen.
        finish()
    }

    /**
     * 优惠码回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCouponCodeEvent(event: CouponCodeEvent) {
        // A type of 0 clears the code; any other type stores the event's coupon, which may itself
        // be null.
        if (event.type == 0) {
            codeType = 0
            codeBean = null
        } else {
            codeType = 1
            codeBean = event.couponBean
        }
        // This is the single-purchase calculator, so a group buy prices the current total without
        // going through CalculationPriceTuan.
        CalculationPrice()
    }

    /**
     * 更换地址选择同步到订单上
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseAddressEvent(event: CloseAddressEvent) {
        // The address is overwritten from the event unconditionally, even if materialType does not
        // need one.
        tv_userName.text = "收货人：${event.name}"
        tv_phone.text = event.phone
        tv_address.text = "地址：${event.address}"
        addressId = event.addressId
        tv_no_address.visibility = View.GONE
        rl_address_msg.visibility = View.VISIBLE
    }

    /**
     * Two stages: the code turns coursePrice into realPrice, then the voucher turns realPrice into
     * allPrice, followed by the minPay floor and the savings hint. Example: coursePrice "100", a
     * cash code of 20 gives realPrice 80.00, and a voucher of type "2" with amount 9 gives 80 × 9
     * / 10 = 72.00, so the hint reads "已优惠￥28.00".
     */
    fun CalculationPrice() {
        var bg1: BigDecimal? = null
        var bg2: BigDecimal? = null
        //优惠码的情况
        if (codeType == 0) {
            // With no code, both stages start from the undiscounted price.
            realPrice = coursePrice.toDouble()
            allPrice = realPrice
            tv_realPriceBottom.text = "￥${DecimalFormat("0.00").format(realPrice)}"
            tv_code.text = "填写优惠码"
            couponDetailsId = "0"
        } else {
            // If codeType is 1 but codeBean is null, realPrice keeps its previous value.
            if (codeBean != null) {
                couponDetailsId = codeBean!!.couponDetailsId
                // Cash code: a 0.01 floor applies, e.g. 30 − 50 = −20 becomes 0.01.
                if (codeBean!!.type == "1") {//1-课程现金券
                    bg1 = BigDecimal(coursePrice.toDouble())//标价
                    bg2 = BigDecimal(codeBean!!.couponAmt)//优惠金额
                    realPrice = bg1.subtract(bg2).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                    tv_code.text = "—￥${codeBean!!.couponAmt}"
                    if (realPrice > 0.01) {
                        tv_realPriceBottom.text = "￥${DecimalFormat("0.00").format(realPrice)}"
                        allPrice = realPrice
                    } else {
                        realPrice = 0.01
                        allPrice = 0.01
                        tv_realPriceBottom.text = "￥0.01"
                    }
                } else if (codeBean!!.type == "2") {//2-课程折扣券
                    bg1 = BigDecimal(coursePrice.toDouble())//标价
                    bg2 = BigDecimal(codeBean!!.couponAmt)
                    val multiply = bg1.multiply(bg2)
                        .divide(BigDecimal(10), 2, BigDecimal.ROUND_HALF_UP)
                    realPrice = multiply.toDouble()
                    if (realPrice > 0.01) {
                        allPrice = realPrice
                        tv_realPriceBottom.text = "￥${DecimalFormat("0.00").format(realPrice)}"
                        val subtract = BigDecimal(coursePrice.toDouble()).subtract(BigDecimal(realPrice))
                            .setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                        tv_code.text = "—￥${DecimalFormat("0.00").format(subtract)}：${codeBean!!.couponAmt}折"
                    } else {
                        realPrice = 0.01
                        allPrice = 0.01
                        tv_realPriceBottom.text = "￥0.01"
                        val subtract = BigDecimal(coursePrice.toDouble()).subtract(BigDecimal(0.01))
                            .setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                        tv_code.text = "—￥${DecimalFormat("0.00").format(subtract)}：${codeBean!!.couponAmt}折"
                    }
                }
            }
        }
        //使用优惠券的情况
        if (couponInfo != null) {
            if (couponInfo!!.voucher != null) {
                if (couponInfo!!.voucher.type == "1") {
                    bg1 = BigDecimal(realPrice)
                    bg2 = BigDecimal(couponInfo!!.voucherAmt)
                    // The difference is not rescaled; only DecimalFormat rounds it to two places
                    // for display.
                    val doubleValue = bg1.subtract(bg2).toDouble()
                    tv_coupon.text = "—￥${couponInfo!!.voucherAmt}"
                    if (doubleValue > 0.01) {
                        allPrice = doubleValue
                        tv_realPriceBottom.text = "￥${DecimalFormat("0.00").format(doubleValue)}"
                    } else {
                        allPrice = 0.01
                        tv_realPriceBottom.text = "￥0.01"
                    }
                } else if (couponInfo!!.voucher.type == "2") {
                    bg1 = BigDecimal(realPrice)
                    bg2 = BigDecimal(couponInfo!!.voucherAmt)
                    val doubleValue = bg1.multiply(bg2)
                        .divide(BigDecimal(10), 2, BigDecimal.ROUND_HALF_UP).toDouble()
                    if (doubleValue > 0.01) {
                        allPrice = doubleValue
                        tv_realPriceBottom.text = "￥${DecimalFormat("0.00").format(allPrice)}"
                        val subtract = BigDecimal(realPrice).subtract(BigDecimal(allPrice)).toDouble()
                        tv_coupon.text = "—￥${DecimalFormat("0.00").format(subtract)}：${couponInfo!!.voucherAmt}折"
                    } else {
                        allPrice = 0.01
                        tv_realPriceBottom.text = "￥0.01"
                        val subtract = BigDecimal(realPrice).subtract(BigDecimal(0.01)).toDouble()
                        tv_coupon.text = "—￥${DecimalFormat("0.00").format(subtract)}：${couponInfo!!.voucherAmt}折"
                    }
                }
            } else {
                tv_coupon.text = "不使用优惠券"
                allPrice = realPrice
                tv_realPriceBottom.text = "￥${DecimalFormat("0.00").format(realPrice)}"
                voucherDetailsId = "0"
            }
        }
        // The floor runs last, so it overrides both the 0.01 floors and every discount.
        if (allPrice < minPay) {//限制最少支付额
            allPrice = minPay
            tv_realPriceBottom.text = "￥${DecimalFormat("0.00").format(allPrice)}"
        }
        // The hint is the list price or group total minus the final price, rounded half-up to two
        // places.
        tv_hint.text =
            "已优惠￥${DecimalFormat("0.00").format(BigDecimal(coursePrice.toDouble()).subtract(BigDecimal(allPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble())}"

    }

    /**
     * Group-buy version: there is no codeType check, and the code applies whenever codeBean is
     * set. A null codeBean skips the code stage, so realPrice stays the total set by the amount
     * listener. Example: unit 50 × 3 gives coursePrice "150.0", a cash code of 20 gives 130.00,
     * and a cash voucher of 10 gives allPrice 120.
     */
    fun CalculationPriceTuan() {
        var bg1: BigDecimal? = null
        var bg2: BigDecimal? = null
        if (codeBean != null) {
            couponDetailsId = codeBean!!.couponDetailsId
            // The same cash rule and 0.01 floor as in CalculationPrice, applied to the group
            // total.
            if (codeBean!!.type == "1") {//1-课程现金券
                bg1 = BigDecimal(coursePrice.toDouble())//标价
                bg2 = BigDecimal(codeBean!!.couponAmt)//优惠金额
                realPrice = bg1.subtract(bg2).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                tv_code.text = "—￥${codeBean!!.couponAmt}"
                if (realPrice > 0.01) {
                    tv_realPriceBottom.text = "￥${DecimalFormat("0.00").format(realPrice)}"
                    allPrice = realPrice
                } else {
                    realPrice = 0.01
                    allPrice = 0.01
                    tv_realPriceBottom.text = "￥0.01"
                }
            } else if (codeBean!!.type == "2") {//2-课程折扣券
                bg1 = BigDecimal(coursePrice.toDouble())//标价
                bg2 = BigDecimal(codeBean!!.couponAmt)
                val multiply = bg1.multiply(bg2)
                    .divide(BigDecimal(10), 2, BigDecimal.ROUND_HALF_UP)
                realPrice = multiply.toDouble()
                if (realPrice > 0.01) {
                    allPrice = realPrice
                    tv_realPriceBottom.text = "￥${DecimalFormat("0.00").format(realPrice)}"
                    val subtract =
                        BigDecimal(coursePrice.toDouble()).subtract(BigDecimal(realPrice))
                            .setScale(
                                2,
                                BigDecimal.ROUND_HALF_UP
                            ).toDouble()
                    tv_code.text =
                        "—￥${DecimalFormat("0.00").format(subtract)}：${codeBean!!.couponAmt}折"
                } else {
                    realPrice = 0.01
                    allPrice = 0.01
                    tv_realPriceBottom.text = "￥0.01"
                    val subtract =
                        BigDecimal(coursePrice.toDouble()).subtract(BigDecimal(0.01))
                            .setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                    tv_code.text =
                        "—￥${DecimalFormat("0.00").format(subtract)}：${codeBean!!.couponAmt}折"
                }
            }
            // Logs all three prices after the code stage.
            Logger.i(
                "allPrice:" + DecimalFormat("0.00").format(allPrice) + "\nrealPrice:" + realPrice + "\n coursePrice:" + coursePrice
            )
        }
        // Unlike CalculationPrice, an entry with no voucher object changes neither the label nor
        // allPrice here.
        if (couponInfo != null) {
            if (couponInfo!!.voucher != null) {
                if (couponInfo!!.voucher.type == "1") {
                    bg1 = BigDecimal(realPrice)
                    bg2 = BigDecimal(couponInfo!!.voucherAmt)
                    val doubleValue = bg1.subtract(bg2).toDouble()
                    tv_coupon.text = "—￥${couponInfo!!.voucherAmt}"
                    if (doubleValue > 0.01) {
                        allPrice = doubleValue
                        tv_realPriceBottom.text = "￥${DecimalFormat("0.00").format(doubleValue)}"
                    } else {
                        allPrice = 0.01
                        tv_realPriceBottom.text = "￥0.01"
                    }
                } else if (couponInfo!!.voucher.type == "2") {
                    bg1 = BigDecimal(realPrice)
                    bg2 = BigDecimal(couponInfo!!.voucherAmt)
                    val doubleValue = bg1.multiply(bg2)
                        .divide(BigDecimal(10), 2, BigDecimal.ROUND_HALF_UP).toDouble()
                    if (doubleValue > 0.01) {
                        allPrice = doubleValue
                        tv_realPriceBottom.text = "￥${DecimalFormat("0.00").format(allPrice)}"
                        val subtract = BigDecimal(realPrice).subtract(BigDecimal(allPrice)).toDouble()
                        tv_coupon.text =
                            "—￥${DecimalFormat("0.00").format(subtract)}：${couponInfo!!.voucherAmt}折"
                    } else {
                        allPrice = 0.01
                        tv_realPriceBottom.text = "￥0.01"
                        val subtract = BigDecimal(realPrice).subtract(BigDecimal(0.01)).toDouble()
                        tv_coupon.text =
                            "—￥${DecimalFormat("0.00").format(subtract)}：${couponInfo!!.voucherAmt}折"
                    }
                }
            }
            Logger.i(
                "allPrice:" + DecimalFormat("0.00").format(allPrice) + "\nrealPrice:" + realPrice + "\n coursePrice:" + coursePrice
            )
        }
        // The same minPay floor, applied after both stages.
        if (allPrice < minPay) {//限制最少支付额
            allPrice = minPay
            tv_realPriceBottom.text = "￥${DecimalFormat("0.00").format(allPrice)}"
        }
        // The savings are measured against the group total in coursePrice.
        tv_hint.text =
            "已优惠￥${DecimalFormat("0.00").format(BigDecimal(coursePrice.toDouble()).subtract(BigDecimal(allPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble())}"
    }
}
