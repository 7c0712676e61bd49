/*
 * Shows a hospital's home page: picture, name, address, level, reception count, description,
 * comments and a favourite toggle. initContent binds the views and requests the detail.
 * HospitalDetailCallback stores it in hospitalDetail and calls fillViews. The favourite checkbox
 * triggers add or remove requests, and their callbacks update hospitalDetail. The fragment is
 * registered with EventBus from onCreate to onDestroy, and an ExitEvent reloads the detail.
 * MenuClickListener reads the hospital field for the phone action.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.db.model.HospitalDetail;
import com.taldatec.mediclapartner.db.model.UserCommentDetails;
import com.taldatec.mediclapartner.db.request.HospitalDetailTypeProvider;
import com.taldatec.mediclapartner.db.request.UserFavoriteTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.ExitEvent;
import com.taldatec.mediclapartner.ui.assess.adapter.ScoreAdapter;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.image.ImageLoader;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.widget.layout.MeasuredLinearLayoutManager;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 医院信息
 */
public class HospitalInfoFragment extends BaseToolbarFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static HospitalInfoFragment newInstance(Hospital hospital) {
        final Bundle args = new Bundle();
        args.putSerializable("argument", hospital);
        final HospitalInfoFragment f = new HospitalInfoFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Starts as the argument passed in, then is replaced in fillViews by the hospital inside the
     * loaded detail; other classes in this package read it.
     */
    Hospital hospital;
    /**
     * Null until the first detail load succeeds.
     */
    HospitalDetail hospitalDetail;

    private TextView nameView, gradeView, addressView, receptionView, webSiteView;
    private TextView contentView, assessCountView;
    private CheckBox favoriteBox;
    private SimpleDraweeView backgroundView;

    private EasyRecyclerView recyclerView;
    private ScoreAdapter commentAdapter;

    /**
     * Created once per fragment and attached when the toolbar is ready.
     */
    private Toolbar.OnMenuItemClickListener menuListener = new MenuClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registration here is paired with unregister in onDestroy; onEventMainThread receives
        // events only between the two.
        EventBus.getDefault().register(this);

        final Bundle args = getArguments();

        if (args != null) {
            hospital = (Hospital) args.getSerializable("argument");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_hospital_info, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.regist_hospital_info_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a hospital nothing is bound or loaded, and the layout stays as inflated.
        if (hospital != null) {
            initEmptyLayout(rootView);
            bindViews();
            loadHospitalDetail(getEmptyLayout());
        }
    }

    private void bindViews() {
        nameView = (TextView) rootView.findViewById(R.id.regist_hospital_info_tv_name);
        backgroundView = (SimpleDraweeView) rootView.findViewById(R.id.regist_hospital_info_background);
        webSiteView = (TextView) rootView.findViewById(R.id.regist_hospital_info_frg_tv_web);
        favoriteBox = (CheckBox) rootView.findViewById(R.id.regist_hospital_info_frg_cb_collect);
        addressView = (TextView) rootView.findViewById(R.id.regist_hospital_info_tv_address);
        gradeView = (TextView) rootView.findViewById(R.id.regist_hospital_info_tv_grade);
        receptionView = (TextView) rootView.findViewById(R.id.regist_hospital_info_tv_reception);
        contentView = (TextView) rootView.findViewById(R.id.regist_hospital_info_frg_tv_content);
        assessCountView = (TextView) rootView.findViewById(R.id.regist_hospital_info_frg_tv_assess_num);

        MeasuredLinearLayoutManager layoutManager = new MeasuredLinearLayoutManager(this.getActivity());

        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);


