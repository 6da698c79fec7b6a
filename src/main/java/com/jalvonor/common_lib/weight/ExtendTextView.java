package com.jalvonor.common_lib.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvonor.common_lib.R;

/**
 * A text that folds to a few lines when longer, with a 展开 (expand) / 收起 (fold) toggle under it.
 * Short texts show whole and without the toggle.
 */
public class ExtendTextView extends LinearLayout {
    private final TextView contentTv;
    private final TextView toggleTv;
    private final int collapsedLines;
    private boolean expanded;

    public ExtendTextView(Context context) {
        this(context, null);
    }

    public ExtendTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.common_lib_extend_text_view, this, true);
        contentTv = findViewById(R.id.common_lib_extend_content);
        toggleTv = findViewById(R.id.common_lib_extend_toggle);
        collapsedLines = getResources().getInteger(R.integer.common_lib_extend_collapsed_lines);
        toggleTv.setOnClickListener(v -> setExpanded(!expanded));
    }

    /**
     * Shows this text folded. Whether it needs the toggle is known once the text is laid out.
     */
    public void setContent(String content) {
        expanded = false;
        toggleTv.setVisibility(View.GONE);
        contentTv.setMaxLines(Integer.MAX_VALUE);
        contentTv.setText(content);
        contentTv.post(() -> {
            if (contentTv.getLineCount() > collapsedLines) {
                toggleTv.setVisibility(View.VISIBLE);
                setExpanded(false);
            }
        });
    }

    private void setExpanded(boolean expand) {
        expanded = expand;
        contentTv.setMaxLines(expand ? Integer.MAX_VALUE : collapsedLines);
        toggleTv.setText(expand ? R.string.common_lib_extend_collapse : R.string.common_lib_extend_expand);
    }
}
