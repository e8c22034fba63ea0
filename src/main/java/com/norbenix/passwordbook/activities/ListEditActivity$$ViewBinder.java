/*
 * Connects the account edit form with its category picker to ListEditActivity. bind looks up
 * eleven required views and casts each into its activity field. It attaches a click listener to
 * eight of them, and every listener forwards to the activity's single onClick. unbind then sets
 * all eleven fields back to null. The title text, category icon and category name get fields only.
 */
package com.norbenix.passwordbook.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbenix.passwordbook.R;

/**
 * 编辑账号布局界面的事件绑定
 */

public class ListEditActivity$$ViewBinder<T extends ListEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id image_back is stored in the imageGoback field. castView converts it to the
    // field's declared type, and if the view is of another type it fails with the given
    // description in its message.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageGoback' and method 'onClick'");
    target.imageGoback = finder.castView(view, R.id.image_back, "field 'imageGoback'");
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
    // The confirm image with id image_done goes into the field named imageOhter. Its listener is
    // attached before view is reused for the next lookup.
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
    // The title bar also gets a listener, though the activity's onClick does nothing for its id.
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
    // Clicks on the category row reach onClick, which opens the category picker for a result.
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
    // The four edit fields also forward their clicks to onClick, whose switch has empty cases for
    // these ids.
    view = finder.findRequiredView(source, R.id.edits_title, "field 'editsTitle' and method 'onClick'");
    target.editsTitle = finder.castView(view, R.id.edits_title, "field 'editsTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edits_account, "field 'editsAccount' and method 'onClick'");
    target.editsAccount = finder.castView(view, R.id.edits_account, "field 'editsAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edits_password, "field 'editsPassword' and method 'onClick'");
    target.editsPassword = finder.castView(view, R.id.edits_password, "field 'editsPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id._texts_bz, "field 'TextsBz' and method 'onClick'");
    target.TextsBz = finder.castView(view, R.id._texts_bz, "field 'TextsBz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    }

  /**
   * unbind clears the fields only; the listeners set in bind stay on the views.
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
