/*
 * Walks the folder given as the first argument for .class files and rewrites, in place, every one
 * whose constant pool holds a name listed in MAP. Files whose bytes never contain MARK are skipped
 * before any parsing. rewrite walks the constant pool entry by entry, passes each UTF8 string
 * through rename and copies every other entry by its fixed size. The rest of the class is then
 * appended unchanged. Only files whose text actually changed are written back and counted.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * What Gradle's Jetifier does for AARs built on the support library (SmartRefreshLayout's kernel is):
 * renames android.support classes to their androidx names in the constant pool of every class file under
 * the given folder. Only the names in MAP are touched (androidx.core keeps some android.support classes).
 * Usage: java build/Jetify.java target/classes
 */
public class Jetify {
    /**
     * Keys and values are full internal names, so one old package can go to different new packages
     * class by class, as android/support/v4/view/ does.
     */
    static final Map<String, String> MAP = new HashMap<>();
    static {
        // Each row is old package prefix, new package prefix, then the simple class names
        // separated by spaces.
        String[][] m = {
            {"android/support/annotation/", "androidx/annotation/",
                "ColorInt ColorRes FloatRange IdRes NonNull Nullable RestrictTo"},
            {"android/support/v4/view/", "androidx/core/view/", "NestedScrollingChild NestedScrollingChildHelper"
                + " NestedScrollingParent NestedScrollingParentHelper ScrollingView ViewCompat"},
            {"android/support/v4/content/", "androidx/core/content/", "ContextCompat"},
            {"android/support/v4/widget/", "androidx/core/widget/", "NestedScrollView"},
            {"android/support/v4/view/", "androidx/viewpager/widget/", "ViewPager"},
            {"android/support/v7/widget/", "androidx/recyclerview/widget/", "RecyclerView"},
            {"android/support/design/widget/", "androidx/coordinatorlayout/widget/", "CoordinatorLayout"},
            {"android/support/design/widget/", "com/google/android/material/appbar/", "AppBarLayout"},
        };
        for (String[] e : m) {
            // For example, the ContextCompat row puts android/support/v4/content/ContextCompat to
            // androidx/core/content/ContextCompat.
            for (String n : e[2].split(" ")) MAP.put(e[0] + n, e[1] + n);
        }
    }
    /**
     * The match stops at the last identifier character, so in
     * Landroid/support/v7/widget/RecyclerView$Adapter; it covers
     * android/support/v7/widget/RecyclerView and leaves the L, $Adapter and ; around it.
     */
    static final Pattern NAME = Pattern.compile("android/support/[A-Za-z0-9_/]*[A-Za-z0-9_]");
    static final byte[] MARK = "android/support/".getBytes();

    public static void main(String[] args) throws IOException {
        List<Path> files;
        // Files.walk keeps directory handles open until its stream is closed, hence the
        // try-with-resources.
        try (Stream<Path> s = Files.walk(Paths.get(args[0]))) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int n = 0;
        for (Path p : files) {
            byte[] b = Files.readAllBytes(p);
            // Cheap byte scan that avoids parsing classes that cannot contain a support name.
            if (indexOf(b, MARK) < 0) continue;
            byte[] out = rewrite(b);
            if (out != null) {
                Files.write(p, out);
                n++;
            }
        }
        System.out.println("Jetify: " + n + " classes renamed to androidx");
    }

    /**
     * Plain byte search returning the first offset of m in b, or -1 if m does not occur.
     */
    static int indexOf(byte[] b, byte[] m) {
        outer:
        for (int i = 0; i + m.length <= b.length; i++) {
            for (int j = 0; j < m.length; j++) if (b[i + j] != m[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Returns the class with its constant pool's UTF8 entries renamed, or null if nothing changed. */
    static byte[] rewrite(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bos);
        out.writeInt(in.readInt());      // magic
        out.writeInt(in.readInt());      // minor, major
        // The count is one more than the number of entries, because entries are indexed from 1;
        // this is why the loop starts at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the 2-byte length plus modified UTF-8 layout that
                    // class files use, so a renamed entry may change length while every pool index
                    // stays the same.
                    String s = in.readUTF();
                    String r = rename(s);
                    changed |= !r.equals(s);
                    out.writeUTF(r);
                    break;
                }
                // These tags carry a single 2-byte index.
                case 7: case 8: case 16: case 19: case 20: copy(in, out, 2); break;
                // A method handle carries a 1-byte kind and a 2-byte index.
                case 15: copy(in, out, 3); break;
                // These tags carry 4 bytes: a 32-bit constant or two 2-byte indexes.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: copy(in, out, 4); break;
                // Long and double constants take 8 bytes and also use up the next pool index,
                // which holds no entry, so i skips it.
                case 5: case 6: copy(in, out, 8); i++; break;
                // An unknown tag means the entry size cannot be known, so the exception ends the
                // whole run.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        if (!changed) return null;
        // Everything after the pool refers to it only by index, so it can be copied byte for byte.
        in.transferTo(out);
        out.flush();
        return bos.toByteArray();
    }

    static void copy(DataInputStream in, DataOutputStream out, int n) throws IOException {
        byte[] b = new byte[n];
        in.readFully(b);
        out.write(b);
    }

    static String rename(String s) {
        // Returning the same string lets rewrite see no change.
        if (!s.contains("android/support/")) return s;
        Matcher m = NAME.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(MAP.getOrDefault(m.group(), m.group())));
        m.appendTail(sb);
        return sb.toString();
    }
}
