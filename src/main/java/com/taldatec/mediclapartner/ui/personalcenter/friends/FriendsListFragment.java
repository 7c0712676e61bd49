/*
 * Lists the patients tied to the signed-in user's id, which MedicalApi loads and
 * FriendsListCallback puts into a PatientListAdapter. Tapping a row opens FriendsDetailActivity
 * with that patient's id, and the toolbar's add item is handled by FriendsMenuListener. The
 * fragment stays registered on the default EventBus from onCreate to onDestroy. Each
 * PatientsChangedEvent starts a fresh load, and FriendsListCallback answers it by replacing the
 * adapter.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mediclapartner.event.PatientsChangedEvent;
import com.taldatec.mediclapartner.ui.personalcenter.friends.adapter.PatientListAdapter;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.base.adapter.RecyclerAdapter;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

public class FriendsListFragment extends BaseToolbarFragment implements RecyclerAdapter.OnItemClickListener {
    /**
     * Package-visible so FriendsListCallback can fill it; each successful load replaces it, so any
     * reference to an earlier adapter goes stale.
     */
    PatientListAdapter adapter;
    private EasyRecyclerView recyclerView;
    /**
     * Size of the last loaded list. It stays 0 until the first load succeeds, so before that
     * FriendsMenuListener's cap of 20 counts from zero.
     */
    int friendCount;
    /**
     * Created along with the fragment, before any toolbar exists; onToolbarReady attaches it.
     */
    private Toolbar.OnMenuItemClickListener menuListener = new FriendsMenuListener(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed for onCreateOptionsMenu to be called, which inflates the add item
        // FriendsMenuListener matches.
        setHasOptionsMenu(true);
        // Paired with the call in onDestroy; it lets onEventMainThread receive PatientsChangedEvent.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(this.toolbar, "亲友管理");
        this.toolbar.setOnMenuItemClickListener(this.menuListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.personal_friends_add, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_friends_list_frg;
    }

    @Override
    protected void initContent(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Order matters: the recycler view must exist before resetAdapter attaches the adapter, and
        // both must exist before the first load.
        initEmptyLayout(this.rootView);
        initRecyclerView();
        resetAdapter();
        onEmptyLayoutRetry();
    }

    /**
     * Builds a new adapter with this fragment as its item click listener and swaps it onto the
     * recycler view; initRecyclerView must already have set recyclerView.
     */
    final void resetAdapter() {
        this.adapter = new PatientListAdapter(getActivity());
        this.adapter.setOnItemClickListener(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onEmptyLayoutRetry() {
        // Also serves as the first load from initContent; the empty layout is handed on to
        // FriendsListCallback.
        loadFriends(getEmptyLayout());
    }

    private void loadFriends(EmptyLayout emptyLayout) {
        // AppPreferences must already hold a user, because the result of getUserInfo() is used
        // without a check.
        MedicalApi.getInstance().findPatientByUserId(AppPreferences.getInstance().getUserInfo().getId(), new FriendsListCallback(this, getActivity(), emptyLayout, new PatientTypeProvider()));
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView = (EasyRecyclerView) this.rootView.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the current adapter, so the tap maps to a patient from the last load.
        Patient patient = (Patient) this.adapter.getItem(position);
        Bundle bundle = new Bundle();
        // Only the patient's id is passed to the detail screen, under the key patientId.
        bundle.putInt("patientId", patient.getId());
        navigateTo(FriendsDetailActivity.class, bundle);
    }

    /**
     * greenrobot EventBus calls this on the main thread, matched by its name and parameter type,
     * for each PatientsChangedEvent posted while the fragment is registered, for example after a
     * delete or a change of the default patient.
     */
    public void onEventMainThread(PatientsChangedEvent event) {
        reloadFriends();
    }

    private void reloadFriends() {
        loadFriends(getEmptyLayout());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus keeps a reference to the destroyed fragment and keeps calling
        // onEventMainThread on it.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
}
