package com.taldatec.mediclapartner.ui.seach;

import com.taldatec.mediclapartner.db.request.HospitalTypeProvider;

/**
 * Serves as the result parser for hospital pages.
 */
class HospitalRequestCallback extends HospitalTypeProvider{

    final SearchHospitalFragment fragment;
    HospitalRequestCallback(SearchHospitalFragment fr) {
        fragment = fr;
    }
}