        webSiteView.setOnClickListener(this);
        assessCountView.setOnClickListener(this);
    }

    private void showComments(List<UserCommentDetails> comments) {
        // A new adapter is made on each fill, so a reload replaces the old comment list instead of
        // adding to it.
        commentAdapter = new ScoreAdapter(getActivity());
        commentAdapter.setEditable(true);
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.addAll(comments);
    }

    final void fillViews() {
        // 评论列表
        showComments(hospitalDetail.getComments());

        // From here on the fragment and MenuClickListener use the hospital from the detail, not
        // the one passed in.
        hospital = hospitalDetail.getHospital();


        // An empty picture falls back to a fixed default image resource; otherwise the picture
        // value is appended as the resource id.
        if (TextUtils.isEmpty(hospital.getPicture())) {
            ImageLoader.getInstance().loadImage(backgroundView, "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=/upload/hospital.jpg");
        } else {
            ImageLoader.getInstance().loadImage(backgroundView, "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + hospital.getPicture());
        }
        nameView.setText(hospital.getName());
        addressView.setText(hospital.getAddress());
        // This value is replaced below by the level-dependent reception text.
        receptionView.setText(hospital.getMedicalQuantity() + "");

        if (hospital.getHospitalDescription() != null) {
            contentView.setText(hospital.getHospitalDescription().getDescription());
        }

        // With zero comments the text shows only the count; for 5 it reads as a prompt to tap and
        // see 5 comments.
        if (hospitalDetail.getCountOfComments() == 0) {
            assessCountView.setText(hospitalDetail.getCountOfComments() + "条评价");
        } else {
            assessCountView.setText("点击查看" + hospitalDetail.getCountOfComments() + "条评价");
        }

        if (TextUtils.isEmpty(hospital.getWebSite()))
            webSiteView.setVisibility(View.GONE);
        else
            webSiteView.setVisibility(View.VISIBLE);

        // The listener is removed while the box is set from the loaded data, so restoring the
        // saved state does not fire add or remove requests.
        favoriteBox.setOnCheckedChangeListener(null);
        favoriteBox.setChecked(hospitalDetail.isFavorite());
        favoriteBox.setOnCheckedChangeListener(this);
        // 等级
        if (hospital.getLevel() == 1) {
            // 诊所
            gradeView.setText(hospital.getOrganizationType());
            // Level 1 is shown with its organisation type and a fixed no-booking text; every other
            // level uses the dictionary label and the reception count.
            receptionView.setText("号源：无需挂号，即到即看");
        } else {
            // 医院
            gradeView.setText(DictConstants.getLevelLabel(hospital.getLevel()));
            receptionView.setText(getResources().getString(R.string.registration_reception_num) + "：" + hospital.getMedicalQuantity());
        }
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "医院主页");
        toolbar.setOnMenuItemClickListener(menuListener);
    }

    @Override
    public void onEmptyLayoutRetry() {
        loadHospitalDetail(getEmptyLayout());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When not logged in, the user is sent to login and the box is put back to unchecked with
        // the listener detached, so the reset sends no request.
        if (!AppPreferences.getInstance().isLoggedIn()) {
            navigateTo(LoginActivity.class);
            // 还原选择
            favoriteBox.setOnCheckedChangeListener(null);
            favoriteBox.setChecked(false);
            favoriteBox.setOnCheckedChangeListener(this);
        } else if (isChecked) {
            addFavorite();
        } else {
            removeFavorite();
        }
    }

    private void loadHospitalDetail(EmptyLayout emptyLayout) {
        // Passing the EmptyLayout lets the callback show loading and retry states;
        // onEmptyLayoutRetry repeats the same call.
        MedicalApi.getInstance().findHospitalDescription(hospital.getId(), new HospitalDetailCallback(this, getActivity(), emptyLayout, new HospitalDetailTypeProvider()));
    }

    private void addFavorite() {
        // Needs the logged-in user's info, which onCheckedChanged checks before calling this.
        MedicalApi.getInstance().addFavoriteHospital(AppPreferences.getInstance().getUserInfo().getId(), hospital.getId(), new FavoriteAddCallback(this, getActivity(), "正在关注", new UserFavoriteTypeProvider()
        ));
    }

    private void removeFavorite() {
        // Uses the collection id from the loaded detail or from FavoriteAddCallback; it is not
        // cleared after a removal.
        MedicalApi.getInstance().deleteFavorite(hospitalDetail.getCollectionId(), new FavoriteRemoveCallback(this, getActivity(), "正在取消关注", new UserFavoriteTypeProvider()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.regist_hospital_info_frg_tv_web:
                final Bundle args = new Bundle();
                // The website string is passed under "argument" to the detail activity.
                args.putSerializable("argument", hospital.getWebSite());
                navigateTo(RegistHospitalDetailActivity.class, args);
                break;
        }

    }

    public void onEventMainThread(ExitEvent event) {
        // Reloads with no EmptyLayout, so the page is refreshed without showing the loading or
        // empty view.
        loadHospitalDetail(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
