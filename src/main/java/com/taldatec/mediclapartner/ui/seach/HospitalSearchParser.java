/*
 * Result parser for hospital search pages; all parsing comes from HospitalTypeProvider, and it
 * only keeps the requesting fragment.
 */
package com.taldatec.mediclapartner.ui.seach;

import com.taldatec.mediclapartner.db.request.HospitalTypeProvider;

class HospitalSearchParser extends HospitalTypeProvider{

    final SearchHospitalFragment fragment;
    HospitalSearchParser(SearchHospitalFragment fragment) {
        this.fragment = fragment;
    }
}
