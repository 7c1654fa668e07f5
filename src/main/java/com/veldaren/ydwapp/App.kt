/*
 * Keeps the one Application object reachable through instance and, when the process starts,
 * rebuilds userInfo from the JSON saved for it.
 */
package com.veldaren.ydwapp

import android.app.Application

import classcool_enterprise.zhixing.com.classcool_enterprise.utils.SPUtils

import com.google.gson.Gson
import com.veldaren.ydwapp.bean.UserInfoBean

class App : Application() {
    var loginType = 0
    /**
     * The signed-in user. The sign-in saves it as JSON under jswApp/userInfo; logging out clears it.
     */
    var userInfo: UserInfoBean? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        val json = SPUtils.getStringPreferences(this, "jswApp", "userInfo", "")
        // An empty string, the default when nothing is saved, leaves userInfo null, which means
        // nobody is signed in.
        if (json.isNotEmpty()) {
            userInfo = Gson().fromJson(json, UserInfoBean::class.java)
        }
    }

    companion object {
        /**
         * lateinit and set in onCreate, so reading it before the Application is created throws.
         */
        lateinit var instance: App
    }
}
