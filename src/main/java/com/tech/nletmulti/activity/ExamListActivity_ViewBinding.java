/*
 * Connects ExamListActivity's recyclerviewCommon and tvNodata fields to the views with the same
 * ids, and releases them on unbind.
 */
package com.tech.nletmulti.activity;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.nletmulti.R;

public class ExamListActivity_ViewBinding implements Unbinder {
  private ExamListActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  public ExamListActivity_ViewBinding(ExamListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamListActivity_ViewBinding(ExamListActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws an exception that names the field in the
    // quoted text.
    target.recyclerviewCommon = Utils.findRequiredViewAsType(source, R.id.recyclerviewCommon, "field 'recyclerviewCommon'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamListActivity target = this.target;
    // The target is cleared first, so calling unbind twice reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views.
    target.recyclerviewCommon = null;
    target.tvNodata = null;
  }
}
