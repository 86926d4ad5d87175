/*
 * Shows a white progress spinner with text that can switch to a completion image and completion
 * text; the view starts GONE, and callers set its visibility. The completion drawable and both
 * texts come from the LoadingView styled attributes, and the completion state is available only
 * when both the drawable and the completion text are set.
 */
package jp.co.dorbedor.rakurakuseisan.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import jp.co.dorbedor.rakurakuseisan.R

class LoadingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val progressBar: ProgressBar
    private var defaultText: String? = null
    private var completeText: String? = null
    private var hasCompleteDrawable = false
    private val completeImage: AppCompatImageView
    private val contentText: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_loading, this, true)

        progressBar = findViewById(R.id.progress)
        // SRC_IN keeps the spinner's shape and paints its drawn pixels white.
        progressBar.indeterminateDrawable
            .setColorFilter(
                ContextCompat.getColor(context, android.R.color.white),
                PorterDuff.Mode.SRC_IN
            )

        completeImage = findViewById(R.id.image_complete)
        completeImage.visibility = GONE

        contentText = findViewById<AppCompatTextView>(R.id.text_content)
        visibility = GONE

        context.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingView, 0, 0
        ).run {
            // Read by index into the LoadingView styleable: 0 is the drawable, 1 the completion
            // text and 2 the default text; missing ones come back null.
            val completeDrawable = getDrawable(0)

            completeText = getString(1)
            defaultText = getString(2)
            contentText.text = defaultText

            if (completeDrawable != null && completeText != null) {
                completeImage.setImageDrawable(completeDrawable)
                hasCompleteDrawable = true
            }

            recycle()
        }
    }

    fun showLoading() {
        contentText.text = defaultText
        completeImage.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Without both completion resources, the handler gets false and the spinner and text stay as
     * they were.
     */
    fun finishLoading(completionHandler: (Boolean) -> Unit): Unit {
        if (hasCompleteDrawable) {
            contentText.text = completeText
            completeImage.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            completionHandler(true)
        } else {
            completionHandler(false)
        }
    }

    /**
     * Also replaces defaultText, so later showLoading calls bring back this text.
     */
    fun setLoadingText(stringRes: Int) {
        context.getString(stringRes).apply {
            defaultText = this
            contentText.text = this
        }
    }
}
