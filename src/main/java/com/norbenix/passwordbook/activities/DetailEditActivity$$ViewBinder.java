/*
 * Connects the account edit layout to DetailEditActivity. bind fills the five text fields from
 * their required views and sends clicks on the back and confirm controls to the activity's
 * onClick. unbind clears those fields.
 */
package com.norbenix.passwordbook.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbenix.passwordbook.R;

/**
 * 编辑账号界面事件绑定
 */

public class DetailEditActivity$$ViewBinder<T extends DetailEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.child_title, "field 'childTitle'");
    target.childTitle = finder.castView(view, R.id.child_title, "field 'childTitle'");
    view = finder.findRequiredView(source, R.id.child_account, "field 'childAccount'");
    target.childAccount = finder.castView(view, R.id.child_account, "field 'childAccount'");
    view = finder.findRequiredView(source, R.id.child_password, "field 'childPassword'");
    target.childPassword = finder.castView(view, R.id.child_password, "field 'childPassword'");
    view = finder.findRequiredView(source, R.id.child_msg, "field 'childMsg'");
    target.childMsg = finder.castView(view, R.id.child_msg, "field 'childMsg'");
    // Neither the back nor the confirm control is stored in a field here. Each is looked up only
    // to attach a listener, so unbind clears just the text fields.
    view = finder.findRequiredView(source, R.id.image_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener drops clicks that follow one already delivered until a posted
        // reset runs, so one tap on confirm leads to one update.
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_done, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    }

  @Override public void unbind(T target) {
    target.textTitle = null;
    target.childTitle = null;
    target.childAccount = null;
    target.childPassword = null;
    target.childMsg = null;
  }
}
