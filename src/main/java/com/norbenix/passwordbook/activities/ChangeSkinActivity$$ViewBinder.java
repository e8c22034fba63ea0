/*
 * Wires the skin-picker screen's views to a ChangeSkinActivity. bind looks up four views by id and
 * stores them in the target's fields. It routes taps on the back arrow, both theme swatches and
 * the default-theme text to the target's single onClick, which tells them apart by view id. unbind
 * clears only those four field references.
 */
package com.norbenix.passwordbook.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norbenix.passwordbook.R;

public class ChangeSkinActivity$$ViewBinder<T extends com.norbenix.passwordbook.activities.ChangeSkinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the bound view
    // hierarchy, so each of these ids must exist there.
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.image_done, "field 'imageOhter'");
    target.imageOhter = finder.castView(view, R.id.image_done, "field 'imageOhter'");
    view = finder.findRequiredView(source, R.id.image_checked, "field 'imageChecked'");
    target.imageChecked = finder.castView(view, R.id.image_checked, "field 'imageChecked'");
    view = finder.findRequiredView(source, R.id.image_checked_two, "field 'imageCheckedTwo'");
    target.imageCheckedTwo = finder.castView(view, R.id.image_checked_two, "field 'imageCheckedTwo'");
    view = finder.findRequiredView(source, R.id.image_back, "method 'onClick'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_theme1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_theme2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_default, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners set in bind stay attached; only the field references are set back to null.
   */
  @Override public void unbind(T target) {
    target.textTitle = null;
    target.imageOhter = null;
    target.imageChecked = null;
    target.imageCheckedTwo = null;
  }
}
