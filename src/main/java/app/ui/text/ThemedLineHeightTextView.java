/*
 * A text view that takes its line height from its text appearance style. It does so only when the
 * theme's textAppearanceLineHeightEnabled flag resolves true, which is also the default when the
 * attribute is missing. At construction it first checks whether the view's attributes or style set
 * a line height directly. Only when neither does, it looks up the textAppearance resource and
 * applies that style's line height. setTextAppearance with a context applies the new style's line
 * height on every call.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class ThemedLineHeightTextView extends AppCompatTextView {

    public ThemedLineHeightTextView(Context context, AttributeSet attrs) {
        // Defaults to the platform textViewStyle attribute, so styling applied to text views
        // through the theme is picked up.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ThemedLineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The Material theme overlay wraps the context before the superclass stores it, so the
        // later getContext and getTheme lookups read the wrapped theme.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyStyleAttributes(attrs, defStyleAttr, 0);
    }

    private static int getLineHeightStyleId(
        Resources.Theme theme,
        AttributeSet attrs,
        int defStyleAttr,
        int defStyleRes
    ) {
        TypedArray typedArray = theme.obtainStyledAttributes(
            attrs,
            R.styleable.MaterialTextView,
            defStyleAttr,
            defStyleRes
        );

        // The result is -1 when no textAppearance is found in the attributes, the default style or
        // the theme.
        int lineHeightStyleId = typedArray.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
        typedArray.recycle();
        return lineHeightStyleId;
    }

    // Returns the first non-negative value among the given attributes, or -1.
    private static int resolveLineHeight(Context context, TypedArray styledAttributes, int... attributeIds) {
        int lineHeight = -1;
        // The loop stops at the first id that gives 0 or more. For example, if android:lineHeight
        // is unset and lineHeight is 20px, the first lookup gives -1 and the second gives 20.
        for (int i = 0; i < attributeIds.length && lineHeight < 0; i++) {
            lineHeight = MaterialResources.getDimensionPixelSize(context, styledAttributes, attributeIds[i], -1);
        }
        return lineHeight;
    }

    private static boolean hasLineHeightAttribute(
        Context context,
        Resources.Theme theme,
        AttributeSet attrs,
        int defStyleAttr,
        int defStyleRes) {
        TypedArray typedArray = theme.obtainStyledAttributes(
            attrs,
            R.styleable.MaterialTextView,
            defStyleAttr,
            defStyleRes
        );
        int lineHeight = resolveLineHeight(
            context,
            typedArray,
            R.styleable.MaterialTextView_android_lineHeight,
            R.styleable.MaterialTextView_lineHeight
        );
        typedArray.recycle();
        return lineHeight != -1;
    }

    private void applyThemeLineHeight(Resources.Theme theme, int textAppearanceResId) {
        TypedArray lineHeightAttrs = theme.obtainStyledAttributes(
            textAppearanceResId,
            R.styleable.MaterialTextAppearance
        );
        int lineHeight = resolveLineHeight(
            getContext(),
            lineHeightAttrs,
            R.styleable.MaterialTextAppearance_android_lineHeight,
            R.styleable.MaterialTextAppearance_lineHeight
        );
        lineHeightAttrs.recycle();
        // A negative value means the appearance sets neither line height attribute, so the view's
        // current line height is kept.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private void applyStyleAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!shouldApplyTheme(context)) {
            return;
        }

        Resources.Theme theme = context.getTheme();
        // A line height set on the view itself or in its style wins, so the constructor leaves it
        // alone.
        boolean hasExplicitLineHeight = hasLineHeightAttribute(context, theme, attrs, defStyleAttr, defStyleRes);
        if (hasExplicitLineHeight) {
            return;
        }

        int textAppearanceResId = getLineHeightStyleId(theme, attrs, defStyleAttr, defStyleRes);
        // A missing textAppearance leaves the line height unchanged.
        if (textAppearanceResId != -1) {
            applyThemeLineHeight(theme, textAppearanceResId);
        }
    }

    private static boolean shouldApplyTheme(Context context) {
        return MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // Super runs first so the appearance's other settings apply. Unlike the constructor, this
        // path does not check for a line height set on the view, so the appearance's value
        // replaces it.
        super.setTextAppearance(context, resId);
        if (!shouldApplyTheme(context)) {
            return;
        }
        applyThemeLineHeight(context.getTheme(), resId);
    }
}
