// Stand-in for Tencent COS's COSXMLUploadTask (not served here). It stores the file through plain
// HTTP requests (CosStandIn.httpClient) at the object's URL, {scheme}://{endpointSuffix}/cos/{bucket}/{key}:
//   - a file of at most divisionForUpload bytes: PUT {url}, the file as body;
//   - a larger one, in slices of sliceSizeForUpload bytes, one after the other:
//     PUT {url}?partNumber={n}&uploadId={id} for n = 1, 2, ..., each slice as body,
//     then POST {url}?uploadId={id} with an empty body, which joins the slices in order.
// Bodies are application/octet-stream. Any 2xx answer is success; another answer fails the upload
// with a CosXmlServiceException (error code: the HTTP status). On success the result's accessUrl
// is {url}.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosStandIn;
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
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public final class COSXMLUploadTask extends COSXMLTask {
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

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

    /** The id of a sliced upload, to continue it later; null for a file sent in one request. */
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
        long size = file.length();
        try {
            if (uploadId == null) {
                send("PUT", url, slice(0, size, size));
            } else {
                int partNumber = 1;
                for (long offset = 0; offset < size; offset += config.sliceSizeForUpload, partNumber++) {
                    long length = Math.min(config.sliceSizeForUpload, size - offset);
                    send("PUT", url + "?partNumber=" + partNumber + "&uploadId=" + uploadId, slice(offset, length, size));
                }
                send("POST", url + "?uploadId=" + uploadId, RequestBody.create(new byte[0], OCTET_STREAM));
            }
            CosXmlResult result = new CosXmlResult();
            result.accessUrl = url;
            finish(result, null, null);
        } catch (CosXmlServiceException e) {
            finish(null, null, e);
        } catch (IOException | RuntimeException e) {
            finish(null, new CosXmlClientException(20001, String.valueOf(e.getMessage()), e), null);
        }
    }

    private void send(String method, String url, RequestBody body) throws IOException, CosXmlServiceException {
        if (cancelled) {
            throw new IOException("Canceled");
        }
        call = CosStandIn.httpClient.newCall(new Request.Builder().url(url).method(method, body).build());
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                CosXmlServiceException e = new CosXmlServiceException(method + " " + url + ": HTTP " + response.code());
                e.setErrorCode(String.valueOf(response.code()));
                throw e;
            }
        }
    }

    /** length bytes of the file from offset, reporting progress against the file's size as they go. */
    private RequestBody slice(long offset, long length, long size) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTET_STREAM;
            }

            @Override
            public long contentLength() {
                return length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[64 * 1024];
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    in.seek(offset);
                    long written = 0;
                    while (written < length) {
                        int read = in.read(buffer, 0, (int) Math.min(buffer.length, length - written));
                        if (read < 0) {
                            throw new IOException("file shrank while uploading: " + file);
                        }
                        sink.write(buffer, 0, read);
                        written += read;
                        progress(offset + written, size);
                    }
                }
            }
        };
    }
}
