/*
 * Shows the about screen. It sets the title, a version label and a header image, then asks the
 * server for about content and renders that HTML in a WebView. The WebView client hands tel,
 * mailto, geo and smsto links to other apps and loads every other link in the same WebView. Both
 * network callbacks return early once the activity is finishing. onDestroy takes the WebView out
 * of the layout and destroys it before the base class teardown runs.
 */
package com.veldaren.ydwapp.activitys

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.content.ContextCompat
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.veldaren.ydwapp.Glide.GlideImageLoader
import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.bean.RespAboutBean
import com.veldaren.ydwapp.utils.ToastUtil
import com.veldaren.ydwapp.utils.ToolUtils
import com.veldaren.ydwapp.utils.httpUtils.HttpUtils

import java.net.ConnectException

import kotlinx.android.synthetic.main.activity_about.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AboutActivity : BaseActivity() {
    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar?.statusBarDarkFont(true)?.statusBarColor(R.color.color_ff4e00)?.init()
    }
    
    override fun initView() {
        setTitle("关于我们")
        isVisibleBack(true, R.drawable.icon_back_grey)
        // The label is the fixed prefix followed by whatever ToolUtils.packageName returns for
        // this context.
        tv_version.text = "易道课堂 V" + ToolUtils.packageName(this)
        // The path is a drawable resource id, which Glide loads like any other path.
        GlideImageLoader().displayImage(this,R.drawable.icon_about_pic,riv_header)
    }

    override fun initListener() {
        web_about.webViewClient = object : WebViewClient() {
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // tel, mailto, geo and smsto links are passed to other apps through ACTION_VIEW
                // and not loaded here.
                if (request?.url.toString().startsWith("tel:") || request?.url.toString().startsWith("mailto:") ||
                        request?.url.toString().startsWith("geo:") || request?.url.toString().startsWith("smsto:")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString())))
                    return true
                }
                view?.loadUrl(request?.url.toString())
                // Returning true stops the WebView's own navigation. Pages load only through the
                // loadUrl call here.
                return true
            }
        }
    }
    override fun initData() {
        getAboutData()
    }

    fun getAboutData() {
        // The request sends one fixed relationId parameter.
        val map = mutableMapOf("relationId" to "7")
        HttpUtils.getApiManager().getConsultByRelationId(map).enqueue(object : Callback<RespAboutBean>{
            override fun onResponse(call: Call<RespAboutBean>?, response: Response<RespAboutBean>?) {
                // The reply can arrive after the user has left, so views of a finishing activity
                // are not touched.
                if (isFinishing)return
                val body = response?.body()
                // Only code 1 counts as success. Any other code, or a null body, leaves the
                // WebView empty and shows no message.
                if(body?.code == 1){
                    // With a null base URL, the HTML is loaded as text/html in UTF-8. The settings
                    // after this line are applied once loading has already started.
                    web_about.loadDataWithBaseURL(null,body.content.contentDesc, "text/html", "utf-8", null)
                    web_about.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    web_about.settings.loadWithOverviewMode = true
                    web_about.settings.javaScriptEnabled = true
                    web_about.setBackgroundColor(ContextCompat.getColor(this@AboutActivity,R.color.white))

                }
            }

            override fun onFailure(call: Call<RespAboutBean>?, t: Throwable?) {
                if (isFinishing)return
                // Only connection failures get a toast. Other failures pass silently.
                if(t is ConnectException)ToastUtil.showShort(this@AboutActivity,"网络已断开连接")
            }
        })
    }
    override fun getContentView(): Int = R.layout.activity_about

    override fun onClick(v: View?) {
    }

    override fun onDestroy() {
        // The WebView is cleared and removed from its parent layout before destroy, so it is no
        // longer part of the view tree when it is destroyed.
        if (web_about != null) {
            web_about.removeAllViews()
            ll_about.removeView(web_about)
            web_about.destroy()
        }
        super.onDestroy()
    }
}
