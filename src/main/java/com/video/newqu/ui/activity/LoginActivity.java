/*
 * Logs the user in. It adds account and password fields to the inflated prompt layout and posts
 * them to the server. On code 1 it parses the data field into UserData, stores it on the
 * application, and finishes with result code 222 carrying login_state true. Any failure keeps the
 * screen open with a toast, using the server's msg or a fixed text.
 */
package com.video.newqu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.kk.securityhttp.engin.HttpCoreEngin;
import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.base.BaseActivity;
import com.video.newqu.bean.UserData;
import com.video.newqu.databinding.FragmentUserLoginBinding;
import com.video.newqu.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 登录：账号密码交给服务器，成功后保存用户，返回 222 和 login_state
 */
public class LoginActivity extends BaseActivity<FragmentUserLoginBinding> {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private EditText mEtAccount;
    private EditText mEtPassword;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user_login);
    }

    @Override
    protected void initViews() {
        // 登录提示页里，说明文字和“立即登录”之间放入账号、密码输入框；点“立即登录”即登录
        LinearLayout rootView = (LinearLayout) bindingView.getRoot();
        View accountView = getLayoutInflater().inflate(R.layout.login_account_layout, rootView, false);
        // The fields go in before the root's last child, so the login button row must stay the
        // last child for this order to hold.
        rootView.addView(accountView, rootView.getChildCount() - 1);
        mEtAccount = (EditText) accountView.findViewById(R.id.et_account);
        mEtPassword = (EditText) accountView.findViewById(R.id.et_password);
        rootView.findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a login still in flight so its callback does not run after the screen is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    private void login() {
        // The account is trimmed, but the password is taken as typed, so its spaces count.
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showErrorToast(null, null, "请输入账号和密码");
            return;
        }
        // The progress dialog is shown before the request and closed first thing in the callback.
        showProgressDialog("登录中...", true);
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // The reply comes back as a raw string and is parsed by hand below.
        mSubscription = HttpCoreEngin.get(this).rxpost("http://app.videoshare.example/api/index/login", String.class, params, true, true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String data) {
                        closeProgressDialog();
                        // A null reply is treated as a network failure.
                        if (data == null) {
                            showErrorToast(null, null, "登录失败，请检查网络");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            if (1 == jsonObject.getInt("code")) {
                                // Only the data field is turned into UserData.
                                UserData userData = new Gson().fromJson(jsonObject.getString("data"), UserData.class);
                                VideoApplication.getInstance().setUserData(userData);
                                showFinlishToast(null, null, "登录成功");
                                Intent intent = new Intent();
                                intent.putExtra("login_state", true);
                                // A caller started for result sees 222 with login_state true.
                                // MainActivity starts this screen with request code 111.
                                setResult(222, intent);
                                finish();
                            } else {
                                showErrorToast(null, null, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            Logger.e(TAG, "login: " + e);
                            // A reply that is not JSON, or has no code or data, ends here.
                            showErrorToast(null, null, "登录失败");
                        }
                    }
                });
    }
}
