/*
 * Shows the user's profile screen: avatar, account, real name, nickname, gender, age, verification
 * state and a level badge. These are filled from one server request whose JSON is parsed into
 * LoginUser and handed to setData. Tapping the badge image (mineHeadOut) opens a bottom sheet
 * offering camera or album. The chosen image path goes to upLoadPic and is drawn at once by
 * displayImage. The field pic is shared by initView and setData: while it is empty the server
 * avatar may be drawn, and once it holds a value, later refreshes leave the avatar alone. The
 * screen registers with EventBus in initView and unregisters in onDestroy, and it refetches
 * whenever an event carries refreshFlag 1, which EditNameActivity posts after a saved nickname.
 */
package com.cn.peltenor.mine.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.login.LoginUser;
import com.cn.peltenor.bike.BikeMapActivity;
import com.cn.peltenor.login.NameIdentifyActivity;
import com.cn.peltenor.myview.MineGuideItemView;
import com.cn.peltenor.myview.MyEvent;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.GetResourcesUtils;
import com.cn.peltenor.utils.ImageFactory;
import com.cn.peltenor.utils.JumpActivityUtils;
import com.cn.peltenor.utils.SpUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; the permission
     * prompts use their own code 1 in a separate callback, so they cannot be mistaken for CAMERA.
     */
    public static final int CAMERA = 1;
    public static final int PICTURE = 2;
    @BindView(R.id.mine_edit_top)
    TopBarView mineEditTop;
    @BindView(R.id.mine_head_in)
    ImageView mineHeadIn;
    @BindView(R.id.mine_head_out)
    ImageView mineHeadOut;
    @BindView(R.id.mine_edit_account)
    MineGuideItemView mineEditAccount;
    @BindView(R.id.mine_edit_name)
    MineGuideItemView mineEditName;
    @BindView(R.id.mine_edit_nickname)
    MineGuideItemView mineEditNickname;
    @BindView(R.id.mine_edit_gender)
    MineGuideItemView mineEditGender;
    @BindView(R.id.mine_edit_age)
    MineGuideItemView mineEditAge;
    @BindView(R.id.mine_edit_confirm)
    MineGuideItemView mineEditConfirm;
    @BindView(R.id.mine_logoff)
    TextView mineLogoff;
    /**
     * Progress spinner used by upLoadPic and its callbacks; it is created in initView, so an
     * upload must not start before initView has run.
     */
    private ProgressDialog dialog;


    /**
     * Compared against "" in initView and setData. An empty value means no avatar has been chosen
     * yet, so the server image may be shown.
     */
    private String pic = "";
    /**
     * Posted with no parameters by getDataServer; urlFile below is the multipart target used by
     * upLoadPic.
     */
    private String url = Config.BaseUrl + "user/userPage.action";
    private String urlFile = Config.BaseUrl + "user/uploadFile.action";

    //请求相机
    private Uri cameraUri;

    private Context context = this;



    //适配头像
    private int screen;
    private int leftInWidth;
    private int inWidth;
    private int leftOutWidth;
    private int outWidth;
    @Override
    protected void initView(Bundle savedInstanceState) {

        //个人信息
        mineEditTop.setTitle("个人信息");
        mineEditTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                finish();
            }
        });

//        RgisterEventBus
        EventBus.getDefault().register(this);

