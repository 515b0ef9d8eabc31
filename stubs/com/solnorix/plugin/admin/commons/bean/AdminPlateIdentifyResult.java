/* Stand-in for the host's shared library class of the same name, which no registry serves: the plate scanner's result. */
package com.solnorix.plugin.admin.commons.bean;

public class AdminPlateIdentifyResult {
    public String number;
}
