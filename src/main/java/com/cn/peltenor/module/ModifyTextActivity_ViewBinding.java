/*
 * Fills ModifyTextActivity's editText and textView fields with the views that have ids editText
 * and text, looked up under a root view. With only the activity given, the root is its window's
 * decor view. findRequiredViewAsType fails when a view is missing or has the wrong type. unbind
 * nulls both fields and can run only once.
 */
package com.cn.peltenor.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.peltenor.R;

public class ModifyTextActivity_ViewBinding implements Unbinder {
    private ModifyTextActivity target;

    @UiThread
    public ModifyTextActivity_ViewBinding(ModifyTextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyTextActivity_ViewBinding(ModifyTextActivity target, View source) {
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyTextActivity target = this.target;
        // A second unbind call hits this check, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.textView = null;
    }
}
