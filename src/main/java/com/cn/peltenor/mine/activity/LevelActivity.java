/*
 * Shows the user's level screen, with fixed task rows, eight level rows with point ranges, a level
 * label, and a wheel image that slides along a level bar. initView fills the static rows, queues
 * measurement of the bar and the wheel, then posts to the userLevel endpoint. On a reply with
 * data, setData moves the wheel to the slot for the returned level and sets the label. The offsets
 * it uses come from the measurements queued earlier.
 */
package com.cn.peltenor.mine.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.mine.Userlevel;
import com.cn.peltenor.myview.MineLevelItemView;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.GetResourcesUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 用户等级
 */
public class LevelActivity extends BaseActivity {
	@BindView(R.id.mine_level_top)
	TopBarView mineLevelTop;
	@BindView(R.id.mine_level_wheel)
	ImageView mineLevelWheel;
	@BindView(R.id.mine_level)
	TextView mineLevel;
	@BindView(R.id.mine_level_bike)
	MineLevelItemView mineLevelBike;
	@BindView(R.id.mine_level_friend)
	MineLevelItemView mineLevelFriend;
	@BindView(R.id.mine_level_fault)
	MineLevelItemView mineLevelFault;
	@BindView(R.id.mine_level_0)
	MineLevelItemView mineLevel0;
	@BindView(R.id.mine_level_1)
	MineLevelItemView mineLevel1;
	@BindView(R.id.mine_level_2)
	MineLevelItemView mineLevel2;
	@BindView(R.id.mine_level_3)
	MineLevelItemView mineLevel3;
	@BindView(R.id.mine_level_4)
	MineLevelItemView mineLevel4;
	@BindView(R.id.mine_level_5)
	MineLevelItemView mineLevel5;
	@BindView(R.id.mine_level_6)
	MineLevelItemView mineLevel6;
	@BindView(R.id.mine_level_7)
	MineLevelItemView mineLevel7;
	@BindView(R.id.mine_level_img)
	ImageView mineLevelImg;

	/**
	 * Width of one of seven equal slots in the level bar image, set once the bar is laid out.
	 */
	private float imgWidth;
	/**
	 * Left edge of the bar image within its parent, used as the origin of the wheel offset.
	 */
	private float leftMar;
	/**
	 * Half the wheel image's width, subtracted so that the wheel's center, not its left edge,
	 * lands on a slot.
	 */
	private float wheelMarWidth;

	@Override
	protected int getLayoutResId() {
		return R.layout.mine_level;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mineLevelTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
			@Override
			public void backClick() {
				finish();
			}
		});
		mineLevelTop.setTitle("用户等级");
		initImageWidth();
		initStartData();
		loadUserLeveldata();
	}

	private void initImageWidth() {
		// Posting defers these reads until after layout, when getWidth and getLeft return real
		// sizes instead of zero.
		mineLevelImg.post(new Runnable() {
			@Override
			public void run() {
				// Both operands are ints, so the division truncates before the float assignment; a
				// 705-pixel bar gives 100.
				imgWidth = (mineLevelImg.getWidth() / 7);
				leftMar = mineLevelImg.getLeft();
			}
		});
		mineLevelWheel.post(new Runnable() {
			@Override
			public void run() {
				wheelMarWidth = (mineLevelWheel.getWidth() / 2);
			}
		});
	}

	private void loadUserLeveldata() {
		OkHttpUtils.post()
				.url(Config.BaseUrl + "user/userLevel.action")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int i) {
						ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
					}

					@Override
					public void onResponse(String s, int i) {
						Gson gson = new Gson();
						// An error reply without data shows its message; an empty body or one that
						// is not JSON is reported as a failed load.
						try {
							Userlevel userlevel = gson.fromJson(s, Userlevel.class);
							if (userlevel.getData() != null) {
								setData(userlevel);
							} else {
								ToastUtils.showShort(userlevel.getMessage());
							}
						} catch (Exception e) {
							ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
						}

					}
				});
	}

	private void setData(Userlevel userlevel) {

		TranslateAnimation trAnimation;
		// Level 0 has no slot on the bar, so the wheel stays at its start and the value is only
		// logged.
		if (userlevel.getData().getUserLevel() == 0) {
			Log.e("getUserLevel", userlevel.getData().getUserLevel() + "");
		} else {
			// The offset puts the wheel's center on the middle of slot level-1. With leftMar 20,
			// imgWidth 100, wheelMarWidth 30 and level 3, it is 20 + 50 - 30 + 200 = 240 pixels.
			trAnimation = new TranslateAnimation(0.0f, leftMar + (imgWidth / 2) - wheelMarWidth + (imgWidth * (userlevel.getData().getUserLevel() - 1)), 0, 0);
			// Travel time is one second per level, so level 3 takes 3000 ms.
			trAnimation.setDuration(1000 * userlevel.getData().getUserLevel());
			// Keeps the wheel at its end position after the animation instead of letting it snap
			// back.
			trAnimation.setFillAfter(true);
			mineLevelWheel.startAnimation(trAnimation);
		}
		mineLevel.setText("Lv" + userlevel.getData().getUserLevel());
	}


	private void initStartData() {
		mineLevelBike.setTitle("查询附近车辆");
		mineLevelFriend.setTitle("邀请好友");
		mineLevelFault.setTitle("故障上报");
		mineLevelBike.setHookVisible(true);
		mineLevelFriend.setHookVisible(true);
		mineLevelFault.setHookVisible(true);

		mineLevel0.setTitle("Lv0");
		mineLevel1.setTitle("Lv1");
		mineLevel2.setTitle("Lv2");
		mineLevel3.setTitle("Lv3");
		mineLevel4.setTitle("Lv4");
		mineLevel5.setTitle("Lv5");
		mineLevel6.setTitle("Lv6");
		mineLevel7.setTitle("Lv7");
		mineLevel0.setValue("0-100");
		mineLevel1.setValue("100-1000");
		mineLevel2.setValue("1000-2000");
		mineLevel3.setValue("2000-4000");
		mineLevel4.setValue("4000-7000");
		mineLevel5.setValue("7000-15000");
		mineLevel6.setValue("15000-30000");
		mineLevel7.setValue("30000-60000");

	}
}
