/* Stand-in for the host's shared library class of the same name, which no registry serves: the view side of a presenter. */
package com.solnorix.admin.commons.mvp;

public interface MvpView {
    void showLoading();

    void hideLoading();
}
