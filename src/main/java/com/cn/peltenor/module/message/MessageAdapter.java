/*
 * Renders message activities as list rows under the header and footer handling of
 * HeaderFooterAdapter. Every item view type gets the same item_message row holder. Binding looks
 * up the item by position, sets its title and start time as text, and loads the cover image with
 * Glide.
 */
package com.cn.peltenor.module.message;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cn.peltenor.R;
import com.cn.peltenor.module.message.bean.Activity;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;

class MessageAdapter extends HeaderFooterAdapter {

    /**
     * Only passes on whether the list shows a footer.
     */
    public MessageAdapter(boolean hasFooter) {
        super(hasFooter);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return createMessageHolder(viewGroup, viewType);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, int position) {
        // This cast relies on createItemViewHolder returning a MessageViewHolder for every viewType.
        bindActivity((MessageViewHolder) viewHolder, position);
    }

    public void bindActivity(MessageViewHolder holder, int position) {
        // Items are stored untyped, so each one is cast to Activity.
        Activity activity = (Activity) get(position);
        holder.tvActivityTitle.setText(activity.getActivityTitle());
        holder.tvActivityTime.setText(activity.getActivityStartTime());
        // The placeholder shows while the image loads. The default image replaces it on failure,
        // and centerCrop fills the view and trims any overflow.
        Glide.with(holder.getContext())
                .load(activity.getActivityCoverImage())
                .placeholder(R.drawable.ic_message_placehold)
                .centerCrop()
                .error(R.drawable.image_default)
                .into(holder.ivActivityImage);
    }

    public MessageViewHolder createMessageHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so all items use one layout.
        return new MessageViewHolder(R.layout.item_message, viewGroup);
    }

    static class MessageViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_activity_image)
        ImageView ivActivityImage;
        @BindView(R.id.tv_activity_time)
        TextView tvActivityTime;
        @BindView(R.id.tv_activity_title)
        TextView tvActivityTitle;

        MessageViewHolder(@LayoutRes int layoutRes, ViewGroup parent) {
            super(layoutRes, parent);
        }
    }
}
