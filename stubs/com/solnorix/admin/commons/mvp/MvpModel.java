/* Stand-in for the host's shared library class of the same name, which no registry serves: the model side of a presenter. */
package com.solnorix.admin.commons.mvp;

public interface MvpModel {
}
