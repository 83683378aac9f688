/*
 * Bottom dialog that offers take photo, choose image and cancel. The caller sets a
 * ChooseImageListener, and a photo or image click reports the dialog's tag to that listener before
 * the dialog closes; cancel only closes it. Views are bound in onCreateView and unbound in
 * onDestroyView, which sets the order those two must keep.
 */
package com.cn.peltenor.module.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cn.peltenor.R;
import com.dorlaria.base.BaseBottomDialogFragment;

public class ChooseImageDialog extends BaseBottomDialogFragment {


    /**
     * Set by onCreateView and used in onDestroyView; unbinding before binding would hit a null
     * here.
     */
    Unbinder unbinder;
    private ChooseImageListener listener;

    public static ChooseImageDialog newInstance() {
        return new ChooseImageDialog();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_image, container);
        // Binding wires the three item clicks to onViewClicked and onClickCancel through
        // ChooseImageDialog_ViewBinding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void setListener(ChooseImageListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.item_take_photo, R.id.item_choose_image})
    public void onViewClicked(View view) {
        // With no listener set, a click on either item only dismisses the dialog.
        if (listener != null) {
            switch (view.getId()) {
                case R.id.item_choose_image:
                    // Passes the fragment tag from when the dialog was shown, so the listener can
                    // tell which dialog reported.
                    listener.onChooseImage(getTag());
                    break;
                case R.id.item_take_photo:
                    listener.onTakePhoto(getTag());
                    break;
            }
        }
        // Runs for both items whether or not a listener exists, so the dialog always closes after
        // a choice.
        dismiss();
    }

    @OnClick(R.id.item_cancel)
    public void onClickCancel() {
        dismiss();
    }

    public interface ChooseImageListener {
        void onTakePhoto(String tag);

        void onChooseImage(String tag);
    }
}
