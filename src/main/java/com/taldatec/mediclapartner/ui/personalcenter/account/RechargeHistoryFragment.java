/*
 * Lists the user's recharge records in a recycler that loads more records as the user scrolls, and
 * reuses the payment-history layout. initContent sets up the empty layout, the recycler and the
 * adapter before it requests the first page, because the first-page callback needs the empty
 * layout and both page callbacks append to rechargeHistoryAdapter. Each later request sends the
 * adapter's item count as the offset. onPageLoaded stops further loading once a page arrives with
 * any size other than the default limit.
 */
package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.request.UserRechargeTypeProvider;
import com.taldatec.mediclapartner.db.session.AppPreferences;
import com.taldatec.mediclapartner.ui.personalcenter.account.adapter.RechargeHistoryAdapter;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.ui.decoration.DividerDecoration;

public class RechargeHistoryFragment extends BaseToolbarFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView recyclerView;
    /**
     * Package-private so the page callbacks can append results to it.
     */
    RechargeHistoryAdapter rechargeHistoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_pay_history_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initEmptyLayout(rootView);
        initRecycler();
        initAdapter();
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Requests offset 0 with the empty layout attached, so the first request can drive that
        // layout.
        MedicalApi.getInstance().findMyRechargeList(AppPreferences.getInstance().getUserInfo().getId(),
                0, new RechargeHistoryFirstPageCallback(this, getActivity(), getEmptyLayout(), new UserRechargeTypeProvider()));
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration.Builder(getActivity()).drawable(getResources().getDrawable(R.drawable.comm_recyclerview_divider_one))
                .showLastDivider().build());
    }

    private void initAdapter() {
        rechargeHistoryAdapter = new RechargeHistoryAdapter(getActivity());
        // Registers this fragment as the load-more listener, with view_more as the layout shown at
        // the end of the list while more records may come.
        rechargeHistoryAdapter.setMore(R.layout.view_more, this);
        rechargeHistoryAdapter.setNoMore(R.layout.view_nomore);
        recyclerView.setAdapter(rechargeHistoryAdapter);

    }

    public void onRefresh() {
        // Requests offset 0 again through the first-page callback, which appends what arrives to
        // the items the adapter already holds.
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // The count of items already shown is sent as the offset: after one full page of 20 the
        // next request passes 20, and after two it passes 40.
        int page = rechargeHistoryAdapter.getCount();
        // No empty layout is given here, unlike the first-page request.
        MedicalApi.getInstance().findMyRechargeList(AppPreferences.getInstance().getUserInfo().getId(),
                page, new RechargeHistoryNextPageCallback(this, getActivity(), null, new UserRechargeTypeProvider()));
    }

    // A page shorter than 20 items means there is nothing more to load
    public void onPageLoaded(int size) {
        // Any size other than the limit ends paging: with a limit of 20, a page of 20 keeps
        // loading, while a page of 7 or 0 stops it.
        if (size != DictConstants.DEFAULT_LIMIT) {
            rechargeHistoryAdapter.stopMore();
            rechargeHistoryAdapter.setNoMore(R.layout.view_nomore);
        }
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar, "");
    }
}
