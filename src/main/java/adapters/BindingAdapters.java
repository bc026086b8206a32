package adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.List;

import app.settings.StyleParser;
import app.settings.Texts;

/**
 * The bindings' adapters: they style views from the keys of the app's config (colour keys, gradients,
 * text styles, radii, icon paths, text keys). A null colour key leaves the view as it is.
 */
public final class BindingAdapters {
    private static final StyleParser STYLE = StyleParser.INSTANCE;
    /**
     * Order matters because a ColorStateList takes the first state set that matches. The empty set
     * matches every state, so it must come last and acts as the unchecked colour.
     */
    private static final int[][] CHECKED_OR_NOT = {{android.R.attr.state_checked}, {}};

    private BindingAdapters() {
    }

    public static void setTextStyle(TextView view, String styleKey) {
        if (styleKey != null) {
            STYLE.applyTextStyle(styleKey, view, false);
        }
    }

    /** The key's text; a "%s" in it is replaced by the argument when there is one. */
    public static void setTextKey(TextView view, String key, String argument) {
        // A null key gives empty text, not the key itself.
        String text = key == null ? "" : Texts.translate(key);
        // Every "%s" is replaced, not only the first. For example, "Call %s" with "Door" gives
        // "Call Door".
        view.setText(argument == null ? text : text.replace("%s", argument));
    }

    public static void setTextColor(TextView view, String colorKey) {
        if (colorKey != null) {
            view.setTextColor(STYLE.parseColor(colorKey));
        }
    }

    /** On one line, cut with an ellipsis when too long. */
    public static void setSingleLine(TextView view, boolean singleLine) {
        view.setSingleLine(singleLine);
        // The ellipsis only applies on one line. Turning single-line off clears it too.
        view.setEllipsize(singleLine ? TextUtils.TruncateAt.END : null);
    }

    /** A badge shows a round color_t background while it is active. */
    public static void setBadgeTint(TextView view, boolean active) {
        // A new drawable on each call, so no two badges share one.
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(STYLE.parseColor("color_t"));
        view.setBackground(active ? badge : null);
    }

    public static void setBackgroundColor(View view, String colorKey) {
        if (colorKey != null) {
            view.setBackgroundColor(STYLE.parseColor(colorKey));
        }
    }

    public static void setBackgroundGradient(View view, String gradientKey) {
        // Unlike the colour adapters, a null key is not skipped. The gradient section must have
        // start-color and end-color.
        view.setBackground(STYLE.gradient(gradientKey));
    }

    /** Tints the view's own background (a FAB, a round icon). */
    public static void setBackgroundTint(View view, String colorKey) {
        if (colorKey != null) {
            view.setBackgroundTintList(ColorStateList.valueOf(STYLE.parseColor(colorKey)));
        }
    }

    public static void setImageTint(ImageView view, String colorKey) {
        if (colorKey != null) {
            view.setImageTintList(ColorStateList.valueOf(STYLE.parseColor(colorKey)));
        }
    }

    /** The image at path, else at fallbackPath; none if neither names one. */
    public static void setIcon(ImageView view, String path, String fallbackPath) {
        // The fallback is used only when path is null. A path naming no loadable image shows
        // nothing.
        STYLE.applyIcon(path != null ? path : fallbackPath, view, false);
    }

    /** The icon at path as the view's background when asBackground is set, else as its image. */
    public static void setBackground(ImageView view, String iconPath, Boolean asBackground) {
        // A null asBackground counts as false, so the icon becomes the image.
        STYLE.applyIcon(iconPath, view, asBackground != null && asBackground);
    }

    public static void setImageFile(ImageView view, File file, String fallbackPath) {
        // Without a file, the fallback path is shown.
        setIcon(view, file != null ? file.getAbsolutePath() : null, fallbackPath);
    }

    /** A card filled with the colour, its corners rounded by the radius key of [arbitrary-values]. */
    public static void setCardStyle(View card, String colorKey, String radiusKey) {
        card.setBackground(STYLE.roundRectDrawable(colorKey, radiusKey));
    }

    /** As setCardStyle, with a stroke (width in dp) in strokeColorKey, or in defaultStrokeColorKey without one. */
    public static void setStrokedBackground(View card, String colorKey, String radiusKey, int strokeWidth,
            String strokeColorKey, String defaultStrokeColorKey) {
        // The cast holds because roundRectDrawable builds a GradientDrawable.
        GradientDrawable background = (GradientDrawable) STYLE.roundRectDrawable(colorKey, radiusKey);
        // dp are turned to px and truncated. For example, 2 dp at density 2.75 is 5.5, giving 5
        // px.
        background.setStroke((int) STYLE.dp(strokeWidth),
                STYLE.parseColor(strokeColorKey != null ? strokeColorKey : defaultStrokeColorKey));
        card.setBackground(background);
    }

