package dorletec.com.immodule.chathistory.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files or a folder into a zip stream for the LAN migration.
 */
public class FileZipUtils {

    /**
     * Zips the folder or file at srcPath; entries under it whose names are in excludeNames (the
     * migration's unticked folders, a level below its groups) are left out (null packs everything).
     */
    public static void toZip(String srcPath, OutputStream out, List<String> excludeNames) throws IOException {
        File src = new File(srcPath);
        try (ZipOutputStream zos = new ZipOutputStream(out)) {
            compress(src, zos, src.getName(), excludeNames);
        }
    }

    private static void compress(File file, ZipOutputStream zos, String name,
                                 List<String> excludeNames) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null || children.length == 0) {
                zos.putNextEntry(new ZipEntry(name + "/"));
                zos.closeEntry();
                return;
            }
            for (File child : children) {
                if (excludeNames == null || !excludeNames.contains(child.getName())) {
                    compress(child, zos, name + "/" + child.getName(), excludeNames);
                }
            }
        } else {
            zos.putNextEntry(new ZipEntry(name));
            byte[] buf = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                int len;
                while ((len = in.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
            }
            zos.closeEntry();
        }
    }
}
