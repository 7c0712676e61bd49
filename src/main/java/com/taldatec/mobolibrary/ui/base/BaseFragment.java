/*
 * Abstract fragment base that keeps its inflated view when the view is recreated. It offers
 * fragment-swap and navigation helpers, sets toolbar titles on an AppCompatActivity host, and
 * wires an empty/error layout whose clicks call onEmptyLayoutRetry. onCreateView runs createView
 * and initContent once per instance, but runs initView on every view creation, which
 * BaseToolbarFragment relies on. Every swap helper builds its transaction through
 * getFragmentTransaction and targets the R.id.root container. The four add helpers do nothing
 * while no fragment manager is available.
 */
package com.taldatec.mobolibrary.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.taldatec.mobolibrary.R;
import com.taldatec.mobolibrary.ui.widget.empty.EmptyLayout;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    private EmptyLayout emptyLayout;

    /**
     * Kept after onDestroyView, so a fragment coming back from the back stack reuses this view
     * instead of inflating a new one.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On the reuse path, returning from the back stack finds rootView set, so only initView
        // reruns and what initContent set up stays. On the first path the order is inflate, then
        // initContent, then initView, so initView sees what initContent prepared.
        if (rootView != null) {
            initView();
        } else {
            rootView = createView(inflater, container, savedInstanceState);
            initContent(inflater, container, savedInstanceState);
            initView();
        }
        return rootView;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Hook with no body; it runs after initContent on each onCreateView call.
     */
    protected void initView(){
    }

    protected abstract int getLayoutId();

    public void addFragment(Fragment fragment) {
        // getFragmentManager is null while the fragment is not attached, so the call is dropped
        // rather than failing.
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentTransaction();
            transaction.replace(getRootId(), fragment).commit();
        }
    }

    public void addFragmentToBackStack(Fragment fragment, String backStack) {
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentTransaction();
            transaction.addToBackStack(backStack);
            transaction.replace(getRootId(), fragment).commit();
        }
    }

    public void addFragmentToBackStackAllowingStateLoss(Fragment fragment, String backStack) {
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentTransaction();
            transaction.addToBackStack(backStack);
            transaction.replace(getRootId(), fragment).commitAllowingStateLoss();
        }
    }

    public void addFragmentWithTag(Fragment fragment, String backStack, String tag) {
        if (getFragmentManager() != null) {
            FragmentTransaction transaction = getFragmentTransaction();
            transaction.addToBackStack(backStack);
            transaction.replace(getRootId(), fragment, tag).commit();
        }
    }

    /**
     * Has no null check of its own, so callers must be attached to a fragment manager. The four
     * animations are enter, exit, pop-enter and pop-exit.
     */
    public FragmentTransaction getFragmentTransaction() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(
                R.anim.activity_open_enter_slide_in_left,
                R.anim.activity_open_exit_fade_back,
                R.anim.activity_close_enter_fade_forward,
                R.anim.activity_close_exit_slide_out_right);
        return transaction;
    }

    public void navigateTo(Class cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void navigateTo(Class cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void navigateForResult(Class cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        // Starting through the fragment routes the result to this fragment's onActivityResult with
        // the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 获取Fragment容器Id
     */
    private int getRootId() {
        return R.id.root;
    }

    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            FragmentManager fm = getFragmentManager();
            int count = fm.getBackStackEntryCount();
            try {
                // Two or more back stack entries pop one; with one or none the host activity is
                // finished.
                if (count > 1) {
                    fm.popBackStack();
                } else {
                    getActivity().finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void setToolbarTitle(Toolbar toolbar, int title) {
        String titleString = getResources().getString(title);
        setToolbarTitle(toolbar, titleString);
    }

    protected void setToolbarTitle(Toolbar toolbar, String title) {
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    protected void setToolbarTitleAndSize(Toolbar toolbar, String title, int size) {
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        // The int is passed to setTextSize(float), which reads it in scaled pixels (sp).
        toolbarTitle.setTextSize(size);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Takes the view as a parameter because getView still returns null during initContent. The
     * error_layout id must exist in that view.
     */
    public void initEmptyLayout(View rootView){
        emptyLayout = (EmptyLayout)rootView.findViewById(R.id.error_layout);
        emptyLayout.setOnLayoutClickListener(new FragmentEmptyLayoutClickListener(this));
    }

    public void onEmptyLayoutRetry(){

    }

    public EmptyLayout getEmptyLayout(){
        return emptyLayout;
    }

}
