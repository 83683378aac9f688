/*
 * Collects a real name and an ID number, checks them locally, then asks the server to certify them
 * for the logged-in user. A confirm tap checks in order: empty name, then empty ID, then the
 * IdCardUtils format check. Each failure stops with a toast. When the server accepts, the screen
 * saves the name, sets the jump flag to 4 and opens MainActivity. Typing a name recolors the name
 * field's label.
 */
package com.cn.peltenor.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cn.peltenor.R;
import com.cn.peltenor.common.ErrorHandler;
import com.cn.peltenor.module.bike.MainActivity;
import com.cn.peltenor.module.login.model.LoginRepository;
import com.cn.peltenor.module.login.model.LoginRepositoryImpl;
import com.cn.peltenor.module.login.widget.TextInputLayout;
import com.cn.peltenor.utils.IdCardUtils;
import com.cn.peltenor.utils.UserUtils;
import com.dorlaria.base.BaseActivity;
import com.dorlaria.netlibrary.HttpResult;
import com.dorlaria.util.ResourceUtils;
import com.dorlaria.util.ToastUtils;
import com.dorlaria.util.ViewUtils;

import io.reactivex.functions.Consumer;

public class NameIdentifyActivity extends BaseActivity {

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_person_id)
    EditText etPersonId;
    @BindView(R.id.layout_name)
    TextInputLayout layout_name;
    @BindView(R.id.layout_person_id)
    TextInputLayout layout_person_id;

    /**
     * One repository per screen instance, used only for the certification request.
     */
    private LoginRepository loginRepository = new LoginRepositoryImpl();

    public static void start(Context context) {
        context.startActivity(new Intent(context, NameIdentifyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_identify);
        // Binding must follow setContentView so the annotated views exist; before it the fields
        // are null.
        ButterKnife.bind(this);
        setTitle(R.string.name_identify);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Both values are trimmed, so input made only of spaces counts as empty below.
        final String name = ViewUtils.getTrimmedText(etName);
        final String id = ViewUtils.getTrimmedText(etPersonId);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(R.string.empty_name);
        } else if (TextUtils.isEmpty(id)) {
            ToastUtils.show(R.string.empty_person_id);
        } else {
            // IdCardUtils.verify returns the string YES for an accepted number. Any other returned
            // text is ignored and a fixed invalid-ID message is shown instead.
            String msg = IdCardUtils.verify(id);
            if (!"YES".equals(msg)) {
                // 验证身份证信息
                ToastUtils.show(ResourceUtils.getString(this, R.string.invalid_person_id));
            } else if (UserUtils.isLoggedIn()) {
                // The request runs only for a logged-in user. The progress indicator shown here is
                // hidden in both the success callback and the error callback.
                onShow();
                addDisposable(loginRepository.certifyRealName(name, id).subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult result) throws Exception {
                        onHide();
                        if (result.isSuccess()) {
                            ToastUtils.show("注册成功");
                            // Saving the name and setting jump flag 4 marks this step done; the
                            // phone login screen maps flag 4 to opening MainActivity.
                            UserUtils.saveRealName(name);
                            UserUtils.setJumpFlag(4);
                            MainActivity.start(NameIdentifyActivity.this);
                        } else {
                            // A refusal shows the server's own message and leaves the form filled
                            // for another try.
                            ToastUtils.show(result.getMessage());
                        }
                    }
                }, new ErrorHandler() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The base ErrorHandler runs first for its shared handling, then the
                        // indicator is hidden.
                        super.accept(e);
                        onHide();
                    }
                }));
            }
        }
    }

    @OnTextChanged(value = R.id.et_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onNameTextChanged(CharSequence s, int start, int before, int count) {
        final String name = ViewUtils.getTrimmedText(etName);
        // The label is light_green while the trimmed name is empty and green once it has any
        // visible character. For example, typing a single space keeps it light_green.
        layout_name.setColor(TextUtils.isEmpty(name) ? R.color.light_green : R.color.green);
    }

    @OnTextChanged(value = R.id.et_person_id, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPersonIdTextChanged(CharSequence s, int start, int before, int count) {
        final String id = ViewUtils.getTrimmedText(etPersonId);
    }

}
