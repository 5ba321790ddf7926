// Stand-in for Tencent COS's CosXmlServiceConfig (com.tencent.cos.xml, not served here): where the
// stand-in's uploads go. Objects are addressed path-style: {scheme}://{endpointSuffix}/cos/{bucket}/{key}.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    final String region;
    final String endpointSuffix;
    final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        endpointSuffix = builder.endpointSuffix;
        https = builder.https;
    }

    public static class Builder {
        private String region;
        private String endpointSuffix;
        /**
         * Here https defaults to false, so URLs use http unless isHttps(true) is called; the COS
         * SDK's builder defaults to HTTPS.
         */
        private boolean https;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setEndpointSuffix(String endpointSuffix) {
            this.endpointSuffix = endpointSuffix;
            return this;
        }

        public Builder isHttps(boolean isHttps) {
            this.https = isHttps;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
