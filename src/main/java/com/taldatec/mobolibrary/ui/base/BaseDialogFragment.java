package com.taldatec.mobolibrary.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.a.z;
import android.support.v4.app.ad;
import android.support.v4.app.ae;
import android.support.v4.app.am;
import android.support.v4.app.bc;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.taldatec.mobolibrary.R;

/**
 * Dialog base with the same add and navigate helpers as BaseFragment, plus a transparent window
 * background.
 */
public abstract class BaseDialogFragment extends ad{

    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(0,android.R.style.Theme_NoTitleBar);
    }

    @z
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is built once per instance; later calls return the same hierarchy without
        // rerunning initContent.
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
            // Color 0 is fully transparent, so only the inflated layout shows, not the window's
            // own background.
            c().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            initContent(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState){
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    public void addFragment(ae fragment){
        bc transaction = getFragmentTransaction();
        transaction.b(getRootId(), fragment).h();
    }

    public void addFragmentToBackStack(ae fragment, String tag){
        bc transaction = getFragmentTransaction();
        transaction.a(tag);
        transaction.b(getRootId(), fragment).h();
    }

    public void addFragmentToBackStackAllowingStateLoss(ae fragment, String backStack){
        bc transaction = getFragmentTransaction();
        transaction.a(backStack);
        transaction.b(getRootId(), fragment).i();
    }

    public void addFragmentWithTag(ae fragment, String backStack, String tag){
        bc transaction = getFragmentTransaction();
        transaction.a(backStack);
        transaction.b(getRootId(), fragment, tag).h();
    }

    /**
     * getFragmentManager returns null when detached, and the next line then throws; none of the
     * add methods check for that.
     */
    private bc getFragmentTransaction(){
        am fm = getFragmentManager();
        bc transaction = fm.a();
        transaction.a(
                R.anim.activity_open_enter_slide_in_left,
                R.anim.activity_open_exit_fade_back,
                R.anim.activity_close_enter_fade_forward,
                R.anim.activity_close_exit_slide_out_right);
        return transaction;
    }

    public void navigateTo(Class cls){
        startActivity(new Intent(getActivity(),cls));
    }

    /**
     * Target container id for all add methods.
     */
    private int getRootId() {
        return R.id.root;
    }

    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            am fm = getFragmentManager();
            int count = fm.f();
            try {
                // A count of 2 or more keeps the host activity; otherwise the whole host activity
                // finishes, not just this dialog.
                if (count > 1) {
                    fm.d();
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
        // Skipped when no view exists; otherwise hides the soft keyboard tied to this view's
        // window.
        if (view!=null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

}
