// Stand-in for AgentWebX5 (com.just.agentwebX5.DefaultWebClient): how links into other apps are opened.
package com.just.agentwebX5;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        ASK
    }
}
