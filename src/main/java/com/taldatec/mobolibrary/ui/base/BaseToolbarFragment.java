/*
 * Abstract fragment that wraps the subclass layout in a shared toolbar layout. It installs that
 * toolbar as the host activity's action bar with a back button, then hands control to
 * onToolbarReady.
 */
package com.taldatec.mobolibrary.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taldatec.mobolibrary.R;

/**
 * 标题栏统一封装
 *
 */
public abstract class BaseToolbarFragment extends BaseFragment {
    protected Toolbar toolbar;

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.base_toolbar_fragment, container, false);
        LinearLayout baseContainer = (LinearLayout) rootView.findViewById(R.id.base_container);
        // The subclass layout is nested inside base_container. The toolbar is read here so that
        // initView can use it later.
        baseContainer.addView(inflater.inflate(getLayoutId(), baseContainer, false));
        toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
        return rootView;
    }

    @Override
    protected void initView() {
        toolbar.setNavigationIcon(R.drawable.comm_back);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener());
        onToolbarReady();
    }

    protected abstract void onToolbarReady();
}
