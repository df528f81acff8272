package com.zenvatra.coreuimodule.base.utils

import android.content.Context
import android.net.Uri
import com.zenvatra.corelib.utils.FileUtils
import java.io.File
import java.io.FileOutputStream

/**
 * Local file path of a picked content or file Uri; content that has no file of its own is copied
 * into the cache first.
 */
object FileUri {

    fun getFilePathByUri(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if ("file" == uri.scheme) return uri.path
        val path = try {
            FileUtils.getPath(context, uri)
        } catch (e: Exception) {
            null
        }
        if (!path.isNullOrEmpty() && File(path).exists()) return path
        return try {
            val name = uri.lastPathSegment?.substringAfterLast('/') ?: System.currentTimeMillis().toString()
            val out = File(context.cacheDir, name)
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(out).use { input.copyTo(it) }
            } ?: return null
            out.absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
