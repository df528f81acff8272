// Stand-in for OnePush (com.peng.one.push.entity.OnePushCommand): the result of a register or unregister command.
package com.peng.one.push.entity;

public class OnePushCommand {
    private final int type;
    private final int resultCode;
    private final String token;

    public OnePushCommand(int type, int resultCode, String token) {
        this.type = type;
        this.resultCode = resultCode;
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "OnePushCommand{type=" + type + ", resultCode=" + resultCode + ", token=" + token + "}";
    }
}
