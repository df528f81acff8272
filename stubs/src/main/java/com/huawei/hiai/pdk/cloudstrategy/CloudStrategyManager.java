// Stand-in for Huawei HiAI PDK (com.huawei.hiai.pdk.cloudstrategy.CloudStrategyManager): service-address lookup (GRS);
// no Huawei route service is reachable here, so every address is empty.
package com.huawei.hiai.pdk.cloudstrategy;

public class CloudStrategyManager {
    private static final CloudStrategyManager INSTANCE = new CloudStrategyManager();

    public static CloudStrategyManager getInstance() {
        return INSTANCE;
    }

    public String grsSyncProcess(String serviceName, String key) {
        return "";
    }
}
