// Replacement of the SpanBuilder (zrq) library, written for this app from its callers.
package com.zrq.spanbuilder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Builds styled text piece by piece: text(...) appends a piece, and the style calls after it
 * (size) apply to that piece.
 */
public class Spans {

    private Spans() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int pieceStart;

        /** Appends a piece; the following style calls apply to it. */
        public Builder text(CharSequence piece) {
            pieceStart = text.length();
            text.append(piece == null ? "" : piece);
            return this;
        }

        /** Text size of the last piece, in dp. */
        public Builder size(int size) {
            text.setSpan(new AbsoluteSizeSpan(size, true), pieceStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder build() {
            return text;
        }
    }
}
