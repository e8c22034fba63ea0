/*
 * Connects a DetailActivity to its views. bind resolves eight views into the target's fields and
 * gives four of them click listeners that forward to the target's onClick. The add row also gets a
 * listener but has no field. unbind nulls the eight fields and leaves the listeners in place.
 */
package com.norbenix.passwordbook.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbenix.passwordbook.R;

public class DetailActivity$$ViewBinder<T extends com.norbenix.passwordbook.activities.DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    // The description names both the field and the handler, so a missing image_done is reported
    // against both.
    view = finder.findRequiredView(source, R.id.image_done, "field 'imageOther' and method 'onClick'");
    target.imageOther = finder.castView(view, R.id.image_done, "field 'imageOther'");
    // Each listener forwards the tapped view, and DetailActivity.onClick dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_listview, "field 'mListView'");
    // castView checks the found view against the declared field type, here the generic list view,
    // and reports the description on a mismatch.
    target.mListView = finder.castView(view, R.id.swipe_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.rl_search, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.text_cancel, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = finder.castView(view, R.id.text_cancel, "field 'cancelButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_back, "field 'backView' and method 'onClick'");
    target.backView = finder.castView(view, R.id.image_back, "field 'backView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_content, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.edit_content, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.image_search, "field 'searchIconView' and method 'onClick'");
    target.searchIconView = finder.castView(view, R.id.image_search, "field 'searchIconView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_add has no field in DetailActivity, so only its listener is set and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rl_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.textTitle = null;
    target.imageOther = null;
    target.mListView = null;
    target.searchLayout = null;
    target.cancelButton = null;
    target.backView = null;
    target.searchView = null;
    target.searchIconView = null;
  }
}
