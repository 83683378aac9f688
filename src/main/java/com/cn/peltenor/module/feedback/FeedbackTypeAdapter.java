/*
 * Grid adapter for feedback types that tracks a single selected type. Every item is bound by
 * comparing it with selectedType using equals, and a match marks both the checkbox and the label
 * as selected. Changing the selection does not refresh rows, so callers must notify the adapter
 * afterwards, as the activity does. With selectedType null, no row appears selected.
 */
package com.cn.peltenor.module.feedback;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.module.feedback.bean.FeedbackType;
import com.dorlaria.adapter.BaseViewHolder;
import com.dorlaria.adapter.HeaderFooterAdapter;

class FeedbackTypeAdapter extends HeaderFooterAdapter {
    /**
     * Null until the activity preselects or a tap selects; read by submit to decide whether a type
     * was chosen.
     */
    private FeedbackType selectedType;

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever returns FeedbackTypeViewHolder.
        bindViewHolder((FeedbackTypeViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }


    public void bindViewHolder(FeedbackTypeViewHolder holder, int position) {
        FeedbackType feedbackType = (FeedbackType) get(position);
        // Equality decides the match, so a selected instance equal to the item counts even if it
        // is a different object.
        boolean selected = feedbackType.equals(selectedType);
        holder.ivCheckbox.setSelected(selected);
        holder.tvFeedback.setText(feedbackType.getDescription());
        holder.tvFeedback.setSelected(selected);
    }

    /**
     * Only stores the value; the rows change only after a notify call.
     */
    public void setSelectedType(FeedbackType selectedType) {
        this.selectedType = selectedType;
    }

    public FeedbackType getSelectedType() {
        return selectedType;
    }

    public FeedbackTypeViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same item layout.
        return new FeedbackTypeViewHolder(R.layout.item_feedback_type, parent);
    }

    static class FeedbackTypeViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_checkbox)
        ImageView ivCheckbox;
        @BindView(R.id.tv_feedback_type)
        TextView tvFeedback;

        FeedbackTypeViewHolder(@LayoutRes int layoutResId, ViewGroup parent) {
            super(layoutResId, parent);
        }
    }
}
