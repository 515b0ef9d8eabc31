/*
 * Paged driver list response; getData exposes datas through DataList so list code can read the
 * rows without knowing this type.
 */
package com.solnorix.phantom.plugin.driverbusiness.entity;

import java.io.Serializable;
import java.util.List;

public class DriverListResponse implements DataList<DriverLabelInfo>, Serializable {

    public int pn;
    public int ps;
    public long tc;
    public List<DriverLabelInfo> datas;

    @Override
    public List<DriverLabelInfo> getData() {
        return datas;
    }
}
