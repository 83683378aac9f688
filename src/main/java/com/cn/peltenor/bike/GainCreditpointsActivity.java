/*
 * Collects up to three photos, from the camera or the gallery, shows them as square thumbnails in
 * a flow layout, and posts compressed copies with the rent id to the credit-points endpoint.
 * Picking a source first empties the flow. onActivityResult then rebuilds every thumbnail from
 * listFile and appends one add tile while fewer than three photos are counted. listFile and
 * picCount are the shared state: a delete blanks a slot and lowers the count, and blanks are
 * dropped when the add tile is tapped and again before upload. A server reply that parses shows
 * its message and returns to the map screen.
 */
package com.cn.peltenor.bike;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cn.peltenor.common.MyApp;
import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.myview.FlowLayout;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.DensityUtil;
import com.cn.peltenor.utils.GetResourcesUtils;
import com.cn.peltenor.utils.ImageFactory;
import com.cn.peltenor.utils.JumpActivityUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 信用分获取
 */

public class GainCreditpointsActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks{

    /**
     * Side length in pixels of every square tile, thumbnail or add tile. gainScreenWidth sets it
     * in initView before the first tile is built.
     */
    private int picW;
    @BindView(R.id.score_top)
    TopBarView scoreTop;
    @BindView(R.id.pic_amount)
    TextView picAmount;
    @BindView(R.id.score_fl)
    FlowLayout scoreFl;
    @BindView(R.id.submit)
    ImageView submit;
    private Dialog uploadPic;
    /**
     * Content or file Uri handed to the camera as its output target. The same photo's filesystem
     * path is kept separately in cameraPath for listFile.
     */
    private Uri imageUri;
    private String cameraPath;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public final static int CAMERA = 1;
    public final static int PICTURE = 2;
    /**
     * The most recently built add tile. Each addImage call replaces it with a new view.
     */
    ImageView addImageView;
    View imageShowView;
    /**
     * Rent id read from the launching Intent and sent as the rentInfoId form field on upload.
     */
    private String rentId;
    private ProgressDialog progressDialog;
    private static final int REQUEST_PERMISSIONS = 123;
    /**
     * Paths of chosen images. A deleted slot holds ""; the delete buttons' tags hold the paths, so
     * they still find their entries after the blanks are dropped before a new pick and before
     * upload.
     */
    List<String> listFile = new ArrayList<>();

    /**
     * Number of photos on screen, kept equal to the non-blank entries of listFile: a pick adds one
     * and a delete subtracts one. At three no add tile is built.
     */
    private int picCount = 0;


