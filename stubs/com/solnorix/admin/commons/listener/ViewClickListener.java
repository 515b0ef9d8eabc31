/* Stand-in for the host's shared library class of the same name, which no registry serves: a click listener (as OnViewClickListener). */
package com.solnorix.admin.commons.listener;

public abstract class ViewClickListener extends OnViewClickListener {
}