    /** An outline (width in px) around the view's rounded background, or around a new transparent one. */
    public static void setOutline(View view, String colorKey, float width) {
        Drawable current = view.getBackground();
        // mutate() keeps the stroke from reaching other views that share this drawable's state.
        GradientDrawable background = current instanceof GradientDrawable ? (GradientDrawable) current.mutate()
                : (GradientDrawable) STYLE.roundedDrawable(Color.TRANSPARENT, STYLE.radius("user_input_corner_radius"));
        // The width is rounded to whole px, so 1.5 becomes 2.
        background.setStroke(Math.round(width), STYLE.parseColor(colorKey));
        view.setBackground(background);
    }

    /** The label of a round-rect button widget. */
    public static void setButtonText(View button, String key) {
        TextView label = find(button, TextView.class);
        if (label != null) {
            setTextKey(label, key, null);
        }
    }

    /** A round-rect button widget filled (primary) or outlined in the primary colour. */
    public static void setPrimary(View button, boolean primary) {
        // Filled uses color_i and outlined uses color_c. Both get a 2 dp primary_color stroke.
        GradientDrawable background = (GradientDrawable) STYLE.roundRectDrawable(primary ? "color_i" : "color_c",
                "round_rect_button_corner_radius");
        background.setStroke((int) STYLE.dp(2), STYLE.parseColor("primary_color"));
        button.setBackground(background);
    }

    /** The icon of a round-rect button widget with an icon. */
    public static void setButtonIcon(View button, String iconPath) {
        ImageView icon = find(button, ImageView.class);
        if (icon != null) {
            STYLE.applyIcon(iconPath, icon, false);
        }
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The title of a text input widget: its first text that is not the input. */
    public static void setInputTitle(View input, String key) {
        TextView title = find(input, TextView.class);
        if (title != null) {
            setTextKey(title, key, null);
        }
    }

    /** The hint shown in a text input widget's empty input. */
    public static void setInputHint(View input, String key) {
        EditText editText = find(input, EditText.class);
        if (editText != null) {
            editText.setHint(Texts.translate(key));
        }
    }

    /** The rows (bindings of action editors) in the container, editable only when enabled. */
    public static void setActions(LinearLayout container, List<? extends ViewDataBinding> rows, boolean enabled) {
        // Cleared first so a rebind does not add the rows twice. Null rows leave the container
        // empty.
        container.removeAllViews();
        if (rows == null) {
            return;
        }
        for (ViewDataBinding row : rows) {
            View view = row.getRoot();
            // A view can have only one parent, and addView throws while it still has one.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            setEnabled(view, enabled);
        }
    }

    /** Segmented-control button: its colour while checked. */
    public static void setButtonColor(MaterialButton button, String colorKey) {
        // Null for the unchecked colour keeps the button's current one.
        setCheckedColors(button, STYLE.parseColor(colorKey), null);
    }

    /** Segmented-control button: its colour while not checked. */
    public static void setButtonBackground(MaterialButton button, String colorKey) {
        setCheckedColors(button, null, STYLE.parseColor(colorKey));
    }

    public static void setButtonTextColor(MaterialButton button, String colorKey) {
        button.setTextColor(STYLE.parseColor(colorKey));
    }

    private static void setCheckedColors(MaterialButton button, Integer checked, Integer unchecked) {
        ColorStateList current = button.getBackgroundTintList();
        // The list's default is its unchecked colour. Transparent when the button has no tint list
        // yet.
        int defaultColor = current == null ? Color.TRANSPARENT : current.getDefaultColor();
        button.setBackgroundTintList(new ColorStateList(CHECKED_OR_NOT, new int[] {
                checked != null ? checked : current == null ? Color.TRANSPARENT : current.getColorForState(CHECKED_OR_NOT[0], defaultColor),
                unchecked != null ? unchecked : defaultColor}));
    }

    /**
     * Applies to the whole subtree, so nested inputs follow the row.
     */
    private static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setEnabled(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }

    /** The view itself or its first descendant of the type (an EditText is not taken for a plain TextView). */
    private static <T extends View> T find(View view, Class<T> type) {
        // An EditText is a TextView. Without this check, a title lookup could return the input
        // instead of its label.
        if (type.isInstance(view) && (type == EditText.class || !(view instanceof EditText))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth first; the first match in child order wins.
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
