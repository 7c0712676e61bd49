/*
 * Lists the diseases of one organ passed in its arguments, lets the user pick one, and starts the
 * guided questions for it. The organ is read in onCreate. initContent binds views, sets up the
 * list and empty layout, then requests the diseases, and DiseaseLoadCallback appends them to
 * diseaseAdapter. Tapping a row leaves only that row checked, fills the bottom description panel
 * and stores the disease as descText's tag; the start button later reads that tag to open
 * GuideAskFragment.
 */
package com.taldatec.mediclapartner.ui.inquiry;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Organ;
import com.taldatec.mediclapartner.db.model.OrganDisease;
import com.taldatec.mediclapartner.db.request.OrganDiseaseTypeProvider;
import com.taldatec.mediclapartner.ui.inquiry.adapter.DiseaseAdapter;
import com.taldatec.mediclapartner.widget.SlidingMenu;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.ArrayList;

/**
 * 器官对应的疾病列表
 */
public class DiseaseListFragment extends BaseToolbarFragment implements View.OnClickListener,
        BaseRecyclerAdapter.OnItemClickListener {

    private EasyRecyclerView recyclerView;
    private SlidingMenu slidingMenu; // 底部滑动菜单
    private TextView titleText;      // 疾病标题描述
    private TextView descText;       // 疾病内容描述
    private TextView startButton;    // 立即检测按钮
    /**
     * Package-private so DiseaseLoadCallback can append loaded rows to it.
     */
    DiseaseAdapter diseaseAdapter;   // 疾病列表适配器

    private ArrayList<Organ> organs;
    private Organ organ;    // 器官

    /**
     * 单例方法
     */
    public static DiseaseListFragment newInstance(Organ organ) {
        // onCreate reads the organ back under the same "argument" key.
        Bundle args = new Bundle();
        args.putSerializable("argument", organ);
        DiseaseListFragment fragment = new DiseaseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            organ = (Organ) args.getSerializable("argument");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inquiry_disease_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup and loading run only when an organ arrived in the arguments.
        if (organ != null) {
            initEmptyLayout(rootView);// 请求加载
            bindViews();
            setupList();
            loadDiseases(getEmptyLayout());
        }
    }

    /**
     * 获取控件
     */
    private void bindViews() {
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        slidingMenu = (SlidingMenu) rootView.findViewById(R.id.id_menu);
        startButton = (TextView) rootView.findViewById(R.id.znfz_disease_btn_start);
        descText = (TextView) rootView.findViewById(R.id.znfz_disease_tv_desc);
        titleText = (TextView) rootView.findViewById(R.id.znfz_disease_tv_title);
    }

    /**
     * 初始化列表并绑定监听
     */
    private void setupList() {
        diseaseAdapter = new DiseaseAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity())); //设置布局管理器
        recyclerView.setAdapter(diseaseAdapter);  //设置adapter
        diseaseAdapter.setOnItemClickListener(this);

        startButton.setOnClickListener(this);
    }

    @Override
    public void onEmptyLayoutRetry() {
        // A retry sends the same request again through loadDiseases.
        loadDiseases(getEmptyLayout());
    }

    /**
     * 加载器官的疾病数据
     */
    public void loadDiseases(EmptyLayout emptyLayout) {
        // Requests by the organ's id; the empty layout goes to the callback, which fills
        // diseaseAdapter on success.
        MedicalApi.getInstance()
            .findOrganDiseasesByOrganId(organ.getId(), new DiseaseLoadCallback(this, getActivity(),
                    emptyLayout, new OrganDiseaseTypeProvider()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.znfz_disease_btn_start:
                // The tag is set only in onItemClick; before any row is tapped it is null, and
                // GuideAskFragment receives no disease.
                addFragmentToBackStack(GuideAskFragment.newInstance((OrganDisease) descText.getTag()), null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, organ.getName());
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clearing first keeps at most one row checked: e.g. tapping row 2 after row 0 unchecks
        // row 0 before row 2 is checked.
        clearChecks();
        slidingMenu.scrollToPeek();

        OrganDisease organDisease = (OrganDisease) diseaseAdapter.getItem(position);
        organDisease.setIsCheck(true);
        diseaseAdapter.notifyDataSetChanged();

        descText.setText(organDisease.getRemarks());
        titleText.setText(organDisease.getName());

        // Stored on descText so the start button can pass the selected disease on.
        descText.setTag(organDisease);
    }

    /**
     * 取消所有item的选中状态
     */
    public void clearChecks() {
        // Walks every adapter item and only resets the flags; the caller triggers the redraw.
        for (int i = 0; i < diseaseAdapter.getCount(); i++) {
            ((OrganDisease) diseaseAdapter.getItem(i)).setIsCheck(false);
        }
    }
}
