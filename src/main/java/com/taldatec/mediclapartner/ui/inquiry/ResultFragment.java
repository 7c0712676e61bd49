/*
 * Shows the final problem reached by the guided questions and offers booking or a return. The
 * problem arrives through the arguments, and bindViews shows its name and remarks. The register
 * button opens RegistrationActivity, and both the return button and the toolbar arrow pop two
 * back-stack entries from this fragment's manager.
 */
package com.taldatec.mediclapartner.ui.inquiry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.DiseaseProblem;
import com.taldatec.mediclapartner.ui.registration.RegistrationActivity;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

/**
 * 评估结果界面
 */
public class ResultFragment extends BaseToolbarFragment implements View.OnClickListener {
    private TextView registerText;       // 预约按钮
    private TextView returnText;         // 返回首页
    private TextView remarksText;        // 结果描述
    private TextView resultText;         // 结果标题
    private DiseaseProblem problem;

    public static ResultFragment newInstance(DiseaseProblem problem) {
        Bundle args = new Bundle();
        // onCreate reads the problem back under the same key.
        args.putSerializable("argument", problem);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            problem = (DiseaseProblem) args.getSerializable("argument");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inquiry_possible_dis_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews fills the texts from problem without a null check, so the fragment must be
        // created through newInstance with a problem.
        bindViews();
        bindListeners();
    }

    /**
     * 获取控件并显示结果
     */
    private void bindViews() {
        resultText = (TextView) rootView.findViewById(R.id.znfz_possible_tv_result);
        remarksText = (TextView) rootView.findViewById(R.id.znfz_possible_tv_bz);
        registerText = (TextView) rootView.findViewById(R.id.znfz_possible_tv_guahao);
        returnText = (TextView) rootView.findViewById(R.id.znfz_possible_tv_return);

        resultText.setText(problem.getName());
        remarksText.setText(problem.getRemarks());
    }

    /**
     * 给相应控件绑定监听器
     */
    private void bindListeners() {
        registerText.setOnClickListener(this);
        returnText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.znfz_possible_tv_guahao:     // 预约按钮
                openRegistration();
                break;
            case R.id.znfz_possible_tv_return:     // 返回首页按钮
                // Two pops remove this screen and the one beneath it, the same as
                // BackClickListener does for the toolbar arrow.
                getFragmentManager().popBackStack();
                getFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到预约挂号界面
     */
    public void openRegistration() {
        // The remarks comparison chooses between two branches, and both open RegistrationActivity
        // through navigateTo.
        if (!remarksText.getText().equals("皮肤病")) {
            navigateTo(RegistrationActivity.class);
        } else {
            navigateTo(RegistrationActivity.class);
        }
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "导诊结果");

        // Replacing the navigation listener makes the toolbar arrow pop two entries, like the
        // return button.
        toolbar.setNavigationOnClickListener(new com.taldatec.mediclapartner.ui.inquiry.BackClickListener(this));
    }


}
