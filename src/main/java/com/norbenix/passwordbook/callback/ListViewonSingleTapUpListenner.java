/*
 * Single-method callback: implementers receive onSingleTapUp with no arguments.
 */
package com.norbenix.passwordbook.callback;

public interface ListViewonSingleTapUpListenner {
    public void onSingleTapUp();
}
