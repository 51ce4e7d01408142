/*
 * Decodes run-length codes, read four bits at a time from a bit source, into ARGB pixels, filling
 * every second row of a frame from a four-entry palette. Each code yields a 2-bit palette index
 * and a run length. Runs fill each row from left to right, and the source is byte-aligned before
 * each new row.
 */
package galvoro;

import app.util.TagReasonOption7;

import android.graphics.Rect;

import java.util.Arrays;

public final class PaletteRowDecoder
{
    /**
     * Indexed by the low two bits of each code, so the index stays within 0..3. Entries start at 0
     * until they are set.
     */
    public final int[] palette = new int[ 4 ];
    public Rect frame;
    public int[] pixels;
    public int frameWidth, frameHeight;
    public boolean swapEven;
    public boolean halveRows;

    public int currentRun = -1;
    public int pendingColor = -1;

    public static int paletteLookup( int key, int[] colors )
    {
        return ( key >= 0 && key < colors.length ) ? colors[ key ] : colors[ 0 ];
    }

    public static int withAlpha( int argb, int alpha )
    {
        int rgb = argb & 0x00FFFFFF;
        // Multiplying by 0x11 spreads a 4-bit alpha over 8 bits: 0xF becomes 0xFF and 0x8 becomes
        // 0x88. Inputs are expected in 0..15.
        int expanded = alpha * 0x11;
        return rgb | ( expanded << 24 );
    }

    public final void decodeRows( TagReasonOption7 bits, boolean yFlip, Rect frame, int[] pixels )
    {
        int w = frame.width();
        int h = frame.height();
        // Starts on row 0 when yFlip is set and on row 1 otherwise. The pixels array must hold at
        // least width times height entries.
        int y = yFlip ? 0 : 1;
        int row = w * y;

        while( true )
        {
            int x = 0;

            while( true )
            {
                // Variable-length opcode (2-bit color + run length)
                int prefix = 1, value = 0;
                int color, runLen;
                while( true )
                {
                    // Each nibble read multiplies prefix by 4, and a code ends once value reaches
                    // prefix: nibbles 2 and 7 give 0x27, which is color 3 with run 9. Four zero
                    // nibbles push prefix past 64 with value 0, which means a run to the end of
                    // the row.
                    if( value >= prefix || prefix > 64 )
                    {
                        color = value & 3;
                        runLen = ( value >= 4 ) ? ( value >> 2 ) : w;
                        break;
                    }
                    // Out of data: no color and an empty run
                    if( bits.bitsLeft() < 4 )
                    {
                        color = -1;
                        runLen = 0;
                        break;
                    }
                    value = ( value << 4 ) | bits.readBits( 4 );
                    prefix <<= 2;
                }

                if( color < 0 )
                {
                    return;
                }

                // Fill run
                runLen = Math.min( runLen, w - x );
                if( runLen > 0 )
                {
                    int end = row + runLen;
                    Arrays.fill( pixels, row, end, palette[ color ] );
                    x += runLen;
                    row = end;
                }

                if( x >= w )
                {
                    // Interlaced: every second line
                    y += 2;
                    if( y >= h )
                    {
                        return;
                    }
                    row = w * y;
                    // Row byte alignment
                    bits.byteAlign();
                    break;
                }
            }
        }
    }
}
