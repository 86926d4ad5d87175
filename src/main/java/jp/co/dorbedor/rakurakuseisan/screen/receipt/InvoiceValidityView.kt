/*
 * Displays the result of checking an invoice business number. Assigning invoiceBusinessNumber
 * redraws the whole view. An unverified number hides the view entirely. Otherwise the icon, title
 * and message take their icon and colour from the status's category. Empty texts and null icons
 * collapse their views to GONE.
 */
package jp.co.dorbedor.rakurakuseisan.screen.receipt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.binding.InvoiceValidityBinding
import jp.co.dorbedor.rakurakuseisan.api.response.InvoiceBusinessNumberResponse

class InvoiceValidityView(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet) {

    private val binding = InvoiceValidityBinding.inflate(LayoutInflater.from(context), this, true)

    var invoiceBusinessNumber: InvoiceBusinessNumberResponse = InvoiceBusinessNumberResponse.empty()
        set(value) {
            field = value
            // Every assignment triggers a full redraw, even one with an equal value. The initial
            // empty() value bypasses the setter, so it is never drawn until the first assignment.
            updateVerificationState()
        }

    private fun updateVerificationState() {
        visibility = if (invoiceBusinessNumber.validityStatus == ReceiptValidity.UNVERIFIED) {
            View.GONE
        } else {
            View.VISIBLE
        }

        val category = invoiceBusinessNumber.validityStatus.category()
        // The title row appears only when the category has an icon, even if the title text is
        // non-empty.
        binding.verifiedTitleLayout.visibility = if (category.iconRes != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.verifiedImageView.bindIcon(category.iconRes)
        binding.verifiedTitleText.bindText(
            invoiceBusinessNumber.validMessage,
            category.textColorRes
        )

        val displayText = invoiceBusinessNumber.getDisplayText(context)
        binding.verifiedMessageText.bindText(displayText, category.textColorRes)
    }

    private fun ImageView.bindIcon(@DrawableRes iconRes: Int?) {
        visibility = if (iconRes != null) {
            setImageDrawable(ResourcesCompat.getDrawable(resources, iconRes, null))
            View.VISIBLE
        } else {
            setImageDrawable(null)
            View.GONE
        }
    }

    private fun TextView.bindText(text: String, @ColorRes textColorRes: Int) {
        visibility = if (text.isNotEmpty()) {
            this.text = text
            View.VISIBLE
        } else {
            // The text is cleared as well as hidden, so a message from an earlier value cannot
            // reappear.
            this.text = ""
            View.GONE
        }

        // The colour is applied even when the text is hidden.
        setTextColor(resources.getColor(textColorRes, null))
    }
}
