/*
 * Callbacks for liking, unliking and commenting on an item identified by its moduleId.
 */
package com.zenvatra.coreuimodule.base.utils.listener;

public interface GoodAndCommentListener {
    void good(String moduleId);

    void cancelGood(String moduleId);

    void comment(String moduleId);
}
