/*
 * Defines the common drawing contract for the editor's vector icons and holds one instance of each
 * in a static table indexed 0 to 107. Subclasses implement draw and may override drawOutline. They
 * read the static colorFilter, outline width, outline colour and outlineMode flag at draw time, so
 * these act as global settings shared by every icon. The static initializer first builds the table
 * with all 108 instances. It then sets the global defaults and fills every slot again with fresh
 * instances inside a try block.
 */
package com.talrito.editor.icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.Log;

/**
 * Subclasses come from this package and from com.talrito.editor.icons2, and they share the one
 * static array of instances.
 */
public abstract class VectorIcon {
    
    /**
     * The field is public and not final, so any code can replace the array or its slots. The
     * initializer below fixes the positions, for example TwoPathIcon at 23 and SinglePathIcon at
     * 103.
     */
    public static VectorIcon[] icons;

    /**
     * When non-null, the resetPaints methods of the subclasses here attach it to both paints, so
     * it tints fills and outline strokes alike.
     */
    protected static ColorFilter colorFilter;
    /**
     * Stroke width, in canvas units, used by the outline branch of the subclass draw methods; it
     * defaults to 9.
     */
    public static float outlineWidth;
    /**
     * Colour given to the stroke paint in outline mode; it defaults to white.
     */
    public static int outlineColor;
    /**
     * Switches subclass draw methods from filling to stroking. TwoPathIcon.drawOutline sets it for
     * one call and clears it afterwards.
     */
    public static boolean outlineMode;
    /**
     * Unlike the static fields, this is per instance. CLEAR makes any drawing done with it erase
     * the destination pixels, which is how the isMask branch cuts a shape out instead of painting
     * it.
     */
    public Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    
    static {
        // Building this array creates every subclass, which loads those classes and runs their own
        // static initializers, such as the shared paints of SinglePathIcon and TwoPathIcon. An
        // exception here falls outside the try block below, so it would fail the initialization of
        // VectorIcon as a whole.
        icons = new VectorIcon[]{
                new ShapeIcon0(),
                new ShapeIcon1(),
                new ShapeIcon2(),
                new ShapeIcon3(),
                new ShapeIcon4(),
                new ShapeIcon5(),
                new ShapeIcon6(),
                new ShapeIcon7(),
                new ShapeIcon8(),
                new ShapeIcon9(),
                new ShapeIcon10(),
                new ShapeIcon11(),
                new ShapeIcon12(),
                new ShapeIcon13(),
                new ShapeIcon14(),
                new ShapeIcon15(),
                new ShapeIcon16(),
                new ShapeIcon17(),
                new ShapeIcon18(),
                new ShapeIcon19(),
                new ShapeIcon20(),
                new ShapeIcon21(),
                new ShapeIcon22(),
                new TwoPathIcon(),
                new ShapeIcon24(),
                new ShapeIcon25(),
                new ShapeIcon26(),
                new ShapeIcon27(),
                new ShapeIcon28(),
                new ShapeIcon29(),
                new ShapeIcon30(),
                new ShapeIcon31(),
                new ShapeIcon32(),
                new ShapeIcon33(),
                new ShapeIcon34(),
                new ShapeIcon35(),
                new ShapeIcon36(),
                new ShapeIcon37(),
                new ShapeIcon38(),
                new ShapeIcon39(),
                new ShapeIcon40(),
                new ShapeIcon41(),
                new ShapeIcon42(),
                new ShapeIcon43(),
                new com.talrito.editor.icons2.LeafClusterIcon(),
                new com.talrito.editor.icons2.ShapeIcon45(),
                new com.talrito.editor.icons2.ShapeIcon46(),
                new com.talrito.editor.icons2.CloudIconDrawable(),
                new com.talrito.editor.icons2.ShapeIcon48(),
                new com.talrito.editor.icons2.ShapeIcon49(),
                new com.talrito.editor.icons2.ShapeIcon50(),
                new com.talrito.editor.icons2.ShapeIcon51(),
                new com.talrito.editor.icons2.ShapeIcon52(),
                new com.talrito.editor.icons2.ShapeIcon53(),
                new com.talrito.editor.icons2.ShapeIcon54(),
                new com.talrito.editor.icons2.ShapeIcon55(),
                new com.talrito.editor.icons2.ShapeIcon56(),
                new com.talrito.editor.icons2.ScaledPathIcon(),
                new com.talrito.editor.icons2.ScaledPathIconLarge(),
                new com.talrito.editor.icons2.ShapeIcon59(),
                new com.talrito.editor.icons2.ShapeIcon60(),
                new com.talrito.editor.icons2.IconDrawer(),
                new com.talrito.editor.icons2.ShapeIcon62(),
                new com.talrito.editor.icons2.ShapeIcon63(),
                new com.talrito.editor.icons2.BadgeIcon(),
                new com.talrito.editor.icons2.CrossIcon(),
                new com.talrito.editor.icons2.StarIcon(),
                new com.talrito.editor.icons2.PathIcon(),
                new com.talrito.editor.icons2.EditorIcon(),
                new com.talrito.editor.icons2.ShapeIconDrawable(),
                new ShapeIcon70(),
                new ShapeIcon71(),
                new ShapeIcon72(),
                new ShapeIcon73(),
                new ShapeIcon74(),
                new ShapeIcon75(),
                new ShapeIcon76(),
                new ShapeIcon77(),
                new ShapeIcon78(),
                new ShapeIcon79(),
                new ShapeIcon80(),
                new ShapeIcon81(),
                new ShapeIcon82(),
                new ShapeIcon83(),
                new ShapeIcon84(),
                new ShapeIcon85(),
                new ShapeIcon86(),
                new ShapeIcon87(),
                new ShapeIcon88(),
                new ShapeIcon89(),
                new ShapeIcon90(),
                new ShapeIcon91(),
                new ShapeIcon92(),
                new ShapeIcon93(),
                new ShapeIcon94(),
                new ShapeIcon95(),
                new ShapeIcon96(),
                new ShapeIcon97(),
                new ShapeIcon98(),
                new ShapeIcon99(),
                new ShapeIcon100(),
                new ShapeIcon101(),
                new ShapeIcon102(),
                new SinglePathIcon(),
                new ShapeIcon104(),
                new ShapeIcon105(),
                new ShapeIcon106(),
                new ShapeIcon107()
        };
        // Only this second pass is guarded. If a constructor throws, the message is logged, and
        // the slots from that index on keep their first-pass instances.
        try {
            // The defaults are assigned after the first pass. Until this point the fields hold the
            // Java defaults: null, 0, 0 and false.
            colorFilter = null;
            outlineWidth = 9f;
            outlineColor = Color.WHITE;
            outlineMode = false;
            // the slots are filled once more with fresh instances
            icons[0] = new ShapeIcon0();
            icons[1] = new ShapeIcon1();
            icons[2] = new ShapeIcon2();
            icons[3] = new ShapeIcon3();
            icons[4] = new ShapeIcon4();
            icons[5] = new ShapeIcon5();
            icons[6] = new ShapeIcon6();
            icons[7] = new ShapeIcon7();
            icons[8] = new ShapeIcon8();
            icons[9] = new ShapeIcon9();
            icons[10] = new ShapeIcon10();
            icons[11] = new ShapeIcon11();
            icons[12] = new ShapeIcon12();
            icons[13] = new ShapeIcon13();
            icons[14] = new ShapeIcon14();
            icons[15] = new ShapeIcon15();
            icons[16] = new ShapeIcon16();
            icons[17] = new ShapeIcon17();
            icons[18] = new ShapeIcon18();
            icons[19] = new ShapeIcon19();
            icons[20] = new ShapeIcon20();
            icons[21] = new ShapeIcon21();
            icons[22] = new ShapeIcon22();
            // Index 23 holds TwoPathIcon, whose drawOutline override routes draw through the
            // outline branch.
            icons[23] = new TwoPathIcon();
            icons[24] = new ShapeIcon24();
            icons[25] = new ShapeIcon25();
            icons[26] = new ShapeIcon26();
            icons[27] = new ShapeIcon27();
            icons[28] = new ShapeIcon28();
            icons[29] = new ShapeIcon29();
            icons[30] = new ShapeIcon30();
            icons[31] = new ShapeIcon31();
            icons[32] = new ShapeIcon32();
            icons[33] = new ShapeIcon33();
            icons[34] = new ShapeIcon34();
            icons[35] = new ShapeIcon35();
            icons[36] = new ShapeIcon36();
            icons[37] = new ShapeIcon37();
            icons[38] = new ShapeIcon38();
            icons[39] = new ShapeIcon39();
            icons[40] = new ShapeIcon40();
            icons[41] = new ShapeIcon41();
            icons[42] = new ShapeIcon42();
            icons[43] = new ShapeIcon43();
            // Indices 44 to 69 come from the com.talrito.editor.icons2 package; index 70 returns
            // to this package.
            icons[44] = new com.talrito.editor.icons2.LeafClusterIcon();
            icons[45] = new com.talrito.editor.icons2.ShapeIcon45();
            icons[46] = new com.talrito.editor.icons2.ShapeIcon46();
            icons[47] = new com.talrito.editor.icons2.CloudIconDrawable();
            icons[48] = new com.talrito.editor.icons2.ShapeIcon48();
            icons[49] = new com.talrito.editor.icons2.ShapeIcon49();
            icons[50] = new com.talrito.editor.icons2.ShapeIcon50();
            icons[51] = new com.talrito.editor.icons2.ShapeIcon51();
            icons[52] = new com.talrito.editor.icons2.ShapeIcon52();
            icons[53] = new com.talrito.editor.icons2.ShapeIcon53();
            icons[54] = new com.talrito.editor.icons2.ShapeIcon54();
            icons[55] = new com.talrito.editor.icons2.ShapeIcon55();
            icons[56] = new com.talrito.editor.icons2.ShapeIcon56();
            icons[57] = new com.talrito.editor.icons2.ScaledPathIcon();
            icons[58] = new com.talrito.editor.icons2.ScaledPathIconLarge();
            icons[59] = new com.talrito.editor.icons2.ShapeIcon59();
            icons[60] = new com.talrito.editor.icons2.ShapeIcon60();
            icons[61] = new com.talrito.editor.icons2.IconDrawer();
            icons[62] = new com.talrito.editor.icons2.ShapeIcon62();
            icons[63] = new com.talrito.editor.icons2.ShapeIcon63();
            icons[64] = new com.talrito.editor.icons2.BadgeIcon();
            icons[65] = new com.talrito.editor.icons2.CrossIcon();
            icons[66] = new com.talrito.editor.icons2.StarIcon();
            icons[67] = new com.talrito.editor.icons2.PathIcon();
            icons[68] = new com.talrito.editor.icons2.EditorIcon();
            icons[69] = new com.talrito.editor.icons2.ShapeIconDrawable();
            icons[70] = new ShapeIcon70();
            icons[71] = new ShapeIcon71();
            icons[72] = new ShapeIcon72();
            icons[73] = new ShapeIcon73();
            icons[74] = new ShapeIcon74();
            icons[75] = new ShapeIcon75();
            icons[76] = new ShapeIcon76();
            icons[77] = new ShapeIcon77();
            icons[78] = new ShapeIcon78();
            icons[79] = new ShapeIcon79();
            icons[80] = new ShapeIcon80();
            icons[81] = new ShapeIcon81();
            icons[82] = new ShapeIcon82();
            icons[83] = new ShapeIcon83();
            icons[84] = new ShapeIcon84();
            icons[85] = new ShapeIcon85();
            icons[86] = new ShapeIcon86();
            icons[87] = new ShapeIcon87();
            icons[88] = new ShapeIcon88();
            icons[89] = new ShapeIcon89();
            icons[90] = new ShapeIcon90();
            icons[91] = new ShapeIcon91();
            icons[92] = new ShapeIcon92();
            icons[93] = new ShapeIcon93();
            icons[94] = new ShapeIcon94();
            icons[95] = new ShapeIcon95();
            icons[96] = new ShapeIcon96();
            icons[97] = new ShapeIcon97();
            icons[98] = new ShapeIcon98();
            icons[99] = new ShapeIcon99();
            icons[100] = new ShapeIcon100();
            icons[101] = new ShapeIcon101();
            icons[102] = new ShapeIcon102();
            // Index 103 holds SinglePathIcon, which keeps the base drawOutline that does nothing.
            icons[103] = new SinglePathIcon();
            icons[104] = new ShapeIcon104();
            icons[105] = new ShapeIcon105();
            icons[106] = new ShapeIcon106();
            // 107 is the last index and matches the 108 entries of the array literal. A higher
            // index here would throw ArrayIndexOutOfBoundsException, which the catch would log.
            icons[107] = new ShapeIcon107();
            }catch (Exception e){

                // Logs at debug level under the tag Exception and does not rethrow, so class
                // initialization completes even when a constructor in the second pass fails.
                Log.d("Exception", e.getMessage());
            }
    }
    

    /**
     * The subclasses here fit their artboard into a width by height area, centre it, and shift it
     * by pw and ph on the canvas. When isMask is true they draw with the clearing xfermode.
     */
    public abstract void draw(Canvas canvas, float width, float height, float pw, float ph, boolean isMask);

    /**
     * Empty by default, so calling it on an icon that does not override it draws nothing.
     */
    public void drawOutline(Canvas canvas, float width, float height, float pw, float ph, boolean isMask) {}
}
