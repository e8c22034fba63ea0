/*
 * Three callbacks: isCandelete and onDelete take a position, and onBack takes no argument.
 */
package com.norbenix.passwordbook.callback;

public interface OnDeleteListioner {
    boolean isCandelete(int position);
    void onDelete(int position);
    void onBack();
}
