/*
 * Builds the home tab: a toolbar with a city menu item, a search box, an advertisement banner and
 * a grid of feature shortcuts. The grid is refilled from the saved choice in AppPreferences on
 * every resume. A tap is routed by the item's numeric id to an activity, with some ids gated on
 * login and identity approval. Banners show any cached list at once and are then fetched through
 * MedicalApi. The fragment listens on EventBus for city changes between onCreate and onDestroy.
 */
package com.taldatec.mediclapartner.ui.main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Advertisement;
import com.taldatec.mediclapartner.db.model.local.MainFunction;
import com.taldatec.mediclapartner.db.model.local.SAMUModel;
import com.taldatec.mediclapartner.db.request.AdvertisementTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.CityEvent;
import com.taldatec.mediclapartner.ui.NCMS.NCMSMainActivity;
import com.taldatec.mediclapartner.ui.assess.AssessActivity;
import com.taldatec.mediclapartner.ui.blood.BloodActivity;
import com.taldatec.mediclapartner.ui.config.SharePreferencesActivity;
import com.taldatec.mediclapartner.ui.departments.DepartmentsActivity;
import com.taldatec.mediclapartner.ui.healing.HealingMapActivity;
import com.taldatec.mediclapartner.ui.inquiry.InquiryMainActivity;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.ui.main.adapter.BannerAdapter;
import com.taldatec.mediclapartner.ui.main.adapter.FunctionAdapter;
import com.taldatec.mediclapartner.ui.payment.PayMentActivity;
import com.taldatec.mediclapartner.ui.personalcenter.approve.ApproveActivity;
import com.taldatec.mediclapartner.ui.pharmacy.PharmacyActivity;
import com.taldatec.mediclapartner.ui.registration.HospitalWebActivity;
import com.taldatec.mediclapartner.ui.registration.RegistrationActivity;
import com.taldatec.mediclapartner.ui.seach.SearchHospitalActivity;
import com.taldatec.mediclapartner.ui.special.SpecialDiseaseActivity;
import com.taldatec.mobolibrary.util.ToastUtil;
import com.taldatec.mobolibrary.ui.base.BaseActivity;
import com.taldatec.mobolibrary.ui.base.BaseFragment;
import com.taldatec.mobolibrary.ui.widget.compent.FullGridView;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * This class represent the first page of home activity
 *
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {


    private TextView searchView;//搜索框
    private FullGridView functionGrid;//医院功能
    private RollPagerView bannerPager;//广告
    private FunctionAdapter functionAdapter;
    /**
     * Package-private, so same-package classes can reach it.
     */
    BannerAdapter bannerAdapter;
    private MenuItem locationItem;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so CityEvent posts reach the fragment for
        // its whole lifetime.
        EventBus.getDefault().register(this);
        // Without this, onCreateOptionsMenu is never called and locationItem stays unset.
        setHasOptionsMenu(true);
    }

    public void initToolbar() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((BaseActivity)getActivity()).setSupportActionBar(toolbar);
        ((BaseActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(null);
        toolbar.setOnMenuItemClickListener(toolbarMenuListener);
    }

    /**
     * Created at field initialisation with this fragment, before any view exists.
     */
    private Toolbar.OnMenuItemClickListener toolbarMenuListener =  new MainMenuItemListener(this);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
        locationItem = menu.findItem(R.id.action_location);
        // The location item's title is the stored city's name; onEventMainThread updates it later.
        locationItem.setTitle(AppPreferences.getInstance().getCity().getCity());
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.main_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // The toolbar comes first because initToolbar looks it up in rootView and installs it as
        // the activity's action bar.
        initToolbar();

        functionGrid = (FullGridView) rootView.findViewById(R.id.main_grid_config);
        searchView = (TextView) rootView.findViewById(R.id.main_frg_tv_search);
        bannerPager = (RollPagerView) rootView.findViewById(R.id.main_advertisement);
        searchView.setOnClickListener(this);
        // Starts empty; loadFunctions fills it in onResume.
        functionAdapter = new FunctionAdapter(getActivity(), null);
        functionGrid.setAdapter(functionAdapter);
        functionGrid.setOnItemClickListener(this);
        functionGrid.setFocusable(false);
        loadBanners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_frg_tv_search:
                navigateTo(SearchHospitalActivity.class);
                break;

        default:
            break;
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so changes saved to the chosen functions elsewhere show when
        // returning.
        loadFunctions();
        super.onResume();
    }

    public void loadFunctions() {
        List<MainFunction> list = AppPreferences.getInstance().getChooseConfig();
        // Appends the add entry after the saved functions, so it is the last cell.
        list.add(list.size(),MainFunction.getAdd());
        functionAdapter.setFunctions(list);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void loadBanners() {
        initBannerAdapter();
        // Cached advertisements, if any, are shown at once; loadHomeData is called in both cases,
        // so the banner is refreshed from the server each time.
        if(AppPreferences.getInstance().getAdvertisements() == null) {
            loadHomeData();
        } else {
            List<Advertisement> advertisements = AppPreferences.getInstance().getAdvertisements();
            bannerAdapter.setAdvertisements(advertisements);
            loadHomeData();
        }
    }

    /**
     * Creates a fresh adapter and attaches it to the pager each time loadBanners runs.
     */
    final void initBannerAdapter() {
        bannerAdapter = new BannerAdapter(getActivity());
        bannerPager.setAdapter(bannerAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainFunction item = (MainFunction) functionAdapter.getItem(position);
        // Ids 3 and 11 (PayMentActivity and AssessActivity) first require a login; a guest gets a
        // toast and the login screen.
        if(item.getId() == 3 || item.getId() == 11) {
            if(!AppPreferences.getInstance().isLoggedIn()) {
                ToastUtil.showToast("请先登录");
                navigateTo(LoginActivity.class);
                return;
            }
        }
        // For those ids the user's idNo must also be non-empty, otherwise ApproveActivity opens.
        // For example, id 11 with a logged-in user lacking idNo stops here.
        String idNo = AppPreferences.getInstance().getUserInfo().getIdNo();
        if(item.getId() == 3 || item.getId() == 11) {
            if(TextUtils.isEmpty(idNo)) {
                ToastUtil.showToast("请先认证");
                navigateTo(ApproveActivity.class);
                return;
            }
        }

            // Each remaining id maps to one activity; ids not listed do nothing.
            switch (item.getId()) {
                case 17:
                    navigateTo(DepartmentsActivity.class);
                    break;
                case 21:
                    navigateTo(PharmacyActivity.class);
                    break;
                case -1:
                    navigateTo(SharePreferencesActivity.class);
                    break;
                case 9:
                    navigateTo(InquiryMainActivity.class);
                    break;
                case 5:
                    navigateTo(RegistrationActivity.class);
                    break;
                case 3:
                    navigateTo(PayMentActivity.class);
                    break;
                case 2:
                    navigateTo(HealingMapActivity.class);
                    break;
                case 18:
                    navigateTo(NCMSMainActivity.class);
                    break;
                case 11:
                    navigateTo(AssessActivity.class);
                    break;
                case 22:
                    navigateTo(SpecialDiseaseActivity.class);
                    break;
                case 19:
                    navigateTo(BloodActivity.class);
                    break;
                case 20:
                    Bundle b = new Bundle();
                    // Opens HospitalWebActivity with the uri of the first SAMUModel entry under
                    // the "argument" key.
                    SAMUModel samuModel = SAMUModel.initSAMUModel().get(0);
                    b.putSerializable("argument", samuModel.getUri());
                    navigateTo(HospitalWebActivity.class,b);
                    break;
            }

}

    /**
     * The AdvertisementCallback gets this fragment and no progress message.
     */
    private void loadHomeData() {
        MedicalApi.getInstance().getAdvertisements(new
                        AdvertisementCallback(this, getActivity(),
                        null, new AdvertisementTypeProvider())
        );
    }

    /**
     * Called by EventBus on the main thread; it saves the new city and retitles the location item.
     */
    public void onEventMainThread(CityEvent event) {
        AppPreferences.getInstance().setCity(event.getCity());
        locationItem.setTitle(event.getCity().getCity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
