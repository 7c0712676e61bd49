/*
 * Fills SearchHospitalActivity's list from a combined search response: it clears the old rows,
 * expands the first returned model into display rows with initResult(), and adds those rows.
 */
package com.taldatec.mediclapartner.ui.seach;

import android.content.Context;

import com.taldatec.mediclapartner.api.ApiCallback;
import com.taldatec.mediclapartner.db.model.local.SearchModel;
import com.taldatec.mobolibrary.parser.ResultParser;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

import java.util.List;

class SearchModelCallback extends ApiCallback<SearchModel>{

    final SearchHospitalActivity activity;
    SearchModelCallback(SearchHospitalActivity activity, Context context, EmptyLayout emptyLayout, ResultParser resultParser) {
        super(context, emptyLayout, resultParser);
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<SearchModel> models) {
        activity.adapter.clear();
        // Only the first model is read, and the response list must hold at least one, or get(0)
        // throws.
        List results = models.get(0).initResult().getSearchResults();
        activity.adapter.addAll(results);
        // With no rows, the empty layout switches to a clickable no-data state with a prompt to
        // try another keyword.
        if (results.size() == 0) {
            activity.getEmptyLayout().setNoDataContent("没有搜索到相关信息，请换个关键字吧");
            activity.getEmptyLayout().setErrorType(EmptyLayout.NODATA_ENABLE_CLICK);
        }
    }
}
