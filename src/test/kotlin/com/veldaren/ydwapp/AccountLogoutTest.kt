package com.veldaren.ydwapp

import android.content.Intent

import com.veldaren.ydwapp.activitys.AccountLogoutActivity
import com.veldaren.ydwapp.activitys.AccountLogoutSureActivity

import android.view.View

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountLogoutTest {
    @Test
    fun sureOpensTheConfirmationStep() {
        val activity = Robolectric.buildActivity(AccountLogoutActivity::class.java, Intent(App.instance, AccountLogoutActivity::class.java)).setup().get()
        activity.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals(AccountLogoutSureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
