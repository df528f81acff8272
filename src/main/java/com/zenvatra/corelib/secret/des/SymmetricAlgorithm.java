package com.zenvatra.corelib.secret.des;

/**
 * Symmetric cipher algorithms by their JCE name.
 */
public enum SymmetricAlgorithm {
    DES("DES"),
    DESede("DESede"),
    AES("AES");

    private final String value;

    SymmetricAlgorithm(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
