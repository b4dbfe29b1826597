/*
 * Binds the user agreement dialog layout to typed fields, an ImageView, two TextViews and a
 * RelativeLayout for the agree button id, under a ConstraintLayout root. inflate builds the tree
 * and hands it to bind. bind returns a binding only after all four children are found, and
 * otherwise throws. The fields are final and public, so dialog code reads them directly.
 */
package com.pribefen.anonymouswallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribefen.anonymouswallpapers.R;

public final class UserAgreementDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * Typed as RelativeLayout, not Button, so the id must sit on a RelativeLayout or the lookup in
     * bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout userAgreementDialogAgreeButton;

    @NonNull
    public final TextView userAgreementDialogSupportingText;

    @NonNull
    public final TextView userAgreementDialogTitleText;

    /**
     * Private, reached only from bind once each child is confirmed non-null.
     */
    private UserAgreementDialogBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView imageView,
                                       @NonNull RelativeLayout userAgreementDialogAgreeButton,
                                       @NonNull TextView userAgreementDialogSupportingText,
                                       @NonNull TextView userAgreementDialogTitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.userAgreementDialogAgreeButton = userAgreementDialogAgreeButton;
        this.userAgreementDialogSupportingText = userAgreementDialogSupportingText;
        this.userAgreementDialogTitleText = userAgreementDialogTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout's root, which bind casts to
        // ConstraintLayout; attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.user_agreement_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserAgreementDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing child; id then names it for the error.
        int id;
        missingId:
        {
            // The plain imageView id sorts first and is checked first, so if it and any other id
            // are missing, imageView is the one named.
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.user_agreement_dialog_agree_button;
            RelativeLayout userAgreementDialogAgreeButton = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementDialogAgreeButton == null) {
                break missingId;
            }

            id = R.id.user_agreement_dialog_supporting_text;
            TextView userAgreementDialogSupportingText = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementDialogSupportingText == null) {
                break missingId;
            }

            id = R.id.user_agreement_dialog_title_text;
            TextView userAgreementDialogTitleText = ViewBindings.findChildViewById(rootView, id);
            if (userAgreementDialogTitleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root passed to bind is not a
            // ConstraintLayout.
            return new UserAgreementDialogBinding((ConstraintLayout) rootView, imageView,
                    userAgreementDialogAgreeButton, userAgreementDialogSupportingText,
                    userAgreementDialogTitleText);
        }
        // Only reachable through a break; the id's resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
