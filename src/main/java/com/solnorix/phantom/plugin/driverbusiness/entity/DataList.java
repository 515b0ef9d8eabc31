/*
 * Contract for responses that expose their rows as a list of T.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.util.List;

public interface DataList<T> {
    List<T> getData();
}
