/*
 * Connects AccountLookActivity's annotated view fields to the views of its inflated layout, and
 * later undoes that link. bind looks up each view by id in the source, casts it to the field's
 * declared type and stores it on the target. It also routes clicks on the back view to the
 * target's onClick. unbind clears the same eleven fields. bind must run after the layout is set,
 * because every lookup is of a required view.
 */
package com.norbenix.passwordbook.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbenix.passwordbook.R;

public class AccountLookActivity$$ViewBinder<T extends com.norbenix.passwordbook.activities.AccountLookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // missing from the layout. A removed or renamed view id therefore shows up at bind time rather
    // than as a null field later on.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageGoback' and method 'onClick'");
    target.imageGoback = finder.castView(view, R.id.image_back, "field 'imageGoback'");
    // The back view is the only view here that gets a listener. The debouncing wrapper drops
    // repeat clicks that arrive before the previous one has been handled, so a quick double tap
    // reaches onClick once.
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
    view = finder.findRequiredView(source, R.id.image_done, "field 'imageOhter'");
    target.imageOhter = finder.castView(view, R.id.image_done, "field 'imageOhter'");
    view = finder.findRequiredView(source, R.id.imgs_classify, "field 'imgsClassify'");
    target.imgsClassify = finder.castView(view, R.id.imgs_classify, "field 'imgsClassify'");
    view = finder.findRequiredView(source, R.id.look_select_class, "field 'lookSelectClass'");
    target.lookSelectClass = finder.castView(view, R.id.look_select_class, "field 'lookSelectClass'");
    view = finder.findRequiredView(source, R.id.look_img, "field 'lookImg'");
    target.lookImg = finder.castView(view, R.id.look_img, "field 'lookImg'");
    view = finder.findRequiredView(source, R.id.look_edits_title, "field 'lookEditsTitle'");
    target.lookEditsTitle = finder.castView(view, R.id.look_edits_title, "field 'lookEditsTitle'");
    view = finder.findRequiredView(source, R.id.look_edits_account, "field 'lookEditsAccount'");
    target.lookEditsAccount = finder.castView(view, R.id.look_edits_account, "field 'lookEditsAccount'");
    view = finder.findRequiredView(source, R.id.look_edits_password, "field 'lookEditsPassword'");
    target.lookEditsPassword = finder.castView(view, R.id.look_edits_password, "field 'lookEditsPassword'");
    view = finder.findRequiredView(source, R.id.look_msg, "field 'lookMsg'");
    target.lookMsg = finder.castView(view, R.id.look_msg, "field 'lookMsg'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'relaLay'");
    target.relaLay = finder.castView(view, R.id.title_layout, "field 'relaLay'");
  }

  /**
   * Clears every reference that bind set, so the target holds no views after unbinding; the
   * listener set on the back view stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.imageGoback = null;
    target.textTitle = null;
    target.imageOhter = null;
    target.imgsClassify = null;
    target.lookSelectClass = null;
    target.lookImg = null;
    target.lookEditsTitle = null;
    target.lookEditsAccount = null;
    target.lookEditsPassword = null;
    target.lookMsg = null;
    target.relaLay = null;
  }
}
