// Stand-in for the Vungle SDK's UnzipUtility (the SDK is not on Maven Central): only the member the app calls,
// unzipping for real with java.util.zip.
package com.vungle.warren.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnzipUtility {

    /** Extracts every file of the zip into destDirectory and returns the files written. */
    public static List<File> unzip(String zipFilePath, String destDirectory) throws IOException {
        List<File> files = new ArrayList<>();
        File dest = new File(destDirectory);
        String destPath = dest.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFilePath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
                files.add(out);
            }
        }
        return files;
    }
}
