/*
 * Binds YaJinPayActivity's top bar, amount text, two payment option views and submit button to
 * views by id, and nulls them on unbind. The one-argument constructor searches the activity's
 * window decor view, the other any given root. A view that is missing or has another type makes
 * its lookup fail. unbind works once per binding.
 */
package com.cn.peltenor.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;
import com.cn.peltenor.myview.CheckBoxView;
import com.cn.peltenor.myview.TopBarView;

public class YaJinPayActivity_ViewBinding implements Unbinder
{
    private YaJinPayActivity target;

    @UiThread
    public YaJinPayActivity_ViewBinding(YaJinPayActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YaJinPayActivity_ViewBinding(YaJinPayActivity target, View source)
    {
        // target is kept so that unbind can later clear the same five fields.
        this.target = target;

        target.payTop = Utils.findRequiredViewAsType(source, R.id.pay_top, "field 'payTop'", TopBarView.class);
        target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
        target.rechargeZfb = Utils.findRequiredViewAsType(source, R.id.recharge_zfb, "field 'rechargeZfb'", CheckBoxView.class);
        target.rechargeWx = Utils.findRequiredViewAsType(source, R.id.recharge_wx, "field 'rechargeWx'", CheckBoxView.class);
        target.yajinRechargeSubmit = Utils.findRequiredViewAsType(source, R.id.yajin_recharge_submit, "field 'yajinRechargeSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        YaJinPayActivity target = this.target;
        // The first unbind nulls target, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payTop = null;
        target.payMoney = null;
        target.rechargeZfb = null;
        target.rechargeWx = null;
        target.yajinRechargeSubmit = null;
    }
}
