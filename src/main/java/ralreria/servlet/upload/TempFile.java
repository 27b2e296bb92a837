/*
 * Creates an empty file named by prefix, counter and extension in a directory, stepping a shared
 * counter under a lock until the name is unused.
 */
package ralreria.servlet.upload;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

// Uploading files
public class TempFile {
    private static final Object tmpFileLock = new Object();
    private static int counter = -1;

    static public File createTempFile(String prefix, String suffix, File directory) throws IOException {
        File f;

        if (prefix == null) {
            throw new NullPointerException();
        }
        if (prefix.length() < 3) {
            throw new IllegalArgumentException("Prefix string too short");
        }

        String extension = (suffix == null) ? "tmp" : suffix;

        // The lock keeps the exists check and the file creation together against other callers of
        // this class, and it guards the counter.
        synchronized (tmpFileLock) {
            do {
                f = generateFile(prefix, extension, directory);
            } while (f.exists());

            FileWriter writer = new FileWriter(f);
            writer.close();
        }
        return f;
    }

    private static File generateFile(String prefix, String extension, File dir) throws IOException {
        if (counter == -1) {
            // The first use seeds the counter between 0 and 65535; for example, seed 70 with
            // prefix "upl" and no suffix gives upl71.tmp.
            int seed = (new Random().nextInt()) & 0x0000FFFF;
            counter = seed;
        }
        counter++;
        return new File(dir, prefix + (Integer.toString(counter)) + "." + extension);
    }

}
