/*
 * Shows a list of message entries in a RecyclerView. Callers fill the adapter's own list with
 * clearData and addDataList. Each row is inflated from the message item layout, and its holder
 * finds the views. onBindViewHolder then fills in the title, the content and a formatted send
 * time. Neither data method calls notify, so the rows on screen change only after the caller tells
 * the RecyclerView.
 */
package com.cn.peltenor.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.bean.mine.MyMessage;
import com.cn.peltenor.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的消息adapter
 */
public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.MessageViewHolder>{
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until addDataList runs. Entries are added into this list;
     * the caller's list is not kept.
     */
    private List<MyMessage.DataBean.MessageListBean> messageList = new ArrayList<>();

    public MyMessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes its layout params from the parent without being
        // added to it. RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.messageTitle.setText(messageList.get(position).getMessageTitle());
        holder.messageBelow.setText(messageList.get(position).getMessageContent());
        // The send time is wrapped in a Date and turned into text by DateUtil before it is shown.
        holder.messageTime.setText(DateUtil.dateToString(new Date(messageList.get(position).getMessageSendTime())));
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    public void clearData(){
        messageList.clear();

    }
    public void addDataList(List<MyMessage.DataBean.MessageListBean> temp) {
        // Appends and never removes. Call clearData first to replace the contents.
        messageList.addAll(temp);
    }

    class MessageViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.message_title)
        TextView messageTitle;
        @BindView(R.id.message_time)
        TextView messageTime;
        @BindView(R.id.message_below)
        TextView messageBelow;
        public MessageViewHolder(View itemView) {
            super(itemView);
            // Fills the three fields through the generated binding, which throws if any of the ids
            // is missing from the row.
            ButterKnife.bind(this, itemView);
        }
    }
}
