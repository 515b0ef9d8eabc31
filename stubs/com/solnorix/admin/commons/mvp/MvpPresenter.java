/* Stand-in for the host's shared library class of the same name, which no registry serves: a presenter joined to its view and model. */
package com.solnorix.admin.commons.mvp;

public abstract class MvpPresenter<M extends MvpModel, V extends MvpView> {
    protected V view;
    protected M model;

    public void attach(V view, M model) {
        this.view = view;
        this.model = model;
    }
}
