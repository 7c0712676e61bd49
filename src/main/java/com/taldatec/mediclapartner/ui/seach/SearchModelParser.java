/*
 * Parser for combined search responses; all parsing comes from SearchModelTypeProvider, and it
 * only keeps the activity.
 */
package com.taldatec.mediclapartner.ui.seach;

import com.taldatec.mediclapartner.db.request.SearchModelTypeProvider;

class SearchModelParser extends SearchModelTypeProvider{

    final SearchHospitalActivity activity;
    SearchModelParser(SearchHospitalActivity activity) {
        this.activity = activity;
    }
}
