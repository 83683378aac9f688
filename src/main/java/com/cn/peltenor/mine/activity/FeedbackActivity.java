/*
 * Collects a bike-problem report and posts it to the server as one multipart request. Nine
 * CheckBoxView options select the feedback type ids, and two text fields hold the bike number and
 * the description. A photo grid is filled from the picker or preview screen, and a QR scan result
 * arriving in onActivityResult fills in the bike number. On submit, onClick checks the text
 * fields, upLoadPic checks the type and photos and compresses the photos to files, and judge sends
 * them. The shared ProgressDialog is shown before compression and dismissed on a network error, or
 * one second after a reply is shown.
 */
package com.cn.peltenor.mine.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.base.BaseActivity;
import com.cn.peltenor.bean.mine.FeedBack;
import com.cn.peltenor.myview.CheckBoxView;
import com.cn.peltenor.myview.TopBarView;
import com.cn.peltenor.photo.PhotoAdapter;
import com.cn.peltenor.photo.RecyclerItemClickListener;
import com.cn.peltenor.scan.ScanQRActivity;
import com.cn.peltenor.utils.Config;
import com.cn.peltenor.utils.ImageFactory;
import com.cn.peltenor.utils.JumpActivityUtils;
import com.cn.peltenor.utils.ToastUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

