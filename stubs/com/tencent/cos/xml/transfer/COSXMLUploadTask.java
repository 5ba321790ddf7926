// Stand-in for Tencent COS's COSXMLUploadTask (not served here). It stores the file with one plain
// HTTP request, PUT {scheme}://{endpointSuffix}/cos/{bucket}/{key} with the file's bytes as body
// (application/octet-stream), read and reported as progress piece by piece. Slicing would add
// nothing the app can see, so a file above divisionForUpload is sent the same way; it only gets an
// upload id (the one given, else a new one), which the app keeps to resume with. A 2xx answer is
// success, with accessUrl = that URL; another answer fails the upload with a CosXmlServiceException
// whose error code is the HTTP status.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public final class COSXMLUploadTask extends COSXMLTask {
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");
    private static final OkHttpClient httpClient = new OkHttpClient();

    private final CosXmlSimpleService cosService;
    private final TransferConfig config;
    private final String bucket;
    private final String cosPath;
    private final File file;
    private final String uploadId;
    private volatile Call call;

    COSXMLUploadTask(CosXmlSimpleService cosService, TransferConfig config, String bucket, String cosPath, String srcPath, String uploadId) {
        this.cosService = cosService;
        this.config = config;
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.file = new File(srcPath);
        boolean sliced = file.length() > config.divisionForUpload;
        this.uploadId = !sliced ? null
                : uploadId != null && !uploadId.isEmpty() ? uploadId
                : UUID.randomUUID().toString().replace("-", "");
    }

    /** The id of an upload above divisionForUpload, to continue it later; null for a smaller file. */
    public String getUploadId() {
        return uploadId;
    }

    @Override
    void onCancel() {
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    void run() {
        if (bucket == null || bucket.isEmpty()) {
            finish(null, new CosXmlClientException(10000, "bucket is not set", null), null);
            return;
        }
        if (!file.isFile()) {
            finish(null, new CosXmlClientException(10003, "source file not found: " + file, null), null);
            return;
        }
        String url = cosService.getObjectUrl(bucket, null, cosPath);
        try {
            call = httpClient.newCall(new Request.Builder().url(url).put(body(file.length())).build());
            if (cancelled) {
                return;
            }
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    CosXmlServiceException e = new CosXmlServiceException("PUT " + url + ": HTTP " + response.code());
                    e.setErrorCode(String.valueOf(response.code()));
                    finish(null, null, e);
                    return;
                }
            }
            CosXmlResult result = new CosXmlResult();
            result.accessUrl = url;
            finish(result, null, null);
        } catch (IOException | RuntimeException e) {
            finish(null, new CosXmlClientException(20001, String.valueOf(e.getMessage()), e), null);
        }
    }

    /** The file's bytes, reporting progress as they go. */
    private RequestBody body(long size) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTET_STREAM;
            }

            @Override
            public long contentLength() {
                return size;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[64 * 1024];
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    long written = 0;
                    while (written < size) {
                        int read = in.read(buffer, 0, (int) Math.min(buffer.length, size - written));
                        if (read < 0) {
                            throw new IOException("file shrank while uploading: " + file);
                        }
                        sink.write(buffer, 0, read);
                        written += read;
                        progress(written, size);
                    }
                }
            }
        };
    }
}
