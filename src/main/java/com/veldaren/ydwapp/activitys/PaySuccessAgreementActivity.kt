/*
 * Collects a user's real name, ID document type and number, saves them, and hands off to signing.
 * initData reads the classId, orderId, price and fromType extras and then starts two independent
 * requests. One request prefills the form from the user's stored contract details. The other
 * fetches the contract template's name and path for the agreement link. Submitting validates the
 * form and calls saveData, which opens SignActivity on success. cardType is shared: the prefill
 * response and the picker write it, and validation and saveData read it.
 */
package com.veldaren.ydwapp.activitys

import android.content.Intent
import android.os.Handler
import android.view.Gravity
import android.view.View
import com.contrarywind.listener.OnItemSelectedListener
import com.gyf.barlibrary.OnKeyboardListener
import com.veldaren.ydwapp.App
import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.bean.RespAgreementBean
import com.veldaren.ydwapp.bean.RespAgreementUserBean
import com.veldaren.ydwapp.bean.RespContractBean
import com.veldaren.ydwapp.bean.SaveAgreementBean
import com.veldaren.ydwapp.event.SignCloseEvent
import com.veldaren.ydwapp.live.view.CustomWaitDialog
import com.veldaren.ydwapp.utils.IdcardValidator
import com.veldaren.ydwapp.utils.ToastUtil
import com.veldaren.ydwapp.utils.ToolUtils
import com.veldaren.ydwapp.utils.httpUtils.HttpUtils
import com.veldaren.ydwapp.views.ChooseCardTypeWindow
import java.net.ConnectException
import kotlinx.android.synthetic.main.activity_pay_success_agreement.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaySuccessAgreementActivity:BaseActivity(),View.OnClickListener {

    private var customeDialog: CustomWaitDialog? = null
    private var popWindow: ChooseCardTypeWindow? = null
    /**
     * Starts at 1, so the ID-number check runs until the server or the picker sets a different
     * type; only type 1 is checked by IdcardValidator.
     */
    private var cardType=1
    private var classId=""
    private var orderId=""
    private var price=""

    /**
     * The template response fills in contractPath and contractName; until it does, tapping the
     * agreement link opens PdfActivity with these initial values.
     */
    private var contractPath=""
    private var contractName="协议"
    private var fromType="0"

    override fun initImmersionBar() {
        super.initImmersionBar()

        // While the soft keyboard is visible, the submit button is hidden and cannot be tapped; it
        // returns when the keyboard closes.
        mImmersionBar?.statusBarDarkFont(true)
            ?.statusBarColor(R.color.color_ff4e00)
            ?.setOnKeyboardListener(object:OnKeyboardListener{
                override fun onKeyboardChange(visible: Boolean, height: Int) {
                    if (visible) {
                        tv_write_agreement.visibility = View.GONE
                    } else {
                        tv_write_agreement.visibility = View.VISIBLE
                    }
                }
            })?.init()

    }

    override fun getContentView(): Int {
        return R.layout.activity_pay_success_agreement
    }

    override fun initView() {
        setTitle("完善信息")
        isVisibleBack(true)
        // Registered here and unregistered in onDestroy, so SignCloseEvent can reach this screen
        // for its whole lifetime.
        EventBus.getDefault().register(this)
        customeDialog= CustomWaitDialog(this)
    }

    override fun initListener() {
        tv_write_agreement.setOnClickListener(this)
        ll_type.setOnClickListener(this)
        tv_Agreement.setOnClickListener(this)
    }

    override fun initData() {
        // Each extra is read only when present; absent ones keep their empty defaults, and
        // saveData sends them as they are.
        if(intent.hasExtra("classId")){
            classId=intent.getStringExtra("classId")!!
        }
        if(intent.hasExtra("orderId")){
            orderId=intent.getStringExtra("orderId")!!
        }
        if(intent.hasExtra("price")){
            price=intent.getStringExtra("price")!!
        }
        // Only the presence of fromType matters here; its value is never read, and having it hides
        // ll_success.
        if(intent.hasExtra("fromType")){
            ll_success.visibility=View.GONE
            fromType="1"
        }else{
            fromType="0"
            ll_success.visibility=View.VISIBLE
        }
         // Both requests run in parallel, and their callbacks may arrive in either order.
         getData()
         getContractTemplateByPrimaryKey()
    }

    private fun getContractTemplateByPrimaryKey() {

        HttpUtils.getApiManager().getContractTemplateByPrimaryKey(this.classId).enqueue(object :Callback<RespContractBean>{
            override fun onFailure(call: Call<RespContractBean>?, t: Throwable?) {
                // Each callback returns early once the activity is finishing, so no views are
                // touched after the screen closes.
                if(isFinishing){
                    return
                }
                tv_write_agreement.setEnabled(true)
                if (t is ConnectException) {
                    ToastUtil.showShort(this@PaySuccessAgreementActivity, "网络已断开连接")
                }
            }

            override fun onResponse(call: Call<RespContractBean>?, response: Response<RespContractBean>?) {

                if(isFinishing){
                    return
                }
                val bean=response?.body()
                if(bean!=null){
                    if(bean.code==1){
                        // The label, name and path change only when code is 1, contractTemplate is
                        // present and cname is non-null; otherwise the initial values stay.
                        if(bean.contractTemplate!=null){
                            if(bean.contractTemplate.cname!=null){
                                tv_Agreement.setText("《"+bean.contractTemplate.cname+"》")
                                contractName= bean.contractTemplate.cname
                                contractPath= bean.contractTemplate.path
                            }
                        }
                    }
                }

            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_write_agreement->{

                val name=et_name.text.toString()
                // The blank check uses the trimmed text, but the length checks below use the
                // untrimmed text. For example, " A" passes the 2-character minimum even though
                // only one visible character was entered.
                if(name.trim().length==0){
                    ToastUtil.showShort(this@PaySuccessAgreementActivity,"请正确输入真实姓名")
                    return
                }

                if(et_name.text.toString().length<2){
                    ToastUtil.showShort(this@PaySuccessAgreementActivity,"请正确输入真实姓名")
                    return
                }

                if(et_name.text.toString().length>15){
                    ToastUtil.showShort(this@PaySuccessAgreementActivity,"请正确输入真实姓名")
                    return
                }

                val cardCode=et_number.text.toString()
                if(cardCode.trim().length==0){
                    ToastUtil.showShort(this@PaySuccessAgreementActivity,"证件号码不能为空")
                    return
                }

                // Only type 1 (身份证) gets a format check; the other types only need a non-blank
                // number.
                if(cardType==1){
                    val idcardValidator=IdcardValidator()
                    if(!idcardValidator.isValidatedAllIdcard(et_number.text.toString().trim())){
                        ToastUtil.showShort(this@PaySuccessAgreementActivity,"请正确输入证件号码")
                        return
                    }
                }

                // The agreement checkbox is checked last, so field errors are reported before the
                // agreement prompt.
                if(!cb_order.isChecked){
                    ToastUtil.showShort(this@PaySuccessAgreementActivity,"请先同意协议，以确保您能正常享受班型服务")
                    return
                }

                // Reaching saveData means every check above passed; each failure shows a toast and
                // returns without a request.
                saveData()

            }
            R.id.ll_type->{
                // The keyboard is hidden first and the picker opens 200 ms later, so the picker is
                // not shown while the keyboard is still up.
                ToolUtils.HideKeyboard(v)
                Handler().postDelayed({ showWheelView() }, 200)
            }
            R.id.tv_Agreement->{
                startActivity(
                    Intent(this@PaySuccessAgreementActivity, PdfActivity::class.java)
                        .putExtra("url_path",contractPath)
                        .putExtra("title",contractName)
                )
            }
            else->{

            }
        }
    }

    private fun showWheelView() {

        // Repeated taps while the picker is showing do nothing; otherwise a new window is built on
        // each call.
        if (popWindow?.isShowing == true) {
            return
        }

        // The current cardType is passed in along with the two listeners. The wheel's choice is
        // kept apart and becomes cardType only on 完成.
        var chosenType = cardType
        popWindow = ChooseCardTypeWindow(
            this,
            object : View.OnClickListener {

                override fun onClick(v: View?) {

                    when (v!!.id) {

                        R.id.tv_complete -> {
                            cardType = chosenType
                            // A value outside 1 to 3 leaves the label unchanged, although cardType
                            // has already been updated.
                            when(cardType){
                                1->{
                                    tv_type.setText("身份证")
                                }
                                2->{
                                    tv_type.setText("护照")
                                }
                                3->{
                                    tv_type.setText("军官证")
                                }
                                else->{

                                }
                            }
                            popWindow?.dismiss()
                        }
                        R.id.tv_cancel -> {
                            popWindow?.dismiss()
                        }
                    }
                }
            }, object : OnItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    // The wheel index is 0-based and cardType is 1-based (1 身份证, 2 护照, 3 军官证), so
                    // index 0 maps to 1. 取消 leaves cardType as it was.
                    chosenType=index+1
                }
            }, cardType
        )
        popWindow?.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0)
    }


    private fun saveData() {
        // The wait dialog and the disabled button block a second submission until a callback
        // restores them.
        customeDialog?.show()
        tv_write_agreement.setEnabled(false)
        val saveAgreementBean=SaveAgreementBean()
        saveAgreementBean.classId=classId
        saveAgreementBean.orderId=orderId
        saveAgreementBean.name=et_name.text.toString().trim()
        // The type is sent as its number in text, for example 2 becomes "2".
        saveAgreementBean.type=cardType.toString()
        saveAgreementBean.idCard=et_number.text.toString().trim()
        saveAgreementBean.price=price
        // The token comes from the current user info and is null when no user info is held.
        saveAgreementBean.token =  App.instance.userInfo?.token
        val bodyJson = HttpUtils.getBody(saveAgreementBean)
        // HttpUtils.getBody serializes the bean into the request body passed to saveContractUser.
        HttpUtils.getApiManager().saveContractUser(bodyJson).enqueue(object : Callback<RespAgreementBean>{
            override fun onFailure(call: Call<RespAgreementBean>?, t: Throwable?) {
                if(isFinishing){
                    return
                }
                customeDialog?.dismiss()
                tv_write_agreement.setEnabled(true)
                if (t is ConnectException) {
                    ToastUtil.showShort(this@PaySuccessAgreementActivity, "网络已断开连接")
                } else {
                    ToastUtil.showShort(this@PaySuccessAgreementActivity, "保存失败")
                }
            }

            override fun onResponse(call: Call<RespAgreementBean>?, response: Response<RespAgreementBean>?) {
                if(isFinishing){
                    return
                }
                val bean=response?.body()
                if(bean!=null){
                    // On success this screen stays open underneath SignActivity; a later
                    // SignCloseEvent closes it.
                    if(bean.code==1){

                        startActivity(Intent(this@PaySuccessAgreementActivity, SignActivity::class.java)
                            .putExtra("orderId",orderId)
                            .putExtra("classId",classId)
                            .putExtra("contractUserId",bean.contractUserId)
                        )

                    }else{
                        ToastUtil.showShort(this@PaySuccessAgreementActivity,"保存失败")
                    }
                }else{
                    ToastUtil.showShort(this@PaySuccessAgreementActivity,"保存失败")
                }
                // Every non-finishing response path reaches this point, so the button and dialog
                // are restored after both success and error.
                tv_write_agreement.setEnabled(true)
                customeDialog?.dismiss()
            }
        })

    }

    private fun getData() {
        val qMap =
            mutableMapOf("token" to App.instance.userInfo?.token)
        HttpUtils.getApiManager().getContractUser(qMap)
            .enqueue(object : Callback<RespAgreementUserBean> {
                override fun onFailure(call: Call<RespAgreementUserBean>?, t: Throwable?) {
                    if(isFinishing){
                        return
                    }
                    if (t is ConnectException) {
                        ToastUtil.showShort(this@PaySuccessAgreementActivity, "网络已断开连接")
                    }
                }

                override fun onResponse(
                    call: Call<RespAgreementUserBean>?,
                    response: Response<RespAgreementUserBean>?
                ) {
                    if(isFinishing){
                        return
                    }
                    val bean = response?.body()
                    if (bean != null) {
                        if (bean.code == 1) {
                            // Name and number are filled only when non-null, so fields the server
                            // leaves empty keep whatever the user typed.
                            if(bean.obj!=null){
                                if(bean.obj.name!=null){
                                    et_name.setText(bean.obj.name)
                                }
                                if(bean.obj.idCard!=null){
                                    et_number.setText(bean.obj.idCard)
                                }
                                // The server's type overwrites cardType even if the user already
                                // chose one in the picker. With any value other than 1, submission
                                // skips the ID-number format check.
                                cardType=bean.obj.type

                                when(cardType){
                                    1->{
                                        tv_type.setText("身份证")
                                    }
                                    2->{
                                        tv_type.setText("护照")
                                    }
                                    3->{
                                        tv_type.setText("军官证")
                                    }
                                    else->{

                                    }
                                }

                            }

                        }
                    }

                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed on destroy in case a request was still in flight when the screen
        // closed.
        customeDialog?.dismiss()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery runs finish on the UI thread, whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCloseEvent(event: SignCloseEvent) {
        this.finish()
    }
}