/**
 * 用户反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mine_account_top)
    TopBarView mineAccountTop;
    @BindView(R.id.mine_feedback_check_1)
    CheckBoxView mineFeedbackCheck1;
    @BindView(R.id.mine_feedback_check_2)
    CheckBoxView mineFeedbackCheck2;
    @BindView(R.id.mine_feedback_check_3)
    CheckBoxView mineFeedbackCheck3;
    @BindView(R.id.mine_feedback_check_4)
    CheckBoxView mineFeedbackCheck4;
    @BindView(R.id.mine_feedback_check_5)
    CheckBoxView mineFeedbackCheck5;
    @BindView(R.id.mine_feedback_check_6)
    CheckBoxView mineFeedbackCheck6;
    @BindView(R.id.mine_feedback_check_7)
    CheckBoxView mineFeedbackCheck7;
    @BindView(R.id.mine_feedback_check_8)
    CheckBoxView mineFeedbackCheck8;
    @BindView(R.id.mine_feedback_check_9)
    CheckBoxView mineFeedbackCheck9;


    @BindView(R.id.mine_feedback_pic_num)
    TextView minePicNum;
    @BindView(R.id.mine_feedback_bike)
    EditText mineBike;
    @BindView(R.id.mine_feedback_content)
    EditText mineContent;
    @BindView(R.id.mine_feedback_submit)
    TextView mineSubmit;
    @BindView(R.id.feedback_saomiao)
    ImageView feedbackSaomiao;

    /**
     * Paths of the chosen photos. The same list instance is handed to PhotoAdapter and is refilled
     * in place, so the adapter sees the changes after notifyDataSetChanged.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    /**
     * Every upload variant in judge posts to this endpoint.
     */
    private String urlFile = Config.BaseUrl + "feedBack/subFeedBackApp.action";
    private ProgressDialog dialog;
    /**
     * Holds the comma-joined type ids from the latest submit attempt; judge reads this field, so
     * it must be set by upLoadPic before judge runs.
     */
    private String feedbackType = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        mineAccountTop.setTitle("用户反馈");
        mineAccountTop.setOntopBarClickListener(new TopBarView.onTopBarClickListener() {
            @Override
            public void backClick() {
                FeedbackActivity.this.finish();
            }
        });
        // Created once here and reused for every submit; callbacks only dismiss it when it is
        // showing.
        dialog = new ProgressDialog(this, R.style.LoadingDialogMy);
        dialog.setMessage("请稍等");
        mineFeedbackCheck1.setOnClickListener(this);
        mineFeedbackCheck2.setOnClickListener(this);
        mineFeedbackCheck3.setOnClickListener(this);
        mineFeedbackCheck4.setOnClickListener(this);
        mineFeedbackCheck5.setOnClickListener(this);
        mineFeedbackCheck6.setOnClickListener(this);
        mineFeedbackCheck7.setOnClickListener(this);
        mineFeedbackCheck8.setOnClickListener(this);
        mineFeedbackCheck9.setOnClickListener(this);
        mineSubmit.setOnClickListener(this);
        feedbackSaomiao.setOnClickListener(this);
        //图片添加控件
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Four-column staggered grid backed by selectedPhotos.
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        //点击添加图片按钮
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The add tile opens the picker with the current selection preselected. Any other
                // tile opens a preview starting at the tapped position. Both screens return
                // through onActivityResult.
                if (photoAdapter.getItemViewType(position) == PhotoAdapter.TYPE_ADD) {
                    PhotoPicker.builder()
                            .setPhotoCount(PhotoAdapter.MAX)
                            .setShowCamera(true)
                            .setPreviewEnabled(false)
                            .setSelected(selectedPhotos)
                            .start(FeedbackActivity.this);
                } else {
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)
                            .start(FeedbackActivity.this);
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Each checkbox case uses the same rule. If the clicked box's flag is 0, all nine boxes
        // are cleared first and then check() is called on it. If the flag is any other value,
        // check() is called without clearing the others.
        switch (v.getId()) {
            case R.id.feedback_saomiao:
                JumpActivityUtils.JumpActivityFromFlag(this, new ScanQRActivity());
                break;
            case R.id.mine_feedback_check_1:
                if (mineFeedbackCheck1.flag == 0) {
                    cancelCheck();
                }
                mineFeedbackCheck1.check();
                break;
            case R.id.mine_feedback_check_2:
                if (mineFeedbackCheck2.flag == 0) {
                    cancelCheck();
                }
                mineFeedbackCheck2.check();
                break;
            case R.id.mine_feedback_check_3:
                if (mineFeedbackCheck3.flag == 0) {
                    cancelCheck();
                }
                mineFeedbackCheck3.check();
                break;
            case R.id.mine_feedback_check_4:
                if (mineFeedbackCheck4.flag == 0) {
                    cancelCheck();
                }
                mineFeedbackCheck4.check();
                break;
            case R.id.mine_feedback_check_5:
                if (mineFeedbackCheck5.flag == 0) {
                    cancelCheck();
                }
                mineFeedbackCheck5.check();
                break;
            case R.id.mine_feedback_check_6:
                if (mineFeedbackCheck6.flag == 0) {
                    cancelCheck();
                }
                mineFeedbackCheck6.check();
                break;
            case R.id.mine_feedback_check_7:
                if (mineFeedbackCheck7.flag == 0) {
                    cancelCheck();
                }
                mineFeedbackCheck7.check();
                break;
            case R.id.mine_feedback_check_8:
                if (mineFeedbackCheck8.flag == 0) {
                    cancelCheck();
                }
                mineFeedbackCheck8.check();
                break;
            case R.id.mine_feedback_check_9:
                if (mineFeedbackCheck9.flag == 0) {
                    cancelCheck();
                }
                mineFeedbackCheck9.check();
                break;
            // Only the bike number and the description are checked here; the type and photo checks
            // happen in upLoadPic.
            case R.id.mine_feedback_submit:
                if (mineBike.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入自行车编号");
                } else if (mineContent.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请选择反馈内容");
                } else {
                    upLoadPic();
                }
                break;
        }
    }

    /**
     * Calls cancelCheck on all nine boxes, in order from 1 to 9.
     */
    private void cancelCheck() {
        mineFeedbackCheck1.cancelCheck();
        mineFeedbackCheck2.cancelCheck();
        mineFeedbackCheck3.cancelCheck();
        mineFeedbackCheck4.cancelCheck();
        mineFeedbackCheck5.cancelCheck();
        mineFeedbackCheck6.cancelCheck();
        mineFeedbackCheck7.cancelCheck();
        mineFeedbackCheck8.cancelCheck();
        mineFeedbackCheck9.cancelCheck();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mine_feedback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and preview results share this branch. The list is always cleared, so a missing
        // extra leaves no photos selected. The counter then shows the new size, for example "上传照片
        // (2/3)" after two are picked.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
            minePicNum.setText("上传照片 (" + selectedPhotos.size() + "/3)");
        }
        // 111: 扫码结果
        if (requestCode == 111) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        if (result.contains("?bike=")) {
                            // With the limit of -1 the split keeps every part, and "?bike=" has
                            // already been found, so parts[1] exists. For "abc?bike=123", parts[1]
                            // is "123". Text after a second "bike=" would be dropped.
                            final String[] parts = result.split("bike=", -1);
                            String bikeNo = parts[1];
                            mineBike.setText(bikeNo);
                        } else {
                            ToastUtils.showShort("请扫描正确的二维码");
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        ToastUtils.showShort("解析二维码失败");
                    }
                }
            }
        }
    }

    /**
     * 反馈
     */
    private void upLoadPic() {
        // Recomputes the type ids from the current checkbox flags and stores them in the field
        // that judge later reads.
        feedbackType = feedbackType();
        int k = selectedPhotos.size();
        if (feedbackType.equals("")) {
            ToastUtils.showShort("请选择反馈类型");
        } else if ("".equals(mineBike.getText())) {
            ToastUtils.showShort("请输入车辆编号");
        } else if (k == 0) {
            ToastUtils.showShort("请至少上传一张照片");
        } else {
            // The dialog is shown before compression, so it also covers the time spent writing
            // files.
            dialog.show();
            List<File> list = new ArrayList<>();
            for (int i = 0; i < k; i++) {
                // Null or empty paths are skipped, so they produce no file.
                if (selectedPhotos.get(i) == null || "".equals(selectedPhotos.get(i))) {

                } else {
                    //设置图片压缩分辨率，返回图片
                    ImageFactory imageFactory = new ImageFactory();
                    // ImageFactory.ratio is given 400 and 800 as the target size. Each result is
                    // written to the external cache as "feedback" + i + ".png", so a photo at
                    // index 1 is saved as feedback1.png and overwrites that file from an earlier
                    // submit.
                    Bitmap bmp = imageFactory.ratio(selectedPhotos.get(i), 400, 800);
                    File file = null;
                    //保存图片文件
                    try {
                        // A failed save is only logged, and that photo is left out of the upload.
                        file = imageFactory.saveFile(bmp, getExternalCacheDir().getPath(), "feedback" + i + ".png");
                        list.add(file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The request shape is chosen by how many files were saved, which is fewer than
            // the selected photos when a path is blank or a save fails.
            judge(list.size(), list);
        }
    }

    /**
     * 根据上传照片的数量组装上传请求
     *
     * @param k    照片数量
     * @param list 压缩后的照片文件
     */
    private void judge(int k, List<File> list) {
        // Each case adds one file part per saved photo, named file1 to file3 in list order,
        // followed by the same three text parameters. A count with no case here sends nothing.
        switch (k) {
            case 0:
                // With no saved files, only the bike code, type ids and content are posted.
                OkHttpUtils.post()
                        .addParams("bikeCode", mineBike.getText() + "")
                        .addParams("feedbackTypeId", feedbackType)
                        .addParams("feedbackContent", mineContent.getText() + "")
                        .url(urlFile)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("反馈失败");
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                feedSuccess(response);

                            }
                        });
                break;
            case 1:
                // The text parameters are read from the fields again at send time, so they reflect
                // the fields as they are now, not as they were at validation.
                OkHttpUtils.post()
                        .addFile("file1", "1.png", list.get(0))
                        .addParams("bikeCode", mineBike.getText() + "")
                        .addParams("feedbackTypeId", feedbackType)
                        .addParams("feedbackContent", mineContent.getText() + "")
                        .url(urlFile)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("反馈失败");
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                feedSuccess(response);

                            }
                        });
                break;
            case 2:
                OkHttpUtils.post()
                        .addFile("file1", "1.png", list.get(0))
                        .addFile("file2", "2.png", list.get(1))
                        .addParams("bikeCode", mineBike.getText() + "")
                        .addParams("feedbackTypeId", feedbackType)
                        .addParams("feedbackContent", mineContent.getText() + "")
                        .url(urlFile)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("反馈失败");
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                feedSuccess(response);

                            }
                        });
                break;
            case 3:
                OkHttpUtils.post()
                        .addFile("file1", "1.png", list.get(0))
                        .addFile("file2", "2.png", list.get(1))
                        .addFile("file3", "3.png", list.get(2))
                        .addParams("bikeCode", mineBike.getText() + "")
                        .addParams("feedbackTypeId", feedbackType)
                        .addParams("feedbackContent", mineContent.getText() + "")
                        .url(urlFile)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("反馈失败");
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                feedSuccess(response);

                            }
                        });
                break;
        }
    }

    /**
     * Parses the reply string into a FeedBack with Gson, then hands it on for display.
     */
    private void feedSuccess(String response) {
        Gson gson = new Gson();
        FeedBack feedBack = gson.fromJson(response, FeedBack.class);
        feedbackReturn(feedBack);
    }

    /**
     * Shows the server's message. The dialog is dismissed one second later on a Handler tied to
     * the current thread, which the network callback is expected to run on.
     */
    private void feedbackReturn(FeedBack feedBack) {
        ToastUtils.showShort(feedBack.getMessage());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 1000);
    }

    /**
     * 反馈种类
     */
    private String feedbackType() {
        // Starts from empty, so ids from an earlier attempt never carry over. Boxes are read in
        // order from 1 to 9 and only a flag of 1 counts.
        feedbackType = "";
        if (mineFeedbackCheck1.flag == 1) {
            feedbackType = feedbackType + "26,";
        }
        if (mineFeedbackCheck2.flag == 1) {
            feedbackType = feedbackType + "25,";
        }
        if (mineFeedbackCheck3.flag == 1) {
            feedbackType = feedbackType + "24,";
        }
        if (mineFeedbackCheck4.flag == 1) {
            feedbackType = feedbackType + "23,";
        }
        if (mineFeedbackCheck5.flag == 1) {
            feedbackType = feedbackType + "22,";
        }
        if (mineFeedbackCheck6.flag == 1) {
            feedbackType = feedbackType + "29,";
        }
        if (mineFeedbackCheck7.flag == 1) {
            feedbackType = feedbackType + "30,";
        }
        if (mineFeedbackCheck8.flag == 1) {
            feedbackType = feedbackType + "31,";
        }
        if (mineFeedbackCheck9.flag == 1) {
            feedbackType = feedbackType + "32,";
        }
        // Drops the trailing comma. With boxes 1 and 6 set, "26,29," becomes "26,29". If no box is
        // set the result stays "", and upLoadPic uses that to reject the submit.
        if (feedbackType.length() > 0) {
            feedbackType = feedbackType.substring(0, feedbackType.length() - 1);
        }
        return feedbackType;
    }
}
