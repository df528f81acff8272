/*
 * Callback that performs work on the Node it is given.
 */
package com.zenvatra.corelib.utils.workflow;

public interface Worker {
    void doWork(Node node);
}
