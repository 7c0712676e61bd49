/*
 * Adapts a list of SearchResult wrappers into a mixed search list of hospital, doctor, department
 * and "more" footer rows. Each wrapper's view type decides both which holder OnCreateViewHolder
 * builds and what getItem hands back: the wrapped hospital, doctor or department object for
 * content rows, and the wrapper itself for anything else. getSearchResult exposes the wrapper for
 * callers that need the type, and FooterViewHolder picks its label from that same type.
 */
package com.taldatec.mediclapartner.ui.seach.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.db.model.local.SearchResult;
import com.taldatec.mediclapartner.ui.departments.hospital.HospitalDepartViewHolder;
import com.taldatec.mediclapartner.ui.registration.adapter.DoctorViewHolder;
import com.taldatec.mediclapartner.ui.registration.adapter.HospitalViewHolder;
import com.taldatec.mobolibrary.ui.base.adapter.BaseAdapter;

public class SearchAdapter extends BaseAdapter {

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Every item in the adapter must be a SearchResult, since anything else fails this cast.
        return ((SearchResult) super.getItem(position)).getViewType();
    }

    @Override
    public Object getItem(int position) {
        SearchResult searchResult = ((SearchResult) super.getItem(position));
        Object result = searchResult;
        // Types other than the three content ones, such as the MORE footer types, fall through and
        // return the wrapper unchanged, so footer rows still see a SearchResult.
        if (searchResult.getViewType() == SearchResult.SEARCH_VIEW_HOSPITAL) {
            result = searchResult.getHospital();
        } else if (searchResult.getViewType() == SearchResult.SEARCH_VIEW_DOCTOR) {
            result = searchResult.getDoctor();
        } else if (searchResult.getViewType() == SearchResult.SEARCH_VIEW_DEPART) {
            result = searchResult.getDepart();
        }
        return result;
    }

    /**
     * Unlike getItem this never unwraps, so callers can read the view type of any row.
     */
    public SearchResult getSearchResult(int position) {
        return (SearchResult) super.getItem(position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SearchResult.SEARCH_VIEW_HOSPITAL) {
            return new HospitalViewHolder(parent);
        } else if (viewType == SearchResult.SEARCH_VIEW_DOCTOR) {
            return new DoctorViewHolder(parent);
        } else if (viewType == SearchResult.SEARCH_VIEW_DEPART) {
            return new HospitalDepartViewHolder(parent);
        } else {
            return new FooterViewHolder(parent);
        }
    }

    /**
     * An inner class, so bindFooter can reach the adapter's Context for string lookups.
     */
    public class FooterViewHolder extends BaseViewHolder {

        private TextView moreText;

        @Override
        public void setData(Object data) {
            bindFooter((SearchResult) data);
        }

        public FooterViewHolder(ViewGroup parent) {
            super(parent, R.layout.search_footer);
            moreText = (TextView) $(R.id.search_footer_tv_more);
        }

        /**
         * A type other than the three MORE constants leaves moreText unchanged, keeping whatever
         * text the layout or an earlier bind set.
         */
        public void bindFooter(SearchResult item) {
            int viewType = item.getViewType();
            if (viewType == SearchResult.SEARCH_VIEW_HOSPITAL_MORE) {
                moreText.setText(SearchAdapter.this.getContext().getString(R.string.search_more_hospital));
            } else if (viewType == SearchResult.SEARCH_VIEW_DOCTOR_MORE) {
                moreText.setText(SearchAdapter.this.getContext().getString(R.string.search_more_doctor));
            } else if (viewType == SearchResult.SEARCH_VIEW_DEPART_MORE) {
                moreText.setText(SearchAdapter.this.getContext().getString(R.string.search_more_depart));
            }
        }
    }
}
