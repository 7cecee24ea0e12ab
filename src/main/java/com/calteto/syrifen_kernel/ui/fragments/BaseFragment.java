/*
 * Generic fragment base that ties a layout to a presenter. onCreate asks the subclass for the
 * presenter. onCreateView then inflates getLayoutId(), binds the ButterKnife fields, runs the
 * onBindViews hook and attaches the fragment as the presenter's view. Subclasses supply the
 * layout, a title resource and the presenter. A null presenter is allowed and is simply never
 * attached.
 */
package com.calteto.syrifen_kernel.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.calteto.syrifen_kernel.ui.presenters.BasePresenter;

/**
 * Inflates and binds getLayoutId(), and hands the bound view to the presenter made in onCreate.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    private P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once per fragment in onCreate, which runs before onCreateView, so it exists by the
        // time the view is bound.
        presenter = createPresenter();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the container from adding the view; the fragment manager attaches
        // the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // The hook runs after binding, so overrides can use the bound fields. It also runs before
        // attachView, so views are ready before the presenter can call back.
        onBindViews();
        if (presenter != null) {
            // Unchecked because the presenter's view type is not known here; the subclass must
            // implement it.
            presenter.attachView(this);
        }
        return view;
    }

    protected void onBindViews() {
    }

    public P getPresenter() {
        return presenter;
    }

    public abstract int getLayoutId();

    public abstract int getTitle();

    protected abstract P createPresenter();
}
