/*
 * Runs a yes/no question sequence for one disease until a result is reached. loadProblem fetches
 * the first question, and ProblemNameCallback shows its text in askText and stores its id as
 * askText's tag. Each answer sends that id with "1" or "2". ProblemCallback then either shows the
 * next question, replacing the text and tag, or calls showResult to push ResultFragment.
 */
package com.taldatec.mediclapartner.ui.inquiry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.DiseaseProblem;
import com.taldatec.mediclapartner.db.model.OrganDisease;
import com.taldatec.mediclapartner.db.request.DiseaseProblemTypeProvider;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

/**
 * 导诊台询问界面
 */
public class GuideAskFragment extends BaseToolbarFragment implements View.OnClickListener {
    private Button trueButton;      // 是按钮
    private Button falseButton;     // 否按钮
    /**
     * Package-private because both problem callbacks write the question text and its id tag here.
     */
    TextView askText;               // 疾病描述
    private OrganDisease disease;

    /**
     * 单例方法
     * @param disease  点击的器官所对应的疾病
     */
    public static GuideAskFragment newInstance(OrganDisease disease) {
        Bundle args = new Bundle();
        args.putSerializable("argument", disease);
        GuideAskFragment fragment = new GuideAskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            disease = (OrganDisease) args.getSerializable("argument");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inquiry_guide_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, listeners and the first request are set up only when a disease arrived in the
        // arguments.
        if (disease != null) {
            findViews();
            bindListeners();
            loadProblem();
        }
    }

    /**
     * 获取控件
     */
    private void findViews() {
        askText = (TextView) rootView.findViewById(R.id.znfz_guideask_tv_askdesc);
        trueButton = (Button) rootView.findViewById(R.id.znfz_guideask_btn_true);
        falseButton = (Button) rootView.findViewById(R.id.znfz_guideask_btn_false);
    }

    /**
     * 为按钮绑定监听器
     */
    private void bindListeners() {
        trueButton.setOnClickListener(this);
        falseButton.setOnClickListener(this);
    }

    /**
     * 加载问题和id
     */
    private void loadProblem() {
        // Fetches the first question by the disease id; "正在加载" is passed as the progress
        // callback's loading message.
        MedicalApi.getInstance()
            .getRootDiseaseProblem(disease.getId(), new ProblemNameCallback(this, getActivity(),
                    "正在加载", new DiseaseProblemTypeProvider()));
    }

    /**
     * 按钮监听事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.znfz_guideask_btn_true: // 是
            // Yes is sent as "1" and no as "2".
            submitAnswer("1");
            break;
        case R.id.znfz_guideask_btn_false:// 否
            submitAnswer("2");
            break;
        default:
            break;
        }
    }

    /**
     * 提交答案
     * @param truth 答案，是否
     */
    private void submitAnswer(String truth) {
        // The current question id comes from askText's tag, which is null until the first question
        // has loaded.
        MedicalApi.getInstance()
                .getChildDiseaseProblem((String) askText.getTag(), truth,
                    new ProblemCallback(this, getActivity(), "正在加载", new DiseaseProblemTypeProvider()));
    }

    /**
     * 界面跳转到评估结果界面
     * @param problem  跳转时所带参数
     */
    public void showResult(DiseaseProblem problem) {
        // The result screen is added on top of this one; its return button and toolbar arrow both
        // pop two entries.
        addFragmentToBackStack(ResultFragment.newInstance(problem), null);
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, disease.getName());
    }
}
