/*
 * Collects one phone number per copy and places the order with saveOrder. On success it hands the
 * order to OrderPayActivity and closes both the popup and its activity. The constructor builds
 * countNum phone fields and wires tv_pop_sure, which checks the fields and assembles the form map;
 * saveOrder then sends the map and handles the reply. activity is kept for starting the next
 * screen, for toasts and for the finishing check.
 */
package com.veldaren.ydwapp.views;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veldaren.ydwapp.R;
import com.veldaren.ydwapp.activitys.OrderPayActivity;
import com.veldaren.ydwapp.bean.RespSaveOrderBean;
import com.veldaren.ydwapp.event.ConfirmationEvent;
import com.veldaren.ydwapp.utils.ToastUtil;
import com.veldaren.ydwapp.utils.httpUtils.HttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拼团下单: one phone number for each copy bought, then the order is placed (saveOrder with the
 * count) and paid on OrderPayActivity, as a single buy is.
 */
public class ChooseBuyPhoneWindow extends PopupWindow {
    private final Activity activity;
    private final List<EditText> phones = new ArrayList<>();

    public ChooseBuyPhoneWindow(Activity context, int countNum, String courseId, String addressId, String couponDetailsId,
                                String voucherDetailsId, String activitySeckillId, String existContract, String title, View.OnClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_choose_buy_phone, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activity = context;
        View view = getContentView();
        view.findViewById(R.id.im_pop_closes).setOnClickListener(listener);
        ((TextView) view.findViewById(R.id.tv_pop_title)).setText(title);
        LinearLayout llPhones = view.findViewById(R.id.ll_phones);
        // Fields are numbered from 1 in their hints, so countNum 3 gives three fields hinted 第1份…
        // to 第3份…; with countNum 0 there are none.
        for (int i = 1; i <= countNum; i++) {
            EditText phone = new EditText(context);
            phone.setHint("第" + i + "份的手机号");
            phone.setInputType(InputType.TYPE_CLASS_PHONE);
            llPhones.addView(phone);
            phones.add(phone);
        }
        view.findViewById(R.id.tv_pop_sure).setOnClickListener(v -> {
            StringBuilder all = new StringBuilder();
            for (EditText phone : phones) {
                String text = phone.getText().toString().trim();
                // Stops at the first empty field and names it by its hint, so no request goes out
                // until every field is filled.
                if (text.isEmpty()) {
                    ToastUtil.showShort(activity, "请填写" + phone.getHint());
                    return;
                }
                // Joins the trimmed numbers with commas and no spaces; three fields a, b and c
                // give a,b,c.
                all.append(all.length() > 0 ? "," : "").append(text);
            }
            Map<String, String> map = new HashMap<>();
            map.put("relationId", courseId);
            map.put("addressId", addressId);
            // sourceType and orderType are fixed values, sent as they stand.
            map.put("sourceType", "5");
            map.put("couponDetailsId", couponDetailsId);
            map.put("voucherDetailsId", voucherDetailsId);
            // An empty activitySeckillId leaves the field out of the form rather than sending it
            // blank.
            if (!activitySeckillId.isEmpty()) {
                map.put("activitySeckillId", activitySeckillId);
            }
            map.put("orderType", "1");
            // num repeats countNum, which matches the number of phones joined above.
            map.put("num", String.valueOf(countNum));
            map.put("phones", all.toString());
            saveOrder(map, courseId, existContract, title);
        });
    }

    private void saveOrder(Map<String, String> map, String courseId, String existContract, String title) {
        HttpUtils.getApiManager().saveOrder(map).enqueue(new Callback<RespSaveOrderBean>() {
            @Override
            public void onResponse(Call<RespSaveOrderBean> call, Response<RespSaveOrderBean> response) {
                RespSaveOrderBean body = response.body();
                // A finishing activity gets no screen change or toast from a late reply.
                if (activity.isFinishing()) {
                    return;
                }
                if (body != null && body.code == 1) {
                    // The pay screen gets the order id, amount and order number from the reply,
                    // plus the course, contract flag and title passed in.
                    activity.startActivity(new Intent(activity, OrderPayActivity.class)
                            .putExtra("orderId", body.result.id)
                            .putExtra("price", body.result.payAmt)
                            .putExtra("spocOrderNumber", body.result.spocOrderNumber)
                            .putExtra("classId", courseId)
                            .putExtra("existContract", existContract)
                            .putExtra("title", title));
                    EventBus.getDefault().post(new ConfirmationEvent());
                    // The popup is dismissed before its activity finishes, so it does not outlive
                    // the window it is attached to.
                    dismiss();
                    activity.finish();
                } else {
                    // A null body and a code other than 1 both end here.
                    ToastUtil.showShort(activity, "保存失败");
                }
            }

            @Override
            public void onFailure(Call<RespSaveOrderBean> call, Throwable t) {
                ToastUtil.showShort(activity, "网络已断开连接");
            }
        });
    }
}
