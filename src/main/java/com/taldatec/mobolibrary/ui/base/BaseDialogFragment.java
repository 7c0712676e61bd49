/*
 * Abstract dialog fragment with a no-title-bar theme that inflates its subclass layout once,
 * clears the window background, and offers helpers that swap fragments into the R.id.root
 * container with slide and fade animations. onCreateView caches the inflated view in rootView, so
 * createView and initContent run only on the first call, and later calls return the same view.
 * Every swap helper builds its transaction through getFragmentTransaction. The back listener pops
 * the stack or finishes the host activity, and destroying the view hides the soft keyboard.
 */
package com.taldatec.mobolibrary.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.taldatec.mobolibrary.R;

public abstract class BaseDialogFragment extends DialogFragment{

    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,android.R.style.Theme_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
            // ColorDrawable(0) is fully transparent, so only the inflated layout draws.
            // getDialog() is used here, so the fragment is expected to be shown as a dialog.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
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

    public void addFragment(Fragment fragment){
        FragmentTransaction transaction = getFragmentTransaction();
        // Replaces whatever sits in R.id.root in the manager from getFragmentManager, without a
        // back stack entry, so back will not restore the old fragment.
        transaction.replace(getRootId(), fragment).commit();
    }

    public void addFragmentToBackStack(Fragment fragment, String backStack){
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.addToBackStack(backStack);
        transaction.replace(getRootId(), fragment).commit();
    }

    public void addFragmentToBackStackAllowingStateLoss(Fragment fragment, String backStack){
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.addToBackStack(backStack);
        // commitAllowingStateLoss lets this run after the host's state is saved, where commit
        // would throw. The change can be lost if the host is restored.
        transaction.replace(getRootId(), fragment).commitAllowingStateLoss();
    }

    public void addFragmentWithTag(Fragment fragment, String backStack, String tag){
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.addToBackStack(backStack);
        transaction.replace(getRootId(), fragment, tag).commit();
    }

    private FragmentTransaction getFragmentTransaction(){
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The arguments are the enter, exit, pop-enter and pop-exit animations, so popping the
        // back stack plays the last two.
        transaction.setCustomAnimations(
                R.anim.activity_open_enter_slide_in_left,
                R.anim.activity_open_exit_fade_back,
                R.anim.activity_close_enter_fade_forward,
                R.anim.activity_close_exit_slide_out_right);
        return transaction;
    }

    public void navigateTo(Class cls){
        startActivity(new Intent(getActivity(),cls));
    }

    private int getRootId() {
        return R.id.root;
    }

    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            FragmentManager fm = getFragmentManager();
            int count = fm.getBackStackEntryCount();
            try {
                // Two or more entries pop one; otherwise the host activity is finished.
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
        if (view!=null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard tied to this view's window so it does not stay open once the
            // dialog's view is gone.
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

}
