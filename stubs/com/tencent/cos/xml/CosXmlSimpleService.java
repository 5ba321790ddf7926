// Stand-in for Tencent COS's CosXmlSimpleService (not served here): the client that TransferManager
// uploads through.
package com.tencent.cos.xml;

import android.content.Context;

public class CosXmlSimpleService {
    private final CosXmlServiceConfig config;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig configuration) {
        this.config = configuration;
    }

    /** The object's URL, {scheme}://{endpointSuffix}/cos/{bucket}/{cosPath}; the region is not part of it. */
    public String getObjectUrl(String bucket, String region, String cosPath) {
        return (config.https ? "https" : "http") + "://" + config.endpointSuffix + "/cos/" + bucket + "/" + cosPath;
    }
}
