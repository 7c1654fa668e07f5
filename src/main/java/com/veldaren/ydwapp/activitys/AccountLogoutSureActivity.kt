/*
 * Runs the second account-deletion step. The user must type a fixed confirmation sentence, and a
 * match sends the delete request while a wait dialog is shown. The isDeleted flag links the steps:
 * it starts false and turns true only on a success response. That response also switches to the
 * success group, hides the back icon and relabels the button. From then on, both the button and
 * the back key run backs, which clears the stored login and returns to MainActivity.
 */
package com.veldaren.ydwapp.activitys

import android.content.Intent
import android.view.KeyEvent
import android.view.View

import classcool_enterprise.zhixing.com.classcool_enterprise.utils.SPUtils

import com.veldaren.ydwapp.App
import com.veldaren.ydwapp.MainActivity
import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.bean.RespStateBean
import com.veldaren.ydwapp.event.MainCheckItemEvent
import com.veldaren.ydwapp.live.view.CustomWaitDialog
import com.veldaren.ydwapp.utils.AppManager
import com.veldaren.ydwapp.utils.ButtonUtils
import com.veldaren.ydwapp.utils.ToastUtil
import com.veldaren.ydwapp.utils.httpUtils.HttpUtils

import kotlinx.android.synthetic.main.activity_account_logout_sure.*

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountLogoutSureActivity : BaseActivity() {

    private var customeDialog: CustomWaitDialog? = null
    /**
     * While this is false the button sends the delete request; once it is true the button runs the
     * logout cleanup.
     */
    private var isDeleted = false
    /**
     * The input must equal this sentence exactly after trimming, so any other wording is refused.
     */
    private var text = "我已了解风险并确定注销易道课堂账户"
    override fun initView() {
        setTitle("账号注销")
        isVisibleBack(true, R.drawable.icon_back_grey)
        customeDialog = CustomWaitDialog(this@AccountLogoutSureActivity, false)
        isDeleted = false
        groupNomar.visibility = View.VISIBLE
        groupSucces.visibility = View.GONE
    }

    override fun initListener() {
        tv_sure.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_sure -> {
                if (!isDeleted){
                    // This local shadows the field, so this.text below still refers to the
                    // expected sentence.
                    val text = tv_title_input.text.toString()
                    if (text.trim() == this.text){
                        getData()
                    } else {
                        toast("请正确输入注销申明")
                    }
                } else {
                    backs()
                }

            }
        }
    }

    private fun backs() {
        // Quick repeated taps return here, so the cleanup does not run twice.
        if (ButtonUtils.isFastDoubleClick()) {
            return
        }
        // The in-memory login is reset, and the stored user info and course reminder preferences
        // are emptied, so nothing of the deleted account is left for later launches.
        App.instance.loginType = 1
        App.instance.userInfo?.token = ""
        App.instance.userInfo = null //释放用户信息
        SPUtils.setStringPreferences(this@AccountLogoutSureActivity, "jswApp", "userInfo", "")
        SPUtils.setStringPreferences(this@AccountLogoutSureActivity, "jswApp", "courseRemind", "")
        // MainCheckItemEvent with 0 is posted to subscribers before MainActivity is brought up.
        EventBus.getDefault().post(MainCheckItemEvent(0))
        // SINGLE_TOP reuses MainActivity when it is already on top instead of creating another
        // one.
        startActivity(Intent(this@AccountLogoutSureActivity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
        AppManager.getInstance().finishOtherActivity()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Once deletion has succeeded, back is consumed and runs the logout cleanup. Before that it
        // only leaves the screen.
        if(event.keyCode == KeyEvent.KEYCODE_BACK && isDeleted){ //后退
           backs()
           return true
        }
        // Other keys get the default handling.
        return super.onKeyDown(keyCode, event)
    }

    private fun getData() {

        customeDialog?.show()
        HttpUtils.getApiManager().deleteUser().enqueue(object : Callback<RespStateBean> {
            override fun onResponse(call: Call<RespStateBean>?, response: Response<RespStateBean>?) {
                val bean = response?.body()
                // The dialog closes before the body is checked, so it goes away on success and on
                // failure alike.
                customeDialog?.dismiss()
                if (bean?.code == 1) {
                    //注销成功
                    isDeleted = true
                    groupNomar.visibility = View.GONE
                    groupSucces.visibility = View.VISIBLE
                    isVisibleBack(false)
                    tv_sure.text = "返回"

                } else ToastUtil.showShort(this@AccountLogoutSureActivity, "注销失败")
            }

            // A network failure only closes the dialog. No message is shown and isDeleted stays
            // false, so the user can send the request again.
            override fun onFailure(call: Call<RespStateBean>?, t: Throwable?) {
                customeDialog?.dismiss()
            }

        })
    }

    override fun getContentView(): Int = R.layout.activity_account_logout_sure
    override fun initData() {
    }
}
