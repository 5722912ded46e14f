/*
 * Base for fragments that works like BaseActivity: views are injected from the inflated layout,
 * and wait dialogs go through a DialogHelper that reports cancels to the empty listener methods
 * subclasses may override. Unlike BaseActivity, it offers no alert dialog.
 */
package com.sydavio.activity;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;

/**
 * Inflates getLayoutId(), fills the @ViewInject fields and sets mContext; initParams() runs once
 * the views exist.
 */
public abstract class BaseFragment extends Fragment implements DialogHelper.Listener {
    protected Context mContext;
    private final DialogHelper dialogHelper = new DialogHelper(this);

    protected abstract int getLayoutId();

    protected abstract void initParams();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ViewUtils.inject(this, view);
        // mContext is set only here, so it stays null until the view has been created.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initParams runs after onCreateView has returned the injected view, so the @ViewInject
        // fields and mContext are already set.
        initParams();
    }

    public void showWaitDialog(String msg, boolean cancelable, Object tag) {
        // The hosting activity is the dialog's context, so this needs the fragment to be attached;
        // getActivity() is null otherwise.
        dialogHelper.showWaitDialog(getActivity(), msg, cancelable, tag);
    }

    public void dismissDialog() {
        dialogHelper.dismissDialog();
    }

    @Override
    public void onButtonClicked(Dialog dialog, int position, Object tag) {
    }

    @Override
    public void onCancelDialog(Dialog dialog, Object tag) {
    }
}
