/*
 * Declares a single no-argument callback, reattach, for implementing classes to run when asked.
 */
package com.syvovel.toktokkpop.ui;

public interface FragmentReattachListener {
    void reattach();
}
