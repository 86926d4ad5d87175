package adapter

import androidx.databinding.BindingAdapter
import jp.co.dorbedor.rakurakuseisan.api.response.InvoiceBusinessNumberResponse
import jp.co.dorbedor.rakurakuseisan.screen.receipt.InvoiceValidityView

object InvoiceNumberBindingAdapter {
    /**
     * The first binding pass runs before the view model is set and passes null: that shows as
     * the empty (unverified) response.
     */
    @JvmStatic
    @BindingAdapter("invoiceBusinessNumber")
    fun bindInvoiceBusinessNumber(view: InvoiceValidityView, response: InvoiceBusinessNumberResponse?) {
        view.invoiceBusinessNumber = response ?: InvoiceBusinessNumberResponse.empty()
    }
}
