/*
 * Builds the settings screen. It binds the update, terms, about, feedback and logout controls to
 * one click handler, and sets the push toggle from the push library's current state. Clicks open
 * another screen, start an update check, or send a logout request whose reply goes to
 * LogoutCallback. pushToggle and progressDialog are package visible because PushSwitchListener and
 * UpdateListener read them through the fragment reference they hold.
 */
package com.taldatec.mediclapartner.ui.personalcenter.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.request.UserInfoTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.personalcenter.about.AboutFragment;
import com.taldatec.mediclapartner.ui.personalcenter.feedback.FeedbackFragment;
import com.taldatec.mediclapartner.ui.personalcenter.setting.ServiceTerms.TermsActivity;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.umeng.update.UmengUpdateAgent;

/**
 *
 * 设置主页
 */
public class SettingFragment extends BaseToolbarFragment
        implements View.OnClickListener {
    /**
     * 更新
     */
    private RelativeLayout updateLayout;
    /**
     * 服务条款布局
     */
    private RelativeLayout serviceLayout;
    /**
     * 关于布局
     */
    private RelativeLayout aboutLayout;
    /**
     * 建议与反馈
     */
    private RelativeLayout adviceLayout;
    /**
     * 推送开关
     */
    ToggleButton pushToggle;
    /**
     * 进度条
     */
    ProgressDialog progressDialog;
    /**
     * 登出布局
     */
    private TextView logoutText;

    @Override protected void onToolbarReady() {
        setToolbarTitle(toolbar, "");
    }

    @Override protected int getLayoutId() {
        return R.layout.personal_center_setting_frg;
    }

    @Override protected void initContent(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views are looked up first because both later steps dereference the fields it fills;
        // running them earlier would throw a NullPointerException.
        bindViews();
        bindListeners();
        setupPushSwitch();
    }

    /**
     * Looks each control up in rootView. An id absent from the layout leaves that field null, and
     * the later listener call then fails.
     */
    private void bindViews() {
        updateLayout = (RelativeLayout) rootView.findViewById(
                R.id.setting_relay_update);
        serviceLayout = (RelativeLayout) rootView.findViewById(
                R.id.setting_relay_service);
        aboutLayout = (RelativeLayout) rootView.findViewById(
                R.id.setting_relay_about);
        adviceLayout = (RelativeLayout) rootView.findViewById(
                R.id.setting_relay_advice);
        pushToggle = (ToggleButton) rootView.findViewById(
                R.id.personal_center_set_frg_jpush_button);
        logoutText = (TextView) rootView.findViewById(
                R.id.personal_center_setting_tv_logout);
    }

    /**
     * All five controls share this fragment's onClick, which tells them apart by view id. The push
     * toggle is not here because it uses a checked-change listener instead.
     */
    private void bindListeners() {
        updateLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        adviceLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
    }

    /**
     * 登出
     */
    private void logout() {
        // The phone number saved in preferences is the only account value sent with the logout
        // request.
        String phone = AppPreferences.getInstance().getPhone();
        // LogoutCallback gets this fragment so it can navigate, and the activity as its context.
        // It also gets a UserInfoTypeProvider for parsing the reply.
        MedicalApi.getInstance().logout(
                phone, new LogoutCallback(this, getActivity(), 
                        "", 
                        new UserInfoTypeProvider()));
    }

    /**
     * Dispatches by view id. Terms opens a separate activity, feedback and about are added through
     * addFragmentToBackStack, and update and logout run in place. Any other id is ignored.
     */
    @Override public void onClick(View v) {
        switch(v.getId()) {
        case R.id.setting_relay_service:
            navigateTo(TermsActivity.class);
            break;
        case R.id.setting_relay_advice:
            addFragmentToBackStack(new FeedbackFragment(), null);
            break;
        case R.id.setting_relay_about:
            addFragmentToBackStack(new AboutFragment(), null);
            break;
        case R.id.setting_relay_update:
            checkUpdate();
            break;
        case R.id.personal_center_setting_tv_logout:
            logout();
            break;
        default:
            break;
        }
    }

    private void setupPushSwitch() {
        // The toggle mirrors the push library's own stopped flag. A screen reopened after push was
        // turned off therefore shows unchecked.
        if(JPushInterface.isPushStopped(getActivity())) {
            // 禁用推送状态
            pushToggle.setChecked(false);
        } else {
            pushToggle.setChecked(true);
        }
        // Attached only after setChecked, so setting the first state does not call resumePush or
        // stopPush.
        pushToggle.setOnCheckedChangeListener(new PushSwitchListener(this));
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // The dialog is created on the first check and shown again on later ones, so repeated taps
        // reuse one instance.
        if(progressDialog == null) {
            progressDialog = ToastUtil.showProgressDialog(
                    getActivity(), "", new int[0]);
        } else {
            progressDialog.show();
        }
        // Touching outside cannot cancel it; UpdateListener dismisses it when a status arrives.
        progressDialog.setCanceledOnTouchOutside(false);
        UmengUpdateAgent.forceUpdate(getActivity());
        // The listener gets this fragment so it can close the dialog and show a toast from the
        // fragment's activity.
        UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
    }
}
