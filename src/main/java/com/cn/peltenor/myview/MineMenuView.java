/*
 * A menu row that inflates mine_bottom_menu into itself and fills its text and image from the
 * mine_menu_title and mine_menu_icon XML attributes. Both constructors that take attributes go
 * through init.
 */
package com.cn.peltenor.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.peltenor.R;

public class MineMenuView extends RelativeLayout{

    private String titleXml;
    private ImageView leftimg;
    private TextView title;
    private int img;

    public MineMenuView(Context context) {
        super(context);
    }

    public MineMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MineMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.mine_bottom_menu, this, true);
        leftimg = (ImageView) findViewById(R.id.mine_menu_pic);
        title = (TextView) findViewById(R.id.mine_menu_tv);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mine_menu);
        titleXml = typedArray.getString(R.styleable.mine_menu_mine_menu_title);
        // Without a mine_menu_icon attribute, the drawable go is used. A missing title attribute
        // yields null, which the text view shows as empty text.
        img = typedArray.getResourceId(R.styleable.mine_menu_mine_menu_icon, R.drawable.go);
        title.setText(titleXml);
        // The icon is set as the background, so it stretches to the bounds of the image view
        // instead of following its scale type.
        leftimg.setBackgroundResource(img);
    }
}
