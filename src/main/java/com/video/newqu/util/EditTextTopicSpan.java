/*
 * Finds #topic# runs in text with one shared pattern and wraps each one in a span: a plain color
 * span for display, or a clickable colored span that reports the topic.
 */
package com.video.newqu.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.video.newqu.listener.TopicClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 给文字中的话题（#话题#）上色
 */
public class EditTextTopicSpan {

    private static final String TAG = EditTextTopicSpan.class.getSimpleName();
    /** 话题：两个 # 之间的文字，第 1 组为话题名 */
    static final Pattern TOPIC_PATTERN = Pattern.compile("#([^#]+)#");

    /**
     * 话题用 color 显示，其余文字不变
     */
    public static SpannableString getTopicStyleContent(String content, int color) {
        SpannableString spannableString = new SpannableString(content);
        Matcher matcher = TOPIC_PATTERN.matcher(content);
        while (matcher.find()) {
            // Spans cover the # marks too; in "hi #cat# and #dog#" they cover 3 to 8 and 13 to 18.
            spannableString.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 话题用 color 显示且可点，点击把话题（带 #）交给 listener；TextView 需设 LinkMovementMethod
     */
    public static SpannableString getTopicClickContent(String content, final int color, final TopicClickListener listener) {
        SpannableString spannableString = new SpannableString(content);
        Matcher matcher = TOPIC_PATTERN.matcher(content);
        while (matcher.find()) {
            // Captured as a final local for each match, so each span's click reports its own
            // topic.
            final String topic = matcher.group();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onTopicClick(topic);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overrides the default link style, using the given color instead of the
                    // theme's link color and drawing no underline.
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
