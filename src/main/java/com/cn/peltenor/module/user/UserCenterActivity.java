/*
 * User center screen. onCreate first shows the saved user from UserUtils. Each onResume then
 * fetches fresh user info, saves it back, and refreshes sign-in days, the member flag, credit
 * score, balance, student verification state, level, avatar and phone. Some rows get their click
 * targets while this data is shown; the fixed rows go through onViewClicked. The activity is
 * registered with EventBus between onCreate and onDestroy, and SystemConfig events toggle the
 * daily check-in row.
 */
package com.cn.peltenor.module.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.peltenor.R;
import com.cn.peltenor.common.Constants;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.common.WebViewActivity;
import com.cn.peltenor.module.common.bean.SystemConfig;
import com.cn.peltenor.module.credit.CreditActivity;
import com.cn.peltenor.module.invitefriend.InviteFriendActivity;
import com.cn.peltenor.module.login.NameIdentifyActivity;
import com.cn.peltenor.module.login.PayDepositActivity;
import com.cn.peltenor.module.login.model.LoginRepository;
import com.cn.peltenor.module.login.model.LoginRepositoryImpl;
import com.cn.peltenor.module.setting.SettingActivity;
import com.cn.peltenor.module.student.StudentIdentifyActivity;
import com.cn.peltenor.module.student.StudentIdentifySuccessActivity;
import com.cn.peltenor.module.student.StudentState;
import com.cn.peltenor.module.trip.TripActivity;
import com.cn.peltenor.module.user.bean.Student;
import com.cn.peltenor.module.user.bean.User;
import com.cn.peltenor.module.user.bean.UserEntity;
import com.cn.peltenor.module.wallet.WalletActivity;
import com.cn.peltenor.utils.CityHelper;
import com.cn.peltenor.utils.MoneyFormatter;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.image.ImageLoader;
import com.dorlaria.miui.StatusBarUtils;
import com.dorlaria.util.ResourceUtils;
import com.dorlaria.util.ToastUtils;
import com.dorlaria.util.ViewUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterActivity extends BaseActivity {
  /**
   * These fields are filled by UserCenterActivity_ViewBinding and set back to null by its unbind,
   * so they are only valid while the binding is active.
   */
  @BindView(R.id.iv_headImage)
  ImageView ivHeadImage;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_credit_score)
  TextView tvCreditScore;
  @BindView(R.id.tv_member)
  TextView tvMember;
  @BindView(R.id.tv_balance)
  TextView tvBalance;
  @BindView(R.id.layout_wallet)
  View layoutWallet;
  @BindView(R.id.tv_studentIdentify_state)
  TextView tvStudentIdentifyState;
  @BindView(R.id.layout_studentIdentify)
  View layoutStudentIdentify;
  @BindView(R.id.tv_user_level)
  TextView tvUserLevel;
  @BindView(R.id.layout_user_level)
  View layout_user_level;
  @BindView(R.id.tv_signIn_days)
  TextView tvSignInDays;
  @BindView(R.id.layout_daily_check_in)
  LinearLayout layoutDailyCheckIn;
  @BindView(R.id.grayLine)
  View grayLine;


  /**
   * Each activity makes its own repository, used for getUserInfo.
   */
  private LoginRepository userInfoService = new LoginRepositoryImpl();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBarColor(this, Color.parseColor("#86DA4D"));
    StatusBarUtils.setDarkMode(this, false);

    setTitleBarEnabled(false);
    // The calls below read bound view fields, so they must stay after setContentView.
    setContentView(R.layout.activity_user_center);
    // Paired with unregister in onDestroy; while registered, onReceiverSystemConfig gets
    // SystemConfig posts.
    EventBus.getDefault().register(this);
    // Gives the starting visibility from CityHelper; a later SystemConfig event can override it.
    setSignInVisible(CityHelper.isSignInEnabled());
    // showUserInfo dereferences the user, so a saved user must exist when this screen opens; the
    // avatar and phone show before the network call returns.
    showUserInfo(UserUtils.getUser());
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refetches on every resume, so changes made on screens opened from here show up on return.
    loadUserInfo();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public static void start(Context context) {
    Intent i = new Intent(context, UserCenterActivity.class);
    context.startActivity(i);
  }

  private void showUserInfo(User user) {
    ImageLoader.loadImage(this, user.getUserProfileImage(), ivHeadImage);
    tvPhone.setText(user.getUserTel());
  }

  private void loadUserInfo() {
    // Errors go to the shared ErrorHandler; the success consumer is then not called, so the views
    // keep their previous values.
    addDisposable(userInfoService.getUserInfo()
        .subscribe(new Consumer<UserEntity>() {
          @Override
          public void accept(UserEntity userInfoEntity) throws Exception {
            User user = userInfoEntity.getUser();

            // Saves the fresh user so the next onCreate and other UserUtils readers see current
            // data.
            UserUtils.saveUser(user);

            // For example, 5 sign-in days shows as 5天.
            tvSignInDays.setText(user.getSignInDays() + "天");

            // 是否是会员
            tvMember.setEnabled(user.isMember());

            // 信用评分
            int creditScore = user.getCreditScore();
            showCreditScore(creditScore);

            // 可用余额
            double accountAvailableBalance = user.getAccountAvailableBalance();
            showBalance(accountAvailableBalance);
            int userLevel = user.getUserLevel();

            Student student = userInfoEntity.getStudent();
            // The student must not be null, since showStudentState reads its status. The jump flag
            // decides where the row leads.
            showStudentState(student, user.getUserJumpflag());
            showUserLevel(userLevel);
            showUserInfo(user);
          }
        }, new ErrorHandler())
    );
  }


  private void showCreditScore(int score) {
    tvCreditScore.setText("信用分:" + score + " 分");
    // This is set again on every refresh; setOnClickListener replaces the previous listener, so
    // listeners do not pile up.
    tvCreditScore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CreditActivity.start(UserCenterActivity.this);
      }
    });
  }


  private void showBalance(double balance) {
    tvBalance.setText(MoneyFormatter.formatMoney(balance));
    layoutWallet.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        WalletActivity.start(UserCenterActivity.this);
      }
    });
  }


  /**
   * Colors the state red when verification failed or has not been done, and normal otherwise. It
   * then sets the row's click by jumpFlag: 1 opens deposit payment, 2 opens name verification, and
   * 4 picks a student screen by state. Any other flag makes the click do nothing.
   */
  private void showStudentState(final Student student, final int jumpFlag) {
    final StudentState state = StudentState.fromValue(student.getStudentStatus());

    if (state == StudentState.AUTH_FAILED || state == StudentState.AUTH_NOT) {
      tvStudentIdentifyState.setTextColor(ResourceUtils.getColor(this, R.color.red));
    } else {
      tvStudentIdentifyState.setTextColor(ResourceUtils.getColor(this, R.color.text_normal));
    }

    tvStudentIdentifyState.setText(state.toString());

    layoutStudentIdentify.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (jumpFlag == 1) {
          ToastUtils.show(R.string.not_finish_register);
          PayDepositActivity.start(UserCenterActivity.this);
        } else if (jumpFlag == 2) {
          ToastUtils.show(R.string.not_finish_register);
          NameIdentifyActivity.start(UserCenterActivity.this);
        } else if (jumpFlag == 4) {
          // Only flag 4 reaches the student screens. For example, a failed state first toasts the
          // student's fail reason, then reopens verification with the same student.
          switch (state) {
            case AUTH_ING:
              ToastUtils.show("正在认证中...");
              break;

            case AUTH_SUCCESS:
              StudentIdentifySuccessActivity.start(UserCenterActivity.this, student);
              break;
            case AUTH_FAILED:
              ToastUtils.show(student.getFailReason());
              StudentIdentifyActivity.start(UserCenterActivity.this, student);
              break;
            case AUTH_NOT:
              StudentIdentifyActivity.start(UserCenterActivity.this, student);
              break;
          }
        }
      }
    });
  }

  private void showUserLevel(final int level) {
    // For example, level 3 shows as 3级; the same level is passed on to UserLevelActivity when the
    // row is clicked.
    tvUserLevel.setText(level + "级");
    layout_user_level.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        UserLevelActivity.start(UserCenterActivity.this, level);
      }
    });
  }


  /**
   * These ids must match the ones UserCenterActivity_ViewBinding routes here; rows that depend on
   * loaded data get their listeners elsewhere.
   */
  @OnClick({R.id.btn_back, R.id.iv_headImage, R.id.layout_daily_check_in,
      R.id.layout_trip, R.id.layout_user_guide, R.id.layout_setting, R.id.layout_invite_friend})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.iv_headImage:
        UserProfileActivity.start(this);
        break;
      // 日常签到
      case R.id.layout_daily_check_in:
        // The check-in page URL is built from a constant through MoneyFormatter.buildUrl. The
        // guide page below uses a fixed address without buildUrl.
        WebViewActivity.startWithUrl(this, MoneyFormatter.buildUrl(Constants.Url.CHECK_IN_URL));
        break;
      // 行程
      case R.id.layout_trip:
        TripActivity.start(this);
        break;
      // 用车指南
      case R.id.layout_user_guide:
        WebViewActivity.startWithUrl(this, "http://static.app.example/app/guide");
        break;
      // 设置
      case R.id.layout_setting:
        SettingActivity.start(this);
        break;
      // 邀请好友
      case R.id.layout_invite_friend:
        InviteFriendActivity.start(this);
        break;
    }
  }

  /**
   * Delivered on the main thread because the handler changes view visibility.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReceiverSystemConfig(SystemConfig config) {
    setSignInVisible(config.hasSignIn());
  }

  /**
   * 根据城市，动态显示签到功能
   */
  private void setSignInVisible(boolean visible) {
    // The divider is toggled together with the row, so no stray line is left when sign-in is
    // hidden.
    ViewUtils.setVisible(layoutDailyCheckIn, visible);
    ViewUtils.setVisible(grayLine, visible);
  }
}
