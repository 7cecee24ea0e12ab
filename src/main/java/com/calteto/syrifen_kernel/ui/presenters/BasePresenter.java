package com.calteto.syrifen_kernel.ui.presenters;

/**
 * The logic behind a fragment's view, which BaseFragment hands over once it is bound.
 */
public abstract class BasePresenter<V> {
    protected V view;

    /**
     * Called on every onCreateView, so the latest bound fragment replaces the earlier one.
     */
    public void attachView(V view) {
        this.view = view;
    }
}
