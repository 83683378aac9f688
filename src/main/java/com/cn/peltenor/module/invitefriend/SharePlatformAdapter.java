/*
 * Displays SharePlatform items in a grid. The base HeaderFooterAdapter calls createItemViewHolder
 * and bindItem, which delegate to typed methods. These inflate item_share_platform and fill its
 * icon and label from the platform at the given position.
 */
package com.cn.peltenor.module.invitefriend;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;
import com.dorlaria.image.ImageLoader;

public class SharePlatformAdapter extends HeaderFooterAdapter {

    @Override
    public void bindItem(BaseViewHolder vh, int position) {
        // The cast holds because createItemViewHolder only ever returns SharePlatViewHolder.
        bindPlatform((SharePlatViewHolder) vh, position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createPlatViewHolder(parent, viewType);
    }

    public void bindPlatform(SharePlatViewHolder viewHolder, int position) {
        // Items must be SharePlatform values, as the invite screen supplies; any other item type
        // fails this cast.
        SharePlatform platform = (SharePlatform) get(position);
        // The icon is a drawable resource id from getIconRes, loaded through ImageLoader.
        ImageLoader.load(viewHolder.getContext(), platform.getIconRes(), viewHolder.ivPlatform);
        viewHolder.tvPlatform.setText(platform.getName());
    }

    public SharePlatViewHolder createPlatViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item uses the same layout.
        return new SharePlatViewHolder(R.layout.item_share_platform, parent);
    }

    static class SharePlatViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_platform)
        ImageView ivPlatform;
        @BindView(R.id.tv_platform)
        TextView tvPlatform;

        SharePlatViewHolder(@LayoutRes int layoutId, ViewGroup viewGroup) {
            super(layoutId, viewGroup);
        }
    }
}
