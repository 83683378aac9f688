/*
 * Shows a list of guide entries and opens the tapped one in ExceptionManagerActivity. initView
 * sets up the title bar, starts a POST to the guideDetail endpoint and attaches an empty
 * GuideAdapter. The response is parsed with Gson into the guide field, and its list is loaded into
 * the adapter. onDestroy nulls the adapter, and the response callback checks for that so a reply
 * that comes after the screen is gone does not touch it. Item clicks read the url and title at the
 * tapped position from the stored guide.
 */
package com.cn.peltenor.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.mine.UserGuide;
import com.cn.peltenor.mine.adapter.GuideAdapter;
import com.cn.peltenor.myview.ScrollListView;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.GetResourcesUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.cn.peltenor.webview.ExceptionManagerActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 用户指南
 */
public class GuideActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@BindView(R.id.mine_guide_top)
	TopBarView mineGuideTop;
	@BindView(R.id.guide_list)
	ScrollListView guideList;

	private GuideAdapter adapter;

	@Override
	protected void initView(Bundle savedInstanceState) {
		mineGuideTop.setTitle("用户指南");
		mineGuideTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
			@Override
			public void backClick() {
				finish();
			}
		});

		// The reply arrives later through the callback, so the adapter assigned below is normally
		// in place by the time it is filled.
		loadGuideData();
		adapter = new GuideAdapter(getApplicationContext());
		guideList.setAdapter(adapter);
		guideList.setOnItemClickListener(this);
	}

	private void loadGuideData() {
		OkHttpUtils.post()
				.url(Config.BaseUrl + "feedBack/guideDetail.action")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int i) {
						ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
					}

					@Override
					public void onResponse(String s, int i) {
						Gson gson = new Gson();
						guide = gson.fromJson(s, UserGuide.class);
						// the activity may already be destroyed when the response arrives
						if (adapter == null) {
							return;
						}
						// Clearing first keeps a repeated load from appending a second copy of the
						// list.
						adapter.clear();
						adapter.addAllData(guide.getData().getGuideList());
						adapter.notifyDataSetChanged();

					}
				});
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.mine_guide;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting the field to null is the signal the response callback tests before it fills the
		// list.
		adapter.clear();
		adapter = null;
	}

	UserGuide guide;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this, ExceptionManagerActivity.class);
		// The tapped position is used as an index into the parsed guide list, so the adapter rows
		// have to keep that list's order.
		intent.putExtra("url", guide.getData().getGuideList().get(position).getUrl());
		intent.putExtra("name", guide.getData().getGuideList().get(position).getTitle());
		startActivity(intent);
	}
}
