/*
 * ButterKnife view binding for ConsentOtpActivity. The constructor looks up each @BindView field
 * by its view id and assigns it, with the expected widget type, onto the activity. unbind nulls
 * the same fields and clears the target, so bindings can be released once.
 */
package com.tech.nletmulti.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.tech.nletmulti.R;

public class ConsentOtpActivity_ViewBinding implements Unbinder {
  private ConsentOtpActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set;
   * ConsentOtpActivity calls ButterKnife.bind right after setContentView.
   */
  public ConsentOtpActivity_ViewBinding(ConsentOtpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsentOtpActivity_ViewBinding(ConsentOtpActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an error naming the field from the
    // description string.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txtMsg, "field 'txtMsg'", TextView.class);
    target.txtMsg2 = Utils.findRequiredViewAsType(source, R.id.txtMsg2, "field 'txtMsg2'", TextView.class);
    target.txtCounter = Utils.findRequiredViewAsType(source, R.id.txtCounter, "field 'txtCounter'", TextView.class);
    target.txtResendOtp = Utils.findRequiredViewAsType(source, R.id.txtResendOtp, "field 'txtResendOtp'", TextView.class);
    target.input_layout_edt_email = Utils.findRequiredViewAsType(source, R.id.input_layout_edt_email, "field 'input_layout_edt_email'", TextInputLayout.class);
    target.input_layout_edt_otp = Utils.findRequiredViewAsType(source, R.id.input_layout_edt_otp, "field 'input_layout_edt_otp'", TextInputLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnSubmitOtp = Utils.findRequiredViewAsType(source, R.id.btnSubmitOtp, "field 'btnSubmitOtp'", Button.class);
    target.linearResendOtp = Utils.findRequiredViewAsType(source, R.id.linearResendOtp, "field 'linearResendOtp'", LinearLayout.class);
    target.ivSchoolLogo = Utils.findRequiredViewAsType(source, R.id.ivSchoolLogo, "field 'ivSchoolLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConsentOtpActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etOtp = null;
    target.txtMsg = null;
    target.txtMsg2 = null;
    target.txtCounter = null;
    target.txtResendOtp = null;
    target.input_layout_edt_email = null;
    target.input_layout_edt_otp = null;
    target.btnLogin = null;
    target.btnSubmitOtp = null;
    target.linearResendOtp = null;
    target.ivSchoolLogo = null;
  }
}
