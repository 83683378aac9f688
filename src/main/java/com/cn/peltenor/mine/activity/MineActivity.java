/*
 * Shows the user's own page: a round avatar with a level ring, name and points above a two-page
 * ViewPager, whose tab labels and sliding marker follow the current page. When the stored
 * "islogin" flag is true, initView sets a default round avatar and posts to the user-page
 * endpoint. A reply with code 1 goes through setData into the views and into pic, which the name
 * and avatar clicks pass on to EditActivity. Screen width, marker width and avatar half-width are
 * read in initView, partly in posted runnables that run after layout, and onPageScrolled uses them
 * to move the marker. The activity is registered with EventBus from initView until onDestroy, and
 * an event with image flag 1 reloads the data.
 */
package com.cn.peltenor.mine.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.login.LoginUser;
import com.cn.peltenor.mine.fragment.AbnormalFragment;
import com.cn.peltenor.mine.fragment.CenterFragment;
import com.cn.peltenor.myview.CustomViewPager;
import com.cn.peltenor.myview.MyEvent;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.DensityUtil;
import com.cn.peltenor.utils.JumpActivityUtils;
import com.cn.peltenor.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.mine_pic_relative)
    RelativeLayout minePicRelative;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_score)
    LinearLayout mineScore;
    @BindView(R.id.mine_view)
    View mineView;
    @BindView(R.id.mine_background)
    RelativeLayout mineBackground;
    @BindView(R.id.mine_pager)
    CustomViewPager minePager;
    @BindView(R.id.mine_pager_center_text)
    TextView minePagerCenterText;
    @BindView(R.id.mine_pager_center_text_e)
    TextView minePagerCenterTextE;
    @BindView(R.id.mine_pager_center)
    LinearLayout minePagerCenter;
    @BindView(R.id.mine_pager_abnormal_text)
    TextView minePagerAbnormalText;
    @BindView(R.id.mine_pager_abnormal_text_e)
    TextView minePagerAbnormalTextE;
    @BindView(R.id.mine_pager_abnormal)
    LinearLayout minePagerAbnormal;
    /**
     * Tab marker under the labels; onPageScrolled moves it by changing its left margin.
     */
    @BindView(R.id.mine_delta)
    ImageView mineDelta;
    @BindView(R.id.mine_return)
    ImageView mineReturn;
    /**
     * Level ring around the avatar; setData picks its image from the user level, and it is shown
     * only when signed in.
     */
    @BindView(R.id.mine_head_out)
    ImageView mineHeadOut;
    /**
     * Avatar image; it is drawn circular and re-centred horizontally once its width is known.
     */
    @BindView(R.id.mine_head_in)
    ImageView mineHeadIn;
    @BindView(R.id.mine_credit)
    TextView mineCredit;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    CenterFragment centerFragment;
    AbnormalFragment abnormalFragment;
    /**
     * Pager contents in tab order: index 0 is the CenterFragment and index 1 the AbnormalFragment,
     * matching the positions used by changePage and onClick.
     */
    ArrayList<Fragment> pages = new ArrayList<>();
    int viewWidth;
    int cHeight;
    int aHeight;
    /**
     * Display width in pixels, read once in initView; both the avatar margin and the marker
     * position are computed from it.
     */
    int screen;
    /**
     * left and width describe the marker after layout; both stay 0 until the posted runnable in
     * initView has run.
     */
    int left;
    int width;
    /**
     * Half of the avatar's measured width, set after layout and subtracted so the avatar's centre,
     * not its left edge, lands near mid-screen.
     */
    int inWidth;
    int outWidth;
    int leftInWidth;
    int leftOutWidth;
    /**
     * The marker's own LayoutParams object, which onPageScrolled edits in place and then
     * reapplies.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private String url = Config.BaseUrl + "user/userPage.action";
    /**
     * Last non-empty profile image URL from the server; it stays "" until one arrives and is
     * handed to EditActivity on click.
     */
    private String pic = "";
    /**
     * Signed-in state from the "islogin" preference (false if absent); it selects the avatar
     * setup, the data load, the visibility of the ring and credit label, and the margin rule.
     */
    boolean flag;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairs with the unregister call in onDestroy; without it onEventMain receives no MyEvent.
        EventBus.getDefault().register(this);
        topType(false, null);
        centerFragment = new CenterFragment();
        abnormalFragment = new AbnormalFragment();
        pages.add(centerFragment);
        pages.add(abnormalFragment);
        minePager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Both swipes and tab clicks then reach changePage, and swipes also reach onPageScrolled
        // for the marker.
        minePager.setOnPageChangeListener(this);

        minePagerCenter.setOnClickListener(this);
        minePagerAbnormal.setOnClickListener(this);

        Display mDisplay = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        mDisplay.getMetrics(outMetrics);

        // Full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen.
        screen = outMetrics.widthPixels;
        viewWidth = DensityUtil.dip2px(this, 10);
        // Kept as a field so onPageScrolled can adjust the same params object on every scroll
        // callback.
        layoutParams = (RelativeLayout.LayoutParams) mineDelta.getLayoutParams();
        flag = SpUtils.getBoolean(getApplicationContext(),"islogin",false);
        if(flag){
            // Loads the bundled default head image and rounds it, so signed-in users see a
            // circular avatar before the server reply arrives.
            Glide.with(context) .load(R.drawable.mine_head_de2) .asBitmap().centerCrop().into(new BitmapImageViewTarget(mineHeadIn) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    mineHeadIn.setImageDrawable(circularBitmapDrawable);
                }
            });
            getDataServer();
            mineHeadOut.setVisibility(View.VISIBLE);
            tvCredit.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE, so the hidden ring and credit label still take up their
            // layout space.
            mineHeadOut.setVisibility(View.INVISIBLE);
            tvCredit.setVisibility(View.INVISIBLE);
        }
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mineHeadIn.getLayoutParams();
         // Runs after the avatar is laid out, when getWidth returns its real size. Example: screen
         // 1080 and avatar width 200 give inWidth 100. Signed in, the margin is 1080/2 - 11 - 100
         // = 429. Signed out, it is 540 - 100 = 440. When signed in on a screen narrower than 720,
         // no branch matches and the layout's margin stays.
         mineHeadIn.post(new Runnable() {
            @Override
            public void run() {
                inWidth = mineHeadIn.getWidth()/2;
                Log.e("leftInWidth",leftInWidth+"");
                if(flag){
                    if (720 <= screen && screen<1080){
                        lp.leftMargin = screen/2-8-inWidth;
                    }else if (1080 <= screen && screen<1440){
                        lp.leftMargin = screen/2-11-inWidth;
                    }else if (screen >= 1440){
                        lp.leftMargin = screen/2-16-inWidth;
                    }
                }else {
                    lp.leftMargin = screen/2-inWidth;
                }
                mineHeadIn.setLayoutParams(lp);
            }
        });
        // Captures the marker geometry only after layout, because before that getLeft and getWidth
        // return 0.
        mineDelta.post(new Runnable() {
            @Override
            public void run() {
                left = mineDelta.getLeft();
                width = mineDelta.getWidth();
            }
        });

        // Both the name and the avatar open the edit screen through LoginListen.
        mineName.setOnClickListener(new LoginListen());
        mineHeadIn.setOnClickListener(new LoginListen());
        mineReturn.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, which initView dereferences, so binding must already be done
        // when initView runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        changePage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A settled pager reports offset 0, and that case is skipped, so the marker keeps its last
        // computed margin.
        if (positionOffset != 0 && positionOffsetPixels != 0) {
            // Example with screen 1080 and marker width 40: halfway through a swipe from page 0
            // with offsetPixels 540, the margin is 540/2 + 1080/4 - 40 = 500. The marker moves at
            // half the finger's speed.
            layoutParams.leftMargin = positionOffsetPixels / 2 + screen / 4 - width;
            mineDelta.setLayoutParams(layoutParams);
            Log.i("TAG", position + " ; " + positionOffset + " ; " + positionOffsetPixels);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_return:
                finish();
                break;
            case R.id.mine_pager_center:
                // changePage is also called directly, so the labels are restyled even when the
                // pager is already on that page and reports no selection change.
                minePager.setCurrentItem(0);
                changePage(0);
                break;
            case R.id.mine_pager_abnormal:
                minePager.setCurrentItem(1);
                changePage(1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Serves the fragments straight from pages, so its count and order follow that list.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }

    /**
     * The selected tab's two labels get the white styles and the other tab's get the gray ones;
     * any position other than 0 or 1 leaves the styles unchanged.
     */
    private void changePage(int position) {
        if (position == 0) {
            minePagerCenterText.setTextAppearance(this, R.style.mine_text_white);
            minePagerCenterTextE.setTextAppearance(this, R.style.mine_text_white_e);
            minePagerAbnormalText.setTextAppearance(this, R.style.mine_text_gray);
            minePagerAbnormalTextE.setTextAppearance(this, R.style.mine_text_gray_e);
        } else if (1 == position) {
            minePagerAbnormalText.setTextAppearance(this, R.style.mine_text_white);
            minePagerAbnormalTextE.setTextAppearance(this, R.style.mine_text_white_e);
            minePagerCenterText.setTextAppearance(this, R.style.mine_text_gray);
            minePagerCenterTextE.setTextAppearance(this, R.style.mine_text_gray_e);
        }
    }

    /**
     * Initialised when the activity is constructed, before initView runs, so the Glide targets and
     * drawable factory inside anonymous classes can use it.
     */
    final Context context = this;
    /**
     * 获取服务器数据
     */
    private void getDataServer() {
        // Posts with no parameters. On failure only the error is logged, and the screen keeps its
        // defaults.
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Error","很抱歉。。。。。");
                        Log.e("Error",e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("Error","成功啦。。。。。");
                        Gson gson = new Gson();
                        // Only code 1 updates the screen; any other code, an empty body or one
                        // that is not JSON is dropped without feedback.
                        LoginUser user = null;
                        try {
                            user = gson.fromJson(response,LoginUser.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if(user != null && 1 == user.getCode()){
                           setData(user);
                        }
                    }
                });
    }


    /**
     * 显示用户数据
     * @param loginUser
     */
    private void setData(LoginUser loginUser){

        // Stores the invite code in a shared static on Config, where other code can read it.
        Config.inviteCode = loginUser.getData().getUser().getUserInviteCode();
        LoginUser.DataBean.UserBean user = loginUser.getData().getUser();
        // With a null or empty URL, or once the screen is closing, the current drawable stays,
        // which is the circular default set in initView.
        if(!isFinishing()&&user.getUserProfileImage()!=null&&!"".equals(user.getUserProfileImage())){
            Glide.with(context) .load(user.getUserProfileImage()).asBitmap().centerCrop().placeholder(R.drawable.mine_head_de2).into(new BitmapImageViewTarget(mineHeadIn) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    mineHeadIn.setImageDrawable(circularBitmapDrawable);
                }
            });

        }
        // An empty or null URL leaves pic at its previous value instead of clearing it.
        if(user.getUserProfileImage()!=null&&!"".equals(user.getUserProfileImage())){
            pic = user.getUserProfileImage();
        }
        mineName.setText(user.getUserRealname());
        // The points value is turned into text by string concatenation.
        mineCredit.setText(""+user.getUserIntegral());
        // Levels 1 to 7 map to their own ring images; any other value, including 0 or a negative
        // number, falls back to the level 1 image.
        switch (loginUser.getData().getUser().getUserLevel()){
            case 1:
                mineHeadOut.setImageResource(R.drawable.level1);
                break;
            case 2:
                mineHeadOut.setImageResource(R.drawable.level2);
                break;
            case 3:
                mineHeadOut.setImageResource(R.drawable.level3);
                break;
            case 4:
                mineHeadOut.setImageResource(R.drawable.level4);
                break;
            case 5:
                mineHeadOut.setImageResource(R.drawable.level5);
                break;
            case 6:
                mineHeadOut.setImageResource(R.drawable.level6);
                break;
            case 7:
                mineHeadOut.setImageResource(R.drawable.level7);
                break;
            default:
                mineHeadOut.setImageResource(R.drawable.level1);
                break;
        }
    }

    /**
     * Both clickable views open EditActivity with the current pic, which is "" if no profile image
     * has arrived yet.
     */
    class LoginListen implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mine_name:
                    JumpActivityUtils.JumpActivityPic(MineActivity.this,new EditActivity(),pic);
                    break;
                case R.id.mine_head_in:
                    JumpActivityUtils.JumpActivityPic(MineActivity.this,new EditActivity(),pic);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread, so the view updates that follow a reload are made from the
     * main thread. Flag 1 reloads whether or not the user is signed in; any other flag is ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMain(MyEvent e) {
        if (e.getImgFlag() == 1) {
            getDataServer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription so this activity no longer receives events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
