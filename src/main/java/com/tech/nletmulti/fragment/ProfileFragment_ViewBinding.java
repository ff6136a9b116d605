/*
 * Connects ProfileFragment's view fields to its inflated layout: the constructor looks up each id
 * in source and assigns the typed view to the matching field, and unbind sets the same fields back
 * to null and drops the fragment reference. ButterKnife.bind in ProfileFragment.onCreateView
 * creates this object, so every field is set before onCreateView uses any view.
 */
package com.tech.nletmulti.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.nletmulti.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind to mark the bindings as released.
   */
  private ProfileFragment target;

  /**
   * Every lookup is required, so the layout must contain all 23 views with matching classes; the
   * third argument is the field description the lookup reports when it fails.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.linearWish = Utils.findRequiredViewAsType(source, R.id.linearWish, "field 'linearWish'", LinearLayout.class);
    target.tvWish = Utils.findRequiredViewAsType(source, R.id.tvWish, "field 'tvWish'", TextView.class);
    target.txtBirthdayWish = Utils.findRequiredViewAsType(source, R.id.txtBirthdayWish, "field 'txtBirthdayWish'", TextView.class);
    target.txtWisherName = Utils.findRequiredViewAsType(source, R.id.txt_wisher_name, "field 'txtWisherName'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'ivUserImage'", ImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvSectionName = Utils.findRequiredViewAsType(source, R.id.tvSectionName, "field 'tvSectionName'", TextView.class);
    target.tvRollNo = Utils.findRequiredViewAsType(source, R.id.tvRollNo, "field 'tvRollNo'", TextView.class);
    target.txtSeeProfile = Utils.findRequiredViewAsType(source, R.id.txtSeeProfile, "field 'txtSeeProfile'", TextView.class);
    target.txtAssignmentCounter = Utils.findRequiredViewAsType(source, R.id.txtAssignmentCounter, "field 'txtAssignmentCounter'", TextView.class);
    target.txtHomeworkCounter = Utils.findRequiredViewAsType(source, R.id.txtHomeworkCounter, "field 'txtHomeworkCounter'", TextView.class);
    target.txtFirstMonthFee = Utils.findRequiredViewAsType(source, R.id.txtFirstMonthFee, "field 'txtFirstMonthFee'", TextView.class);
    target.txtMonthAttendance = Utils.findRequiredViewAsType(source, R.id.txtMonthAttendance, "field 'txtMonthAttendance'", TextView.class);
    target.cardSeeTimeTable = Utils.findRequiredViewAsType(source, R.id.cardSeeTimeTable, "field 'cardSeeTimeTable'", CardView.class);
    target.card_assignment = Utils.findRequiredViewAsType(source, R.id.card_assignment, "field 'card_assignment'", CardView.class);
    target.card_homework = Utils.findRequiredViewAsType(source, R.id.card_homework, "field 'card_homework'", CardView.class);
    target.card_fees = Utils.findRequiredViewAsType(source, R.id.card_fees, "field 'card_fees'", CardView.class);
    target.cardSeeAttendance = Utils.findRequiredViewAsType(source, R.id.cardSeeAttendance, "field 'cardSeeAttendance'", CardView.class);
    target.cardSeeExamSchedule = Utils.findRequiredViewAsType(source, R.id.cardSeeExamSchedule, "field 'cardSeeExamSchedule'", CardView.class);
    // Two layout ids differ from their field names: card_concern fills cardConcern and
    // txt_wisher_name fills txtWisherName.
    target.cardConcern = Utils.findRequiredViewAsType(source, R.id.card_concern, "field 'cardConcern'", CardView.class);
    target.cardSeeOnlineExam = Utils.findRequiredViewAsType(source, R.id.cardSeeOnlineExam, "field 'cardSeeOnlineExam'", CardView.class);
    target.cardSeeOnlineClass = Utils.findRequiredViewAsType(source, R.id.cardSeeOnlineClass, "field 'cardSeeOnlineClass'", CardView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Unbinding works once: a second call finds the target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object no longer reaches the fragment afterwards.
    this.target = null;

    // Resets the same 23 fields the constructor set, so the fragment stops holding the views of
    // the released layout.
    target.linearWish = null;
    target.tvWish = null;
    target.txtBirthdayWish = null;
    target.txtWisherName = null;
    target.ivUserImage = null;
    target.tvStudentName = null;
    target.tvClassName = null;
    target.tvSectionName = null;
    target.tvRollNo = null;
    target.txtSeeProfile = null;
    target.txtAssignmentCounter = null;
    target.txtHomeworkCounter = null;
    target.txtFirstMonthFee = null;
    target.txtMonthAttendance = null;
    target.cardSeeTimeTable = null;
    target.card_assignment = null;
    target.card_homework = null;
    target.card_fees = null;
    target.cardSeeAttendance = null;
    target.cardSeeExamSchedule = null;
    target.cardConcern = null;
    target.cardSeeOnlineExam = null;
    target.cardSeeOnlineClass = null;
  }
}
