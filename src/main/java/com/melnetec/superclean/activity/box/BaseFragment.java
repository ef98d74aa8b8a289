/*
 * Base for fragments that inflate getLayoutId(), hand the root view to initView, and load data
 * lazily in onResume. Loading is gated by viewCreated and dataLoaded, with forceLoad as an
 * override. Insets given to setWindowInsets wait in a field until consumeInsets accepts them, and
 * they are retried when set, after view creation and on resume.
 */
package com.melnetec.superclean.activity.box;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.android.library_common.fragment.FG_BtBase;

public abstract class BaseFragment extends FG_BtBase {

    protected Activity activity;

    private View rootView;
    private WindowInsets windowInsets;
    private boolean viewCreated;
    private boolean dataLoaded;


    private void loadDataIfReady() {
        // For example, the first resume after onCreateView loads data, and later resumes skip
        // loading unless forceLoad is true. viewCreated is reset only in onDestroy.
        if (viewCreated && (!dataLoaded || forceLoad)) {
            loadData2();
            dataLoaded = true;
        }
    }

    private void applyPendingInsets() {
        // The default consumeInsets returns true, so insets are dropped after the first attempt. A
        // subclass that returns false keeps them pending for the next retry.
        if (windowInsets != null && consumeInsets(windowInsets)) {
            windowInsets = null;
        }
    }


    boolean forceLoad;


    protected boolean consumeInsets(WindowInsets insets) {
        return true;
    }

    public abstract void initView(View rootView);

    public abstract void loadData2();

    public void setWindowInsets(WindowInsets insets) {
        this.windowInsets = insets;
        applyPendingInsets();
    }

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the attaching context is an Activity; any other context would fail this cast.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and returned unattached; the fragment manager adds it to the
        // container.
        rootView = inflater.inflate(getLayoutId(),null);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewCreated = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDataIfReady();
        applyPendingInsets();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the stored rootView, which is the same view onCreateView returned.
        initView(rootView);
        applyPendingInsets();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
    }
}
