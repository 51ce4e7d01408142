/*
 * Tracks one disk cache key. For each of the cache's valueCount values it holds a length and two
 * paths in the cache directory: a clean file named key.i and a dirty one named key.i.tmp.
 * getLengths renders the lengths as a space-prefixed list; e.g. lengths {5, 12} give " 5 12".
 */
package cache.disk;

import java.io.File;

public final class Entry {
    public final DiskCache cache;
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public Editor currentEditor;

    public Entry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;

        int valueCount = cache.valueCount;
        File directory = cache.directory;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];

        // One builder is reused for every file name.
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < valueCount; i++) {
            fileBuilder.append(i);
            cleanFiles[i] = new File(directory, fileBuilder.toString());
            fileBuilder.append(".tmp");
            dirtyFiles[i] = new File(directory, fileBuilder.toString());
            // Cutting back to the key-and-dot prefix lets the next index be appended; e.g. key abc
            // gives abc.0, abc.0.tmp, then abc.1.
            fileBuilder.setLength(truncateTo);
        }
    }

    public String getLengths() {
        StringBuilder result = new StringBuilder();
        for (long size : lengths) {
            result.append(' ').append(size);
        }
        return result.toString();
    }
}
