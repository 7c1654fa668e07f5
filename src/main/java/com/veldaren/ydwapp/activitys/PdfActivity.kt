/*
 * Loads the address in the url_path extra into web_pdf and uses the title extra for the bar; a
 * missing extra becomes an empty string, never null.
 */
package com.veldaren.ydwapp.activitys

import android.view.View

import com.veldaren.ydwapp.R

import kotlinx.android.synthetic.main.activity_pdf.*

/**
 * Shows the document at url_path under the given title.
 */
class PdfActivity : BaseActivity() {

    override fun getContentView(): Int = R.layout.activity_pdf

    override fun initView() {
        setTitle(intent.getStringExtra("title") ?: "")
        isVisibleBack(true)
    }

    override fun initListener() {
    }

    override fun initData() {
        web_pdf.loadUrl(intent.getStringExtra("url_path") ?: "")
    }

    override fun onClick(v: View?) {
    }
}
