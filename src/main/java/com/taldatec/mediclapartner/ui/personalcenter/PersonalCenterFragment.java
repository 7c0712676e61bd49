/*
 * Shows the logged-in user's profile header and a menu of entries, and keeps them in step with
 * login state and avatar changes. When logged in, initContent and the empty-layout retry bind the
 * views, fill them from the stored user, attach click handlers and then ask the server for fresh
 * data, which PersonalInfoLoadCallback writes into the package-visible header fields. When logged
 * out, onResume shows a clickable empty layout and records a pending refresh. From onCreate to
 * onDestroy the fragment listens on the default EventBus, where photo results update the avatar
 * and are saved through SaveUserInfoCallback.
 */
package com.taldatec.mediclapartner.ui.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.UserInfo;
import com.taldatec.mediclapartner.db.request.UserInfoTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.event.ExitEvent;
import com.taldatec.mediclapartner.event.ItemsEvent;
import com.taldatec.mediclapartner.event.TextCodeEvent;
import com.taldatec.mediclapartner.ui.login.LoginActivity;
import com.taldatec.mediclapartner.ui.personalcenter.account.AccountManagerActivity;
import com.taldatec.mediclapartner.ui.personalcenter.approve.ApproveActivity;
import com.taldatec.mediclapartner.ui.personalcenter.collect.CollectActivity;
import com.taldatec.mediclapartner.ui.personalcenter.friends.FriendsActivity;
import com.taldatec.mediclapartner.ui.personalcenter.history.PatientHistoryActivity;
import com.taldatec.mediclapartner.ui.personalcenter.setting.SettingActivity;
import com.taldatec.mediclapartner.ui.personalcenter.share.ShareActivity;
import com.taldatec.mediclapartner.widget.PhotoPickerDialog;
import com.taldatec.mobolibrary.util.UrlUtil;
import com.taldatec.mobolibrary.image.ImageLoader;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

/**
 * 个人中心界面
 */
public class PersonalCenterFragment extends BaseToolbarFragment implements View.OnClickListener {
    /**
     * These header fields are package-visible so PersonalInfoLoadCallback can write into them;
     * they stay null until bindViews runs.
     */
    SimpleDraweeView avatarView;
    TextView tagView;
    TextView nameView;
    private TextView informationView;
    TextView authenticationView;
    private LinearLayout historyLayout;
    private LinearLayout collectLayout;
    private LinearLayout friendsLayout;
    private LinearLayout shareLayout;
    private LinearLayout settingLayout;
    private LinearLayout approveLayout;
    private LinearLayout accountLayout;

    /**
     * Set to 1 when onResume finds no logged-in user. A later onResume that finds a logged-in user
     * while this is still 1 hides the empty layout and rebinds the views. This class never sets it
     * back to 0, so every later logged-in resume repeats that step.
     */
    private int pendingRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. While registered, the onEvent methods receive
        // ItemsEvent and TextCodeEvent on the posting thread, and onEventMainThread receives
        // ExitEvent on the main thread.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, R.string.tab_name_personal);
        toolbar.setNavigationIcon(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The empty layout is set up on every creation, even when logged in, because onResume and
        // onEmptyLayoutRetry both use it.
        initEmptyLayout(rootView);
        // When logged out nothing is bound here, and the view fields stay null until a later
        // resume or retry binds them.
        if (AppPreferences.getInstance().isLoggedIn()) {
            // bindViews must come first, because loadUserInfo and setClickListeners dereference
            // the fields it assigns.
            bindViews();
            loadUserInfo();
            setClickListeners();
            // Runs after loadUserInfo, so the stored values show at once and the server reply then
            // overwrites them.
            loadStatistics();
        }
    }

