/*
 * Draws strings of digits, spaces and a configurable set of extra characters from one image strip
 * whose glyphs sit in equal-width cells. The constructor works out the cell size, glyph width,
 * height and space width from BaseData, and maps each extra character to a cell after the ten
 * digits. draw aligns the whole string using computeWidth, then walks it one character at a time,
 * each helper returning how far to advance. drawOneChar cuts the glyph's cell out of the strip
 * through GAImg.drawFromSrc, reading the gap and alignment that draw stored in fields.
 */
package com.peltaria.galib.graphic;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.HashMap;

public class GANumberDraw
{
    /**
     * Kept by reference, so destroy also clears the image and width list of the caller's object.
     */
    public static class BaseData
    {
        public GAImg imgNumber = null; // 0~9의 숫자가 있는 이미지
        public int width = -1; // 그림에 따른 이미지 너비
        public int height = -1; // 그림에 따른 이미지 높이
        public int allCount = 10; // 이미지에 있는 그림의 갯수
        public int spaceWidth = -1; // 공백(space)의 너비
        public int beforeGap = 0; // 이미지 숫자에 대한 앞의 여백
        public int afterGap = 0; // 이미지 숫자에 대한 뒤의 여백(imgNumber가 여러개의 숫자 이미지에 대한 여백)

        public String strExt = null; // 외부에 정의된 문자열
        public ArrayList<Short> widths = null; // 그림별 너비 정보
    }

    private BaseData baseData;

    private int width;
    private int height;

    private int imgWidth;
    private int imgHeight;

    private int spaceWidth;

    /**
     * Set to null in init when strExt is null, so each lookup checks for null first.
     */
    private HashMap<Character, Integer> extIndexs = new HashMap<Character, Integer>();

    private int align;
    private int walign;
    private int halign;
    private int gap;

    public int getHeight()
    {
        return height;
    }

    public GANumberDraw(BaseData baseData)
    {
        init(baseData);
    }

    /**
     * A null argument becomes a default BaseData with no image, which leaves all sizes at zero.
     */
    private void init(BaseData baseData)
    {
        if (baseData == null) {
            this.baseData = new BaseData();
        } else {
            this.baseData = baseData;
        }
        baseData = this.baseData;

        if (baseData.imgNumber != null) {
            // 한개의 숫자에 대한 넓이(총넓이/숫자 이미지 갯수)
            imgWidth = baseData.imgNumber.getBmp().getWidth() / this.baseData.allCount;
            imgHeight = baseData.imgNumber.getBmp().getHeight();

            // Example: a 240-pixel strip with allCount 12 gives 20-pixel cells. With beforeGap 1,
            // afterGap 2 and no set width, glyphs are 17 wide, and a negative spaceWidth makes
            // spaces 17 too.
            if (baseData.width < 0) {
                width = imgWidth - (baseData.afterGap + baseData.beforeGap);
            } else {
                width = baseData.width;
            }

            if (baseData.height < 0) {
                height = imgHeight;
            } else {
                height = baseData.height;
            }

            if (baseData.spaceWidth < 0) {
                spaceWidth = width;
            } else {
                spaceWidth = baseData.spaceWidth;
            }
        }

        // extra characters are mapped to the glyphs following the ten digits
        if (baseData.strExt != null) {
            // Numbered in string order, so with strExt ":," the colon uses cell 10 and the comma
            // cell 11; a repeated character keeps its last position.
            extIndexs.clear();
            int size = baseData.strExt.length();
            for (int i = 0; i < size; i++) {
                extIndexs.put(baseData.strExt.charAt(i), i + 10);
            }
        } else {
            extIndexs = null;
        }
    }

    /**
     * Releases the glyph image through the shared image manager; nothing can be drawn afterwards.
     */
    public void destroy()
    {
        if (baseData != null) {
            if (baseData.imgNumber != null) {
                baseData.imgNumber.destroy();
                baseData.imgNumber = null;
            }
            if (baseData.widths != null) {
                baseData.widths.clear();
                baseData.widths = null;
            }
            baseData.strExt = null;
            baseData = null;
        }
    }

