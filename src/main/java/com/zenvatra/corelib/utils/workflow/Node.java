/*
 * A unit of work with an integer id, notified on completion.
 */
package com.zenvatra.corelib.utils.workflow;

public interface Node {
    void onCompleted();

    int getId();
}
