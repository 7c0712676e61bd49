/*
 * Holds the hospitals, doctors and departments from one search and flattens them into a single
 * list of typed rows. Callers set the three source lists first and then call initResult, which
 * builds searchResults from them. The setters do not rebuild that list, so any later change needs
 * another initResult call.
 */
package com.taldatec.mediclapartner.db.model.local;

import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mediclapartner.db.model.Hospital;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchModel implements Serializable {
    private ArrayList<Hospital> hospitals;
    private ArrayList<Doctor> doctors;
    private ArrayList<SearchResult> searchResults;
    private ArrayList<Depart> departments;

    public SearchModel(){}

    /**
     * Always replaces searchResults with a new list, then appends sections in a fixed order:
     * hospitals, doctors, departments. Each non-empty section is its items followed by one footer
     * row that holds only a MORE view type; a null or empty section adds nothing, not even a
     * footer. Example: 2 hospitals, no doctors and 1 department give 5 rows: hospital, hospital,
     * HOSPITAL_MORE, department, DEPART_MORE. Returns this so the call can be chained.
     */
    public SearchModel initResult(){
        searchResults = new ArrayList<>();
        if(hospitals != null && hospitals.size()>0){
            for(int i=0;i<hospitals.size();i++){
                SearchResult searchResult = new SearchResult();
                searchResult.setHospital(hospitals.get(i));
                searchResults.add(searchResult);
            }
            SearchResult searchResult = new SearchResult();
            searchResult.setViewType(SearchResult.SEARCH_VIEW_HOSPITAL_MORE);
            searchResults.add(searchResult);
        }

        if(doctors != null && doctors.size() > 0){
            for(int i=0;i<doctors.size();i++){
                SearchResult searchResult = new SearchResult();
                searchResult.setDoctor(doctors.get(i));
                searchResults.add(searchResult);
            }
            SearchResult searchResult = new SearchResult();
            searchResult.setViewType(SearchResult.SEARCH_VIEW_DOCTOR_MORE);
            searchResults.add(searchResult);
        }

        if(departments != null && departments.size() > 0){
            for(int i=0; i<departments.size();i++){
                SearchResult searchResult = new SearchResult();
                searchResult.setDepart(departments.get(i));
                searchResults.add(searchResult);
            }
            SearchResult searchResult = new SearchResult();
            searchResult.setViewType(SearchResult.SEARCH_VIEW_DEPART_MORE);
            searchResults.add(searchResult);
        }
        return this;
    }

    public ArrayList<Hospital> getHospitals() {
        return hospitals;
    }

    public void setHospitals(ArrayList<Hospital> hospitals) {
        this.hospitals = hospitals;
    }

    public ArrayList<Doctor> getDoctors() {
        return doctors;
    }

    public void setDoctors(ArrayList<Doctor> doctors) {
        this.doctors = doctors;
    }

    public ArrayList<SearchResult> getSearchResults() {
        return searchResults;
    }

    public void setSearchResults(ArrayList<SearchResult> searchResults) {
        this.searchResults = searchResults;
    }

    public ArrayList<Depart> getDepartments() {
        return departments;
    }

    public void setDepartments(ArrayList<Depart> departments) {
        this.departments = departments;
    }
}
