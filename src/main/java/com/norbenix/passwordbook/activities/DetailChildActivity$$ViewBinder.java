/*
 * Connects the account add/detail layout to DetailChildActivity. bind finds each required view by
 * id, casts it into the matching activity field, and sends clicks on the confirm image and the
 * back control to the activity's one onClick method. unbind clears the same fields. Every lookup
 * is required, so a layout without one of these ids makes bind fail instead of leaving a field
 * null.
 */
package com.norbenix.passwordbook.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbenix.passwordbook.R;

/**
 * 添加界面的事件绑定
 */

public class DetailChildActivity$$ViewBinder<T extends com.norbenix.passwordbook.activities.DetailChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goback_con, "field 'gobackCon'");
    target.gobackCon = finder.castView(view, R.id.goback_con, "field 'gobackCon'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    // The confirm image gets both a field and a listener, so the listener is attached before view
    // is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.image_done, "field 'imageDone' and method 'onClick'");
    target.imageDone = finder.castView(view, R.id.image_done, "field 'imageDone'");
    // DebouncingOnClickListener ignores later clicks until a reset posted to the main thread has
    // run, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.child_title, "field 'childTitle'");
    target.childTitle = finder.castView(view, R.id.child_title, "field 'childTitle'");
    view = finder.findRequiredView(source, R.id.child_account, "field 'childAccount'");
    target.childAccount = finder.castView(view, R.id.child_account, "field 'childAccount'");
    view = finder.findRequiredView(source, R.id.child_password, "field 'childPassword'");
    target.childPassword = finder.castView(view, R.id.child_password, "field 'childPassword'");
    view = finder.findRequiredView(source, R.id.child_msg, "field 'childMsg'");
    target.childMsg = finder.castView(view, R.id.child_msg, "field 'childMsg'");
    // The back control has no field. It is looked up only to attach the listener, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.image_back, "method 'onClick'");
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
    target.gobackCon = null;
    target.textTitle = null;
    target.imageDone = null;
    target.childTitle = null;
    target.childAccount = null;
    target.childPassword = null;
    target.childMsg = null;
  }
}
