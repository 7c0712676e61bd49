/*
 * Shows the fixed organ list from Organ.getQiguanlist. When a row is tapped, it collects the
 * tapped organ plus extra entries chosen by the organ's name, then opens the disease list for the
 * tapped organ through the parent fragment.
 */
package com.taldatec.mediclapartner.ui.inquiry;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.Organ;
import com.taldatec.mediclapartner.ui.inquiry.adapter.OrganAdapter;
import com.taldatec.mobolibrary.ui.base.BaseFragment;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

public class OrganListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {

    private EasyRecyclerView recyclerView;
    private OrganAdapter organAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.inquiry_apparatus_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initList();
    }

    private void initList() {
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        organAdapter = new OrganAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity())); //设置布局管理器
        recyclerView.setAdapter(organAdapter);//设置adapter
        organAdapter.setOnItemClickListener(this);
        organAdapter.addAll(Organ.getQiguanlist());
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped organ comes first and the skin entry second; the checks below can append more
        // entries, and several can apply to one organ.
        ArrayList<Organ> organs = new ArrayList<>();
        Organ organ = (Organ) organAdapter.getItem(position);

        organs.add(organ);
        organs.add(Organ.getPIFU());

        // Exact name matches add the getTZZJ entry; e.g. 腿部病痛 matches here and also the 腿部
        // substring check below, giving the tapped organ, skin, TZZJ and SJTY.
        if (organ.getName().equals("腰背部病痛") || organ.getName().equals("腹部病痛") ||
            organ.getName().equals("臀部病痛") || organ.getName().equals("腿部病痛")) {
            organs.add(Organ.getTZZJ());
        }

        // Substring checks catch any name containing the text, e.g. both sex variants of a 骨盆
        // organ.
        if (organ.getName().contains("骨盆")) {
            organs.add(Organ.getGPTY());
        }

        if (organ.getName().contains("手臂") || organ.getName().contains("腿部")) {
            organs.add(Organ.getSJTY());
        }

        if (organ.getName().equals("胸部病痛（女）")) {
            organs.add(Organ.getGPOfMen());
        }

        // Only the tapped organ is passed on; the parent must be a BaseFragment or the cast
        // throws.
        DiseaseListFragment fragment = DiseaseListFragment.newInstance(organ);

        ((BaseFragment) getParentFragment()).addFragmentToBackStack(fragment, null);
    }
}
