/*
 * Shows a paged list of message activities. BaseListActivity calls the factory methods to get the
 * presenter, which loads the pages, and the adapter, which renders the rows. Tapping a row opens
 * its link in WebViewActivity.
 */
package com.cn.peltenor.module.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.module.message.bean.Activity;
import com.dorlaria.ItemCollection;
import com.dorlaria.OnItemClickListener;
import com.dorlaria.base.BaseListActivity;
import com.dorlaria.base.PagingPresenter;

public class MessageActivity extends BaseListActivity<Activity> {
    /**
     * Convenience launcher; the intent carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MessageActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInfo("我的消息");
    }

    @Override
    public PagingPresenter createPresenter() {
        // The activity itself is the list display that the presenter feeds, and setEmptyText
        // supplies the handler used when the result is empty.
        return new MessageListPresenter(this, setEmptyText("暂无消息"));
    }

    @Override
    public ItemCollection<Activity> createAdapter() {
        // Declared final so that the click listener below can look up the clicked item.
        final MessageAdapter adapter = new MessageAdapter(true);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, int position) {
                Activity activity = (Activity) adapter.get(position);
                // Tapping a row whose link is null or empty does nothing.
                if (!TextUtils.isEmpty(activity.getActivityLink())) {
                    WebViewActivity.startWithActivity(MessageActivity.this, activity);
                }
            }
        });
        return adapter;
    }
}
