/*
 * Builds two TextViews in code: the content, capped at COLLAPSED_LINES with an end ellipsis, and
 * below it a toggle aligned to the end. A click on the toggle flips the expanded flag and swaps
 * both the line cap and the label. updateToggle decides whether the toggle shows at all by
 * measuring the full stored text at the content's width. It is posted after setText and after any
 * width change, because the width is known only after layout.
 */
package com.ralvemex.xiximovie.ui.widgets;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvemex.xiximovie.R;

/**
 * Long text shown collapsed to a few lines, with a 展开/收起 toggle under it when the text is
 * longer than that.
 */
public class ExpandTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;

    private final TextView contentText;
    private final TextView toggleText;
    /**
     * The full text is kept apart from the view, since the view may show it cut short. setText
     * turns null into empty text, so this is never null.
     */
    private String text = "";
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        contentText = new TextView(context);
        contentText.setTextSize(14);
        contentText.setTextColor(ContextCompat.getColor(context, R.color.text_primary));
        // 4 dp of extra space between lines; updateToggle reads this back, so its line count
        // matches the shown text.
        contentText.setLineSpacing(4 * density, 1.0F);
        contentText.setMaxLines(COLLAPSED_LINES);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        toggleText = new TextView(context);
        toggleText.setTextSize(13);
        toggleText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        toggleText.setText("展开");
        toggleText.setPadding(0, (int) (4 * density), 0, (int) (4 * density));
        toggleText.setVisibility(GONE);
        LayoutParams toggleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        toggleParams.gravity = Gravity.END;
        addView(toggleText, toggleParams);

        toggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // Integer.MAX_VALUE lifts the cap while expanded.
                contentText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                toggleText.setText(expanded ? "收起" : "展开");
            }
        });
    }

    /**
     * Shows the text collapsed; the toggle appears once the width is known and the text needs more
     * lines than the collapsed view has.
     */
    public void setText(String text) {
        this.text = text == null ? "" : text;
        // New text always starts collapsed, whatever the previous state was.
        expanded = false;
        contentText.setMaxLines(COLLAPSED_LINES);
        contentText.setText(this.text);
        toggleText.setText("展开");
        // Posted so the check runs after the pending layout has given the content its width.
        post(new Runnable() {
            @Override
            public void run() {
                updateToggle();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Line breaks depend only on the width, so only a width change needs a new count.
        if (w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    updateToggle();
                }
            });
        }
    }

    private void updateToggle() {
        int width = contentText.getWidth() - contentText.getPaddingLeft() - contentText.getPaddingRight();
        // The width is 0 before the first layout. The change from 0 then triggers onSizeChanged,
        // which posts this check again.
        if (width <= 0) {
            return;
        }
        // Lays the whole text out at the current width to count its lines.
        StaticLayout layout = new StaticLayout(text, contentText.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, contentText.getLineSpacingMultiplier(),
                contentText.getLineSpacingExtra(), false);
        // The count covers the whole text, not the shown lines, so the toggle stays visible while
        // expanded. Example: text that breaks into 5 lines shows the toggle, and text of exactly 3
        // lines hides it.
        toggleText.setVisibility(layout.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE);
    }
}
