/*
 * Connects AddListActivity's annotated fields to the views of its layout, and clears them again.
 * bind finds each required view by id, casts it to the field type and stores it. For the back,
 * done, title bar and category row it also installs a debouncing listener that forwards to the
 * target's single onClick. unbind nulls the same eleven fields and leaves the listeners on the
 * views.
 */
package com.norbenix.passwordbook.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbenix.passwordbook.R;

public class AddListActivity$$ViewBinder<T extends com.norbenix.passwordbook.activities.AddListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears in the error raised when the id is missing from the inflated
    // layout, so the failure names the field and the method affected.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageGoback' and method 'onClick'");
    target.imageGoback = finder.castView(view, R.id.image_back, "field 'imageGoback'");
    // Each listener is a separate debouncing instance, but all of them forward to the same
    // onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    // Unlike on the view-only account screen, the done icon gets a listener here, because this
    // screen saves from it.
    view = finder.findRequiredView(source, R.id.image_done, "field 'imageOhter' and method 'onClick'");
    target.imageOhter = finder.castView(view, R.id.image_done, "field 'imageOhter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_layout, "field 'relaLay' and method 'onClick'");
    target.relaLay = finder.castView(view, R.id.title_layout, "field 'relaLay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgs_classify, "field 'imgsClassify'");
    target.imgsClassify = finder.castView(view, R.id.imgs_classify, "field 'imgsClassify'");
    view = finder.findRequiredView(source, R.id.text_class, "field 'textClass'");
    target.textClass = finder.castView(view, R.id.text_class, "field 'textClass'");
    // The category row opens SelectClassActivity; debouncing means a quick double tap reaches
    // onClick once.
    view = finder.findRequiredView(source, R.id.select_class, "field 'selectClass' and method 'onClick'");
    target.selectClass = finder.castView(view, R.id.select_class, "field 'selectClass'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edits_title, "field 'editsTitle'");
    target.editsTitle = finder.castView(view, R.id.edits_title, "field 'editsTitle'");
    view = finder.findRequiredView(source, R.id.edits_account, "field 'editsAccount'");
    target.editsAccount = finder.castView(view, R.id.edits_account, "field 'editsAccount'");
    view = finder.findRequiredView(source, R.id.edits_password, "field 'editsPassword'");
    target.editsPassword = finder.castView(view, R.id.edits_password, "field 'editsPassword'");
    // The field TextsBz starts with a capital letter, and the binder must use that exact name.
    view = finder.findRequiredView(source, R.id._texts_bz, "field 'TextsBz'");
    target.TextsBz = finder.castView(view, R.id._texts_bz, "field 'TextsBz'");
  }

  /**
   * Only the view references are cleared. The four listeners stay attached and still point at the
   * target.
   */
  @Override public void unbind(T target) {
    target.imageGoback = null;
    target.textTitle = null;
    target.imageOhter = null;
    target.relaLay = null;
    target.imgsClassify = null;
    target.textClass = null;
    target.selectClass = null;
    target.editsTitle = null;
    target.editsAccount = null;
    target.editsPassword = null;
    target.TextsBz = null;
  }
}
