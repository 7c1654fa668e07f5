/*
 * Fetches the survey for the lesson in the courseId extra and fills the title and question. The id
 * is sent under the key courselesId, and a missing extra sends an empty id.
 */
package com.veldaren.ydwapp.activitys

import android.view.View

import com.veldaren.ydwapp.R
import com.veldaren.ydwapp.bean.RespSurveyBean
import com.veldaren.ydwapp.utils.httpUtils.HttpUtils

import kotlinx.android.synthetic.main.activity_survey.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The survey the server holds for the lesson courseId.
 */
class SurveyActivity : BaseActivity() {

    override fun getContentView(): Int = R.layout.activity_survey

    override fun initView() {
        setTitle("问卷调查")
        isVisibleBack(true)
    }

    override fun initListener() {
    }

    override fun initData() {
        val params = HashMap<String, String>()
        params["courselesId"] = intent.getStringExtra("courseId") ?: ""
        HttpUtils.getApiManager().getSurveyByCourselesId(params).enqueue(object : Callback<RespSurveyBean> {
            override fun onResponse(call: Call<RespSurveyBean>, response: Response<RespSurveyBean>) {
                val body = response.body()
                // Only code 1 fills the views; any other reply leaves them as the layout has them.
                if (body != null && body.code == 1) {
                    tv_survey_title.text = body.obj.title
                    tv_survey_question.text = body.obj.question
                } else {
                    // Shows the server's msg when a body came back; with no body or a null msg it
                    // falls back to 获取失败.
                    toast(body?.msg ?: "获取失败")
                }
            }

            override fun onFailure(call: Call<RespSurveyBean>, t: Throwable) {
                toast("获取失败")
            }
        })
    }

    override fun onClick(v: View?) {
    }
}
