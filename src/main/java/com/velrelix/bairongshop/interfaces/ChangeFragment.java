/*
 * Declares one callback, changge, receiving an int position.
 */
package com.velrelix.bairongshop.interfaces;

public interface ChangeFragment {
    void changge(int position);
}
