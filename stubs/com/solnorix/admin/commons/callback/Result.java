/* Stand-in for the host's shared library class of the same name, which no registry serves: one result: whether it succeeded, and its data. */
package com.solnorix.admin.commons.callback;

public class Result<T> {
    public final boolean success;
    public final T data;

    public Result(boolean success, T data) {
        this.success = success;
        this.data = data;
    }
}
