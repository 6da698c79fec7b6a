package com.jalvonor.common_lib.weight;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvonor.common_lib.R;

/**
 * One tag of a {@link TagContainerLayout}: its text in a rounded, bordered pill. A click or long
 * click is reported with the tag's current place in its container.
 */
public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        /**
         * The tag was dragged to a new place; position is that new place.
         */
        void onSelectedTagDrag(int position, String text);

        /**
         * The cross (delete mark) of a tag was clicked.
         */
        void onTagCrossClick(int position);
    }

    private OnTagClickListener listener;

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.common_lib_tag_text_size));
        int paddingH = getResources().getDimensionPixelSize(R.dimen.common_lib_tag_padding_horizontal);
        int paddingV = getResources().getDimensionPixelSize(R.dimen.common_lib_tag_padding_vertical);
        setPadding(paddingH, paddingV, paddingH, paddingV);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onTagClick(getPosition(), getText().toString());
            }
        });
        setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onTagLongClick(getPosition(), getText().toString());
            }
            return true;
        });
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Colours the pill: fill, border and text.
     */
    public void setTagColors(int backgroundColor, int borderColor, int textColor) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(getResources().getDimension(R.dimen.common_lib_tag_radius));
        background.setStroke(getResources().getDimensionPixelSize(R.dimen.common_lib_tag_border_width), borderColor);
        setBackground(background);
        setTextColor(textColor);
    }

    private int getPosition() {
        return getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).indexOfChild(this) : -1;
    }
}
