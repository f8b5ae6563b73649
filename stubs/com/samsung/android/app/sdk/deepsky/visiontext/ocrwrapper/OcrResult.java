// Stand-in for the deepsky vision-text SDK class com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper.OcrResult:
// the text recognised in an image. Shape from its builder (OcrResultConverter) and its readers
// (VisionTextDrawHelperImpl, OcrEntityExtractor, which also calls setLabel, so it is a Java class): blocks of lines
// of words of characters, each with its bounding rect and corner polygon in image coordinates, plus the entities
// found in the text and the classifier's language tags.
package com.samsung.android.app.sdk.deepsky.visiontext.ocrwrapper;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OcrResult {
    private final List<BlockInfo> blockInfoList;
    private final List<EntityInfo> entityInfoList;
    private final String languageTags;

    public OcrResult(List<BlockInfo> blockInfoList) {
        this(blockInfoList, Collections.<EntityInfo>emptyList(), null);
    }

    public OcrResult(List<BlockInfo> blockInfoList, List<EntityInfo> entityInfoList, String languageTags) {
        this.blockInfoList = blockInfoList;
        this.entityInfoList = entityInfoList;
        this.languageTags = languageTags;
    }

    public List<BlockInfo> getBlockInfoList() {
        return blockInfoList;
    }

    public List<EntityInfo> getEntityInfoList() {
        return entityInfoList;
    }

    public String getLanguageTags() {
        return languageTags;
    }

    /** All lines of all blocks, in reading order. */
    public List<LineInfo> getLineInfoList() {
        List<LineInfo> lines = new ArrayList<>();
        for (BlockInfo block : blockInfoList) {
            lines.addAll(block.getLineInfo());
        }
        return lines;
    }

    /** All words of all lines, in reading order. */
    public List<WordInfo> getWordInfoList() {
        List<WordInfo> words = new ArrayList<>();
        for (LineInfo line : getLineInfoList()) {
            words.addAll(line.getWordInfo());
        }
        return words;
    }

    /** What every level of the text tree has: where it is. */
    public static class Shape {
        private final Rect rect;
        private final Point[] poly;

        Shape(Rect rect, Point[] poly) {
            this.rect = rect;
            this.poly = poly;
        }

        public Rect getRect() {
            return rect;
        }

        public Point[] getPoly() {
            return poly;
        }
    }

    public static class BlockInfo extends Shape {
        private final List<LineInfo> lineInfo;

        public BlockInfo(List<LineInfo> lineInfo, Rect rect, Point[] poly) {
            super(rect, poly);
            this.lineInfo = lineInfo;
        }

        public List<LineInfo> getLineInfo() {
            return lineInfo;
        }

        /** The block's text: its lines, one per row. */
        public String getString() {
            StringBuilder text = new StringBuilder();
            for (LineInfo line : lineInfo) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line.getString());
            }
            return text.toString();
        }
    }

    public static class LineInfo extends Shape {
        private final List<WordInfo> wordInfo;

        public LineInfo(List<WordInfo> wordInfo, Rect rect, Point[] poly) {
            super(rect, poly);
            this.wordInfo = wordInfo;
        }

        public List<WordInfo> getWordInfo() {
            return wordInfo;
        }

        /** The line's text: its words separated by spaces. */
        public String getString() {
            StringBuilder text = new StringBuilder();
            for (WordInfo word : wordInfo) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(word.getString());
            }
            return text.toString();
        }
    }

    public static class WordInfo extends Shape {
        private final List<CharInfo> charInfo;
        /** Index of the entity (in getEntityInfoList()) this word belongs to; -1 for none. */
        private int label = -1;

        public WordInfo(List<CharInfo> charInfo, Rect rect, Point[] poly) {
            super(rect, poly);
            this.charInfo = charInfo;
        }

        public List<CharInfo> getCharInfo() {
            return charInfo;
        }

        public int getLabel() {
            return label;
        }

        public void setLabel(int label) {
            this.label = label;
        }

        /** The word's text: its characters in order. */
        public String getString() {
            StringBuilder text = new StringBuilder();
            for (CharInfo c : charInfo) {
                if (c.getString() != null) {
                    text.append(c.getString());
                }
            }
            return text.toString();
        }
    }

    public static class CharInfo extends Shape {
        private final String string;

        public CharInfo(String string, Rect rect, Point[] poly) {
            super(rect, poly);
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }

    /** An entity found in the text: its text, type id, where it is, its underlines, label (index) and score. */
    public static class EntityInfo extends Shape {
        private final String text;
        private final String type;
        private final UnderlineInfo[] underlines;
        private final int label;
        private final float score;

        public EntityInfo(String text, String type, Rect rect, Point[] poly, UnderlineInfo[] underlines, int label, float score) {
            super(rect, poly);
            this.text = text;
            this.type = type;
            this.underlines = underlines;
            this.label = label;
            this.score = score;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public UnderlineInfo[] getUnderlines() {
            return underlines;
        }

        public int getLabel() {
            return label;
        }

        public float getScore() {
            return score;
        }
    }

    /** One underline of an entity: the segment from start to stop, in image coordinates. */
    public static class UnderlineInfo {
        private final PointF start;
        private final PointF stop;

        public UnderlineInfo(PointF start, PointF stop) {
            this.start = start;
            this.stop = stop;
        }

        public PointF getStart() {
            return start;
        }

        public PointF getStop() {
            return stop;
        }
    }
}
