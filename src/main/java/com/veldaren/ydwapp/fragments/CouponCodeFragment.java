/*
 * Reads a code from et_code, checks it with the server together with the course's courseId, and
 * reports the outcome to EventBus listeners rather than returning it. Nothing is posted while the
 * check fails or the field is empty, so the dialog stays open until a valid code is entered or 不使用
 * is chosen.
 */
package com.veldaren.ydwapp.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.veldaren.ydwapp.R;
import com.veldaren.ydwapp.bean.RespCouponCodeBean;
import com.veldaren.ydwapp.event.CouponCodeEvent;
import com.veldaren.ydwapp.utils.ToastUtil;
import com.veldaren.ydwapp.utils.httpUtils.HttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 优惠码 dialog: the typed code is checked for the course; a valid one is posted as
 * CouponCodeEvent(1, code), 不使用 posts CouponCodeEvent(0, null).
 */
public class CouponCodeFragment extends DialogFragment {

    /**
     * Sets the arguments on this instance and returns it, so it must be called on a new fragment
     * before showing; checkCode reads courseId from these arguments.
     */
    public CouponCodeFragment newInstance(String courseId) {
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        setArguments(args);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_code, container, false);
        EditText etCode = view.findViewById(R.id.et_code);
        view.findViewById(R.id.tv_no_use).setOnClickListener(v -> {
            EventBus.getDefault().post(new CouponCodeEvent(0, null));
            dismiss();
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // The code is trimmed first, so spaces alone count as empty and send no request.
            if (code.isEmpty()) {
                ToastUtil.showShort(getContext(), "请输入优惠码");
            } else {
                checkCode(code);
            }
        });
        return view;
    }

    private void checkCode(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("courseId", getArguments().getString("courseId"));
        // code and courseId go as form fields.
        HttpUtils.getApiManager().getCouponByCode(map).enqueue(new Callback<RespCouponCodeBean>() {
            @Override
            public void onResponse(Call<RespCouponCodeBean> call, Response<RespCouponCodeBean> response) {
                RespCouponCodeBean body = response.body();
                // A detached fragment has no context; the reply is then ignored, so no toast or
                // event follows.
                if (getContext() == null || body == null) {
                    return;
                }
                // code 1 without obj counts as a failure and shows the server's msg.
                if (body.code == 1 && body.obj != null) {
                    EventBus.getDefault().post(new CouponCodeEvent(1, body.obj));
                    dismiss();
                } else {
                    ToastUtil.showShort(getContext(), body.msg);
                }
            }

            @Override
            public void onFailure(Call<RespCouponCodeBean> call, Throwable t) {
                if (getContext() != null) {
                    ToastUtil.showShort(getContext(), "网络已断开连接");
                }
            }
        });
    }
}
