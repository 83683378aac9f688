/*
 * A screen for editing one piece of text, opened for a result through start. The request code
 * picks the title, the hint and the length limit, and only REQUEST_NICKNAME is handled. Focus
 * changes and edits keep a "length/limit" counter up to date. The title bar's right button checks
 * the trimmed text and the login state, then sends the nickname through LoginRepository. On
 * success it stores the name locally, returns RESULT_OK and closes.
 */
package com.cn.peltenor.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.peltenor.R;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.login.model.LoginRepository;
import com.cn.peltenor.module.login.model.LoginRepositoryImpl;
import com.cn.peltenor.module.user.UserProfileActivity;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.util.KeyboardUtils;
import com.dorlaria.util.ResourceUtils;
import com.dorlaria.util.ToastUtils;
import com.dorlaria.util.ViewUtils;

import io.reactivex.functions.Consumer;

public class ModifyTextActivity extends BaseActivity {
    /**
     * Intent extra keys written by start and read back in onCreate.
     */
    private static final String KEY_TEXT = "text";

    private final static String KEY_REQUEST_CODE = "requestCode";

    /**
     * Set to 15 only for REQUEST_NICKNAME. For any other request code it stays 0, so the counter
     * reads "n/0" and the save check rejects any non-empty text.
     */
    private int maxLength = 0;

    /**
     * Created in onCreate and used only by onRightClick to send the new nickname.
     */
    private LoginRepository loginRepository;

    @BindView(R.id.editText)
    EditText editText;
    /**
     * Shows the "length/maxLength" counter that updateCounter refreshes.
     */
    @BindView(R.id.text)
    TextView textView;

    private int requestCode;

    /**
     * The same code goes into the extra and into startActivityForResult, so this screen can
     * configure itself by it and the caller's onActivityResult receives it back.
     */
    public static void start(Activity activity, String text, int requestCode) {
        Intent intent = new Intent(activity, ModifyTextActivity.class);
        intent.putExtra(KEY_TEXT, text);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_text);
        loginRepository = new LoginRepositoryImpl();
        String text = getIntent().getStringExtra(KEY_TEXT);

        // A missing extra gives -1, which matches no case in the switch below.
        requestCode = getIntent().getIntExtra(KEY_REQUEST_CODE, -1);

        editText.setInputType(InputType.TYPE_CLASS_TEXT);

        getTitleBar().setRightText("保存");

        switch (requestCode) {
            case UserProfileActivity.REQUEST_NICKNAME:
                getTitleBar().setTitle("修改昵称");
                editText.setHint("请填写昵称");
                maxLength = 15;
                break;
        }

        // Refreshing on focus gain makes the counter appear even before the first edit.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateCounter(editText.length());
                }
            }
        });

        // Only afterTextChanged is used. It also fires for the setText prefill below, so the
        // counter starts out correct.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter(s.length());
            }
        });

        // A null or empty value leaves the field blank. Otherwise the cursor moves to the end, so
        // "abc" shows "3/15" with the cursor after "c".
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    /**
     * Over the limit the counter turns red, for example 16 characters with a limit of 15 gives red
     * "16/15". At exactly 15 it stays white as "15/15".
     */
    private void updateCounter(int length) {

        if (length > maxLength) {
            textView.setTextColor(ResourceUtils.getColor(this, R.color.red));
            textView.setSingleLine();
        } else {
            textView.setTextColor(ResourceUtils.getColor(this, R.color.white));
        }

        textView.setText(length + "/" + maxLength);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        KeyboardUtils.hideSoftInput(this, editText);

        // The limit check below uses the trimmed length, while the counter uses the raw length.
        // For example "  abc" shows 5 on the counter but passes as 3.
        final String text = ViewUtils.getTrimmedText(editText);

        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("昵称不能为空");
            return;
        }

        if (text.length() > maxLength) {
            ToastUtils.show("字数超过上限");
            return;
        }

        // Without a login the method returns silently, with no toast and no request.
        if (!UserUtils.isLoggedIn()) {
            return;
        }

        // Both the result callback and the error callback call onHide, so every path after this
        // call pairs it with onHide.
        onShow();

        addDisposable(loginRepository.updateNickName(text).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) throws Exception {
                onHide();
                // A failed result shows a toast and keeps the screen open for another try.
                if (httpResult.isSuccess()) {
                    ToastUtils.show("修改昵称成功");
                    // The stored nickname is updated before RESULT_OK is set and the screen
                    // closes.
                    UserUtils.saveNickName(text);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show("修改昵称失败");
                }
            }
        }, new ErrorHandler() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The shared error handling runs first, then onHide.
                super.accept(throwable);
                onHide();
            }
        }));
    }
}
