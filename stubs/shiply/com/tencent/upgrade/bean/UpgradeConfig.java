// Stand-in for Tencent Shiply's UpgradeConfig: built from the app id and key, which no upgrade service here reads.
package com.tencent.upgrade.bean;

public class UpgradeConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appKey(String appKey) {
            return this;
        }

        public UpgradeConfig build() {
            return new UpgradeConfig();
        }
    }
}