    /**
     * Assigns every header and menu field from rootView; calling it again on the same rootView
     * reassigns the same views.
     */
    private void bindViews() {
        nameView = (TextView) rootView.findViewById(R.id.personal_center_tv_name);
        authenticationView = (TextView) rootView.findViewById(R.id.personal_center_tv_click_authentication);
        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.personal_center_img_person);
        informationView = (TextView) rootView.findViewById(R.id.personal_center_information);
        friendsLayout = (LinearLayout) rootView.findViewById(R.id.personal_center_friends);
        accountLayout = (LinearLayout) rootView.findViewById(R.id.personal_center_account);
        historyLayout = (LinearLayout) rootView.findViewById(R.id.personal_center_history);
        settingLayout = (LinearLayout) rootView.findViewById(R.id.personal_center_setting);
        collectLayout = (LinearLayout) rootView.findViewById(R.id.personal_center_frg_tv_collect);
        approveLayout = (LinearLayout) rootView.findViewById(R.id.personal_center_linlay_approve);
        tagView = (TextView) rootView.findViewById(R.id.personal_center_img_tag);
        shareLayout = (LinearLayout) rootView.findViewById(R.id.personal_center_relay_share);
    }

    private void setClickListeners() {
        avatarView.setOnClickListener(this);
        informationView.setOnClickListener(this);
        friendsLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        approveLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    private void loadUserInfo() {
        // Uses the user cached in AppPreferences. Unlike PersonalInfoLoadCallback, this always
        // shows the tag and hides the verification prompt, whatever the ID number is.
        UserInfo userInfo = AppPreferences.getInstance().getUserInfo();

        // The avatar URL is the resource endpoint with the stored logo id appended as the
        // resourceId parameter.
        ImageLoader.getInstance().loadImage(avatarView, "http://203.0.113.10:8080/medical/services/resource/getResource?resourceId=" + userInfo.getLogo());
        nameView.setText(userInfo.getIdCardName());
        tagView.setVisibility(View.VISIBLE);
        authenticationView.setVisibility(View.GONE);
    }

    @Override
    public void onEmptyLayoutRetry() {
        super.onEmptyLayoutRetry();
        // When logged in, a retry repeats the initContent sequence in the same order. Otherwise it
        // opens LoginActivity, which is how tapping the login prompt leads to login.
        if (AppPreferences.getInstance().isLoggedIn()) {
            bindViews();
            loadUserInfo();
            setClickListeners();
            loadStatistics();
        } else {
            navigateTo(LoginActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!AppPreferences.getInstance().isLoggedIn()) {
            // A clickable empty layout with the login prompt. A retry while still logged out opens
            // LoginActivity.
            getEmptyLayout().setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
            getEmptyLayout().setErrorMessage("请点击登录");
            pendingRefresh = 1;
        } else if (pendingRefresh == 1) {
            // Reached on the first logged-in resume after a logged-out one. It only hides the
            // empty layout and binds the views; filling them and attaching listeners are left to
            // the other paths.
            getEmptyLayout().setVisibility(View.GONE);
            bindViews();
        }
    }

    private void loadStatistics() {
        // Fetches the user by the stored id. PersonalInfoLoadCallback writes the reply into the
        // header views, so bindViews must have run before this call.
        int userId = AppPreferences.getInstance().getUserInfo().getId();
        MedicalApi.getInstance().getUserById(userId, new PersonalInfoLoadCallback(this, getActivity(), null, new UserInfoTypeProvider()));
    }

    private void saveUserInfo(String logo) {
        int userId = AppPreferences.getInstance().getUserInfo().getId();
        // Sends the new logo value to the server under the stored user id, with a saving prompt
        // for the progress callback. On success the callback replaces the cached user.
        MedicalApi.getInstance().updateUserBaseInfo(userId, logo, new SaveUserInfoCallback(this, getActivity(), "正在保存用户信息", new UserInfoTypeProvider()));
    }

    @Override
    public void onClick(View v) {
        // Read once per click. A null or empty ID number sends the four gated entries (friends,
        // account, history, collect) to ApproveActivity instead of their own screens.
        String idNO = AppPreferences.getInstance().getUserInfo().getIdNo();
        int id = v.getId();
        if (id == R.id.personal_center_img_person) {
            // Opens a picker limited to one photo. Its upload id of 1 equals the type and code the
            // event handlers below check for.
            PhotoPickerDialog photoDialog = new PhotoPickerDialog();
            photoDialog.setMaxPhotoCount(1);
            photoDialog.setUploadId(1);
            photoDialog.show(getFragmentManager(), null);

        } else if (id == R.id.personal_center_friends) {
            if (TextUtils.isEmpty(idNO)) {
                navigateTo(ApproveActivity.class);
            } else {
                navigateTo(FriendsActivity.class);
            }

        } else if (id == R.id.personal_center_account) {
            if (TextUtils.isEmpty(idNO)) {
                navigateTo(ApproveActivity.class);
            } else {
                navigateTo(AccountManagerActivity.class);
            }

        } else if (id == R.id.personal_center_history) {
            if (TextUtils.isEmpty(idNO)) {
                navigateTo(ApproveActivity.class);
            } else {
                navigateTo(PatientHistoryActivity.class);
            }

        } else if (id == R.id.personal_center_frg_tv_collect) {
            if (TextUtils.isEmpty(idNO)) {
                navigateTo(ApproveActivity.class);
            } else {
                navigateTo(CollectActivity.class);
            }

        } else if (id == R.id.personal_center_relay_share) {
            // Share, settings and approval open directly, without the ID-number check.
            navigateTo(ShareActivity.class);

        } else if (id == R.id.personal_center_setting) {
            navigateTo(SettingActivity.class);

        } else if (id == R.id.personal_center_linlay_approve) {
            navigateTo(ApproveActivity.class);

        }
    }

    /**
     * Only type 1 is handled. The first item is treated as the new logo: it is shown at once
     * through UrlUtil.toImageUrl and then saved to the server. An empty item list would throw at
     * get(0).
     */
    public void onEvent(ItemsEvent itemsEvent) {
        if (itemsEvent.getType() == 1) {
            ImageLoader.getInstance().loadImage(avatarView, UrlUtil.toImageUrl(itemsEvent.getItems().get(0)));
            saveUserInfo(itemsEvent.getItems().get(0));
        }
    }

    /**
     * Same handling as the ItemsEvent case, for a photo that arrives as one text value with code
     * 1.
     */
    public void onEvent(TextCodeEvent textCodeEvent) {
        if (textCodeEvent.getCode() == 1) {
            ImageLoader.getInstance().loadImage(avatarView, UrlUtil.toImageUrl(textCodeEvent.getText()));
            saveUserInfo(textCodeEvent.getText());
        }
    }

    /**
     * Delivered on the main thread because refreshViews touches views. It rebinds, reattaches
     * listeners and reloads from the server without calling loadUserInfo, so the header changes
     * only when the reply arrives.
     */
    public void onEventMainThread(ExitEvent event) {
        refreshViews();
    }

    private void refreshViews() {
        bindViews();
        setClickListeners();
        loadStatistics();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus stops delivering events to this fragment
        // once it is destroyed.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