//      加载时间
        dialog = new ProgressDialog(this, R.style.LoadingDialogMy);
        dialog.setMessage("请稍等");

        //适配头像
        Display mDisplay = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        mDisplay.getMetrics(outMetrics);
        // Display width in pixels, read once here and used by the posted margin calculation below.
        screen = outMetrics.widthPixels;
        Log.e("screen", "" + screen);
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mineHeadIn.getLayoutParams();
        // post defers the work until after layout, when getWidth returns the measured width rather
        // than 0.
        mineHeadIn.post(new Runnable() {
            @Override
            public void run() {
                inWidth = mineHeadIn.getWidth() / 2;
                Log.e("leftInWidth", "" + leftInWidth);
                // Example: a 1080 px screen and a 200 px wide avatar give inWidth 100 and
                // leftMargin 540 - 12 - 100 = 428; screens narrower than 720 px keep the margin
                // from the layout.
                if (720 <= screen && screen < 1080) {
                    lp.leftMargin = screen / 2 - 8 - inWidth;
                } else if (1080 <= screen && screen < 1440) {
                    lp.leftMargin = screen / 2 - 12 - inWidth;
                } else if (screen >= 1440) {
                    lp.leftMargin = screen / 2 - 16 - inWidth;
                }
                mineHeadIn.setLayoutParams(lp);
            }
        });

        //设置人物图像
            Glide.with(context).load(R.drawable.mine_head_de2).asBitmap().centerCrop().
                    into(new BitmapImageViewTarget(mineHeadIn) {
                        // Each loaded bitmap is wrapped in a circular drawable before it is set;
                        // the same wrapper is repeated for every avatar load in this class.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mineHeadIn.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        //注销，编辑昵称
        mineLogoff.setOnClickListener(this);
        mineEditNickname.setOnClickListener(this);

        //个人信息，头像
        Intent intent = getIntent();
            // Avatar passed in by the caller. When it is non-empty it is shown at once, and
            // setData will not replace it with the server image.
            pic = intent.getStringExtra("pic");
            if (!"".equals(pic)) {
                Glide.with(this).load(pic).asBitmap().centerCrop().into(new BitmapImageViewTarget(mineHeadIn) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mineHeadIn.setImageDrawable(circularBitmapDrawable);
                    }
                });
            }


        // The fetch starts after pic has been read from the intent; setData checks pic when the
        // response arrives.
        getDataServer();

        //会员等级
        mineHeadOut.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_head_out:
                editPic();
                break;
            case R.id.mine_edit_nickname:
                // Passes the nickname currently shown; EditNameActivity reads its starting text
                // from the extra named pic.
                JumpActivityUtils.JumpActivityPic(this, new EditNameActivity(), mineEditNickname.getValue());
                break;
            // Only reachable when not verified; setData adds this listener only in that case.
            case R.id.mine_edit_confirm:
                JumpActivityUtils.JumpActivityFromFlag(this, new NameIdentifyActivity());
                break;
            case R.id.mine_logoff:
                // SpUtils.logOff runs before logOff sends the exit broadcast and opens the map
                // screen.
                SpUtils.logOff(this);
                logOff();
                break;
        }
    }

    /**
     * Sends a broadcast with action com.cn.peltenor.BaseAvtivity and the exit_application extra,
     * then opens BikeMapActivity; the jump is made only after the broadcast has been sent.
     */
    private void logOff() {
        Intent intent = new Intent("com.cn.peltenor.BaseAvtivity");
        intent.putExtra("exit_application", "exit_application");
        sendBroadcast(intent);
        JumpActivityUtils.JumpActivity(this, new BikeMapActivity());
    }

    //进行服务器数据访问
    private void getDataServer() {

        // On failure only the network error toast appears and every field keeps what it already
        // showed.
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.net_error));
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                LoginUser loginUser = null;
                try {
                    loginUser = gson.fromJson(response, LoginUser.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Any code other than 1, an empty body or one that is not JSON leaves the screen
                // as it was.
                if (loginUser != null && 1 == loginUser.getCode()) {
                    setData(loginUser);
                }
            }
        });
    }


    private void setData(LoginUser loginUser) {

        // getData() and getUser() are dereferenced without checks, so a response with code 1 must
        // carry both.
        LoginUser.DataBean.UserBean user = loginUser.getData().getUser();

        //设置人物图像
        if ("".equals(pic)) {
            // A closing screen loads none: the loader refuses a destroyed one.
            if (!isFinishing() && user.getUserProfileImage() != null && !"".equals(user.getUserProfileImage())) {
                Glide.with(context).load(user.getUserProfileImage()).asBitmap().centerCrop().
                        into(new BitmapImageViewTarget(mineHeadIn) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                mineHeadIn.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        }

        // Storing the server URL in pic makes later refreshes through onEventMain skip the avatar
        // load above; a null or empty URL leaves pic unchanged.
        if (user.getUserProfileImage() != null && !"".equals(user.getUserProfileImage())) {
            pic = user.getUserProfileImage();
        }
        mineEditAccount.setValue(user.getUserTel());
        mineEditName.setValue(user.getUserRealname());
        mineEditNickname.setValue(user.getUserNickname());
        // Gender codes: 1 gives 男, 2 gives 女, and any other value, 0 included, gives 未知.
        if (1 == user.getUserGender()) {
            mineEditGender.setValue("男");
        } else if (2 == user.getUserGender()) {
            mineEditGender.setValue("女");
        } else {
            mineEditGender.setValue("未知");
        }
        mineEditAge.setValue(user.getUserAge());

        // Jump flags 3 and 4 count as verified; any other value shows 未认证 and makes the row open
        // NameIdentifyActivity through onClick.
        if (3 == user.getUserJumpflag() || 4 == user.getUserJumpflag()) {
            mineEditConfirm.setValue("已认证");
        } else {
            mineEditConfirm.setValue("未认证");
            mineEditConfirm.setOnClickListener(this);
        }
        mineEditConfirm.changeText();

        // Levels 1 to 7 pick the matching badge; any other value, such as 0 or 8, falls back to
        // level1.
        switch (loginUser.getData().getUser().getUserLevel()) {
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

    //EventBus
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMain(MyEvent event) {
        // Runs on the main thread with priority 100; events whose refreshFlag is not 1 are
        // ignored, and 1 triggers a full refetch and a new setData.
        if (event.getRefreshFlag() == 1) {
            getDataServer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView; without it EventBus keeps a reference to the
        // finished screen and goes on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_edit;
    }



    //    选择拍照或相册
    private void editPic() {

        // This local dialog shadows the progress dialog field; only this picker sheet is dismissed
        // by the buttons below.
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.mine_edit_pic, null);
        dialog.setContentView(view);


        WindowManager manager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The sheet spans the full display width, sits at the bottom and is drawn at 90% opacity;
        // the attributes are applied before show.
        lp.width = width;
        lp.alpha = 0.9f;
        dialogWindow.setAttributes(lp);

        dialog.show();

        // Each option dismisses the sheet before starting its action, so the sheet is already gone
        // when the camera or picker returns.
        view.findViewById(R.id.mine_edit_pic_by_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                addPicByPhoto();
            }
        });
        view.findViewById(R.id.mine_edit_pic_by_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                addPicByAlbum();
            }
        });
        view.findViewById(R.id.mine_edit_pic_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private void addPicByPhoto() {
        // The system refuses the camera without its permission; it opens on the next tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are requested in one prompt under request code 1.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        //创建File对象，用于存储拍照后的图片
        File outputImage = new File(getExternalCacheDir(), "output_Image.jpg");
        try {
            // The old capture is deleted and a fresh empty file is created under the same name,
            // which onActivityResult rebuilds for CAMERA, so the two names must match.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //FileProvider是一个特殊的ContentProvider
            cameraUri = FileProvider.getUriForFile(this, "com.cn.peltenor.fileProvider", outputImage);
        } else {
            cameraUri = Uri.fromFile(outputImage);
        }
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // The camera writes the photo through cameraUri, and the result returns as CAMERA in
        // onActivityResult.
        startActivityForResult(intent, CAMERA);

    }

    private void addPicByAlbum() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            // The album opens on the next tap, once the file can be read.
            return;
        }
        // Picks from the shared external image store; the chosen item's URI comes back in the
        // result for PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICTURE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker leaves the avatar unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case CAMERA:
                    // The camera writes to EXTRA_OUTPUT, so the file made in addPicByPhoto is used
                    // rather than the result intent; its FileProvider URI has no path to read.
                    String cameraPath = new File(getExternalCacheDir(), "output_Image.jpg").getPath();
                    // Upload and display use the same path; the upload starts first and shows the
                    // progress dialog.
                    upLoadPic(cameraPath);
                    displayImage(cameraPath);
                    break;
                case PICTURE:
                    // getData() holds the URI of the chosen image, which getRealFilePath turns
                    // into a file path; displayImage skips a null path.
                    Uri uri = data.getData();
                    String albumPath = getRealFilePath(uri);
                    upLoadPic(albumPath);
                    displayImage(albumPath);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 根据Uri返回文件绝对路径
     * 兼容了file:///开头的 和 content://开头的情况
     */
    public String getRealFilePath(final Uri uri) {
        // The result is null when uri is null, when the scheme is neither file nor content (http,
        // for example), or when the content query finds no row or no DATA column.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the DATA column is asked for, since it holds a media store image's file path;
            // the cursor is closed whenever the query returned one.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    private void upLoadPic(String path) {

        // The dialog is shown before the work starts and is dismissed in either network callback.
        dialog.show();

        ImageFactory imageFactory = new ImageFactory();
        // ImageFactory.ratio receives the path with 400 and 800 as its two size arguments;
        // saveFile writes its bitmap to newbikeimg.png in the external cache.
        Bitmap bitmap = imageFactory.ratio(path, 400f, 800f);
        File file = null;
        try {
            file = imageFactory.saveFile(bitmap, getExternalCacheDir().getPath(), "newbikeimg.png");
            // Sent as multipart field file1 under the file name 1.png.
            OkHttpUtils.post()
                    .addFile("file1", "1.png", file)
                    .url(urlFile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showShort("😭😭😭出现未知错误😭😭😭");
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Any response body counts as success: it is not parsed, and a MyEvent
                            // with imgFlag 1 is posted before the dialog closes.
                            MyEvent event = new MyEvent();
                            event.setImgFlag(1);
                            EventBus.getDefault().post(event);
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    });
        } catch (IOException e) {
            ToastUtils.showShort("图片压缩出错");
            e.printStackTrace();
        }


    }

    private void displayImage(String imgPath) {
        // A null path, as getRealFilePath can return, draws nothing and keeps the current avatar.
        if (imgPath != null) {
            Glide.with(this).load(imgPath).asBitmap().centerCrop().into(new BitmapImageViewTarget(mineHeadIn) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    mineHeadIn.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }


}
