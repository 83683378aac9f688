/*
 * Wraps a view to expose its flash-light CheckBox, which the companion binding class assigns by
 * id; ScanActivity reads it right after construction.
 */
package com.cn.peltenor.module.scan;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.dorlaria.adapter.BaseViewHolder;

class FlashLightViewHolder extends BaseViewHolder {
    @BindView(R.id.btn_flash_light)
    CheckBox btnFlashLight;
    FlashLightViewHolder(View view) {
        super(view);
    }
}
