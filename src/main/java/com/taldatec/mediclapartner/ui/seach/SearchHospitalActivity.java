/*
 * Runs a combined search screen: the user types a keyword and starts the search with the search
 * icon or the keyboard's search action. search() sends the keyword to
 * searchHospitalAndDoctorByName, and SearchModelCallback replaces the adapter's rows with the
 * result rows. Tapping a row opens RegistrationActivity with a bundle that holds either the chosen
 * item or, for a "more" row, the keyword and which kind of list was tapped.
 */
package com.taldatec.mediclapartner.ui.seach;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.local.SearchResult;
import com.taldatec.mediclapartner.ui.registration.RegistrationActivity;
import com.taldatec.mediclapartner.ui.seach.adapter.SearchAdapter;
import com.taldatec.mobolibrary.ui.base.BaseActivity;
import com.taldatec.mobolibrary.ui.base.adapter.BaseRecyclerAdapter;
import com.taldatec.mobolibrary.ui.decoration.LineDividerDecoration;
import com.taldatec.mobolibrary.util.ToastUtil;

public class SearchHospitalActivity extends BaseActivity implements View.OnClickListener{

    private ImageView searchImage;
    private EditText searchEdit;
    protected EasyRecyclerView recyclerView;

    /**
     * Package-visible so SearchModelCallback can clear and refill it.
     */
    SearchAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_hospital_act);
        // The empty layout is set up before any search can run, since search() hands
        // getEmptyLayout() to the callback.
        initEmptyLayout();
        initViews();
        initRecycler();
    }


    private void initViews() {
        searchImage = (ImageView) findViewById(R.id.comm_search_layout_img);
        searchEdit = (EditText) findViewById(R.id.comm_search_layout_edt);
        searchImage.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new EditorActionListener(this));
    }

    private void initRecycler() {
        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        adapter = new SearchAdapter(this);
        recyclerView.addItemDecoration(new LineDividerDecoration.Builder(this).colorResId(R.color.comm_divider).size(1).showLastDivider().build());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickListener());
    }

    /**
     * Holds the last keyword actually searched; "more" rows pass this value, not the current edit
     * text, which may have changed since.
     */
    private String keyword;
    final void search () {
        // The text is trimmed, so input of only spaces counts as empty and shows a prompt toast
        // without sending a request.
        String text = searchEdit.getEditableText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast("请输入医生、医院或者疾病的关键字");
        } else {
            keyword = text;
            hideKeyboard();
            // Each successful search replaces the whole list; the parser and the callback both
            // keep a reference to this activity.
            MedicalApi.getInstance().searchHospitalAndDoctorByName(keyword, new SearchModelCallback(this, this, getEmptyLayout(), new SearchModelParser(SearchHospitalActivity.this)));
        }
    }

    @Override
    public void onEmptyLayoutRetry() {
        // Retry re-reads the edit text, so it searches whatever is typed now; an empty field shows
        // the prompt instead.
        search();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comm_search_layout_img) {
            search();
        }
    }

    class ItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View view, int position) {
            SearchResult searchResult = adapter.getSearchResult(position);
            Bundle bundle = new Bundle();
            // Item rows put the clicked hospital, doctor or depart object under "argument"; "more"
            // rows put the keyword there and add their view type under "type".
            if (searchResult.getViewType() == SearchResult.SEARCH_VIEW_HOSPITAL) {
                bundle.putSerializable("argument", searchResult.getHospital());
            } else if (searchResult.getViewType() == SearchResult.SEARCH_VIEW_HOSPITAL_MORE) {
                bundle.putSerializable("argument", keyword);
                bundle.putSerializable("type", SearchResult.SEARCH_VIEW_HOSPITAL_MORE);
            } else if (searchResult.getViewType() == SearchResult.SEARCH_VIEW_DOCTOR) {
                bundle.putSerializable("argument", searchResult.getDoctor());
            } else if (searchResult.getViewType() == SearchResult.SEARCH_VIEW_DOCTOR_MORE) {
                bundle.putSerializable("argument", keyword);
                bundle.putSerializable("type", SearchResult.SEARCH_VIEW_DOCTOR_MORE);
            } else if (searchResult.getViewType() == SearchResult.SEARCH_VIEW_DEPART) {
                bundle.putSerializable("argument", searchResult.getDepart());
            } else if (searchResult.getViewType() == SearchResult.SEARCH_VIEW_DEPART_MORE) {
                bundle.putSerializable("argument", keyword);
                bundle.putSerializable("type", SearchResult.SEARCH_VIEW_DEPART_MORE);
            }
            // A view type that matches none of the branches still navigates, with an empty bundle.
            navigateTo(RegistrationActivity.class, bundle);
        }
    }
    private void hideKeyboard () {
        // Uses the focused view's window token; when nothing has focus, the keyboard is left as it
        // is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
