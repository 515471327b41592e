/*
 * Collects five text fields and hands them to LoginPresenter on submit, hiding any shown error
 * first. The presenter answers through SelectDeviceListener: onError shows its message, onCancel
 * closes the screen, and onDeviceSelected fills the devices area with one button per device.
 * Clicking a device button logs in again with that device's id and the phone. The presenter made
 * in onCreate is destroyed in onDestroy.
 */
package com.quavafen.stepaward.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.activity.BaseActivity;
import com.quavafen.stepaward.business.net.bean.account.UserMessageDto;

import unnamed.SelectDeviceListener;

/** The login screen: phone, key and the other login fields; an account on several devices picks one; closes when done. */
public class LoginActivity extends BaseActivity implements SelectDeviceListener {
    private LoginPresenter presenter;
    private TextView error;
    private LinearLayout devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        error = findViewById(R.id.login_error);
        devices = findViewById(R.id.login_devices);
        presenter = new LoginPresenter(this, this);
        findViewById(R.id.login_submit).setOnClickListener(v -> {
            error.setVisibility(View.GONE);
            presenter.login(text(R.id.login_phone), text(R.id.login_key), text(R.id.login_channel),
                    text(R.id.login_account), text(R.id.login_wechat));
        });
    }

    private String text(int id) {
        // Reads the field at click time, so each submit sends the current text; an empty field
        // gives an empty string.
        return ((EditText) findViewById(id)).getText().toString();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onDeviceSelected(SelectDeviceBean bean) {
        // Keeps the first child and drops the buttons from an earlier answer, so a second answer
        // does not stack buttons. Example: with 4 children, 3 are removed starting at index 1.
        devices.removeViews(1, devices.getChildCount() - 1);
        for (UserMessageDto device : bean.getDevices()) {
            Button button = new Button(this);
            button.setText(device.getDeviceName());
            // Each lambda captures its own device, so a button logs in with the device it names.
            button.setOnClickListener(v -> presenter.loginWithPhone(device.getDeviceId(), bean.getPhone()));
            devices.addView(button);
        }
        devices.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String message) {
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
