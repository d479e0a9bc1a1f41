/*
 * Collects unrelated static helpers: stream reading and closing, float rounding, 4x4 matrix
 * inversion, media-browse bundle comparison, packing two ints or floats into one long, accessors
 * for groups of five ints inside a flat int array, a binary search over keyed lists, rect
 * rounding, walks over a node tree, list joining, cursor column lookup and a combined permission
 * and app-op check. The methods share no state and work only on their arguments and the platform.
 * The int-array getters and setters assume the same five-slot layout and bit positions, so they
 * must change together. The instance methods from ViewAnimationCallback do nothing.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DpSizeUtils implements ViewAnimationCallback {
    public static String LABEL_A = "";
    public static String LABEL_B = "";
    public static String LABEL_C = "";
    public static String LABEL_D = "";
    public static String LABEL_E = "";
    public static String LABEL_F = "";
    public static String LABEL_G = "";
    public static String LABEL_H = "";
    public static String LABEL_I = "";
    public static String LABEL_J = "";
    public static String LABEL_K = "";
    public static String LABEL_L = "";
    public static String LABEL_M = "";

    /**
     * Reads in 4096-byte chunks until read returns -1 and returns everything collected; the stream
     * is not closed here, and a read that returns 0 simply loops again.
     */
    public static byte[] readAllBytes(InputStream is) throws IOException {
        byte[] data = new byte[4096];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        while (true) {
            int nRead = is.read(data, 0, data.length);
            if (nRead < 0) {
                return buffer.toByteArray();
            }
            buffer.write(data, 0, nRead);
        }
    }

    /**
     * Loops until len bytes are stored from b[off] on, or the stream ends; the count returned is
     * below len only at end of stream. Example: len 10 with 6 bytes left returns 6.
     */
    public static int readFully(InputStream in, byte[] b, int off, int len) throws IOException {
        int n = 0;
        while (n < len) {
            int count = in.read(b, off + n, len - n);
            if (count < 0) {
                return n;
            }
            n += count;
        }
        return n;
    }

    public static String formatRounded(float value) {
        // decimals is always 1, so the factor is 10 and a positive value is rounded half up to one
        // decimal by truncating and adding one when the dropped part is at least 0.5. Example:
        // 2.46 gives 24.6, whole 24, frac 0.6, so 25, then 2.5 and "2.5".
        int decimals = Math.max(1, 0);
        float factor = (float) Math.pow(10.0f, decimals);
        float scaled = value * factor;
        int whole = (int) scaled;
        float frac = scaled - whole;
        if (frac >= 0.5f) {
            whole++;
        }
        float result = whole / factor;
        if (decimals > 0) {
            return String.valueOf(result);
        }
        int intVal = (int) result;
        return String.valueOf(intVal);
    }

    /**
     * Treats both arrays as 4x4 matrices of 16 floats and writes the inverse of the first into
     * other, built from the twelve 2x2 determinants b00..b11 of the top and bottom row pairs.
     * Returns false and leaves other untouched only when the determinant is exactly zero; a nearly
     * singular matrix still inverts, with very large values. Input and output use the same index
     * pattern, so the result holds for row- or column-major storage.
     */
    public static boolean invertMatrix(float[] $this$invertTo, float[] other) {
        r21.e($this$invertTo, "$this$invertTo");
        r21.e(other, "other");
        float a00 = $this$invertTo[0];
        float a01 = $this$invertTo[1];
        float a02 = $this$invertTo[2];
        float a03 = $this$invertTo[3];
        float a10 = $this$invertTo[4];
        float a11 = $this$invertTo[5];
        float a12 = $this$invertTo[6];
        float a13 = $this$invertTo[7];
        float a20 = $this$invertTo[8];
        float a21 = $this$invertTo[9];
        float a22 = $this$invertTo[10];
        float a23 = $this$invertTo[11];
        float a30 = $this$invertTo[12];
        float a31 = $this$invertTo[13];
        float a32 = $this$invertTo[14];
        float a33 = $this$invertTo[15];
        float b00 = (a00 * a11) - (a01 * a10);
        float b01 = (a00 * a12) - (a02 * a10);
        float b02 = (a00 * a13) - (a03 * a10);
        float b03 = (a01 * a12) - (a02 * a11);
        float b04 = (a01 * a13) - (a03 * a11);
        float b05 = (a02 * a13) - (a03 * a12);
        float b06 = (a20 * a31) - (a21 * a30);
        float b07 = (a20 * a32) - (a22 * a30);
        float b08 = (a20 * a33) - (a23 * a30);
        float b09 = (a21 * a32) - (a22 * a31);
        float b10 = (a21 * a33) - (a23 * a31);
        float b11 = (a22 * a33) - (a23 * a32);
        // Expands the determinant from complementary pairs of 2x2 minors: b00*b11 - b01*b10 +
        // b02*b09 + b03*b08 - b04*b07 + b05*b06. Example: the identity gives b00 = b11 = 1 and
        // every other b zero, so det is 1.
        float det = (b05 * b06) + (((b03 * b08) + ((b02 * b09) + ((b00 * b11) - (b01 * b10)))) - (b04 * b07));
        if (!(det == 0.0f)) {
            // One reciprocal multiplies all sixteen cofactors instead of sixteen divisions.
            float invDet = 1.0f / det;
            other[0] = ((a13 * b09) + ((a11 * b11) - (a12 * b10))) * invDet;
            other[1] = ((a02 * b10) + ((-a01) * b11) - (a03 * b09)) * invDet;
            other[2] = ((a33 * b03) + ((a31 * b05) - (a32 * b04))) * invDet;
            other[3] = ((a22 * b04) + ((-a21) * b05) - (a23 * b03)) * invDet;
            other[4] = ((a12 * b08) + ((-a10) * b11) - (a13 * b07)) * invDet;
            other[5] = ((a03 * b07) + ((b11 * a00) - (a02 * b08))) * invDet;
            other[6] = ((a32 * b02) + ((-a30) * b05) - (a33 * b01)) * invDet;
            other[7] = ((a23 * b01) + ((b05 * a20) - (a22 * b02))) * invDet;
            other[8] = ((a13 * b06) + ((a10 * b10) - (a11 * b08))) * invDet;
            other[9] = ((b08 * a01) + ((-a00) * b10) - (a03 * b06)) * invDet;
            other[10] = ((a33 * b00) + ((a30 * b04) - (a31 * b02))) * invDet;
            other[11] = ((b02 * a21) + ((-a20) * b04) - (a23 * b00)) * invDet;
            other[12] = ((a11 * b07) + ((-a10) * b09) - (a12 * b06)) * invDet;
            other[13] = ((a02 * b06) + ((a00 * b09) - (a01 * b07))) * invDet;
            other[14] = ((a31 * b01) + ((-a30) * b03) - (a32 * b00)) * invDet;
            other[15] = ((a22 * b00) + ((a20 * b03) - (a21 * b01))) * invDet;
            return true;
        }
        return false;
    }

    /**
     * A null argument is ignored; an IOException from close is rethrown wrapped in
     * PermissionException, so close failures reach the caller.
     */
    public static void closeQuietly(Closeable io) throws PermissionException {
        try {
            if (io != null) {
                io.close();
            }
        } catch (IOException e) {
            throw new PermissionException(e);
        }
    }

    /**
     * Same null and IOException handling as the Closeable overload.
     */
    public static void closeQuietly(OutputStream io) throws PermissionException {
        try {
            if (io != null) {
                io.close();
            }
        } catch (IOException e) {
            throw new PermissionException(e);
        }
    }

    /**
     * Throws PermissionException naming the path when the descriptor is null; otherwise does
     * nothing.
     */
    public static void checkDescriptorNotNull(String filePath, ParcelFileDescriptor fileDescriptor) throws PermissionException {
        if (fileDescriptor == null) {
            throw new PermissionException(CommonUtils2.concatTwo("Could not read file descriptor from file at path = ", filePath));
        }
    }

    /**
     * No-op; the class keeps no view.
     */
    @Override
    public void attachView(View view) {
    }

    @Override
    public void detachView() {
    }

    // A missing bundle counts as equal to one without paging extras.
    public static boolean bundlesEqualIgnoringPage(Bundle bundle1, Bundle bundle2) {
        // Also covers both arguments being null.
        if (bundle1 == bundle2) {
            return true;
        }
        if (bundle1 == null) {
            // bundle2 is non-null here because equal references returned above. Example: bundle2
            // holding only PAGE_SIZE 20 gives false; holding neither key gives true.
            return (bundle2.getInt("android.media.browse.extra.PAGE", -1) == -1 && bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1) ? true : false;
        }
        if (bundle2 == null) {
            return (bundle1.getInt("android.media.browse.extra.PAGE", -1) == -1 && bundle1.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1) ? true : false;
        }
        // Only PAGE and PAGE_SIZE are compared, other keys are ignored, and a missing key reads as
        // -1, so a bundle without PAGE equals one with PAGE set to -1.
        return (bundle1.getInt("android.media.browse.extra.PAGE", -1) == bundle2.getInt("android.media.browse.extra.PAGE", -1)) && (bundle1.getInt("android.media.browse.extra.PAGE_SIZE", -1) == bundle2.getInt("android.media.browse.extra.PAGE_SIZE", -1));
    }

    public static final x00 wrap(vm source) {
        return new x00<>(source);
    }

    /**
     * Puts high in bits 63..32 and low in bits 31..0; masking low with 0xFFFFFFFF stops a negative
     * low from sign-extending over the high half. Example: high 1, low -1 gives
     * 0x00000001FFFFFFFF.
     */
    public static final long packIntPair(int high, int low) {
        int marker = y11.b;
        return ((long) high << 32) | (low & 4294967295L);
    }

    /**
     * Packs the raw bit patterns of top (upper half) and bottom (lower half), so both floats can
     * be restored exactly, except that floatToIntBits turns every NaN into one pattern. The mask
     * again keeps a negative bottom from filling the upper bits.
     */
    public static final long packFloatPairA(float top, float bottom) {
        long high = ((long) Float.floatToIntBits(top)) << 32;
        long low = Float.floatToIntBits(bottom) & 4294967295L;
        int marker = kz2.b;
        return high | low;
    }

    /**
     * Same packing as packFloatPairA, first argument in the upper 32 bits.
     */
    public static final long packFloatPairB(float f, float f2) {
        long floatToIntBits = ((long) Float.floatToIntBits(f)) << 32;
        long floatToIntBits2 = Float.floatToIntBits(f2) & 4294967295L;
        int marker = io3.a;
        return floatToIntBits | floatToIntBits2;
    }

    public static final int interleaveBits(int i) {
        int lowBits = 306783378 & i;
        int midBits = 613566756 & i;
        return (i & (-920350135)) | ((midBits >> 1) | lowBits) | ((lowBits << 1) & midBits);
    }

    // Groups take five ints each; the second int holds flags in its top bits and the node count below them.
    public static final boolean hasFlagAt(int i, int[] iArr) {
        // Tests bit 26 of slot 1 (mask 67108864), the lowest bit above the 26-bit count. Example:
        // group 2 reads iArr[11].
        return (iArr[(i * 5) + 1] & 67108864) != 0;
    }

    public static final int getDataOffset(int i, int[] iArr) {
        // Slot 3 of group i holds the offset written by setDataOffset.
        return iArr[(i * 5) + 3];
    }

    /**
     * For 0..7 this returns the number of set bits: 5 (binary 101) gives 2 and 7 gives 3. Any
     * other input, including the negative values an arithmetic shift yields when bit 31 is set,
     * also gives 3.
     */
    public static final int mapStrategy(int i) {
        switch (i) {
            case 0:
                return 0;
            case 1:
            case 2:
            case 4:
                return 1;
            case 3:
            case 5:
            case 6:
                return 2;
            default:
                return 3;
        }
    }

    public static final boolean isUsedAt(int i, int[] iArr) {
        // Bit 28 of slot 1.
        return (iArr[(i * 5) + 1] & 268435456) != 0;
    }

    public static final boolean isSpecialAt(int i, int[] iArr) {
        // Bit 30 of slot 1.
        return (iArr[(i * 5) + 1] & 1073741824) != 0;
    }

    /**
     * Binary search over items sorted by key a, where a negative key is first raised by size;
     * returns the matching position, or -(insertion point + 1) when absent. Example: with size 10
     * a stored key of -3 compares as 7; keys 2, 5, 9 and value 6 end with lo 2 and return -3.
     */
    public static final int binarySearchIndex(ArrayList arrayList, int value, int size) {
        int lo = 0;
        int hi = arrayList.size() - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint right even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midKey = ((e5) arrayList.get(mid)).a;
            if (midKey < 0) {
                midKey += size;
            }
            int cmp = r21.f(midKey, value);
            if (cmp < 0) {
                lo = mid + 1;
            } else if (cmp <= 0) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return -(lo + 1);
    }

    public static final int insertionIndex(ArrayList arrayList, int value, int size) {
        // Turns a not-found result back into its insertion point, so -3 becomes 2; a found index
        // is returned unchanged, which puts a duplicate key at the existing entry.
        int index = binarySearchIndex(arrayList, value, size);
        if (index < 0) {
            return -(index + 1);
        }
        return index;
    }

    public static final int getNodeSize(int i, int[] iArr) {
        // Keeps the low 26 bits of slot 1, dropping the flag bits above them.
        return iArr[(i * 5) + 1] & 67108863;
    }

    public static final int getNodeEnd(int i, int[] iArr) {
        // Adds to slot 4 the count of set bits in slot 1's value from bit 28 up, via mapStrategy.
        // Example: bits 28 and 30 set shift to 5, so the result is slot 4 plus 2.
        return iArr[(i * 5) + 4] + mapStrategy(iArr[(i * 5) + 1] >> 28);
    }

    public static final void setDataOffset(int i, int i2, int[] iArr) {
        // z is true only for a non-negative offset and is passed to sx.c before the store.
        boolean z = false;
        if (i2 >= 0) {
            z = true;
        }
        sx.c(z);
        iArr[(i * 5) + 3] = i2;
    }

    public static final void setNodeSize(int i, int i2, int[] iArr) {
        boolean z = true;
        // z stays true only for sizes 0 through 67108862, one below the full 26-bit mask.
        if (i2 < 0 || i2 >= 67108863) {
            z = false;
        }
        sx.c(z);
        int i3 = (i * 5) + 1;
        // Keeps the upper six bits of slot 1 (mask -67108864) and replaces only the count.
        // Example: bit 28 set with count 5, set to 9, leaves bit 28 set and count 9.
        iArr[i3] = (iArr[i3] & (-67108864)) | i2;
    }

    public static final void setRectFromFloats(Rect rect, float[] floats) {
        // Needs at least four floats in Rect.set order: left, top, right, bottom. Math.round
        // rounds half up, so 2.5 gives 3 and -2.5 gives -2.
        rect.set(Math.round(floats[0]), Math.round(floats[1]), Math.round(floats[2]), Math.round(floats[3]));
    }

    public static final void setRoundedRect(RectF rectF, float f, float f2, float f3, float f4) {
        // Each edge is rounded to an int and stored back as a float, so the RectF ends with
        // whole-number edges.
        rectF.set(Math.round(f), Math.round(f2), Math.round(f3), Math.round(f4));
    }

    public static final r80 createDensityInfo(Context context) {
        // Both values are read from the context's current resources at call time, so a later
        // configuration change is seen only by a new call.
        float displayDensity = context.getResources().getDisplayMetrics().density;
        float fontScale = context.getResources().getConfiguration().fontScale;
        return new r80(displayDensity, fontScale);
    }

    // The kind mask is a constant zero here, so no node ever matches.
    public static final iv2 findDelegateNode(p71 node) {
        r21.e(node, "<this>");
        dg1.b modifierNode = node.x.d;
        // getClass on a null node.x.d throws NullPointerException, so a null there fails here
        // before the mask test.
        modifierNode.getClass();
        if ((0 & 8) == 0) {
            modifierNode = null;
        }
        while (modifierNode != null) {
            modifierNode.getClass();
            if ((0 & 8) != 0 && (modifierNode instanceof iv2)) {
                return (iv2) modifierNode;
            }
            modifierNode.getClass();
            if ((0 & 8) == 0) {
                break;
            }
            modifierNode.getClass();
            modifierNode = null;
        }
        return null;
    }

    /**
     * Walks the same way as findDelegateNode and also requires e().c to be true; the same
     * zero-mask test clears modifierNode before the loop, so the result is null.
     */
    public static final iv2 findDelegateNodeChecked(p71 node) {
        r21.e(node, "<this>");
        dg1.b modifierNode = node.x.d;
        modifierNode.getClass();
        if ((0 & 8) == 0) {
            modifierNode = null;
        }
        while (modifierNode != null) {
            modifierNode.getClass();
            if ((0 & 8) != 0 && (modifierNode instanceof iv2)) {
                iv2 delegateNode = (iv2) modifierNode;
                if (delegateNode.e().c) {
                    return delegateNode;
                }
            }
            modifierNode.getClass();
            if ((0 & 8) == 0) {
                break;
            }
            modifierNode.getClass();
            modifierNode = null;
        }
        return null;
    }

    /**
     * Depth-first over the children read from node.d(), count in d and items in a: a child with a
     * delegate is added and its subtree is not searched, otherwise the search recurses into it, so
     * results come in child order. With no children nothing is added.
     */
    public static final void collectDelegates(p71 node, List list) {
        iv2 delegateNode;
        yh1 children = node.d();
        int count = children.d;
        if (count > 0) {
            int index = 0;
            Object[] items = children.a;
            do {
                p71 child = (p71) items[index];
                delegateNode = findDelegateNode(child);
                if (delegateNode != null) {
                    list.add(delegateNode);
                } else {
                    collectDelegates(child, list);
                }
                index++;
            } while (index < count);
        }
    }

    /**
     * Always throws IllegalStateException; the declared return type lets callers use the call as
     * an expression.
     */
    public static final h52 throwNotAttached(p71 node) {
        r21.e(node, "<this>");
        node.getClass();
        throw new IllegalStateException("LayoutNode should be attached to an owner".toString());
    }

    /**
     * Joins items with "," and no spaces, prefix or suffix: a null item appends "null", a
     * Character its single char, any other non-CharSequence String.valueOf. Example: [1, null,
     * 'x'] gives "1,null,x"; an empty list gives "".
     */
    public static String joinToString(List list) throws IOException {
        r21.e(list, "<this>");
        StringBuilder buffer = new StringBuilder();
        buffer.append((CharSequence) "");
        Iterator it = list.iterator();
        int count = 0;
        while (it.hasNext()) {
            Object item = it.next();
            int count2 = count + 1;
            // The comma goes before every item except the first.
            if (count > 0) {
                buffer.append((CharSequence) ",");
            }
            if (!(item == null ? true : item instanceof CharSequence)) {
                if (item instanceof Character) {
                    buffer.append(((Character) item).charValue());
                } else {
                    buffer.append((CharSequence) String.valueOf(item));
                }
                count = count2;
            } else {
                buffer.append((CharSequence) item);
                count = count2;
            }
        }
        buffer.append((CharSequence) "");
        String builderString = buffer.toString();
        r21.d(builderString, "fastJoinTo(StringBuilder\u2026form)\n        .toString()");
        return builderString;
    }

    /**
     * Starts from node.c(), not from the node itself, and keeps applying c() until the selector
     * returns true or c() gives null; returns the matching node or null.
     */
    public static final p71 findFirstAncestor(p71 node, gq0 selector) {
        r21.e(node, "<this>");
        r21.e(selector, "selector");
        p71 ancestor = node.c();
        while (true) {
            if (ancestor == null) {
                ancestor = null;
                break;
            } else if (((Boolean) selector.invoke(ancestor)).booleanValue()) {
                break;
            } else {
                ancestor = ancestor.c();
            }
        }
        return ancestor;
    }

    /**
     * The returned cursor belongs to the caller, who must close it.
     */
    public static final Cursor queryDatabase(cp2 supportSQLiteDatabase, ep2 query) {
        r21.e(supportSQLiteDatabase, "db");
        return supportSQLiteDatabase.m(query, null);
    }

    public static final int getColumnIndexOrThrow(Cursor cursor, String str) {
        r21.e(cursor, "c");
        // Tries the plain name first, then the name wrapped in backticks.
        int index = cursor.getColumnIndex(str);
        if (index < 0) {
            index = cursor.getColumnIndex("`" + str + "`");
        }
        if (index < 0) {
            // Normalizes any negative result to -1 before the fallback scan.
            index = -1;
            // Older SQLite versions may report columns as "table.column" or "`table.column`".
            if (Build.VERSION.SDK_INT <= 25 && str.length() != 0) {
                String[] allColumnNames = cursor.getColumnNames();
                r21.d(allColumnNames, "columnNames");
                String suffix1 = "." + str;
                String suffix2 = "." + str + "`";
                for (int position = 0; position < allColumnNames.length; position++) {
                    String columnName = allColumnNames[position];
                    // A match needs at least two extra characters, a dot and a table name.
                    // Example: "id" matches "user.id" by suffix ".id" and "`user.id`" by ".id`",
                    // but not "xid".
                    if (columnName.length() >= str.length() + 2) {
                        r21.e(suffix1, "suffix");
                        if (columnName.endsWith(suffix1)) {
                            index = position;
                            break;
                        }
                        if (columnName.charAt(0) == '`') {
                            r21.e(suffix2, "suffix");
                            if (columnName.endsWith(suffix2)) {
                                index = position;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (index >= 0) {
            return index;
        }
        // Listing the columns is best effort: any exception there is swallowed so the
        // IllegalArgumentException about the missing column is still thrown.
        String columnsStr = "unknown";
        try {
            String[] columnNames = cursor.getColumnNames();
            r21.d(columnNames, "c.columnNames");
            columnsStr = w9.X(columnNames);
        } catch (Exception e) {
        }
        throw new IllegalArgumentException("column '" + str + "' does not exist. Available columns: " + columnsStr);
    }

    /**
     * Returns 0 when granted, -1 when the runtime permission is denied or no package exists for
     * the uid, and -2 when the permission is granted but the matching app op is not allowed; the
     * check runs for this process's own pid and uid.
     */
    public static int checkSelfOrOpPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int ret = context.checkPermission(permission, pid, uid);
        // -1 is PackageManager.PERMISSION_DENIED.
        if (ret == -1) {
            return -1;
        }
        // Below API 23 permissionOp stays null, so the runtime check alone decides.
        String permissionOp = Build.VERSION.SDK_INT >= 23 ? y8.d(permission) : null;
        if (permissionOp == null) {
            return 0;
        }
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return -1;
            }
            packageName = packages[0];
        }
        int myUid = android.os.Process.myUid();
        String myPackage = context.getPackageName();
        // uid was read from this same process, so isSelf turns only on comparing myPackage with
        // packageName through h22.a.
        boolean isSelf = myUid == uid && h22.a(myPackage, packageName);
        int op = 1;
        if (!isSelf) {
            if (Build.VERSION.SDK_INT >= 23) {
                AppOpsManager appOps = (AppOpsManager) y8.a(context, AppOpsManager.class);
                op = y8.c(appOps, permissionOp, packageName);
            }
        } else if (Build.VERSION.SDK_INT >= 29) {
            AppOpsManager appOps2 = z8.c(context);
            // The op is checked first for the Binder calling uid; only if that yields 0 is it
            // checked again for this uid with z8.b(context), and a non-zero first result is kept
            // as is.
            int op2 = z8.a(appOps2, permissionOp, Binder.getCallingUid(), packageName);
            if (op2 == 0) {
                int op3 = z8.a(appOps2, permissionOp, uid, z8.b(context));
                op = op3;
            } else {
                op = op2;
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            AppOpsManager appOps3 = (AppOpsManager) y8.a(context, AppOpsManager.class);
            op = y8.c(appOps3, permissionOp, packageName);
        }
        // 0 is AppOpsManager.MODE_ALLOWED; every other mode maps to -2.
        if (op == 0) {
            return 0;
        }
        return -2;
    }
}
