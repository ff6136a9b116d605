/*
 * Binds the seventeen view fields of the fees screen, covering the paid and due lists, totals,
 * month spinner, tab-like toggles and indicators, to their layout ids. unbind clears each field
 * once. Binding must come after setContentView, because every lookup is required and fails when a
 * view is absent.
 */
package com.tech.nletmulti.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.nletmulti.R;

public class FeesActivity_ViewBinding implements Unbinder {
  private FeesActivity target;

  /**
   * This constructor searches from the decor view, the root of the whole window, so any id in the
   * activity's layout can be found.
   */
  public FeesActivity_ViewBinding(FeesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This constructor binds against any given root view; each line fails immediately, naming the
   * field, if that id is missing or has another type.
   */
  public FeesActivity_ViewBinding(FeesActivity target, View source) {
    this.target = target;

    target.recyclerviewFees = Utils.findRequiredViewAsType(source, R.id.recyclerviewFees, "field 'recyclerviewFees'", RecyclerView.class);
    // The field name and the layout id differ here: txtNoDataFees is bound to R.id.tvNodatafees,
    // so a change to either side must keep this pairing.
    target.txtNoDataFees = Utils.findRequiredViewAsType(source, R.id.tvNodatafees, "field 'txtNoDataFees'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", Spinner.class);
    // tvNodata is a separate view from txtNoDataFees, and both must exist in the layout.
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
    target.tvfeesAmount = Utils.findRequiredViewAsType(source, R.id.tvfeesAmount, "field 'tvfeesAmount'", TextView.class);
    target.tvDueAmount = Utils.findRequiredViewAsType(source, R.id.tvDueAmount, "field 'tvDueAmount'", TextView.class);
    // The due-fee list has its own RecyclerView, separate from recyclerviewFees.
    target.recyclerviewDuefees = Utils.findRequiredViewAsType(source, R.id.recyclerviewDuefees, "field 'recyclerviewDuefees'", RecyclerView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    // linearDue and linearPaid must be LinearLayouts in the layout; a change of container type
    // would make this lookup throw.
    target.linearDue = Utils.findRequiredViewAsType(source, R.id.linearDue, "field 'linearDue'", LinearLayout.class);
    target.linearPaid = Utils.findRequiredViewAsType(source, R.id.linearPaid, "field 'linearPaid'", LinearLayout.class);
    target.txtDueFeeOnClick = Utils.findRequiredViewAsType(source, R.id.txtDueFeeOnClick, "field 'txtDueFeeOnClick'", TextView.class);
    target.txtPaidFeeOnClick = Utils.findRequiredViewAsType(source, R.id.txtPaidFeeOnClick, "field 'txtPaidFeeOnClick'", TextView.class);
    // layoutDueFees is the one RelativeLayout; the other containers bound here are LinearLayouts.
    target.layoutDueFees = Utils.findRequiredViewAsType(source, R.id.layoutDueFees, "field 'layoutDueFees'", RelativeLayout.class);
    target.layoutFees = Utils.findRequiredViewAsType(source, R.id.layoutFees, "field 'layoutFees'", LinearLayout.class);
    target.txtPaidIndicator = Utils.findRequiredViewAsType(source, R.id.txtPaidIndicator, "field 'txtPaidIndicator'", TextView.class);
    target.txtDueIndicator = Utils.findRequiredViewAsType(source, R.id.txtDueIndicator, "field 'txtDueIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    FeesActivity target = this.target;
    // The stored target is cleared before the fields, so a repeated unbind finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here, so the screen's view
    // references are all released together.
    target.recyclerviewFees = null;
    target.txtNoDataFees = null;
    target.tvTotalAmount = null;
    target.spinnerMonth = null;
    target.tvNodata = null;
    target.tvfeesAmount = null;
    target.tvDueAmount = null;
    target.recyclerviewDuefees = null;
    target.tvPay = null;
    target.linearDue = null;
    target.linearPaid = null;
    target.txtDueFeeOnClick = null;
    target.txtPaidFeeOnClick = null;
    target.layoutDueFees = null;
    target.layoutFees = null;
    target.txtPaidIndicator = null;
    target.txtDueIndicator = null;
  }
}
