/*
 * Looks up the four views of the invoice validity layout under a ConstraintLayout root and keeps
 * them as typed fields. bind looks up the required children in a fixed order, stops at the first
 * one missing and throws with that view's resource name. inflate creates the layout without
 * attaching it, adds it to the parent only when asked, then hands the view to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.dorbedor.rakurakuseisan.R;
import androidx.viewbinding.ViewBindings;

public final class InvoiceValidityBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView verifiedImageView;

    @NonNull
    public final AppCompatTextView verifiedMessageText;

    @NonNull
    public final LinearLayout verifiedTitleLayout;

    @NonNull
    public final AppCompatTextView verifiedTitleText;

    private InvoiceValidityBinding(
            @NonNull ConstraintLayout ConstraintLayoutView
            , @NonNull AppCompatImageView imageView
            , @NonNull AppCompatTextView invalidText
            , @NonNull LinearLayout linearLayout
            , @NonNull AppCompatTextView validText
    ) {
        this.rootView = ConstraintLayoutView;
        this.verifiedImageView = imageView;
        this.verifiedMessageText = invalidText;
        this.verifiedTitleLayout = linearLayout;
        this.verifiedTitleText = validText;
    }

    @NonNull
    public static InvoiceValidityBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the exception below names the view that was
        // missing; e.g. if the title layout is absent, id still holds verified_title_layout when
        // the throw runs.
        int id = R.id.verified_image_view;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.verified_message_text_view;
            AppCompatTextView invalidText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (invalidText != null) {
                id = R.id.verified_title_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linearLayout != null) {
                    id = R.id.verified_title_text_view;
                    AppCompatTextView validText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (validText != null) {
                        return new InvoiceValidityBinding(
                                (ConstraintLayout) rootView,
                                imageView,
                                invalidText,
                                linearLayout,
                                validText
                        );
                    }
                }
            }
        }

        // Reached only when one of the lookups returned null; getResourceName turns the id kept in
        // id into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static InvoiceValidityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so the parent only supplies
        // layout parameters and the view is added explicitly below.
        View view = inflater.inflate(R.layout.view_invoice_validity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // bind runs after any addView, so a missing child still throws even when the view has
        // already been added to parent.
        return bind(view);
    }
}
