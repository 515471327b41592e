/*
 * Drives account login for a SelectDeviceListener view. login builds a JSON request from phone,
 * key, channel and account. In multi-user mode it first asks AccountApi.checkManyUser whether the
 * phone has several users; otherwise it logs in at once. performLogin either finishes locally when
 * LocalLogin is enabled or required, or sends the request, saves the token with the stored account
 * and channel, and posts a type 3 StepEvent. Callbacks reach the view only while isDestroyed is
 * false, and performLogin relies on login having filled requestParams, account and channel first.
 */
package com.quavafen.stepaward.module.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.base.utils.StepUtils;
import com.quavafen.stepaward.business.event.StepEvent;
import com.quavafen.stepaward.business.net.bean.account.CheckManyUserDto;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.xmiles.step_xmiles.StringDecoder;
import com.xmiles.tool.network.response.IResponse;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountApi;
import unnamed.LocalLogin;
import unnamed.MainPresenterApi;
import unnamed.UserSession;
import unnamed.SelectDeviceListener;

public class LoginPresenter implements MainPresenterApi {
    /**
     * Cached by login so performLogin, which may run later from the multi-user check callback, can
     * save it with the token.
     */
    private String account;
    private String channel;
    /**
     * Set by destroy. Every callback checks it before touching view, which destroy also nulls.
     */
    private boolean isDestroyed;
    private SelectDeviceListener view;
    /**
     * Built by login and read by performLogin; null until login has run.
     */
    private JSONObject requestParams;

    public LoginPresenter(Context context, SelectDeviceListener selectDeviceListener){
        this.view = selectDeviceListener;
    }

    /**
     * Maps the wechat argument to 0, 1 or 2 by comparing it with two fixed strings in order. Null,
     * empty or unmatched input gives 0.
     */
    private int parseResultCode(String code){
        if(TextUtils.isEmpty(code)){
            return 0;
        }
        if(code.equals(StringDecoder.decode(""))){
            return 1;
        }
        if(code.equals(StringDecoder.decode(""))){
            return 2;
        }
        return 0;
    }

    @Override
    public void destroy() {
        // Network callbacks may still arrive after this, so the flag keeps them away from the now
        // null view.
        isDestroyed = true;
        view = null;
    }

    public void login(String phone, String phoneKey, String channel, String account, String wechat){
        try {
            requestParams = new JSONObject();
            // Multi-user mode adds a leading integer 1 field and no parseResultCode field.
            // Otherwise that code is added as the last field.
            if(StepUtils.isMultiUserMode()){
                requestParams.put(StringDecoder.decode(""), 1);
                requestParams.put(StringDecoder.decode(""), channel);
                requestParams.put(StringDecoder.decode(""), account);
                requestParams.put(StringDecoder.decode(""), phone);
                requestParams.put(StringDecoder.decode(""), phoneKey);
            }else{
                requestParams.put(StringDecoder.decode(""), channel);
                requestParams.put(StringDecoder.decode(""), account);
                requestParams.put(StringDecoder.decode(""), phone);
                requestParams.put(StringDecoder.decode(""), phoneKey);
                requestParams.put(StringDecoder.decode(""), parseResultCode(wechat));
            }
            this.channel = channel;
            this.account = account;
            if(StepUtils.isMultiUserMode()){
                checkManyUsers(phone, account);
            }else{
                performLogin();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void checkManyUsers(String phone, String account){
        AccountApi.checkManyUser(phone, new IResponse<CheckManyUserDto>() {

            public void handleCheckResult(CheckManyUserDto checkManyUserDto) {
                // An isManyUser of 0 logs in directly. Any other value wraps the returned user
                // list, account and phone in a SelectDeviceBean for the view to choose from.
                if (checkManyUserDto.getIsManyUser() == 0) {
                    LoginPresenter.this.performLogin();
                } else {
                    SelectDeviceBean selectDeviceBean = new SelectDeviceBean(checkManyUserDto.getUserMessageDtos(), account, phone);
                    if (!LoginPresenter.this.isDestroyed) {
                        LoginPresenter.this.view.onDeviceSelected(selectDeviceBean);
                    }
                }
            }

            @Override
            public void onSuccess(CheckManyUserDto response) {
                handleCheckResult(response);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (!LoginPresenter.this.isDestroyed) {
                    // The message is a fixed prefix followed by the server message; the code
                    // argument is not used.
                    LoginPresenter.this.view.onError(StringDecoder.decode("") + msg);
                }
            }
        });
    }

    private void performLogin(){
        // On the local path the token is saved as null and no StepEvent is posted. If the
        // presenter is already destroyed, nothing is saved.
        if(LocalLogin.isEnabled() || LocalLogin.isRequired()){
            // Login is completed locally without a server request
            if(!isDestroyed){
                UserSession.saveTokens(null, account, channel);
                view.onCancel();
            }
            return;
        }
        AccountApi.login(requestParams, new IResponse<LoginResultBean>() {

            public void handleLoginResult(LoginResultBean loginResultBean) {
                // The token is saved and the event is posted even after destroy; only the view
                // call is guarded.
                UserSession.saveTokens(loginResultBean.getToken(), LoginPresenter.this.account, LoginPresenter.this.channel);
                EventBus.getDefault().post(new StepEvent(3, loginResultBean));
                if (!LoginPresenter.this.isDestroyed) {
                    LoginPresenter.this.view.onCancel();
                }
            }

            @Override
            public void onSuccess(LoginResultBean response) {
                handleLoginResult(response);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (!LoginPresenter.this.isDestroyed) {
                    LoginPresenter.this.view.onError(StringDecoder.decode("") + msg);
                }
            }
        });
    }

    /**
     * Independent of requestParams and the login flow. On success the oaid is stored as the access
     * token, and a LoginResultBean built from 0 and the oaid is posted as a type 3 StepEvent.
     */
    public void loginWithPhone(String oaid, String phone){
        AccountApi.loginWithPhone(oaid, phone, new IResponse<Object>() {

            @Override
            public void onSuccess(Object response) {
                UserSession.setAccessToken(oaid);
                EventBus.getDefault().post(new StepEvent(3, new LoginResultBean(0, oaid)));
                if (!LoginPresenter.this.isDestroyed) {
                    LoginPresenter.this.view.onCancel();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (!LoginPresenter.this.isDestroyed) {
                    LoginPresenter.this.view.onError(StringDecoder.decode("") + msg);
                }
            }
        });
    }
}
