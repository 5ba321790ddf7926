// Stand-in for Tencent COS's TransferManager (not served here): starts uploads on worker threads.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransferManager {
    static final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "cos-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final CosXmlSimpleService cosService;
    private final TransferConfig transferConfig;

    public TransferManager(CosXmlSimpleService cosService, TransferConfig transferConfig) {
        this.cosService = cosService;
        this.transferConfig = transferConfig;
    }

    /**
     * Uploads the file at srcPath as cosPath in bucket. A null uploadId starts a new upload;
     * a given one continues that upload, sending only the slices the bucket lacks.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(cosService, transferConfig, bucket, cosPath, srcPath, uploadId);
        workers.execute(task::run);
        return task;
    }
}
