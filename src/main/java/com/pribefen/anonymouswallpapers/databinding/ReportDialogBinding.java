/*
 * Binds the report dialog layout to typed fields, two buttons, a comment EditText, a RadioGroup
 * and a title TextView, under a ConstraintLayout root. inflate builds the tree and passes its root
 * to bind. bind resolves every child by id and either returns a complete binding or throws before
 * any instance exists. The fields are final and public, so dialog code reads the views directly
 * and never repeats the lookups.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribefen.anonymouswallpapers.R;

public final class ReportDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button reportDialogCancelBtn;

    @NonNull
    public final EditText reportDialogCommentEditText;

    @NonNull
    public final Button reportDialogConfirmBtn;

    /**
     * Typed as RadioGroup; the buttons inside it get no fields of their own here.
     */
    @NonNull
    public final RadioGroup reportDialogRadioGroup;

    @NonNull
    public final TextView reportDialogTitleText;

    /**
     * Private; bind is the only path that builds an instance, after checking all five children.
     */
    private ReportDialogBinding(@NonNull ConstraintLayout rootView,
                                @NonNull Button reportDialogCancelBtn,
                                @NonNull EditText reportDialogCommentEditText,
                                @NonNull Button reportDialogConfirmBtn,
                                @NonNull RadioGroup reportDialogRadioGroup,
                                @NonNull TextView reportDialogTitleText) {
        this.rootView = rootView;
        this.reportDialogCancelBtn = reportDialogCancelBtn;
        this.reportDialogCommentEditText = reportDialogCommentEditText;
        this.reportDialogConfirmBtn = reportDialogConfirmBtn;
        this.reportDialogRadioGroup = reportDialogRadioGroup;
        this.reportDialogTitleText = reportDialogTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent, so the root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the call returns the ConstraintLayout root, not parent. Attaching
        // happens by hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.report_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing child; id then names it for the error.
        int id;
        missingId:
        {
            // Order follows the alphabetical id names, so with several ids missing, the cancel
            // button is reported first if it is among them.
            id = R.id.report_dialog_cancel_btn;
            Button reportDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (reportDialogCancelBtn == null) {
                break missingId;
            }

            id = R.id.report_dialog_comment_edit_text;
            // A view with this id that is not an EditText fails the typed assignment with
            // ClassCastException rather than the missing-view error.
            EditText reportDialogCommentEditText = ViewBindings.findChildViewById(rootView, id);
            if (reportDialogCommentEditText == null) {
                break missingId;
            }

            id = R.id.report_dialog_confirm_btn;
            Button reportDialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (reportDialogConfirmBtn == null) {
                break missingId;
            }

            id = R.id.report_dialog_radio_group;
            RadioGroup reportDialogRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (reportDialogRadioGroup == null) {
                break missingId;
            }

            id = R.id.report_dialog_title_text;
            TextView reportDialogTitleText = ViewBindings.findChildViewById(rootView, id);
            if (reportDialogTitleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind was handed a root that is not a
            // ConstraintLayout.
            return new ReportDialogBinding((ConstraintLayout) rootView, reportDialogCancelBtn,
                    reportDialogCommentEditText, reportDialogConfirmBtn, reportDialogRadioGroup,
                    reportDialogTitleText);
        }
        // Only reached by a break out of the block; the message carries the id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