    @Override
    protected int getLayoutResId() {
        return R.layout.gain_score_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rentId = getIntent().getStringExtra("rentId");
        this.progressDialog = new ProgressDialog(this, R.style.LoadingDialog);
        // The user cannot cancel the progress dialog; only the network callbacks in uploadPicScore
        // dismiss it.
        progressDialog.setCancelable(false);
        scoreTop.setTitle("信用分获取");
        // Back from the top bar opens the map screen and closes this one, the same as the hardware
        // back key in onKeyDown.
        scoreTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                JumpActivityUtils.JumpActivity(GainCreditpointsActivity.this,new BikeMapActivity());
                GainCreditpointsActivity.this.finish();
            }
        });
        gainScreenWidth();
        submit.setOnClickListener(this);
        addImage(0);
    }

    /**
     * Appends a square add tile of side picW, with 20 px side margins and 5 px vertical margins,
     * to the end of the flow; tapping it opens the source dialog.
     */
    private void addImage(int position) {
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(picW, picW);
        mp.leftMargin = 20;
        mp.rightMargin = 20;
        mp.topMargin = 5;
        mp.bottomMargin = 5;
        addImageView = new ImageView(getApplicationContext());
        addImageView.setImageResource(R.drawable.line_frame);
        // Tag 999 sets the placeholder apart from the thumbnails, whose delete buttons carry the
        // image paths.
        addImageView.setTag(999);
        addImageView.setLayoutParams(mp);
        scoreFl.addView(addImageView);
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens first, but the blanks are removed in this same click, before
                // any pick can return, so the rebuild in onActivityResult shows only real photos.
                dialogUpload();

                Iterator<String> iter = listFile.iterator();
                while (iter.hasNext()) {
                    String str = iter.next();
                    if("".equals(str)){

                    iter.remove();
                }
                }
            }
        });

    }

    private void gainScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // With a 1080 px wide screen and, say, 75 px returned for 25 dp, (1080 - 75 - 90) / 4
        // gives 228 px per tile, since integer division drops the remainder.
        int w = dm.widthPixels - DensityUtil.dip2px(getApplicationContext(), 25) - 90;
        picW = w / 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Builds a new bottom-anchored dialog on every call, full width and as tall as its content.
     * Its three buttons route to this activity's onClick, and uploadPic is overwritten each time,
     * so the buttons dismiss the latest dialog.
     */
    private void dialogUpload() {
        uploadPic = new Dialog(this, R.style.Theme_Light_Dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_upload_pic, null);
        Window dialogWindow = uploadPic.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        uploadPic.setContentView(contentView);
        Button take_camera = (Button) contentView.findViewById(R.id.take_camera);
        Button take_photo = (Button) contentView.findViewById(R.id.take_photo);
        Button btn_cancle = (Button) contentView.findViewById(R.id.btn_cancle);
        take_camera.setOnClickListener(this);
        take_photo.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        uploadPic.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_camera:
                // The permission request does not wait for an answer. The camera starts only once
                // the permission is held, so the click after a grant opens it.
                gainPermission();
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA))
                    TakeCamera();
                // The dialog closes whether or not the camera was started.
                uploadPic.dismiss();
                break;
            case R.id.take_photo:
                gainPermission();
                // The gallery opens without waiting for the permission request's answer.
                TakeAlbum();
                uploadPic.dismiss();
                break;
            case R.id.btn_cancle:
                uploadPic.dismiss();
                break;
            // submit is wired to this same handler in initView.
            case R.id.submit:
               uploadPicScore();
                break;
            default:
                break;
        }


    }

    /*打开相册*/
    private void TakeAlbum() {
        // Emptying the flow right after launching the picker works because each cancel, and each
        // CAMERA or PICTURE result, rebuilds the thumbnails from listFile.
        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picture, PICTURE);
        scoreFl.removeAllViews();
    }

    /*打开拍照*/
    private void TakeCamera() {
        // A timestamp name gives each capture its own empty file in the app's external cache. A
        // failure to create it is only printed, and the camera is still launched.
        File outputImage = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        cameraPath = outputImage.getPath();
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(getApplicationContext(), "com.cn.peltenor.fileProvider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(camera, CAMERA);
        scoreFl.removeAllViews();
    }

    /**
     * Asks for camera and storage write access only when at least one is missing. The answer
     * arrives later through the EasyPermissions callbacks below, which take no action.
     */
    public void gainPermission(){
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Log.i("EasyPermissions","已获取权限");
        } else {
            EasyPermissions.requestPermissions(this, "必要的权限", REQUEST_PERMISSIONS,perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }


    /**
     * Rebuilds the flow, which was emptied when the picker was launched, once either source
     * returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*点击取消后，设置图片的默认背景*/

        if (resultCode == RESULT_CANCELED) {
            ToastUtils.showShort("没有选择照片");
            addPicToFlow();
            addImage(0);
        } else {
            switch (requestCode) {
                case CAMERA:
                    // This reads the path kept in TakeCamera. With EXTRA_OUTPUT the camera writes
                    // to that file and its result Intent may carry no data.
                    listFile.add(cameraPath);
                    picCount++;
                    addPicToFlow();
                    // After the third photo no add tile is made, which caps the selection at
                    // three.
                    if(picCount!=3){
                        addImage(picCount);
                    }
                    // The label shows the new count, which deletes lower again in addPicToFlow.
                    picAmount.setText(""+picCount);
                    break;
                case PICTURE:
                    /*照片是否存在*/
                    if (data == null) {
                        addPicToFlow();
                        addImage(picCount);
                    }else {

                        // The gallery returns a Uri. It is resolved to a file path so that Glide
                        // and the compressor read it the same way as a camera path.
                        String realPathFromUri = getRealFilePath(data.getData());

                        listFile.add(realPathFromUri);
                        picCount++;
                        addPicToFlow();
                        if(picCount!=3){
                            addImage(picCount);
                        }
                        picAmount.setText(""+picCount);
                    }

                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Adds one thumbnail per listFile entry, blanks included, each with its path as the delete
     * tag. It runs after the flow was cleared, so it rebuilds every tile.
     */
    private void addPicToFlow() {
        for (int i = 0; i < listFile.size(); i++) {
            imageShowView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.score_show_img, null);
            ImageView showImage = (ImageView) imageShowView.findViewById(R.id.score_upload_img);
            final ImageView delImage = (ImageView) imageShowView.findViewById(R.id.score_upload_del);
            delImage.setTag(listFile.get(i));
            ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(picW, picW);
            mp.leftMargin = 20;
            mp.rightMargin = 20;
            mp.topMargin = 5;
            mp.bottomMargin = 5;
            imageShowView.setLayoutParams(mp);
            // Glide loads each thumbnail asynchronously from its file path into the tile.
            Glide.with(getApplicationContext()).load(listFile.get(i)).into(showImage);
            scoreFl.addView(imageShowView);

            delImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The slot is overwritten with "" rather than removed, and the tile itself
                    // leaves the flow, wherever earlier deletions have moved it.
                    int index = listFile.indexOf(delImage.getTag());
                    listFile.remove(index);
                    listFile.add(index,"");
                    scoreFl.removeView((View) delImage.getParent());
                    picCount--;
                    picAmount.setText(""+picCount);
                    // Only a count below two means an add tile was already on screen. A drop from
                    // three leaves [t, t], and one add tile is appended. A drop from two to one
                    // leaves [t, add], so index 1, the old add tile, is removed before addImage
                    // appends a new one. Either way exactly one add tile remains.
                    if(picCount<2){
                        scoreFl.removeViewAt(picCount);
                    }
                    addImage(picCount);

                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Turns a picked Uri into a filesystem path. A Uri with no scheme or a file scheme yields its
     * path, and a content Uri is looked up in the media DATA column. A null Uri, a failed or empty
     * query, a missing column or any other scheme gives null.
     */
    public static String getRealFilePath(final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // The app-wide instance from MyApp supplies the ContentResolver, so this static method
            // needs no activity.
            Cursor cursor = MyApp.getInstance().getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /*压缩图片并上传，获取信用分*/
    public void uploadPicScore() {
        // Blank slots left by deletes are dropped so the compressed files and their part names
        // below follow one another with no gaps.
        Iterator<String> iter = listFile.iterator();
        while (iter.hasNext()) {
            String str = iter.next();
            if("".equals(str)){

                iter.remove();
            }
        }
        List<File> list = new ArrayList<>();
        try {
            // Each photo goes through ImageFactory with 400 and 800 and is written to the cache as
            // newbikeimg0.png, newbikeimg1.png and so on, so every submit reuses the same names.
            // Any failure shows a toast and returns before a request is sent.
            for (int i = 0; i < listFile.size(); i++) {
                ImageFactory imageFactory = new ImageFactory();
                Bitmap bitmap = imageFactory.ratio(listFile.get(i), 400, 800);
                File file = imageFactory.saveFile(bitmap, getExternalCacheDir().getPath(), "newbikeimg" + i + ".png");
                list.add(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("照片读取失败，请重新选择");
            return;
        }
        // The file count sets how many parts, file1 up to file3, go into the multipart post along
        // with rentInfoId. A count of none shows a prompt, and any other count sends nothing.
        switch (list.size()) {
            case 1:
                // The dialog stays up, and cannot be cancelled, until a callback dismisses it.
                progressDialog.setMessage("正在提交，请稍后");
                progressDialog.show();
                OkHttpUtils.post().
                        url(Config.BaseUrl + "integral/subIntegralApp.action").
                        addFile("file1", "newbike1.jpg", list.get(0)).addParams("rentInfoId", rentId).
                        build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.score_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject != null) {
                                String message = jsonObject.getString("message");
                                ToastUtils.showShort(message);
                                JumpActivityUtils.JumpActivity(GainCreditpointsActivity.this,new BikeMapActivity());
                                GainCreditpointsActivity.this.finish();
                            }
                            } catch(Exception e){
                                e.printStackTrace();
                            }
                    }
                });
                break;
            case 2:
                progressDialog.setMessage("正在提交，请稍后");
                progressDialog.show();
                OkHttpUtils.post().
                        url(Config.BaseUrl + "integral/subIntegralApp.action").
                        addFile("file1", "newbike1.jpg", list.get(0)).
                        addFile("file2", "newbike2.jpg", list.get(1)).
                        addParams("rentInfoId", rentId).
                        build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.score_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject != null) {
                                String message = jsonObject.getString("message");
                                ToastUtils.showShort(message);
                                JumpActivityUtils.JumpActivity(GainCreditpointsActivity.this,new BikeMapActivity());
                                GainCreditpointsActivity.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 3:
                progressDialog.setMessage("正在提交，请稍后");
                progressDialog.show();
                OkHttpUtils.post().
                        url(Config.BaseUrl + "integral/subIntegralApp.action").
                        addFile("file1", "newbike1.jpg", list.get(0)).
                        addFile("file2", "newbike2.jpg", list.get(1)).
                        addFile("file3", "newbike3.jpg", list.get(2)).
                        addParams("rentInfoId", rentId).
                        build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.score_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject != null) {
                                String message = jsonObject.getString("message");
                                ToastUtils.showShort(message);
                                JumpActivityUtils.JumpActivity(GainCreditpointsActivity.this,new BikeMapActivity());
                                GainCreditpointsActivity.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case 0:
                // With no photos nothing is sent, and the user is told to add some.
                ToastUtils.showShort(GetResourcesUtils.getResourcesString(R.string.score_pic_tip));
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //KEYCODE_BACK事件处理
                JumpActivityUtils.JumpActivity(this,new BikeMapActivity());
                finish();
                break;
        }
        return false;
    }






}
