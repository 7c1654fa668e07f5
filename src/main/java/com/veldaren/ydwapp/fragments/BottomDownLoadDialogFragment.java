/*
 * Builds a plain RecyclerView in code, fills it from one request for the chapter's lessons, and
 * turns a tap on a row into a DownloadManager request. The arguments bundle must hold chaptersId,
 * read when the view is created, and classTitle, read on each tap. rows is both the adapter's data
 * and the list onItemClick indexes, so it is replaced whole when the response arrives.
 */
package com.veldaren.ydwapp.fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.veldaren.ydwapp.adapter.baseAdapter.BaseRecyclerAdapter;
import com.veldaren.ydwapp.adapter.baseAdapter.SmartViewHolder;
import com.veldaren.ydwapp.bean.CourseLessonBean.CourseLessonList;
import com.veldaren.ydwapp.utils.ToastUtil;
import com.veldaren.ydwapp.utils.httpUtils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The download sheet: the lessons of the chapter (argument chaptersId); tapping one queues its
 * video with the system's DownloadManager.
 */
public class BottomDownLoadDialogFragment extends BottomSheetDialogFragment implements AdapterView.OnItemClickListener {
    /**
     * Stays empty until the lesson request succeeds; a failed or rejected request leaves it empty.
     */
    private List<CourseLessonList.RowsBean> rows = new ArrayList<>();
    private BaseRecyclerAdapter<CourseLessonList.RowsBean> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rv = new RecyclerView(getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this fragment as its item click listener, so row taps arrive in
        // onItemClick; each row shows only the lesson title.
        adapter = new BaseRecyclerAdapter<CourseLessonList.RowsBean>(rows, android.R.layout.simple_list_item_1, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, CourseLessonList.RowsBean model, int position) {
                holder.text(android.R.id.text1, model.title);
            }
        };
        rv.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("chaptersId", getArguments().getString("chaptersId"));
        HttpUtils.getApiManager().getAllCorsByChaptersId(HttpUtils.getBody(params)).enqueue(new Callback<CourseLessonList>() {
            @Override
            public void onResponse(Call<CourseLessonList> call, Response<CourseLessonList> response) {
                // Only a body with code 1 replaces the list; any other code is dropped without a
                // message.
                if (response.body() != null && response.body().code == 1) {
                    rows = response.body().rows;
                    adapter.refresh(rows);
                }
            }

            @Override
            public void onFailure(Call<CourseLessonList> call, Throwable t) {
                // Takes the context from the RecyclerView, which holds one for as long as it
                // exists.
                ToastUtil.showShort(rv.getContext(), "获取失败");
            }
        });
        return rv;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter was last refreshed with.
        CourseLessonList.RowsBean row = rows.get(position);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(row.videoUrl))
                .setTitle(row.title)
                .setDescription(getArguments().getString("classTitle"));
        ((DownloadManager) view.getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The request sets no destination, so the file lands where DownloadManager places
        // downloads by default.
        ToastUtil.showShort(view.getContext(), "已加入下载：" + row.title);
    }
}
