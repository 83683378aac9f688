/*
 * A cancellable dialog with a message, a left and a right text button and a close icon, bound
 * through ButterKnife once the layout is set. refundNo and refundYes fill it from string resources
 * for two refund states. Both hide the left button and colour the right one with mine_text_yellow.
 * The right button passes its click to the listener given to setRefundBtnListener, which must be
 * set before that button is tapped. The close icon only dismisses the dialog.
 */
package com.cn.peltenor.myview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;

public class RefundDialog extends Dialog{

    private Context context;

    @BindView(R.id.dialog_text)
    TextView dialogText;
    @BindView(R.id.dialog_left)
    TextView dialogLeft;
    @BindView(R.id.dialog_right)
    TextView dialogRight;
    @BindView(R.id.dialog_close)
    ImageView dialogClose;

    private refundBtnListener refundBtnListener;


    public RefundDialog(Context context) {
        super(context);
        this.context = context;
        // A transparent window background lets the layout's own shape replace the default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.refund_dialog);
        // Taps outside the dialog do not close it, but the back key still does.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        // Binding searches the views of the window, so it has to come after setContentView.
        ButterKnife.bind(this);


        /**
         * 去除分割线的方法
         */
        try {
            // A fully qualified name needs no separate type or package. If the divider is not
            // found, the next lines throw, and the catch below only prints the exception.
            int dividerID = context.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerID);
            divider.setBackgroundColor(Color.TRANSPARENT);
        }catch (Exception e){
            e.printStackTrace();
        }
        //关闭对话框
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //点击右边时回调
        dialogRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundBtnListener.onRefundClick();
            }
        });
    }

    //设置内容
    public void setText(String text) {
        dialogText.setText(text);
    }

    //隐藏左边的点
    public void hideLeft() {
        dialogLeft.setVisibility(View.GONE);
    }

    //设置左边点的内容
    public void setTextLeft(String text) {
        dialogLeft.setText(text);
    }

    //设置右边点的内容
    public void setTextRight(String text) {
        dialogRight.setText(text);
    }

    //设置右边字体的颜色
    public void setTextRightColor(int color) {
        // This takes a colour resource id, not a colour value, and resolves it through the
        // dialog's context.
        dialogRight.setTextColor(context.getResources().getColor(color));
    }

    //显示未退款状态的内容
    public void refundNo() {
        setText(context.getResources().getString(R.string.refund_text_no));
        hideLeft();
        setTextRight(context.getResources().getString(R.string.refund_right_no));
        setTextRightColor(R.color.mine_text_yellow);
    }

    //显示已退款状态的内容
    public void refundYes() {
        setText(context.getResources().getString(R.string.refund_text_yes));
        hideLeft();
        setTextRight(context.getResources().getString(R.string.refund_right_yes));
        setTextRightColor(R.color.mine_text_yellow);
    }

    //设置接口回调
    public void setRefundBtnListener(refundBtnListener refundBtnListener) {
        this.refundBtnListener = refundBtnListener;
    }

    public interface refundBtnListener{
        //右边按钮的点击事件
        void onRefundClick();
    }
}