    /**
     * Per-glyph widths and spaceWidth apply only when a widths list is given. Otherwise, and for
     * characters not found, the uniform width is returned.
     */
    private int getWidth(char ch)
    {
        if (baseData.widths != null) {
            if (ch == ' ') {
                return spaceWidth;
            } else {
                int idx;
                idx = ch - '0';
                if (idx >= 0 && idx < 10) {
                    return baseData.widths.get(idx);
                } else {
                    Integer index;
                    index = extIndexs != null ? extIndexs.get(ch) : null;
                    if (index != null) {
                        return baseData.widths.get(index);
                    }
                }
            }
        }
        return width;
    }

    /**
     * Adds gap only between neighbours: "12" with 17-pixel glyphs and gap 2 gives 17 + 17 + 2 =
     * 36. A null or empty string gives 0.
     */
    public int computeWidth(String str, int gap)
    {
        int result = 0;

        if (str != null) {
            int size = str.length();

            if (size > 0) {
                int width = 0;
                for (int i = 0; i < size; i++) {
                    width += getWidth(str.charAt(i));
                }
                result = width + (size - 1) * gap;
            }
        }
        return result;
    }

    public void draw(Canvas canvas, String str, int destx, int desty)
    {
        draw(canvas, str, destx, desty, 0, 0);
    }

    /**
     * str must not be null; align uses the same bit codes as GAImg.
     */
    public void draw(Canvas canvas, String str, int destx, int desty, int align, int gap)
    {
        int size;
        int dx, dy;

        // Kept in fields because drawSpace and drawOneChar add gap, and drawOneChar passes align
        // on to the glyph image.
        this.gap = gap;
        this.align = align;
        walign = align & 3;
        halign = align & 0xc;

        dx = destx;
        dy = desty;

        // Centering subtracts half the total: with a width of 36, a string anchored at x 100
        // starts at 82.
        if (walign != 0) {
            int allWidth = computeWidth(str, gap);
            switch (walign) {
                case 2:
                    dx -= allWidth;
                    break;
                case 1:
                    dx -= (allWidth / 2);
                    break;
            }
        }
        // Uses the single line height set in init.
        if (halign != 0) {
            switch (halign) {
                case 8:
                    dy -= height;
                    break;
                case 4:
                    dy -= (height / 2);
                    break;
            }
        }

        size = str.length();
        // Each step advances by the drawn width plus gap, also after the last character, whereas
        // computeWidth counts one gap fewer.
        for (int i = 0; i < size; i++) {
            char ch;
            ch = str.charAt(i);
            if (ch == ' ') {
                dx += drawSpace(canvas, dx, dy);
            } else {
                int idx;
                idx = ch - '0';
                if (idx >= 0 && idx < 10) {
                    dx += drawNumber(canvas, dx, dy, idx);
                } else {
                    dx += drawExt(canvas, dx, dy, ch);
                }
            }
        }
    }

    private int drawNumber(Canvas canvas, int dx, int dy, int n)
    {
        if (n >= 0 && n < 10) {
            return drawOneChar(canvas, dx, dy, n);
        }
        return drawSpace(canvas, dx, dy);
    }

    /**
     * A character that is not a digit, a space or listed in strExt takes up space but draws
     * nothing.
     */
    private int drawExt(Canvas canvas, int dx, int dy, char ch)
    {
        if (extIndexs != null) {
            Integer idx;

            idx = extIndexs.get(ch);
            if (idx != null) {
                return drawOneChar(canvas, dx, dy, idx);
            }
        }
        return drawSpace(canvas, dx, dy);
    }

    private int drawSpace(Canvas canvas, int dx, int dy)
    {
        return spaceWidth + gap;
    }

    /**
     * The returned advance is w plus gap and does not include the glyph image's scale.
     */
    private int drawOneChar(Canvas canvas, int dx, int dy, int idx)
    {
        int w = width;

        ArrayList<Short> widths = baseData.widths;
        // An index past the end of the widths list falls back to the uniform width.
        if (widths != null && idx < widths.size()) {
            w = widths.get(idx);
        }

        GAImg img = baseData.imgNumber;
        if (img != null) {
            int srcDestX;
            // The source x is the cell start shifted right by beforeGap; for example, cell 20,
            // index 3 and beforeGap 1 give 61.
            srcDestX = imgWidth * idx + baseData.beforeGap;
            // Overwrites the glyph image's alignment, which stays set after the call.
            img.setAlign(align);
            img.drawFromSrc(canvas, dx, dy, srcDestX, 0, w, imgHeight);
        }
        return w + gap;
    }
}
